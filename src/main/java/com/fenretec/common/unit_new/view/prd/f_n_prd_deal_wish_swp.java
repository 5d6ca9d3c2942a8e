/*
 * Horizontal product list for the deal wish unit, held in a GPNLinearRecyclerView found during
 * init. onBind takes the bean's dataList and feeds it to a UnitAdapter that is built on the first
 * bind and only given new data afterwards, then notifies the recycler. moveTabPositionFrom
 * forwards a tab move to the fragment listener or, without one, posts it on the default EventBus.
 * Exceptions during binding are caught and dropped.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_prd_swp_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_wish_swp_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class f_n_prd_deal_wish_swp extends ItemBaseView implements View.OnClickListener {

    private ArrayList<f_n_bnpr_prd_swp_bean.dataList_bean> dataArray;
    private f_n_prd_deal_wish_swp_bean prdBean;
    private GPNLinearRecyclerView productList;
    private UnitAdapter adapter;
    private ArrayList items;

    public f_n_prd_deal_wish_swp(Context context) {
        super(context);
    }

    public f_n_prd_deal_wish_swp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_deal_wish_swp, this);
        productList = findViewById(AppResources.ViewIds.productList);
    }

    @Override
    public void onClick(View v) {

    }

    void moveTabPositionFrom(String moveTabMenuId, String moveTabLinkUrl, boolean moveTabIsHome) {
        // Without a listener, a TYPE_MOVE_TAB event carrying the three arguments is posted first,
        // then a TYPE_BANNER_LIST_FINISH event, both on the default EventBus.
        if (mFragmentListener != null) mFragmentListener.moveTabPositionFrom(moveTabMenuId, moveTabLinkUrl, moveTabIsHome);
        else {
            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
            event.moveTabMenuId = moveTabMenuId;
            event.moveTabLinkUrl = moveTabLinkUrl;
            event.moveTabIsHome = moveTabIsHome;
            EventBus.getDefault().post(event);

            DataEvent finish = new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH);
            EventBus.getDefault().post(finish);
        }
    }

    @Override
    protected void onBind(Object data) {
        if(data==null) return;
        try {

            prdBean = (f_n_prd_deal_wish_swp_bean) data;

            items = prdBean.dataList;

            if(adapter==null){
                // The adapter's meta comes from MetaBean.copy of this unit's meta, with sid set to
                // getSid() plus "_item". That meta, mIndexPath and mFragmentListener are fixed
                // when the adapter is first built, since later binds only call setData.
                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = getSid() + "_item";
                adapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, null);
                productList.setAdapter(adapter);
            }else adapter.setData(items);

            productList.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
        }
    }
}
