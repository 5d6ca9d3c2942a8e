package com.tordenix.android.receiver;

/** The push server's answer to PMSReceiver's report of an opened plain push: logged as the rich one's. */
class PlainPushCallback extends WebPushCallback {
    PlainPushCallback(PMSReceiver receiver) {
        super(receiver);
    }
}
