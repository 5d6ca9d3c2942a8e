package com.tordenix.android.lottewebview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The older web screen's main-thread messages: the top bar's return (1001), the photo upload's answer (5003, 5004). */
class SubHandler extends Handler {
    private final SubActivity activity;

    SubHandler(SubActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleSubMessage(msg);
    }
}
