/*
 * Holds one advertising ID string and fills it from Google Play services on a new thread each
 * call. getmAdid returns null until that thread stores a value, and if the lookup throws, the old
 * value is kept.
 */
package com.fenretec.common.lottewebview.manager;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenretec.common.util.Logger;

public class AdidInfo {

    private String mAdid;

    public String getmAdid() {
        return mAdid;
    }

    public void setmAdid(String mAdid) {
        this.mAdid = mAdid;
    }

    public void setGoogleADID(Context context) {
        Thread adidThread = new Thread(new Runnable() {
            @Override
            public void run() {

                AdvertisingIdClient.Info adidInfo = null;
                try {
                    // Runs off the caller's thread because this blocking lookup throws when called
                    // on the main thread.
                    adidInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    setmAdid(adidInfo.getId());
                } catch (Exception e) {
                    Logger.error(AdidInfo.class.getSimpleName(), e.getMessage());
                }
            }
        });
        adidThread.start();
    }

}
