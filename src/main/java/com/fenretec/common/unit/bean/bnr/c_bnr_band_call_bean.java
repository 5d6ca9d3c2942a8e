/*
 * A banner model that adds a telNo string to the common banner fields.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

/**
 * 띠 콜센터배너
 */
public class c_bnr_band_call_bean extends common_banner_bean {

	@SerializedName("telNo")
	public String telNo;
}
