/*
 * Banner unit that reuses common_more_link's layout and binding, keeps the bound
 * f_bnr_letit_recom_2_bean, and on a tap of itemContainer logs the bean's gaStr and asks the
 * fragment listener to move to the bean's linkUrl.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_2_bean;
import com.fenretec.common.unit.view.common.common_more_link;

public class f_bnr_letit_recom_2 extends common_more_link {


    private f_bnr_letit_recom_2_bean bean;

    public f_bnr_letit_recom_2(Context context) {
        super(context);
    }

    public f_bnr_letit_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data);
        // The cast runs after super.onBind, so the parent binds first; a wrong data type throws
        // here because nothing catches it.
        bean = (f_bnr_letit_recom_2_bean) data;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.itemContainer) {
            // A tap before any bind, or with an empty linkUrl, does nothing. The third argument is
            // true here, where the other banner items in this package pass false.
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
            }
        }
    }
}
