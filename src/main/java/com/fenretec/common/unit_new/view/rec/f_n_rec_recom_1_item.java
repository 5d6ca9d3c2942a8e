/*
 * Renders one category tab label. Its text colour, background and boldness follow the bean's
 * isSelect flag. A tap logs the bean's tracking string, then reports this tab's position to the
 * horizontal listener through ctg. ctg is the method f_n_rec_recom_1 implements to move the
 * selection.
 */
package com.fenretec.common.unit_new.view.rec;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.MyTextView;

public class f_n_rec_recom_1_item extends ItemBaseView implements View.OnClickListener {
    private common_new_category_bean bean;
    private MyTextView ctgNm;

    public f_n_rec_recom_1_item(Context context) {
        super(context);
    }

    public f_n_rec_recom_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        inflate(getContext(), AppResources.LayoutIds.f_n_rec_recom_1_item, this);

        ctgNm = (MyTextView) findViewById(AppResources.ViewIds.ctgNm);
        ctgNm.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object object) {

        try {
            bean = (common_new_category_bean) object;

            // An empty or null name shows as blank text.
            ctgNm.setText(!TextUtils.isEmpty(bean.ctgNm) ? bean.ctgNm : "");

            // Selected tabs use dark bold text on the "select" background. Unselected tabs use
            // grey regular text on the "unselect" background. Both branches set all three
            // properties, so a reused view never mixes the two styles.
            if (bean.isSelect) {
                ctgNm.setTextColor(Color.parseColor("#111111"));
                ctgNm.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                ctgNm.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                ctgNm.setTextColor(Color.parseColor("#777777"));
                ctgNm.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                ctgNm.setTypeface(Typeface.DEFAULT);

            }
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Tracking is logged before the selection callback. A null bean throws here, and the
            // catch swallows the exception.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            if (mHorizontalListener != null) {
                // mIndexPath.item is this tab's position in the list, and it becomes the idx that
                // ctg receives.
                mHorizontalListener.ctg(mIndexPath.item);
            }
        } catch (Exception e) {

        }
    }
}
