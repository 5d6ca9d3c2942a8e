/*
 * A single replay cell. getShowCount and onBind both read the meta's loopCnt when it is a
 * non-empty all-digit string; getShowCount falls back to 3, and onBind copies the value into the
 * bean. onBind hides an empty bean as INVISIBLE and otherwise passes goods, broadcast and player
 * info to the parent product view.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_1_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_replay_1 extends common_new_prd_view implements ShowCountProvider {
    private f_n_vd_replay_1_bean bean;

    public f_n_vd_replay_1(Context context) {
        super(context);
    }

    public f_n_vd_replay_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_replay_item, this);
        // Registers this view as the inherited cut-out show listener before the parent's init.
        mOnCutOutShowListener = this;

        super.init();
    }

    @Override
    public int getShowCount() {
        // Example: "5" gives 5, while a missing meta, "" or "-2" (which fails isDigitsOnly) gives
        // 3. A digit string beyond int range makes Integer.parseInt throw NumberFormatException to
        // the caller.
        return getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt) && TextUtils.isDigitsOnly(getMeta().loopCnt) ? Integer.parseInt(getMeta().loopCnt) : 3;
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (f_n_vd_replay_1_bean) data;

            // bean.loopCnt is overwritten only for a valid digit string, and otherwise keeps its
            // own value. An out-of-range number throws here and is logged by the catch.
            if(getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt) && TextUtils.isDigitsOnly(getMeta().loopCnt)){
                bean.loopCnt = Integer.parseInt(getMeta().loopCnt);
            }

            // INVISIBLE keeps the cell's space, and the return skips the parent's onBind.
            if(bean.isEmpty) {
                setVisibility(View.INVISIBLE);
                return;
            }else{
                setVisibility(View.VISIBLE);
            }

            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
