package com.fenretec.common.lottewebview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenretec.common.fcm.SafeOnManager;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.gnb.GnbMenuBean;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.gnb.footer_bean;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.gnb.serverUrlBean;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.util.Logger;
import com.pririra.launcher.LauncherLinker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Application shared by the app's flavours (MainApplication extends it): holds the app-wide state
 * the screens share (login, menu, footer, server urls, referral, PiP flags), the list of live
 * activities, the request user agent, and loads the menu and main contents before the main screen.
 */
public class CommonApplication extends Application {
    private static final String TAG = "CommonApplication";

    /** Index of the LOCAL entry of the server table (WebUrlHelper.HttpServerEnv, CommonDialog.serverDialog). */
    public static final int SERVER_LOCAL = 19;

    private static CommonApplication instance;

    private static String userAgent = "";
    private static String appVersion = "";
    private static String addHeader = "";
    private static String ssoToken;
    private static String autoLoginYn;
    private static boolean isOwnLogin;

    public static String referralSource;
    public static String referralUrl;
    public static String referral;
    public static String gId;
    public static String mC2DM_Token;
    public static String openNetFunnelYN;
    public static String netFunnelUrl;

    /** Set to 1 by a sub screen that sends the user to a menu; -1 when none is pending. */
    public static int goMenuFromSub = -1;
    /** Loading progress (percent) at which the web screens hide their loading bar. */
    public static int mProgressSpeed = 100;
    public static boolean isSubMenuMode;
    public static boolean isOmbuseTime;
    public static boolean isAutoPlay;

    public boolean gLogin;
    public boolean gAdultCert;
    public boolean isShowPip;
    public boolean isShowMobileTVPip;
    public boolean isDragPanelOpen;
    public boolean isShowControllerTooltip;
    public boolean isShowNetworkCheckPopup;
    public boolean isShowVolumeTooltip;
    public serverUrlBean gServerUrlBean;
    public footer_bean gFooterBean;
    public MainListBean[] gCategoryMainListBean = new MainListBean[2];
    public int gCategoryRequestRetryCnt;
    public String giftTootipJsonUrl;
    public int mCurrentPosition;
    public ArrayList<menuListBean> mMenuResponse = new ArrayList<>();
    public List<Activity> actList = new ArrayList<>();

    /** Receives the launch intent once the start-up data has been loaded (or failed to load). */
    public interface MenuDataListener {
        void onMenuData(Intent intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        String agent = System.getProperty("http.agent");
        userAgent = (TextUtils.isEmpty(agent) ? "" : agent) + " webview_android" + appVersion;
        gId = getDeviceUUID(this);
        // MyListenerService hands its messages to SafeOnManager, which must be set up in the process.
        SafeOnManager.sharedManager().initSafeOn(this);

        AppPreferences pref = AppPreferences.getInstance(this);
        String local = pref.getLocalServer();
        if (pref.get_control_Server() == SERVER_LOCAL && !TextUtils.isEmpty(local)) {
            // The LOCAL entry of the server table is the address saved by CommonDialog (x.x.x.x:port).
            if (!local.contains("://")) local = "http://" + local;
            WebUrlHelper.HttpServerEnv.LOCAL.setValue(local);
            WebUrlHelper.HttpsServerEnv.LOCAL.setValue(local);
            pref.setWebServerPlain(local);
            pref.setWebServerSecure(local);
            WebUrlHelper.setWebServerUrl();
        }
    }

