/*
 * Binds one recommended product tile. Spacing is set in init: 16dp side insets and a 6dp gap
 * between items, applied before the base init runs. On bind, an empty entry collapses entirely,
 * and any other entry is drawn by the common product view with a medium placeholder image.
 */
package com.fenretec.common.unit_new.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_prd_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.AppLog;

public class f_n_rec_prd_item extends common_new_prd_view {

    public f_n_rec_prd_item(Context context) {
        super(context);
    }

    public f_n_rec_prd_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        inflate(getContext(), AppResources.LayoutIds.f_n_rec_prd_item, this);

        // Left and right insets are 16dp each, converted to pixels. Top and bottom stay 0.
        mRect.set(ScreenUtil.getDipToPixel(16.0F), 0, ScreenUtil.getDipToPixel(16.0F), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6.0F);
        super.init();
    }

    @Override
    protected void onBind(Object object) {

        try {
            f_n_rec_prd_item_bean bean = (f_n_rec_prd_item_bean) object;
            // The hide state is cleared on every bind, so a value left by an earlier bind does not
            // carry over.
            setHideState(false);

            // GONE removes the tile from the layout. A null object throws on bean.isEmpty, and the
            // catch below logs it.
            if (bean.isEmpty) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);

                super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
            }


        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }
}
