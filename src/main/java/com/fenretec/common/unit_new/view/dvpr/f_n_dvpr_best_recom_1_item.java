/*
 * Draws one category tab: its name, a selected look driven by the entry's isSelect flag, and its
 * images. On tap it logs the entry's tracking string and passes its own position to the horizontal
 * listener's ctg.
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
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_dvpr_best_recom_1_item extends ItemBaseView implements View.OnClickListener {
    private common_new_category_bean bean;
    private ConstraintLayout parent;
    private ConstraintLayout ctgImgUrlContainer;
    private ImageView ctgImgUrl;
    private MyTextView ctgNm;

    public f_n_dvpr_best_recom_1_item(Context context) {
        super(context);
    }

    public f_n_dvpr_best_recom_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_best_recom_1_item, this);
        parent = findViewById(AppResources.ViewIds.parent);
        ctgImgUrlContainer = findViewById(AppResources.ViewIds.ctgImgUrlContainer);
        ctgImgUrl = findViewById(AppResources.ViewIds.ctgImgUrl);
        ctgNm = findViewById(AppResources.ViewIds.ctgNm);
        // The whole tab area takes the tap, not just the image or text.
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (common_new_category_bean) data;
            ctgNm.setText(bean.ctgNm);

            // Selected tabs get bold #111111 text, a selected container and the ctgImgUrlOn image;
            // others get plain #aaaaaa text, an unselected container and ctgImgUrlOff.
            if (bean.isSelect) {
                ctgNm.setTypeface(Typeface.DEFAULT_BOLD);
                ctgNm.setTextColor(Color.parseColor("#111111"));
                ctgImgUrlContainer.setSelected(true);
                ImageLoader2.Load(getContext(), bean.ctgImgUrlOn, ctgImgUrl, 0);
            } else {
                ctgNm.setTypeface(Typeface.DEFAULT);
                ctgNm.setTextColor(Color.parseColor("#aaaaaa"));
                ctgImgUrlContainer.setSelected(false);
                ImageLoader2.Load(getContext(), bean.ctgImgUrlOff, ctgImgUrl, 0);
            }
            // On every bind, after the on/off load, a second load goes into the same ImageView
            // using ctgImgUrl, with img_no_sq_m as its drawable argument.
            ImageLoader2.Load(getContext(), bean.ctgImgUrl, ctgImgUrl, AppResources.DrawableIds.img_no_sq_m);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // mIndexPath.item is this tab's position, which the ctg handlers in this package take
            // as the new selectIndex; exceptions, such as a tap while bean is still null, are
            // dropped.
            if (mHorizontalListener != null) mHorizontalListener.ctg(mIndexPath.item);
        } catch (Exception e) {
        }

    }
}
