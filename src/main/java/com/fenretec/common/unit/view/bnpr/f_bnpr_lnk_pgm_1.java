/*
 * Banner unit that inflates its own layout and otherwise relies fully on common_banner_view for
 * setup and binding.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.bnr.common_banner_view;

public class f_bnpr_lnk_pgm_1  extends common_banner_view {

    public f_bnpr_lnk_pgm_1(Context context) {
        super(context);
    }

    public f_bnpr_lnk_pgm_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_bnpr_lnk_pgm_1, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        // Delegates binding to the base banner view, passing img_no_sq_banner as the fallback
        // image for this layout.
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_banner);
    }
}
