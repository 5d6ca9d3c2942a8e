package com.fenretec.common.ar.app.face.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The frame of a list item: a ConstraintLayout that takes the item's clicks itself.
 */
public class ClickableConstraintLayout extends ConstraintLayout {

    public ClickableConstraintLayout(Context context) {
        this(context, null);
    }

    public ClickableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
