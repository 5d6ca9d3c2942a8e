/*
 * Shows one deal benefit product through common_new_prd_deal_view, using the shared deal item
 * layout. The view also tells the list how many items to show, taken from the meta's loopCnt.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.Logger;

public class g_n_prd_deal_benefit_2 extends common_new_prd_deal_view implements ShowCountProvider {
    public g_n_prd_deal_benefit_2(Context context) {
        super(context);
    }

    public g_n_prd_deal_benefit_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getShowCount() {
        // Uses loopCnt only when it is non-empty and all digits, and falls back to 3 otherwise.
        // For example, "5" gives 5, while "" or "5a" gives 3.
        return getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt) && TextUtils.isDigitsOnly(getMeta().loopCnt) ? Integer.parseInt(getMeta().loopCnt) : 3;
    }

    private g_n_prd_deal_benefit_2_bean bean;
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_benefit_item, this);
        // This view is registered as the base class's cut-out show listener before super.init().
        mOnCutOutShowListener = this;
        super.init();
    }

    @Override
    protected void onBind(Object dataObj) {
        try {
            bean = (g_n_prd_deal_benefit_2_bean) dataObj;
            // Copies the meta's loopCnt into the bean before the empty check, so even an empty
            // bean carries the count. The rule is the same one getShowCount uses.
            if(getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt) && TextUtils.isDigitsOnly(getMeta().loopCnt) ) {
                bean.loopCnt = Integer.parseInt(getMeta().loopCnt);
            }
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
