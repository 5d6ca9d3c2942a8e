/*
 * Draws one brand tab: the brand name, a selected look for the border view driven by the entry's
 * isSelect flag, and the brand image. On tap it logs the brand's tracking string, then passes its
 * own position to the horizontal listener's ctg.
 */
package com.fenretec.common.unit_new.view.dvpr;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_brnd_prd_1_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_dvpr_brnd_prd_1_item extends ItemBaseView implements View.OnClickListener {
    private f_n_dvpr_brnd_prd_1_bean.brandInfoItem bean;
    private ConstraintLayout parent;
    private View brandImgBorder;
    private ImageView brandImgUrl;
    private MyTextView brandNm;

    public f_n_dvpr_brnd_prd_1_item(Context context) {
        super(context);
    }

    public f_n_dvpr_brnd_prd_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_brnd_prd_1_item, this);
        parent = findViewById(AppResources.ViewIds.parent);
        brandImgBorder = findViewById(AppResources.ViewIds.brandImgBorder);
        brandImgUrl = findViewById(AppResources.ViewIds.brandImgUrl);
        brandNm = findViewById(AppResources.ViewIds.brandNm);
        // The whole tab area takes the tap.
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (f_n_dvpr_brnd_prd_1_bean.brandInfoItem) data;
            brandNm.setText(bean.brandInfo.brandNm);

            // Selected: bold #111111 name and a selected border view; otherwise plain #aaaaaa text
            // and an unselected border. The image request is the same in both cases.
            if (bean.isSelect) {
                brandNm.setTypeface(Typeface.DEFAULT_BOLD);
                brandNm.setTextColor(Color.parseColor("#111111"));
                brandImgBorder.setSelected(true);
            } else {
                brandNm.setTypeface(Typeface.DEFAULT);
                brandNm.setTextColor(Color.parseColor("#aaaaaa"));
                brandImgBorder.setSelected(false);
            }


            // Loaded from brandInfo.brandImgUrl, with img_no_sq_m as ImageLoader2's drawable
            // argument.
            ImageLoader2.Load(getContext(), bean.brandInfo.brandImgUrl, brandImgUrl, AppResources.DrawableIds.img_no_sq_m);


        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.brandInfo.gaStr);
            // mIndexPath.item becomes the new selectIndex in the ctg handlers here. Tracking is
            // sent first, even when the tab is already selected, and exceptions such as a null
            // bean before binding are dropped.
            if (mHorizontalListener != null) mHorizontalListener.ctg(mIndexPath.item);
        } catch (Exception e) {
        }

    }
}
