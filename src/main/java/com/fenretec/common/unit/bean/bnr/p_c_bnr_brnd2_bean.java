/*
 * Gson-mapped holder of three strings, brndImgUrl, brndTit and brndTxt, each null when its key is
 * missing.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class p_c_bnr_brnd2_bean {
	@SerializedName("brndImgUrl")
	public String brndImgUrl;
	@SerializedName("brndTit")
	public String brndTit;
	@SerializedName("brndTxt")
	public String brndTxt;
}
