/*
 * Shows the specialty store section header and hides its wrapper when the bound title is empty.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.drawer.bean.drawer_spc_store_title_info_bean;
import com.fenretec.common.main.view.ItemBaseView;

public class drawer_spc_store_title_info extends ItemBaseView {

    private LinearLayout contents_title_wrap;
    private TextView title;
    private drawer_spc_store_title_info_bean bean;

    public drawer_spc_store_title_info(Context context) {
        super(context);
    }

    public drawer_spc_store_title_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_spc_store_title_info, this);

        title = (TextView) findViewById(AppResources.ViewIds.title);
        contents_title_wrap = (LinearLayout) findViewById(AppResources.ViewIds.contents_title_wrap);
    }

    @Override
    public void onBind(Object data) {
        if (data == null) {
            return;
        }

        // The bean is kept in a field, but only its title is read, and only during this bind.
        bean = (drawer_spc_store_title_info_bean) data;
        if (!TextUtils.isEmpty(bean.title)) {
            title.setText(bean.title);
        } else {
            // An empty title collapses the whole header wrapper instead of showing a blank line.
            contents_title_wrap.setVisibility(View.GONE);
        }

    }

}
