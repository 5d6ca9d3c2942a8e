/*
 * Runs postImageFile for one ReduceCallback on a background thread, keeping the blocking HTTP post
 * off the UI thread; an exception that escapes is only logged.
 */
package com.fenretec.common.upload;

import com.fenretec.common.util.Logger;

import org.apache.http.client.ClientProtocolException;

class UploadThread extends Thread {

	final ReduceCallback callback;

	UploadThread(ReduceCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			callback.uploader.postImageFile(callback.uri, callback.cookie, callback.url);
		} catch (ClientProtocolException e) {
			Logger.error(callback.uploader.logTag, e.getMessage());
		} catch (Exception e) {
			Logger.error(callback.uploader.logTag, e.getMessage());
		}
	}
}
