/*
 * Broadcast receiver that turns connectivity changes into a disconnected callback for one
 * registered listener. The constants give codes for Wi-Fi states (0 to 4) and network states (5 to
 * 10). onReceive only ever reports NETWORK_STATE_DISCONNECTED; connected or other states produce
 * no call.
 */
package com.fenretec.common.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver
{
    public static final int WIFI_STATE_DISABLED = 0x00;
    public static final int WIFI_STATE_DISABLING = 0x01;
    public static final int WIFI_STATE_ENABLED = 0x02;
    public static final int WIFI_STATE_ENABLING = 0x03;
    public static final int WIFI_STATE_UNKNOWN = 0x04;
    
    public static final int NETWORK_STATE_CONNECTED = 0x05;
    public static final int NETWORK_STATE_CONNECTING = 0x06;
    public static final int NETWORK_STATE_DISCONNECTED = 0x07;
    public static final int NETWORK_STATE_DISCONNECTING = 0x08;
    public static final int NETWORK_STATE_SUSPENDED = 0x09;
    public static final int NETWORK_STATE_UNKNOWN = 0x0A;

    /**
     * Only one listener is kept. A later setOnChangeNetworkStatusListener call replaces it, and
     * null stops callbacks.
     */
    private NetworkStateListener changeListener;
    private Activity activity;
    
    public NetworkStateReceiver(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // No active network (null info) also counts as disconnected, so losing every connection
        // still reaches the listener.
        if (activeNetInfo != null)
        {
            // An active network whose state is DISCONNECTED is reported the same way. With a null
            // listener, the event is dropped.
            if(activeNetInfo.getState() == NetworkInfo.State.DISCONNECTED && changeListener != null)
            {
                changeListener.OnChanged(NETWORK_STATE_DISCONNECTED);
            }
        }
        else if (changeListener != null)
        {
            changeListener.OnChanged(NETWORK_STATE_DISCONNECTED);
        }
    }

    public void setOnChangeNetworkStatusListener(final NetworkStateListener changeListener)
    {
        this.changeListener = changeListener;
    }
    
    public interface NetworkStateListener
    {
        public void OnChanged(int newState);
    }
}
