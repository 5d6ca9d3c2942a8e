/*
 * Unregisters itself on the first global layout of bodyContainer's view tree, so it runs once and
 * does nothing else.
 */
package com.tordenix.android.lottewebview;

import android.view.ViewTreeObserver;

/** The my-page body's first layout: heard once. */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MyPageActivity activity;

    LayoutListener(MyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.bodyContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
