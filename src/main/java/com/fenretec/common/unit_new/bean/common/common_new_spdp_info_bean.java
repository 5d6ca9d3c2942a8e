/*
 * Maps a shop's number, name, logo, link, display number and GA string from JSON; every field is a
 * string left null when its key is absent.
 */
package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;

public class common_new_spdp_info_bean {

	//매장 ID
	@SerializedName("spdpNo")
	public String spdpNo;

	//매장명
	@SerializedName("spdpNm")
	public String spdpNm;

	//매장 로고 이미지
	@SerializedName("spdpImgUrl")
	public String spdpImgUrl;

	//매장관 연동 URL
	@SerializedName("linkUrl")
	public String linkUrl;

	@SerializedName("dispNo")
	public String dispNo;

	@SerializedName("gaStr")
	public String gaStr;
}
