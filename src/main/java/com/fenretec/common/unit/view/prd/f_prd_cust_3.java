/*
 * A "more" link unit built on common_more_link. Binding is left to the parent, and the bean is
 * kept so that a tap on the item container can log the bean's tracking string and ask the fragment
 * listener to move to its link URL.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.f_prd_cust_3_bean;
import com.fenretec.common.unit.view.common.common_more_link;

/**
 * 대상품익스플로러 -> 더보기
 */
public class f_prd_cust_3 extends common_more_link {
    private f_prd_cust_3_bean bean;

    public f_prd_cust_3(Context context) {
        super(context);
    }

    public f_prd_cust_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data);

        // The cast runs after the parent bind; null data leaves bean null, so later taps do
        // nothing.
        bean = (f_prd_cust_3_bean) data;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.itemContainer) {
            // Taps are ignored before a bind or when linkUrl is null or empty, and in that case no
            // log entry is sent either.
            if(bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
            }
        }
    }

}
