/*
 * Shows a category display name as the item's title and keeps the first non-empty name it
 * receives.
 */
package com.fenretec.common.subnative.category.mcategory.view;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.mcategory.bean.category_search_result_title_info_bean;

public class category_search_result_title_info extends ItemBaseView {
    private TextView mTitle;

    private category_search_result_title_info_bean bean;

    category_search_result_title_info(Context context) {
        super(context);
    }

    category_search_result_title_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.l_category_title_info, this);
        mTitle = findViewById(AppResources.ViewIds.title_txt);
    }

    @Override
    protected void onBind(Object o) {
        if(o == null) return;

        bean = (category_search_result_title_info_bean)o;

        // The name is applied only while the title is still empty, so later binds with other names
        // leave the title unchanged, and an empty name changes nothing.
        if(!TextUtils.isEmpty(bean.disp_nm) && TextUtils.isEmpty(mTitle.getText().toString())){
            mTitle.setText(bean.disp_nm);
        }

    }
}
