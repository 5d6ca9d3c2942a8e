/*
 * Gson target for an item title block, holding the title, a searchBrandUrl and a link URL.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;

public class l_category_item_title_info_bean {

	@SerializedName("title")
	public String title;

	@SerializedName("searchBrandUrl")
	public String searchBrandUrl;

	@SerializedName("linkUrl")
	public String linkUrl;

}
