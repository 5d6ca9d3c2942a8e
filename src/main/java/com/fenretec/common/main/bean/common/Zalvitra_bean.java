/*
 * Models a response whose body wraps one result of three strings: a link URL, an image type and a
 * show flag.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class Zalvitra_bean extends BaseResponse implements Serializable {
		public static class ZalvitraResult implements Serializable{
			@SerializedName("linkUrl")
			public String linkUrl;

			@SerializedName("imageType")
			public String imageType;

			@SerializedName("showFlag")
			public String showFlag;

		}
		public static class BodyBean implements Serializable {
			@SerializedName("result")
			public ZalvitraResult result;
		}

		/**
		 * Null when the JSON has no body key, so check both body and body.result before reading
		 * the fields.
		 */
		@SerializedName("body")
		public BodyBean body;
	}
