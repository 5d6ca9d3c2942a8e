/*
 * Renders a titled horizontal strip of brand tabs whose choice reloads this unit's content. onBind
 * sets the title, clamps the selected index and calls updateUI. updateUI builds or refreshes a
 * UnitAdapter over bean.dataList and marks the chosen entry through its isSelect flag. ctg
 * receives a tapped position, which the brand item views send through their horizontal listener;
 * it moves the highlight, scrolls to the tab and asks the fragment listener to reload the unit
 * from that brand's apiUrl.
 */
package com.fenretec.common.unit_new.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_brnd_prd_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 'f_n_dvpr_brnd_prd_1' Render.
 */
public class f_n_dvpr_brnd_prd_1 extends ItemBaseView implements CategoryListener, View.OnClickListener {
    private int mPrevSelectedIdx = -1;
    private int mCurrentSelectedIdx = -1;
    private f_n_dvpr_brnd_prd_1_bean bean;
    private LinearLayout parent;
    private MyTextView mainTitleText;
    private RecyclerView horizontalList;
    private ArrayList items;
    private UnitAdapter mAdapter;
    private Map<String, Integer> mCtgMap;

    /**
     * Shared scroller, retargeted before each start; SNAP_TO_START brings the target tab to the
     * strip's left edge.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    public f_n_dvpr_brnd_prd_1(Context context) {
        super(context);
    }

    public f_n_dvpr_brnd_prd_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Has no catch of its own; a null dataList throws in the loop below and is logged by onBind's
     * catch.
     */
    private void updateUI() {
        if (mAdapter == null) {
            MetaBean meta = MetaBean.copy(getMeta());
            // The item adapter's sid is this unit's sid plus "_item", so "u7" becomes "u7_item".
            meta.sid = getSid() + "_item";
            mAdapter = new UnitAdapter(meta, mIndexPath, bean.dataList, mFragmentListener, this);
            horizontalList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(bean.dataList);
        }


        // All flags are cleared before one is set, so only one brand is highlighted when
        // selectIndex is in range.
        for (f_n_dvpr_brnd_prd_1_bean.brandInfoItem item : bean.dataList) {
            item.isSelect = false;
        }

        if (bean.dataList != null && bean.dataList.size() > bean.selectIndex) {
            bean.dataList.get(bean.selectIndex).isSelect = true;
        }
        // Animated scroll on every bind, so a rebound strip slides to the chosen brand.
        if (horizontalList != null && horizontalList.getLayoutManager() != null) {
            smoothScroller.setTargetPosition(bean.selectIndex);
            horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
        }
        // Full rebind so each item view redraws from its flag.
        horizontalList.getAdapter().notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void ctg(int select_idx) {
        if (bean == null) return;
        try {
            // Choosing the brand that is already selected does nothing, so no reload is requested.
            if (select_idx != bean.selectIndex) {
                // The old tab is cleared and rebound before the new one is marked, so only the two
                // changed tabs redraw.
                bean.dataList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);
                bean.dataList.get(select_idx).isSelect = true;
                mAdapter.notifyItemChanged(select_idx);

                bean.selectIndex = select_idx;


                if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(select_idx);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // Reloads this unit from the chosen brand's apiUrl, passing the unit's index path
                // and meta; any exception in this block is dropped without logging.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.dataList.get(select_idx).brandInfo.apiUrl, null, null, true, 5, true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void subCtg(int offset, String ctgNo) {
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_brnd_prd_1, this);

        mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
        parent = (LinearLayout) findViewById(AppResources.ViewIds.parent);
        horizontalList = (RecyclerView) findViewById(AppResources.ViewIds.horizontalList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(mLayoutManager);
        // With no item animator, highlight changes redraw without change animations.
        horizontalList.setItemAnimator(null);
        mCtgMap = new HashMap<String, Integer>();
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) {
            return;
        }
        try {
            bean = (f_n_dvpr_brnd_prd_1_bean) data;
            //RecyclerView defaultSetting

            if (bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.mainTitleText)) {
                mainTitleText.setText(bean.titleMap.mainTitleText);
            }
            // Example: a selectIndex of -1 becomes 0, so the first brand is chosen; an index past
            // the end throws at the next get and is logged, skipping updateUI.
            if (bean.selectIndex < 0) bean.selectIndex = 0;
            // updateUI sets this flag again after clearing all flags.
            if (bean.dataList.get(bean.selectIndex) != null) {
                bean.dataList.get(bean.selectIndex).isSelect = true;
            }

            Logger.d(TAG, "onBind");
            updateUI();

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
