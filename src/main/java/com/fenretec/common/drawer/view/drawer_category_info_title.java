/*
 * Drawer section heading row that only inflates its fixed layout; binding sets nothing, so all its
 * content comes from the XML.
 */
package com.fenretec.common.drawer.view;

import res.R;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.main.view.ItemBaseView;

public class drawer_category_info_title extends ItemBaseView {

    public drawer_category_info_title(Context context) {
        super(context);
    }

    public drawer_category_info_title(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.drawer_category_info_title, this);
    }

    @Override
    protected void onBind(Object object) {

    }
}
