/*
 * Gson maps a result code, message and date message, plus a resultMap object of three string
 * flags, onto these public fields.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;

public class AppPushRcvBean {

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("resultMsg")
	public String resultMsg;

	@SerializedName("resultDateMsg")
	public String resultDateMsg;

	@SerializedName("resultMap")
	public ResultMap resultMap;


	/**
	 * This is a non-static inner class, so plain Java code needs an enclosing AppPushRcvBean
	 * instance to construct one.
	 */
	public class ResultMap {
		@SerializedName("app_push_rcv_arg_yn")
		public String app_push_rcv_arg_yn;

		@SerializedName("mrk_info_rcv_yn")
		public String mrk_info_rcv_yn;

		@SerializedName("app_info_ecv_yn")
		public String app_info_ecv_yn;
	}
}
