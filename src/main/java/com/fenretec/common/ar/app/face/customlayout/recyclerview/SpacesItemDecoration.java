/*
 * Splits a spacing given in dp among spanCount grid columns so that every item loses the same
 * width and adjacent items together leave one full gap. It also adds twice the spacing above each
 * item. Example: spanCount 4 and 16 px give left/right insets of 0/12, 4/8, 8/4 and 12/0.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private Context context;

    public SpacesItemDecoration(Context context, int spanCount, int spacing) {
        this.context = context;
        this.spacing = dpToPx(spacing);
        this.spanCount = spanCount;
    }

    private int dpToPx(int dp) {
        Resources r = context.getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int colum = position % spanCount;

        outRect.left = colum * spacing / spanCount;
        outRect.right = spacing - (colum + 1) * spacing / spanCount;
        outRect.top = 2 * spacing;
    }
}
