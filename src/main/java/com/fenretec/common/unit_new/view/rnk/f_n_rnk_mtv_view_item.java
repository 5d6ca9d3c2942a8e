/*
 * Shows one product in the paged grid. It sets a 6 dp inner margin before the shared product
 * view's setup, then binds the nested goodsInfo of each entry with a medium placeholder drawable.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_mtv_view_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.LogUtil;

public class f_n_rnk_mtv_view_item extends common_new_prd_view {
    public f_n_rnk_mtv_view_item(Context context) {
        super(context);
    }

    public f_n_rnk_mtv_view_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private f_n_rnk_mtv_view_bean.goodsInfo bean;

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_n_rnk_mtv_view_item, this);
        // The margin is assigned before super.init runs, so it is already set while the parent
        // view sets up.
        mInterMargin = DisplayUtil.getDipToPixel(6);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (f_n_rnk_mtv_view_bean.goodsInfo) obj;
            // A failed cast or a null entry is caught and logged, and the cell is left unbound.
            super.onBind(bean.goodsInfo, R.drawable.img_no_sq_m);
        } catch (Exception e) { LogUtil.e(TAG, e.getMessage()); }
    }
}
