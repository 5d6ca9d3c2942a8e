/*
 * Shows a banner card with an image and three text lines, and opens its link when tapped. init
 * inflates the layout, finds the views and makes the container clickable; onBind fills the views
 * from the bound bean, and onClick reads that same bean to log tracking and open the link.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_main_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class f_etc_letit_main extends ItemBaseView implements View.OnClickListener {

    f_etc_letit_main_bean bean;
    ViewGroup itemContainer;
    private ImageView bannerImgUrl;
    MyTextView mainText;
    MyTextView subText1;
    MyTextView subText3;

    public f_etc_letit_main (Context context) {
        super(context);
    }

    public f_etc_letit_main (Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.f_etc_letit_main, this);
        itemContainer = (ViewGroup) findViewById(AppResources.id.itemContainer);
        bannerImgUrl = (ImageView)findViewById(AppResources.id.bannerImgUrl);
        mainText = (MyTextView) findViewById(AppResources.id.mainText);
        subText1 = (MyTextView)findViewById(AppResources.id.subText1);
        subText3 = (MyTextView)findViewById(AppResources.id.subText3);

        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        // A null object returns early and keeps the previous bean, so a tap still follows the last
        // bound link.
        if(obj == null) return;

        // Any exception here, including a failed cast, is swallowed, leaving the views as far as
        // the bind got.
        try {
            bean = (f_etc_letit_main_bean)obj;

            Load(getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.drawable.img_no_sq_m);
            bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");

            // Empty fields become empty strings, so a reused view never shows text from an earlier
            // item.
            mainText.setText(!TextUtils.isEmpty(bean.mainText) ? bean.mainText : "");
            subText1.setText(!TextUtils.isEmpty(bean.subText1) ? bean.subText1 : "");
            subText3.setText(!TextUtils.isEmpty(bean.subText3) ? bean.subText3 : "");

        }catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            EventUtil.openUrl(getContext(), bean.linkUrl);
        }
    }

}
