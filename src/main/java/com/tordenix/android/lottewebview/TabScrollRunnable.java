package com.tordenix.android.lottewebview;

/** Scrolls the search panels to the chosen tab. */
class TabScrollRunnable implements Runnable {
    private final SearchActivity activity;

    TabScrollRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(activity.savedScrollX, 0);
    }
}
