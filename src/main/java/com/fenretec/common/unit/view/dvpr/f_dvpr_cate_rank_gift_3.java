/*
 * Binds a product tile through common_prd_view, with 16dp side insets, 6dp spacing and a gift
 * banner button. onBind hides the tile for an empty bean; otherwise it runs the base binding with
 * a fallback image and shows the benefit rate only when it has text. Taps go to the base handler
 * first, and a gift-button tap then runs the bean's link through WebManager's script call.
 */
package com.fenretec.common.unit.view.dvpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_3_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;
import com.fenretec.common.util.Logger;

/**
 * 디스플레이 - 사은품/카테고리 가이드형
 *
 */
public class f_dvpr_cate_rank_gift_3 extends common_prd_view {
    private f_dvpr_cate_rank_gift_3_bean bean;
    private LinearLayout bannerGiftBtn;

    public f_dvpr_cate_rank_gift_3(Context context) {
        super(context);
    }

    public f_dvpr_cate_rank_gift_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_dvpr_cate_rank_gif_3, this);
        // The insets and spacing are assigned before super.init() runs.
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        bannerGiftBtn = (LinearLayout)findViewById(AppResources.ViewIds.bannerGiftBtn);
        super.init();
        setHideState(false);
        bannerGiftBtn.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        try {
            // Null data or a bean of another type throws and is only logged, leaving the tile as
            // it was.
            bean = (f_dvpr_cate_rank_gift_3_bean) data;

            setHideState(false);
            if(bean.isEmpty) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);

            super.onBind(data, AppResources.DrawableIds.img_no_sq_m);


            // The label is touched only when the base holds one. An empty benefitRate hides it, so
            // no stale value from an earlier bind shows.
            if(tvGoodsBenefit != null) {
                if(!TextUtils.isEmpty(bean.benefitRate) ) {
                    tvGoodsBenefit.setVisibility(View.VISIBLE);
                    tvGoodsBenefit.setText(bean.benefitRate);
                } else {
                    tvGoodsBenefit.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Runs after the base handler and needs a bound bean.
        if(v.getId() == AppResources.ViewIds.bannerGiftBtn) {
            WebManager.sharedManager().callScript(bean.giftBtnLinkUrl);
        }
    }
}
