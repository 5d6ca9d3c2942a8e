package com.drataro.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * The PMS push client of the app: one per process. An app may set a listener that sees each push
 * before the SDK shows it and decides whether it is shown.
 */
public class PmsClient {
    private static PmsClient instance;

    private final Context context;
    private OnReceivePushListener onReceivePushListener;

    public interface OnReceivePushListener {
        /** @return true to let the SDK show the notification */
        boolean onReceive(Context context, Bundle extras);
    }

    private PmsClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PmsClient getInstance(Context context) {
        if (instance == null) instance = new PmsClient(context);
        return instance;
    }

    public OnReceivePushListener getOnReceivePushListener() {
        return onReceivePushListener;
    }

    public void setOnReceivePushListener(OnReceivePushListener listener) {
        onReceivePushListener = listener;
    }
}