    public static CommonApplication getGlobalApplicationContext() {
        return instance;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    /** The web views report their user agent here, so REST calls go out with the same one. */
    public static void setUserAgent(String agent) {
        if (!TextUtils.isEmpty(agent)) userAgent = agent;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getAddHeader() {
        return addHeader;
    }

    /** The device id sent to the shop and the push server: the ANDROID_ID (as the push library reads it). */
    public static String getDeviceIdForLotte() {
        return getDeviceUUID(instance);
    }

    public static String getDeviceUUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setSSOToken(String token) {
        ssoToken = token;
    }

    public static void setAutoLogin(String yn) {
        autoLoginYn = yn;
    }

    public static void setOwnLogin() {
        isOwnLogin = true;
    }

    public void addActivity(Activity activity) {
        actList.add(activity);
    }

    public void removeActivity(Activity activity) {
        actList.remove(activity);
    }

    /** True while a main screen is alive in the activity list. */
    public boolean isActiveMain() {
        for (Activity act : actList) {
            if (act instanceof MainActivity && !act.isFinishing() && !act.isDestroyed()) return true;
        }
        return false;
    }

    /** Starts the call-gate launcher once the user has agreed to it (PririRaServiceAgreement answers request 3003). */
    public void initFccLauncher() {
        new LauncherLinker(this);
    }

    /**
     * Loads the GNB menu (server urls, footer, menu list) and then the main contents (net-funnel
     * gate, allow-list, tooltips), and hands the intent back whatever the outcome.
     */
    public void getMenuData(final Intent intent, final Context context, String cookie, final MenuDataListener listener) {
        final int server = AppPreferences.getInstance(context).get_control_Server();
        final DataManager dm = DataManager.sharedManager(context);
        dm.requestMenu(context, ApiEndpoint.NET_MENU.getUrl(server), new Callback<GnbMenuBean>() {
            @Override
            public void onResponse(Call<GnbMenuBean> call, Response<GnbMenuBean> response) {
                try {
                    setMenuData(context, response.body());
                } catch (Exception e) {
                    Logger.error(TAG, e.toString());
                }
                dm.requestMainContsInfo(ApiEndpoint.NET_MAIN_CONTS_INFO.getUrl(server), new Callback<MainContsInfoBean>() {
                    @Override
                    public void onResponse(Call<MainContsInfoBean> call, Response<MainContsInfoBean> response) {
                        try {
                            setMainConts(context, response.body());
                        } catch (Exception e) {
                            Logger.error(TAG, e.toString());
                        }
                        listener.onMenuData(intent);
                    }

                    @Override
                    public void onFailure(Call<MainContsInfoBean> call, Throwable t) {
                        listener.onMenuData(intent);
                    }
                });
            }

            @Override
            public void onFailure(Call<GnbMenuBean> call, Throwable t) {
                Logger.error(TAG, "getMenuData " + t);
                listener.onMenuData(intent);
            }
        }, cookie);
    }

    private void setMenuData(Context context, GnbMenuBean menu) {
        if (menu == null || menu.body == null) return;
        gFooterBean = menu.body.footer_201812;
        mMenuResponse.clear();
        if (menu.body.menuList != null) mMenuResponse.addAll(menu.body.menuList);
        gServerUrlBean = menu.body.serverUrl;
        if (gServerUrlBean != null && AppPreferences.getInstance(context).get_control_Server() != SERVER_LOCAL) {
            AppPreferences pref = AppPreferences.getInstance(context);
            if (!TextUtils.isEmpty(gServerUrlBean.webUrl)) pref.setWebServerPlain(gServerUrlBean.webUrl);
            if (!TextUtils.isEmpty(gServerUrlBean.webSecureUrl)) pref.setWebServerSecure(gServerUrlBean.webSecureUrl);
            WebUrlHelper.setWebServerUrl();
        }
    }

    private void setMainConts(Context context, MainContsInfoBean conts) {
        if (conts == null || conts.body == null) return;
        AppPreferences pref = AppPreferences.getInstance(context);
        pref.setResponseObject(conts, pref.PREF_MAIN_CONTS);
        giftTootipJsonUrl = conts.body.giftTootipJsonUrl;
        MainContsInfoBean.StateCodeContsBean state = conts.body.stateCodeConts;
        if (state != null) {
            openNetFunnelYN = state.openNetFunnelYN;
            netFunnelUrl = state.netFunnelUrl;
            DataManager dm = DataManager.sharedManager();
            dm.serverMediapanFlag = state.mediapanFlag;
            dm.serverMallBannerFlag = state.mallBannerFlag;
            dm.serverMediaEndMsg = state.mediaEndMsg;
        }
    }
}
