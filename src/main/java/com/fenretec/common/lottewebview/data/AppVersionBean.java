/*
 * Extends BaseResponse with a body that Gson fills from the body key. That body holds a web_url
 * string and a latest_version object, whose upper-case String fields carry OS flag and text,
 * version code, popup title and message, and a force-update flag.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class AppVersionBean extends BaseResponse {

	public static class LatestVersion {

		@SerializedName("OS_YN")
		public String OS_YN;

		@SerializedName("OS_TXT")
		public String OS_TXT;

		/**
		 * Because the version code is a String, any numeric comparison needs parsing first, and
		 * parsing fails on non-numeric text.
		 */
		@SerializedName("VERSION_CODE")
		public String VERSION_CODE;
		
		@SerializedName("POPUP_MESSAGE")
		public String POPUP_MESSAGE;
		
		@SerializedName("POPUP_TITLE")
		public String POPUP_TITLE;
		
		/**
		 * The force-update flag is also a String rather than a boolean, so callers compare its
		 * text.
		 */
		@SerializedName("FORCE_UPDATE_FLAG")
		public String FORCE_UPDATE_FLAG; 
		
	}
	
	public static class BodyBean {

		@SerializedName("latest_version")
		public LatestVersion latestVersion;

		@SerializedName("web_url")
		public String web_url;
	}
	
	

	@SerializedName("body")
	public BodyBean body;
}
