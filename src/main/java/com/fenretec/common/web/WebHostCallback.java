package com.fenretec.common.web;

import android.net.Uri;
import android.webkit.ValueCallback;

// MainActivity - WebView 호출(callback) 정의
public interface WebHostCallback {
    /**
     * Screen operations the web layer asks of the host. The file chooser methods have to answer
     * their callback, because onShowFileChooser returns true.
     */
    public void showActionBar(boolean isShow);                          // 타이틀바 제어
    public void hideNativeArea(boolean hideTitle);                      // 타이틀 영역 제어
    void showHideTitle(boolean isTitleShow);                            // 타이틀 표시
    void addTitleIcon(String left, String right);                       // 타이틀 아이콘 표시
    void pageName(String happyCallYn, String pageName);
    void openCategory();                                                // 카테고리 화면 오픈

    /**
     * 파일 업로드 - 화면 표시
     */
    void openWebFileChooser(ValueCallback<Uri> mUploadMessage);

    /**
     * 파일 업로드 - 화면 표시 (다중)
     */
    void openWebFileChoosers(ValueCallback<Uri[]> mUploadMessage, String accept);

}
