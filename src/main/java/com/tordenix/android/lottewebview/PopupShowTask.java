package com.tordenix.android.lottewebview;

/** Sets the push popup's buttons for its type once the screen is up. */
class PopupShowTask implements Runnable {
    private final PushActivity activity;

    PopupShowTask(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) PushActivity.replaceControl(activity);
    }
}
