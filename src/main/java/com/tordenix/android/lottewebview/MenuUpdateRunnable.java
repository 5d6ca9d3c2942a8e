package com.tordenix.android.lottewebview;

/** Fits the page above the bottom bar, or to the bottom on pages without it. */
class MenuUpdateRunnable implements Runnable {
    private final SubActivity activity;

    MenuUpdateRunnable(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateBottomBarMargin();
    }
}
