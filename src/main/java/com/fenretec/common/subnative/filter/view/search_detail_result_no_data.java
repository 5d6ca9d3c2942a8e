/*
 * Shows a no-result row in the search detail filter list. init inflates the layout and finds its
 * title view, and onBind casts the bound object to the no-data bean and copies its title into that
 * view.
 */
package com.fenretec.common.subnative.filter.view;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_no_data_bean;

public class search_detail_result_no_data extends ItemBaseView
{
    private TextView mTitle;
    private search_detail_result_no_data_bean bean;

    search_detail_result_no_data(Context context)
    {
        super(context);
    }

    search_detail_result_no_data(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        View.inflate(getContext(), AppResources.LayoutIds.search_detail_result_no_data, this);
        mTitle = (TextView)findViewById(AppResources.ViewIds.filter_title);
    }

    @Override
    protected void onBind(Object data)
    {
        if(data == null)
            return;

        bean = (search_detail_result_no_data_bean) data;
        // An empty or null title leaves the title view's current text as it is, including text
        // left from an earlier bind.
        if(!TextUtils.isEmpty(bean.title)){
            mTitle.setText(bean.title);
        }
    }

}
