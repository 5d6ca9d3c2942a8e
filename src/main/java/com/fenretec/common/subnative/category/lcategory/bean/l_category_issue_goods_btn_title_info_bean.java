/*
 * Carries a button title and a refreshTargetSid, both parsed by Gson, on top of the fields
 * inherited from common_weblog_bean.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

public class l_category_issue_goods_btn_title_info_bean extends common_weblog_bean{

	@SerializedName("title")
	public String title;

	@SerializedName("refreshTargetSid")
	public String refreshTargetSid;

}
