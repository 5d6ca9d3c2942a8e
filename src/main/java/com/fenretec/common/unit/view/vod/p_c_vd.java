/*
 * Video unit that tags its player info with the P_C_VD controller type before the shared binding,
 * and overrides the play button to log gaStr instead of the parent's gaStr1 before a user-started
 * vodStart.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit.bean.vod.p_c_vd_bean;
import com.fenretec.common.util.Logger;

public class p_c_vd extends common_vod_view
{

    private p_c_vd_bean bean;

    public p_c_vd(Context context)
    {
        super(context);
    }

    public p_c_vd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.p_c_vd, this);
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        try
        {
            bean = (p_c_vd_bean) data;

            // Tagging before super.onBind means the same VideoInfo that vodStart later gives to
            // the player already carries the type.
            if (bean.playerInfo != null)
            {
                bean.playerInfo.controllerType = VideoInfo.ControllerType.P_C_VD;
            }

            super.onBind(data);
        } catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every other click, including the item container, goes to common_vod_view.
        if (v.getId() == AppResources.ViewIds.btnPlay)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            vodStart(false);
        } else
        {
            super.onClick(v);
        }
    }
}
