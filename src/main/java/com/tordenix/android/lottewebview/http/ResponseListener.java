/*
 * Receives the outcome of an asynchronous request tagged with the caller's token: the response or
 * the exception raised.
 */
package com.tordenix.android.lottewebview.http;

import org.apache.http.HttpResponse;

public interface ResponseListener {

	public void onResponseReceived(int token, HttpResponse msg);
	public void onResponseReceivedException(int token, Exception e);

}
