package com.tordenix.android.lottewebview;

import android.view.View;

import com.fenretec.common.def.WebUrlHelper;

/** The bottom bar's my button opens the older my-page screen on the member's main page. */
class MyPageClickListener implements View.OnClickListener {
    private final SubActivity activity;

    MyPageClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);   // once, until the screen resumes
        activity.openMyPage(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());
    }
}
