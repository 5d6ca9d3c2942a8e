/*
 * Shows a title pair above up to three product items in one column. init inflates the layout
 * before the base init and then looks up the two title views. onBind fills the titles, sets the
 * column count and the number of shown items, and hands over the list before it calls the base
 * onBind.
 */
package com.fenretec.common.unit_new.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_bdct_ntc_top3_bean;
import com.fenretec.common.unit_new.view.common.common_reset_unit_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * class : f_n_etc_bdct_ntc_top3<br>
 * - 상품을 최대 3개까지 보여주는 유닛<br>
 */

public class f_n_etc_bdct_ntc_top3 extends common_reset_unit_view {
    @Override
    protected void init() {
        // The layout must be inflated before super.init() so that the base class and the lookups
        // below can find their views.
        View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_bdct_ntc_top3,this);
        super.init();

        mainTitleText = findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText = findViewById(AppResources.ViewIds.subTitleText);
    }

    @Override
    protected void onBind(Object obj) {
        if(obj==null){
            return;
        }

        try {
            bean = (f_n_etc_bdct_ntc_top3_bean) obj;

            common_new_title_bean titleBean = bean.titleMap;
            if (titleBean!=null){
                // A null or empty title becomes "", so text left from an earlier bind is replaced
                // whenever titleMap is present.
                mainTitleText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleText)?bean.titleMap.mainTitleText:"");
                subTitleText.setText(!TextUtils.isEmpty(bean.titleMap.subTitleText)?bean.titleMap.subTitleText:"");
            }

            setColCnt("1");

            int childItemCount = 3;

            // Caps the shown count at three. A list of 2 gives 2, a list of 5 gives 3, and a null
            // list also gives 3.
            setShowItemCount(bean.dataList!=null&&bean.dataList.size()<childItemCount?bean.dataList.size():childItemCount);

            if (bean!=null&&bean.dataList!=null)
                setItemList(bean.dataList);

            super.onBind(obj);

        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }

    }

    private f_n_etc_bdct_ntc_top3_bean bean;

    private MyTextView mainTitleText;
    private MyTextView subTitleText;

    public f_n_etc_bdct_ntc_top3(Context context) {
        super(context);
    }

    public f_n_etc_bdct_ntc_top3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
