/*
 * A SubActivity variant with no title bar and no transition animations. It draws behind a
 * transparent status bar and a black navigation bar. Each resume calls the page's shortpingPlay()
 * script, and the back button runs the page header's back handler instead of closing the screen.
 */
package com.fenretec.common.lottewebview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.fenretec.common.util.Logger;

import resources.AppResources;

public class ShortPingActivity extends SubActivity {

    // 투명 상태바, 검은 내비게이션 바, 레이아웃을 상태바 영역까지 확장
    private void applyImmersiveStyle() {
        // The 00 alpha makes the status bar fully transparent.
        getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));

        // Flags are reset to 0 first, so the read-and-change below starts from a known state.
        getWindow().getDecorView().setSystemUiVisibility(0);

        getWindow().setNavigationBarColor(getResources().getColor(AppResources.Color2.black));
        // Since & binds tighter than |, this clears LIGHT_STATUS_BAR, giving light status icons.
        // It also adds LAYOUT_STABLE and LAYOUT_FULLSCREEN so that content extends under the
        // status bar.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if(mWebView != null) {
                // Runs on every resume, the first included. mWebView and TAG come from
                // SubActivity.
                mWebView.evaluateJavascript("javascript:shortpingPlay()", null);

                mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            // Reapplied on each focus gain, not only once.
            applyImmersiveStyle();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed is never called, so back only runs the page's handler.
            if(mWebView != null) mWebView.evaluateJavascript("javascript:common.header.onAosBackBtn()", null);
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }
    }

    // 타이틀 없이, 전환 애니메이션 없이 띄운다
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before super.onCreate sets up the window content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        overridePendingTransition(0, 0);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, AppResources.Color2.transparent));
    }

    @Override
    public void finish() {
        Logger.debug(TAG, "finish()");

        super.finish();
        // Called after super.finish to suppress the closing animation, in line with onCreate.
        overridePendingTransition(0, 0);
    }
}
