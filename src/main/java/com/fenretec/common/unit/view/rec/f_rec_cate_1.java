/*
 * Shows a category banner with a title that is always set and a subtitle that is shown only when
 * present.
 */
package com.fenretec.common.unit.view.rec;

import app.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_cate_1_bean;
import com.fenretec.common.view.MyTextView;

public class f_rec_cate_1 extends ItemBaseView {
    f_rec_cate_1_bean bean;

    MyTextView txtBnrTit;
    MyTextView txtBnrSub;

    public f_rec_cate_1(Context context) {
        super(context);
    }

    public f_rec_cate_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflates the layout into this view and caches the two text views that onBind fills.
        inflate(getContext(), AppResources.LayoutIds.f_rec_cate_1, this);
        txtBnrTit = findViewById(AppResources.ViewIds.txtBnrTit);
        txtBnrSub = findViewById(AppResources.ViewIds.txtBnrSub);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        try {
            bean = (f_rec_cate_1_bean) obj;
            txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
            // An empty or null subtitle hides the view with GONE, so it takes no space. The title,
            // by contrast, is set to "" and stays visible.
            if (!TextUtils.isEmpty(bean.txtBnrSub)) {
                txtBnrSub.setVisibility(View.VISIBLE);
                txtBnrSub.setText(bean.txtBnrSub);
            } else {
                txtBnrSub.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
