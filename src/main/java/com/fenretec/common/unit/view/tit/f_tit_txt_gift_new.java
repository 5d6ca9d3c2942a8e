package com.fenretec.common.unit.view.tit;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.tit.f_tit_txt_gift_new_bean;
import com.fenretec.common.view.MyTextView;

public class f_tit_txt_gift_new extends ItemBaseView {

    private MyTextView txtBnrTit, txtBnrSub;
    private f_tit_txt_gift_new_bean bean;

    public f_tit_txt_gift_new(Context context) {
        super(context);
    }

    public f_tit_txt_gift_new(Context context, AttributeSet attrs) {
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
        if(data == null) return;
        try{
            bean = (f_tit_txt_gift_new_bean)data;
            // A null or empty title becomes "", which clears earlier text; data of another type
            // throws ClassCastException at the cast above, and the catch swallows it.
            txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
        }catch (Exception e){}
    }
}
