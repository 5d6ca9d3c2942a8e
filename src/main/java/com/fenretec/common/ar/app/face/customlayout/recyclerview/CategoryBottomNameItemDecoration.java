/*
 * Adds a fixed gap to the right of every item in a list, 9dp unless another dp value is given.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryBottomNameItemDecoration extends RecyclerView.ItemDecoration {

    private int pixelSize;

    public CategoryBottomNameItemDecoration(Context context){

        this.pixelSize = dpToPx(context, 9);

    }

    public CategoryBottomNameItemDecoration(Context context, int dp){

        this.pixelSize = dpToPx(context, dp);

    }

    private int dpToPx(Context context, int dp){
        // The float result is truncated, so 9dp at density 2.75 gives 24.75 and becomes 24 pixels.
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item gets the gap as well, leaving space after the end of the list.
        outRect.right = this.pixelSize;
    }
}
