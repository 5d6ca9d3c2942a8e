/*
 * Lays out a recommended-product unit as a paged grid. Each bind fixes two columns and four
 * visible items. It hands over the bean's product list, then lets the paging base class bind the
 * bean itself.
 */
package com.fenretec.common.unit_new.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.rec.f_n_rec_prd_bean;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_prd_item_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.AppLog;

import java.util.ArrayList;

public class f_n_rec_prd extends common_page_unit_view {

    public f_n_rec_prd(Context context) {
        super(context);
    }

    public f_n_rec_prd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        inflate(getContext(), AppResources.LayoutIds.f_n_rec_prd, this);
        super.init();
    }

    @Override
    protected void onBind(Object object) {

        if (object == null) return;

        try {
            f_n_rec_prd_bean bean = (f_n_rec_prd_bean) object;
            // The column count and page size are set again on every bind, before the base class
            // binds.
            setColCnt("2");
            setShowItemCount(4);

            // A null dataList skips setItemList, so this call supplies no items.
            if (bean.dataList != null) {
                ArrayList<f_n_rec_prd_item_bean> list = bean.dataList;
                setItemList(list);
            }
            // Runs after the list is set, so the base binds with this bind's items already in
            // place.
            super.onBind(bean);

        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }
}
