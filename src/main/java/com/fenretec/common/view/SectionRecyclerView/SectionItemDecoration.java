/*
 * Bridges RecyclerView decoration callbacks to a SectionAdapter. For each child it converts the
 * adapter position into an IndexPath and hands the section, its column count and the item to the
 * adapter's getItemOffsets. onDraw and onDrawOver run the super call first and then delegate
 * unchanged.
 */
package com.fenretec.common.view.SectionRecyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ItemDecoration which delegates offsets and drawing to the SectionAdapter
 */
class SectionItemDecoration extends RecyclerView.ItemDecoration
{
    private SectionAdapter adapter = null;

    /**
     * Constructor
     */
    public SectionItemDecoration(RecyclerView.Adapter recyclerAdapter)
    {
        // The adapter must be a SectionAdapter; the cast is done once here.
        adapter = (SectionAdapter)recyclerAdapter;
    }

    /**
     * RTL layout support
     */
    private static boolean isRtl(RecyclerView parent)
    {
        return parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // This can be RecyclerView.NO_POSITION (-1); with at least one section that becomes a
        // negative item and a null IndexPath, so the offsets stay as super left them.
        int adapterPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
        IndexPath indexPath = adapter.buildIndexPath(adapterPosition);
        if(indexPath == null)
        {
            return;
        }
        int section = indexPath.section;
        int column = adapter.getColumnOfSection(section);
        int item = indexPath.item;
        adapter.getItemOffsets(outRect, view, parent, state, section, column, item);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(c, parent, state);
        adapter.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);
        adapter.onDrawOver(c, parent, state);
    }
}
