/*
 * Link banner cell with a trailing divider. init sets 12 dp side insets and 9 dp spacing,
 * converted to pixels, and finds the divider before calling super.init(). onBind hides the cell
 * for an empty bean. Otherwise it shows the divider only for the last column, then hands the data
 * to the base binder.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_5row_bean;

public class c_bnr_lnk_5row extends common_banner_view {

    private c_bnr_lnk_5row_bean bean;

    private View lastLine;

    public c_bnr_lnk_5row(Context context) {
        super(context);
    }

    public c_bnr_lnk_5row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_5row, this);

        mRect.set(ScreenUtil.getDipToPixel(12), 0, ScreenUtil.getDipToPixel(12), 0);
        mInterMargin = ScreenUtil.getDipToPixel(9);

        lastLine = (View) this.findViewById(AppResources.ViewIds.lastLine);

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {

            bean = (c_bnr_lnk_5row_bean) data;

            // Empty beans return early and skip the base binder. A non-empty bind restores VISIBLE
            // in case an earlier bind hid the view.
            if (bean.isEmpty) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
            if (lastLine != null){
                lastLine.setVisibility(mIsLastColumn ? VISIBLE : GONE);
            }
        }catch (Exception e){
        }

        // Null or mistyped data throws inside the try above; the exception is caught and execution
        // still reaches this call.
        super.onBind(data, AppResources.DrawableIds.img_no_sq_xs);
    }
}
