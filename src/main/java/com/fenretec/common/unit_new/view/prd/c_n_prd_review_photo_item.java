/*
 * Binds one photo-review card: the static init inflates the layout with no parent, and onBind
 * fills the views it finds by id from a review bean and wires two click targets. onBind expects a
 * view from init, or one using the same ids, because most views are looked up by id and skipped
 * when missing. The review area and the product area each log their own tracking string and then
 * open their own URL through EventUtil. Any exception during binding, including a failed cast of
 * obj, is caught and logged, so the card can be left partly filled.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_photo_item_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_n_prd_review_photo_item {
    public static String TAG = "c_n_prd_review_photo_item";

    public static ViewGroup init(LayoutInflater inflater){
        // With a null root, layout params from the XML root are not applied until the caller adds
        // the view to a parent.
        return (ViewGroup)inflater.inflate(AppResources.LayoutIds.c_n_prd_review_photo_item,null);
    }

    public static void onBind(Context mContext, ViewGroup v, Object obj,  MainActionListener fragmentListener){
        // A null bean returns before touching any view, so the card keeps whatever it showed
        // before.
        if(obj == null) return;

        try {
            // A bean of another type throws ClassCastException here, which the outer catch logs.
            final c_n_prd_review_photo_item_bean bean = (c_n_prd_review_photo_item_bean)obj;

            ViewGroup reviewContainer = (ViewGroup) v.findViewById(AppResources.ViewIds.reviewContainer);
            ViewGroup goodsContainer = (ViewGroup) v.findViewById(AppResources.ViewIds.goodsContainer);
            ImageView gdasImgUrl = (ImageView) v.findViewById(AppResources.ViewIds.gdasImgUrl);
            ImageView goodsImgUrl = (ImageView) v.findViewById(AppResources.ViewIds.goodsImgUrl);
            ImageView btnPlay = (ImageView) v.findViewById(AppResources.ViewIds.btnPlay);
            // These are cast to MyTextView, so a view with this id of another type makes the cast
            // throw and ends the whole bind.
            TextView gdasCont = (MyTextView) v.findViewById(AppResources.ViewIds.gdasCont);
            TextView mbrId = (MyTextView) v.findViewById(AppResources.ViewIds.mbrId);
            TextView additionalText = (MyTextView) v.findViewById(AppResources.ViewIds.additionalText);
            TextView goodsNm = (MyTextView) v.findViewById(AppResources.ViewIds.goodsNm);
            MyTextView benefitTxt = (MyTextView)v.findViewById(AppResources.ViewIds.benefitTxt);
            TextView benefitPrc = (MyTextView) v.findViewById(AppResources.ViewIds.benefitPrc);
            View  benefitPrcUnit = (MyTextView) v.findViewById(AppResources.ViewIds.benefitPrcUnit);

            TextView gdasCnt = (MyTextView) v.findViewById(AppResources.ViewIds.gdasCnt);
            TextView gdasStfdVal = (MyTextView) v.findViewById(AppResources.ViewIds.gdasStfdVal);

            // 리뷰 이미지
            if(gdasImgUrl != null) {
                // An empty or null review image URL falls back to loading the placeholder drawable
                // locally.
                if (!TextUtils.isEmpty(bean.gdasImgUrl)) {
                    ImageLoader2.Load(v.getContext(), bean.gdasImgUrl,gdasImgUrl, AppResources.DrawableIds.img_no_sq_m);
                } else {
                    ImageLoader2.loadLocal(v.getContext(), gdasImgUrl, AppResources.DrawableIds.img_no_sq_m);
                }
            }

            if(goodsImgUrl != null) {
                // goodsInfo is dereferenced here and in later steps without a check; when it is
                // null the exception ends the bind at this point.
                ImageLoader2.Load(v.getContext(), bean.goodsInfo.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);

            }
            if(gdasCont != null){
                // Empty values are written as "" rather than skipped, so text from an earlier bind
                // of this view is cleared.
                gdasCont.setText(!TextUtils.isEmpty(bean.gdasCont)?bean.gdasCont:"");

            }
            if(mbrId != null)
                mbrId.setText(!TextUtils.isEmpty(bean.mbrId)?bean.mbrId:"");

            if(additionalText != null) {

                additionalText.setText(!TextUtils.isEmpty(bean.additionalText)?bean.additionalText:"");

            }


            if(goodsNm != null){
                goodsNm.setText(!TextUtils.isEmpty(bean.goodsInfo.goodsNm)?bean.goodsInfo.goodsNm:"");
            }

            if(benefitTxt != null){
                if(!TextUtils.isEmpty(bean.goodsInfo.benefitTxt)){
                    benefitTxt.setVisibility(View.VISIBLE);
                    try {
                        // When the text contains "%", only the part before the first "%" is bold;
                        // for "15%off" the span covers indices 0 to 2, so "15" is bold and "%off"
                        // is normal. Without "%", the whole text is bold through the typeface.
                        if(!TextUtils.isEmpty(bean.goodsInfo.benefitTxt) && bean.goodsInfo.benefitTxt.contains("%")) {
                            benefitTxt.setTypeface(null,Typeface.NORMAL);
                            SpannableStringBuilder mBenefitText = new SpannableStringBuilder(bean.goodsInfo.benefitTxt);
                            mBenefitText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, bean.goodsInfo.benefitTxt.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxt.setText(mBenefitText);
                        }else{
                            benefitTxt.setTypeface(null,Typeface.BOLD);
                            benefitTxt.setText(bean.goodsInfo.benefitTxt);
                        }
                    }catch (Exception e){
                        Logger.error(TAG, e.getMessage());
                        // If building the span fails, the whole text is shown bold.
                        benefitTxt.setTypeface(null,Typeface.BOLD);
                        benefitTxt.setText(bean.goodsInfo.benefitTxt);
                    }
                }else{
                    benefitTxt.setVisibility(View.GONE);
                }
            }

            // The unit label's visibility follows whether the price view exists in the layout, not
            // whether the price text is empty.
            if(benefitPrc != null){
                benefitPrc.setText(!TextUtils.isEmpty(bean.goodsInfo.benefitPrc)?bean.goodsInfo.benefitPrc:"");
                benefitPrcUnit.setVisibility(View.VISIBLE);
            }else{
                benefitPrcUnit.setVisibility(View.GONE);
            }

            if(gdasCnt != null){
                gdasCnt.setText(!TextUtils.isEmpty(bean.gdasCnt)?bean.gdasCnt:"");
            }
            if(gdasStfdVal != null){
                gdasStfdVal.setText(!TextUtils.isEmpty(bean.gdasStfdVal)?bean.gdasStfdVal:"");
            }
            // The play button is shown only when mpicYn is exactly "Y", which is case-sensitive.
            if(!TextUtils.isEmpty(bean.mpicYn) && bean.mpicYn.equals("Y")){
                btnPlay.setVisibility(View.VISIBLE);
            }else{
                btnPlay.setVisibility(View.GONE);
            }

            if(reviewContainer != null){
                reviewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking is logged before the URL opens; the bean's string form is
                        // passed as the third argument.
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

                        EventUtil.openUrl(mContext, bean.gdasDtlPopUrl, String.valueOf(bean));
                    }
                });
            }

            if(goodsContainer != null){
                goodsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the product's own tracking string and URL, not the review's.
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsInfo.gaStr);

                        EventUtil.openUrl(mContext, bean.goodsInfo.goodsUrl, String.valueOf(bean));
                    }
                });

            }
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }
}
