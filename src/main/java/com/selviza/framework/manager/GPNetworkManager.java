/*
 * Reports the current connection type on demand and forwards connectivity changes to one
 * registered listener as this class's own state codes. sharedManager gives one shared instance
 * once SelviZa is authorized, keeping the context from the first call. checkNetwork queries that
 * stored context's ConnectivityManager, while onReceive, run for each broadcast the receiver gets,
 * uses the context it is handed. buildNetworkStateIndexes turns NetworkInfo.State ordinals into
 * fixed case numbers 1 to 6 so onReceive can switch on plain ints.
 */
package com.selviza.framework.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selviza.framework.SelviZa;

/**
 * 네트워크 상태와 관련된 기능을 제공하는 클래스 (Singleton)
 */
public class GPNetworkManager extends BroadcastReceiver
{
    //=============================================================
    /* Constants */
    //=============================================================
    // constants -> 연결상태
    public static final int NETWORK_STATE_CONNECTED = 5;
    /**
     * State codes run 5 to 10, connection types 1000 to 1002 and Wi-Fi states 0 to 4, so codes
     * from different groups never overlap.
     */
    public static final int NETWORK_STATE_CONNECTING = 6;
    public static final int NETWORK_STATE_DISCONNECTED = 7;
    public static final int NETWORK_STATE_DISCONNECTING = 8;
    public static final int NETWORK_STATE_SUSPENDED = 9;
    public static final int NETWORK_STATE_UNKNOWN = 10;

    // constants -> 네트워크 연결 종류
    public static final int NETWORK_3G = 1000;
    public static final int NETWORK_WIFI = 1001;
    public static final int NETWORK_NOT_AVAILABLE = 1002;

    // constants -> WIFI 상태
    public static final int WIFI_STATE_DISABLED = 0;
    public static final int WIFI_STATE_DISABLING = 1;
    public static final int WIFI_STATE_ENABLED = 2;
    public static final int WIFI_STATE_ENABLING = 3;
    public static final int WIFI_STATE_UNKNOWN = 4;

    /**
     * Case numbers indexed by NetworkInfo.State ordinal, built on first use and reused afterwards.
     */
    private static int[] networkStateIndexes = null;
    private static int[] buildNetworkStateIndexes()
    {
        if(networkStateIndexes != null) // 캐시사용
            return networkStateIndexes;

        // 나중에 switch문에서 쓰기 위해 enum을 int형으로 카피하는 작업
        networkStateIndexes = new int[NetworkInfo.State.values().length];

        // Each entry is set in its own try so a State constant missing at run time
        // (NoSuchFieldError) leaves only that slot at 0, which onReceive's switch sends to default
        // and reports as NETWORK_STATE_UNKNOWN.
        try
        { networkStateIndexes[NetworkInfo.State.CONNECTED.ordinal()] = 1; }
        catch(NoSuchFieldError nsme) { }
        try
        { networkStateIndexes[NetworkInfo.State.CONNECTING.ordinal()] = 2; }
        catch(NoSuchFieldError nsme) { }
        try
        { networkStateIndexes[NetworkInfo.State.DISCONNECTED.ordinal()] = 3; }
        catch(NoSuchFieldError nsme) { }
        try
        { networkStateIndexes[NetworkInfo.State.DISCONNECTING.ordinal()] = 4; }
        catch(NoSuchFieldError nsme) { }
        try
        { networkStateIndexes[NetworkInfo.State.SUSPENDED.ordinal()] = 5; }
        catch(NoSuchFieldError nsme) { }
        try
        { networkStateIndexes[NetworkInfo.State.UNKNOWN.ordinal()] = 6; }
        catch(NoSuchFieldError nsme) { }

        // Example: the slot at CONNECTED's ordinal holds 1, which onReceive turns into
        // NETWORK_STATE_CONNECTED, value 5.
        return networkStateIndexes;
    }

