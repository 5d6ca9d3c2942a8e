/*
 * Renders one category chip in the horizontal strip. onBind sets the chip's text and its selected
 * or unselected style from the bean's isSelect flag. A tap logs the bean's gaStr and passes this
 * item's index to the horizontal listener's ctg, which performs the selection change.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_rnk_rt_best_2_item extends ItemBaseView implements View.OnClickListener {
    private MyTextView disGrpNm;
    private common_new_category_bean bean;

    public f_n_rnk_rt_best_2_item(Context context) {
        super(context);
    }

    public f_n_rnk_rt_best_2_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.f_n_rnk_rt_best_2_item, this);
        disGrpNm = (MyTextView) findViewById(R.id.disGrpNm);
        disGrpNm.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (common_new_category_bean) obj;
            // A null or empty name shows as blank text.
            disGrpNm.setText(TextUtils.isEmpty( bean.dispGrpNm) ? "" : bean.dispGrpNm);

            // Uses the same colors, backgrounds and typefaces as the panel chips built in
            // openBind, so a category looks the same in both places.
            if(bean.isSelect) {
                disGrpNm.setTextColor(Color.parseColor("#111111"));
                disGrpNm.setBackgroundResource(R.drawable.f_n_rnk_rt_best_2_select);
                disGrpNm.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                disGrpNm.setTextColor(Color.parseColor("#777777"));
                disGrpNm.setBackgroundResource(R.drawable.f_n_rnk_rt_best_2_unselect);
                disGrpNm.setTypeface(Typeface.DEFAULT);
            }
        } catch(Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            // The chip does not restyle itself here; the new style only appears when the item is
            // bound again with the updated isSelect flag.
            if (mHorizontalListener != null) {
                mHorizontalListener.ctg(mIndexPath.item);
            }
        } catch(Exception e) {

        }
    }
}
