/*
 * Carries one request's token and outcome from a worker thread to the thread that runs it. There,
 * run reports the exception if one was set, and the response otherwise.
 */
package com.tordenix.android.lottewebview.http;

import org.apache.http.HttpResponse;

public class CallbackWrapper implements Runnable {

	private ResponseListener callbackActivity = null;
	private HttpResponse response = null;
	/**
	 * Returned unchanged to the listener so it can tell which request finished.
	 */
	private int token = -1;
	private Exception exception = null;
	
	public CallbackWrapper(int token, ResponseListener callback) {
		this.token = token;
		this.callbackActivity = callback;
	}

	public void run() {
		if (exception != null) {
			callbackActivity.onResponseReceivedException(token, exception);
		} else {
			callbackActivity.onResponseReceived(token, response);
		}
	}

	public void setResponse(HttpResponse response) {
		this.response = response;
	}
	
	public Exception getException() {
		return exception;
	}
	
	public void setException(Exception exception) {
		this.exception = exception;
	}
}
