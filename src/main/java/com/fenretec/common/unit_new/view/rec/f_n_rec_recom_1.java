/*
 * Shows a horizontal strip of category tabs with a title above it. onBind marks the bean's
 * selected index and calls updateUI. updateUI builds the adapter once, then only swaps its data.
 * It resets every tab's isSelect flag, marks the chosen one, and smooth-scrolls it to the start.
 * ctg is the CategoryListener callback for a tab tap. It moves the selection, redraws only the two
 * affected tabs, and asks the fragment listener to refresh the items for the new category.
 */
package com.fenretec.common.unit_new.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_recom_1_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class f_n_rec_recom_1 extends ItemBaseView implements CategoryListener {

    private UnitAdapter mAdapter;
    private MyTextView mainTitleText;
    private RecyclerView dataList;
    private ArrayList items;

    private int mPrevSelectedIdx = -1;
    private int mCurrentSelectedIdx = -1;
    private f_n_rec_recom_1_bean bean;

    // Scrolls the selected category to the start of the list.
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            // Snaps the target tab to the left edge of the horizontal list.
            return SNAP_TO_START;
        }
    };

    public f_n_rec_recom_1(Context context) {
        super(context);
    }

    public f_n_rec_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        inflate(getContext(), AppResources.LayoutIds.f_n_rec_recom_1, this);

        dataList = (RecyclerView) findViewById(AppResources.ViewIds.dataList);

        // The tabs scroll horizontally. A null item animator makes selection changes redraw
        // without change animations.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dataList.setLayoutManager(layoutManager);
        dataList.setItemAnimator(null);

        mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
    }

    @Override
    protected void onBind(Object object) {

        if (object == null) return;

        try {
            bean = (f_n_rec_recom_1_bean) object;

            // A missing title clears the text, so a recycled view does not show the previous
            // unit's title.
            if (!TextUtils.isEmpty(bean.titleMap.mainTitleText)) {
                mainTitleText.setText(bean.titleMap.mainTitleText);
            } else {
                mainTitleText.setText("");
            }

            // An out-of-range selectIndex throws here. The exception is swallowed, so updateUI is
            // skipped for that bind.
            if (bean.dataList.get(bean.selectIndex) != null) {
                bean.dataList.get(bean.selectIndex).isSelect = true;
            }

            AppLog.d(TAG, "onBind");
            updateUI();

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
    }

    private void updateUI() {

        // The meta is copied and given the sid plus "_item", so the tab items get their own sid
        // without changing this unit's meta. This view is passed to the adapter as the
        // CategoryListener.
        if (mAdapter == null) {
            MetaBean new_meta = MetaBean.copy(getMeta());
            new_meta.sid = getSid() + "_item";
            mAdapter = new UnitAdapter(new_meta, mIndexPath, bean.dataList, mFragmentListener, this);
            dataList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(bean.dataList);
        }


        // Clearing every flag first leaves exactly one selected tab, even if the data arrived with
        // several tabs marked.
        for (common_new_category_bean obj : bean.dataList) {
            obj.isSelect = false;
        }

        if (bean.dataList != null && bean.dataList.size() > bean.selectIndex)
            bean.dataList.get(bean.selectIndex).isSelect = true;

        // The shared smoothScroller is retargeted on each call, then started.
        if (dataList != null && dataList.getLayoutManager() != null) {
            smoothScroller.setTargetPosition(bean.selectIndex);
            dataList.getLayoutManager().startSmoothScroll(smoothScroller);
        }

        dataList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void subCtg(int position, String cmsc) {
    }

    @Override
    public void ctg(int idx) {
        // A tap before the first bind is ignored.
        if(bean == null)
            return;

        try {

            // Tapping the tab that is already selected does nothing.
            if (idx != bean.selectIndex) {
                // Only the old and new positions are notified, so just those two tabs rebind with
                // their new styling.
                bean.dataList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.dataList.get(idx).isSelect = true;
                mAdapter.notifyItemChanged(idx);

                bean.selectIndex = idx;

                if (dataList != null && dataList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(idx);
                    dataList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // The fragment gets this unit's index path and the new category index. Any
                // exception in this block is swallowed.
                mFragmentListener.refreshCtgItem(mIndexPath, idx);
            }

        } catch (Exception e) {

        }

    }
}
