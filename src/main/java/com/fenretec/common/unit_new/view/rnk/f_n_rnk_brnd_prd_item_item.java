/*
 * Shows one product cell in a brand row. It inflates its own layout before the shared product view
 * sets up. On each bind it clears the hide state and passes only the goodsInfo of the goodsList
 * entry to the parent's binding.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_brnd_prd_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class f_n_rnk_brnd_prd_item_item extends common_new_prd_view {
    public f_n_rnk_brnd_prd_item_item(Context context) {
        super(context);
    }

    public f_n_rnk_brnd_prd_item_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_n_rnk_brnd_prd_item_item, this);
        // super.init runs after inflation so the parent can find the children of this layout.
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        setHideState(false);
        super.onBind(((f_n_rnk_brnd_prd_bean.goodsList) obj).goodsInfo);
    }
}
