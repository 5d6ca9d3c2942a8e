/*
 * Shows the store section header and hides the header wrapper when the bound title is empty.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.drawer.bean.drawer_pro_store_title_info_bean;
import com.fenretec.common.main.view.ItemBaseView;

public class drawer_pro_store_title_info extends ItemBaseView {

    private View contents_title_wrap;
    private TextView title;

    public drawer_pro_store_title_info(Context context) {
        super(context);
    }

    public drawer_pro_store_title_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_pro_store_title_info, this);
        contents_title_wrap = findViewById(AppResources.ViewIds.contents_title_wrap);
        title = (TextView) findViewById(AppResources.ViewIds.title);

    }

    @Override
    protected void onBind(Object data) {

        if (data == null) {
            return;
        }
        // This bind has no try/catch, so a data object of another type throws ClassCastException
        // out of onBind.
        drawer_pro_store_title_info_bean bean = (drawer_pro_store_title_info_bean) data;
        if (!TextUtils.isEmpty(bean.title)) {
            title.setText(bean.title);
        } else {
            // An empty title hides the wrapper instead of showing a blank header.
            contents_title_wrap.setVisibility(View.GONE);
        }
    }
}
