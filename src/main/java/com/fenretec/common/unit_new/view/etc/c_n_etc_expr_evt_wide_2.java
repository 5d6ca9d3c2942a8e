/*
 * Shows at most three entries of the bean's dataList as a vertical list, plus a show-all button
 * when there are more. onBind wraps the visible entries in one built ItemBaseBean section (sid
 * "c_n_etc_expr_evt_wide_2_item", type ARRAY, one column) and gives that one-section list to an
 * ItemListAdapter that is created once and reused. Tapping the button logs gaStr1 and passes the
 * whole bean, turned into JSON, to EventUtil.runEvtListViewer together with this unit's sid.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.ItemListAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class c_n_etc_expr_evt_wide_2 extends ItemBaseView implements View.OnClickListener {

    private MyTextView buttonText;

    /**
     * Created on the first bind and kept for later ones.
     */
    private ItemListAdapter mAdapter;

    /**
     * Last bound data; onClick does nothing until it is set.
     */
    private c_n_etc_expr_evt_wide_2_bean bean;
    /**
     * Shown and hidden together with viewEventShowButton, both from the same showAll value.
     */
    private View viewEventShowAll;
    private View viewEventShowButton;

    private SectionRecyclerView mRecyclerView;

    public c_n_etc_expr_evt_wide_2(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_wide_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_etc_expr_evt_wide_2, this);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        buttonText = findViewById(AppResources.ViewIds.buttonText);
        viewEventShowAll = findViewById(AppResources.ViewIds.viewEventShowAll);
        viewEventShowButton = findViewById(AppResources.ViewIds.viewEventShowButton);
        // Only this view gets the listener, so the id check in onClick matches the only click
        // source.
        viewEventShowButton.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;
        try {
            bean = (c_n_etc_expr_evt_wide_2_bean) data;
            setTextValue(buttonText, bean.buttonText);

            if(mAdapter == null){
                mAdapter = new ItemListAdapter(getContext(), mFragmentListener,null);
                mRecyclerView.setAdapter(mAdapter);
            }

            // The adapter receives exactly one section holding the visible entries.
            ArrayList<ItemBaseBean> dataList = new ArrayList<ItemBaseBean>();
            ItemBaseBean itemBaseBean = new ItemBaseBean();
            itemBaseBean.meta = new MetaBean();
            itemBaseBean.data = new ArrayList<>();

            itemBaseBean.meta.sid = "c_n_etc_expr_evt_wide_2_item";
            itemBaseBean.meta.type = "ARRAY";
            itemBaseBean.meta.colCnt = "1";
            // sidInt is the hashCode of the same string as sid, so both identify the one row type.
            itemBaseBean.meta.sidInt = "c_n_etc_expr_evt_wide_2_item".hashCode();

            // Stays GONE when dataList is null or has three or fewer entries.
            int showAll = View.GONE;

            if(bean.dataList!=null){
                int maxCount = bean.dataList.size();

                // With 5 entries the first 3 are shown and showAll turns VISIBLE; with exactly 3
                // all are shown and the views stay hidden.
                if(maxCount > 3 ){//3개 초과시
                    showAll = View.VISIBLE;
                    maxCount = 3;
                }

                for(int i=0; i < maxCount; i++)
                    itemBaseBean.data.add(bean.dataList.get(i));

            }
            // The section is added even when dataList is null, so the adapter then gets one empty
            // section.
            dataList.add(itemBaseBean);

            mAdapter.setItems(dataList);
            // Full refresh, since the whole item list was replaced.
            mRecyclerView.getAdapter().notifyDataSetChanged();

            setViewVisibility(viewEventShowButton, showAll);
            setViewVisibility(viewEventShowAll, showAll);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that come before the first bind.
        if(bean == null) return;
        int vId = view.getId();

        if (vId == AppResources.ViewIds.viewEventShowButton) {

            // An empty or null list neither logs nor opens the viewer.
            if (bean.dataList != null && bean.dataList.size() > 0) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);

                Gson gson = new Gson();
                // Gson turns the whole bean into JSON, so the viewer gets every entry, not just
                // the three shown here.
                String json = gson.toJson(bean); //bean 전체 전달
                if(bean.dataList != null && bean.dataList.size() > 0){
                    EventUtil.runEvtListViewer(getContext(),json, getSid());
                }
            }
        }
    }
}
