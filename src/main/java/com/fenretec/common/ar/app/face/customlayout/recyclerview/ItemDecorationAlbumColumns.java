/*
 * Computes grid cell offsets so that items in mGridSize columns are separated by
 * mSizeGridSpacingPx, with no spacing on the outer left and right edges or above the first row.
 * The item's adapter position gives its row and column. mNeedLeftSpacing carries state from one
 * call to the next, so the result for a middle item depends on whether the previous call handled a
 * left-edge item.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        double itemPadding = (double) mSizeGridSpacingPx * (mGridSize - 1);

        // difference between an evenly split cell and a cell shrunk by the spacing
        int widthOffset = (parent.getWidth() / mGridSize) - (int) ((parent.getWidth() - itemPadding) / mGridSize);

        int column = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (column < mGridSize) { //top edge
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }

        if (column % mGridSize == 0) { //left edge

            outRect.left = 0;
            outRect.right = widthOffset;

            mNeedLeftSpacing = true;
        } else if ((column + 1) % mGridSize == 0) { //right edge
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = widthOffset;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - widthOffset;
            if ((column + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - widthOffset;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((column + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - widthOffset;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;
    }
}
