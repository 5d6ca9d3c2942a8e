/*
 * One tab cell of the strip: onBind shows the tab name and switches between a selected and an
 * unselected look from the entry's isSelect flag. A tap logs the entry's gaStr and reports this
 * cell's position to mHorizontalListener.ctg, which decides whether the selection changes.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_n_etc_expr_evt_wide_1_item extends ItemBaseView implements View.OnClickListener {

    private MyTextView tabNm;

    /**
     * Last bound tab entry, read by onClick.
     */
    private c_n_etc_expr_evt_wide_1_bean.tabInfo bean;

    public c_n_etc_expr_evt_wide_1_item(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_wide_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_etc_expr_evt_wide_1_item, this);
        tabNm = findViewById(AppResources.ViewIds.tabNm);
        // Only the text view takes taps, not the rest of the cell.
        tabNm.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        try{
            bean =(c_n_etc_expr_evt_wide_1_bean.tabInfo) data;
            // A null or empty name shows as blank text.
            tabNm.setText(!TextUtils.isEmpty(bean.tabNm)?bean.tabNm:"");

            // Both branches set colour, background and typeface, so a reused cell never keeps the
            // other state's look.
            if(bean.isSelect){
                tabNm.setTextColor(Color.parseColor("#FFFFFF"));
                tabNm.setBackgroundResource(AppResources.DrawableIds.c_n_etc_expr_evt_common_select);
                tabNm.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                tabNm.setTextColor(Color.parseColor("#444444"));
                tabNm.setBackgroundResource(AppResources.DrawableIds.c_n_etc_expr_evt_common_unselect);
                tabNm.setTypeface(Typeface.DEFAULT);
            }
        }catch(Exception e){
            // A failed bind is logged and leaves the cell as it was drawn before.
            Logger.e(TAG , e.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        try{
            // Logging runs before the callback; a tap before any bind throws on the null bean and
            // is swallowed, so nothing is reported.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr); //ga
            // mIndexPath.item is the position ctg compares with selectIndex.
            if (mHorizontalListener != null)
                mHorizontalListener.ctg(mIndexPath.item);
        }catch(Exception e){}
    }
}
