/*
 * Gson-mapped single record of six strings (cpn_issu_no, gaStr, gaStr1, cpnVal, cpnNm, cpnDnUrl)
 * plus a list of bannerTxt wrappers.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_bnr_cpn_1row_bean {
	@SerializedName("cpn_issu_no")
	public String cpn_issu_no;
	@SerializedName("gaStr")
	public String gaStr;
	@SerializedName("gaStr1")
	public String gaStr1;
	@SerializedName("txtList")
	public ArrayList<bannerTxt> txtList;
	@SerializedName("cpnVal")
	public String cpnVal;
	@SerializedName("cpnNm")
	public String cpnNm;
	@SerializedName("cpnDnUrl")
	public String cpnDnUrl;

	public static class bannerTxt{
		@SerializedName("bannerTxt")
		public String bannerTxt;
	}
}
