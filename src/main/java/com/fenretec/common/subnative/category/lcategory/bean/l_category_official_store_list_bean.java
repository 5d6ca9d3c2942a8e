/*
 * Gson target for a list of official-store banners read from a "list" array. Each entry holds
 * banner text, an image URL, a link URL and movFrmeCd.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class l_category_official_store_list_bean {

	@SerializedName("list")
	public ArrayList<l_category_official_store_item> list;


	public class l_category_official_store_item {
		@SerializedName("bannerTxt")
		public String bannerTxt;

		@SerializedName("bannerImgUrl")
		public String bannerImgUrl;

		@SerializedName("linkUrl")
		public String linkUrl;

		@SerializedName("movFrmeCd")
		public String movFrmeCd;

	}
}
