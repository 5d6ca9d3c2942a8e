/*
 * Behaves exactly like SlideUpListener for the downward slide.
 */
package com.tordenix.android.lottewebview;

class SlideDownListener extends SlideUpListener {
    SlideDownListener(SubActivity activity) {
        super(activity);
    }
}
