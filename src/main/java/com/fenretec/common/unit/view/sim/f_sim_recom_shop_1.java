/*
 * Renders one recommended funding goods card. onBind fills the image, sold-out overlay, names,
 * benefit and struck-through normal prices, remaining-days text, funding message and progress bar
 * from the bean. A tap anywhere on the card logs gaStr and opens goodsUrl. Unlike the tabbed list
 * row there is no tab switch or encore toggle, and the funding message always follows the
 * first-fund rule.
 */
package com.fenretec.common.unit.view.sim;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.sim.f_sim_recom_shop_1_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CrowdProgressView;
import com.fenretec.common.view.MyTextView;

public class f_sim_recom_shop_1 extends ItemBaseView implements View.OnClickListener  {

    /**
     * Bean from the last onBind. onClick reads it, so it is null before the first bind.
     */
    private f_sim_recom_shop_1_bean prdBean;

    private ConstraintLayout clParent;
    private ImageView ivGoodsImgUrl, ivSoldout;
    private MyTextView tvGoodsNm, tvGoodsCopyNm;
    private MyTextView tvGoodsBenefitPrc;
    private MyTextView tvGoodsBenefitPrcUnit;
    private MyTextView tvGoodsNormalPrc;
    private MyTextView tvGoodsNormalPrcUnit;
    private MyTextView tvFundTerm;
    private CrowdProgressView crowdProgressView;
    private MyTextView tvFundMsg;
    private View soldOutDim;

    public f_sim_recom_shop_1(Context context) {
        super(context);
    }
    public f_sim_recom_shop_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The term and message fields bind to the fundEndDtime and fundPrgsRt ids of this layout.
        // Only parent is used in init without a null check, so it must exist.
        inflate(getContext(), AppResources.LayoutIds.f_sim_recom_shop, this);
        clParent = findViewById(AppResources.ViewIds.parent);
        ivGoodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        ivSoldout = findViewById(AppResources.ViewIds.soldout);
        soldOutDim = findViewById(AppResources.ViewIds.soldOutDim);
        tvGoodsNm = findViewById(AppResources.ViewIds.goodsNm);
        tvGoodsCopyNm = findViewById(AppResources.ViewIds.goodsCopyNm);
        tvGoodsBenefitPrc = findViewById(AppResources.ViewIds.benefitPrc);
        tvGoodsBenefitPrcUnit = findViewById(AppResources.ViewIds.benefitPrcUnit);
        tvGoodsNormalPrc = findViewById(AppResources.ViewIds.normalPrc);
        tvGoodsNormalPrcUnit = findViewById(AppResources.ViewIds.normalPrcUnit);
        tvFundTerm = findViewById(AppResources.ViewIds.fundEndDtime);
        tvFundMsg = findViewById(AppResources.ViewIds.fundPrgsRt);
        crowdProgressView = findViewById(AppResources.ViewIds.fundRtProgress);
        // ORs in the strike-through flag so any paint flags already set are kept.
        if(tvGoodsNormalPrc != null){
            tvGoodsNormalPrc.setPaintFlags(tvGoodsNormalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(tvGoodsNormalPrcUnit != null){
            tvGoodsNormalPrcUnit.setPaintFlags(tvGoodsNormalPrcUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        clParent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object o) {
        // Any exception, including a failed cast of o, is only logged. Binding stops at that step,
        // and later views keep their previous content.
        try {
            prdBean = (f_sim_recom_shop_1_bean) o;

            ImageLoader2.Load(getContext(),prdBean.goodsImgUrl, ivGoodsImgUrl, AppResources.DrawableIds.img_no_sq_l);
            ivGoodsImgUrl.setContentDescription(TextUtils.isEmpty(prdBean.goodsNm) ? "" : prdBean.goodsNm);

            // The sold-out image and dim show only when isSoldout is "Y" in any case. This card
            // has no sold-out text label.
            ivSoldout.setVisibility(TextUtils.isEmpty(prdBean.isSoldout)||!prdBean.isSoldout.equalsIgnoreCase("Y") ? View.GONE : View.VISIBLE);
            soldOutDim.setVisibility(TextUtils.isEmpty(prdBean.isSoldout)||!prdBean.isSoldout.equalsIgnoreCase("Y") ? View.GONE : View.VISIBLE);

            tvGoodsNm.setText(TextUtils.isEmpty(prdBean.goodsNm) ? "" : prdBean.goodsNm);
            tvGoodsCopyNm.setText(TextUtils.isEmpty(prdBean.goodsCopyNm) ? "" : prdBean.goodsCopyNm);
            // An empty benefit price clears the text and hides its unit. Otherwise the unit is
            // shown and filled by ViewUtil.setUnitNoSpace with prcSwungDash.
            if (!TextUtils.isEmpty(prdBean.benefitPrc)) {
                tvGoodsBenefitPrc.setText(prdBean.benefitPrc);
                tvGoodsBenefitPrcUnit.setVisibility(View.VISIBLE);
                ViewUtil.setUnitNoSpace(tvGoodsBenefitPrcUnit, prdBean.prcSwungDash);
            } else {
                tvGoodsBenefitPrc.setText("");
                tvGoodsBenefitPrcUnit.setVisibility(View.GONE);
            }
            // The normal price views are null-checked because init treats them as optional.
            if (!TextUtils.isEmpty(prdBean.normalPrc)) {
                if (tvGoodsNormalPrc != null)
                    tvGoodsNormalPrc.setText(prdBean.normalPrc);
                if (tvGoodsNormalPrcUnit != null) {
                    tvGoodsNormalPrcUnit.setVisibility(View.VISIBLE);
                    ViewUtil.setUnitNoSpace(tvGoodsNormalPrcUnit, prdBean.prcSwungDash);
                }
            } else {
                if (tvGoodsNormalPrc != null)
                    tvGoodsNormalPrc.setText("");
                if (tvGoodsNormalPrcUnit != null)
                    tvGoodsNormalPrcUnit.setVisibility(View.GONE);
            }
            // A non-empty fundTerm gets the days-left suffix, e.g. "3" becomes "3일 남음"; empty or
            // null shows nothing.
            tvFundTerm.setText(TextUtils.isEmpty(prdBean.fundTerm) ? "" : prdBean.fundTerm + "일 남음");
            StringBuilder sb = new StringBuilder();
            // First-fund goods show fundMsg in #111111. Other goods show the rate plus "%" in the
            // sim colour, e.g. 40 becomes "40%". Both branches set the colour.
            if( !TextUtils.isEmpty(prdBean.fundFrstYn) && prdBean.fundFrstYn.equalsIgnoreCase("Y")){
                tvFundMsg.setTextColor(Color.parseColor("#111111"));
                sb.append(prdBean.fundMsg);
            } else {
                tvFundMsg.setTextColor(getResources().getColor(AppResources.ColorIds.sim));
                sb.append(prdBean.fundPrgsRt);
                sb.append("%");
            }
            tvFundMsg.setText(sb.toString());
            // The bar is set from fundPrgsRt in both first-fund cases, even when the text shows
            // fundMsg.
            crowdProgressView.setPercent(prdBean.fundPrgsRt, true);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Only clParent has this listener, so every call is a card tap. gaStr is logged before
     * goodsUrl opens with the bean.
     */
    @Override
    public void onClick(View v) {
        WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr);
        EventUtil.openUrl(getContext(), prdBean.goodsUrl,prdBean);
    }

}
