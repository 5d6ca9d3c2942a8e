package com.drataro.sdk.push;

/**
 * Counts the popup's showing time down each second and closes the popup when it runs out; a
 * showing time of 0 or less (none set) keeps the popup open.
 */
class PopupTimerRunnable implements Runnable {
    private final PushPopupActivity activity;

    PopupTimerRunnable(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isFinishing()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            activity.remainingTime -= 1000;
            if (activity.showingTime > 0 && activity.remainingTime <= 0) {
                activity.runOnUiThread(activity::finish);
                return;
            }
        }
    }
}
