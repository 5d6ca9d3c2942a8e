/*
 * Link banner cell with optional leading and trailing dividers. init inflates the layout, sets
 * side insets and inter-item spacing in pixels, finds the two divider views and only then calls
 * super.init(). onBind hides the whole cell for an empty bean. Otherwise it shows each divider
 * only when its column flag is set, then hands the data to the base binder.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_bean;

public class c_bnr_lnk_4row extends common_banner_view {
    private c_bnr_lnk_4row_bean bean;

    private View firstLine;
    private View lastLine;

    public c_bnr_lnk_4row(Context context) {
        super(context);
    }

    public c_bnr_lnk_4row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_4row, this);

        // ScreenUtil converts 15 dp to pixels for the left and right insets; top and bottom stay
        // zero.
        mRect.set(ScreenUtil.getDipToPixel(15), 0, ScreenUtil.getDipToPixel(15), 0);
        mInterMargin = ScreenUtil.getDipToPixel(10);

        firstLine = (View) this.findViewById(AppResources.ViewIds.firstLine);
        lastLine = (View) this.findViewById(AppResources.ViewIds.lastLine);

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (c_bnr_lnk_4row_bean) data;

        // An empty bean returns early and skips the base binder. A non-empty bind sets VISIBLE
        // again, because an earlier bind may have hidden this view.
        if (bean.isEmpty) {
            setVisibility(GONE);
                return;
        } else {
            setVisibility(VISIBLE);
        }
            if (firstLine != null){
                firstLine.setVisibility(mIsFirstColumn ? VISIBLE : GONE);
            }
            if (lastLine != null){
                lastLine.setVisibility(mIsLastColumn ? VISIBLE : GONE);
            }
        }catch (Exception e){
        }
        // When the data is null or of another type, the exception is caught above and execution
        // still reaches this call with the same data.
        super.onBind(data, AppResources.DrawableIds.img_no_sq_xs);
    }
}
