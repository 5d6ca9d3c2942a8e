/*
 * Holds a list of flat records of strings, each read from the same-named JSON key, covering ids,
 * texts, an image, links, gaStr values and alarm fields.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wpotion 연계프로그램명 프로모션
 */
public class f_bnr_lnk_pgm_bean {


	public static class lnk_pgm_bean {

		@SerializedName("spdpNo")
		public String spdpNo;

		@SerializedName("classNm")
		public String classNm;

		@SerializedName("bannerTxt")
		public String bannerTxt;

		@SerializedName("noteCont")
		public String noteCont;

		@SerializedName("ttlId")
		public String ttlId;

		@SerializedName("bannerImgUrl")
		public String bannerImgUrl;

		@SerializedName("bdAlarmSetYn")
		public String bdAlarmSetYn; // 알람설정여부

		/**
		 * Paired with bdAlarmSetYn; both are plain strings.
		 */
		@SerializedName("bdAlarmPopUrl")
		public String bdAlarmPopUrl;

		@SerializedName("linkUrl")
		public String linkUrl;

		@SerializedName("gaStr")
		public String gaStr;

		@SerializedName("gaStr1")
		public String gaStr1;
	}

	/**
	 * Starts empty, so it stays non-null when the JSON omits list.
	 */
	@SerializedName("list")
	public ArrayList<lnk_pgm_bean> list = new ArrayList<lnk_pgm_bean>();


}
