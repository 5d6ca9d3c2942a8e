/*
 * Plain Gson target for a titled block, holding the title text, its link URL and the mbrNm value.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;

public class l_category_issue_goods_title_info_bean {

	@SerializedName("title")
	public String title;

	@SerializedName("linkUrl")
	public String linkUrl;

	@SerializedName("mbrNm")
	public String mbrNm;

}
