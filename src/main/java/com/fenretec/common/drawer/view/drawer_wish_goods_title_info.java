/*
 * Draws the heading row of the wish-goods section in the drawer. init inflates the layout, caches
 * the views and listens on the title wrapper. onBind copies the bean's title into the text view. A
 * tap opens the fixed wishlist search address through DrawerUtil.
 */
package com.fenretec.common.drawer.view;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.bean.drawer_wish_goods_title_info_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.main.view.ItemBaseView;

public class drawer_wish_goods_title_info extends ItemBaseView implements View.OnClickListener {

    private LinearLayout contents_title_wrap;
    private TextView title;
    private ImageView btn_goods;
    private drawer_wish_goods_title_info_bean bean;
    drawer_wish_goods_title_info(Context context) {
        super(context);
    }

    drawer_wish_goods_title_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_wish_goods_title_info,this);
        title = (TextView)findViewById(AppResources.ViewIds.title);
        contents_title_wrap = (LinearLayout)findViewById(AppResources.ViewIds.contents_title_wrap);
        btn_goods = (ImageView)findViewById(AppResources.ViewIds.btn_goods);
        // The wrapper is the only view given this listener, so onClick checks only its id.
        contents_title_wrap.setOnClickListener(this);
    }

    @Override
    public void onBind(Object object) {
        if(object == null)
            return;

        bean = (drawer_wish_goods_title_info_bean) object;

        // An empty or null title keeps whatever text the view already shows.
        if(!TextUtils.isEmpty(bean.title))
            title.setText(bean.title);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.contents_title_wrap)
        {
            // The target address is a constant, not a bean field, so the tap works even when
            // nothing has been bound.
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_SEARCH_WISHLIST);
        }
    }
}