    //=============================================================
    /* Fields */
    //=============================================================
    private volatile static GPNetworkManager instance = null;

    private Context context = null;
    /**
     * Only one listener is kept; setting another replaces it, and with none set onReceive reports
     * nothing.
     */
    private GPOnChangeNetworkStatusListener statusListener = null;

    //=============================================================
    /* Constructor */
    //=============================================================
    private GPNetworkManager(Context context)
    {
        this.context = context;
    }

    //=============================================================
    /* Methods */
    //=============================================================
    /**
     * 네트워크 매니저 객체를 생성한다.
     * @param context 현재의 액티비티 컨텍스트
     * @return 네트워크 매니저 객체 인스턴스
     */
    public static GPNetworkManager sharedManager(Context context)
    {
        // Returns null until SelviZa is authorized.
        if(SelviZa.getAuthorized() == false)
            return null;

        // The context is stored only when the instance is first built; contexts passed on later
        // calls are ignored, so checkNetwork always uses the first one.
        if(instance == null)
            instance = new GPNetworkManager(context);

        return instance;
    }

    /**
     * 현재 네트워크 연결 종류를 반환한다.
     * @return 반환값이 GPNetworkManager.NETWORK_3G일 경우 3G 환경이 셋팅되어 있다.
     */
    public int checkNetwork()
    {
        // 연결 매니저를 가져옴
        ConnectivityManager conMan = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 3G 가져옴
        NetworkInfo mobile = conMan.getNetworkInfo(0);

        // wifi가 사용가능하다면
        if(conMan.getNetworkInfo(1).isConnected())
            return GPNetworkManager.NETWORK_WIFI;
        else // 3G가 사용가능하다면
        if(mobile != null && mobile.isConnected())
            return GPNetworkManager.NETWORK_3G;
        else
            // 둘 다 사용 불가
            return GPNetworkManager.NETWORK_NOT_AVAILABLE;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Uses the context that comes with the broadcast rather than the stored field.
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // android.net.NetworkInfo에 따르는 이벤트를 전달한다.
        NetworkInfo.State state = null;
        // Null when no network is active; that case is reported as NETWORK_STATE_UNKNOWN if a
        // listener is set.
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
        if(activeNetInfo != null)
        {
            if(this.statusListener != null)
            {
                state = activeNetInfo.getState();

                switch(buildNetworkStateIndexes()[state.ordinal()])
                {
                    case 1: // CONNECTED
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_CONNECTED);
                        break;
                    case 2: // CONNECTING
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_CONNECTING);
                        break;
                    case 3: // DISCONNECTED
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_DISCONNECTED);
                        break;
                    case 4: // DISCONNECTING
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_DISCONNECTING);
                        break;
                    case 5: // SUSPENDED
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_SUSPENDED);
                        break;
                    case 6: // UNKNOWN
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_UNKNOWN);
                        break;
                    // Reached for any slot left at 0 by buildNetworkStateIndexes.
                    default: // unknown
                        this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_UNKNOWN);
                        break;
                }
            }
        }
        else if(this.statusListener != null)
            this.statusListener.OnChanged(GPNetworkManager.NETWORK_STATE_UNKNOWN);
    }

    /**
     * 네트워크 상태 변화 감지 리스너를 등록한다.
     * @param listener 네트워크 상태 변화 감지 이벤트 리스너
     */
    public void setOnChangeNetworkStatusListener(GPOnChangeNetworkStatusListener listener)
    {
        // Passing null silences onReceive until a listener is set again.
        this.statusListener = listener;
    }

    //=============================================================
    /* Inner class :: interface */
    //=============================================================
    /**
     * 네트워크 상태 변화 감지 이벤트 리스너 인터페이스
     */
    public interface GPOnChangeNetworkStatusListener
    {
        /**
         * Receives one of the NETWORK_STATE_ codes, 5 to 10.
         */
        void OnChanged(int status);
    }
}
