/*
 * One tile in the deal strip, showing the item image, its sale-time label, selected styling and a
 * sold-out overlay from f_prd_deal_new_item_bean. Tapping the tile reports its adapter position
 * through mHorizontalListener.ctg; the parent unit then changes the selection and rebinds this row
 * through notifyItemChanged.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_deal_new_item_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_prd_deal_new_item extends ItemBaseView implements View.OnClickListener  {
    private ConstraintLayout parent;
    private ImageView imgArrow;
    private View imageBgContainer;
    private ImageView goodsImgUrl;
    private MyTextView saleTimeStr;
    private View soldOutDim ,soldOutTextDeal ;
    private f_prd_deal_new_item_bean bean;

    public f_prd_deal_new_item(Context context) {
        super(context);
    }

    public f_prd_deal_new_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(){
        inflate(getContext(), AppResources.LayoutIds.f_prd_deal_new_item,this);
        parent = findViewById(AppResources.ViewIds.parent);
        parent.setOnClickListener(this);
        imgArrow=findViewById(AppResources.ViewIds.imgArrow);
        imageBgContainer= findViewById(AppResources.ViewIds.imageBgContainer);
        goodsImgUrl=findViewById(AppResources.ViewIds.goodsImgUrl);
        saleTimeStr=findViewById(AppResources.ViewIds.saleTimeStr);
        soldOutDim=findViewById(AppResources.ViewIds.soldOutDim);
        soldOutTextDeal=findViewById(AppResources.ViewIds.soldOutTextDeal);
    }
    /**
     * A null object returns at once and leaves whatever the tile showed before.
     */
    protected void onBind(Object obj) {
        if(obj == null){
            return;
        }
        try {
            bean = (f_prd_deal_new_item_bean)obj;
            // Nothing is loaded for an empty URL, and the image is not cleared, so the tile keeps
            // its previously loaded image.
            if (!TextUtils.isEmpty(bean.goodsImgUrl)){
                ImageLoader2.Load(getContext(), bean.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsNm)?bean.goodsNm:"");
            saleTimeStr.setText(!TextUtils.isEmpty(bean.saleTimeStr) ? bean.saleTimeStr : "");


            // Both branches set the arrow, background, color and typeface, so rebinding a row
            // fully switches its look; INVISIBLE keeps the arrow's space so tiles do not shift
            // when selection moves.
            if(bean.isSelect) {
                imgArrow.setVisibility(VISIBLE);
                imageBgContainer.setBackgroundResource(AppResources.DrawableIds.f_prd_deal_new_item_bg);
                saleTimeStr.setTextColor(Color.parseColor("#7851E7"));
                saleTimeStr.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                imgArrow.setVisibility(View.INVISIBLE);
                imageBgContainer.setBackgroundResource(AppResources.DrawableIds.f_prd_deal_new_bg);
                saleTimeStr.setTextColor(Color.parseColor("#111111"));
                saleTimeStr.setTypeface(Typeface.DEFAULT);
            }
            // The dim layer and the sold-out text are shown together, only when isSoldout is "Y"
            // in any case.
            soldOutDim.setVisibility("Y".equalsIgnoreCase(bean.isSoldout)?VISIBLE:View.GONE);
            soldOutTextDeal.setVisibility("Y".equalsIgnoreCase(bean.isSoldout)?VISIBLE:View.GONE);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends mIndexPath.item as the selected position; any exception, such as a missing index path
     * or listener, is swallowed and the tap is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.parent) {
            try{
                if (mHorizontalListener != null) mHorizontalListener.ctg(mIndexPath.item);
            }catch (Exception e){

            }
        }
    }
}
