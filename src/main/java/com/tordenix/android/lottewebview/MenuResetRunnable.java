package com.tordenix.android.lottewebview;

import android.view.View;

/** Shows the bottom menu again, unless the settings are shown. */
class MenuResetRunnable implements Runnable {
    private final SubActivity activity;

    MenuResetRunnable(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isSettingViewShown()) {
            activity.menuContainer.setVisibility(View.VISIBLE);
            activity.updateBottomBarMargin();
        }
    }
}
