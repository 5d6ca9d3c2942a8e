/*
 * Binds a two-line text row: onBind casts the bound object to f_sim_list_3_bean and shows txt as
 * the title and subTxt as the subtitle, using an empty string when either is empty or null.
 */
package com.fenretec.common.unit.view.sim;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.sim.f_sim_list_3_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_sim_list_3 extends ItemBaseView {

    private f_sim_list_3_bean bean;

    private MyTextView tvTitle;
    private MyTextView tvSubTitle;

    public f_sim_list_3(Context context) {
        super(context);
    }
    public f_sim_list_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_sim_list_3, this);
        tvTitle = findViewById(AppResources.ViewIds.title);
        tvSubTitle = findViewById(AppResources.ViewIds.subTitle);
    }

    @Override
    protected void onBind(Object o) {
        // A failed cast or a missing view is only logged, and the texts not yet set keep their
        // previous values.
        try {
            bean = (f_sim_list_3_bean)o;
            tvTitle.setText(TextUtils.isEmpty(bean.txt) ? "" : bean.txt);
            tvSubTitle.setText(TextUtils.isEmpty(bean.subTxt) ? "" : bean.subTxt);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
