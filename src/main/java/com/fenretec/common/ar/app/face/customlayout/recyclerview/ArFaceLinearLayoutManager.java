/*
 * Adds select, which clicks the item view laid out at an adapter position so its own click handler
 * runs as if tapped; the constructors only pass their arguments to the linear layout manager.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ArFaceLinearLayoutManager extends LinearLayoutManager {

    public ArFaceLinearLayoutManager(Context context) {
        super(context);
    }

    public ArFaceLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ArFaceLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Positions with no attached view, such as ones scrolled out of sight, are silently ignored.
     */
    public void select(int position) {
        View view = findViewByPosition(position);
        if (view != null) {
            view.performClick();
        }
    }
}
