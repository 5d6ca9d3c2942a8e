/*
 * Single tab chip bound to one f_rec_recom_2_bean.list entry. onBind sets its text and its
 * selected or unselected style from isSelect. A tap on the parent container logs the entry's
 * tracking string and reports this item's list position (mIndexPath.item) to mHorizontalListener.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_rec_recom_2_item extends ItemBaseView implements View.OnClickListener {

    private ViewGroup parent;
    private MyTextView tabTxt;
    private f_rec_recom_2_bean.list bean;

    public f_rec_recom_2_item(Context context) {
        super(context);
    }

    public f_rec_recom_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_recom_2_item, this);
        parent = findViewById(AppResources.ViewIds.parent);
        tabTxt = findViewById(AppResources.ViewIds.tabTxt);
        parent.setOnClickListener(this);
    }

    /**
     * A null or empty tabTxt shows as an empty string. A wrong object type throws a
     * ClassCastException, which is logged, and the chip keeps its previous text and style.
     */
    @Override
    protected void onBind(Object obj) {
        try {
            bean = (f_rec_recom_2_bean.list) obj;
            tabTxt.setText(TextUtils.isEmpty(bean.tabTxt) ? "" : bean.tabTxt);
            if (bean.isSelect) {
                tabTxt.setTextColor(Color.parseColor("#ffffff"));
                tabTxt.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
                tabTxt.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabTxt.setTextColor(Color.parseColor("#111111"));
                tabTxt.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
                tabTxt.setTypeface(Typeface.DEFAULT);

            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Uses the entry from the last onBind. Any exception, such as a tap before the first bind, is
     * dropped without logging, and then neither the tracking call nor the listener call runs.
     */
    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (mHorizontalListener != null) {
                mHorizontalListener.ctg(mIndexPath.item);
            }
        } catch (Exception e) {

        }
    }
}
