/*
 * Shows a title line made of emphasisTxt followed by txt1, with an optional second line. Each bind
 * hides the container and shows it only when txt1 is non-empty. The combined title is set as plain
 * text, with no span styling.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_4_bean;
import com.fenretec.common.view.MyTextView;

public class f_rec_recom_4 extends ItemBaseView {
    ViewGroup itemContainer;
    f_rec_recom_4_bean bean;
    MyTextView txt1, txt2;

    public f_rec_recom_4(Context context) {
        super(context);
    }

    public f_rec_recom_4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(),AppResources.LayoutIds.f_rec_recom_4, this);
        itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
        txt1 = (MyTextView) findViewById(AppResources.ViewIds.txt1);
        txt2 = (MyTextView) findViewById(AppResources.ViewIds.txt2);
    }

    /**
     * A null obj returns before the container is touched, so the previous content and visibility
     * stay. Exceptions are dropped, and the view stays in whatever state it had reached.
     */
    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }
        itemContainer.setVisibility(View.GONE);
        try {
            bean = (f_rec_recom_4_bean) obj;
            if(!TextUtils.isEmpty(bean.txt1)){
                String txt = bean.emphasisTxt + bean.txt1;
                itemContainer.setVisibility(View.VISIBLE);
                txt1.setText(TextUtils.isEmpty(txt) ? "" : txt);

                // An empty txt2 hides the second line with GONE, which also removes its space;
                // txt2 is never checked when txt1 is empty.
                if (!TextUtils.isEmpty(bean.txt2))
                    txt2.setText(bean.txt2);
                else
                    txt2.setVisibility(View.GONE);

            }
        } catch (Exception e) {
        }
    }
}
