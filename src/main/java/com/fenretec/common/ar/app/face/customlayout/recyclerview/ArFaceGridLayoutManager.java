/*
 * Adds select, which clicks the item view laid out at an adapter position so the item's own click
 * handler runs as if tapped; the constructors only pass their arguments to the grid layout
 * manager.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public class ArFaceGridLayoutManager extends GridLayoutManager {
    public ArFaceGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ArFaceGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ArFaceGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Works only for positions whose view is currently attached; otherwise findViewByPosition
     * returns null and nothing happens.
     */
    public void select(int position) {
        View view = findViewByPosition(position);
        if (view != null) {
            view.performClick();
        }
    }
}
