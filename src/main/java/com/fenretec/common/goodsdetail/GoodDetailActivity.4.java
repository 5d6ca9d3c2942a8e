package com.fenretec.common.goodsdetail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;

import java.lang.ref.WeakReference;

import res.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener,
        WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener , OrientationTracker.OrientationChangedListener {
    private Context context;


    //Wishlist 알림 받기 설정
    private BdAlarmBean alarmBean;
    public BdAlarmBean relation_alarmBean;
    private boolean alarmRegistered;
    public boolean bdRelation;

    //photopicker 모듈
    private PopupChooser uploadManager;

    public long startTime;
    private String bdctScheduleKey;
    private double priceValue;
    private AppPreferences lottieWebView;

    LinearLayout detailTopView;
    private boolean isDetailLoaded;
    private ImageView arrowView;

    private String goodsUrl;
    private String currentUrl;
    product_info_bean productInfo;
    private int lastOrientation;

    private TextView recentCountText;
    private LottieAnimationView giftTooltipView;

    private RelativeLayout bottomBannerLayout;
    private FrameLayout contentFrame;
    private ViewGroup container;
    private RelativeLayout contentLayout;
    BundleViewHolder baroOrderController;
    private boolean arBannerShown;
    private ImageView iconE, iconF;

    private View dummyView;

    private GoodsUtil dataHelper;
    private CustomWebView webView;
    private OrientationTracker orientationListener;
    VideoInfo currentPlayer;

    private ParentVideoPlayer videoPlayer;
    private VideoInfo mainPlayer;
    private RelativeLayout loadingLayout;
    private Animation animationA;
    private Animation animationB;
    private CustomToastView toastView;
    private EditText searchInput;
    private ActivityBroadcastReceiver activityReceiver;
    private final String logTag;
    private WebUrlHelper.ActionBarMode headerType;
    private int playerHeight;
    private int currentIndex;
    private boolean isScrollLocked;
    private boolean initialized;
    private boolean containerAnimating;
    private boolean autoHideEnabled;
    private boolean autoRotateBlockedFlag;
    private boolean isBottomVisible;
    private SmsOtpRetriever smsHelper;
    // Photo picker launchers
    private ActivityResultLauncher<PickVisualMediaRequest> imageLauncher;

    private ActivityResultLauncher<PickVisualMediaRequest> cameraLauncher;

    private static class ActivityBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<GoodDetailActivity> activityRef;

        public ActivityBroadcastReceiver(GoodDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("GoodDetailActivity","onReceive() intent = "+intent);
            GoodDetailActivity activity = activityRef.get();
            if(activity != null) {
                activity.handleBroadcastMessage(intent);
            }
        }
    }

    public void deleteAlarm(String alarmNo, boolean isRelation) {
        EventUtil.requestDeleteBdAlarm(context, alarmNo, new Callback<BdAlarmBean>() {
            @Override
            public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                Logger.d(logTag,"onFailure : "+t.getMessage());
            }

            @Override
            public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                Logger.d(logTag,"onResponse");
                BdAlarmBean bean = response.body();
                if (bean != null) {
                    if(toastView == null) {
                        toastView = findViewById(R.id.toast);
                    }
                    toastView.showToast(bean);
                    wish_list_bean alarm_bean = ViewObserverHub.getInstance().getData();
                    if(isRelation){
                        try {
                            if(relation_alarmBean != null && alarm_bean != null && alarm_bean.body != null && alarm_bean.body.searchBdAlarmList != null){
                                alarm_bean.body.searchBdAlarmList.remove(relation_alarmBean);
                            }
                        }catch (Exception e){
                            Logger.e(logTag,e.getMessage());
                        }
                        bdRelation = false;
                        relation_alarmBean = null;
                    }else{
                        try {
                            if(alarmBean != null && alarm_bean != null && alarm_bean.body != null && alarm_bean.body.searchBdAlarmList != null){
                                alarm_bean.body.searchBdAlarmList.remove(alarmBean);
                            }
                        }catch (Exception e){
                            Logger.e(logTag,e.getMessage());
                        }
                        alarmRegistered = false;
                        alarmBean = null;
                    }

                    updateAlarmIcon(false,isRelation);
                }
            }
        });
    }

    @Override
    public void finish() {
        Logger.d(logTag, "finish()");
        if (videoPlayer != null  && mainPlayer != null) {
            if(videoPlayer.getPlayerState().equals("ON")) {
                mainPlayer.seekTime = videoPlayer.getSeekTime();
                mainPlayer.isVolume = videoPlayer.getVolume();
                mainPlayer.isPlaying = true;
                Uri tempUri = Uri.parse(goodsUrl);
                mainPlayer.setGoodsNo(tempUri.getQueryParameter("goods_no"));
                ViewObserverHub.getInstance().playerInfo(mainPlayer);
            }
        }
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit_right);
    }

    public void hideContainer() {
        if (contentFrame.isShown() && !isScrollLocked) {
            if (containerAnimating) {
                contentFrame.clearAnimation();
                animationA.cancel();
            }

            contentFrame.startAnimation(animationB);
            contentFrame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d(logTag, "onActivityResult() requestCode = " + requestCode);
        try {
            if (uploadManager != null) {
                boolean result = uploadManager.onActivityResult(requestCode, resultCode, intent);
                if (result) {
                    return;
                }
            }
            if(requestCode == 1010) {
                if(resultCode == RESULT_OK) {
                    if(webView.canGoBack()) {
                        webView.goBack();
                    }else {
                        webView.reload();
                    }
                }
            }else if(requestCode == 300){
                if(resultCode == RESULT_OK) {
                    if(intent != null) {
                        if ("Y".equals(intent.getStringExtra("showsettings"))) {
                            contentFrame.setVisibility(View.INVISIBLE);
                        } else {
                            String url = intent.getStringExtra("url");
                            if (!TextUtils.isEmpty(url)) {
                                webView.loadUrl(url);
                            }
                        }
                    }
                }
            }else if(requestCode == 301){
                dummyView.setVisibility(View.GONE);
                if(resultCode == RESULT_OK) {
                    if(intent != null) {
                        String url = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(logTag,e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        WiseLog.send(WiseLog.GoodDetail_History_Back);
        if (videoPlayer != null && (videoPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE || videoPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_FULL_PORTRAIT)) {
            videoPlayer.setActivityPortrait();
        } else if (uploadManager != null && uploadManager.isShowing()) {
            uploadManager.dismissPopupChooser(true);
        } else if (containerAnimating) {
            hideContainer();
        } else if (arBannerShown) {
            if(baroOrderController != null) {
                baroOrderController.hideBaroOrderContainer();
            }
        } else {
            stopWebView();
            finish();
            super.onBackPressed();
        }
    }


    @Override
    public void onChangedScroll(int scrollOffset, CustomWebView webView) {
        if (initialized) {
            return;
        }
        int threshold = ScreenUtil.getDipToPixel(85);
        if (headerType == WebUrlHelper.ActionBarMode.NONE) {
            threshold = ScreenUtil.getDipToPixel(10);
        }

        switch (scrollOffset) {
            case 0:
                isBottomVisible = true;
                break;
            case 2:
                if (!isBottomVisible && this.webView.getScrollY() >= threshold) {
                    hideContainer();
                }
                break;
            case 1:
                if (isBottomVisible) {
                    isBottomVisible = false;
                } else if (autoHideEnabled) {
                    showMenu();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(logTag, "onClick() v = " + v);
        if (v.getId() == R.id.btn_top) {
            webView.flingScroll(0, 0);
            setWebViewScrollTo(0, 0);
        } else if (v.getId() == R.id.btn_back) {
            webView.loadUrl("javascript:window.history.back()");
        } else if (v.getId() == R.id.btn_finger_setting) {
            // 지문등록
            com.fenretec.common.biometric.BiometricManager.sharedManager(context).setFingerSetting();
        }
        
        else if (v.getId() == R.id.address_search) {
            goodsUrl = searchInput.getText().toString();
            if(baroOrderController != null) {
                baroOrderController.onCreateNative();
            }
        }else if (v.getId() == R.id.btn_retry) {
            if(webView != null) {
                webView.reload();
                baroOrderController.onCreateNative();
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (bottomBannerLayout != null) {
                ViewGroup.LayoutParams layoutParams = bottomBannerLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomBannerLayout.setLayoutParams(layoutParams);
            }
            if (videoPlayer != null) {
                if (mainPlayer != null && mainPlayer.isPortraitVod()) {
                    playerHeight = detailTopView.getWidth();
                    currentIndex = playerHeight * 2 / 3;
                } else {

                    if (ScreenUtil.getWidth(this) >= ScreenUtil.getHeight(this)) {
                        currentIndex = ScreenUtil.getHeight(this);
                    } else {
                        currentIndex = ScreenUtil.getWidth(this);
                    }

                    if (currentIndex <= detailTopView.getWidth()) {
                        currentIndex = detailTopView.getWidth();
                    }
                    playerHeight = currentIndex * 9 / 16;
                }
                videoPlayer.setParams(currentIndex, playerHeight);
                videoPlayer.requestFocus();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        changeStatusColor(false);

        try {
            if(!CommonApplication.getGlobalApplicationContext().isActiveMain()){
                finish();
                return;
            }
            if(this.startTime <= 1){
                this.startTime = System.currentTimeMillis();
            }
        }catch (Exception e){
            Logger.e(logTag,e.getMessage());
        }
        overridePendingTransition(R.anim.start_enter_right, R.anim.start_exit);


        context = this;

        lottieWebView = AppPreferences.getInstance(this);

        goodsUrl = getIntent().getStringExtra("url");
        bdctScheduleKey = getIntent().getStringExtra("vodUrl");
        priceValue = getIntent().getDoubleExtra("vodTime",0.0);
        currentUrl = getIntent().getStringExtra("vodState");
        Bundle bundle = getIntent().getBundleExtra("productData");
        if (bundle != null) {
            productInfo = (product_info_bean) bundle.get("productInfo");
            currentPlayer = productInfo.playerInfo;

            getIntent().removeExtra("productData");
            bundle.remove("productInfo");
        }

        init();

        initView();

        setupWebView();

        setupKeyboardListener();

        setAnimation();

        initialized = true;

        if (!getIntent().hasExtra("link") && !TextUtils.isEmpty(goodsUrl) && goodsUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(baroOrderController != null) {
                    baroOrderController.onCreateNative();
                }
            }
        }, 50);

        isDetailLoaded = CommonApplication.getGlobalApplicationContext().gLogin;

        orientationListener = OrientationTracker.getInstance(GoodDetailActivity.this);
        orientationListener.setOrientationChangedListener(this);
        orientationListener.enable();

        io.zalvitra.message.a_2.getInstance().setScreenData(this,"APP_GOODS");

        giftTooltipView = findViewById(R.id.giftTooltipLottie);
        try {
            giftTooltipView.setCacheComposition(false);
            giftTooltipView.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    Logger.e(logTag,"giftTooltipLottie setting error");
                }
            });
            giftTooltipView.setAnimationFromUrl(CommonApplication.getGlobalApplicationContext().giftTootipJsonUrl);
            imageLauncher = registerForActivityResult(new t.b_2.j_2(), uri -> {
                this.handlePhotoPickerResult(uri);
            });

            cameraLauncher = registerForActivityResult(new t.b_2.j_2(), uri -> {
                this.handleSinglePhotoResult(uri);
            });
        }catch (Exception e){
            Logger.i(logTag,e.toString());
            giftTooltipView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baroOrderController.removeFragment();
        dataHelper = null;
        if (smsHelper != null) {
            try {
                smsHelper.onDestroy();
            } catch (Exception e) {
                Logger.e(logTag,e.getMessage());
            }
        }
        try {
            if (activityReceiver != null) {
                unregisterReceiver(activityReceiver);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(activityReceiver);
            }
        } catch (Exception e) {
            Logger.e(logTag,e.getMessage());
        }

        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }

        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }
        baroOrderController.onDestroy();
        baroOrderController = null;
    }

    public void onMenuClicked(View v) {
        Logger.d(logTag, "onMenuClicked() v = " + v);

        if (v.getId() == R.id.btn_back_sub) {
            stopLoadingAndFinish();
            WiseLog.send(WiseLog.sub_back);
        } else if (v.getId() == R.id.search_btn) {
            Intent gotoSearchActivity = new Intent(this, SearchActivity.class);
            startActivity(gotoSearchActivity);
            WiseLog.send(WiseLog.sub_search);
        } else if (v.getId() == R.id.btn_live_order) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && isInMultiWindowMode()) {
                if (container != null && container.getMeasuredWidth() * 1.2 > container.getMeasuredHeight()) {
                    Toast.makeText(context, R.string.live_pass_disable_text, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            EventUtil.openShortPing(this, getShortPingUrl());
        } else if (v.getId() == R.id.header_cart) {
            EventUtil.openUrl(context, WebUrlHelper.ApiEndpoint.WEB_SEARCH_CARTLIST.getUrl());
            WiseLog.send(WiseLog.sub_cart);

        } else if (v.getId() == R.id.header_logo) {
            CommonApplication.goMenuFromSub = 1;
            try {
                EventUtil.goHomeRefresh(this);

                if (v.getId() == R.id.header_logo) {
                    WiseLog.send(WiseLog.sub_home);
                }
            } catch (Exception e) {
                Logger.e(logTag,e.getMessage());
            } finally {
                stopWebView();
                finish();
            }
        } else if (v.getId() == R.id.sub_close_btn) {
            if (webView != null && webView.getUrl() != null) {
                Logger.d(logTag,"sub_close_btn : mWebView.getUrl() = " + webView.getUrl());
                try {
                    Uri uri = Uri.parse(webView.getUrl());
                    if (uri != null && uri.getHost() != null && uri.getHost().contains(WebUrlHelper.getDomain())) {
                        evaluateScript("common.header.onClose()");
                    } else {
                        onBackPressed();
                    }
                }catch (Exception e){
                    Logger.e(logTag,e.getMessage());
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainUtil.showRecentIcon(GoodDetailActivity.this,iconF,iconE,recentCountText, arrowView); //아이콘 새로고침

        if (intent != null) {
            String action = intent.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri url = intent.getData();

                if (url != null) {
                    String goodUrl = url.toString();
                    goodUrl = WebUrlHelper.replaceUrl(goodUrl, this);
                    if (!TextUtils.isEmpty(goodUrl)) {
                        webView.loadUrl(goodUrl);

                        if(goodUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                    }
                }
            } else {
                String link = intent.getStringExtra("link");
                String link_id = intent.getStringExtra("link_id");
                String goodUrl = "";
                if(intent.hasExtra("url")) {
                    goodUrl = intent.getStringExtra("url");
                }
                if (webView != null && link != null && link_id != null) {
                    if(lottieWebView.getPushLinkID() != null) {
                        if (!link_id.equalsIgnoreCase(lottieWebView.getPushLinkID())) {
                            if(link.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                                setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                            }
                            webView.loadUrl(link);
                            intent.removeExtra("link");
                            setIntent(intent);
                            Intent activity = new Intent(this, GoodDetailActivity.class);
                            startActivity(activity);
                        }
                    }else{
                        if(link.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                        webView.loadUrl(link);
                        intent.removeExtra("link");
                        setIntent(intent);
                        Intent activity = new Intent(this, GoodDetailActivity.class);
                        startActivity(activity);
                    }
                } else {
                    if (webView != null && !TextUtils.isEmpty(goodUrl)) {
                        if(goodUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                        webView.loadUrl(goodUrl);
                    }
                }
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Logger.d(logTag, "onOrientationChanged : " + orientation);

        if (android.provider.Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            if (videoPlayer != null && lastOrientation == orientation) {
                videoPlayer.stopVod();
            }
            if (videoPlayer != null && videoPlayer.isPlaying() && !autoRotateBlockedFlag) {
                Logger.d(logTag,"onOrientationChanged : isplaying");
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoPlayer.setActivityLandscape();
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoPlayer.setActivityPortrait();
                }
            } else {
                Logger.d(logTag,"onOrientationChanged : else");
                if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
        lastOrientation = orientation;
    }

}
