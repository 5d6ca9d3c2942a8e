/*
 * Shows a translucent, dimmed dialog that hosts a web view and lets the page drive native
 * behaviour. Depending on the constructor and layoutType, it renders inline HTML against the web
 * server base URL, loads pageUrl with extra query parameters appended, or loads pageUrl directly.
 * The page talks back in two ways: navigations to special hosts or keywords are caught in
 * shouldOverrideUrlLoading (close, buy/gift links, share, video, settings callback), and the
 * "android" JS bridge posts show/hide messages to a main-thread handler that toggles the purchase
 * bar. Closing goes through listener.finish(finishResult) and then clearAndDismiss. While the
 * dialog is between onStart and onStop, it is registered on EventBus so that cart toast events
 * reach showCartToast.
 */
package com.fenretec.common.goodsdetail.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import resources.R;

public class WebviewDialog extends Dialog {

    private final String logTag = this.getClass().getSimpleName();
    private CustomWebView webView;

    private String pageUrl;
    private String goodsId;
    private String htmlData;
    /**
     * 0 selects the purchase-button layout and the inline HTML load; 1 selects the coupon layout
     * and loads pageUrl. Other values load no content view or page.
     */
    private int layoutType = 0;
    /**
     * buyLink and giftLink stay empty until the page sends changeBuyBtnReqUrl, and the click
     * handlers do nothing while their link is empty.
     */
    private String buyLink = "";
    private String giftLink = "";

    WebviewDialogListener listener;
    /**
     * Passed to listener.finish on close. It stays empty unless a parentViewEvalScheme URL sets
     * it, and reload resets it.
     */
    private String finishResult = "";
    /**
     * Built as "<goods_no of buyLink>_<goodsId>" when buy links arrive, and sent as the analytics
     * label on button clicks.
     */
    private String gaLabel = "";
    /**
     * True only for the extraParams constructor; it makes initViews load pageUrl plus the built
     * query instead of the HTML or layout-based load.
     */
    boolean useUrlParams = false;
    private LinearLayout buyButtonLayout;
    private LinearLayout giftButtonLayout;
    private ConstraintLayout buttonParentLayout;
    private LottieAnimationView giftTooltipAnimation;
    private LottieAnimationView giftButtonAnimation;
    private HashMap<String, String> extraParams;
    /**
     * When non-empty, the back key runs this script in the page instead of closing the dialog.
     */
    private String backBtnFunction = "";
    /**
     * Ensures the tooltip animation is scheduled at most once per dialog instance; reload does not
     * reset it.
     */
    private boolean giftTooltipShown = false;
    /**
     * Created only when layoutType is 0, so for other layouts JsBridge receives null and ignores
     * toggle calls.
     */
    private Handler messageHandler;
    private ViewGroup cartToastView;
    /**
     * Created on first toast and kept so a later toast can remove the pending hideToastTask before
     * posting a new one.
     */
    private Handler toastHandler;

