/*
 * Binds bdctGoodsList into a horizontal RecyclerView through a UnitAdapter. The adapter and scroll
 * listener are created on the first bind, and later binds only swap the data. The scroll state
 * saved by the listener is restored on each rebind, so the horizontal position survives a refresh.
 * A top spacer shows only for the first section. Any exception during the bind is swallowed,
 * leaving the view as it was at that point.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_bdct_goods_info_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

/**
 * 검색 결과화면 > 가로 상품 목록 뷰
 */
public class search_result_bdct_goods_info extends ItemBaseView implements CategoryListener {
    private View ll_top_space;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private ArrayList items;
    private search_result_bdct_goods_info_bean bean;
    /**
     * Saved by the scroll listener and kept across binds, for the restore at 585.
     */
    private Parcelable state;

    public search_result_bdct_goods_info(Context context) {
        super(context);
    }

    public search_result_bdct_goods_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_bdct_goods_info, this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
        ll_top_space = findViewById(AppResources.ViewIds.ll_top_space);
    }

    @Override
    protected void onBind(Object m) {
        if (m == null) {
            return;
        }

        try {
            bean = (search_result_bdct_goods_info_bean) m;
            items = bean.bdctGoodsList;

            // One-time setup. The copied meta gets sid + "_item", and the listener is added only
            // here, so it is never registered twice.
            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid() + "_item";

                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
                horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Holds the state from the latest scroll-state change, which becomes the
                        // position restored on the next bind.
                        state = recyclerView.getLayoutManager().onSaveInstanceState();
                    }
                });
            } else mAdapter.setData(items);

            // Also needed after setData, so the existing adapter redraws the new list.
            horizontalList.getAdapter().notifyDataSetChanged();
            // 새로고침 후 가로 스크롤 위치 이동
            if (state != null) {
                // Applied after the data refresh so the earlier position carries over.
                horizontalList.getLayoutManager().onRestoreInstanceState(state);
            }
            // 첫번째 섹션일 때만 상단 여백 노출
            if (getIndexPath() != null && getIndexPath().section > 0) {
                ll_top_space.setVisibility(View.GONE);
            } else {
                ll_top_space.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * All three callbacks are empty, so this view handles no clicks or category events itself.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void subCtg(int item_ctg_id, String item_ctg_nm) {
    }

    @Override
    public void ctg(int categoryId) {
    }

}
