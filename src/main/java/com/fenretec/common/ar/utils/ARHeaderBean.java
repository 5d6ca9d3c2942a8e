/*
 * Holds the common response header that Gson fills from a JSON reply, and counts a reply as a
 * success only when the header is present and its resultCode equals "0000"; response beans such as
 * ARWishBean extend it and add their own body.
 */
package com.fenretec.common.ar.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ARHeaderBean {
	public Header header;
	
	ARHeaderBean() {
		
	}
	
	public class Header implements Serializable {
		@SerializedName("resTime")
		public String resTime;
		@SerializedName("resultCode")
		public String resultCode;
		@SerializedName("resultMsg")
		public String resultMsg;
		@SerializedName("trName")
		public String trName;
	}
	
	public boolean isSuccess() {
		return (this.header != null && "0000".equals(this.header.resultCode));
	}
}
