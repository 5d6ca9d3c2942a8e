/*
 * A LinearSnapHelper that lines pages up with the start edge instead of the centre. findSnapView
 * chooses the item to settle on. calculateDistanceToFinalSnap then measures how far that item's
 * decorated start lies from the padded start edge on each axis that can scroll. The orientation
 * helpers are built lazily and then reused by later calls.
 */
package com.fenretec.common.view.gpnrecycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class LinearPageSnapHelper extends LinearSnapHelper {

    private OrientationHelper verticalHelper;

    private OrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Built on first use from the layout manager passed at that time, and kept for the life of
     * this snap helper.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll gets
        // 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // The result is negative when the item has slid past the edge. A decorated start of -140
        // with no padding gives -140, a scroll back of 140 pixels.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager also passes this test as a subclass. Other managers keep the base
        // class's centre snapping.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLinear = ((LinearLayoutManager) layoutManager);
            int firstChild = mLinear.findFirstVisibleItemPosition();
            // Once the last item is fully visible, no snap view is returned, so the list can rest
            // at its end without being pulled back.
            boolean isLastItem = mLinear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            } else {
                View mFirstChildView = layoutManager.findViewByPosition(firstChild);
                // Keeps the first visible item while at least half of its decorated size is still
                // on screen. For a 300-pixel item, an end at 160 keeps it and an end at 100 moves
                // on to the next item.
                if (helper.getDecoratedEnd(mFirstChildView) >= helper.getDecoratedMeasurement(mFirstChildView) / 2 && helper.getDecoratedEnd(mFirstChildView) > 0) {
                    return mFirstChildView;
                } else {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        //스냅 종료지점임
                        return layoutManager.findViewByPosition(firstChild + 1);
                    }
                }
            }

        } else {
            return super.findSnapView(layoutManager);
        }
    }
}
