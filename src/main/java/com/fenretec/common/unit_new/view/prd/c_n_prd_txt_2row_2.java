/*
 * Shows the products of the selected category as a paged grid through the shared page unit base
 * class, with two columns and four products per page.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.prd.c_n_prd_txt_2row_2_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.Logger;

public class c_n_prd_txt_2row_2 extends common_page_unit_view {
    private c_n_prd_txt_2row_2_bean bean;
    public c_n_prd_txt_2row_2(Context context) {
        super(context);
    }

    public c_n_prd_txt_2row_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.c_n_prd_txt_2row_2, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (c_n_prd_txt_2row_2_bean) obj;
            // Each bind restarts at the first page and sets column count and page size before the
            // base class binds, so a newly chosen category starts on page one.
            currentPageIndex = 0;
            setColCnt("2");
            setShowItemCount(4);

            // Without a bean or category list the product list is left as it was, but the base
            // bind still runs.
            if(bean != null && bean.dataList != null)
                setItemList(bean.dataList.get(bean.selectIndex).productList);

            //super onbind 함수 호출
            super.onBind(bean);
        }catch (Exception e){
            Logger.e(this.TAG, e.getMessage());
        }
    }
}
