/*
 * Video unit that inflates its own layout and binds through common_vod_view, clearing
 * isOnlyFirstPlay before the parent binds so that every bound item registers itself for play and
 * stop callbacks.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

public class c_vd_prd_show_1 extends common_vod_view
{
    public c_vd_prd_show_1(Context context)
    {
        super(context);
    }

    public c_vd_prd_show_1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.c_vd_prd_show_1, this);
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        isOnlyFirstPlay = false;
        super.onBind(data);
    }
}
