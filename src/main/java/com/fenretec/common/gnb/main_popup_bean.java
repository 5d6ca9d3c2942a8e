/*
 * Gson model for the main popup response: body wraps popImgConts, which carries a link, image
 * text, image URL and a Y/N show flag. Private writeObject and readObject hook Java serialization,
 * run its default step and log any exception instead of rethrowing it.
 */
package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.util.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class main_popup_bean extends BaseResponse  implements Serializable {
	private static final String TAG = "main_popup_bean";
	@SerializedName("body")
	public BodyBean body;

	// 직렬화 할때 동작 함수
	private void writeObject(ObjectOutputStream out) throws IOException {
		// A failure here is logged at info level and swallowed, so the caller sees the write
		// return normally.
		try { out.defaultWriteObject(); }
		catch(Exception e) {
			Logger.i(TAG, e.toString());
		}
	}

	// 역직렬화 할때 동작 함수
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Same handling as writeObject: an error is logged and the read returns normally.
		try { in.defaultReadObject(); }
		catch(Exception e) {
			Logger.i(TAG, e.toString());
		}
	}

	public static class BodyBean {

		@SerializedName("popImgConts")
		public PopImgContsBean popImgConts;

	}


	public static class PopImgContsBean {
		/**
		 * isShowPopup : Y or N
		 */

		@SerializedName("popConrLnk")
		public String popConrLnk;
		@SerializedName("popConrImgTxt")
		public String popConrImgTxt;
		@SerializedName("popConrImgUrl")
		public String popConrImgUrl;
		@SerializedName("isShowPopup")
		public String isShowPopup;

		@Override
		public String toString() {
			return String.format("main popup JSON {  popConrImgTxt is %s , popConrImgUrl is %s  isShowPopup is %s}",
					this.popConrLnk,
					this.popConrImgUrl,
					this.isShowPopup
					);
		}
	}
}
