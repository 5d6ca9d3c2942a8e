/*
 * Shows an optional title above a horizontal recycler list of goods from a
 * search_result_vod_goods_info_bean, and hides its container when both the title and the list are
 * null. The first bind with a non-empty list creates the UnitAdapter and a scroll listener. Later
 * binds only swap the data and then restore the scroll state that the listener last saved.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_vod_goods_info_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class search_result_vod_goods_info extends ItemBaseView implements
        CategoryListener {

    private search_result_vod_goods_info_bean bean;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;

    private ArrayList items;
    /**
     * Layout manager state saved by the scroll listener and reapplied after each refresh. It stays
     * null until the first scroll state change.
     */
    private Parcelable state;


    private LinearLayout parentContainer;
    private MyTextView title;

    public search_result_vod_goods_info(Context context) {
        super(context);
    }

    public search_result_vod_goods_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_vod_goods_info,this);
        parentContainer = (LinearLayout) findViewById(AppResources.ViewIds.parentContainer);
        title = (MyTextView) findViewById(AppResources.ViewIds.title);
        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }
        bean = (search_result_vod_goods_info_bean) data;
        // Hidden only when both are null; an empty list or an empty title still leaves the
        // container visible.
        if(bean.title == null && bean.goodsList == null){
            if(parentContainer != null){
                parentContainer.setVisibility(GONE);
            }
        }else{
            if(parentContainer != null){
                parentContainer.setVisibility(VISIBLE);
            }
        }
        try {
            items = bean.goodsList;
            // An empty title leaves the title view's visibility and text as they were.
            if(!TextUtils.isEmpty(bean.title)){
                title.setVisibility(VISIBLE);
                title.setText(bean.title);
            }
            // A null or empty list skips the refresh, so any items shown by an earlier bind stay
            // on screen.
            if(items != null && items.size()>0){
                if(mAdapter == null){
                    MetaBean meta = MetaBean.copy(getMeta());
                    // The item sid is the view sid plus a suffix, so "vod" gives "vod_item".
                    meta.sid = getSid() + "_item";
                    // This view is passed as the adapter's CategoryListener. Its callbacks below
                    // are empty, so those events have no effect here.
                    mAdapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, this);
                    horizontalList.setAdapter(mAdapter);
                    // remember the scroll position so it can be restored on rebind
                    horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            state = recyclerView.getLayoutManager().onSaveInstanceState();
                        }
                    });
                }else{
                    mAdapter.setData(items);
                }
                horizontalList.getAdapter().notifyDataSetChanged();
                // Restoring runs after notifyDataSetChanged so the saved position is applied to
                // the new data.
                if(state != null) {
                    horizontalList.getLayoutManager().onRestoreInstanceState(state);
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void subCtg(int ctg_seq, String msg) {

    }

    @Override
    public void ctg(int position) {

    }

    @Override
    public void onClick(View view) {

    }
}
