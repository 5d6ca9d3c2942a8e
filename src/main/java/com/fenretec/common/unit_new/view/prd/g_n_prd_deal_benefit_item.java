/*
 * Shows one deal benefit product item through common_new_prd_deal_view, with no broadcast info and
 * the large placeholder image. An empty bean removes the item from the layout.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.Logger;

public class g_n_prd_deal_benefit_item extends common_new_prd_deal_view {
    public g_n_prd_deal_benefit_item(Context context) {
        super(context);
    }

    public g_n_prd_deal_benefit_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_benefit_item, this);
        super.init();
    }
    @Override
    protected void onBind(Object dataObj) {
        try {
            g_n_prd_deal_benefit_item_bean bean = (g_n_prd_deal_benefit_item_bean) dataObj;
            // The hidden state is cleared on every bind, before the visibility is set. An empty
            // bean then uses GONE, so, unlike INVISIBLE, the item takes up no space.
            setHideState(false);
            if(bean.isEmpty) {
                //히든 무시하고 VISIBILITY설정한다.
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            // Passes null for the broadcast info.
            super.onBind(bean.goodsInfo, null,bean.playerInfo, AppResources.DrawableIds.img_no_sq_l);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
