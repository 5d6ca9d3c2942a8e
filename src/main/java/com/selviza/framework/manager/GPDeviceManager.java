package com.selviza.framework.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.selviza.framework.SelviZa;
import com.selviza.framework.util.GPDisplayUtil;
import com.selviza.framework.util.GPRoot;

import java.io.IOException;
import java.util.Locale;

/**
 * 단말 기기와 관련된 기능을 제공하는 클래스 (Singleton)
 */
public class GPDeviceManager
{
    //=============================================================
    /* Static fields */
    //=============================================================
    private static volatile GPDeviceManager instance = null;

    //=============================================================
    /* Fields */
    //=============================================================
    private DisplayMetrics displayMetrics = null;
    /**
     * display and displayMetrics are fetched lazily and cached for the life of the singleton.
     */
    private Display display = null;
    private Context context = null;

    private TelephonyManager telephonyManager = null;

    private String deviceModel = null;
    private String osVersion = null;
    private boolean rooted = false;
    private String androidId = null;

    //=============================================================
    /* Constructor */
    //=============================================================
    private GPDeviceManager(Context context)
    {
        // Only the context from the first sharedManager call is kept.
        this.context = context;

        // Prefixing "" turns a null ANDROID_ID into the text "null", so androidId is never null.
        this.androidId = "" + Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // 현재의 단말 모델명을 가져온다
        deviceModel = Build.MODEL;

        // 현재의 안드로이드 OS 버전을 가져온다
        osVersion = Build.VERSION.RELEASE;

        // 텔레폰 매니저 객체를 가져온다
        telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    //=============================================================
    /* Methods */
    //=============================================================
    /**
     * 단말기 매니저 객체를 생성한다.
     * @return 단말기 매니저 객체 인스턴스
     */
    public static GPDeviceManager sharedManager(Context context)
    {
        // Returns null until SelviZa is authorized.
        if(SelviZa.getAuthorized() == false)
            return null;

        if(instance == null)
            instance = new GPDeviceManager(context);

        return instance;
    }

    /**
     * 단말기에 할당된 안드로이드 ID를 반환한다.
     * @return 단말기에 할당된 안드로이드 ID
     */
    public String getAndroidId()
    {
        return androidId;
    }

    /**
     * 현재 접속된 네트워크의 국가 코드를 반환한다.
     * @return 국가 코드 (ex: kr)
     */
    public String getCountryISO()
    {
        // Returns "" when no telephony service is available.
        if(telephonyManager != null)
            return telephonyManager.getNetworkCountryIso();

        return "";
    }

    /**
     * 현재 시스템의 언어를 획득한다.
     * @return 현재 시스템의 ISO 언어 코드 (ex: ko)
     */
    public String getCurrentLanguage()
    {
        // 현재 디폴트 언어 문자열을 가져온다
        String language = Locale.getDefault().getLanguage();

        return language;
    }

    /**
     * IMEI값을 가져옴 (CDMA는 MEID(ESN)값을 가져옴)
     * @return GSM(IMEI)/CDMA(MEID) 값, 없을 경우 안드로이드 ID
     */
    public String getDeviceId()
    {
        // Falls back to androidId when there is no telephony service or it reports no device id.
        String tmpDevice = androidId;

        // GSM(IMEI)/CDMA(MEID) 값을 가져온다
        if(telephonyManager != null && telephonyManager.getDeviceId() != null)
            tmpDevice = telephonyManager.getDeviceId();

        return tmpDevice;
    }

    /**
     * 단말 기기의 모델명을 반환한다.
     * @return 단말 기기 모델명
     */
    public String getDeviceModel()
    {
        return deviceModel;
    }

    /**
     * DIP 단위의 길이를 픽셀 단위의 길이로 반환한다.
     * @param dip DIP 길이
     * @return 픽셀 길이
     */
    public int getDipToPixel(float dip)
    {
        // Returns 0 until getDisPlayMetrics has filled displayMetrics. The cast truncates, e.g.
        // 10.3 dip at density 1.5 gives 15.45, which becomes 15.
        if(this.displayMetrics != null)
            return (int)(dip * this.displayMetrics.density);
        return 0;
    }

    /**
     * 디스플레이 메트릭을 가져온다(처음 한번 초기화 되면 다음 호출부터는 캐시된 디스플레이 메트릭을 가져온다)
     * @return 단말 화면 정보가 담긴 객체
     */
    public DisplayMetrics getDisPlayMetrics()
    {
        // The stored context must be an Activity, or this cast throws ClassCastException.
        if(this.display == null)
            // 디스플레이 객체를 가져온다
            this.display = ((Activity)context).getWindowManager().getDefaultDisplay();

        // Metrics are read once; later calls return the same cached object.
        if(this.displayMetrics == null)
        {
            this.displayMetrics = new DisplayMetrics();
            this.display.getMetrics(this.displayMetrics);
        }

        return this.displayMetrics;
    }

    /**
     * 단말기 화면의 세로 길이를 알아낸다.
     * @param context 컨텍스트
     * @return 단말기 화면의 세로 길이
     */
    public int getHeight(Context context)
    {
        // Reads from the given context on each call and does not use the cache.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 현재 접속된 네트워크의 통신사 아이디를 반환한다.
     * @return 예) 45005
     */
    public String getNetworkOperator()
    {
        if(telephonyManager != null)
            return telephonyManager.getNetworkOperator();

        return "";
    }

    /**
     * 현재 단말기의 안드로이드 OS 버전 정보를 반환한다
     * @return 안드로이드 OS 버전 정보
     */
    public String getOsVersion()
    {
        return osVersion;
    }

    /**
     * 단말기의 화면 세로 길이 값을 반환한다.
     * @return 단말기의 화면 세로 길이
     */
    public int getScreenHeight()
    {
        if(this.display == null)
            this.display = ((Activity)context).getWindowManager().getDefaultDisplay();

        // The Display is cached, but its height is queried on every call.
        return this.display.getHeight();
    }

    /**
     * 단말기의 화면 가로 길이 값을 반환한다.
     * @return 단말기의 화면 가로 길이
     */
    public int getScreenWidth()
    {
        if(this.display == null)
            this.display = ((Activity)context).getWindowManager().getDefaultDisplay();

        return this.display.getWidth();
    }

    /**
     * 단말기 화면의 가로 길이를 알아낸다.
     * @param context 컨텍스트
     * @return 단말기 화면의 가로 길이
     */
    public int getWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 단말기의 루팅 여부를 반환한다.
     * @param context 루트 확인에 필요한 컨텍스트
     * @return 루팅이 되었을 경우 true, 아닐 경우 false
     */
    public boolean isRooted(Context context)
    {
        // Only whether "su" can be started counts; the process output is not read.
        try
        {
            // 노멀 루팅 체크
            Runtime.getRuntime().exec("su");
            // Nothing here resets rooted, so once true it stays true for later calls.
            rooted = true;
        }
        catch(IOException e)
        { e.printStackTrace(); }

        // 고급 루팅 체크
        if(rooted == false)
        {
            // Runs only when the first check did not find root; its exceptions are caught and
            // rooted stays false.
            try
            { rooted = new GPRoot().isDeviceRooted(context); }
            catch (Exception e)
            { e.printStackTrace(); }
        }

        return rooted;
    }

    /**
     * 현재 단말 기기의 정보를 로그에 꺼낸다.
     */
    public void printInfo()
    {
        GPDisplayUtil.init(context);

        // Output appears only when setUseLog(true) is on.
        SelviZa.log.d
                (
                        "Model : " + this.deviceModel +
                                "OS : " + this.osVersion +
                                ""
                                + "Screen : " + GPDisplayUtil.getScreenWidth() + "x" + GPDisplayUtil.getScreenHeight() +
                                ""
                                + "AndroidID : " + this.androidId
                );
    }
}
