package com.fenretec.common.unit.view.tit;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;
import com.fenretec.common.view.MyTextView;

public class c_tit_txt extends ItemBaseView {

    private MyTextView txtBnrTit, txtBnrSub;
    private c_tit_txt_bean bean;

    public c_tit_txt(Context context) {
        super(context);
    }

    public c_tit_txt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_tit_txt,this);
        txtBnrTit = findViewById(AppResources.ViewIds.txtBnrTit);
        txtBnrSub = findViewById(AppResources.ViewIds.txtBnrSub);
    }

    @Override
    protected void onBind(Object data) {
        // Null data returns early, so any earlier text stays shown.
        if(data == null) return;
        try{
            bean = (c_tit_txt_bean)data;
            // A null or empty string becomes "", so text from an earlier bind is cleared rather
            // than kept.
            txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
            txtBnrSub.setText(!TextUtils.isEmpty(bean.txtBnrSub) ? bean.txtBnrSub : "");
        }catch (Exception e){}
    }
}
