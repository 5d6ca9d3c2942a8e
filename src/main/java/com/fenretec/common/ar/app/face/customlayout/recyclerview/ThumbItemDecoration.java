/*
 * Spreads an 8 dp gap across four fixed grid columns using a left/right formula that makes each
 * item give up the same width. It puts a 20 dp gap above every item and none below. Example: at 16
 * px spacing the columns get left/right insets of 0/12, 4/8, 8/4 and 12/0.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ThumbItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount = 4;
    private int verticalSpacing;

    public ThumbItemDecoration(Activity activity){
        float dipValue = 8;
        spacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, activity.getResources().getDisplayMetrics());
        verticalSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int modeNum = position % spanCount;

        outRect.left = modeNum * spacing / spanCount;
        outRect.right = spacing - (modeNum + 1) * spacing / spanCount;

        outRect.top = verticalSpacing;
        outRect.bottom = 0;
    }
}
