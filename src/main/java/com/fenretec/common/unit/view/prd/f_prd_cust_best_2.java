/*
 * Shows the first products of a best list and a "more" bar. Tapping the bar logs the tracking
 * string and opens PrdBestListPopupActivity with the bean's more URL and this unit's sid. onBind
 * wraps the goods in a single ItemBaseBean whose meta is built here rather than taken from the
 * data. It then gives that section to a ListenerSectionAdapter that is created on the first bind
 * and reused afterwards.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.popup.PrdBestListPopupActivity;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_2_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

/**
 * 베스트상품 -> 상품리스트
 */
public class f_prd_cust_best_2 extends ItemBaseView implements View.OnClickListener {
    private f_prd_cust_best_2_bean bean;
    private SectionRecyclerView mRecyclerView;
    private ListenerSectionAdapter mAdapter;
    private MyTextView moreTxt;
    private ViewGroup itemContainer;

    private ArrayList<c_prd_2row_bean> tempArray;

    public f_prd_cust_best_2(Context context) {
        super(context);
    }

    public f_prd_cust_best_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_2, this);
        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        moreTxt = findViewById(AppResources.ViewIds.moreTxt);
        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) {
            return;
        }
        try {
            bean = (f_prd_cust_best_2_bean)data;
            // The adapter is created once; every bind replaces its items.
            if(mAdapter == null) {
                mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
                mRecyclerView.setAdapter(mAdapter);
            }
            moreTxt.setText(!TextUtils.isEmpty(bean.moreTxt) ? bean.moreTxt : "");

            if(tempArray == null) {
                tempArray = new ArrayList<>();
            } else {
                tempArray.clear();
            }
            ArrayList<ItemBaseBean> itemList = new ArrayList<>();
            ItemBaseBean itemBaseBean = new ItemBaseBean();
            itemBaseBean.meta = new MetaBean();
            itemBaseBean.data = new ArrayList<>();
            // colCnt "2" and the sid are fixed here. sidInt is the String.hashCode of the same
            // literal, so both must be changed together if the sid is renamed.
            itemBaseBean.meta.sid = "f_prd_cust_best_2_item";
            itemBaseBean.meta.colCnt = "2";
            itemBaseBean.meta.sidInt = "f_prd_cust_best_2_item".hashCode();

            // A null or empty goodsList still adds the section, with no data.
            if(bean.goodsList != null) {
                if(bean.goodsList.size() > 0) {
                    for(int i = 0; i < bean.goodsList.size(); i++) {
                        itemBaseBean.data.add(bean.goodsList.get(i));
                        // The check runs after the add, so indices 0 to 5 are added: a list of 10
                        // gives six items, and a list of 4 gives all four.
                        if(i > 4) break;
                    }
                }
            }
            itemList.add(itemBaseBean);
            mAdapter.setItems(itemList);
            // Notified after setItems, so the rebuilt section is drawn.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the container registered in init reaches this branch.
        if(v.getId() == AppResources.ViewIds.itemContainer) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            Intent intent = new Intent(getContext(), PrdBestListPopupActivity.class);
            intent.putExtra("url", bean.moreTxtUrl);
            intent.putExtra("sid", getSid());
            getContext().startActivity(intent);
        }
    }
}
