/*
 * Shows a web page in a fragment whose web frame takes a computed share of the screen height, and
 * closes it when the empty area or the handle is tapped. setData must be called before the view is
 * created, because onCreateView loads the stored url. WebView events arrive through the
 * WebEventListener callbacks. Page starts and URL overrides run handleUrl3, which hands
 * same-domain links to EventUtil.openUrl and usually closes the popup. Page ends replay scripts
 * queued by callScript and toggle the error view. Every close path goes through closePopup, which
 * calls the FinishListener if one was given and otherwise runs a script in the page.
 */
package com.fenretec.common.goodsdetail;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.main.popup.PopupTabListener;
import com.fenretec.common.main.view.common.common_error_tap;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;

import de.greenrobot.event.EventBus;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaroOrderFragment extends Fragment implements WebEventListener, View.OnClickListener , PopupTabListener {
    private final String logTag = this.getClass().getSimpleName();
    private  CustomWebView webView; // 網頁
    private String url;
    private ProgressImage progressImage;
    private RelativeLayout progressContainer;
    /**
     * False from each page start until its page end; while false, callScript queues commands in
     * pendingScripts instead of evaluating them.
     */
    private boolean pageLoaded;
    /**
     * Created in onCreate as a CopyOnWriteArrayList, so iterating it while callScript appends does
     * not throw; before onCreate it is null and queued commands are dropped.
     */
    private List<String> pendingScripts;
    private View handleDimmView;
    private View handleImageDimmView;
    /**
     * Created only on the first page end that finds queued scripts and never reset, so later page
     * ends do not schedule another flush.
     */
    private volatile Handler handler;
    /**
     * Set by onWebReceivedError and cleared at each page start; onWebPageEnded reads it to show or
     * hide the error container.
     */
    private boolean hasError = false;

    private LinearLayout emptyArea;
    private LinearLayout animContainer;
    private RelativeLayout handleLayout;
    private ConstraintLayout webviewFrame;

    private LinearLayout errorContainer;
    private common_error_tap errorTap;

    private View anchorView;
    /**
     * Set through setData; when it is null, closePopup falls back to calling
     * hideOnepassPlusLayer() in the page.
     */
    FinishListener listener;
    private View topWeightView;

    /**
     * Back presses, handle and empty-area taps, page close requests and handled links all end
     * here; any exception from the listener or the script call is logged and swallowed.
     */
    private void closePopup() {
        try {
            if (listener != null) {
                listener.finish();
            } else {
                callScript("hideOnepassPlusLayer()");
            }
        } catch (Exception e) {
            Logger.i(logTag, e.toString());
        }
    }

    /**
     * Any value other than the two recognised strings leaves both dim views as they are; both
     * views must already have been found in onCreateView.
     */
    private void applyDimm(String dimm) {
        if ("dimmOn".equals(dimm)) {
            handleDimmView.setVisibility(View.VISIBLE);
            handleImageDimmView.setVisibility(View.VISIBLE);
        } else if ("dimmOff".equals(dimm)) {
            handleDimmView.setVisibility(View.GONE);
            handleImageDimmView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives messages posted by the CustomWebViewClient built in setupWebView. Only what 100007
     * is acted on: its object and the WebView go to BiometricForSimpleOrder, and any non-null dim
     * value it then reports is applied.
     */
    public class WebMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Logger.d(logTag, "handleMessage() what = " + msg.what);
            switch (msg.what) {
                case 100007:
                    BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, webView);

                    if(BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                        applyDimm(BiometricForSimpleOrder.sharedManager().isDimmSCheme());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final WebMessageHandler messageHandler = new WebMessageHandler();

    /**
     * Returns true when the URL was taken away from this WebView. For example, a same-domain page
     * that is not an in-page path is opened through EventUtil.openUrl; this WebView then reloads
     * the url from setData and the popup closes. URLs that lack the domain or have no path return
     * false. Exceptions are logged and also give false.
     */
    private boolean handleUrl3(WebView view, String url) {
        // URLs with this scheme prefix are never handled here and stay with the WebView.
        if (url.startsWith("lotteunityapp")) return false;

        try {
            Uri uri = Uri.parse(url);
            if (url.contains(WebUrlHelper.getDomain()) && uri.getPath() != null) {
                if (EventUtil.isInPageUrl(uri.getPath())) {
                    Logger.d(logTag, "Load in this page!" + url);
                    return false;
                }

                // 회원 인증 처리
                if (uri.getPath().equals("/member/memberAuthProc.lotte")) {
                    // Fixed query parameters are appended after a '?'; the auth page opens
                    // elsewhere and the popup closes without reloading this WebView.
                    String authUrl = url + "?cert_req_type=integrate&hidAuthFlag=E&ret=/main/viewMain.lotte&cur_url=/main/viewMain.lotte";
                    EventUtil.openUrl(view.getContext(), authUrl, false);

                    dismissPopup();

                    return true;
                }

                EventUtil.openUrl(view.getContext(), url, false);

                // For these two paths the link opens elsewhere while the popup stays open and
                // keeps its current page.
                if(!url.contains("/order/searchOrderSheetList.lotte") && !url.contains("/goods/giftGuidePop.lotte")) {
                    loadUrl(this.url);
                    dismissPopup();
                }

                return true;
            }

        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        return false;
    }

    @SuppressLint("NewApi")
    private void setupWebView() {
        // Set WebViewClient and WebChromeClient
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The fragment receives page events, and messageHandler lets the client post messages back
        // to WebMessageHandler.
        webView.setWebViewClient(new CustomWebViewClient(this, null, messageHandler));
        webView.setWebChromeClient(new CustomWebChromeClient(this));

        // Set JavascriptInterface
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.addJavascriptInterface(new JavaScriptBridge(getContext()), "android");
            // WEBVIEW->SDK BRIDGE JAVASCRIPT 용 CLASS
            webView.addJavascriptInterface(new AnalyticsJsInterface(getContext()), "AnalyticsWebInterface");
        } else {
            webView.addJavascriptInterface(new JavaScriptBridge(getActivity()), "android");
            // WEBVIEW->SDK BRIDGE JAVASCRIPT 용 CLASS
            webView.addJavascriptInterface(new AnalyticsJsInterface(getActivity()), "AnalyticsWebInterface");
        }
    }

    private void dismissPopup() {
        closePopup();
    }

    /*
    *
    * public method
    *
    * */

    /**
     * call js method
     * @param command
     */
    public void callScript(String command) {
        // Until a page end sets pageLoaded, commands are queued in order for onWebPageEnded to
        // replay. After that they are evaluated at once with no result callback, and dropped if
        // the WebView is gone after onDetach.
        if (!pageLoaded) {
            if (pendingScripts != null) {
                pendingScripts.add(command);
            }
        } else {
            if (webView != null) {
                webView.evaluateJavascript(command, null);
            }
        }
    }

    /**
     * get webview url
     */
    public String getWebViewUrl() {
        // Returns an empty string when there is no WebView; when there is one, WebView.getUrl may
        // still return null.
        String url = "";

        if (webView != null) {
            url = webView.getUrl();
        }

        return url;
    }

    /**
     * load webview url
     *
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * modify webview height
     */
    public void modifyWebviewHeight() {
        // Returns early before the view exists or while the fragment has no activity.
        if (emptyArea == null || getActivity() == null || getActivity().getResources() == null) {
            return;
        }

        // Fallback for when the weighted frame measured 10 px or less: the top spacer is hidden
        // and the frame gets a fixed 571 dp height, and a Crashlytics key records that this ran.
        if(webviewFrame.getHeight() <= 10){
            FirebaseCrashlytics.getInstance().setCustomKey("baroorder_height", "not weight");

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    0.1f
            );
            topWeightView.setLayoutParams(param);
            topWeightView.requestLayout();
            topWeightView.setVisibility(View.GONE);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getDipToPixel(571.0f)
            );

            webviewFrame.setLayoutParams(param2);
            webviewFrame.requestLayout();
        }

        // Dims are cleared every time this runs, which is after each page end and each
        // configuration change.
        applyDimm("dimmOff");
    }

    /*
     *
     * Interface
     *
     * */

    @Override
    public void moveTabPositionFrom(String tabName, String url) {
        // tabName and url are not used; only a local "BR_MAIN" broadcast with a fixed extra is
        // sent, and getActivity() must be non-null here.
        Intent intent = new Intent("BR_MAIN");
        intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /*
     *
     * WebEventListener override
     *
     * */
    @Override
    public void onWebPageClose() {
        closePopup();
    }

    //メインWebView画面の読み込みSTART
    @Override
    public void onWebPageStarted(WebView view, String url) {
        Logger.d(logTag, "onWebPageStarted() Url = " + url);

        // Both flags are reset so scripts queue until this load finishes and an earlier error does
        // not carry over.
        pageLoaded = false;
        hasError = false;

        // Routing also runs at page start, so a same-domain page that begins loading here is still
        // sent elsewhere; the spinner appears only when the page stays.
        boolean bRet = handleUrl3(view, url);

        Logger.d(logTag, "handleUrl() bRet = " + bRet);

        if (bRet == false) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

//メインWebView画面の読み込みEND
    @Override
    public void onWebPageEnded(WebView view, String url) {
        Logger.d(logTag, "onWebPageEnded() Url = " + url);

        pageLoaded = true;

        // The error view is shown after a failed load and hidden after a successful one;
        // setBaroOrder runs only when the view becomes visible.
        if(errorContainer.getVisibility() != View.VISIBLE && hasError){
            errorContainer.setVisibility(View.VISIBLE);
            errorTap.setBaroOrder();
        }else if(errorContainer.getVisibility() == View.VISIBLE && !hasError){
            errorContainer.setVisibility(View.GONE);
        }

        // about:blank is what onDetach loads, so the method stops before flushing scripts or
        // resizing.
        if (url.equals("about:blank")) {
            return;
        }

        // The flush runs 50 ms later; pageLoaded is true by then, so callScript evaluates each
        // command directly, and clear() then drops them.
        if (handler == null && pendingScripts != null && pendingScripts.size() > 0) {
            handler = new Handler();

            synchronized(handler) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingScripts != null && pendingScripts.size() > 0) {
                            Iterator iterator = pendingScripts.iterator();

                            try {
                                while (iterator.hasNext()) {
                                    String command = (String) iterator.next();
                                    callScript(command);
                                }
                                pendingScripts.clear();
                            } catch (ConcurrentModificationException e) {
                                Logger.i(logTag, e.toString());
                            } catch (Exception e) {
                                Logger.i(logTag, e.toString());
                            }
                        }
                    }
                }, 50);
            }
        }

        try {
            // 높이 조절
            modifyWebviewHeight();
        } catch (Exception e) {
            Logger.i(logTag, e.toString());
        }
    }

    /**
     * Webview - Error
     */
    @Override
    public void onWebReceivedError(String url) {
        hasError = true;
    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Logger.d(logTag, "onWebOverrideUrl url : " + url);

        boolean bRet = false;

        if (TextUtils.isEmpty(url)) {
            return bRet;
        }

        Uri uri = Uri.parse(url);

        if (url.contains("cldDimOpen")) {
            handleLayout.setVisibility(View.GONE);
        } else if (url.contains("cldDimClose")) {
            handleLayout.setVisibility(View.VISIBLE);
        } else if (url.contains("closePopup")) {
            closePopup();
            return true;
        } else {
            if (TextUtils.isEmpty(uri.getHost())) {
                return bRet;
            } else if ("showCartPop".equals(uri.getHost())) {
                DataEvent eventData = new DataEvent(DataEvent.Type.TYPE_CART_TOAST);
                eventData.setResult(uri);

                int[] location = new int[2];
                // location[1] is anchorView's y in window coordinates, and it becomes the cart
                // toast's vertical position.
                anchorView.getLocationInWindow(location);
                eventData.toast_position_y = location[1];

                EventBus.getDefault().post(eventData);
                closePopup();

                return true;
            }
        }

        bRet = handleUrl3(view, url);
        Logger.d(logTag, "handleUrl() bRet = " + bRet);
        return bRet;
    }

    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        // The spinner is hidden once progress reaches 50, before the page has fully loaded.
        if (newProgress >= 50) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebHistoryBack() {
        closePopup();
    }

    /*
     *
     * Override method
     *
     * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Logger.d(logTag, "onDestroy()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is created here, so any callScript before onCreate finds null and drops its
        // command.
        pendingScripts = new CopyOnWriteArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 레이아웃을 inflate 합니다.
        ViewGroup rootView = (ViewGroup)inflater.inflate(ResourceIds.IdGroup.LayoutIds.activity_detail_baro_order_frag, container, false);

        emptyArea = rootView.findViewById(ResourceIds.IdGroup.DetailIds.empty_area);
        emptyArea.setOnClickListener(this);

        handleLayout = rootView.findViewById(ResourceIds.IdGroup.DetailIds.baro_order_handle);
        handleLayout.setOnClickListener(this);

        animContainer = rootView.findViewById(ResourceIds.IdGroup.DetailIds.anim_container);
        webviewFrame = rootView.findViewById(ResourceIds.IdGroup.DetailIds.barod_order_webview_frag);

        // Init webView
        webView = rootView.findViewById(ResourceIds.IdGroup.DetailIds.webView);
        progressContainer = rootView.findViewById(ResourceIds.IdGroup.DetailIds.progress_bar);
        progressImage = rootView.findViewById(ResourceIds.IdGroup.DetailIds.progressImg);
        setupWebView();

        errorContainer = rootView.findViewById(ResourceIds.IdGroup.DetailIds.error_container);
        errorTap = rootView.findViewById(ResourceIds.IdGroup.DetailIds.error_tap);
        errorTap.bind(null, this);

        handleDimmView = rootView.findViewById(ResourceIds.IdGroup.DetailIds.handle_bar_dimm);
        handleImageDimmView = rootView.findViewById(ResourceIds.IdGroup.DetailIds.handle_image_dimm);

        webView.setVisibility(View.VISIBLE);
        // url must already have been set by setData; loading starts before the layout weights
        // below are applied.
        webView.loadUrl(url);

        anchorView = rootView.findViewById(ResourceIds.IdGroup.DetailIds.anchorView);

        float dipHeight = 0;
        float heightRatio = (float) 0.60;

        // 레이아웃 구성
        try {

            // The ratio starts at 0.60 and rises by 0.02 per pass until the frame height in dp
            // exceeds 570, or until the ratio reaches 0.8. On an 800 dp screen: 0.60 gives 480,
            // 0.62 gives 496, and so on up to 0.72, which gives 576. The ratio was already bumped
            // to 0.74 before the loop exits, so 0.74 is the value used.
            while (570 >= dipHeight) {
                float height = ScreenUtil.getHeight(getActivity()) * heightRatio;
                dipHeight = ScreenUtil.getDipFromPixel(height, getActivity());
                heightRatio += (float) 0.02;

                if (heightRatio >= 0.8f) break;
            }

            // The spacer gets weight 1 − ratio and the frame gets the ratio, which is 0.26 against
            // 0.74 in the example above.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    (1 - heightRatio)
            );
            topWeightView = (View) rootView.findViewById(ResourceIds.IdGroup.DetailIds.baro_order_top_weight_view);
            topWeightView.setLayoutParams(param);
            topWeightView.requestLayout();

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    heightRatio
            );

            webviewFrame.setLayoutParams(param2);
            webviewFrame.requestLayout();
        } catch (Exception e) {
            Logger.i(logTag, e.toString());
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.d(logTag, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger.d(logTag, "onDestroyView()");
    }

    @Override
    public void onDetach() {
        // Loading a blank page and clearing both clients stops further callbacks; with webView set
        // to null, callScript, loadUrl and getWebViewUrl do nothing afterwards.
        if (webView != null) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.loadUrl("about:blank");

            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);

            webView = null;
        }

        super.onDetach();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResume() {
        super.onResume();

        emptyArea.getHeight();

        // Dims are reset on every resume.
        applyDimm("dimmOff");
    }

    public void onBackPressed() {
        Logger.d(logTag, "onBackPressed");
        closePopup();
    }

    /**
     * 클릭관련
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.IdGroup.DetailIds.empty_area
                || v.getId() == ResourceIds.IdGroup.DetailIds.baro_order_handle) {
            closePopup();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            // 높이 조절
            modifyWebviewHeight();
        } catch (Exception e) {
            Logger.i(logTag, e.toString());
        }
    }

    /*
     *
     * Public method
     *
     * */

    public void setData(String url, FinishListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public interface FinishListener {
        public void finish();
    }
}
