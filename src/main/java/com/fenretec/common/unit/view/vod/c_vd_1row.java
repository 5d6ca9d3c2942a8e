/*
 * Video unit row that inflates its own layout, then leaves view lookup, binding and playback to
 * common_vod_view, with only a section's first item registered for play and stop callbacks and
 * automatic volume turned off.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

public class c_vd_1row extends common_vod_view
{

    public c_vd_1row(Context context)
    {
        super(context);
    }

    public c_vd_1row(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.c_vd_1row, this);
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        isOnlyFirstPlay = true;
        isAutoVolume = false;
        super.onBind(data);
    }
}
