/*
 * Banner page used inside the rolling content carousel. It extends the common banner view, adds a
 * spacer and a more-arrow, and turns title-area taps into a tab move. onBind lets the parent fill
 * the banner, then keeps the cast item bean for onClick. A title-area tap goes through the
 * fragment listener, or is broadcast on the default EventBus when no listener is set.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_content_3row_bean;
import com.fenretec.common.unit.view.bnr.common_banner_view;
import com.fenretec.common.util.Logger;

import de.greenrobot.event.EventBus;

public class c_bnpr_content_3row_bnr_item extends common_banner_view {

    private View space;

    private ImageView moreArrow;

    private c_bnpr_content_3row_bean.itemBean bean;

    public c_bnpr_content_3row_bnr_item(Context context) {
        super(context);
    }

    public c_bnpr_content_3row_bnr_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_content_3row_bnr_item, this);
        super.init();

        space = (View) findViewById(AppResources.ViewIds.space);
        moreArrow = (ImageView) findViewById(AppResources.ViewIds.moreArrow);

        View bannerTitArea = findViewById(AppResources.ViewIds.bannerTitArea);
        // The view itself is the listener, so its onClick override handles title-area taps and
        // passes all other taps to the parent.
        bannerTitArea.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_l);

        try {
            bean = (c_bnpr_content_3row_bean.itemBean) obj;

            // The spacer shows only for the last section.
            int visibility = mIsLastSection ? VISIBLE : GONE;
            setViewVisibility(space, visibility);

            // The arrow hides only when a bean is bound and has no link. A null bean leaves it
            // visible.
            if (bean != null && TextUtils.isEmpty(bean.linkUrl)) {
                moreArrow.setVisibility(GONE);
            } else {
                moreArrow.setVisibility(VISIBLE);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (bean == null) {
            return;
        }

        if (v.getId() == AppResources.ViewIds.bannerTitArea) {
            // Without a link the tap does nothing, not even tracking.
            if (bean != null && TextUtils.isEmpty(bean.linkUrl)) {
                return;
            }

            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);

            if (mFragmentListener != null) {
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, false);

            } else {
                // With no fragment listener, a move-tab event carrying the link is posted first,
                // then a banner-list finish event.
                DataEvent item = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                item.moveTabMenuId = "";
                item.moveTabLinkUrl = bean.linkUrl;
                item.moveTabIsHome = false;

                EventBus.getDefault().post(item);
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
            }

        } else {
            super.onClick(v);
        }
    }
}
