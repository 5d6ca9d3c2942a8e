/*
 * Shows the header of the recently viewed products section to logged-in users only. Tapping it
 * opens the DRAWER_RECENTLY_GOODS endpoint through DrawerUtil. Login state comes from
 * mDrawerListener when bind runs, and the bound title replaces the header text when it is
 * non-empty.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.bean.drawer_recent_goods_title_info_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.main.view.ItemBaseView;

public class drawer_recent_goods_title_info extends ItemBaseView implements View.OnClickListener {

    private drawer_recent_goods_title_info_bean bean;
    private LinearLayout contents_title_wrap;
    private TextView title;
    private ImageView btn_recent;

    drawer_recent_goods_title_info(Context context) {
        super(context);
    }

    drawer_recent_goods_title_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_recent_goods_title_info, this);
        title = (TextView) findViewById(AppResources.ViewIds.title);
        btn_recent = (ImageView) findViewById(AppResources.ViewIds.btn_recent);
        contents_title_wrap = (LinearLayout) findViewById(AppResources.ViewIds.contents_title_wrap);

        // The whole header wrapper is the tap target, not just the title or the btn_recent image.
        contents_title_wrap.setOnClickListener(this);
    }

    @Override
    public void onBind(Object data) {
        if (data == null) {
            return;
        }

        bean = (drawer_recent_goods_title_info_bean) data;

        // With no drawer listener, visibility and title are left as they were.
        if (mDrawerListener != null) {
            if (mDrawerListener.getLogin()) {

                contents_title_wrap.setVisibility(View.VISIBLE);

                // An empty title leaves the TextView with the text it already had, whether that is
                // the layout's own text or an earlier bind's.
                if (!TextUtils.isEmpty(bean.title))
                    title.setText(bean.title);

            } else {
                contents_title_wrap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The target URL is fixed and does not depend on the bound bean.
        if (v.getId() == AppResources.ViewIds.contents_title_wrap) {
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_RECENTLY_GOODS);
        }
    }
}
