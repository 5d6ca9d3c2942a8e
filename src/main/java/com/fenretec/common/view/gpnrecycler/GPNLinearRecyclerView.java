/*
 * A horizontal RecyclerView that every constructor sets up with a left-to-right
 * LinearLayoutManager, and that setAdapter with group sizing switches to a 12-span horizontal
 * GridLayoutManager. The layoutManager and snapHelper fields hold the linear manager and snap
 * helper given to subclasses. The snap helper stays null until initSnapHelper or
 * setRecyclerSnapHelper attaches one.
 */
package com.fenretec.common.view.gpnrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.fenretec.common.util.Logger;

public class GPNLinearRecyclerView extends RecyclerView {
    private final String tag = getClass().getSimpleName();
    private LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    /**
     * Number of grid spans; each item width is a whole fraction of it.
     */
    private static final int SPAN_COUNT = 12;

    public GPNLinearRecyclerView(Context context) {
        super(context);
        initLayoutManager(context);
    }

    public GPNLinearRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager(context);
    }

    public GPNLinearRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setRecyclerLayoutManager(layoutManager);
    }

    /**
     * The constructors never call this, so snapping stays off until a subclass calls it or
     * setRecyclerSnapHelper.
     */
    protected void initSnapHelper() {
        snapHelper = new LinearPageSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    protected RecyclerView.LayoutManager getRecyclerLayoutManager() {
        return layoutManager;
    }

    protected SnapHelper getSnapHelper() {
        return snapHelper;
    }

    /**
     * Delegates to the linear manager kept in the field; the grid manager that setAdapter installs
     * is never stored there.
     */
    public void scrollToPositionOffset(int position, int offset) {
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter, final int groupSize, final int spanFactor) {
        super.setAdapter(adapter);
        Logger.d(tag, "setAdapter >> " + groupSize + " , " + spanFactor);

        // Each call installs a new grid manager. The first item of each group takes all 12 spans
        // and the others take 12 / spanFactor by integer division. For example, groupSize 3 and
        // spanFactor 2 give spans 12, 6, 6, 12, 6, 6. A groupSize of 0 past position 0, or a
        // spanFactor of 0, throws ArithmeticException, and a spanFactor of 5 truncates to 2 spans.
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT, HORIZONTAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int defaultSpanSize = SPAN_COUNT;
                // 각 그룹의 첫 아이템은 전체 폭, 나머지는 spanFactor로 나눈 폭
                int itemWidth = defaultSpanSize / (position == 0 || position % groupSize == 0 ? 1 : spanFactor);
                Logger.d(tag, position + "  getSpanSize >> " + itemWidth);
                return itemWidth;
            }
        });
        setLayoutManager(manager);
    }

    protected void setRecyclerLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setLayoutManager(layoutManager);
    }

    protected void setRecyclerSnapHelper(SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
        this.snapHelper.attachToRecyclerView(this);
    }
}
