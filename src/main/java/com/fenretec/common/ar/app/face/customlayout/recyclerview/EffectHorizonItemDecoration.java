/*
 * Spaces items along a horizontal list so the two outer edges and each gap between items are all
 * 8dp. Inner sides get half the spacing; the first and last items get the full value on their
 * outer side. Top and bottom insets are always zero.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// custom item decoration
public class EffectHorizonItemDecoration extends RecyclerView.ItemDecoration {


    public int spancing;
    private int halfspancing;
    public int spanCount = 4;
    int mGridSize = 4;



    public EffectHorizonItemDecoration(Activity activity) {
        spancing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, activity.getResources().getDisplayMetrics());
        // Two neighbouring halves add up to one full spacing, for example 4 + 4 = 8 pixels at
        // density 1.
        halfspancing = spancing / 2;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int totalItemCount = parent.getAdapter().getItemCount();
        final int position = parent.getChildAdapterPosition(view);

        // With a single item this branch applies, so its right side gets only the half spacing.
        if (position == 0) {
            outRect.left = spancing;
            outRect.right = halfspancing;
        } else if (position == totalItemCount - 1) {
            outRect.right = spancing;
            outRect.left = halfspancing;
        } else {
            outRect.right = halfspancing;
            outRect.left = halfspancing;
        }


        outRect.top = 0;
        outRect.bottom = 0;
    }
}
