package com.fenretec.common.goodsdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper.ActionBarMode;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.SoftKeyboardDectectorView;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.EmptyWebHostCallback;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;

import java.lang.ref.WeakReference;

import com.fenretec.common.goodsdetail.ResourceIds;

/**
 * 상품상세화면 엑티비티
 */

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private static class ActivityBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<GoodDetailActivity> activityRef;

        public ActivityBroadcastReceiver(GoodDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("GoodDetailActivity", "onReceive() intent = " + intent);
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleBroadcastMessage(intent);
            }
        }
    }

    private boolean alarmRegistered;
    private BdAlarmBean alarmBean;
    public boolean bdRelation;
    public BdAlarmBean relation_alarmBean;
    private LinearLayout alarmButtonLayout;
    private boolean floatingBlocked;
    private RelativeLayout backsLayout;
    private InputMethodManager inputMethodManager;
    private PopupChooser uploadManager;
    private ImageView alarmIconOff;
    private ImageView alarmIconOn;
    private TextView alarmLabel;
    public ImageView relation_ivBtn2_white;
    public TextView relation_tvBtn2_white;
    private int savedWidth;
    private int currentIndex;
    private ActivityBroadcastReceiver activityReceiver;
    private LinearLayout contentLayout;
    private long lastClickTime2;
    private final boolean isLoggedIn;
    private final ActivityHandler handler;
    private final EmptyWebHostCallback actionBarController;
    private GoodsUtil dataHelper;
    private CustomWebView webView;
    private boolean isSearchOpen;
    private boolean autoRotateBlocked;
    private int scrollOffset;
    private int containerOffset;
    private boolean autoHideEnabled;
    LinearLayout detailTopView;
    private TextView cartText;
    private RelativeLayout videoContainer;
    private RelativeLayout headerLayout;
    private RelativeLayout headerLayout2;
    private RelativeLayout headerDefaultLayout;
    private RelativeLayout headerCloseLayout;
    private RelativeLayout headerDetailLayout;
    private LinearLayout bottomBar;
    private LinearLayout buyBar;
    private ProgressImage progressImage;
    private final String logTag;
    private ParentVideoPlayer videoPlayer;
    private VideoInfo mainPlayer;
    private String goodsUrl;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallback2;
    private Context context;

    private void restoreVideoLayout() {
        autoRotateBlocked = false;
        WebScriptUtil.callScript(webView, "goods.main.setMiniPlayH(" + 0 + ")");
        contentLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        if (videoPlayer != null) {
            videoParams.height = detailTopView.getWidth();
            videoParams.width = detailTopView.getWidth();
            if (isSearchOpen) {
                if (mainPlayer.isPortraitVod()) {
                    RelativeLayout.LayoutParams thumbnailLayoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                    thumbnailLayoutParams.height = currentIndex;
                    thumbnailLayoutParams.width = savedWidth;
                    videoPlayer.setParams(currentIndex, savedWidth);
                    videoPlayer.setLayoutParams(thumbnailLayoutParams);
                    videoContainer.setBackgroundColor(Color.TRANSPARENT);
                }
                videoPlayer.setActivityPortrait();
                videoContainer.setTranslationY(containerOffset + scrollOffset - webView.getScrollY());
                isSearchOpen = false;
            }
        } else {
            videoParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            videoParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        videoParams.removeRule(RelativeLayout.BELOW);
        videoContainer.setClickable(true);
        videoContainer.setLayoutParams(videoParams);
        videoContainer.setVisibility(View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setIsTouch(true);
        }
    }

    private void stopLoadingAndFinish() {
        try {
            webView.stopLoading();
            stopWebView();
            finish();
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    /**
     * 웹화면인 WebView의 환경값을 설정한다.
     */
    private void setupWebView() {
        try {
            webView.setWebViewClient(new CustomWebViewClient(this, actionBarController, handler));
            webView.setWebChromeClient(new CustomWebChromeClient(this, actionBarController, this) );
            webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
            webView.addJavascriptInterface(new AnalyticsJsInterface(GoodDetailActivity.this), "AnalyticsWebInterface");
            webView.setOnTouchListener(this);
            webView.setOnChangedScrollListener(this);
            webView.setWebScrollListener(this);
            dataHelper = new GoodsUtil(this, context, webView);
            BiometricManager.sharedManager(this).setUserAgent(webView.getSettings().getUserAgentString());
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }

    }

    private void handlePhotoPickerResult(Uri uri) {

        if (uri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + uri);

            if (filePathCallback2 == null && filePathCallback == null) {
                uploadManager.onActivityResult(10011, RESULT_OK, new Intent().setData(uri));
            } else {
                uploadManager.onActivityResult(1002, RESULT_OK, new Intent().setData(uri));
            }
        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }

    private void handleSinglePhotoResult(Uri uri) {
        if (uri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + uri);
            uploadManager.onActivityResult(1002, RESULT_OK, new Intent().setData(uri));
        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }

    private void onReviewInfoReady(Task task, ReviewManager manager, Task completedTask) {
        if (task.isSuccessful()) {
            // 검토 작업이 완료되었습니다. 다음 코드를 진행합니다.
            Object reviewInfo = task.getResult();
            manager.launchReviewFlow((Activity) context, (ReviewInfo) reviewInfo);
        }
    }


    final void evaluateScript(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }

        if (webView != null) {
            if (!script.startsWith("javascript")) {
                script = "javascript:" + script;
            }

            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.debug(logTag, "javascript result = " + value);
                }
            });
        }
    }

    private void clearBiometricLoginInfo() {
        try {
            AppPreferences.getInstance(context).setLoginId("");
            AppPreferences.getInstance(context).setMbrno("");

            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getBiometricFingerPrintFlag())) {
                AppPreferences.getInstance(context).setBiometricFingerPrintFlag("N");
            }
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    private void updateAlarmState(String pdNo, boolean bdRelation) {
        wish_list_bean mDataHelper = ViewObserverHub.getInstance().getData();

        boolean find_result = false;
        if (mDataHelper != null) {
            if (mDataHelper.body != null) {
                if (mDataHelper.body.searchBdAlarmList != null) {
                    for (int i = 0; i < mDataHelper.body.searchBdAlarmList.size(); i++) {
                        if (mDataHelper.body.searchBdAlarmList.get(i).classNm.equals(pdNo)) {
                            if (bdRelation) {
                                this.bdRelation = true;
                                relation_alarmBean = mDataHelper.body.searchBdAlarmList.get(i);
                            } else {
                                this.alarmRegistered = true;
                                alarmBean = mDataHelper.body.searchBdAlarmList.get(i);
                            }
                            find_result = true;
                            updateAlarmIcon(true, bdRelation);
                            break;
                        }
                    }
                }
            }
        }

        if (!find_result) {
            updateAlarmIcon(false, bdRelation);
        }
    }

    private void updateAlarmIcon(boolean registered, boolean bdRelation) {
        if (bdRelation) {
            if (registered) {
                relation_ivBtn2_white.setBackgroundResource(ResourceIds.DrawableIds.detail_alarm_icon_on_sub);
                relation_tvBtn2_white.setTextColor(Color.parseColor("#ff383b"));
            } else {
                relation_ivBtn2_white.setBackgroundResource(ResourceIds.DrawableIds.detail_alarm_off_sub);
                relation_tvBtn2_white.setTextColor(Color.parseColor("#111111"));
            }

        } else {
            if (registered) {
                alarmButtonLayout.setBackgroundResource(ResourceIds.DrawableIds.detail_round_rw_bg);
                alarmIconOff.setVisibility(View.GONE);
                alarmIconOn.setVisibility(View.VISIBLE);
                alarmLabel.setTextColor(Color.parseColor("#ff383b"));
            } else {
                alarmButtonLayout.setBackgroundResource(ResourceIds.DrawableIds.detail_round_gwww_bg);
                alarmIconOff.setVisibility(View.VISIBLE);
                alarmIconOn.setVisibility(View.GONE);
                alarmLabel.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    private void setHeaderType(ActionBarMode header, String title) {
        Logger.debug(logTag, "setHeader() header = " + header + ", title = " + title);
        setHeaderVisible(false);

        if (header == ActionBarMode.NONE) {
            setCartNum(header, false);
            headerLayout2.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            buyBar.setVisibility(View.GONE);
        } else if (header == ActionBarMode.DEFAULT) {
            setCartNum(header, true);
            headerLayout2.setVisibility(View.VISIBLE);
            headerDefaultLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else if (header == ActionBarMode.CLOSE) {
            setCartNum(header, false);
            headerLayout2.setVisibility(View.VISIBLE);
            headerCloseLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            if (title != null && cartText != null) {
                cartText.setText(title);
            }
        } else if (header == ActionBarMode.DETAIL) {
            setCartNum(header, true);
            headerLayout2.setVisibility(View.VISIBLE);
            headerDetailLayout.setVisibility(View.VISIBLE);

            if (webView != null && webView.getUrl() != null) {
                Logger.debug(logTag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(logTag, "header alpha not applied!!");
            }
            bottomBar.setVisibility(View.GONE);
        } else if (header == ActionBarMode.IMAGE_SEARCH) {
            setCartNum(header, false);
            headerLayout2.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            buyBar.setVisibility(View.GONE);

            if (webView != null && webView.getUrl() != null) {
                Logger.debug(logTag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(logTag, "header alpha not applied!!");
            }
        }
    }

    private void setupKeyboardListener() {
        SoftKeyboardDectectorView key_view = new SoftKeyboardDectectorView(GoodDetailActivity.this);
        addContentView(key_view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        key_view.setOnShownKeyboard(new SoftKeyboardDectectorView.OnShownKeyboardListener() {
            @Override
            public void onShowSoftKeyboard() {
                floatingBlocked = true;
                hideContainer();
            }
        });

        key_view.setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {
            @Override
            public void onHiddenSoftKeyboard() {
                floatingBlocked = false;

                if (webView != null && autoHideEnabled) {
                    showMenu();
                }
            }
        });

    }

    final void setProgressVisible(boolean isVisible) {
        if (progressImage != null) {
            headerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            progressImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void handleScriptUri(Uri uri) {
        try {
            final String title = (!TextUtils.isEmpty(uri.getQueryParameter("title"))) ? uri.getQueryParameter("title") : "";
            final String func = (!TextUtils.isEmpty(uri.getQueryParameter("func"))) ? uri.getQueryParameter("func") : "";
            final String script = "javascript:" + func + "();";

            try {
                if (videoPlayer != null && videoPlayer.isPlaying() == true) {
                    if (EventUtil.isActive(this) == false) {
                        return;
                    }

                    AlertDialog dlg = new AlertDialog.Builder(this).setTitle(getString(ResourceIds.StringIds.popup_title)).setMessage(title).setPositiveButton(getString(ResourceIds.StringIds.popup_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            try {
                                if (videoPlayer != null) {
                                    videoPlayer.stopVod();
                                }

                                if (backsLayout != null) {
                                    backsLayout.setVisibility(View.GONE);
                                }

                                WebScriptUtil.callScript(webView, script);
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                        }
                    }).setNegativeButton(getString(ResourceIds.StringIds.popup_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    }).create();

                    dlg.show();
                } else {
                    WebScriptUtil.callScript(webView, script);
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }

        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    private void toggleSoftKeyboard(boolean show, View currentFocus) {
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.viewClicked(currentFocus);

            if (show) {
                inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
            } else if (currentFocus != null && currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }


    private void init() {
        headerLayout = findViewById(ResourceIds.DetailIds.pbAddress);
        progressImage = findViewById(ResourceIds.DetailIds.progressImg);

        // 브로드캐스트 등록
        try {
            activityReceiver = new ActivityBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BR_SUB");
            registerReceiver(activityReceiver, intentFilter);
            LocalBroadcastManager.getInstance(this).registerReceiver(activityReceiver, intentFilter);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

}
