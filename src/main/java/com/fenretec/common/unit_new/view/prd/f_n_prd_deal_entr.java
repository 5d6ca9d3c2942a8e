/*
 * Page unit that lays out deal entries in two columns, four at a time. onBind sets the column and
 * item counts, hands the bean's dataList to the base as its item list, then calls the base onBind
 * with the original data.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_entr_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.Logger;

public class f_n_prd_deal_entr extends common_page_unit_view {

    public f_n_prd_deal_entr(Context context) {
        super(context);
    }

    public f_n_prd_deal_entr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_deal_entr, this);
        super.init();
    }

    private f_n_prd_deal_entr_bean bean;

    @Override
    protected void onBind(Object data) {

        // Null data is ignored, leaving the current contents as they were.
        if(data==null) return;

        try {
            bean = (f_n_prd_deal_entr_bean) data;

            setColCnt("2");
            setShowItemCount(4);

            // When dataList is null, setItemList is not called at all.
            if(bean.dataList!=null) setItemList(bean.dataList);

            super.onBind(data);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
