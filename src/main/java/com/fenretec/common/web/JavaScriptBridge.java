/*
 * Object exposed to page JavaScript: its @JavascriptInterface methods return advertising ID,
 * referral data and installed-app checks, and pass swipe, timer and navigation requests to native
 * code. The values the page reads are filled in beforehand from native code: setGoogleADID fills
 * gaid and isLAT on a background thread, and setReferral and setReferralSources write static
 * fields on CommonApplication. Only one constructor sets mClassName, which blocks swipe control on
 * the two sub screens.
 */
package com.fenretec.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class JavaScriptBridge {
    private final String TAG = getClass().getSimpleName ( );
    private final Context mContext;
    private String mClassName;
    /**
     * Null unless the WebJsListener constructor was used; the swipe and timer calls then do
     * nothing.
     */
    private WebJsListener mJavaScriptListener;

    /**
     * Filled asynchronously by setGoogleADID; they stay null and false until the lookup completes,
     * or for good if it fails.
     */
    private String gaid;
    private boolean isLAT;


    private final MessageHandler mHandler = new MessageHandler ( );

    public JavaScriptBridge(Context context) {
        mContext = context;
    }

    public JavaScriptBridge(Context context, WebJsListener jsListener) {
        mContext = context;
        mJavaScriptListener = jsListener;
    }

    // 나의 영역일 경우 Activity Name 을 받아 앱 종료에 사용한다.
    public JavaScriptBridge(Context context, String className) {
        mContext = context;
        mClassName = className;
        Logger.i(TAG, "mClassName = " + mClassName);
    }

    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * @return 광고 추적 제한 여부
     */
    @JavascriptInterface
    public boolean getIsLAT() {
        Logger.d(TAG, "Call getIsLAT = " + isLAT);
        return isLAT;
    }

    @JavascriptInterface
    public String getGaid() {
        Logger.d(TAG, "Call getGaid = " + gaid);
        return gaid;
    }


    @JavascriptInterface
    public String getGId() {
        Logger.d(TAG, "Call getGId = " + CommonApplication.gId);
        return CommonApplication.gId;
    }

    @JavascriptInterface
    public String getReferral() {
        Logger.d(TAG, "Call referral = " + CommonApplication.referral);
        return CommonApplication.referral;
    }

    @JavascriptInterface
    public String getReferralUrl() {

        Logger.d(TAG, "Call referralUrl = " + CommonApplication.referralUrl);
        return CommonApplication.referralUrl;
    }

    /**
     * webview 에서 device Density 에 맞는 pixel 을 가져오기
     * Pixel = Pixel * (DPI/160)
     *
     * @param pixel 이동픽셀
     * @return position int
     */
    private int getDensityPixel(int pixel) {
        // Converts a dp value to pixels: 10 at density 2.75 gives 27.5, and the cast drops the
        // fraction to give 27.
        float mDensity = mContext.getResources ( ).getDisplayMetrics ( ).density;
        return (int) (pixel * mDensity);
    }

    /**
     * @param pos 이동할 위치 정의
     */
    @JavascriptInterface
    public void tvshopping(String pos, String li_idx, String ev_idx) {
        // li_idx and ev_idx go through getIntFromString, so "3.6" becomes 4 and bad input becomes
        // 0; nothing happens unless the context is MainActivity.
        Logger.i(TAG, "Call tvshopping = " + pos + ", " + li_idx + ", " + ev_idx);
        Logger.i(TAG, "Call tvshopping mClassName 1 " + mClassName);

        try {

            // UI work is posted because bridge calls arrive off the UI thread.
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).runOnUiThread (new Runnable ( ) {
                    @Override
                    public void run() {
                        ((MainActivity) mContext).goTvMenu (getIntFromString (li_idx), getIntFromString (ev_idx));
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
        }

    }

    /**
     * 스와이프 제어
     *
     * @param no "0" 이면 스와이프 제어
     */
    @JavascriptInterface
    public void callAndroid(String no) {

        // Swipe requests from the two sub screens named by mClassName are ignored; "0" turns
        // control on and any other value turns it off.
        if ("SubActivity".equals (mClassName) || "SubNewActivity".equals (mClassName)) {
            return;
        }

        if (mJavaScriptListener != null)
            mJavaScriptListener.controlSwipe (no.equals ("0"));
    }

    @JavascriptInterface
    public int KAKAOPayCheck() {
        Logger.i(TAG, "KAKAOPayCheck()");
        PackageInfo pi = null;
        // The installed versionName, with its dots removed, is compared as an integer with 466:
        // "9.7.1" gives 971 and then 1, while "4.6.5" gives 465 and then -1; any failure,
        // including a missing package or a non-numeric name, gives 0.
        int isOverApp = 1; // -1:업그래이드 필요, 0:미설치, 1:카카오페이 설치 및 최신버전
        int ver = 466;
        try {
            pi = mContext.getPackageManager().getPackageInfo("com.kakao.talk", 16384);
            int versionCode = Integer.parseInt(pi.versionName.replace(".",""));
            if(versionCode < ver){
                isOverApp = -1;
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
            isOverApp = 0;
        }
        return isOverApp;
    }

    @JavascriptInterface
    public int hasKakaoApp() {
        // Returns 1 when the package manager finds the package, and 0 when the lookup throws (as
        // when it is not installed) or returns null.
        Logger.i(TAG, "hasKakaoApp()");
        PackageInfo pi = null;
        try {
            pi = mContext.getPackageManager().getPackageInfo("com.kakao.talk", 16384);
            if (pi == null) {
                return 0;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
            return 0;
        }
        return 1;
    }

    @JavascriptInterface
    public void moveToMediaPan(String CtlgTabNo) {
        Logger.d(TAG, "moveToMediaPan() tab = " + CtlgTabNo);
        // Passes 4 and the tab number unchanged to EventUtil.goHome.
        EventUtil.goHome(mContext, 4, CtlgTabNo);
    }

    @JavascriptInterface
    public void logEvent(String name, String param) {
        Logger.d(TAG, ("logEvent : " + name));
    }

    //앤드로이드 ADID 가져오는 소스
    public void setGoogleADID() {
        // The advertising ID lookup blocks, so it runs on a new thread; on failure the ANDROID_ID
        // is stored in CommonApplication.gId instead, and gaid stays null.
        new Thread (new Runnable ( ) {
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo (mContext);
                    gaid = idInfo.getId ( );
                    isLAT = idInfo.isLimitAdTrackingEnabled ( );
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage ( ));
                    CommonApplication.gId = Settings.Secure.getString (mContext.getContentResolver ( ), Settings.Secure.ANDROID_ID);
                }
            }
        }).start ( );
    }

    /**
     * Parses as a float, then rounds: "2" gives 2, "2.5" gives 3, "-2.5" gives -2; null, empty or
     * unparsable text gives 0.
     */
    public int getIntFromString(String value) {
        int val = 0;
        try {
            if (TextUtils.isEmpty (value)) {
                return val;
            }
            val = Math.round (Float.parseFloat (value));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
        }
        return val;
    }

    public void setReferralSources(Activity activity) {
        // Records the calling package, which the platform leaves null unless the activity was
        // started for a result, and the launch intent's data URI when one is present.
        CommonApplication.referralSource = activity.getCallingPackage ( );
        Intent intent = activity.getIntent ( );
        if (intent != null) {
            Uri referralUrl = intent.getData ( );
            if (referralUrl != null) {
                CommonApplication.referralUrl = referralUrl.toString ( );
            }
        }
    }
    @JavascriptInterface
    public String getReferralSource() {
        Logger.d(TAG, "Call getReferralSource = " + CommonApplication.referralSource);
        return CommonApplication.referralSource;
    }

    public void setReferral(String referral) {
        CommonApplication.referral = referral;
    }

    @JavascriptInterface
    public void isLeftTimer(String no) {
        Logger.d(TAG, "JavascriptInterface>> isLeftTimer(" + no + ")");
        // Passes true only when the page sent "0".
        if (mJavaScriptListener != null) mJavaScriptListener.isLeftTimer (no.equals ("0"));
    }
}
