/*
 * Holds rolling-banner entries that Gson builds from a "list" array. Each entry adds a title, a
 * description, an image URL and a link URL to the fields of common_ga_bean.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_ga_bean;

import java.util.ArrayList;

public class l_category_roll_banner_list_bean {

	
	@SerializedName("list")
	public ArrayList<l_category_roll_banner_list_bean.roll_banner_list_inner> list;


	/**
	 * Declared static, so Gson can build an entry without an enclosing list instance.
	 */
	public static class roll_banner_list_inner extends common_ga_bean{
		@SerializedName("bannerTitle") //제목
		public String bannerTitle;

		@SerializedName("bannerDesc") //상세 설명
		public String bannerDesc;

		@SerializedName("bannerImgUrl") //배너 이미지
		public String bannerImgUrl;

		@SerializedName("linkUrl") //링크 url
		public String linkUrl;


	}
}
