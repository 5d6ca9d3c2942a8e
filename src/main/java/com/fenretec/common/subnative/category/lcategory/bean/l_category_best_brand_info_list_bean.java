/*
 * Holds the best-brand list that Gson fills from a JSON "list" array, where each entry carries a
 * brand's number, name, image URL and link URL.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class l_category_best_brand_info_list_bean {


	@SerializedName("list")
	public ArrayList<l_category_best_brand_info_list_inner> list;


	public class l_category_best_brand_info_list_inner{
		@SerializedName("brandNo")
		public String brandNo;

		@SerializedName("brandNm")
		public String brandNm;

		@SerializedName("brandImgUrl")
		public String brandImgUrl;

		@SerializedName("brandLinkUrl")
		public String brandLinkUrl;
	}
}
