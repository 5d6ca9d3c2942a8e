/*
 * Shows one deal product card whose displayed item count comes from the unit's meta. getShowCount
 * reports that count to whatever asks through ShowCountProvider. onBind copies the same count into
 * the bean, then either hides the card or hands goods and player data to the shared deal-view
 * base.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.AppLog;

public class g_n_prd_deal_timer_2 extends common_new_prd_deal_view implements ShowCountProvider {
    private g_n_prd_deal_timer_2_bean bean;

    public g_n_prd_deal_timer_2(Context context) {
        super(context);
    }

    public g_n_prd_deal_timer_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getShowCount() {
        // The default is 3. A loopCnt of "5" gives 5, while "", "abc" or "-2" fail the checks and
        // keep 3.
        int show_count = 3;

        if (getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt) && TextUtils.isDigitsOnly(getMeta().loopCnt)) {
            show_count = Integer.parseInt(getMeta().loopCnt);
        }

        return show_count;
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_timer_item, this);
        // This view is set as its own cut-out listener before super.init() runs, so the listener
        // is already in place during the base setup.
        mOnCutOutShowListener = this;

        super.init();
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        try {
            bean = (g_n_prd_deal_timer_2_bean) object;

            // The count is parsed the same way as in getShowCount. It is written to bean.loopCnt
            // only when valid, so an invalid value leaves the bean's own number unchanged.
            if(getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt) && TextUtils.isDigitsOnly(getMeta().loopCnt)) {
                bean.loopCnt = Integer.parseInt(getMeta().loopCnt);
            }

            // INVISIBLE keeps the card's space in the layout, so an empty slot still takes up its
            // cell.
            if (bean.isEmpty) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);

                super.onBind(bean.goodsInfo, null, bean.playerInfo, AppResources.DrawableIds.img_no_sq_l);
            }
        } catch (Exception e) {
            // A failed cast or bind is only logged, and the view keeps its previous state.
            AppLog.e(TAG, e.getMessage());
        }
    }
}
