/*
 * Binds one highlight video product cell through common_new_prd_view and reports how many cells to
 * show through ShowCountProvider. getShowCount and onBind both read loopCnt from getMeta(). A
 * non-empty, digits-only value is used; anything else gives a count of three and leaves the bean's
 * own loopCnt untouched.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_1_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_highlight_1 extends common_new_prd_view implements ShowCountProvider {
    private f_n_vd_highlight_1_bean bean;

    public f_n_vd_highlight_1(Context context) {super(context);}
    public f_n_vd_highlight_1(Context context, AttributeSet attrs) {super(context,attrs);}

    @Override
    public int getShowCount() {
        // For example, loopCnt "5" gives 5, while null, "", "-1" or "2a" gives 3. isDigitsOnly
        // rejects a minus sign, so the result is never negative. A digit string beyond int range
        // makes parseInt throw NumberFormatException.
        if( getMeta() != null && !TextUtils.isEmpty(  getMeta().loopCnt) && TextUtils.isDigitsOnly( getMeta().loopCnt )){

            return Integer.parseInt(  getMeta().loopCnt );
        }

        return 3;
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_highlight_item,this);
        // The cut-out listener is set before super.init(), so it exists when the parent's init
        // runs.
        mOnCutOutShowListener = this;
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        // There is no null check here. A null or mistyped obj throws during the cast or at
        // bean.isEmpty, and the exception is only logged.
        try {
            bean = (f_n_vd_highlight_1_bean)obj;

            if( getMeta() != null && !TextUtils.isEmpty( getMeta().loopCnt ) && TextUtils.isDigitsOnly( getMeta().loopCnt )){
                bean.loopCnt = Integer.parseInt( getMeta().loopCnt );
            }

            if(bean.isEmpty){
                // INVISIBLE rather than GONE, so an empty placeholder cell still takes its space
                // in the row.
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
