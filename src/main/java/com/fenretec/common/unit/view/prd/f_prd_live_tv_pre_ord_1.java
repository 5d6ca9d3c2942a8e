/*
 * A product unit with an optional title area above the shared product view. The title shows
 * mainTitle with subTitle when mainTitle is set, otherwise the banner image, and is hidden when
 * neither exists. The product itself is then bound by the base class with the large square
 * placeholder.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.unit.bean.prd.f_prd_live_tv_pre_ord_1_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_prd_live_tv_pre_ord_1 extends common_new_prd_view {

    private f_prd_live_tv_pre_ord_1_bean bean;

    private ConstraintLayout titleContainer;
    private MyTextView mainTitle;
    private MyTextView subTitle;

    private ImageView txtBnrImgUrl;//띠배너 이미지

    public f_prd_live_tv_pre_ord_1(Context context) {
        super(context);
    }

    public f_prd_live_tv_pre_ord_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_prd_live_tv_pre_ord_1, this);
        super.init();

        titleContainer = findViewById(AppResources.ViewIds.titleContainer);
        mainTitle = findViewById(AppResources.ViewIds.mainTitle);
        subTitle = findViewById(AppResources.ViewIds.subTitle);
        txtBnrImgUrl = findViewById(AppResources.ViewIds.txtBnrImgUrl);
    }

    protected void onBind(Object obj) {
        // A null object returns before any view is touched.
        if(obj == null){
            return;
        }
        try {
            bean = (f_prd_live_tv_pre_ord_1_bean)obj;
            //mainTitle, txtBnrImgUrl 둘다 없으면 노출안함
            if (TextUtils.isEmpty(bean.mainTitle) && TextUtils.isEmpty(bean.txtBnrImgUrl)) {
                titleContainer.setVisibility(View.GONE);
            }else{
                titleContainer.setVisibility(View.VISIBLE);
                // mainTitle takes precedence over the banner image when both exist, and subTitle
                // is shown alongside it even when its own text is empty.
                if (!TextUtils.isEmpty(bean.mainTitle)) {
                    mainTitle.setVisibility(View.VISIBLE);
                    subTitle.setVisibility(View.VISIBLE);
                    txtBnrImgUrl.setVisibility(View.GONE);
                    mainTitle.setText(bean.mainTitle);
                    subTitle.setText(bean.subTitle);
                } else {
                    mainTitle.setVisibility(View.GONE);
                    subTitle.setVisibility(View.GONE);
                    txtBnrImgUrl.setVisibility(View.VISIBLE);
                    // Placeholder 0 is passed here, unlike the product image below.
                    Load(getContext(), bean.txtBnrImgUrl, txtBnrImgUrl, 0);
                }
            }

            // Runs inside the same try, so an exception while filling the title also skips binding
            // the product.
            super.onBind(bean, AppResources.DrawableIds.img_no_sq_l);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
