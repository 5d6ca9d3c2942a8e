/*
 * Title row that inflates its own layout in init and shows the bound bean's main title text in
 * onBind.
 */
package com.fenretec.common.unit_new.view.common;

import a3.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class common_prd_together_title extends ItemBaseView {
    private common_new_title_bean bean;
    private MyTextView mainTitleText;

    public common_prd_together_title(Context context) {
        super(context);
    }

    public common_prd_together_title(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflating here attaches the layout to this view before the title view is looked up.
        inflate(getContext(), R.layout.common_prd_together_title, this);
        mainTitleText = findViewById(R.id.mainTitleText);
    }

    @Override
    protected void onBind(Object data) {
        // Null data returns early and keeps whatever title the view showed before.
        if (data == null) return;

        try {
            this.bean = (common_new_title_bean) data;
            // A blank title becomes empty text. A bean of another type throws ClassCastException,
            // which is logged.
            mainTitleText.setText(!TextUtils.isEmpty(bean.mainTitleText) ? bean.mainTitleText : "");
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
