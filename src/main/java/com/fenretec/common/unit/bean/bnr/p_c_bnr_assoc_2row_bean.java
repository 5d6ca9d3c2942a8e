/*
 * Gson-mapped holder with a txtBnrTit string, a gaStr value and a list of entries, each with
 * bannerTxt, bannerTxt1, an image URL, a link URL and its own gaStr. isMoreOpen has no annotation,
 * so Gson binds it only from a key spelled isMoreOpen and otherwise leaves it false.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_bnr_assoc_2row_bean {
	@SerializedName("txtBnrTit")
	public String txtBnrTit;
	@SerializedName("gaStr")
	public String gaStr;
	@SerializedName("list")
	public ArrayList<list> list = new ArrayList<>();

	public boolean isMoreOpen = false;

	public static class list {
		@SerializedName("bannerTxt")
		public String bannerTxt;
		@SerializedName("bannerTxt1")
		public String bannerTxt1;
		@SerializedName("bannerImgUrl")
		public String bannerImgUrl;
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("gaStr")
		public String gaStr;
	}
}
