/*
 * Video unit row that hides itself when its bean is marked empty and otherwise binds through
 * common_vod_view, with 16dp side insets and a 5dp inter-item margin set before the shared init
 * runs.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.vod.c_vd_2row_bean;

public class c_vd_2row extends common_vod_view
{
    private c_vd_2row_bean bean;

    public c_vd_2row(Context context)
    {
        super(context);
    }

    public c_vd_2row(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.c_vd_2row, this);
        mRect.set(ScreenUtil.getDipToPixel(16.0f), 0, ScreenUtil.getDipToPixel(16.0f), 0);
        mInterMargin = ScreenUtil.getDipToPixel(5.0f);
        super.init();
    }

    @Override
    protected void onBind(Object data)
    {
        isOnlyFirstPlay = true;
        // The cast value goes into this class's own bean field, which is separate from the
        // product_info_bean field the parent fills in super.onBind.
        bean = (c_vd_2row_bean) data;

        if (bean.isEmpty)
        {
            setVisibility(GONE);
        } else
        {
            setVisibility(VISIBLE);

            super.onBind(data);
        }
    }
}
