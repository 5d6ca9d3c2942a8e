/*
 * Holds a category title's display name, display number and gnbDispNm, as parsed by Gson.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;

public class l_category_title_info_bean {

	@SerializedName("dispNm")
	public String dispNm;

	@SerializedName("dispNo")
	public String dispNo;

	@SerializedName("gnbDispNm")
	public String gnbDispNm;

}
