/*
 * Binds one deal-timer product entry. An entry marked empty is made invisible but keeps its space.
 * Any other entry passes its goods and player data to the common deal-view base, with a medium
 * placeholder image.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.AppLog;

public class g_n_prd_deal_timer_item extends common_new_prd_deal_view {
    private g_n_prd_deal_timer_bean.g_n_prd_deal_timer_item_bean bean;

    public g_n_prd_deal_timer_item(Context context) {
        super(context);
    }

    public g_n_prd_deal_timer_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_timer_item, this);

        super.init();
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        try {
            bean = (g_n_prd_deal_timer_bean.g_n_prd_deal_timer_item_bean) object;

            // INVISIBLE, rather than GONE, keeps the grid cell's size, so neighbouring cards do
            // not shift.
            if (bean.isEmpty) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);

                super.onBind(bean.goodsInfo, null, bean.playerInfo, AppResources.DrawableIds.img_no_sq_l);
            }
        } catch (Exception e) {
            // Cast or binding errors are logged and otherwise ignored.
            AppLog.e(TAG, e.getMessage());
        }
    }
}
