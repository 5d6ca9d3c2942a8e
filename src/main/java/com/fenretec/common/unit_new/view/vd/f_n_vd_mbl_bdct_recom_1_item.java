/*
 * Renders one category tab and reports taps back to the strip that owns it. onBind styles the
 * label from isSelect, using white bold text on the select drawable or #444444 regular text on the
 * unselect drawable. onClick logs gaStr, then passes this view's mIndexPath.item to
 * mHorizontalListener.ctg.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_1_item_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_vd_mbl_bdct_recom_1_item extends ItemBaseView implements View.OnClickListener {

    private f_n_vd_mbl_bdct_recom_1_item_bean bean;
    private MyTextView bdctCatNm;

    public f_n_vd_mbl_bdct_recom_1_item(Context context) {
        super(context);
    }
    public f_n_vd_mbl_bdct_recom_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_mbl_bdct_recom_1_item, this);
        bdctCatNm = findViewById(AppResources.ViewIds.bdctCatNm);

        bdctCatNm.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        try
        {
            // Null or wrong-typed data lands in the catch below, which logs and leaves the tab as
            // it was.
            bean = (f_n_vd_mbl_bdct_recom_1_item_bean) data;

            bdctCatNm.setText(!TextUtils.isEmpty(bean.bdctCatNm)?bean.bdctCatNm:"");

            // Both branches set color, background and typeface, so a reused view never keeps the
            // other state's look.
            if(bean.isSelect)
            {
                bdctCatNm.setTextColor(Color.parseColor("#ffffff"));
                bdctCatNm.setBackgroundResource(AppResources.DrawableIds.f_n_vd_mbl_bdct_recom_1_select);
                bdctCatNm.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else
            {
                bdctCatNm.setTextColor(Color.parseColor("#444444"));
                bdctCatNm.setBackgroundResource(AppResources.DrawableIds.f_n_vd_mbl_bdct_recom_1_unselect);
                bdctCatNm.setTypeface(Typeface.DEFAULT);
            }

        } catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }


    }




    @Override
    public void onClick(View v) {

        try {
            // Tracking is logged before the selection callback, and an exception here also skips
            // the callback.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            if (mHorizontalListener != null) {
                // The position given here becomes the strip's new selectIndex in ctg.
                mHorizontalListener.ctg(mIndexPath.item);
            }

        } catch (Exception e)
        {

        }

    }
}
