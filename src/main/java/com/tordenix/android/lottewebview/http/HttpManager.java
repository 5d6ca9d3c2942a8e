/*
 * Sends GET and POST requests through one client per manager, attaches stored session cookies, and
 * reports results to the listener given when the manager was created. getInstance keeps two lazily
 * built managers, one for listeners whose class name contains LotteHomeShoppingActivity and one
 * for all others. For each kind, the context, user agent and listener from the first call stay
 * fixed. Cookies are collected by setCookie(url, header), pruned by clearCookie, and handed to the
 * client before each request. checkNetwork reports the current connection kind as a number.
 */
package com.tordenix.android.lottewebview.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.tordenix.android.lottewebview.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class HttpManager {

	/**
	 * One instance for each listener kind chosen in getInstance.
	 */
	private static volatile HttpManager httpManager1 = null, httpManager2 = null;
	private AndroidHttpClient androidHttpClient = null;
	private ArrayList<Cookie> cookieList = new ArrayList<Cookie>();
	private Context mContext = null;
	private ResponseListener callbackActivity = null;
	private String userAgent = "";
 	private static final String TAG = "HttpManager";
	
	public static HttpManager getInstance(Context cxt, String userAgent, ResponseListener activity) {
		// Later calls get the existing manager and their arguments are ignored, so results still
		// go to the listener registered first.
		if (activity.getClass().getName().contains("LotteHomeShoppingActivity")) {
			if (httpManager1 == null) 
				httpManager1 = new HttpManager(cxt, userAgent, activity);
			return httpManager1;
		} else {
			if (httpManager2 == null) 
				httpManager2 = new HttpManager(cxt, userAgent, activity);
			return httpManager2;
		}
	}

	protected HttpManager(Context cxt, String userAgent, ResponseListener activity) {
		mContext = cxt;
		this.userAgent = userAgent;
		callbackActivity = activity;
		androidHttpClient = AndroidHttpClient.newInstance(this.userAgent);
	}
	
	public AndroidHttpClient getAndroidHttpClient() {
		return androidHttpClient;
	}

	public void request(int token, String url, Handler handler) {
        Logger.verbose("DEV", "request1 : " + url);
		AndroidHttpClient client = androidHttpClient;
		new AsynchronousSender(url, setCookie(client), handler, new CallbackWrapper(token, callbackActivity)).start();
	}
	
	/**
	 * The method argument is not read; a GET is sent just as in the first overload.
	 */
	public void request(int token, String url, String method, Handler handler) {
        Logger.verbose("DEV", "request2 : " + url);
		AndroidHttpClient client = androidHttpClient;
		new AsynchronousSender(url, setCookie(client), handler, new CallbackWrapper(token, callbackActivity)).start();
	}
	
	/**
	 * postParams must not be null, because it is logged before the sender is built. An encoding
	 * failure is only printed, and then no request is started.
	 */
	public void request(int token, String url, String httpMethod, List<NameValuePair> postParams, Handler handler) {
		Logger.debug("test", postParams.toString());
		AndroidHttpClient client = androidHttpClient;
		try {
			new AsynchronousSender(url, postParams, setCookie(client), handler, new CallbackWrapper(token, callbackActivity)).start();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always returns the manager's own client, whatever is passed in. When cookies are stored, it
	 * first hands the stored list to that client.
	 */
	private AndroidHttpClient setCookie(AndroidHttpClient client)
	{
		if (cookieList.size() != 0)
		{
			androidHttpClient.setCookie(cookieList);
		}

		return androidHttpClient;
	}

	protected void doHandleTimeoutException() {
		
	}
	
	
	protected List<Cookie> getSessionCookies() {
		return cookieList;
	}
	
	public synchronized void clearCookie(String url)
	{
		if (url != null)
		{
			ArrayList<Cookie> tempCookieList = new ArrayList<Cookie>();
			
			// The cast relies on every stored cookie being a BasicClientCookie, which
			// setCookie(url, cookie) guarantees.
			for (BasicClientCookie cookie : (ArrayList<BasicClientCookie>) (ArrayList) cookieList)
			{
				String _domain = cookie.getDomain();
				// A cookie is kept only if its domain is non-null and does not appear in url, so
				// cookies for that domain and cookies without a domain are removed.
				if (_domain != null && url.contains(_domain) == false)
				{
					tempCookieList.add(cookie);
				}
			}
			
			cookieList = tempCookieList;
		}
	}
		
	public synchronized void setCookie(String url, String cookie) {
		if (cookie != null)
		{
			String _domain = getHost(url);
			// For a header like a=1; b=2 this adds a=1 and b=2, each with path / and the domain
			// from getHost. Parts without = are skipped, and a value containing = keeps only the
			// text before its second =. Repeated names are appended, not replaced.
			String[] _cookie = cookie.split(";");
			for (int i = 0; i < _cookie.length; i++) {
				String[] _c = _cookie[i].split("=");
				if (_c != null && _c.length < 2) continue;
				BasicClientCookie _cl = new BasicClientCookie(_c[0].trim(), _c[1].trim());
				_cl.setPath("/");
				_cl.setDomain(_domain);
				cookieList.add(_cl);
			}
		}
	}

	public static String getHost(String input) {
		String output = input;
		if (input == null) {
			output = "";
		} else {
			int firstSlash = input.indexOf('/');
			int hostStart = input.indexOf('/', firstSlash+1) + 1;
			
			int hostEnd = input.indexOf('/', hostStart);
			
			// Without a third slash hostEnd is -1, and the input comes back unchanged. A host with
			// no dot makes the later substring call throw.
			if (hostStart >= 0 && hostEnd >= 0) {
				String hostWithPort = input.substring(hostStart, hostEnd);
				output = hostWithPort.substring(hostWithPort.indexOf("."));
			}
		}
		
		return output;
	}
	
	public int checkNetwork() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobilNet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		int ret = 0;

		// Wi-Fi is checked first, so it yields 2 even when mobile data is also up. Mobile alone
		// yields 1, and neither yields 3.
		if(wifiNet != null && wifiNet.isConnected()) {
	    	// WIFI
			ret = 2;
	    } else if(mobilNet != null && mobilNet.isConnected()) {
	    	// Mobile
	    	ret = 1;
	    } else {
	    	// Failed
	    	ret = 3;
	    }
		
		return ret;
	}

	private class CookieString
	{
		String domain;
		String cookie;
		
		CookieString(String url, String cookie)
		{
			this.domain = url;
			this.cookie = cookie;
		}
	}
}
