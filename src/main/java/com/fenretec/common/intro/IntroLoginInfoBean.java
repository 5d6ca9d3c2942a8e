/*
 * Gson response model whose body carries one string field, mbrName.
 */
package com.fenretec.common.intro;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class IntroLoginInfoBean extends BaseResponse {

	@SerializedName("body")
	public BodyBean body;

	public static class BodyBean {
		@SerializedName("mbrName")
		public String mbrName;
	}
}
