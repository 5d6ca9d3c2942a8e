package com.tordenix.android.lottewebview;

import android.view.View;

/** While the keyboard is up the bottom menu stays away. */
class KeyboardShownListener implements com.tordenix.android.view.KeyboardShownListener {
    private final SubActivity activity;

    KeyboardShownListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        activity.barsBlocked = true;
        activity.menuContainer.setVisibility(View.GONE);
    }
}
