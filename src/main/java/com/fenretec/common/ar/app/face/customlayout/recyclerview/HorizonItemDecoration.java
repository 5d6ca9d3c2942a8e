/*
 * Sets horizontal gaps for a single-row RecyclerView using a fixed 8 dp spacing. The first item
 * gets the full spacing on its left and half on its right, the last item the reverse, and every
 * other item half on each side, so neighbouring halves add up to one full gap. Top and bottom
 * offsets are always zero.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizonItemDecoration extends RecyclerView.ItemDecoration {
    int mGridSize = 4;
    public int spancing;
    private int halfspancing;
    public int spanCount = 4;

    public HorizonItemDecoration(Activity activity){
        float dipValue = 8;
        spancing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, activity.getResources().getDisplayMetrics());

        halfspancing = spancing/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int totalCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        // A list with one item takes this branch, so that item gets full spacing on the left and
        // half on the right.
        if(position == 0) {
            outRect.left=spancing;
            outRect.right = halfspancing;
        } else if(position == totalCount - 1) {
            outRect.left=halfspancing;
            outRect.right = spancing;
        } else {
            outRect.right= outRect.left = halfspancing;
        }

        outRect.bottom = outRect.top = 0;
    }
}
