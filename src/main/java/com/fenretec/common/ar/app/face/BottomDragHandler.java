package com.fenretec.common.ar.app.face;

import android.view.MotionEvent;
import android.view.View;

/**
 * The bottom goods panel of the face and hand screens: a drag up (or the extend button) opens the
 * full goods grid over the camera view, a drag down closes it.
 */
public class BottomDragHandler implements View.OnTouchListener {
    /** Swipe distance, in pixels, that opens or closes the grid. */
    private static final float DRAG_THRESHOLD = 60f;

    public interface BottomDragListener {
        void onExtendChanged(boolean extended);
    }

    /** The row of main buttons under the goods panel. */
    public View mBottomMenuArea;
    /** Height of the category names and goods thumbnails above the menu. */
    public int mBottomCategoryAreaHeight;

    private final View extendArea;
    private final BottomDragListener listener;
    private boolean extended;
    private float downY;

    public BottomDragHandler(View bottomMenuArea, View extendArea, BottomDragListener listener) {
        this.mBottomMenuArea = bottomMenuArea;
        this.extendArea = extendArea;
        this.listener = listener;
    }

    public boolean isExtended() {
        return extended;
    }

    public void setExtended(boolean extend) {
        if (extended == extend) {
            return;
        }
        extended = extend;
        extendArea.setVisibility(extend ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onExtendChanged(extend);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getRawY() - downY;
                if (dy < -DRAG_THRESHOLD) {
                    setExtended(true);
                } else if (dy > DRAG_THRESHOLD) {
                    setExtended(false);
                }
                return true;
            default:
                return true;
        }
    }
}
