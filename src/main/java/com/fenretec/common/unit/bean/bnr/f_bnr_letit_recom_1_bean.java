/*
 * Holds a list of entries, each with two text lines, an image URL, a description, a link and a
 * gaStr.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 추천 오픈콜
 */
public class f_bnr_letit_recom_1_bean {


	public static class letit_recom_bean{

		@SerializedName("bannerTxt1")
		public String bannerTxt1;
		@SerializedName("bannerTxt2")
		public String bannerTxt2;

		@SerializedName("bannerImgUrl")
		public String bannerImgUrl;
	
		@SerializedName("bannerDesc")
		public String bannerDesc;

		@SerializedName("linkUrl")
		public String linkUrl;

		@SerializedName("gaStr")
		public String gaStr;
	
	}

	/**
	 * Has no initializer, so it is null when the JSON has no list key.
	 */
	@SerializedName("list")
	public ArrayList<letit_recom_bean> list;
	
	
}
