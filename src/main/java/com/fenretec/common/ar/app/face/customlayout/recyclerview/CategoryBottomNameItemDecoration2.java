/*
 * Gives every list item equal left and right insets from a dp value, so neighbouring items end up
 * twice that distance apart.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryBottomNameItemDecoration2 extends RecyclerView.ItemDecoration {

    private int pixelSize = 0;

    /**
     * Leaves pixelSize at 0, so this decoration then adds no spacing.
     */
    public CategoryBottomNameItemDecoration2(Context context){

    }

    public CategoryBottomNameItemDecoration2(Context context, int dp){

        this.pixelSize = dpToPx(context, dp);

    }

    private int dpToPx(Context context, int dp){
        // Truncates the pixel value, so 4dp at density 1.5 gives exactly 6 pixels.
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Setting both sides means an inner gap of 2 × pixelSize, and half that at each list end.
        outRect.left = this.pixelSize;
        outRect.right = this.pixelSize;
    }
}
