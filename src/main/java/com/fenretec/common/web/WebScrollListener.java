/*
 * Callback for WebView scroll position changes and for switching control on or off during video
 * scrolling.
 */
package com.fenretec.common.web;

import android.webkit.WebView;

public interface WebScrollListener
{
    public void onWebScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    public void onWebVideoScrollChange(boolean isControl);
}
