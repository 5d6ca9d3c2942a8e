/*
 * One cell in the previous-episode list: it inflates its own layout before the shared product
 * view's init, and on bind it either hides itself for a placeholder bean or passes the bean's
 * goods, broadcast and player info to the shared binder with a square fallback image.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

/**
 * VOD - 이전편 item
 */
public class f_n_vd_replay_item extends common_new_prd_view {


    private f_n_vd_replay_bean.f_n_vd_replay_item_bean bean;

    public f_n_vd_replay_item(Context context) {
        super(context);
    }

    public f_n_vd_replay_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_replay_item, this);         //레이아웃을 inflate

        super.init();
    }

    @Override
    protected void onBind(Object arg1) {
        try {
            bean = (f_n_vd_replay_bean.f_n_vd_replay_item_bean) arg1;

            // INVISIBLE rather than GONE, so an empty placeholder still keeps its space in the
            // layout.
            if (bean.isEmpty)
                setVisibility(INVISIBLE);
            else {
                setVisibility(VISIBLE);
                super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);
            }

        } catch (Exception e) {
            // A null argument or a bean of another type ends up here and is only logged.
            Logger.e(TAG, e.getMessage());
        }

    }
}
