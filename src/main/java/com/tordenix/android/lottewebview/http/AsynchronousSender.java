/*
 * Runs one HTTP request on its own thread and reports the outcome through a Handler. The
 * constructors build a form-encoded POST, build a GET, or take a ready request, with or without a
 * client. run executes the request, records the response or the exception in the CallbackWrapper,
 * and in both cases posts that wrapper to the handler. As a result, the listener runs on the
 * handler's thread.
 */
package com.tordenix.android.lottewebview.http;

import android.os.Handler;

import com.tordenix.android.lottewebview.MainApplication;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * A <code>Thread</code>-derived class that asynchronously sends the data that
 * library users specify for a POST.
 *
 */
public class AsynchronousSender extends Thread {
	/**
	 * May be shared with other senders, which is why run locks on it.
	 */
	private HttpClient httpClient = null;
	private HttpRequest request = null;
	private Handler handler = null;
	private CallbackWrapper wrapper = null;

	public AsynchronousSender(String url, List<NameValuePair> postParams, HttpClient client, Handler handler, CallbackWrapper wrapper) throws UnsupportedEncodingException {
		httpClient = client;

		HttpPost post = new HttpPost(url);
        // Encoding the form parameters can throw UnsupportedEncodingException, which this
        // constructor passes to its caller.
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams);
            
        post.setEntity(entity);
            
        post.setHeader("User-Agent", MainApplication.getUserAgent());

        this.request = post;
        this.handler = handler;
        this.wrapper = wrapper;
	}
	
	public AsynchronousSender(String url, HttpClient client, Handler handler, CallbackWrapper callbackWrapper) {
		httpClient = client;
		
		// A null url leaves request null unless setUrl is called before start.
		if (url != null) {
			this.request = new HttpGet(url);
		}
		this.handler = handler;
		this.wrapper = callbackWrapper;
	}
	
	/**
	 * No client is stored here, so run creates a fresh one with the app's HTTP user agent.
	 */
	public AsynchronousSender(HttpRequest request, Handler handler, CallbackWrapper callbackWrapper) {
		this.request = request;
		this.handler = handler;
		this.wrapper = callbackWrapper;
	}

	public AsynchronousSender(HttpRequest request, HttpClient httpClient, Handler handler, CallbackWrapper callbackWrapper) {
		this.request = request;
		this.handler = handler;
		this.wrapper = callbackWrapper;
		this.httpClient = httpClient;
	}

	/**
	 * Replaces any earlier request with a GET and must be called before start to take effect.
	 */
	public void setUrl(String originUrl) {
		this.request = new HttpGet(originUrl);
	}

	@Override
	public void run() {
		try {
			if (httpClient == null) 
				httpClient = AndroidHttpClient.newInstance(MainApplication.getHttpUserAgent());
			
			HttpResponse result = null;
			
			// Locking on the client lets only one sender at a time execute on a shared client.
			synchronized (httpClient) {
				result = httpClient.execute((HttpUriRequest) request);
			}
			
			wrapper.setResponse(result);
			
		} catch (Exception e) {

			// 쓰레드 수행 중 에러 발생 시 예외를 호출한 곳으로 던져준다. 
			wrapper.setException(e);
		} finally {
			// Posted whether the request succeeded or failed, so the listener is called exactly
			// once per run.
			handler.post(wrapper);
		}
	}
}
