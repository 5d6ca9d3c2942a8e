/*
 * No-op WebHostCallback for hosts that need none of the title bar, category or file-chooser
 * actions; every method ignores its arguments, so no file-chooser callback receives a value from
 * here.
 */
package com.fenretec.common.web;

import android.net.Uri;
import android.webkit.ValueCallback;

public class EmptyWebHostCallback implements WebHostCallback {
    @Override
    public void showActionBar(boolean isShow) {
    }

    @Override
    public void hideNativeArea(boolean hideTitle) {

    }

    @Override
    public void showHideTitle(boolean isTitleShow) {
    }

    @Override
    public void addTitleIcon(String left, String right) {
    }

    @Override
    public void pageName(String happyCallYn, String pageName) {
    }

    @Override
    public void openCategory() {
    }

    /**
     * 파일 업로드 - 화면 표시
     */
    @Override
    public void openWebFileChooser(ValueCallback<Uri> fileChooser) {

    }

    /**
     * 파일 업로드 - 화면 표시 (다중)
     */
    @Override
    public void openWebFileChoosers(ValueCallback<Uri[]> mUploadMessage, String acceptTypes) {

    }
}
