/*
 * Shows one ranked review card with a linked product below it, and makes both areas tappable. init
 * inflates the layout, finds the child views and sets itself as click listener and category
 * provider. onBind fills everything from the bound bean. onClick later reads that same bean, so
 * taps act on whatever was bound last.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_best_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

/**
 * Acts as its own click listener for the two tappable areas and as the CategoryValueProvider read
 * through getCategoryValue.
 */
public class f_n_prd_review_best_2 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {

    /**
     * Stays null until the first non-null bind; getCategoryValue and onClick both check for that.
     */
    private f_n_prd_review_best_2_bean bean;

    private ConstraintLayout gdasInfoContainer;

    private ImageView gdasImgUrl;
    private ImageView btnPlay;

    private MyTextView gdasRnk;
    private MyTextView mbrId;
    private MyTextView gdasStfdVal;
    private MyTextView gdasCont;

    private ConstraintLayout goodsInfoContainer;

    private ImageView goodsImgUrl;
    private MyTextView goodsNm;
    private MyTextView benefitPrc;
    private MyTextView benefitPrcUnit;

    public f_n_prd_review_best_2(Context context) {
        super(context);
    }

    public f_n_prd_review_best_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        // A missing bean and an empty cateNo both return null, so an empty string is never passed
        // on as a category.
        if(bean != null && !TextUtils.isEmpty(bean.cateNo)) {
            return bean.cateNo;
        }
        return null;
    }
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_review_best_2, this);

        // Sets 16dp left and right and zero top and bottom on the inherited mRect, and 6dp on
        // mInterMargin.
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16),0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        // Hands this view to the inherited mCategorizable field as its CategoryValueProvider.
        mCategorizable = this;

        gdasInfoContainer = findViewById(AppResources.ViewIds.gdasInfoContainer);
        // 리뷰 이미지
        gdasImgUrl= findViewById(AppResources.ViewIds.gdasImgUrl);
        btnPlay = findViewById(AppResources.ViewIds.btnPlay);
        // 리뷰 순위
        gdasRnk = findViewById(AppResources.ViewIds.gdasRnk);
        // 리뷰 아이디
        mbrId = findViewById(AppResources.ViewIds.mbrId);
        gdasStfdVal = findViewById(AppResources.ViewIds.gdasStfdVal);
        // 리뷰 내용
        gdasCont = findViewById(AppResources.ViewIds.gdasCont);
        // 리뷰 상품 영역
        goodsInfoContainer = findViewById(AppResources.ViewIds.goodsInfoContainer);
        // 리뷰 상품 이미지
        goodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        // 리뷰 상품 이름
        goodsNm = findViewById(AppResources.ViewIds.goodsNm);
        // 리뷰 상품 혜택가격
        benefitPrc = findViewById(AppResources.ViewIds.benefitPrc);
        // 리뷰 상품 원(/kg)
        benefitPrcUnit = findViewById(AppResources.ViewIds.benefitPrcUnit);

        // Only these two containers react to taps, and onClick tells them apart by view id.
        gdasInfoContainer.setOnClickListener(this);
        goodsInfoContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object o) {
        // A null item returns before anything changes, so the views keep their previous content.
        if (o == null) {
            return;
        }
        // A bean of the wrong type makes the cast throw; the catch below logs it and leaves the
        // views as they were.
        try {
            bean = (f_n_prd_review_best_2_bean)o;

            if(bean.isEmpty) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);

            // With no review image URL, the local img_no_sq_m drawable is loaded, so no previous
            // image is left showing.
            if (!TextUtils.isEmpty(bean.gdasImgUrl)) {
                ImageLoader2.Load(getContext(), bean.gdasImgUrl, gdasImgUrl, AppResources.DrawableIds.img_no_sq_m);
            } else {
                ImageLoader2.loadLocal(getContext(), gdasImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }

            // 리뷰 이미지 Contents Description
            gdasImgUrl.setContentDescription(!TextUtils.isEmpty(bean.gdasCont) ? bean.gdasCont : "");

            // The play button shows only for mpicYn "Y" in any letter case; any other value, null
            // included, hides it.
            if ("Y".equalsIgnoreCase(bean.mpicYn)) {
                btnPlay.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setVisibility(View.GONE);
            }

            mbrId.setText(!TextUtils.isEmpty(bean.mbrId) ? bean.mbrId : "");
            gdasRnk.setText(bean.gdasRnk);

            // The rank is compared as text, so only exactly "1" gets the purple background; "01"
            // or null get black.
            if ("1".equals(bean.gdasRnk))
            {
                gdasRnk.setBackgroundColor(getResources().getColor(AppResources.Color2.renewal_txt_purple));
            } else
            {
                gdasRnk.setBackgroundColor(getResources().getColor(AppResources.Color2.common_txt_black));
            }
            gdasStfdVal.setText(!TextUtils.isEmpty(bean.gdasStfdVal) ? bean.gdasStfdVal : "");
            gdasCont.setText(!TextUtils.isEmpty(bean.gdasCont) ? bean.gdasCont : "");

            if(bean != null && bean.goodsInfo != null) {
                goodsInfoContainer.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.goodsInfo.goodsImgUrl)) {
                    ImageLoader2.Load(getContext(), bean.goodsInfo.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                } else {
                    ImageLoader2.loadLocal(getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                }

                goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsInfo.goodsNm) ? bean.goodsInfo.goodsNm : "");
                goodsNm.setText(!TextUtils.isEmpty(bean.goodsInfo.goodsNm) ? bean.goodsInfo.goodsNm : "");

                // The price and its unit are hidden together when benefitPrc is empty, so a unit
                // never shows without a price.
                if (!ViewUtil.isEmpty(bean.goodsInfo.benefitPrc)) {
                    benefitPrc.setText(bean.goodsInfo.benefitPrc);
                    benefitPrc.setVisibility(View.VISIBLE);
                    // The unit goes through ViewUtil.setUnit with prcSwungDash only when isProcuct
                    // accepts goodsType; otherwise it is hidden.
                    if(ViewUtil.isProcuct(bean.goodsInfo.goodsType)) {
                        ViewUtil.setUnit(benefitPrcUnit,bean.goodsInfo.prcSwungDash);
                    }
                    else benefitPrcUnit.setVisibility(View.GONE);
                }
                else {
                    benefitPrc.setVisibility(View.GONE);
                    benefitPrcUnit.setVisibility(View.GONE);
                }
            }
            else {
                // INVISIBLE, not GONE, so the empty product area still takes its space in the
                // layout.
                goodsInfoContainer.setVisibility(View.INVISIBLE);
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when no bean is bound or the URL is empty. Tracking is sent only after
        // the URL is opened and only if gaStr is non-empty.
        if (view.getId() == AppResources.ViewIds.gdasInfoContainer) {
            if(bean != null && !TextUtils.isEmpty(bean.gdasDtlPopUrl)) {
                EventUtil.openUrl(getContext(),bean.gdasDtlPopUrl);
                if (!TextUtils.isEmpty(bean.gaStr))
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            }

        } else if (view.getId() == AppResources.ViewIds.goodsInfoContainer) {
            // The product tap also passes goodsInfo to openUrl, which the review tap does not.
            if(bean != null && bean.goodsInfo != null && !TextUtils.isEmpty(bean.goodsInfo.goodsUrl)) {
                EventUtil.openUrl(getContext(),bean.goodsInfo.goodsUrl,bean.goodsInfo);
                if (!TextUtils.isEmpty(bean.goodsInfo.gaStr))
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsInfo.gaStr);
            }
        }
    }
}
