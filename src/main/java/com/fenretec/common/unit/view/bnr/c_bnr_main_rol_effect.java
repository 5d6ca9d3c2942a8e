/*
 * Adds a parallax effect to the inherited rolling banner. After the parent binds, a new
 * transformer is set on the pager that moves each page's bannerImgUrl view with factors 2.0f and
 * 2.0f, replacing the previous one on every bind. The adapter is then told to redraw.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.transformer.ParallaxPageTransformer;

public class c_bnr_main_rol_effect extends c_bnr_main_rol {

    public c_bnr_main_rol_effect(Context context) {
        super(context);
    }

    public c_bnr_main_rol_effect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data);

        ParallaxPageTransformer transformer = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxPageTransformer.ParallaxItem(AppResources.ViewIds.bannerImgUrl, 2.0f, 2.0f));
        mViewPager.setPageTransformer(true, transformer);

        mViewPager.getAdapter().notifyDataSetChanged();
    }
}
