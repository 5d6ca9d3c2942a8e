/*
 * Adds a body to the shared response header, with Gson mapping each field from the JSON key named
 * in its annotation: a button title, a link, a result code and message, and toast text.
 */
package com.fenretec.common.ar.utils;

import com.google.gson.annotations.SerializedName;

public class ARWishBean extends ARHeaderBean {
	@SerializedName("body")
	public BodyBean body;
	
	public class BodyBean {
		@SerializedName("button_title")
		public String button_title;
		@SerializedName("link")
		public String link;
		@SerializedName("result_cd")
		public String result_cd;
		@SerializedName("result_msg")
		public String result_msg;
		@SerializedName("toast_msg")
		public String toast_msg;
	}
}
