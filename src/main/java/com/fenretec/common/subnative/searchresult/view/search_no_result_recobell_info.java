/*
 * Renders a titled horizontal list of recommended goods. onBind sets the title, derives an item
 * sid from this view's own sid, and feeds the bean's goodsList to a UnitAdapter on the horizontal
 * recycler. The adapter is created on the first bind and reused afterwards, so later binds only
 * swap its list.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_recobell_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class search_no_result_recobell_info extends ItemBaseView {
    private View topSpace;
    private TextView title;
    private GPNLinearRecyclerView mHorizontalRecyclerView;

    private search_no_result_recobell_info_bean bean;
    private UnitAdapter mAdapter;
    private ArrayList items;

    search_no_result_recobell_info(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(),AppResources.layout.search_no_result_recobell_info,this);
        title=(TextView) findViewById(AppResources.id.tv_title);
        topSpace=(View)findViewById(AppResources.id.topSpace);
        mHorizontalRecyclerView=(GPNLinearRecyclerView)findViewById(AppResources.id.horizontalScrollView);
    }

    @Override
    protected void onBind(Object data) {
        if(data==null) return;

        bean=(search_no_result_recobell_info_bean)data;

        //문구
        title.setText(bean.title);

        //상품 list
        try {
            Logger.d(TAG, "sid is "+this.getSid()+" / "+data.toString());

            // replace changes every occurrence of "new". Example: sid "search_new" becomes
            // "search_item", and sid "search" becomes "search_item" by appending "_item".
            String newSid = "";
            if (this.getSid().contains("new")) {
                newSid = this.getSid().replace("new", "item");
            } else {
                newSid = this.getSid()+"_item";
            }

            MetaBean meta = MetaBean.copy(this.getMeta());
            meta.sid = newSid;

            items = bean.goodsList;
            // Only the first bind hands meta, index path and listeners to the adapter. Later binds
            // pass just the new list, so a different sid or index path is not reapplied.
            if(mAdapter == null) {
                mAdapter = new UnitAdapter(meta, mIndexPath, bean.goodsList, mFragmentListener, mHorizontalListener);
                mHorizontalRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(bean.goodsList);
            }
            // The refresh goes through the recycler's current adapter, so it covers both the new
            // and the reused case.
            mHorizontalRecyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    search_no_result_recobell_info(Context context, AttributeSet set) {
        super(context, set);
    }
}
