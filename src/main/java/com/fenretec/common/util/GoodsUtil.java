package com.fenretec.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenretec.common.lottewebview.AppConfig;

import java.util.Map;

/**
 * Sharing a page to the messenger and social apps (through each app's own share screen, or its
 * store page when the app is missing), by SMS or the clipboard, and the SNS log-in of the web
 * screens. The Kakao and Naver sign-in SDKs are not part of this build: their log-in leaves the
 * page as it is (README).
 */
public class GoodsUtil {
    private static final String TAG = "GoodsUtil";

    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final Context context;
    private final WebView webView;

    public GoodsUtil(Activity activity, Context context, WebView webView) {
        this.activity = activity;
        this.context = context;
        this.webView = webView;
    }

    /** Kakao log-in, then the page continues at returnUrl; the sign-in SDK is absent, so the page stays. */
    public void loginKakao(String returnUrl) {
        Logger.w(TAG, "loginKakao: no Kakao sign-in in this build, " + returnUrl);
    }

    /** Naver log-in, then the page continues at returnUrl; the sign-in SDK is absent, so the page stays. */
    public void loginNaver(String returnUrl) {
        Logger.w(TAG, "loginNaver: no Naver sign-in in this build, " + returnUrl);
    }

    public static final class Companion {
        private Companion() {
        }

        public void shareKakao(Context context, String text, String image, String url) {
            shareTo(context, "com.kakao.talk", text, url);
        }

        /** Template share: the template's title, sub title and link go out as the message. */
        public void shareKakao(Context context, String text, String image, String url, Map<String, String> templateParams,
                               String subTitle, String imgCount, String linkUrl, String appLinkUrl, String templateId) {
            String message = TextUtils.isEmpty(subTitle) ? text : text + "\n" + subTitle;
            shareTo(context, "com.kakao.talk", message, TextUtils.isEmpty(linkUrl) ? url : linkUrl);
        }

        /** Sends a Kakao message built from a template: its ${...} values, one a line. */
        public void sendKakaoLinkCustromTemplete(Context context, Map<String, String> params, String templateId) {
            StringBuilder message = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) message.append(entry.getValue()).append('\n');
            }
            shareTo(context, "com.kakao.talk", message.toString().trim(), null);
        }

        public void shareKakaoStory(Context context, String text, String url, String image) {
            shareTo(context, "com.kakao.story", text, url);
        }

        public void shareBand(Context context, String text, String url) {
            shareTo(context, "com.nhn.android.band", text, url);
        }

        public void shareFaceBook(Activity activity, String text, String url, String image) {
            shareTo(activity, "com.facebook.katana", text, url);
        }

        public void shareTwitter(Context context, String text, String url) {
            shareTo(context, "com.twitter.android", text, url);
        }

        public void shareLine(Context context, String text, String url) {
            shareTo(context, "jp.naver.line.android", text, url);
        }

        public void shareSMS(Context context, String text, String url) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", join(text, url));
            start(context, intent);
        }

        public void shareCopy(Context context, String url) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
        }

        private static String join(String text, String url) {
            if (TextUtils.isEmpty(url)) return text;
            return TextUtils.isEmpty(text) ? url : text + "\n" + url;
        }

        private static void shareTo(Context context, String packageName, String text, String url) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, join(text, url));
            intent.setPackage(packageName);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = AppConfig.getMaketIntent(packageName);
            }
            start(context, intent);
        }

        private static void start(Context context, Intent intent) {
            try {
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
        }
    }
}
