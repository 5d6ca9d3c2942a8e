/*
 * Top list unit built on common_page_unit_view: onBind fills a main and sub title from titleMap,
 * sets one column with three items shown, hands over dataList and then lets the base class's
 * onBind finish the bind. init inflates this unit's own layout before running the base init.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.etc.f_n_etc_bdct_ntc_top15_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * TOP15
 */
public class f_n_etc_bdct_ntc_top15 extends common_page_unit_view {

    /**
     * Last bound data.
     */
    private f_n_etc_bdct_ntc_top15_bean bean;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;

    public f_n_etc_bdct_ntc_top15(Context context) {
        super(context);
    }

    public f_n_etc_bdct_ntc_top15(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_etc_bdct_ntc_top15, this);

        super.init();
        mainTitleText = findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText = findViewById(AppResources.ViewIds.subTitleText);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;
        try {
            this.bean = (f_n_etc_bdct_ntc_top15_bean) data;

            // Without titleMap both titles keep their earlier text.
            if (this.bean.titleMap != null) {

                mainTitleText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleText) ? bean.titleMap.mainTitleText : "");
                subTitleText.setText(!TextUtils.isEmpty(bean.titleMap.subTitleText) ? bean.titleMap.subTitleText : "");
            }

            // Column count and visible item count are set before super.onBind runs.
            setColCnt("1");
            setShowItemCount(3);

            // A null dataList skips setItemList, though super.onBind still runs.
            if(bean != null && bean.dataList != null)
                setItemList(bean.dataList);

            super.onBind(data);
        } catch (Exception e) {
            // Any failure, including a different bean type, is logged and the base bind is
            // skipped.
            Logger.e(TAG, e.getMessage());
        }
    }

}
