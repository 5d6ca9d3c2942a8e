/*
 * Shows one image for a bound record: init inflates the layout into this view and keeps its
 * ImageView, and onBind casts the data to c_tit_img_bean and passes the bean's URL, that ImageView
 * and a drawable resource id to the inherited Load helper.
 */
package com.fenretec.common.unit.view.tit;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.tit.c_tit_img_bean;

public class c_tit_img extends ItemBaseView{

    private ImageView bannerImgUrl;
    private c_tit_img_bean bean;
    public c_tit_img(Context context) {
        super(context);
    }

    public c_tit_img(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_tit_img,this);
        bannerImgUrl = findViewById(AppResources.ViewIds.bannerImgUrl);
    }

    @Override
    protected void onBind(Object data) {
        // Null data returns before anything changes, so the earlier image stays; a bean of another
        // type or a failing load throws inside the try and is swallowed by the empty catch.
        if(data == null) return;
        try{
            bean = (c_tit_img_bean)data;
            Load(getContext(),bean.bannerImgUrl,bannerImgUrl, AppResources.DrawableIds.img_no_sq_banner);
        }catch (Exception e){}
    }
}
