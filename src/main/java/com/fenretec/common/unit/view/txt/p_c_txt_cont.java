package com.fenretec.common.unit.view.txt;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.txt.p_c_txt_cont_bean;
import com.fenretec.common.view.MyTextView;

public class p_c_txt_cont extends ItemBaseView {

    private MyTextView txt;
    private p_c_txt_cont_bean bean;

    public p_c_txt_cont(Context context) {
        super(context);
    }

    public p_c_txt_cont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.p_c_txt_cont,this);
        txt = findViewById(AppResources.ViewIds.txt);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try{
            bean = (p_c_txt_cont_bean)data;
            // Null or empty text becomes "", so the view is cleared; null data returns before this
            // line, and data of another type is swallowed by the catch.
            txt.setText(!TextUtils.isEmpty(bean.txt) ? bean.txt : "");
        }catch (Exception e){}
    }
}
