/*
 * Draws one cell of the deal strip: a thumbnail, a time or brand label, and a selection overlay.
 * Tapping the cell reports its index through mHorizontalListener.ctg. g_n_prd_deal_time implements
 * ctg by selecting that product and refreshing every cell, so the overlay here follows the
 * isSelect flag set there.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_time_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_time_item extends common_new_prd_view {

    private View viewSelectLayout;
    private MyTextView saleTimeStr;
    private ImageView subGoodsImgUrl;

    public g_n_prd_deal_time_item(Context context) {
        super(context);
    }

    public g_n_prd_deal_time_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_time_item, this);

        View view = findViewById(AppResources.ViewIds.itemContainer);
        if (view != null) {
            // mIndexPath.item is the cell's index in the list; no call is made when no horizontal
            // listener is set.
            view.setOnClickListener(v -> {
                if (mHorizontalListener != null) {
                    mHorizontalListener.ctg(mIndexPath.item);
                }
            });
        }

        viewSelectLayout = findViewById(AppResources.ViewIds.viewSelectLayout);
        saleTimeStr = (MyTextView) findViewById(AppResources.ViewIds.saleTimeStr);
        subGoodsImgUrl = (ImageView) findViewById(AppResources.ViewIds.subGoodsImgUrl);

        super.init();
    }

    /**
     * Visibility is set on both branches so a cell rebound to another item does not keep an
     * earlier hidden or selected state. Items flagged isEmpty collapse entirely and skip the goods
     * bind.
     */
    @Override
    protected void onBind(Object extra) {
        try {
            g_n_prd_deal_time_item_bean itemBean = (g_n_prd_deal_time_item_bean) extra;
            setHideState(false);
            if (itemBean.isEmpty) {
                setVisibility(View.GONE);
                return;
            } else {
                setVisibility(View.VISIBLE);
            }
            
            if (itemBean.isSelect){
            	setViewVisibility(viewSelectLayout, View.VISIBLE);
            } else {
            	setViewVisibility(viewSelectLayout, View.GONE);
            }
            
            if (itemBean.goodsInfo != null) {
            	// The label prefers saleTimeStr and falls back to brandNm, while the content
            	// description uses saleTimeStr only, or empty text.
            	setTextValue(saleTimeStr, !TextUtils.isEmpty(itemBean.goodsInfo.saleTimeStr) ? itemBean.goodsInfo.saleTimeStr : itemBean.goodsInfo.brandNm);
            	
            	// Without an image URL, the local placeholder is loaded, so the image view always
            	// gets a drawable on each bind.
            	if (!TextUtils.isEmpty(itemBean.goodsInfo.subGoodsImgUrl)) {
            		ImageLoader2.Load(getContext(), itemBean.goodsInfo.subGoodsImgUrl, subGoodsImgUrl, AppResources.DrawableIds.img_no_sq_s);
            	}else {
            		ImageLoader2.loadLocal(getContext(), subGoodsImgUrl, AppResources.DrawableIds.img_no_sq_s);
            	}
            	subGoodsImgUrl.setContentDescription(!TextUtils.isEmpty(itemBean.goodsInfo.saleTimeStr) ? itemBean.goodsInfo.saleTimeStr : "");
            }
            
            super.onBind(itemBean.goodsInfo, AppResources.DrawableIds.img_no_sq_s);
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
    }
}
