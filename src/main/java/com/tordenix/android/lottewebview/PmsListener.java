package com.tordenix.android.lottewebview;

/** The PMS push server's answer to the push choice: nothing more to do on the screen. */
class PmsListener implements com.drataro.sdk.a.h {
    PmsListener(SubActivity activity) {
    }
}
