/*
 * Runnable that fetches the device advertising ID through Google Play services, using the held
 * context's application context, and hands it to the ZalvitraMessageClient singleton. Four failure
 * types are caught separately; each is printed and logged under ContextHolder's tag with the
 * exception's name, so run() returns normally when any of those four is thrown.
 */
package app.util;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.zalvitra.message.ZalvitraMessageClient;

import java.io.IOException;

/**
 * 광고 아이디를 가져오는 Task
 *
 */
public class AdvertisingIdTask implements Runnable {
    public final ContextHolder contextHolder;

    public AdvertisingIdTask(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     *  AdvertisingIdClient 광고 아이디 반환
     */
    @Override
    public void run() {
        try {
            // getAdvertisingIdInfo is a blocking call that throws IllegalStateException when
            // invoked on the main thread, which is one reason that exception is caught below.
            String id = AdvertisingIdClient.getAdvertisingIdInfo(contextHolder.context.getApplicationContext()).getId();
            ZalvitraMessageClient.getInstance().setAdvertisingIdAsync(id);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(ContextHolder.TAG, "IllegalStateException");
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            Log.e(ContextHolder.TAG, "GooglePlayServicesRepairableException");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(ContextHolder.TAG, "IOException");
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Log.e(ContextHolder.TAG, "GooglePlayServicesNotAvailableException");
        }
    }
}
