/*
 * Reuses the c_prd_1row product row with a different layout: its own layout is inflated before
 * super.init() runs, and binding is passed through to the parent unchanged.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.prd.c_prd_1row;

public class c_vd_prd_show_2 extends c_prd_1row
{
    public c_vd_prd_show_2(Context context)
    {
        super(context);
    }

    public c_vd_prd_show_2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.c_vd_prd_show_2, this);
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        super.onBind(data);
    }
}
