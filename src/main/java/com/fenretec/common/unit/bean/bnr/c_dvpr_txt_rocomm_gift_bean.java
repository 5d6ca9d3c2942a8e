/*
 * Holds just an image URL and a link URL, read from bannerImgUrl and bannerUrl.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class c_dvpr_txt_rocomm_gift_bean {

	@SerializedName("bannerImgUrl")
	public String bannerImgUrl;
	
	@SerializedName("bannerUrl")
	public String bannerUrl;
}
