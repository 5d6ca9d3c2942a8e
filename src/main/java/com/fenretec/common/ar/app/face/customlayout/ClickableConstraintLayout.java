package com.fenretec.common.ar.app.face.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The frame of a list item. Its pressed state reaches the item's images, so a touched thumbnail
 * shows its pressed look; clicks go to the frame when it has a listener, else to the item.
 */
public class ClickableConstraintLayout extends ConstraintLayout {

    public ClickableConstraintLayout(Context context) {
        super(context);
    }

    public ClickableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(pressed);
        }
    }
}
