/*
 * Gson-mapped holder with the same three keys as p_c_bnr_brnd2_bean plus brndLogoImgUrl.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class p_c_bnr_brnd_bean {
	@SerializedName("brndImgUrl")
	public String brndImgUrl;
	@SerializedName("brndLogoImgUrl")
	public String brndLogoImgUrl;
	@SerializedName("brndTit")
	public String brndTit;
	@SerializedName("brndTxt")
	public String brndTxt;
}
