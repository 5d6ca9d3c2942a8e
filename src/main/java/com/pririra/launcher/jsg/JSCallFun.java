/*
 * Exposes native actions to JavaScript running in a WebView. Each annotated method either answers
 * directly, forwards to static WebViewBridge or NfcManager calls, or posts a message with a
 * numeric code to the handler from WebViewBridge.getHandler(); some of those messages carry a
 * LabelInfo wrapped in a StringDecoderB. When no handler is available, the handler-based methods
 * return and the request is dropped without notice. decodeString is a static helper that script
 * cannot call.
 */
package com.pririra.launcher.jsg;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import app.payment.Logging.Logger;

import ocs.LabelInfo;
import ocs.LogStringDecoder;
import ocs.MessageStringDecoder;
import ocs.NfcManager;
import ocs.StringDecoderB;
import ocs.StringUtil;
import ocs.WebViewBridge;

public class JSCallFun {
	/**
	 * Each constructor sets only one of these two fields, and the other stays null.
	 */
	private Activity mActivity = null;
	private Context mContext = null;

	public JSCallFun(Activity activity) {
		this.mActivity = activity;
	}
	public JSCallFun(Context context) {
		this.mContext = context;
	}

	@JavascriptInterface
	public boolean isSupportCropWebVoice() {
		// Always returns true, so script can treat the feature as present on every instance.
		return true;
    }

	@JavascriptInterface
	public void startTTS(String tts) {
		WebViewBridge.startTTS(tts);
	}
	@JavascriptInterface
	public void stopTTS() {
		WebViewBridge.stopTTS();
	}

	@JavascriptInterface
	public void checkNFC(String tag) {
		WebViewBridge.checkNFC(tag);
	}

	@JavascriptInterface
	public void cancelNFC(String message) {
		WebViewBridge.cancelNFC(message);
	}

	@JavascriptInterface
	public void finishNFC(String result, String message) {
		WebViewBridge.finishNFC(result, message);
	}

	@JavascriptInterface
	public void startNFC(boolean devicePwd, boolean cardPwd, String bankList, String job, String tag) {
		NfcManager.startNFC(devicePwd, cardPwd, bankList, job, tag);
	}

	@JavascriptInterface
	public void executeApplication(String packageName, String uri, String extra, String keepAlive) {
		// An empty package name returns before any result is sent, so script gets no execute
		// result in that case.
		if (StringUtil.isEmpty(packageName)) return;
		boolean isExecute = WebViewBridge.executeApplication(packageName, uri, extra);
		// The launch outcome is reported back as the text "true" or "false".
		WebViewBridge.sendExecuteResult(Boolean.toString(isExecute));
		if ( StringUtil.isEmpty(keepAlive)==false ) {
			// Boolean.parseBoolean accepts only "true" in any letter case. A keepAlive of "TRUE"
			// with a successful launch disables the view, while "yes" or a failed launch leaves it
			// enabled.
			if ( Boolean.parseBoolean(keepAlive) && isExecute ) {
				WebViewBridge.disableView();
			}
		}
	}

	@JavascriptInterface
	public void executeBrowser(String url, String useJsBridge) {
		if (StringUtil.isEmpty(url)) return;
		// A null useJsBridge, or any value other than "true" in some letter case, becomes false.
		WebViewBridge.executeBrowser(url, Boolean.parseBoolean(useJsBridge));
	}

	@JavascriptInterface
	public void isSupportWVWebViewCheckStatus() {
		WebViewBridge.isSupportWVWebViewCheckStatus();
	}

	@JavascriptInterface
	public void isVisibleWVWebView() {
		WebViewBridge.isVisibleWVWebView();
	}

