/*
 * Draws one category tab in the strip and reports taps on it. onBind styles the label from the
 * bean's isSelect flag, and onClick sends the tab's tracking string and then its position to the
 * horizontal listener.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources.DrawableIds;
import resources.AppResources.LayoutIds;
import resources.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_n_prd_txt_2row_1_item extends ItemBaseView implements View.OnClickListener {
    private common_new_category_bean bean;
    private MyTextView ctgTxt;

    public c_n_prd_txt_2row_1_item(Context context) {
        super(context);
    }

    public c_n_prd_txt_2row_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.c_n_prd_txt_2row_1_item, this);
        ctgTxt = findViewById(ViewIds.ctgTxt);
        ctgTxt.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (common_new_category_bean)obj;
            // A null or empty ctgTxt shows as blank text rather than leaving the previous label on
            // a recycled view.
            ctgTxt.setText(!TextUtils.isEmpty(bean.ctgTxt) ? bean.ctgTxt : "");
            // Selected tabs get dark bold text and the select background, others grey regular text
            // and the unselect background; both branches set all three so a recycled view keeps no
            // old style.
            if(bean.isSelect){
                ctgTxt.setTextColor(Color.parseColor("#111111"));
                ctgTxt.setBackgroundResource(DrawableIds.f_n_rnk_rt_best_2_select);
                ctgTxt.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                ctgTxt.setTextColor(Color.parseColor("#777777"));
                ctgTxt.setBackgroundResource(DrawableIds.f_n_rnk_rt_best_2_unselect);
                ctgTxt.setTypeface(Typeface.DEFAULT);
            }
        }catch (Exception e){
            Logger.e(this.TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The tracking call runs first; if it throws, the catch ends the handler and ctg is
            // not reached.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // mIndexPath.item is this tab's position in the strip, passed on as the new selection
            // index.
            if(mHorizontalListener != null) mHorizontalListener.ctg(mIndexPath.item);
        }catch (Exception e){}
    }
}
