package com.fenretec.common.unit.view.tit;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.tit.f_tit_txt_gift_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class f_tit_txt_gift extends ItemBaseView implements View.OnClickListener{

    private MyTextView mbrNm, title, giftBtnTxt;
    private ViewGroup btnGroup;
    private f_tit_txt_gift_bean bean;

    public f_tit_txt_gift(Context context) {
        super(context);
    }

    public f_tit_txt_gift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_tit_txt_gift,this);
        mbrNm = findViewById(AppResources.ViewIds.mbrNm);
        title = findViewById(AppResources.ViewIds.title);
        giftBtnTxt = findViewById(AppResources.ViewIds.giftBtnTxt);
        btnGroup = findViewById(AppResources.ViewIds.btnGroup);
        btnGroup.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try{
            bean = (f_tit_txt_gift_bean)data;
            // A trailing space keeps the name apart from the title, e.g. a name "N" is shown as "N
            // ".
            mbrNm.setText(!TextUtils.isEmpty(bean.mbrNm) ? bean.mbrNm+" " : "");
            title.setText(!TextUtils.isEmpty(bean.title) ? bean.title : "");
            // The button shows only when both its URL and its label are non-empty; if either is
            // missing the whole group is GONE, so it takes no space and cannot be tapped.
            if(!TextUtils.isEmpty(bean.giftBtnUrl) && !TextUtils.isEmpty(bean.giftBtnTxt)){
                giftBtnTxt.setText(bean.giftBtnTxt);
                btnGroup.setVisibility(VISIBLE);
            }else{
                btnGroup.setVisibility(GONE);
            }
        }catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        if(v.getId() ==  AppResources.ViewIds.btnGroup){
            // The bean's tracking string is logged before the URL is opened; an empty URL is
            // passed on as "".
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            EventUtil.openUrl(getContext(), !TextUtils.isEmpty(bean.giftBtnUrl) ? bean.giftBtnUrl : "");
        }
    }
}
