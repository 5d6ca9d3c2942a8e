/*
 * Adds a view counter to the inherited banner binding. init inflates the layout, runs the
 * inherited init, then finds viewCnt. onBind runs the inherited binding with img_no_m, then shows
 * or hides the counter based on the bean's viewCnt string.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.bnr.c_bnr_content_bean;
import com.fenretec.common.view.MyTextView;

public class c_bnr_content extends common_banner_view {
    MyTextView viewCnt;
    c_bnr_content_bean bean;

    public c_bnr_content(Context context) {
        super(context);
    }

    public c_bnr_content(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_content, this);
        super.init();

        viewCnt = findViewById(AppResources.ViewIds.viewCnt);
    }

    @Override
    protected void onBind(Object data) {
        // Called before the null check, so the inherited binding also receives null data.
        super.onBind(data, AppResources.DrawableIds.img_no_m);

        if(data == null) return;

        try {
            bean = (c_bnr_content_bean) data;

            // An empty, null or "0" value hides the counter; any other string is shown with a
            // prefix, so "12" shows "View 12". A cast failure leaves the counter as it was.
            if(TextUtils.isEmpty(bean.viewCnt) || "0".equals(bean.viewCnt)) {
                viewCnt.setVisibility(GONE);
            } else {
                viewCnt.setVisibility(VISIBLE);
                viewCnt.setText("View " + bean.viewCnt);
            }
        } catch (Exception e) {
        }
    }
}
