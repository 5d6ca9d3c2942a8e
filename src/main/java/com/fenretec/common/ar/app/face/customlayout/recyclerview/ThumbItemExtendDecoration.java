/*
 * Splits an 8 dp gap horizontally across four fixed grid columns, just as the thumb grid does, but
 * puts a 17 dp gap below each item instead of above it. Column 0 ends up with no left inset and
 * column 3 with no right inset, while each pair of neighbours shares one full gap.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ThumbItemExtendDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int verticalSpacing;
    private int spanCount = 4;

    public ThumbItemExtendDecoration(Activity activity) {
        float dipValue = 8;
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, activity.getResources().getDisplayMetrics());
        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, activity.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int modeNum = position % spanCount;

        outRect.left = modeNum * spacing / spanCount;
        outRect.right = spacing - (modeNum + 1) * spacing / spanCount;

        outRect.top = 0;
        outRect.bottom = verticalSpacing;
    }
}
