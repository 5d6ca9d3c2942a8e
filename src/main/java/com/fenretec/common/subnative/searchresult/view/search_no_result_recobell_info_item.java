/*
 * Renders one cell of the recommended goods list. onBind copies the name, price, image URL and
 * link from an inner bean into fields and views. A tap on the container opens the stored link and
 * sends the bean's tracking string. Name, price and image are only written when non-empty, so an
 * empty value leaves that view's current content in place. The benefit text and the price unit
 * label are shown or hidden on every bind.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_recobell_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;

public class search_no_result_recobell_info_item extends ItemBaseView implements View.OnClickListener {
    private  LinearLayout mContainer;
    private ImageView mGoodsImg; //상품이미지
    private TextView mGoodsNm;   //상품명
    private TextView mGoodsPrice;//상품가
    private TextView benefitTxt; //혜택금액문구
    private TextView benefitPrcUnit; //혜택금액 단위문구
    /**
     * Kept from onBind so onClick can open it without the bean.
     */
    private String goodsUrl; //상품 url
    private String goodsPriceStr;
    private String goodsNmStr; //상품명
    private String goodsImgUrl;
    private search_no_result_recobell_info_bean.search_no_result_recobell_inner bean;
    search_no_result_recobell_info_item(Context context) {
        super(context);
    }
    @Override
    protected void init() {
        inflate(getContext(),AppResources.layout.search_no_result_recobell_info_item,this);
        mContainer=(LinearLayout) findViewById(AppResources.id.container);
        mGoodsNm=(TextView) findViewById(AppResources.id.goods_nm);
        mGoodsPrice=(TextView) findViewById(AppResources.id.goods_price);
        mGoodsImg=(ImageView)findViewById(AppResources.id.iv_image);
        benefitTxt=(TextView) findViewById(AppResources.id.benefitTxt);
        benefitPrcUnit=(TextView) findViewById(AppResources.id.benefitPrcUnit);

        // Registered once here. onClick then filters by the container's id.
        mContainer.setOnClickListener(this);
    }
    @Override
    protected void onBind(Object data) {
        if(data==null) return;
            try {
                bean=(search_no_result_recobell_info_bean.search_no_result_recobell_inner)data;
                goodsUrl=bean.goodsUrl;
                goodsPriceStr=bean.normalPrc;
                goodsNmStr =bean.goodsNm;
                goodsImgUrl=bean.goodsImgUrl;
                if (!TextUtils.isEmpty(goodsNmStr)) {
                    mGoodsNm.setText(goodsNmStr);
                }

                if (!TextUtils.isEmpty(goodsPriceStr)) {
                    // The raw price string is formatted by ViewUtil.setAmountNotation before
                    // display, and the raw form stays in goodsPriceStr.
                    mGoodsPrice.setText(ViewUtil.setAmountNotation(goodsPriceStr));
                }

                if (!TextUtils.isEmpty(goodsImgUrl)) {
                    // Load receives img_no_sq_m as the drawable argument alongside the image URL.
                    // No Load call is made when the URL is empty.
                    Load(this.getContext(),goodsImgUrl,mGoodsImg, AppResources.drawable.img_no_sq_m);
                }

                if(!TextUtils.isEmpty(bean.benefitTxt)) {
                    benefitTxt.setText(bean.benefitTxt);
                    benefitTxt.setVisibility(View.VISIBLE);
                } else {
                    benefitTxt.setVisibility(View.GONE);
                }

                // The unit label shows only when the raw price string consists of digits only. A
                // price that already contains other characters, such as separators, hides it.
                if(TextUtils.isDigitsOnly(goodsPriceStr)) {
                    benefitPrcUnit.setVisibility(View.VISIBLE);
                } else {
                    benefitPrcUnit.setVisibility(View.GONE);
                }

            }catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    @Override

    public void onClick(View v) {
        if (v.getId() == AppResources.id.container) {
            // Opening the link and sending tracking are independent. Either can happen without the
            // other, depending on which strings are present.
            if(!TextUtils.isEmpty(goodsUrl)) {
                EventUtil.openUrl(this.getContext(), goodsUrl);
            }
            if(bean!=null && !TextUtils.isEmpty(bean.gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            }
        }

    }

    search_no_result_recobell_info_item(Context context, AttributeSet set) {
        super(context, set);
    }

}
