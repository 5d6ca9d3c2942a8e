/*
 * Gives the page focus on touch down or up, as TvTouchListener does.
 */
package com.tordenix.android.lottewebview;

class TouchListener extends TvTouchListener {
    TouchListener(MyPageActivity activity) {
        super(activity);
    }
}
