/*
 * Gson-mapped holder pairing a txtBnrTit string with a list of entries that match the entries of
 * p_c_bnr_assoc_2row_bean field for field but are a separate type.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_bnr_assoc_swp_bean {
	@SerializedName("txtBnrTit")
	public String txtBnrTit;
	@SerializedName("list")
	public ArrayList<list> list = new ArrayList<>();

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
