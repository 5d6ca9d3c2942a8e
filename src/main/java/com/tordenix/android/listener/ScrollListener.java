package com.tordenix.android.listener;

import android.webkit.WebView;

/** Scroll types of CustomWebView: 0 = end of content, 1 = scroll up, 2 = scroll down. */
public interface ScrollListener {
    void onScroll(int type, WebView view);
}
