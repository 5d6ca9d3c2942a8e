/*
 * Shows a horizontal strip of category tabs and keeps exactly one tab marked as selected. Binding
 * casts the data, sets the selected flag and runs updateUI, which builds the UnitAdapter on the
 * first bind and reuses it after that. A scroll listener saves the list's layout state, and each
 * refresh restores it, so re-binding keeps the strip's scroll position. When a tab is picked, ctg
 * moves the selected flag, smooth-scrolls the tab to the start of the strip and asks the fragment
 * listener to reload the unit with that tab's url.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_cate_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

public class f_rec_cate_2 extends ItemBaseView implements CategoryListener {
    /**
     * Layout-manager state saved on every scroll-state change and reapplied after each refresh; it
     * is cleared when the first tab is selected.
     */
    private Parcelable state;
    private f_rec_cate_2_bean bean;
    private UnitAdapter mAdapter;

    private GPNLinearRecyclerView horizontalList;
    /**
     * A single scroller shared by every ctg call; returning -1
     * (LinearSmoothScroller.SNAP_TO_START) lines the target tab's start edge up with the start of
     * the list.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return -1;
        };
    };

    public f_rec_cate_2(Context context) {
        super(context);
    }

    public f_rec_cate_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears every isSelect flag and then sets only the one at selectIndex, when that index is in
     * range; with 5 items and selectIndex 2, items 0, 1, 3 and 4 end up false and item 2 true.
     */
    private void updateUI() {
        for(f_rec_cate_2_bean.f_rec_cate_2_list f: bean.list){
            f.isSelect = false;
        }

        if(bean.list != null && bean.list.size() > bean.selectIndex){
            bean.list.get(bean.selectIndex).isSelect = true;
        }

        // Selecting the first tab drops the saved offset, so the strip shows from its beginning
        // instead of an old scroll position.
        if(bean.selectIndex == 0) {
            state = null;
        }
        // The adapter is built once per view; later binds only swap its data. Items get the meta
        // from MetaBean.copy with sid set to this unit's sid plus "_item".
        if (mAdapter == null) {
            MetaBean metaBean = MetaBean.copy(getMeta());
            metaBean.sid = getSid() + "_item";

            mAdapter = new UnitAdapter(metaBean, mIndexPath, bean.list, mFragmentListener, this);
            horizontalList.setAdapter(mAdapter);
            horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    state = recyclerView.getLayoutManager().onSaveInstanceState();
                }
            });
        } else {
            mAdapter.setData(bean.list);
        }
        // Both paths notify here, and the saved state is restored only after the notify so the
        // position applies to the refreshed items.
        horizontalList.getAdapter().notifyDataSetChanged();
        if (state != null) {
            horizontalList.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_cate_2 , this);

        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (f_rec_cate_2_bean)data;
            // If selectIndex is out of range, get throws, the exception is logged, and updateUI is
            // skipped for this bind.
            if(bean.list.get(bean.selectIndex) != null){
                bean.list.get(bean.selectIndex).isSelect = true;
            }
            updateUI();
        } catch (Exception e) { Logger.e(TAG, e.getMessage()); }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void ctg(int index) {
        try {
            if (index != bean.selectIndex) {
                bean.list.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);
                bean.list.get(index).isSelect = true;
                mAdapter.notifyItemChanged(index);

                bean.selectIndex = index;

                if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(index);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // The reload uses the url of the newly selected entry.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.list.get(index).url, null, null, true, 2, true);
            }
        } catch (Exception e) { }
    }
    @Override
    public void subCtg(int deps, String ctgId) {
        // 조상님들을 위한 빈 함수(?)
    }
}
