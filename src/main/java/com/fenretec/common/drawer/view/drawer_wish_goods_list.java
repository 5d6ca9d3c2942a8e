/*
 * Renders one wish-listed product as a drawer row. init inflates the child layout, sets the
 * inherited margins, caches the views and listens on the row container. onBind sets up the
 * sold-out overlay and the recommendation badge, then loads a rounded product image. onClick opens
 * the product link. init must run before onBind or onClick, because both use the views it caches.
 */
package com.fenretec.common.drawer.view;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenretec.common.drawer.bean.drawer_wish_goods_list_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;

public class drawer_wish_goods_list extends ItemBaseView implements View.OnClickListener {

    private RelativeLayout goods_click;
    private ImageView iv_soldout;
    private ImageView recommYn;
    private ImageView goodsImgUrl;
    private View soldOutDim;
    private drawer_wish_goods_list_bean bean;
    drawer_wish_goods_list(Context context) {
        super(context);
    }

    drawer_wish_goods_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_wish_goods_list_child,this);

        //init Margin
        mRect.set(ScreenUtil.getDipToPixel(12), 0, ScreenUtil.getDipToPixel(12), 0);
        // Sets 12dp of padding on the left and right and 4dp between rows, converted to pixels.
        mInterMargin = ScreenUtil.getDipToPixel(4);

        recommYn = (ImageView)findViewById(AppResources.ViewIds.recommYn);
        iv_soldout = (ImageView)findViewById(AppResources.ViewIds.iv_soldout);
        soldOutDim = (View)findViewById(AppResources.ViewIds.soldOutDim);
        goodsImgUrl = (ImageView)findViewById(AppResources.ViewIds.goodsImgUrl);
        goods_click = (RelativeLayout) findViewById(AppResources.ViewIds.goods_click);

        goods_click.setOnClickListener(this);

    }

    @Override
    public void onBind(Object object) {
        if(object == null)
            return;
        // A bound object that is not a goods bean throws ClassCastException. The bean is kept so
        // that onClick can read goodsUrl.
        bean = (drawer_wish_goods_list_bean) object;

        // The sold-out icon and the dim layer always change together. They are shown only for
        // exactly "Y"; null, empty or any other value hides both.
        if(!TextUtils.isEmpty(bean.isSoldout)&&bean.isSoldout.equals("Y"))
        {
            iv_soldout.setVisibility(View.VISIBLE);
            soldOutDim.setVisibility(View.VISIBLE);
        }
        else
        {
            iv_soldout.setVisibility(View.GONE);
            soldOutDim.setVisibility(View.GONE);
        }
        // With no listener attached, the login check is skipped and only the bean flag can show
        // the badge.
        if(mDrawerListener!=null)
        {
            if(!mDrawerListener.getLogin())
            {
                recommYn.setVisibility(View.VISIBLE);
            }
        }
        // The match is case-sensitive, so a lowercase "y" does not show the badge.
        if(!TextUtils.isEmpty(bean.recommYn) && bean.recommYn.equals("Y"))
        {
            recommYn.setVisibility(View.VISIBLE);
        }

        // With an empty URL no load is started.
        if(!TextUtils.isEmpty(bean.goodsImgUrl))
            ImageLoader2.LoadRound(getContext(), bean.goodsImgUrl, goodsImgUrl,0);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == AppResources.ViewIds.goods_click)
        {
            // bean is null until the first non-null onBind, so earlier taps are ignored.
            if(bean!=null)
            {
                // A null or empty goodsUrl makes the tap do nothing.
                if(TextUtils.isEmpty(bean.goodsUrl))
                {
                    return;
                }
                DrawerUtil.openUrl(getContext(), bean.goodsUrl);
            }
        }
    }
}
