/*
 * A two-row product cell with an extra cart button that runs a script through WebManager. init
 * inflates the cart layout and finds the button before the parent's init runs. onBind lets the
 * parent bind first, then stores the bean, forces price hiding on and the other hide state off,
 * and shows the button only when inputCartFunc is set. onClick handles the cart button itself and
 * passes every other view to the parent.
 */
package com.fenretec.common.unit.view.dvpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_2row_cart_2_bean;
import com.fenretec.common.unit.view.prd.c_prd_2row;
import com.fenretec.common.util.Logger;

public class c_dvpr_imgtxt_2row_cart_2 extends c_prd_2row implements CategoryValueProvider {

    private c_dvpr_imgtxt_2row_cart_2_bean bean;
    private ImageView mDirectCart;
    public c_dvpr_imgtxt_2row_cart_2(Context context) {
        super(context);
    }

    public c_dvpr_imgtxt_2row_cart_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        // The cart layout is inflated into this view before super.init, and mDirectCart is looked
        // up right after it.
        inflate(getContext(), AppResources.LayoutIds.c_prd_2row_cart, this);
        mDirectCart = (ImageView) findViewById(AppResources.ViewIds.direct_cart_btn);

        mCategorizable = this;
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {

            super.onBind(data);
            // A wrong data type fails here after the parent has bound. The error is only logged,
            // and the button visibility and the bean keep their previous state.
            bean = (c_dvpr_imgtxt_2row_cart_2_bean)data;

            // These calls come after super.onBind, so they override any price or hide state the
            // parent set from the data.
            setPrcHideState(true);
            setHideState(false);

            if(!TextUtils.isEmpty(bean.inputCartFunc)){
                mDirectCart.setVisibility(VISIBLE);
                // The listener is attached only when the button is visible. With no script, the
                // button is GONE.
                mDirectCart.setOnClickListener(this);
            } else {
                mDirectCart.setVisibility(GONE);
            }

        }catch(Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public String getCategoryValue() {
        if( this.bean != null && !TextUtils.isEmpty(this.bean.ctgNo)) {
            return this.bean.ctgNo;
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.direct_cart_btn) {
            // inputCartFunc is checked again at click time because a later bind may have replaced
            // the bean.
            if(!TextUtils.isEmpty(bean.inputCartFunc)) {
                WebManager.sharedManager().callScript(bean.inputCartFunc);
            }
        } else {
            // Any other view falls through to c_prd_2row's click handling.
            super.onClick(v);
        }
    }

}
