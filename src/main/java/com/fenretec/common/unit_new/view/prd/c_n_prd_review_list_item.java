/*
 * Builds and fills one review card for the review pager through static helpers. init inflates the
 * card layout with no parent. onBind expects a goodsInfo wrapper whose inner bean supplies the
 * product image, name, counts and up to two reviews. Missing text fields are shown as empty
 * strings, and an exception anywhere in binding is logged and skips the rest of the bind.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_list_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_list_item_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class c_n_prd_review_list_item {

    public static String TAG = "c_n_prd_review_list_item";


    public static ViewGroup init(LayoutInflater inflater) {
        // With a null parent, the root tag's layout params are not applied; the caller attaches
        // the returned view.
        ViewGroup wrapper = (ViewGroup)inflater.inflate(AppResources.LayoutIds.c_n_prd_review_list_item, null);
        return wrapper;
    }

   public static void onBind(Context mContext, ViewGroup wrapper, Object object, MainActionListener mListener) {
       if (object == null) return;
       try {
           // The object is the wrapper type, not the item bean; the bean used below is the
           // wrapper's goodsInfo field.
           c_n_prd_review_list_bean.goodsInfo goodsInfo = (c_n_prd_review_list_bean.goodsInfo) object;
           final c_n_prd_review_list_item_bean bean = goodsInfo.goodsInfo;

           ImageView goodsImg; // 리뷰 가져오는 상품 이미지
           TextView goodsNmText; // 상품 이름
           TextView gdasCntText; // 리뷰 개수
           TextView gdasScoreText; // 리뷰 별 개수 평점
           TextView cntAdditionalText;

           ConstraintLayout parent = wrapper.findViewById(AppResources.ViewIds.parent);
           goodsImg = wrapper.findViewById(AppResources.ViewIds.goodsImgUrl);
           goodsNmText = (MyTextView) wrapper.findViewById(AppResources.ViewIds.goodsNm);
           gdasCntText = (MyTextView) wrapper.findViewById(AppResources.ViewIds.gdasCnt);
           gdasScoreText = (MyTextView) wrapper.findViewById(AppResources.ViewIds.gdasScore);
           cntAdditionalText = (MyTextView) wrapper.findViewById(AppResources.ViewIds.cntAdditionalText);
           View div_gdas = wrapper.findViewById(AppResources.ViewIds.div_gdas);
           if (goodsImg != null) {
               // When goodsUrl is empty, the local placeholder drawable is shown instead of a
               // network load.
               if (!TextUtils.isEmpty(bean.goodsUrl)) {
                   ImageLoader2.Load(wrapper.getContext(), bean.goodsImgUrl, goodsImg, AppResources.DrawableIds.img_no_sq_m);
               }else{
                   ImageLoader2.loadLocal(wrapper.getContext(), goodsImg, AppResources.DrawableIds.img_no_sq_m);
               }
           }
           if (goodsImg != null) {
               goodsImg.setContentDescription(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
           }
           if(parent != null) {
               // A tap anywhere on the card opens the bean's goodsUrl through EventUtil and passes
               // the bean along.
               parent.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       EventUtil.openUrl(mContext, bean.goodsUrl, bean);
                   }
               });

           }
           if (goodsNmText != null) {
               goodsNmText.setText(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
           }
           if (gdasCntText != null) {
               gdasCntText.setText(!TextUtils.isEmpty(bean.gdasCnt) ? bean.gdasCnt : "");
           }
           cntAdditionalText.setText(!TextUtils.isEmpty(bean.cntAdditionalText) ? bean.cntAdditionalText : "");
           if (gdasScoreText != null) {
               gdasScoreText.setText(!TextUtils.isEmpty(bean.gdasScore) ? bean.gdasScore : "");
           }

           // 리뷰 정보 2개만 사용
           ArrayList<c_n_prd_review_list_item_bean.gdas> gdasInfo = bean.gdasList;
           // When the review list is null or empty, the two review slots and div_gdas keep
           // whatever visibility the layout or an earlier bind left them with.
           if (gdasInfo != null && gdasInfo.size() > 0) {
               Resources _rs = wrapper.getResources();
               // Exactly two slots, gdas_0 and gdas_1, are resolved by name at run time, so any
               // reviews past the second are not shown.
               for (int i = 0; i < 2; i++)
               {
                   View innerView = wrapper.findViewById(_rs.getIdentifier("gdas_" + i, "id", wrapper.getContext().getPackageName()));
                   if (i < bean.gdasList.size()){
                       // div_gdas is set on every pass, so its final state follows the second
                       // slot: with only one review it ends up GONE.
                       div_gdas.setVisibility(View.VISIBLE);
                       innerView.setVisibility(View.VISIBLE);
                       c_n_prd_review_list_item_bean.gdas gdas = bean.gdasList.get(i);
                       RatingBar gdasValRating = (RatingBar) innerView.findViewById(AppResources.ViewIds.gdasValRating);
                       if (gdasValRating != null){
                           // An empty score counts as 0, while non-numeric text throws
                           // NumberFormatException and sends the bind to the catch below.
                           float totalScore = TextUtils.isEmpty(gdas.gdasTotalScore) ? 0 : Float.parseFloat(gdas.gdasTotalScore);
                           // Divides by 100 and multiplies by 5, so a score of 80 becomes 4.0
                           // stars and 100 becomes 5.0; zero or negative scores show no stars.
                           gdasValRating.setRating( totalScore > 0  ? (totalScore/100) * 5 : 0);
                       }
                       // Each review's gdasScore text goes into the gdasScore view inside that
                       // slot's innerView, not the card-level one set above.
                       TextView cntAdditionalTextView = (MyTextView) innerView.findViewById(AppResources.ViewIds.gdasScore);
                       if(cntAdditionalTextView != null) {
                           cntAdditionalTextView.setText(!TextUtils.isEmpty(gdas.gdasScore) ? gdas.gdasScore : "");
                       }
                       TextView gdasContText = (MyTextView) innerView.findViewById(AppResources.ViewIds.gdasCont);
                       if(gdasContText != null) {
                           gdasContText.setText(!TextUtils.isEmpty(gdas.gdasCont) ? gdas.gdasCont : "");
                       }
                   }else{
                       div_gdas.setVisibility(View.GONE);
                       innerView.setVisibility(View.GONE);
                   }
               }
           }
       } catch (Exception e) {
           Logger.error(TAG, e.getMessage());
       }
   }
}
