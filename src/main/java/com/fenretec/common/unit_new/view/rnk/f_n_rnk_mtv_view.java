/*
 * Shows a paged grid of products. On each bind it sets two columns, shows four items, hands the
 * bean's dataList to the parent as the item list and then lets common_page_unit_view finish the
 * binding.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_mtv_view_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.LogUtil;

public class f_n_rnk_mtv_view extends common_page_unit_view {

    public f_n_rnk_mtv_view(Context context) {
        super(context);
    }

    public f_n_rnk_mtv_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private f_n_rnk_mtv_view_bean bean;

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_n_rnk_mtv_view, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        // A null object returns before any column or count setting is changed.
        if (obj == null) return;
        try {
            bean = (f_n_rnk_mtv_view_bean) obj;
            // These settings are applied before super.onBind, so the parent builds its pages with
            // them.
            setColCnt("2");
            setShowItemCount(4);

            if (bean != null && bean.dataList != null) {
                setItemList(bean.dataList);
            }
            super.onBind(obj);
        } catch (Exception e) { LogUtil.e(TAG, e.getMessage()); }
    }
}
