/*
 * Extends product_info_bean with an image URL parsed by Gson and an isEmpty flag that starts
 * false.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class l_category_issue_goods_prod_list_bean extends product_info_bean{

	@SerializedName("imgUrl")
	public String imgUrl;

	public boolean isEmpty = false;

}
