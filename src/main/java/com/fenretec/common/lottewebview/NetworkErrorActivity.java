/*
 * Shows a full-screen network error. When started with errorType WEBPM, it hides that layout and
 * loads the selected server's main page in a web view instead. The retry button first checks
 * connectivity, then requests main-contents info through DataManager. A response hands its body
 * back to the caller as a RESULT_OK extra named response and closes the screen; a failure only
 * resets the button. Two back presses within two seconds close the task's activities and end the
 * process. When the debug menu is enabled, it offers server selection and a switch for this error
 * screen, kept in AppConfig and preferences.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.selviza.framework.manager.GPDebugManager;
import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CommonDialog;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;

import resources.AppResources;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//앱 네트워크 에러 화면 / 앱 종료 화면
public class NetworkErrorActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read from the launching intent's errorType extra. Only the value WEBPM switches to the web
     * view; any other value shows the native error layout.
     */
    private String errorType;
    private Context context;
    private LinearLayout errorLayout,firstLayout,secondLayout; // 네트워크 에러 화면
    private ProgressBar loadingProgress;
    private TextView retryButton, webButton;
    /**
     * Reused while the toast is on screen. onBackPressed cancels it and sets it to null before
     * each new first press, so each two-second window gets its own toast.
     */
    private Toast toast; //백키 콜백
    private ProgressBar extraProgress;
    private final String tag = getClass().getSimpleName();
    private Intent intent;//초기 실행 queryString
    private CustomWebView errorWebView;
    /**
     * Time of the last first press, in milliseconds. 0 means no press is pending, so the next
     * press always opens a new two-second window.
     */
    private long lastBackPressTime = 0; //백키 콜백
    /**
     * Raised while a retry request is in flight so that onClick ignores further retry taps until
     * onFailure or onResponse clears it.
     */
    private boolean retrying = false;
    public AppPreferences mSetting;
    /**
     * Base URL of the server chosen in preferences. It is resolved in onCreate and loaded by
     * setupWebView.
     */
    private String mainUrl;

    /******* 디버깅 설정 **********/

    // 네트워크 장애 창 비정상 상황 디버깅 설정 (네트워크 장애 창 노출 시 에러 체크 유무)
    private void showNetworkCheckDialog(){
        // Index 0 or 1 is the value stored in AppConfig.isNetworkCheck and under the CHECKNETWORK
        // preference, so the current setting opens already checked.
        final CharSequence[] items = {"정상 노출", "노출 하지 않음"};

        // Skips the dialog when EventUtil does not report this activity as active.
        if(!EventUtil.isActive(this)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("네트워크 장애 창 노출")
                .setSingleChoiceItems(items, AppConfig.isNetworkCheck, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the in-memory flag and persists the same index, so the choice
                        // outlives the process.
                        AppConfig.isNetworkCheck = which;
                        AppPreferences.getInstance(getBaseContext()).setIntRegistry("CHECKNETWORK", which);
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 리트라이
    private void retryCallData2(){
        try {
            Logger.debug(tag, "retryCallData()");
            // 네트워크 정상 체크 (1002: 네트워크 미연결)
            if (GPNetworkManager.sharedManager(context).checkNetwork() != 1002) {
                // 데이터 호출하여 최신화 시켜준다.
                retrying = true;
                // The spinner stays visible until one of the two callbacks hides it.
                loadingProgress.setVisibility(View.VISIBLE);
                // The host comes from the control server stored in preferences, so picking another
                // server in the debug menu changes which host this request reaches.
                String url = WebUrlHelper.ApiEndpoint.NET_MAIN_CONTS_INFO.getUrl(AppPreferences.getInstance(context).get_control_Server());

                // The callbacks run asynchronously. Each path clears retrying, hides the spinner
                // and restores the button text before anything else.
                DataManager.sharedManager().requestMainContsInfo(url, new Callback<MainContsInfoBean>() {
                    @Override
                    public void onFailure(Call<MainContsInfoBean> call, Throwable t) {
                        retrying = false;
                        loadingProgress.setVisibility(View.GONE);
                        retryButton.setText(getString(AppResources.StringIds.error_retry));
                    }

                    @Override
                    public void onResponse(Call<MainContsInfoBean> call, Response<MainContsInfoBean> response) {
                        try {
                            retrying = false;
                            loadingProgress.setVisibility(View.GONE);
                            retryButton.setText(getString(AppResources.StringIds.error_retry));
                            Logger.debug(tag, "retry onSuccess");
                            Intent intent = new Intent();
                            // The body is passed back whatever the HTTP status. With Retrofit it
                            // is null on an unsuccessful reply, so in that case the caller
                            // receives a null response extra.
                            intent.putExtra("response", response.body());
                            setResult(RESULT_OK, intent);
                            finish();
                        }catch (Exception e){
                            Logger.error(tag, e.getMessage());
                        }
                    }
                });
            } else {
                // Offline path: only a non-cancellable alert with a single OK button is shown, and
                // no request is made.
                if (!EventUtil.isActive(context)) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage(AppResources.StringIds.network_not_available);
                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }catch (Exception e){
            // An exception before the request is queued hides the spinner and puts the retry text
            // back on the button.
            loadingProgress.setVisibility(View.GONE);
            retryButton.setText(getString(AppResources.StringIds.error_retry));
            Logger.error(tag, e.getMessage());
        }
    }

    // 앱이 종료되기 전에 띄워주는 토스트
    private void showBackPressToast() {
        if (!EventUtil.isActive(context)) {
            return;
        }
        // Built lazily. Because onBackPressed nulls it first, a fresh toast is made for each first
        // press.
        if (toast == null) {
            toast = Toast.makeText(context, "\'뒤로\'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // 웹뷰 설정
    private void setupWebView(){
        // 캐시 비활성화
        errorWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 현재 페이지에서 웹뷰 생성해서 띄워주는 페이지
        errorWebView.setWebViewClient(new CustomWebViewClient());
        // The clients and both JavaScript interfaces are attached before loadUrl, so the first
        // page load can already reach them as window.android and window.AnalyticsWebInterface.
        errorWebView.setWebChromeClient(new CustomWebChromeClient());
        errorWebView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        errorWebView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
        errorWebView.loadUrl(mainUrl);
    }

    /**
     * Developer Mode
     * 서버 선택 와 네트워크 장애 창 노출 설정 Dialog
     */
    // Debug Mode (디버깅 설정)
    public void debugSetting() {
        // initialize runs before the buttons are added. Each addButton call registers one entry in
        // the debug tool that onCreate then shows.
        GPDebugManager.sharedManager(context).initialize();
        GPDebugManager.sharedManager(context).addButton("서버 선택", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {
                CommonDialog.serverDialog(context);
            }
        });
        GPDebugManager.sharedManager(context).addButton("네트워크 장애 창 노출 여부", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {
                showNetworkCheckDialog();
            }
        });
    }


    // 백키 콜백
    @Override
    public void onBackPressed(){
        // Example: a first press at t=10000 stores 10000. A second press at 11500 is not above
        // 12000, so the app exits. A press at 12500 instead opens a new window and shows the toast
        // again.
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis();

            if (toast != null) {
                toast.cancel();
            }
            toast = null;
            showBackPressToast();
        } else {
            // 백키 초기화
            lastBackPressTime = 0;
            if (toast != null) {
                toast.cancel();
            }
            setResult(RESULT_CANCELED);
            // RESULT_CANCELED is set first so that a caller waiting for a result sees a
            // cancellation. finishAffinity then closes this activity and those below it in the
            // task that share its affinity.
            ActivityCompat.finishAffinity(this); // 모든 액티비티 함께 종료

            // After the activities are finished, the whole process is ended.
            System.exit(0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.btn_retry) {
            // Taps that arrive while a retry is still in flight are dropped.
            if(!retrying) retryCallData2();
        } else if (view.getId() == AppResources.ViewIds.btn_web) {
            try {
                // Opens the page in whatever app handles ACTION_VIEW. The catch covers the case
                // where no app can handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example")));
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(tag, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_network);
        changeStatusColor(false);

        context = this;
        intent = getIntent();

        // 개발자메뉴 세팅
        if(AppConfig.isShowDebugMenu){
            debugSetting();
            GPDebugManager.sharedManager(context).showDebuggingTool();
        }

        // Resolved before the WEBPM branch below, which loads this URL.
        mainUrl = WebUrlHelper.HttpServerEnv.getValue(AppPreferences.getInstance(this).get_control_Server());

        mSetting = AppPreferences.getInstance(this);
        errorLayout = findViewById(AppResources.ViewIds.netwrok_error);

        loadingProgress = findViewById(AppResources.ViewIds.error_loading);
        loadingProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);

        retryButton = findViewById(AppResources.ViewIds.btn_retry);
        webButton = findViewById(AppResources.ViewIds.btn_web);

        retryButton.setOnClickListener(this);
        webButton.setOnClickListener(this);

        // With no errorType extra neither branch runs, so both the error layout and the web view
        // keep their layout-file visibility.
        if(intent.hasExtra("errorType")){
            errorType = intent.getStringExtra("errorType");
            if(errorType.equals("WEBPM")){
                errorLayout.setVisibility(View.GONE);

                // The web view is looked up only on this path, so errorWebView stays null for
                // every other error type.
                errorWebView = findViewById(AppResources.ViewIds.network_webView);
                errorWebView.setVisibility(View.VISIBLE);
                setupWebView();

                // 네트워크 장애 시 GNB 메뉴를 초기화 해주도록 초기 GNB 메뉴 데이터 삭제해준다.
                AppPreferences.getInstance(this).removePref("gnbmenu");

            } else {
                // 전체 에러 창일 때
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
