/*
 * Product cell inside the deal wish swipe list, built on common_new_prd_view without setting its
 * own margins. onBind unwraps the bound f_n_prd_deal_wish_swp_bean.goodsInfo to its inner
 * goodsInfo item bean and passes that with a square placeholder to the base bind; it has no
 * isEmpty handling. Clicks go straight to the base onClick, and moveTabPositionFrom routes tab
 * moves through the fragment listener or the default EventBus.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_wish_swp_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_wish_swp_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

import de.greenrobot.event.EventBus;

public class f_n_prd_deal_wish_swp_item extends common_new_prd_view implements View.OnClickListener {

    public f_n_prd_deal_wish_swp_item(Context context) {
        super(context);
    }

    public f_n_prd_deal_wish_swp_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private f_n_prd_deal_wish_swp_item_bean bean;

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_deal_wish_swp_item, this);
        super.init();
    }

    void moveTabPositionFrom(String moveTabMenuId, String moveTabLinkUrl, boolean moveTabIsHome) {
        // Uses the listener when present; otherwise posts TYPE_MOVE_TAB then
        // TYPE_BANNER_LIST_FINISH, in that order.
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
        try {
            // The bean field keeps the inner item bean rather than the wrapper; a wrong type or
            // null data ends in an exception that is logged.
            bean = ((f_n_prd_deal_wish_swp_bean.goodsInfo) data).goodsInfo;

            super.onBind(bean,AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {

        super.onClick(v);

    }

}
