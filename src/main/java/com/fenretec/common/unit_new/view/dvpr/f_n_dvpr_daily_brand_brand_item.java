/*
 * Renders one brand chip in a horizontal brand selector. onBind shows the brand name and image and
 * chooses a selected or unselected background from the bean's isSelect flag. Tapping the container
 * reports this item's position from mIndexPath to the horizontal category listener and logs the
 * bean's tracking string. Exceptions in both methods are caught and ignored.
 */
package com.fenretec.common.unit_new.view.dvpr;

import app.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_daily_brand_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_n_dvpr_daily_brand_brand_item extends ItemBaseView implements View.OnClickListener {
    ViewGroup itemContainer;
    ImageView brandImgUrl;
    MyTextView brandNm;
    /**
     * Set by onBind and read by onClick for the tracking string.
     */
    f_n_dvpr_daily_brand_bean.BrandList bean;

    public f_n_dvpr_daily_brand_brand_item(Context context) {
        super(context);
    }

    public f_n_dvpr_daily_brand_brand_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_daily_brand_brand_item, this);
        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        brandImgUrl = findViewById(AppResources.ViewIds.brandImgUrl);
        brandNm = findViewById(AppResources.ViewIds.brandNm);
        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object objData) {
        // A null payload leaves the previous brand displayed.
        if (objData == null) return;
        try {
            bean = (f_n_dvpr_daily_brand_bean.BrandList) objData;
            brandNm.setText(!TextUtils.isEmpty(bean.brandNm) ? (bean.brandNm) : "");
            // Passes a round placeholder drawable id along with the URL to ImageLoader2.
            ImageLoader2.Load(getContext(), bean.brandImgUrl, brandImgUrl, AppResources.DrawableIds.img_no_ro_s);

            // Selection is shown through the background drawable, and the text color value is the
            // same in both branches.
            if(bean.isSelect){
                itemContainer.setBackgroundResource(AppResources.DrawableIds.bg_f_n_dvpr_daily_brand_brand_item_selected);
                brandNm.setTextColor(Color.parseColor("#111111"));
            }else{
                itemContainer.setBackgroundResource(AppResources.DrawableIds.bg_f_n_dvpr_daily_brand_brand_item_unselected);
                brandNm.setTextColor(Color.parseColor("#111111"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
           if(view.getId() == AppResources.ViewIds.itemContainer){
               // Copies the listener to a local, so the null check and the call use the same
               // reference.
               CategoryListener mHorizontalListener = this.mHorizontalListener;
               if(mHorizontalListener != null) {
                   // Sends the item index taken from mIndexPath. Tracking is logged only after the
                   // listener has been notified, and only when a listener is set.
                   mHorizontalListener.ctg(mIndexPath.item);
                   WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
               }
            }
        } catch (Exception e) {
        }
    }

}
