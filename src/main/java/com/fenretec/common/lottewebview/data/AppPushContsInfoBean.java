/*
 * Gson fills these public fields from JSON whose body key holds a BodyBean. That body may nest an
 * appPushPopupContsInfo object, and every value stays a String, so nothing here converts or checks
 * it.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;

public class AppPushContsInfoBean {

	public static class AppPushPopupContsInfo {
		@SerializedName("bannerImgUrl")
		public String bannerImgUrl;

		@SerializedName("gaStr1")
		public String gaStr1;

		@SerializedName("gaStr2")
		public String gaStr2;
	}
	
	public static class BodyBean {
		@SerializedName("mrkInfoRcvYn")
		public String mrkInfoRcvYn;

		@SerializedName("mrkInfoRcvDtimeInMonth")
		public String mrkInfoRcvDtimeInMonth;

		/**
		 * Gson leaves this null when the response omits the key, so check it before reading
		 * bannerImgUrl.
		 */
		@SerializedName("appPushPopupContsInfo")
		public AppPushPopupContsInfo appPushPopupContsInfo;

		@SerializedName("gaMove")
		public String gaMove;
		
		@SerializedName("gaClose")
		public String gaClose;
	
	}
	
	
	@SerializedName("body")
	public BodyBean body;


}
