/*
 * Video unit that shows or hides its title container and description depending on whether the bean
 * carries text, then lets common_vod_view bind the rest, with every item registered for play and
 * stop callbacks, not only a section's first.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenretec.common.unit.bean.vod.c_vd_prd_hide_bean;

public class c_vd_prd_hide extends common_vod_view
{
    private LinearLayout vodItemContainer;

    private c_vd_prd_hide_bean bean;

    public c_vd_prd_hide(Context context)
    {
        super(context);
    }

    public c_vd_prd_hide(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.c_vd_prd_hide_1, this);
        vodItemContainer = (LinearLayout) findViewById(AppResources.ViewIds.vodItemContainer);
        // super.init() runs after the container lookup and assigns the inherited vodDesc that
        // onBind uses.
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        if (data == null)
        {
            return;
        }

        // Any failure here, such as data not being a c_vd_prd_hide_bean, is swallowed and leaves
        // visibility as it was last set.
        try
        {
            bean = (c_vd_prd_hide_bean) data;

            if (!TextUtils.isEmpty(bean.vodNm))
                vodItemContainer.setVisibility(VISIBLE);
            else
                vodItemContainer.setVisibility(GONE);

            if (!TextUtils.isEmpty(bean.vodDesc))
            {
                vodDesc.setVisibility(VISIBLE);
            } else
            {
                vodDesc.setVisibility(GONE);
            }

            isOnlyFirstPlay = false;
            super.onBind(bean);
        } catch (Exception e)
        {

        }
    }
}
