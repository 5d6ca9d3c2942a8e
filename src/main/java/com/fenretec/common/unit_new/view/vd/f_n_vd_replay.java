/*
 * A unit that lists replay items through the parent common_reset_unit_view. init registers this
 * view as both video listener and stop listener before the parent's init runs. onBind sets one
 * column and a show count of three, passes the bean's dataList as the item list, then calls the
 * parent's onBind.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_bean;
import com.fenretec.common.unit_new.view.common.common_reset_unit_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_replay extends common_reset_unit_view {
    private f_n_vd_replay_bean bean;

    public f_n_vd_replay(Context context) {
        super(context);
    }

    public f_n_vd_replay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_replay, this);

        mOnVideoStopListener = this;
        mOnVideoListener = this;

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_n_vd_replay_bean) data;

            // The column count, show count and item list are all set before super.onBind(data) at
            // the end.
            setColCnt("1");
            setShowItemCount(3);

            // A null dataList skips setItemList, so the parent keeps any list set earlier.
            if(bean != null && bean.dataList != null) {
                setItemList(bean.dataList);
            }

            super.onBind(data);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
