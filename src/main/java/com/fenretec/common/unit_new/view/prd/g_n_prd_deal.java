/*
 * Shows a single deal product unit by passing the bean's goods, broadcast and player info to
 * common_new_prd_deal_view. An empty bean hides the unit but keeps its space.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.Logger;

public class g_n_prd_deal extends common_new_prd_deal_view {
    public g_n_prd_deal(Context context) {
        super(context);
    }

    public g_n_prd_deal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private g_n_prd_deal_bean bean;

    @Override
    protected void init() {
        // Inflates this unit's own layout before the base init runs, so the views already exist
        // when it runs.
        View.inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal, this);
        super.init();
    }
    @Override
    protected void onBind(Object dataObj) {
        if(dataObj==null) {
            return;
        }
        try {
            bean = (g_n_prd_deal_bean) dataObj;
            // INVISIBLE rather than GONE keeps the unit's space in the layout when there is no
            // deal data.
            if(bean.isEmpty) {
                setVisibility(View.INVISIBLE);
                return;
            }
            setVisibility(View.VISIBLE);
            super.onBind(bean.goodsInfo, bean.bdctInfo,bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
