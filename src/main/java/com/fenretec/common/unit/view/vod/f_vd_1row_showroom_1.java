/*
 * Video unit that adds view and like counts to the shared common_vod_view binding, with only a
 * section's first item registered for playback callbacks.
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.vod.f_vd_1row_showroom_1_bean;
import com.fenretec.common.view.MyTextView;

public class f_vd_1row_showroom_1 extends common_vod_view
{
    f_vd_1row_showroom_1_bean bean;
    MyTextView viewCnt;
    MyTextView likeCnt;

    public f_vd_1row_showroom_1(Context context)
    {
        super(context);
    }

    public f_vd_1row_showroom_1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.f_vd_1row_showroom_1, this);
        super.init();
        // The count views are looked up after inflate and super.init(), so they come from the
        // attached layout.
        viewCnt = (MyTextView) findViewById(AppResources.ViewIds.viewCnt);
        likeCnt = (MyTextView) findViewById(AppResources.ViewIds.likeCnt);
    }

    @Override
    protected void onBind(Object data)
    {
        isOnlyFirstPlay = true;
        super.onBind(data);
        try
        {
            // Counts are filled after the parent has bound title, image and play controls; data of
            // another type or a missing count view throws and is ignored, leaving the counts
            // unchanged.
            bean = (f_vd_1row_showroom_1_bean) data;
            viewCnt.setText(!TextUtils.isEmpty(bean.viewCnt) ? bean.viewCnt : "");
            likeCnt.setText(!TextUtils.isEmpty(bean.likeCnt) ? bean.likeCnt : "");
        } catch (Exception e)
        {

        }
    }
}
