package com.tordenix.android.lottewebview;

/** With the keyboard gone the bottom menu may come back. */
class KeyboardHiddenListener implements com.tordenix.android.view.KeyboardHiddenListener {
    private final SubActivity activity;

    KeyboardHiddenListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        activity.barsBlocked = false;
        activity.postMenuReset();
    }
}
