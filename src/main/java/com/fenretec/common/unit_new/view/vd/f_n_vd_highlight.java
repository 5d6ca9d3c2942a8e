/*
 * Binds a video highlight list unit on top of common_reset_unit_view. init inflates the layout and
 * registers this view as both the video-stop and video listener before the parent's init. onBind
 * sets one column with three items shown, passes the bean's dataList, and then lets the parent
 * finish binding.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_bean;
import com.fenretec.common.unit_new.view.common.common_reset_unit_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_highlight extends common_reset_unit_view {
    private f_n_vd_highlight_bean bean;

    public f_n_vd_highlight(Context context) {super(context);}
    public f_n_vd_highlight(Context context, AttributeSet attrs) {super(context,attrs);}

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_highlight,this);
        // Both listeners are assigned before super.init(), so they are already in place when the
        // parent's init runs.
        mOnVideoStopListener = this;
        mOnVideoListener = this;
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) return;

        try {
            bean = (f_n_vd_highlight_bean)obj;
            setColCnt("1");
            setShowItemCount(3);
            if(bean !=null){
                // A null dataList skips setItemList, and the parent keeps whatever list it already
                // held.
                if(bean.dataList != null){
                    setItemList(bean.dataList);
                }
            }
            super.onBind(obj);
        }catch (Exception e){
            // A failed cast or any other exception is only logged under TAG, and super.onBind is
            // skipped for that bind.
            Logger.error(TAG,e.getMessage());
        }
    }
}
