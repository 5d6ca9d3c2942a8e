/*
 * Product-style unit built on common_prd_view rather than the video base: it inflates its own
 * layout and, for non-null data, hands binding to the parent's two-argument onBind with a square
 * placeholder drawable.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.vod.c_vd_prd_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;

public class c_vd_prd extends common_prd_view
{
    private c_vd_prd_bean bean;

    public c_vd_prd(Context context)
    {
        super(context);
    }

    public c_vd_prd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.c_vd_prd, this);
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        // Null data leaves the view and its bean as they were.
        if (data == null)
        {
            return;
        }
        bean = (c_vd_prd_bean) data;
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

    }
}
