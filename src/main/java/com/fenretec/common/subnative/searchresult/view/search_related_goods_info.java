/*
 * Binds a title and a horizontal RecyclerView of related goods. It shows either the goods
 * container or a spacer, depending on whether goodsList has entries. The adapter and a scroll
 * listener are created on the first bind, and later binds only swap the data. The scroll listener
 * saves the list's scroll state, and each bind restores that state. When the filter manager flag
 * isScrollToFirst is set, the list instead jumps to the start, and the flag is cleared. The filter
 * manager, reached through mFragmentListener, also decides the extra spacing and receives this
 * section's index.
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

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_related_goods_info_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

/**
 * All three listener callbacks below are empty, so passing this to UnitAdapter adds no click
 * handling here.
 */
public class search_related_goods_info extends ItemBaseView implements CategoryListener {
    private LinearLayout spaceContainer;
    private View bottomSpace;
    private LinearLayout reloadGoodsContainer;
    private MyTextView title;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private ArrayList items;
    private search_related_goods_info_bean bean;
    /**
     * Last LayoutManager state saved by the scroll listener. It persists across binds, so a rebind
     * returns to the previous horizontal position.
     */
    private Parcelable state;

    public search_related_goods_info(Context context) {
        super(context);
    }

    public search_related_goods_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_related_goods_info, this);
        spaceContainer = findViewById(AppResources.ViewIds.spaceContainer);
        bottomSpace = findViewById(AppResources.ViewIds.bottomSpace);
        reloadGoodsContainer = findViewById(AppResources.ViewIds.reloadGoodsContainer);
        title = findViewById(AppResources.ViewIds.title);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object m) {
        if (m == null) {
            return;
        }

        try {
            bean = (search_related_goods_info_bean) m;
            items = bean.goodsList;

            // A null or empty title becomes "", which also clears text left from an earlier bind.
            String titleStr = "";
            if(!TextUtils.isEmpty(bean.title)){
                titleStr = bean.title;
            }
            title.setText(titleStr);

            if (items != null && items.size() > 0) {
                reloadGoodsContainer.setVisibility(View.VISIBLE);
                spaceContainer.setVisibility(View.GONE);
                // bottomSpace shows only when the listener and fragment exist, goodsViewType is
                // "1" and bean.isNextGoods is true. A null mFilterManager throws here and ends the
                // bind through the empty catch.
                if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null && "1".equals(mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType) && bean.isNextGoods){
                    bottomSpace.setVisibility(VISIBLE);
                }else{
                    bottomSpace.setVisibility(GONE);
                }
                
                // Only the first bind builds the adapter. The sid gets "_item" appended, so for
                // example "abc" becomes "abc_item", and it is set on the copy from MetaBean.copy,
                // not on getMeta() itself.
                if (mAdapter == null) {
                    MetaBean metaBean = MetaBean.copy(getMeta());
                    metaBean.sid = getSid() + "_item";

                    mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                    horizontalList.setAdapter(mAdapter);
                    // Registered inside the one-time branch, so rebinding never stacks extra
                    // listeners.
                    horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Saved on every scroll-state change, so state ends up holding the
                            // position where scrolling last stopped.
                            state = recyclerView.getLayoutManager().onSaveInstanceState();
                        }
                    });
                } else mAdapter.setData(items);

                // Needed after setData as well as after creation, so the list redraws with the new
                // items.
                horizontalList.getAdapter().notifyDataSetChanged();

                // 새로고침 후 가로 스크롤 위치 이동
                if (state != null) {
                    // Runs after the notify so the restored position applies to the refreshed
                    // data.
                    horizontalList.getLayoutManager().onRestoreInstanceState(state);
                }
                // 상품 있을 때 row를 roll 진행 한 뒤 새로고침 후 첫번째 위치로 이동
                if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null) {
                    if (mFragmentListener.getSearchResultFragment().mFilterManager != null) {
                        // Stores this view's section index in the shared filter manager.
                        mFragmentListener.getSearchResultFragment().mFilterManager.prevRelatedGoodsInfoPos = mIndexPath.section;

                        // A one-time reset. It runs after the restore at 239, so it overrides that
                        // position, and clearing the flag keeps later binds from resetting again.
                        if(mFragmentListener.getSearchResultFragment().mFilterManager.isScrollToFirst){
                            horizontalList.scrollToPosition(0);
                            mFragmentListener.getSearchResultFragment().mFilterManager.isScrollToFirst = false;
                        }
                    }
                }
            } else {
                // With no goods, the list is hidden and spaceContainer takes the same visibility
                // rule that bottomSpace uses at 214.
                reloadGoodsContainer.setVisibility(View.GONE);

                if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null && "1".equals(mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType) && bean.isNextGoods){
                    spaceContainer.setVisibility(VISIBLE);
                }else{
                    spaceContainer.setVisibility(GONE);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Empty, so clicks passed here do nothing.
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
