/*
 * Finds the first and last visible, or completely visible, adapter positions of a
 * SectionRecyclerView laid out by a GridLayoutManager. Each public lookup fetches the layout
 * manager lazily if it was not available at construction. It then has findVisibleChild scan the
 * attached children, forward or backward, against the padded viewport. A found child is converted
 * to its adapter position. The result is -1 when there is no layout manager, no child qualifies,
 * or the child has no adapter position.
 */
package com.fenretec.common.main.list;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

public class GridPositionHelper {

    /**
     * Not final: it is read at construction and read again by the lookups while still null. Each
     * read casts, which throws ClassCastException if a different kind of layout manager is set.
     */
    private GridLayoutManager layoutManager;

    private final SectionRecyclerView recyclerView;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Package-private; code outside this package gets instances from createHelper.
     */
    GridPositionHelper(SectionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
    }

    public static GridPositionHelper createHelper(SectionRecyclerView recyclerView) {
        if (recyclerView == null) {
            // Fails at creation on a null view rather than at the first lookup.
            throw new NullPointerException("Recycler View is null");
        }

        return new GridPositionHelper(recyclerView);
    }

    /**
     * Walks child indexes from fromIndex toward toIndex, stepping by +1 or -1 depending on
     * direction; toIndex itself is excluded. A child counts as visible if its decorated span
     * overlaps the area between the start and end padding, and as complete if it lies fully inside
     * that area. Returns the first visible child when completeness is not required. Otherwise
     * returns the first complete child, then the first partial one if acceptPartiallyVisible is
     * set, else null.
     */
    View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        if (layoutManager == null) {
            layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        }

        if (layoutManager == null) {
            return null;
        }

        OrientationHelper helper;

        // Measures along the scroll axis, so the same code serves both vertical and horizontal
        // grids.
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;

        for(int i = fromIndex; i != toIndex; i += next) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            // Example: with a viewport from 0 to 1000, a child from 950 to 1150 overlaps, so it is
            // visible but not complete. A child from 1000 to 1200 does not overlap at all.
            if (childStart < end && childEnd > start) {
                if (!completelyVisible) {
                    return child;
                } else if (childStart >= start && childEnd <= end) {
                    return child;
                } else if (acceptPartiallyVisible && partiallyVisible == null) {
                    partiallyVisible = child;
                }
            }
        }

        // Null when nothing qualifies, including when there are no children and the loop never
        // runs.
        return partiallyVisible;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        if (layoutManager == null) {
            layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        }

        if (layoutManager == null) {
            return -1;
        }

        View found = findVisibleChild(0, layoutManager.getChildCount(), true, false);
        return found != null ? recyclerView.getChildAdapterPosition(found) : -1;
    }

    public int findFirstVisibleItemPosition() {
        if (layoutManager == null) {
            layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        }

        if (layoutManager == null) {
            return -1;
        }

        View found = findVisibleChild(0, layoutManager.getChildCount(), false, true);
        return found != null ? recyclerView.getChildAdapterPosition(found) : -1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        if (layoutManager == null) {
            layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        }

        if (layoutManager == null) {
            return -1;
        }

        // Scans backward from the last child down to index 0, because the end index -1 is
        // excluded.
        View found = findVisibleChild(layoutManager.getChildCount() - 1, -1, true, false);
        return found != null ? recyclerView.getChildAdapterPosition(found) : -1;
    }

    public int findLastVisibleItemPosition() {
        if (layoutManager == null) {
            layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        }

        if (layoutManager == null) {
            return -1;
        }

        View found = findVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return found != null ? recyclerView.getChildAdapterPosition(found) : -1;
    }

    /**
     * Uses only the cached layout manager, so it returns 0 until the constructor or a lookup has
     * obtained one.
     */
    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

}