    private final Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if(cartToastView != null) {
                cartToastView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Starts the order flow for buyLink, hides the gift tooltip if it is still showing, sends a
     * log event and an analytics request carrying gaLabel.
     */
    private void onBuyClick(View v) {
        if (!TextUtils.isEmpty(buyLink)) {
            if (giftTooltipAnimation != null && giftTooltipAnimation.getVisibility() == View.VISIBLE) {
                giftTooltipAnimation.setVisibility(View.GONE); // 풍선도움말 안보이게
            }
            EventUtil.runGDBaroOrder(context, buyLink);
            WiseLog.send(WiseLog.GoodDetail_Buy_Btn);
            WebManager.sharedManager().addGAMediaRequest("\uc21c\uc774\ubca4\ud2b8", "\ubb36\uc74c\uc0c1\uc138_\ub808\uc774\uc5b4_\ud558\ub2e8", "\uad6c\ub9e4\ud558\uae30_\ud074\ub9ad", "", gaLabel, "", "");
        }

    }

    /**
     * Same flow as onBuyClick but uses giftLink and the gift log event.
     */
    private void onGiftClick(View v) {
        if (!TextUtils.isEmpty(giftLink)) {
            if (giftTooltipAnimation != null && giftTooltipAnimation.getVisibility() == View.VISIBLE) {
                giftTooltipAnimation.setVisibility(View.GONE); // 풍선도움말 안보이게
            }
            EventUtil.runGDBaroOrder(context, giftLink);
            WiseLog.send(WiseLog.GoodDetail_Gift_Btn);
            WebManager.sharedManager().addGAMediaRequest("\uc21c\uc774\ubca4\ud2b8", "\uc0c1\ud488\uc0c1\uc138_\ud558\ub2e8", "\uc120\ubb3c\ud558\uae30\ubc84\ud2bc_\ud074\ub9ad", "", gaLabel, "", "");
        }

    }

    /**
     * Reads the current system UI flags and ORs bits into them, so flags set earlier (such as the
     * light status bar from changeStatusColor) are kept. It then adds the light navigation bar bit
     * on API 26+ or clears it below, and paints the navigation bar white.
     */
    protected void applyNavigationBarStyle() {
        Window window = getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= 0x80000000;

        if (Build.VERSION.SDK_INT >= 26) {
            flags |= 0x00000010; // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags &= ~0x00000010;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setNavigationBarColor(Color.parseColor("#FFFFFF"));
    }

    public interface WebviewDialogListener {
        void onPageFinished();
        void finish(String result);
    }
    /**
     * Inline-HTML mode: htmlData is rendered with loadDataWithBaseURL when layoutType is 0, and
     * back-key handling comes from backBtnFunction.
     */
    public WebviewDialog(Context context, String pageUrl, String goodsId, String backBtnFunction, String htmlData, WebviewDialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.htmlData = htmlData;
        this.pageUrl = pageUrl;
        this.goodsId = goodsId;
        this.setCancelable(true);
        this.useUrlParams = false;
        this.listener = listener;
        this.backBtnFunction = backBtnFunction;
    }

    /**
     * layoutType must be set before onCreate, which reads it to pick the content view.
     */
    public WebviewDialog(Context context, String pageUrl, String goodsId, String backBtnFunction, String htmlData, WebviewDialogListener listener, int layoutType) {
        this(context, pageUrl, goodsId, backBtnFunction, htmlData, listener);
        this.layoutType = layoutType;
    }

    /**
     * URL-parameter mode: extraParams become the query string, and its "backBtnFnc" entry (null
     * when absent, treated as empty by onBackPressed) becomes the back-key script.
     */
    public WebviewDialog(Context context, String pageUrl, String goodsId, HashMap<String, String> extraParams, WebviewDialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.pageUrl = pageUrl;
        this.goodsId = goodsId;
        this.extraParams = extraParams;
        this.setCancelable(true);
        this.useUrlParams = true;
        this.listener = listener;
        this.backBtnFunction = extraParams != null ? extraParams.get("backBtnFnc") : "";
    }

    /**
     * Reuses an already created dialog with new content: state is replaced, finishResult is
     * cleared and initViews runs again on the existing content view. setContentView is not called
     * again, so the layout chosen in onCreate stays. useUrlParams is forced to false.
     */
    public void reload(Context context, String pageUrl, String goodsId, String backBtnFunction, String htmlData, WebviewDialogListener listener) {
        this.context = context;
        this.htmlData = htmlData;
        this.pageUrl = pageUrl;
        this.goodsId = goodsId;
        this.setCancelable(true);
        this.useUrlParams = false;
        this.listener = listener;
        this.backBtnFunction = backBtnFunction;
        this.finishResult = "";
        initViews();
    }

    public void reload(Context context, String pageUrl, String goodsId, String backBtnFunction, String htmlData, WebviewDialogListener listener, int layoutType) {
        // Set before delegating so the initViews call inside reload sees the new type; only the
        // initViews branch changes, not the content layout.
        this.layoutType = layoutType;
        reload(context, pageUrl, goodsId, backBtnFunction, htmlData, listener);
    }

    /**
     * Assigned by every constructor and by reload; used for navigation, preferences, resources and
     * dialogs.
     */
    private Context context;

    /**
     * Joins entries as key=value with "&", in HashMap iteration order, appending keys and values
     * as given without encoding. For example, {a=1, b=2} may become "a=1&b=2", and an empty map
     * gives "".
     */
    private String buildQuery(HashMap<String, String> params) {
        StringBuilder encodedQuery = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (i != 0) {
                encodedQuery.append("&");
            }

            encodedQuery.append(entry.getKey()).append("=").append(entry.getValue());
            i++;
        }
        return encodedQuery.toString();
    }

    /**
     * Case-insensitive match of the exact host or any subdomain: "Shop.Example" and
     * "m.shop.example" match, while "myshop.example" does not, because the suffix check needs the
     * leading dot.
     */
    private boolean isShopHost(String host) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals("shop.example") || lowerHost.endsWith(".shop.example");
    }