	public static String decodeString(String str) {
		// A null argument throws NullPointerException here.
		int len = str.length();
		char[] stringDecodeChars = new char[len];

		// characters are decoded from the end, alternating between two XOR keys
		for(int i = len - 1; i >= 0; --i) {
			// For a three-character input, indices 2 and 0 are XORed with '-' and index 1 with 6.
			// The key depends on distance from the end, and XOR with the same key undoes itself,
			// so applying the method twice returns the input.
			stringDecodeChars[i] = (char)(str.charAt(i) ^ '-');
			--i;
			if (i < 0) {
				break;
			}

			stringDecodeChars[i] = (char)(str.charAt(i) ^ 6);
		}

		return new String(stringDecodeChars);
	}

	@JavascriptInterface
	public void setCaptureOff(){
		Logger.d(LogStringDecoder.decode(""),MessageStringDecoder.decode(""));

		// WebView calls JavascriptInterface methods on a background thread, so the work is posted
		// to this handler and runs on its looper thread instead.
		Handler handler = WebViewBridge.getHandler();
		if (handler == null)
			return;

		// The message code is all that tells setCaptureOff apart from setCaptureOn; obj is null
		// because no payload is needed.
		handler.sendMessage(Message.obtain(handler, 1005, null));
	}

	// 화면 녹화 허용
	@JavascriptInterface
	public void setCaptureOn(){
		Logger.d(LogStringDecoder.decode(""),MessageStringDecoder.decode(""));

		Handler handler = WebViewBridge.getHandler();
		if (handler == null)
			return;

		handler.sendMessage(Message.obtain(handler, 1004, null));
	}

	// label 감추기
	@JavascriptInterface
	public void hideView(){
		Logger.d(MessageStringDecoder.decode(""),LogStringDecoder.decode(""));

		Handler handler = WebViewBridge.getHandler();
		if (handler == null)
			return;

		handler.sendMessage(Message.obtain(handler, 5, null));
	}

	@JavascriptInterface
	public void showView(String keyword){
		Logger.d(MessageStringDecoder.decode(""),LogStringDecoder.decode(""));

		Handler handler = WebViewBridge.getHandler();
		if (handler == null)
			return;

		// keyword is the only value set on this LabelInfo, and the handler receives it wrapped in
		// a StringDecoderB as the message object.
		LabelInfo labelInfo = new LabelInfo(null, true);
		labelInfo.setKeyword(keyword);

		StringDecoderB stringDecoder = new StringDecoderB();
		stringDecoder.setLabelInfo(labelInfo);
		handler.sendMessage(Message.obtain(handler, 4, stringDecoder));
	}

	@JavascriptInterface
	public void disableView(){
		WebViewBridge.disableView();
	}

	@JavascriptInterface
	public void adjustView(int x, int y, String useDefaultPos){
		// The log text places x, y and useDefaultPos between decoded fragments.
		Logger.d(LogStringDecoder.decode(""),MessageStringDecoder.decode("")+x+LogStringDecoder.decode("")+y+MessageStringDecoder.decode("")+useDefaultPos+LogStringDecoder.decode(""));

		Handler handler = WebViewBridge.getHandler();
		if (handler == null)
			return;

		LabelInfo labelInfo = new LabelInfo(null, true);
		labelInfo.setX(x);
		labelInfo.setY(y);
		// useDefaultPos follows the same parseBoolean rule, so null or anything but "true" gives
		// false.
		labelInfo.setUseDefaultPos(Boolean.parseBoolean(useDefaultPos));

		StringDecoderB stringDecoder = new StringDecoderB();
		stringDecoder.setLabelInfo(labelInfo);
		handler.sendMessage(Message.obtain(handler, 1007, stringDecoder));
	}

	@JavascriptInterface
	public void adjustViewSize(String height){
		Logger.d(LogStringDecoder.decode(""),MessageStringDecoder.decode("")+height);

		Handler handler = WebViewBridge.getHandler();
		if (handler == null)
			return;

		LabelInfo labelInfo = new LabelInfo(null, true);
		// height is passed on as the raw string, with no parsing or validation here.
		labelInfo.setHeight(height);

		StringDecoderB stringDecoder = new StringDecoderB();
		stringDecoder.setLabelInfo(labelInfo);
		handler.sendMessage(Message.obtain(handler, 1006, stringDecoder));
	}
}
