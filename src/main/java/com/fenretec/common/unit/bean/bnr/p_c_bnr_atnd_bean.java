/*
 * Gson-mapped holder of one bannerTit string and a list of wrappers, each carrying a single
 * bannerTxt string.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_bnr_atnd_bean {
	@SerializedName("bannerTit")
	public String bannerTit;
	@SerializedName("txtList")
	public ArrayList<bannerTxt_bean> txtList = new ArrayList<>();

	public static class bannerTxt_bean {
		@SerializedName("bannerTxt")
		public String bannerTxt;
	}
}
