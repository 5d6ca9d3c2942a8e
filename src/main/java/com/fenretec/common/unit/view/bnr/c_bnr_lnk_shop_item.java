/*
 * Link banner cell that binds through the base binder with img_no_m and keeps the bean for click
 * handling. A tap on the item container passes the bean's gaStr to WebManager's tracking call and
 * asks the fragment listener to move to the bean's linkUrl.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;

public class c_bnr_lnk_shop_item extends common_banner_view {

    common_banner_bean bean;
    public c_bnr_lnk_shop_item(Context context) {
        super(context);
    }

    public c_bnr_lnk_shop_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_shop_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_m);
        // The bean is stored after the base bind, so onClick always sees the most recent data.
        bean = (common_banner_bean)data;
    }

    @Override
    public void onClick(View v) {
        // Taps on other child views are ignored. Nothing happens before the first bind or when
        // linkUrl is null or empty.
        if(v.getId() == AppResources.ViewIds.itemContainer){
            if(bean != null && !TextUtils.isEmpty(bean.linkUrl)){
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
            }
        }
    }
}
