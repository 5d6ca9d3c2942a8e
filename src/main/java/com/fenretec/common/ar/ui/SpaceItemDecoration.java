/*
 * Adds spaceWidth to the right and spaceHeight below every RecyclerView item except the last, so
 * gaps appear only between items.
 */
package com.fenretec.common.ar.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    private final int spaceWidth;
    private final int spaceHeight;

    public SpaceItemDecoration(int spaceWidth, int spaceHeight)
    {
        this.spaceWidth = spaceWidth;
        this.spaceHeight = spaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);

        // A view being removed reports NO_POSITION (-1), so it also gets the spacing.
        if (position != parent.getAdapter().getItemCount()-1 )
        {
            outRect.right = spaceWidth;
            outRect.bottom = spaceHeight;
        }
    }
}
