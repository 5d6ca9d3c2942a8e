/*
 * Routes each navigation from the older web screen. http and https links stay in the WebView
 * unless they are the category list or my page, which open their own screens. Other schemes are
 * handed to Android as ACTION_VIEW intents, after the install checks for the ISP and KakaoTalk
 * apps. Page start and finish update the address bar, its progress bar, the pageLoading flag and
 * the bottom menu.
 */
package com.tordenix.android.lottewebview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The older web screen's page client: web pages load in place; the category list and my page open their screens;
 * app schemes go to their apps (the ISP payment and KakaoTalk apps ask to be installed when missing).
 */
class SubWebViewClient extends WebViewClient {
    private final SubActivity activity;

    SubWebViewClient(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The category check comes before the my-page check, so a URL matching both opens the
            // category screen.
            if (CategoryActivity.isCategoryListUrl(url)) {
                activity.openCategory(url);
                return true;
            }
            if (url.contains("/mypage/searchMyLotteMain.lotte")) {
                activity.openMyPage(url);
                return true;
            }
            // false lets the WebView load the page itself.
            return false;
        }
        // Only these two schemes are checked for an installed app; with the app present they fall
        // through to the ACTION_VIEW below.
        if (url.startsWith("ispmobile://") && !isInstalled("kvp.jjy.MispAndroid320")) {
            activity.installDialog.show();
            return true;
        }
        if (url.startsWith("kakaolink://") && !isInstalled("com.kakao.talk")) {
            activity.kakaoDialog.show();
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no app for the scheme
        }
        // Every non-web URL is consumed, even when no app took it, so the WebView never tries to
        // load it.
        return true;
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent.
     */
    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.pageLoading = true;
        // The address bar shows the URL as soon as loading starts, including redirects.
        activity.addressEdit.setText(url);
        activity.addressProgressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageLoading = false;
        activity.addressProgressBar.setVisibility(View.GONE);
        // The bottom menu is refreshed after each finished page.
        activity.postMenuUpdate();
        super.onPageFinished(view, url);
    }
}
