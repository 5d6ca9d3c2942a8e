/*
 * Shows one category cell: a text label whose colour marks whether the category is flagged, and an
 * icon loaded from the category's image URL. init caches the child views once, and onBind fills
 * them from a CategoryList entry. A wrong object type or a failed field access is logged rather
 * than thrown.
 */
package com.fenretec.common.unit_new.view.bnpr;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_pgm_prd_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_bnpr_pgm_prd_cate_item extends ItemBaseView {

    private f_n_bnpr_pgm_prd_bean.CategoryList bean;
    private ConstraintLayout parent;
    private LinearLayout ctgTxtSelectContainer;
    private ImageView ctgImgUrl;
    private MyTextView ctgTxt;

    public f_n_bnpr_pgm_prd_cate_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public f_n_bnpr_pgm_prd_cate_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_pgm_prd_cate_item, this);
        parent = (ConstraintLayout)findViewById(AppResources.ViewIds.parent);
        ctgTxtSelectContainer = (LinearLayout)findViewById(AppResources.ViewIds.ctgTxtSelectContainer);
        ctgImgUrl = (ImageView)findViewById(AppResources.ViewIds.ctgImgUrl);
        ctgTxt = (MyTextView)findViewById(AppResources.ViewIds.ctgTxt);
    }

    @Override
    protected void onBind(Object obj) {

        // A null item leaves the cell showing whatever it held before.
        if (obj == null)
            return;

        try {
            bean = (f_n_bnpr_pgm_prd_bean.CategoryList)obj;

            // The selection container is hidden on every bind, so only the plain text label shows.
            ctgTxtSelectContainer.setVisibility(View.GONE);
            ctgTxt.setVisibility(View.VISIBLE);
            ctgTxt.setText(bean.ctgTxt);
            // A flag of "Y" in any letter case gives the dark text colour; any other value, null
            // included, gives grey.
            if("Y".equalsIgnoreCase(bean.flag)){
                ctgTxt.setTextColor(Color.parseColor("#111111"));
            }else{
                ctgTxt.setTextColor(Color.parseColor("#777777"));
            }
            // Only the off-state image URL is used; when it is null or empty the local placeholder
            // is loaded instead.
            if(!TextUtils.isEmpty(bean.ctgImgUrlOff)){
                ImageLoader2.Load(getContext(), bean.ctgImgUrlOff, ctgImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }else{
                ImageLoader2.loadLocal(getContext(), ctgImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }
            // Accessibility text falls back to an empty string when the category name is missing.
            ctgImgUrl.setContentDescription(!TextUtils.isEmpty(bean.ctgNm) ? bean.ctgNm : "");

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
