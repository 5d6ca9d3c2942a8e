/*
 * Gson-mapped holder with two lists: cpnList entries carrying the same six strings as the top
 * level of p_c_bnr_cpn_1row_bean, and bannerTxt wrappers.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_bnr_cpn_bean {
	@SerializedName("list")
	public ArrayList<cpnList> list;
	@SerializedName("txtList")
	public ArrayList<bannerTxt> txtList;

	public static class cpnList{
		@SerializedName("cpn_issu_no")
		public String cpn_issu_no;
		@SerializedName("gaStr")
		public String gaStr;
		@SerializedName("gaStr1")
		public String gaStr1;
		@SerializedName("cpnVal")
		public String cpnVal;
		@SerializedName("cpnNm")
		public String cpnNm;
		@SerializedName("cpnDnUrl")
		public String cpnDnUrl;
	}

	public static class bannerTxt{
		@SerializedName("bannerTxt")
		public String bannerTxt;
	}
}
