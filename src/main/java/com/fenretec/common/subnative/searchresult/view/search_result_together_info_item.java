/*
 * Binds one goods entry: a mall name, a count with a unit suffix, and an image loaded from a URL.
 * Tapping the container opens the goods URL. onBind caches the bean's fields and onClick reads
 * goodsUrl from that cache, so a tap before any bind does nothing.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_together_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class search_result_together_info_item extends ItemBaseView implements View.OnClickListener {
    private search_result_together_info_bean.search_result_together_info_inner bean;
    private LinearLayout itemContainer;
    private String goodsUrl;

    private String mallCntStr;
    private String mallNmStr;
    private String goodsImgUrl;

    private ImageView itemGoodsImg;
    private TextView mallNm;
    private TextView mallCnt;

    search_result_together_info_item(Context context) {
        super(context);
    }

    search_result_together_info_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_together_info_item,this);
        itemContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
        mallNm = (TextView) findViewById(AppResources.ViewIds.mall_name);
        mallCnt = (TextView) findViewById(AppResources.ViewIds.mall_cnt);
        itemGoodsImg = (ImageView) findViewById(AppResources.ViewIds.iv_image);
        // Only the container gets this listener, which is why onClick checks just that id.
        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }
        try{

            bean = (search_result_together_info_bean.search_result_together_info_inner) data;
            goodsUrl = bean.goodsUrl;
            mallCntStr = bean.mallCnt;
            mallNmStr = bean.mallNm;
            goodsImgUrl = bean.goodsImgUrl;
            // Each field is written only when it is non-empty; an empty value leaves the view's
            // current text or image as it is.
            if(!TextUtils.isEmpty(mallNmStr)){
                mallNm.setText(mallNmStr);
            }
            if(!TextUtils.isEmpty(mallCntStr)){
                mallCnt.setText(mallCntStr+"개");
            }
            if(!TextUtils.isEmpty(goodsImgUrl)){
                Load(getContext(),goodsImgUrl,itemGoodsImg, AppResources.DrawableIds.img_no_sq_m);
            }
        }catch (Exception e){
            // Any failure, including data of another type failing the cast, is logged and can
            // leave the views partly bound.
            Logger.e(TAG,e.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.ViewIds.container){
            // An empty or null URL means the tap is ignored.
            if(!TextUtils.isEmpty(goodsUrl)){
                EventUtil.openUrl(getContext(),goodsUrl);
            }
        }
    }
}
