/*
 * Shows a brand title text, and binds only that one field from its bean.
 */
package com.fenretec.common.unit.view.rec;

import app.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_brand_1_bean;
import com.fenretec.common.view.MyTextView;

public class f_rec_brand_1 extends ItemBaseView {
    private f_rec_brand_1_bean bean;

    private MyTextView txtBnrTit;//  브랜드 명

    public f_rec_brand_1(Context context) {
        super(context);
    }

    public f_rec_brand_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflates the layout into this view and caches the title view for onBind.
        inflate(getContext(), AppResources.LayoutIds.f_rec_brand_1, this);
        txtBnrTit = findViewById(AppResources.ViewIds.txtBnrTit);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        try {
            bean = (f_rec_brand_1_bean) obj;
            // A null or empty title becomes "", so a recycled view never keeps the previous item's
            // text. A wrong bean type throws ClassCastException, which the empty catch swallows,
            // leaving the old text in place.
            txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
        } catch (Exception e) {
        }
    }
}
