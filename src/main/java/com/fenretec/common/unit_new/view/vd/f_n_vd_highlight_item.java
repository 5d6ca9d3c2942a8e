/*
 * Binds one f_n_vd_replay_item_bean into the f_n_vd_highlight_item layout through
 * common_new_prd_view, passing goodsInfo, bdctInfo, playerInfo and the img_no_sq_m drawable to the
 * parent's onBind. It shares its layout with f_n_vd_highlight_1 but sets no cut-out listener and
 * applies no loopCnt.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_highlight_item extends common_new_prd_view {
    private f_n_vd_replay_bean.f_n_vd_replay_item_bean bean;

    public f_n_vd_highlight_item(Context context) {super(context);}
    public f_n_vd_highlight_item(Context context, AttributeSet attrs) {super(context,attrs);}

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_highlight_item,this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        try {
            // A null or mistyped obj throws here or at bean.isEmpty, and the exception is only
            // logged.
            bean = (f_n_vd_replay_bean.f_n_vd_replay_item_bean)obj;

            if(bean.isEmpty){
                // An empty bean hides the cell but keeps its layout space, and the parent bind is
                // skipped.
                setVisibility(View.INVISIBLE);
                return;
            }else
                setVisibility(View.VISIBLE);

            super.onBind(bean.goodsInfo, bean.bdctInfo,bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);
        }catch (Exception e){
            Logger.error(TAG,e.getMessage());
        }
    }
}
