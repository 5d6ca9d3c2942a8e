/*
 * Gson model of a VOD list response. The JSON "body" object maps to VodBody, whose "list" array
 * becomes VodItem entries. Each entry carries the video's service type, URL, wide image, title,
 * play time in seconds as text, service name and analytics string.
 */
package com.fenretec.common.player;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.util.ArrayList;

public class VodListResponse extends BaseResponse {
	
	@SerializedName("body")
	public VodBody body;
	
	public class VodBody {
		@SerializedName("list")
		public ArrayList<VodItem> listBean;
	}
	
	public class VodItem {
		
		/**  VOd 서비스 구분값 [SC100:붐업쇼핑], [SC98:MFEED] */
		@SerializedName("playServiceType")
		public String  playServiceType;
		@SerializedName("url")
		public String url;
		@SerializedName("wideImgUrl")
		public String wideImgUrl;
		@SerializedName("playTitle")
		public String playTitle;
		/** 재생시간(초) */
		@SerializedName("playTime")
		public String playTime;
		@SerializedName("playServiceNm")
		public String playServiceNm; 
		
		/** ga value */
		@SerializedName("gaStr")
		public String gaStr;
	}
	
}
