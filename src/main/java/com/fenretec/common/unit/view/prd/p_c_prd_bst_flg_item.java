/*
 * Item view for the horizontal list: it inflates its own layout before the parent's init, ignores
 * a null object, and otherwise binds through the parent using the img_no_sq_l drawable.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class p_c_prd_bst_flg_item extends common_new_prd_view {

    public p_c_prd_bst_flg_item(Context context) {
        super(context);
    }

    public p_c_prd_bst_flg_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.p_c_prd_bst_flg_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object object) {
        if(object == null) return;
        super.onBind(object, DrawableIds.img_no_sq_l);
    }

}
