/*
 * Holder view for a single goods entry of the point banner bean: it inflates its own layout and
 * keeps the bound entry in a field, without filling any child views.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnpr.p_c_bnpr_pnt_bean;

public class p_c_bnpr_pnt_item_list_item extends ItemBaseView {
    private final String TAG = this.getClass().getSimpleName();
    p_c_bnpr_pnt_bean.goodsList bean;

    public p_c_bnpr_pnt_item_list_item(Context context) {
        super(context);
    }

    public p_c_bnpr_pnt_item_list_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.p_c_bnpr_pnt_item_list_item, this);
    }

    @Override
    protected void onBind(Object obj) {
        // A null object keeps the previously stored bean; an object of another type fails the cast
        // and the empty catch also keeps the previous bean.
        if(obj == null) return;
        try{
            bean = (p_c_bnpr_pnt_bean.goodsList) obj;
        }catch (Exception e){

        }
    }
}