    /**
     * Never returns null: a null object, a missing or JSON-null key, or any exception (logged)
     * yields "". Non-string values are returned in their string form by getString.
     */
    private String getJsonString(JSONObject jObj, String key) {

        String result = "";

        try {
            if (jObj != null) {
                if (!jObj.isNull(key)) {
                    result = jObj.getString(key);
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        return result;
    }

    /**
     * Binds views and web clients, then starts the load. The purchase bar and its buttons start
     * hidden and are revealed later by changeBuyBtnReqUrl or the JS bridge.
     */
    private void initViews() {
        if (layoutType == 0) {
            buttonParentLayout = findViewById(R.id.btnParent);
            if (buttonParentLayout != null) {
                buttonParentLayout.setVisibility(View.GONE); // 구매 버튼 layout 을 안보이게
            }
            buyButtonLayout = findViewById(R.id.llBuyLBtn);
            giftButtonLayout = findViewById(R.id.llGiftBtn);
            giftTooltipAnimation = findViewById(R.id.giftTooltipLottie);
            giftButtonAnimation = findViewById(R.id.giftBtnLottie);
            if (giftTooltipAnimation != null) {
                try {
                    // Caching is turned off, so the tooltip composition is fetched from the remote
                    // URL on each initViews. Load failures are only logged through the listener,
                    // while exceptions during setup hide the tooltip.
                    giftTooltipAnimation.setCacheComposition(false);
                    giftTooltipAnimation.setFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                            Logger.e(logTag,"giftTooltipLottie setting error");
                        }
                    });
                    giftTooltipAnimation.setAnimationFromUrl(CommonApplication.getGlobalApplicationContext().giftTootipJsonUrl);
                } catch (Exception e) {
                    Logger.i(logTag, e.toString());
                    giftTooltipAnimation.setVisibility(View.GONE);
                }
            }
            if (buyButtonLayout != null) {
                buyButtonLayout.setVisibility(View.GONE); // 구매하기 버튼을 안보이게
                buyButtonLayout.setOnClickListener(v -> onBuyClick(v));
            }

            if (giftButtonLayout != null) {
                giftButtonLayout.setVisibility(View.GONE); // 선물하기 버튼을 안보이게
                giftButtonLayout.setOnClickListener(v -> onGiftClick(v));
            }
            // JavascriptInterface methods are not called on the main thread, so the bridge posts
            // messages here to touch views on the UI thread. what 1 shows the bar, 2 hides it, and
            // other values are ignored.
            messageHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        switch (msg.what) {
                            case 1:
                                buttonParentLayout.setVisibility(View.VISIBLE); // 구매버튼 layout 보이게
                                break;
                            case 2:
                                buttonParentLayout.setVisibility(View.GONE); // 구매버튼 layout 안보이게
                                break;
                        }
                    }
                }
            };
        }

        webView = findViewById(R.id.webview);
        if (webView == null) {
            return;
        }
        // Kept INVISIBLE (still laid out) until onPageFinished, so nothing shows before the first
        // page finishes.
        webView.setVisibility(View.INVISIBLE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Exposes the bridge to page scripts as the global "android", so a page calls
        // android.buyBtnToggle("show").
        webView.addJavascriptInterface(new JsBridge(messageHandler), "android"); // for JS
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new CustomWebChromeClient(context, null, null, webView) {

            // Replaces the default alert with a non-cancelable native dialog whose OK confirms the
            // JS result. Returning true tells the WebView the alert is handled here.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                try {
                    new AlertDialog.Builder(view.getContext())
                            .setMessage(message)
                            .setPositiveButton(view.getContext().getString(R.string.popup_ok01), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        result.confirm();
                                    } catch (Exception e) {
                                        Logger.e(logTag, e.getMessage());
                                    }
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                }
                return true;
            }

            // Keeps the default behaviour but swallows exceptions, returning false in that case.
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                boolean retVal = false;
                try {
                    retVal = super.onJsBeforeUnload(view, url, message, result);
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                }
                return retVal;
            }

            // OK confirms and Cancel cancels the JS result. The dialog cannot be dismissed
            // otherwise, so the page gets one of the two answers once a button is pressed.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                try {
                    new AlertDialog.Builder(view.getContext())
                            .setMessage(message)
                            .setPositiveButton(view.getContext().getString(R.string.popup_ok01), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                            .setNegativeButton(view.getContext().getString(R.string.popup_cancel01), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                }
                return true;
            }
        });

        webView.setWebViewClient(new CustomWebViewClient() {

            // Runs for each page that finishes loading in this web view: it reveals the view and
            // notifies the listener.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onPageFinished();
                }
                // rendering done
            }

            // Load errors are only logged; the dialog stays open.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.i("WebviewDialog", "onWebReceivedError() failingUrl = " + failingUrl);


            }

            // Checks run in order and the first match wins; handled cases return true so the
            // WebView does not navigate, and anything unmatched falls through to
            // CustomWebViewClient. Host checks compare exactly, while callvideoplayer,
            // parentViewEvalScheme and getVodSetting match anywhere in the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean retVal = false;
                Uri mUri = Uri.parse(url);
                if (mUri != null) {
                    if (mUri.getScheme().contains("http") && isShopHost(mUri.getHost()) && !url.equalsIgnoreCase(pageUrl)) { // 동일도메인이면
                        EventUtil.openUrl(context, url);
                        retVal = true;
                    } else if (mUri.getHost() != null && mUri.getHost().equals("closePopup")) {
                        String today = mUri.getQueryParameter(AppConfig.NOT_TODAY);
                        if (!TextUtils.isEmpty(today) && today.toUpperCase(Locale.ROOT).equals("Y")) { // 다시 보지 않기 설정

                            String couponNo = mUri.getQueryParameter(AppConfig.COUPONNO);

                            if (!TextUtils.isEmpty(couponNo)) {
                                AppPreferences.getInstance(context).setPopupPref(couponNo, MainUtil.getCurrentDate());
                            }

                        }
                        if (listener != null) {
                            listener.finish(finishResult);
                        }
                        clearAndDismiss();
                        retVal = true;
                    } else if (mUri.getHost() != null && mUri.getHost().equals("changeBuyBtnReqUrl")) {
                        buyLink = mUri.getQueryParameter("btnLinkUrl");
                        giftLink = mUri.getQueryParameter("giftBtnLinkUrl");
                        if (!TextUtils.isEmpty(buyLink)) {
                            buttonParentLayout.setVisibility(View.VISIBLE);
                            buyButtonLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(giftLink)) {
                                giftButtonLayout.setVisibility(View.VISIBLE);
                                // The tooltip is set INVISIBLE first, made visible and played 300
                                // ms later, and the gift button animation follows 300 ms after
                                // that, about 600 ms in total. When the tooltip animation ends it
                                // is set GONE.
                                if (!giftTooltipShown) {
                                    giftTooltipAnimation.setVisibility(View.INVISIBLE);
                                }
                                giftButtonAnimation.setVisibility(View.VISIBLE);

                                if (!giftTooltipShown && giftTooltipAnimation.getVisibility() != View.GONE) {
                                    giftTooltipShown = true;
                                    giftTooltipAnimation.postDelayed(() -> {
                                        giftTooltipAnimation.setVisibility(View.VISIBLE);
                                        giftTooltipAnimation.playAnimation();
                                        giftButtonAnimation.postDelayed(() ->
                                        {
                                            giftButtonAnimation.playAnimation();
                                        }, 300);
                                    }, 300);

                                    giftTooltipAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(@NonNull Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(@NonNull Animator animation) {
                                            giftTooltipAnimation.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(@NonNull Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(@NonNull Animator animation) {

                                        }
                                    });

                                }
                            } else {
                                giftButtonLayout.setVisibility(View.GONE);
                                giftTooltipAnimation.setVisibility(View.GONE);
                                giftButtonAnimation.setVisibility(View.GONE);
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) buyButtonLayout.getLayoutParams();
                                layoutParams.setMarginStart(ScreenUtil.getDipToPixel(16.0f));
                                buyButtonLayout.setLayoutParams(layoutParams); // marginStart 값을 변경한 후 레이아웃 파라미터 설정
                            }
                            // Example: buyLink "...?goods_no=123" with goodsId "G9" gives
                            // "123_G9"; without goods_no, Java string concatenation yields
                            // "null_G9".
                            gaLabel = Uri.parse(buyLink).getQueryParameter("goods_no") + "_" + goodsId;
                        }
                        retVal = true;

                    } else if (url != null && url.contains("callvideoplayer")) {
                        try {
                            String videoUrl = mUri.getQueryParameter("url");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                        } catch (Exception e) {

                        }
                        retVal = true;
                    } else if (url.contains("parentViewEvalScheme")) {
                        try {
                            String decodeUrl = URLDecoder.decode(url, "utf-8");
                            finishResult = decodeUrl.substring(decodeUrl.lastIndexOf("func=") + 5);
                            if (listener != null) {
                                listener.finish(finishResult);
                            }
                            clearAndDismiss();
                        } catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                        retVal = true;
                    } else if (mUri.getHost() != null && mUri.getHost().equals("snsShare")) {
                        Logger.d(logTag, "snsShare mUri " + mUri);
                        String title = "";
                        String snsUrl = "";
                        String imgUrl = "";
                        try {
                            JSONObject jBody = new JSONObject(mUri.getQuery());
                            title = getJsonString(jBody, "title");
                            snsUrl = getJsonString(jBody, "url");
                            imgUrl = getJsonString(jBody, "image");
                            Logger.d(logTag, "snsUrl = " + snsUrl);

                            if (!TextUtils.isEmpty(getJsonString(jBody, "templateId"))) {
                                String subTitle = getJsonString(jBody, "subTitle");
                                String imageCount = getJsonString(jBody, "imgCount");
                                String linkUrl = getJsonString(jBody, "linkUrl");
                                String applinkUrl = getJsonString(jBody, "ApplinkUrl");
                                String img1 = getJsonString(jBody, "img1");
                                String img2 = getJsonString(jBody, "img2");
                                String img3 = getJsonString(jBody, "img3");
                            }

                        } catch (JSONException e) {
                            Logger.e(logTag, e.getMessage());
                        } catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                        EventUtil.shareText(context, title, snsUrl, imgUrl);
                        retVal = true;
                    } else if ("snsShareFriend".equals(mUri.getHost())) {
                        Logger.d(logTag, "snsShare mUri " + mUri);
                        String title = "";
                        String snsUrl = "";
                        String imgUrl = "";
                        try {
                            JSONObject jBody = new JSONObject(mUri.getQuery());
                            title = getJsonString(jBody, "title");
                            snsUrl = getJsonString(jBody, "url");
                            imgUrl = getJsonString(jBody, "image");
                            Logger.d(logTag, "snsUrl = " + snsUrl);

                            if (!TextUtils.isEmpty(getJsonString(jBody, "templateId"))) {
                                String subTitle = getJsonString(jBody, "subTitle");
                                String imageCount = getJsonString(jBody, "imgCount");
                                String linkUrl = getJsonString(jBody, "linkUrl");
                                String applinkUrl = getJsonString(jBody, "ApplinkUrl");
                                String img1 = getJsonString(jBody, "img1");
                                String img2 = getJsonString(jBody, "img2");
                                String img3 = getJsonString(jBody, "img3");
                            }

                        } catch (JSONException e) {
                            Logger.e(logTag, e.getMessage());
                        } catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                        EventUtil.shareText(context, title, snsUrl, imgUrl);
                        retVal = true;
                    } else if (url.contains("getVodSetting")) {
                        String callback = mUri.getQueryParameter("script");
                        if (!TextUtils.isEmpty(callback)) {
                            String js = String.format("javascript:%s(\"%s\",\"%s\")", callback, AppPreferences.getInstance(view.getContext()).checkNetWorkState(true), AppPreferences.getInstance(view.getContext()).checkNetWorkState(false));
                            view.evaluateJavascript(js, null);
                        }
                        retVal = true;
                    }
                }

                return retVal || super.shouldOverrideUrlLoading(view, url);
            }
        });

        if (useUrlParams) {
            String url;
            if (pageUrl.contains("?")) {
                url = pageUrl + "&" + buildQuery(extraParams);
            } else {
                url = pageUrl + "?" + buildQuery(extraParams);
            }
            webView.loadUrl(url);
        } else {
            AppPreferences pref = AppPreferences.getInstance(context);
            pref.get_control_Server();

            // Base URL for the inline HTML, so relative links and resources in htmlData resolve
            // against the web server.
            String siteDomain = WebUrlHelper.getWebServerUrl()+"/";

            if (layoutType == 0) {
                webView.loadDataWithBaseURL(siteDomain, htmlData, "text/html", "UTF-8", null);
            } else if (layoutType == 1) {
                webView.loadUrl(pageUrl);
            }
        }
    }

    /**
     * Holds only the handler, not the dialog, and reaches the UI solely through messages. Only the
     * exact, case-sensitive strings "show" and "hide" have an effect.
     */
    public static class JsBridge {
        private final Handler mJsHandler;

        public JsBridge(Handler mJsHandler) {
            this.mJsHandler = mJsHandler;
        }

        @JavascriptInterface
        public void buyBtnToggle(String data) {
            if (data.equals("show")) {
                if (mJsHandler != null) {
                    mJsHandler.sendEmptyMessage(1);
                }
            } else if (data.equals("hide")) {
                if (mJsHandler != null) {
                    mJsHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Returns the "backBtnFnc" query parameter of a URI string, or "" when the string is empty or
     * the parameter is missing.
     */
    private String getBackBtnFunction(String uri) {
        if (TextUtils.isEmpty(uri)) return "";
        Uri dataUri = Uri.parse(uri);
        String func = dataUri.getQueryParameter("backBtnFnc");
        return func != null ? func : "";
    }

    /**
     * Fills the cart toast from query parameters, falling back to default text, a default
     * background and white text. It cancels any pending hide, slides the toast in after 200 ms and
     * hides it after "duration" ms (3000 by default), counted from this call. For example,
     * duration=1000 leaves it visible for about 800 ms. An unparsable color makes parseColor
     * throw, which is logged.
     */
    protected void showCartToast(Uri uri) {
        if(uri == null) return;
        try{
            String msg = uri.getQueryParameter("layerTxt");
            String linkText = uri.getQueryParameter("btnTxt");
            String linkUrl = uri.getQueryParameter("linkUrl");
            String bgColor = uri.getQueryParameter("bgColor");
            String txtColor = uri.getQueryParameter("txtColor");
            String slideTime = uri.getQueryParameter("duration");
            String gaArea = uri.getQueryParameter("gaStr");

            cartToastView = findViewById(R.id.cartToast);
            ConstraintLayout toastView = cartToastView.findViewById(R.id.floatToastView);
            TextView toastMsg = cartToastView.findViewById(R.id.toastMsg);
            TextView toastLink = cartToastView.findViewById(R.id.toastLink);

            toastMsg.setText(TextUtils.isEmpty(msg)?"장바구니에 담겼습니다.":msg);
            toastLink.setText(TextUtils.isEmpty(linkText)?"바로가기":linkText);

            GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_cart_toast);
            background.setColor(Color.parseColor(TextUtils.isEmpty(bgColor)?"#E66A46D3":bgColor));
            toastView.setBackground(background);

            toastMsg.setTextColor(Color.parseColor(!TextUtils.isEmpty(txtColor)?txtColor:"#ffffff"));
            toastLink.setTextColor(Color.parseColor(TextUtils.isEmpty(txtColor)?"#ffffff":txtColor));

            toastLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(linkUrl)){
                        EventUtil.openUrl(context, linkUrl);
                    }

                    if (!TextUtils.isEmpty(gaArea)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaArea);
                    }
                }
            });

            if (toastHandler == null) {
                toastHandler = new Handler();
            }

            // Without this, a previous toast's hide timer could hide the new toast early.
            toastHandler.removeCallbacks(hideToastTask);


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cartToastView.setVisibility(View.VISIBLE);
                    cartToastView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.cart_toast_move_in));
                }
            },200);

            int duration = 3000;
            // Only plain digit strings are used: "1500" gives 1500, while "1.5" or "-1" keep 3000.
            if (!TextUtils.isEmpty(slideTime) && TextUtils.isDigitsOnly(slideTime)) {
                duration = Integer.parseInt(slideTime);
            }

            toastHandler.postDelayed(hideToastTask, duration);

        }catch (Exception e){
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * Replaces the page with about:blank before dismissing, so the current page stops displaying
     * and running in the reused web view.
     */
    void clearAndDismiss() {
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
        this.dismiss();
    }

    /**
     * true makes the status bar transparent and sets the window background to status_bg. false, on
     * API 23+, sets the light status bar flag (replacing all other UI flags) with top_bar_color;
     * older versions use top_bar_color_red.
     */
    public void changeStatusColor(boolean changetrans) {
        try {
            Window window = getWindow();
            synchronized (window) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (changetrans) {
                    window.setStatusBarColor(ContextCompat.getColor(context, android.R.color.transparent));
                    window.setBackgroundDrawableResource(R.drawable.status_bg);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        window.setStatusBarColor(ContextCompat.getColor(context, R.color.top_bar_color));
                    } else {
                        window.setStatusBarColor(ContextCompat.getColor(context, R.color.top_bar_color_red));
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * When the page supplied a back script, the dialog stays open and closes only through one of
     * the handled URLs. Otherwise it reports finishResult and closes.
     */
    @Override
    public void onBackPressed() {

        if(!TextUtils.isEmpty(backBtnFunction) && webView != null){
            WebScriptUtil.callScript(webView, backBtnFunction);
            return;
        }

        if (listener != null) {
            listener.finish(finishResult);
        }
        clearAndDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("WebviewDialog", "onCreate()" );
        // Replaces the window attributes wholesale with a 0.6 dim behind the dialog.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.6f;
        getWindow().setAttributes(lpWindow);
        // Order matters: changeStatusColor replaces all UI flags, and applyNavigationBarStyle then
        // reads and extends them. Reversing the two would drop the navigation bar flags.
        changeStatusColor(false);
        applyNavigationBarStyle();
        if (layoutType == 0) {
            setContentView(R.layout.layout_detailview_webviewdialog);
        } else if (layoutType == 1) {
            setContentView(R.layout.layout_detailview_webviewdialog_coupon);
        }
        initViews();
    }

    /**
     * EventBus delivers posted DataEvents here by method name; only cart toast events are acted
     * on.
     */
    public void onEvent(DataEvent event){
        if (event.type == DataEvent.Type.TYPE_CART_TOAST_DIALOG) {
            showCartToast(event.uri);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because EventBus rejects registering the same subscriber twice; onStop mirrors
        // this with a guarded unregister.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
