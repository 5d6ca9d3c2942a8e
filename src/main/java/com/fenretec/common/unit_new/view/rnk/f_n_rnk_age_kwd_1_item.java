/*
 * Renders one category tab of the horizontal strip and forwards taps to the strip. onBind writes
 * tabTxt, or an empty string, and picks text color, background and weight from isSelect; onClick
 * logs the tab's gaStr and reports the tab's position to the listener.
 */
package com.fenretec.common.unit_new.view.rnk;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_age_kwd_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_rnk_age_kwd_1_item extends ItemBaseView implements View.OnClickListener {
    private MyTextView ctgTxt;
    private f_n_rnk_age_kwd_1_bean.dataList bean;

    public f_n_rnk_age_kwd_1_item(Context context) {
        super(context);
    }

    public f_n_rnk_age_kwd_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_age_kwd_1_item, this);

        ctgTxt = findViewById(AppResources.ViewIds.ctgTxt);
        ctgTxt.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object object) {
        try {
            bean = (f_n_rnk_age_kwd_1_bean.dataList) object;
            ctgTxt.setText(!TextUtils.isEmpty(bean.tabTxt) ? bean.tabTxt : "");

            // Selected tabs get dark bold text on the select background; the others get grey
            // regular text on the unselect background.
            if (bean.isSelect) {
                ctgTxt.setTextColor(Color.parseColor("#111111"));
                ctgTxt.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                ctgTxt.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                ctgTxt.setTextColor(Color.parseColor("#777777"));
                ctgTxt.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                ctgTxt.setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Logging runs before the listener call, so it records even a tap on the tab that is
            // already selected, which the strip then ignores.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (mHorizontalListener != null) {
                // mIndexPath.item is this tab's position in the strip, the value ctg compares with
                // bean.selectIndex.
                mHorizontalListener.ctg(mIndexPath.item);
            }
        } catch (Exception e) {

        }
    }
}
