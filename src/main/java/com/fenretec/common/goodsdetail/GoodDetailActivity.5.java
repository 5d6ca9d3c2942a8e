package com.fenretec.common.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.h_2;
import androidx.activity.result.m_2;
import androidx.annotation.NonNull;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ReturnInfoUtil;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.EmptyWebHostCallback;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;

import de.greenrobot.event.EventBus;
import java.net.URLDecoder;

import org.json.JSONObject;

import res.R;

//상품상세 액티비티
public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private final String logTag;

    private Context context;
    private String goodsUrl;
    private CustomWebView webView;
    private WebUrlHelper.ActionBarMode headerType;

    private GoodsUtil dataHelper;
    private ParentVideoPlayer videoPlayer;
    private RelativeLayout videoContainer;
    private RelativeLayout backsLayout;
    private RelativeLayout loadingLayout;

    private LinearLayout buyBar;
    private RelativeLayout bottomContainer;
    private RelativeLayout bottomLayout2;

    private boolean authCallbackPending;

    private boolean isBundleMode;

    private boolean initialized;

    // 마지막으로 반영된 로그인 상태
    private boolean isDetailLoaded;

    private boolean isLoading;
    private boolean isVodReady;
    private boolean isLayoutListenerAdded;
    private boolean isBackEnabled;
    private boolean autoHideEnabled;

    RelativeLayout floatingContainer;
    private ImageView arrowView;

    private PopupChooser uploadManager;        //사진리뷰 팝업 매니저
    private h_2<m_2> cameraLauncher;

    private h_2<m_2> imageLauncher;

    private boolean hasLoaded;

    private boolean isPageReady;

    BaroOrderFragment baroOrderFragment;

    /*
     * 바로주문번들 viewHolder
     * */
    BundleViewHolder baroOrderController;

    boolean hasPendingRefresh;

    private final EmptyWebHostCallback actionBarController;

    private final ActivityHandler handler;

    private final UploadResultListener uploadListener;

    private ValueCallback<Uri[]> filePathCallback2;

    private boolean inAppReviewShown;

    // 최근본
    private ImageView iconF;
    private ImageView iconE;
    private TextView recentCountText;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isLayoutListenerAdded = true;
        toggleSoftKeyboard(false, getCurrentFocus());
        isLoading = false;
        restoreVideoLayout();
        if(videoPlayer != null)
            videoPlayer.stopVod();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLayoutListenerAdded = false;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventUtil.mCallGoodDetailURL = "";
            }
        }, 500);

        hasPendingRefresh = false;
        applyNavigationBar();

        if(ReturnInfoUtil.isDataCorrect(goodsUrl) && !goodsUrl.contains("/main/redirect.")){
            ReturnInfoUtil.saveReturnInfo(context, context.getClass().getSimpleName(), goodsUrl);
        }
        // [S]생체인증 서비스 적용
        BiometricForSimpleOrder.sharedManager().init(GoodDetailActivity.this, this);

        // 장바구니 개수 호출
        setCartNum(headerType, true);
        MainUtil.showRecentIcon(this, iconF, iconE, recentCountText, arrowView);

        // Facebook Event 적용을 위한 초기화 로직 적용
        int facebookAppId = getResources().getIdentifier("facebook_app_id", "string", getPackageName());
        try {
            AppEventsLogger.activateApp(getApplication(), getString(facebookAppId));
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            FacebookSdk.sdkInitialize(getApplicationContext());
            if(facebookAppId > 0){
                try {
                    AppEventsLogger.activateApp(getApplication(), getString(facebookAppId));
                } catch (Exception e1) {
                    Logger.e(logTag, e1.getMessage());
                }
            }
        }

        try {
            if (!DataManager.sharedManager().isAvailableExecuteApp(this)) {
                return;
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String _url = WebUrlHelper.replaceUrl(data.toString(), this);
                if(!TextUtils.isEmpty(_url))
                    webView.loadUrl(_url);
            }
        }
        try {
            if(webView != null && webView.getUrl() != null && webView.getUrl().contains(WebUrlHelper.ApiEndpoint.WEB_SETTING.getValue()))
                PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        if(baroOrderFragment != null){
            try{
                baroOrderFragment.refresh();
            }catch (Exception e){
                Logger.e(logTag, e.toString());
            }
        }

        if(!isDetailLoaded){
            boolean isLoggedIn = CommonApplication.getGlobalApplicationContext().gLogin;
            if(isLoggedIn != isDetailLoaded){
                WebScriptUtil.callScript(webView, "javascript:nativeLoginCheck()");
                if(baroOrderController != null && baroOrderController.couponPopup != null)
                    baroOrderController.couponPopup.setScript("javascript:nativeLoginCheck()");
                isDetailLoaded = isLoggedIn;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Logger.d(logTag, "onTouch : " + motionEvent + "view : " + view.getId());
        if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            if(view.getId() == R.id.webview){
                if(!webView.hasFocus())
                    webView.requestFocus();
            }
        }

        return false;
    }

    @Override
    public void onWebHistoryBack() {
        Logger.i(logTag, "onWebHistoryBack()");
        stopLoadingAndFinish();
    }

    /**
     * [APP 딥링크관련]
     * 딥링크를 처리하지 못할때
     * 앱에서 처리해준다.
     */
    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Logger.i(logTag, "onWebOverrideUrl() url : " + url);
        authCallbackPending = false;

        if(TextUtils.isEmpty(url))
            return true;

        try {
           Uri mUri = Uri.parse(url);
           String originalUrl = url;
            try{
                originalUrl = URLDecoder.decode(url, "utf-8");
            }catch (Exception e){
                Logger.i(logTag, e.toString());
            }

            Logger.i(logTag, "mUri.getHost() " + mUri.getHost());
            Logger.i(logTag, "mUri.getHost() " + mUri.getScheme());
            Logger.i(logTag, "mUri.mUri.getQueryParameter() " + mUri.getQueryParameter("title"));

            if (mUri.getScheme().equals("lotteunityapp") && mUri.getHost() != null) {

                if (mUri.getHost().equals("snslogin")) {
                    if (mUri.getPath() != null && mUri.getPath().contains("/kakao")) {
                        dataHelper.loginKakao(originalUrl);
                    }
                    else if (mUri.getPath() != null && mUri.getPath().contains("/naver")) {
                        dataHelper.loginNaver(originalUrl);
                    }

                    return true;
                }
                // [S]생체인증 서비스 적용
                else if (mUri.getHost().equals("biometricauth")) {
                    try {
                        if(originalUrl != null && originalUrl.contains("login/info")) {

                        }else if(originalUrl != null && originalUrl.contains("login/callback")){
                            String divCd = mUri.toString().replace("lotteunityapp://biometricauth/login/callback?", "");
                            String getSetting = BiometricManager.sharedManager(context).getSetting();

                            if ( divCd.equals("fnGoLoginCallBack") ) {
                                // 로그인 callback
                                Logger.d(logTag,"getSetting is " + getSetting);
                            } else if (divCd.equals("fnBioMetricAuthCallBack")) { // fnBioMetricAuthCallBack == 생체인증 설정 callback
                                BiometricManager.sharedManager(context).requestBiometricToWeb(webView, 10002);
                                // GUIDE_PAGE 일 경우 팝업 제외
                                if (!getSetting.equals("GUIDE_PAGE")) {
                                    bioOpenPopup(getSetting, null);
                                }
                            }else if (divCd.equals("fnBiometricAuthReset")) {
                                clearBiometricLoginInfo();
                            }

                        } else if(originalUrl != null && originalUrl.contains("biometricauth/setting")){
                            String param = originalUrl.replace("lotteunityapp://biometricauth/setting?", "");
                            BiometricManager.sharedManager(context).receivedFromWebAuth(param, this);
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }

                    return true;
                } else if(mUri.getHost().equals("resetBioMetricSettings")){
                    clearBiometricLoginInfo();
                    finish();

                }
                else if (mUri.getHost().equals("authSetting")) {
                    String queryParameter = mUri.getQuery();
                    if(queryParameter == null) {
                        Logger.e(logTag, " error queryParameter");
                        queryParameter = mUri.toString().replace("lotteunityapp://authSetting/param?", "").replaceAll("'", "\"");
                    }

                    PermissionManager.getInstance().setListener(1000000, permissionCallback())
                            .receivedPermissionFromWeb(this, queryParameter);
                    return true;
                } else if(mUri.getHost().equals("authCallback")) {
                    authCallbackPending = true;
                    PermissionManager.APP_FUNCTION = mUri.toString().replace("lotteunityapp://authCallback/", "");
                    PermissionManager.getInstance().requestPermissionToWeb(view, PermissionManager.APP_FUNCTION);
                    return true;
                } else if (mUri.getHost().equals("smsAuthCallback")) {
                    String strCaProfileInfo = mUri.toString().replace("lotteunityapp://smsAuthCallback/", "");
                    if(strCaProfileInfo == null)
                        return true;

                    try {
                        JSONObject jsonParams = new JSONObject(strCaProfileInfo);
                        if(!jsonParams.isNull("phonefn"))
                            PermissionManager.APP_PHONE_INPUT_FUNCTION = jsonParams.getString("phonefn");
                        if(!jsonParams.isNull("smsauthfn"))
                            PermissionManager.APP_SMS_INPUT_FUNCTION = jsonParams.getString("smsauthfn");

                        startSmsOTP();
                        return true;
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }
                } else if (mUri.getHost().equals("openkeyboard")) {
                    toggleSoftKeyboard(mUri.getQueryParameter("state").equals("open"), view);
                    return true;
                }
                else if (mUri.getHost().equals("updateCartCount")) {
                    //장바구니 개수 업데이트.
                    setCartNum(headerType, true);
                    return true;
                } else if (mUri.getHost().equals("uploadconfirmpopup")) {
                    String strParam = mUri.getQuery();
                    PopupChooser.uploadExternalPopup(this, webView, strParam);
                    return true;
                } else if (mUri.getHost().equals("writePhotoReview")) {
                    try {
                        if(uploadManager == null) //업로드 매니저 추가
                            uploadManager = new PopupChooser(this, this.webView, this.handler, this.imageLauncher, this.cameraLauncher);

                        if(mUri.getLastPathSegment().equals("position")){
                            uploadManager.setUploadView(mUri);

                            //작성 영역으로 이동
                            setWebViewScrollTo(0, webView.getScrollY() + 1);
                        }else if(mUri.getLastPathSegment().equals("formData")){
                            //사진 리뷰 업로드
                            uploadManager.uploadPhotoReview(mUri);
                        }

                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }
                    return true;
                } else if (mUri.getHost().equals("photoReviewSchemeYn")) {
                    if(mUri.getQueryParameter("use") != null){
                        if(mUri.getQueryParameter("use").equalsIgnoreCase("n")){
                            uploadManager.setUploadVisibility(View.GONE);
                        }else{
                            uploadManager.setUploadVisibility(View.VISIBLE);
                        }
                    }
                }//S] 퀵사진 스크립트 호출
                else if (mUri.getHost().equals("openPhoto")) {
                    try {
                        if(uploadManager == null) //업로드 매니저 추가
                            uploadManager = new PopupChooser(this, this.webView, this.handler, this.imageLauncher, this.cameraLauncher);

                        if(CommonApplication.getGlobalApplicationContext().gServerUrlBean != null) {
                            String ucc = CommonApplication.getGlobalApplicationContext().gServerUrlBean.uccUploadUrl;
                            if(ucc == null) {
                                Logger.e(logTag, "image_btn : uccUploadUrl is null. Plz check!!!");
                                return true;
                            }
                            ucc += "/common/uploadJson.lotte";
                            uploadManager.showPopupChooser(10011, uploadListener, ucc);
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }
                    return true;
                }
                // [s] Top GNB 고정 여부
                else if (mUri.getHost().equals("topGnbFix")) {
                    String fixed = mUri.getQueryParameter("fixed");
                    if(!TextUtils.isEmpty(fixed)){
                        webView.setFixed(Boolean.parseBoolean(fixed));
                    }
                    return true;
                }
                else if (mUri.getHost().equals("showVod")) {
                    if(videoPlayer != null && videoPlayer.isPlaying()){
                        videoContainer.setVisibility(View.VISIBLE);
                        backsLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                else if (mUri.getHost().equals("hideVod")) {
                    if(videoPlayer != null && videoPlayer.isPlaying()){
                        videoContainer.setVisibility(View.GONE);
                        backsLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                else if (mUri.getHost().equals("turnOffVod")) {
                    if(videoPlayer != null){
                        videoPlayer.stopVod();
                        videoPlayer = null;
                        videoContainer.removeAllViews();
                    }
                    return true;
                }
                else if(mUri.getHost().equals("vodAlert")){
                    handleScriptUri(mUri);
                }
                else if(mUri.getHost().equals("imageSearch")){
                    String photo = mUri.toString();

                    return true;
                }
                else if(mUri.getHost().equals("goToSearch")){
                    Intent intent = new Intent();
                    intent.putExtra("goToSearch", true);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return true;
                } else if(mUri.getHost().equals("hideLoadingBar")) {
                    return true;
                }
                else if(mUri.getHost().equals("inAppReview") && !inAppReviewShown){
                    inAppReviewShown = true;
                    requestReview();
                }
            }

            if(originalUrl.contains("mcappgdasphotoupload")){
                if(uploadManager == null) //업로드 매니저 추가
                    uploadManager = new PopupChooser(this, this.webView, this.handler, this.imageLauncher, this.cameraLauncher);

                if (originalUrl.contains("index")) {
                    int position = Integer.parseInt(originalUrl.replace("mcappgdasphotoupload://Y?index=", ""));
                    uploadManager.showPopupChooser(1011, position);
                } else {
                    uploadManager.showPopupChooser(1003);
                }

                return true;
            }
            else if(originalUrl.contains("mcappsetpushyn")){
                String checkYn = originalUrl.replace("mcappsetpushyn://", "");

                if(!checkYn.equalsIgnoreCase("y")){
                    //푸시설정 해제시에만 웹 호출.
                    WebScriptUtil.callScript(webView,"javascript:fnRtnResultFromApp('P01', 'N')");
                }

            }
            else if(originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN_DO.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN_DO.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_LOGINYN_S.getValue())){
                /*
                * 상품상세에서는 해당 페이지는 로드하지 않는다.
                * */
                view.loadUrl(WebUrlHelper.ApiEndpoint.WEB_MAIN.getUrl());
                return true;
            }
             else if (originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT.getValue())){
                 return false;
            }

            boolean bOverrideHandled = baroOrderController.onWebOverrideUrl(view, originalUrl, mUri);
            if (bOverrideHandled) {
                return bOverrideHandled;
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
        return false;
    }

    @Override
    public void onWebPageClose() {
        Logger.i(logTag, "onWebPageClose()");

        stopWebView();
        finish();
    }

    @Override
    public void onWebPageEnded(WebView view, String url) {
        isBackEnabled = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView icShare = findViewById(R.id.imIconTopRight);
                icShare.setVisibility(View.GONE);
            }
        });

        if(TextUtils.isEmpty(url))
            return;

        flushCookies();

        if(ReturnInfoUtil.isDataCorrect(url) && !url.contains("/main/redirect.")){
            ReturnInfoUtil.saveReturnInfo(view.getContext(), view.getContext().getClass().getSimpleName(), url);
        }
            if(headerType != null &&
                    headerType == WebUrlHelper.ActionBarMode.DETAIL) {
                if (webView == null || webView.getUrl() == null) {
                    Logger.e(logTag, "header alpha not applied!!");
                }else {
                    Logger.d(logTag, "header alpha applied!!");
                    onWebScrollChange(webView, 0, 0, 0, 0);
                }

            }

        Uri uri = Uri.parse(url);
        if(!TextUtils.isEmpty(uri.toString()) && !TextUtils.isEmpty(uri.getHost())){
            if(url.contains(WebUrlHelper.UrlDomain.UNISIZE.getValue()) || url.contains(WebUrlHelper.UrlDomain.DEVUNISIZE.getValue())
                    || url.contains(WebUrlHelper.UrlDomain.NEWUNISIZE.getValue()) || url.contains(WebUrlHelper.UrlDomain.NAVER_PAY.getValue())
                    || uri.getHost().contains(WebUrlHelper.UrlDomain.PAYCO_PAY.getValue())) {
                // 결제 페이지에서는 타이틀과 액션바 숨김
                if(actionBarController != null){
                    actionBarController.showHideTitle(false);
                    actionBarController.showActionBar(false);
                }
            }

            if(!url.contains("about:blank"))
                setProgressVisible(false);

        }
    }

    @Override
    public void onWebPageStarted(WebView view, String url) {
        authCallbackPending = false;
        initialized = true;

        hasLoaded = true;

        if(!url.contains("lpoint")){
            if(view.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE)
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else{
            if(view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT)
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        BiometricManager.sharedManager(context).setUrl(url);

        //상품찜리스트 접속이라면 백그라운드 클리어 해준다.
        if(url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue())){
            view.clearView();
        }
        else if(goodsUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())){
            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
        }

        if(uploadManager != null){
            uploadManager.finishPopupChooser();
        }
        isPageReady = false;
        if(isBundleMode && !"about:blank".equals(url)) {
            setProgressVisible(false);
        }

        if (WebUrlHelper.isMainUrl(url)) {
            finish();
        }
    }

    @Override
    public void onWebProgressChanged(WebView view, int progress) {
        Logger.i(logTag, "onWebProgressChanged() progress = " + progress);

        if(hasLoaded){      //웹 페이지 최초 로딩시
            if(progress >= CommonApplication.mProgressSpeed){
                hasLoaded = false;

                if(!isBundleMode) {
                    if (progress >= 70){
                        setProgressVisible(false);
                    }
                } else {
                    setProgressVisible(false);
                }

                if(!isPageReady){
                    autoHideEnabled = false;
                    hideContainer();
                }

                if(webView != null && webView.getUrl() != null) {
                    onWebScrollChange(webView, 0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onWebReceivedError(String failingUrl) {
        Logger.i(logTag, "onWebReceivedError() failingUrl = " + failingUrl);
        setProgressVisible(false);
        if(failingUrl != null && failingUrl.contains("common.header.onClose")){
            Logger.w(logTag, "common.header.onClose exception case!!");
             onBackPressed();
        }

        if(floatingContainer == null)
            floatingContainer = findViewById(R.id.floating_container);


        floatingContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebScrollChange(WebView webView, int l, int t, int oldl, int oldt) {
        if (headerType == WebUrlHelper.ActionBarMode.DETAIL) {
            buyBar.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
        }else if(headerType == WebUrlHelper.ActionBarMode.IMAGE_SEARCH){

        }
    }

    @Override
    public void onWebVideoScrollChange(boolean visibility) {
        if(isBundleMode){
            if(!visibility){
                isLoading = true;
            }

            if(visibility && isVodReady && isLoading){
                showFloatingVod();
            }else{
                restoreVideoLayout();
            }
        }
    }

}
