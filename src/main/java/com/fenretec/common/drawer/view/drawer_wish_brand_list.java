/*
 * Renders one wish-listed brand as a row in the drawer list. init inflates the child layout, sets
 * the inherited margin fields, caches the views and makes the row container the click target.
 * onBind casts the bound object to the brand bean, fills the image and name, and decides whether
 * to show the recommendation badge. onClick opens the bean's link. init must run before onBind or
 * onClick, because those methods use the views it looks up.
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

import com.fenretec.common.drawer.bean.drawer_wish_brand_list_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;

public class drawer_wish_brand_list extends ItemBaseView implements View.OnClickListener {
    private LinearLayout brand_click;

    private ImageView recommYn;
    private ImageView brandImgUrl;
    private TextView brandNm;
    private drawer_wish_brand_list_bean bean;
    drawer_wish_brand_list(Context context) {
        super(context);
    }

    drawer_wish_brand_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_wish_brand_list_child,this);
        //init Margin
        mRect.set(ScreenUtil.getDipToPixel(12), 0, ScreenUtil.getDipToPixel(12), 0);
        // Sets 12dp of padding on the left and right and 4dp between rows, each converted to
        // pixels for the current screen density.
        mInterMargin = ScreenUtil.getDipToPixel(4);

        recommYn = (ImageView)findViewById(AppResources.ViewIds.recommYn);
        brandImgUrl = (ImageView)findViewById(AppResources.ViewIds.brandImgUrl);
        brandNm = (TextView)findViewById(AppResources.ViewIds.brandNm);
        brand_click = (LinearLayout)findViewById(AppResources.ViewIds.brand_click);

        brand_click.setOnClickListener(this);

    }

    @Override
    public void onBind(Object object) {
        if(object == null)
            return;

        // A bound object of any other type throws ClassCastException here. The bean is kept in a
        // field so that onClick can read its link later.
        bean = (drawer_wish_brand_list_bean) object;
        if(!TextUtils.isEmpty(bean.brandImgUrl))
            ImageLoader2.Load(getContext(), bean.brandImgUrl, brandImgUrl,false, 0);
        if(!TextUtils.isEmpty(bean.brandNm))
            brandNm.setText(bean.brandNm);

        // A null listener skips the login check, so only the bean flag can then show the badge.
        if(mDrawerListener!=null)
        {
            if(!mDrawerListener.getLogin())
            {
                recommYn.setVisibility(View.VISIBLE);
            }
        }
        // The isEmpty test guards the equals call against null. The match is case-sensitive, so
        // "y" does not show the badge.
        if(!TextUtils.isEmpty(bean.recommYn) && bean.recommYn.equals("Y"))
        {
            recommYn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.brand_click)
        {
            // bean stays null until the first non-null onBind, so taps before that do nothing.
            if(bean!=null)
            {
                // A null or empty link makes the tap do nothing.
                if(TextUtils.isEmpty(bean.linkUrl))
                {
                    return;
                }
                DrawerUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
