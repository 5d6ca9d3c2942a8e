/*
 * Binds one product tile in the recommended list. The shared product view first fills the common
 * fields, with a square placeholder image, and this class then shows the bean's benefit rate or
 * hides that view when the rate is empty. A tap on the parent view with a goods URL logs the
 * item's tracking string through WebManager and opens the URL with the bean. Any other tap, or one
 * without a URL, falls through to the shared product view's handler.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.rec.f_rec_prod_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;

public class f_rec_prod_item extends common_new_prd_view {
    private f_rec_prod_bean.list bean;
    public f_rec_prod_item(Context context) {
        super(context);
    }

    public f_rec_prod_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_prod_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) return;
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_l);
        try{
            // The bean is kept for onClick, which reads its URL and tracking string.
            this.bean = (f_rec_prod_bean.list)obj;

            if(!TextUtils.isEmpty(bean.benefitRate)) {
                tvGoodsBenefit.setVisibility(VISIBLE);
                tvGoodsBenefit.setText(bean.benefitRate);
            }else{
                tvGoodsBenefit.setVisibility(GONE);
            }
        }catch (Exception e){}
    }

    @Override
    public void onClick(View view) {
        if( view.getId() == AppResources.ViewIds.parent) {
            if(!TextUtils.isEmpty(this.bean.goodsUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(this.bean.gaStr);
                EventUtil.openUrl(getContext(),  this.bean.goodsUrl, this.bean);
                return;
            }
        }
        super.onClick(view);
    }
}
