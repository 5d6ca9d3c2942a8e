/*
 * Gson model of one live-chat poll response. It has a "header" carrying resultCode, and a "body"
 * list whose entries each hold a list of chat messages. LiveTalkView reads only the first body
 * entry's data, and only when resultCode is "0000".
 */
package com.fenretec.common.mediacommerce;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTalkBean {
	public static class DataBean {
		/**
		 * "N" (any case) marks an expiry entry. LiveTalkView drops the stored message with the
		 * same talkUniqueKey and never displays the entry itself.
		 */
		@SerializedName("talkExpYn")
		public String talkExpYn;

		@SerializedName("talkUserCd")
		public String talkUserCd;

		@SerializedName("talkUserId")
		public String talkUserId;

		@SerializedName("talkUserConts")
		public String talkUserConts;

		/**
		 * Taken from the last entry of a batch and appended to the base URL of the next poll.
		 */
		@SerializedName("talkRequestParam")
		public String talkRequestParam;

		@SerializedName("talkUserSysRegDtime")
		public String talkUserSysRegDtime;

		@SerializedName("talkHhMmTime")
		public String talkHhMmTime;

		@SerializedName("talkColor")
		public String talkColor;


		@SerializedName("talkUniqueKey")
		public String talkUniqueKey;
	}

	public static class BodyBean {
		@SerializedName("data")
		public List<DataBean> data;
    }

	public static class Head {
		@SerializedName("resultCode")
		public String resultCode;
		@SerializedName("trName")
		public String trName;
		@SerializedName("resultMsg")
		public String resultMsg;
		@SerializedName("resTime")
		public String resTime;
	}

	@SerializedName("header")
	public Head header;

	@SerializedName("body")
	public List<BodyBean> body;
}
