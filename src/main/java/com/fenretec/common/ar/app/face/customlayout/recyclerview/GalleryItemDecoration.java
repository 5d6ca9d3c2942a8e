/*
 * Spaces a three-column grid so the outer edges and every gap between cells are one 4dp spacing.
 * The top row also gets top spacing and every row gets bottom spacing, giving a single spacing
 * between rows. Columns take their horizontal insets from the span index read from the grid layout
 * parameters, so the list must use a GridLayoutManager.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// custom item decoration
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {


    private int spacing;
    private int halfSpacing;
    private int spanCount = 3;



    public GalleryItemDecoration(Activity activity) {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, activity.getResources().getDisplayMetrics());
        // Two inner halves meet at a column boundary to make one full spacing, for example 2 + 2 =
        // 4 pixels at density 1.
        halfSpacing = spacing / 2;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Integer division by three makes positions 0, 1 and 2 the top row, while position 3 falls
        // in the next row.
        int pos = parent.getChildAdapterPosition(view);


        //row index
        if (pos / spanCount == 0) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.bottom = spacing;
        }



        //row layout
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();

        // Edge columns get the full spacing on their outer side and half inside; a span index
        // above 2 gets no horizontal inset.
        if (spanIndex == 0) {
            outRect.left = spacing;
            outRect.right = halfSpacing;
        } else if (spanIndex == 1) {
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        } else if (spanIndex == 2) {
            outRect.left = halfSpacing;
            outRect.right = spacing;
        }


    }
}
