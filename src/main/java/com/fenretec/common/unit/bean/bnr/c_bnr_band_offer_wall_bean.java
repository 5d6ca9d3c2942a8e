/*
 * A banner model with a nested body object holding two strings, mbrAgreeYn and mbrNo.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

/**
 * offer wall
 */
public class c_bnr_band_offer_wall_bean extends common_banner_bean
{
	public static class BodyBean{

		@SerializedName("mbrAgreeYn")
		public String mbrAgreeYn;


		@SerializedName("mbrNo")
		public String mbrNo;


	}
	@SerializedName("body")
	public BodyBean body;
}
