package com.tordenix.android.lottewebview;

/** Ends the guide's "press back again to quit" window. */
class ExitDelayTask implements Runnable {
    private final GuideActivity activity;

    ExitDelayTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
