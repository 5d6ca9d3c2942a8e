/*
 * Behaves like ItemListAdapter but puts a fixed 6dp horizontal gap beside each item.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.DisplayUtil;

public class SpacedItemListAdapter extends ItemListAdapter {


    public SpacedItemListAdapter(Context context, MainActionListener serverController, ExpandCollapseListener eventListener) {
        super(context, serverController, eventListener);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int sectionIdx, int column, int itemIdx) {
        // Items in the first column get 6dp on the right and all others 6dp on the left. With 2
        // columns, that makes a 12dp gap between neighbours; column must not be 0.
        if(itemIdx%column==0) {
            outRect.set(0, 0, DisplayUtil.getDipToPixel(6f), 0);
        } else {
            outRect.set(DisplayUtil.getDipToPixel(6f), 0, 0, 0);
        }
    }
}
