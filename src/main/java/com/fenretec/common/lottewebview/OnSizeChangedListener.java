package com.fenretec.common.lottewebview;

/**
 * Single-method callback taking a new width and height, so a lambda can implement it.
 */
public interface OnSizeChangedListener {
    /**
     * @param width webView의 width 값
     * @param height webView의 height 값
     */
    void changedSize(int width, int height);

} // E : OnSizeChangedListener
