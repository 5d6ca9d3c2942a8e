package com.fenretec.common.lottewebview;

/**
 * What fragments ask of the screen that hosts them (the main screen or the native sub screen):
 * the operations of {@link WebViewCallback}, under the name the main-screen fragments use.
 */
public interface MainActivityBridge extends WebViewCallback {
}
