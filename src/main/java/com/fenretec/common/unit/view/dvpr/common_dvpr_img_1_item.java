/*
 * Draws one category cell of the strip: a circular image, a label, and a check mark shown only
 * when the entry's isSelect is set. onBind reads a common_dvpr_img_1_bean.list entry. A tap
 * anywhere on the cell logs the entry's gaStr through WebManager, then reports mCurrentPosition to
 * mHorizontalListener through ctg.
 */
package com.fenretec.common.unit.view.dvpr;

import app.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_img_1_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class common_dvpr_img_1_item extends ItemBaseView implements View.OnClickListener {

    private ConstraintLayout clParent;
    private ImageView ivCtgImg;
    private ImageView ivDvprChk;
    private MyTextView tvCtgTxt;
    private common_dvpr_img_1_bean.list bean;

    public common_dvpr_img_1_item(Context context) {
        super(context);
    }

    public common_dvpr_img_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.common_dvpr_img_1_item, this);
        clParent = (ConstraintLayout) findViewById(AppResources.ViewIds.parent);
        ivCtgImg = (ImageView) findViewById(AppResources.ViewIds.ctgImgUrl);
        ivDvprChk = (ImageView) findViewById(AppResources.ViewIds.dvpr_chk);
        tvCtgTxt = (MyTextView) findViewById(AppResources.ViewIds.ctgTxt);

        // The listener is on the root layout, so the whole cell is the tap target.
        clParent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object item
    ) {

        try {

            bean = (common_dvpr_img_1_bean.list) item;

            ImageLoader2.LoadCircle(getContext(), bean.ctgImgUrl, ivCtgImg, 0);
            // The image's content description uses the same label, or an empty string when the
            // label is missing.
            ivCtgImg.setContentDescription(!TextUtils.isEmpty(bean.ctgTxt) ? bean.ctgTxt : "");
            tvCtgTxt.setText(!TextUtils.isEmpty(bean.ctgTxt) ? bean.ctgTxt : "");
            // isSelect is set by the strip before it notifies this row, so a rebind is what moves
            // the check mark.
            ivDvprChk.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }


    }

    @Override
    public void onClick(View view) {
        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        if (mHorizontalListener != null) {
            mHorizontalListener.ctg(mCurrentPosition);
        }
    }
}
