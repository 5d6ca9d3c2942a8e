/*
 * Shows one product cell of the product section and binds the goodsInfo nested inside the bound
 * entry. On a tap, when the product has a linkUrl but no goodsUrl, it copies linkUrl into goodsUrl
 * before the parent's click handling runs.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_frst_ord_prd_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_frst_ord_prd_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class f_n_rnk_frst_ord_prd_item extends common_new_prd_view implements View.OnClickListener {
    private f_n_rnk_frst_ord_prd_item_bean bean;

    public f_n_rnk_frst_ord_prd_item(Context context) {
        super(context);
    }

    public f_n_rnk_frst_ord_prd_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_n_rnk_frst_ord_prd_item, this);
        super.init();
        // The hide state is cleared both at init and at the start of every bind, so a reused cell
        // is never left hidden.
        setHideState(false);
    }

    @Override
    protected void onBind(Object obj) {
        setHideState(false);
        try {
            bean = ((f_n_rnk_frst_ord_prd_bean.goodsInfo) obj).goodsInfo;
            super.onBind(bean, R.drawable.img_no_sq_m);
        }catch(Exception e) {}
    }

    @Override
    public void onClick(View v) {
        // linkUrl만 있고 goodsUrl이 없으면 linkUrl로 이동
        if (!TextUtils.isEmpty(bean.linkUrl) && TextUtils.isEmpty(bean.goodsUrl)) {
            bean.goodsUrl = bean.linkUrl;
        }
        super.onClick(v);
    }
}
