/*
 * Renders one page of the broadcast carousel through the parent product view. It sets 16 dp side
 * insets and a 6 dp inner margin before the parent's init runs. Placeholder entries flagged as
 * empty are made invisible instead of bound.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_prime_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class f_n_prd_bdct_prime_item extends common_new_prd_view {
    public static String TAG = f_n_prd_bdct_prime_item.class.getSimpleName();
    private f_n_prd_bdct_prime_item_bean.primeList bean;

    public f_n_prd_bdct_prime_item(Context context) {
        super(context);
    }

    public f_n_prd_bdct_prime_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.f_n_prd_bdct_prime_item, this);
        mRect.set(ScreenUtil.getDipToPixel(16.0F), 0, ScreenUtil.getDipToPixel(16.0F), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6.0F);

        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        bean = (f_n_prd_bdct_prime_item_bean.primeList) obj;

        // INVISIBLE rather than GONE keeps the page's space, so an empty entry still fills its
        // slot.
        if ((bean).isEmpty) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);

        // No player info is given, so this page binds goods and broadcast data only, with the
        // medium placeholder image.
        super.onBind(bean.goodsInfo, bean.bdctInfo, null, DrawableIds.img_no_sq_m);
    }
}
