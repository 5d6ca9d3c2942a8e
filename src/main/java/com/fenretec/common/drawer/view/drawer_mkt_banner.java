/*
 * Shows a marketing banner in the drawer that opens its link when tapped. It builds on
 * common_new_banner_view. onBind keeps the bound bean, and onClick reads it to log a GA string and
 * open the URL. Taps on views other than the banner go to the parent's handler.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.drawer.bean.drawer_mkt_banner_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.util.Logger;

public class drawer_mkt_banner extends common_new_banner_view implements View.OnClickListener {
    private drawer_mkt_banner_bean bean;

    public drawer_mkt_banner(Context context) {
        super(context);
    }

    public drawer_mkt_banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // The layout is inflated and the listener attached before super.init() runs, so the
        // parent's setup sees a view tree that already holds this layout.
        inflate(getContext(), AppResources.LayoutIds.drawer_mkt_banner, this);

        View container = findViewById(AppResources.ViewIds.itemBanner);
        container.setOnClickListener(this);

        super.init();
    }

    @Override
    public void onBind(Object data) {
        if (data == null) {
            return;
        }
        try {
            bean = (drawer_mkt_banner_bean) data;
            // The banner hides only when both the image URL and the link are empty. A bean with an
            // image but no link still binds, and tapping it then does nothing.
            if(TextUtils.isEmpty(bean.bannerImgUrl) && TextUtils.isEmpty(bean.linkUrl))
            {
                setVisibility(GONE);
                return;
            }
            super.onBind(bean);

        } catch (Exception e) {
            // A data object of another type fails the cast and is only logged here.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on itemBanner are handled here; every other view id falls through to the
        // parent's onClick.
        if (v.getId() == AppResources.ViewIds.itemBanner) {
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                if (!TextUtils.isEmpty(bean.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }

                DrawerUtil.openUrl(getContext(), bean.linkUrl);
            }
        } else {
            super.onClick(v);
        }
    }
}
