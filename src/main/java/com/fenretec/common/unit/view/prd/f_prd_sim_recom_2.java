/*
 * Reuses the common more-link view for the similar-recommendation footer. Layout and binding come
 * from common_more_link. This class only keeps the bound bean, so that a tap on itemContainer can
 * log the bean's GA string and ask the fragment listener to move to the bean's link URL.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.f_prd_sim_recom_2_bean;
import com.fenretec.common.unit.view.common.common_more_link;

public class f_prd_sim_recom_2 extends common_more_link {
    private f_prd_sim_recom_2_bean bean;

    public f_prd_sim_recom_2(Context context) {
        super(context);
    }

    public f_prd_sim_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data);

        bean = (f_prd_sim_recom_2_bean) data;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.itemContainer) {
            // Until onBind has run, or while the link is empty, taps are ignored.
            if(bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
            }
        }
    }
}
