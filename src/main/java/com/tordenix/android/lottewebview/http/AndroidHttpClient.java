package com.tordenix.android.lottewebview.http;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

import java.util.List;

/**
 * The older shell's HTTP client (apache http): one client per HttpManager, sending its user agent and the session
 * cookies HttpManager keeps.
 */
public class AndroidHttpClient extends DefaultHttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }

    public void setCookie(List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            getCookieStore().addCookie(cookie);
        }
    }
}
