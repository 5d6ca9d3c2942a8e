package com.fenretec.common.listener;

import com.fenretec.common.web.CustomWebView;

/**
 * 웹뷰 내부의 스크롤 이벤트 리스너.
 */
public interface OnWebScrollListener {

    /** 스크롤상태 : 상단..*/
    int STATE_EDGE = 0;

    /** 스크롤상태 : 상향 중.. */
    int STATE_UP = 1;

    /** 스크롤상태 : 하향 중..*/
    int STATE_DOWN = 2;

    /**
     * 웹뷰 내부스크롤 변화 감지
     *
     * @param nScrollState 스크롤 상태값
     * @param webview 감지 웹뷰
     */
    void onChangedScroll(final int nScrollState, CustomWebView webview);
}
