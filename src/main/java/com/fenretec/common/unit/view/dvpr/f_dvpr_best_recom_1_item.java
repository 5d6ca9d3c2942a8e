/*
 * Draws one category tab and reports taps on it. onBind chooses the on or off look from the item's
 * selectYn. "Y" in any case gives a selected background, bold dark text and an image URL of
 * ctgImgUrl + ctgImgNm + "_on.png"; any other value gives "_off.png" with grey, normal-weight
 * text. onClick sends the item's gaStr to WebManager's tracking and then passes this tab's
 * position to mHorizontalListener.ctg.
 */
package com.fenretec.common.unit.view.dvpr;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_dvpr_best_recom_1_item extends ItemBaseView implements View.OnClickListener{
    private f_dvpr_best_recom_1_bean.list bean;
    private ImageView ivCtgImgUrl;
    private ImageView ivCtgImgUrlBG;
    private MyTextView tvCtgNm;
    private LinearLayout llParent;

    public f_dvpr_best_recom_1_item(Context context) {
        super(context);
    }

    public f_dvpr_best_recom_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_dvpr_best_recom_1_item, this);
        ivCtgImgUrl = findViewById(AppResources.id.ctgImgUrl);
        ivCtgImgUrlBG = findViewById(AppResources.id.ctgImgUrlBG);
        tvCtgNm = findViewById(AppResources.id.ctgNm);
        llParent = findViewById(AppResources.id.parent);

        // The whole tab area is the click target; onClick checks for this view's id.
        llParent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object object) {
        try {
            bean = (f_dvpr_best_recom_1_bean.list) object;

            // With a null selectYn, no style is applied and no image is loaded; only the name may
            // be set. Example: ctgImgUrl "path/" and ctgImgNm "food" with selectYn "y" load
            // "path/food_on.png".
            if(bean.selectYn != null) {
                StringBuilder imageUrl = new StringBuilder();
                imageUrl.append(bean.ctgImgUrl);
                imageUrl.append(bean.ctgImgNm);

                if(bean.selectYn.equalsIgnoreCase("Y")) {
                    imageUrl.append("_on.png");
                    ivCtgImgUrlBG.setSelected(true);
                    tvCtgNm.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    tvCtgNm.setTextColor(Color.parseColor("#111111"));
                }else {
                    imageUrl.append("_off.png");
                    ivCtgImgUrlBG.setSelected(false);
                    tvCtgNm.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    tvCtgNm.setTextColor(Color.parseColor("#AAAAAA"));
                }

                Load(getContext(), imageUrl.toString(), ivCtgImgUrl, 0);

                // 접근성
                ivCtgImgUrl.setContentDescription( (!TextUtils.isEmpty(bean.ctgNm)) ? bean.ctgNm : "" );
            }

            // An empty ctgNm leaves whatever text the view already shows.
            if(!TextUtils.isEmpty(bean.ctgNm)) {
                tvCtgNm.setText(bean.ctgNm);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The tracking string is sent before the selection change. The position is
        // mIndexPath.item, the row index this tab was bound with, and it reaches the ctg callback
        // that f_dvpr_best_recom_1 implements.
        if (v.getId() == AppResources.id.parent) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            mHorizontalListener.ctg(mIndexPath.item);
        }
    }
}
