/*
 * Gson-mapped holder of a bannerTxt string, a list of image entries and a list of txt wrappers.
 * Each image entry can carry a nested VideoInfo under "playerInfo", which Gson fills from that
 * type's own fields.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;

import java.util.ArrayList;

public class p_c_bnr_sns_lout_bean {
	@SerializedName("bannerTxt")
	public String bannerTxt;
	@SerializedName("list")
	public ArrayList<list> list = new ArrayList<>();
	@SerializedName("txtList")
	public ArrayList<txtList> txtList = new ArrayList<>();

	public static class list {
		@SerializedName("bannerImgUrl")
		public String bannerImgUrl;
		@SerializedName("bannerTxt")
		public String bannerTxt;
		@SerializedName("gaStr")
		public String gaStr;
		@SerializedName("playerInfo")
		public VideoInfo playerInfo;
	}

	public static class txtList {
		@SerializedName("txt")
		public String txt;
	}
}
