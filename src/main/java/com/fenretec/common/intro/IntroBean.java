/*
 * Gson response model for intro content: body carries a DURATION string and three lists of
 * IntroItem under the keys RES1136, RES1280 and RES960. Each IntroItem holds one entry's string
 * fields, which IntroManager copies into maps, keeping only entries whose OSCD is "10" and reading
 * STARTDATE and ENDDATE as yyyyMMddHHmm numbers.
 */
package com.fenretec.common.intro;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.util.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class IntroBean extends BaseResponse {
	private static final String TAG = "IntroBean";

	@SerializedName("body")
	public BodyBean body;

	/**
	 * Java serialization hook that reads fields the default way, but any Exception, including the
	 * declared IOException and ClassNotFoundException, is logged here rather than thrown to the
	 * caller.
	 */
	private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
		try {
			inputStream.defaultReadObject();
		} catch (Exception e) {
			Logger.i(TAG, e.toString());
		}
	}

	/**
	 * Same pattern for writing: default field writing, with any Exception logged instead of
	 * propagated.
	 */
	private void writeObject(ObjectOutputStream outputStream) throws IOException {
		try {
			outputStream.defaultWriteObject();
		} catch (Exception e) {
			Logger.i(TAG, e.toString());
		}
	}

	public static class BodyBean {
		@SerializedName("DURATION")
		public String DURATION;
		
		@SerializedName("RES1136")
		public List<IntroItem> RES1136;

		@SerializedName("RES1280")
		public List<IntroItem> RES1280;

		@SerializedName("RES960")
		public List<IntroItem> RES960;
	}

	public static class IntroItem {
		@SerializedName("MDMCD")
		public String MDMCD;

		@SerializedName("OSCD")
		public String OSCD;

		@SerializedName("STARTDATE")
		public String STARTDATE;

		@SerializedName("ENDDATE")
		public String ENDDATE;

		@SerializedName("IMGPATH")
		public String IMGPATH;

		@SerializedName("IMGNM")
		public String IMGNM;

		@SerializedName("IMGNO")
		public String IMGNO;

		@SerializedName("IMGSIZE")
		public String IMGSIZE;

		@SerializedName("TEXT")
		public String TEXT;

		@SerializedName("FONTCOLOR")
		public String FONTCOLOR;
	}
}
