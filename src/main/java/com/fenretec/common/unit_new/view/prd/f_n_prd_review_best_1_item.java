/*
 * Renders one category chip from a categoryInfoItem, styled selected or unselected with the same
 * colors and background drawables as the category strip. A tap logs the item's tracking string and
 * passes the chip's list position to mHorizontalListener.ctg, the method the category strip
 * implements to change its selection.
 */
package com.fenretec.common.unit_new.view.prd;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_best_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_prd_review_best_1_item extends ItemBaseView implements View.OnClickListener {

    private MyTextView cateNm;

    private f_n_prd_review_best_1_bean.categoryInfoItem bean;

    public f_n_prd_review_best_1_item(Context context) {
        super(context);
    }

    public f_n_prd_review_best_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The chip's text view takes the click, not the whole item view.
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_review_best_1_item, this);
        this.cateNm = findViewById(AppResources.ViewIds.cateNm);
        cateNm.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object vo) {
        if (vo == null)
            return;

        try {
            // A value of another type throws on this cast, and the exception is logged with the
            // chip left unchanged.
            bean = (f_n_prd_review_best_1_bean.categoryInfoItem) vo;
            cateNm.setText(bean.cateNm);

            if (bean.isSelect) {
                cateNm.setTextColor(Color.parseColor("#111111"));
                cateNm.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                cateNm.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                cateNm.setTextColor(Color.parseColor("#777777"));
                cateNm.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                cateNm.setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * mIndexPath.item is the position given to ctg. Any exception, such as a click before onBind
     * has set bean, is dropped silently.
     */
    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            if (mHorizontalListener != null)
                mHorizontalListener.ctg(mIndexPath.item);

        } catch (Exception e) {

        }
    }
}
