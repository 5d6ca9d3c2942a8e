/*
 * Shows one recently viewed product tile with sold-out and recommended badges, but only to a
 * logged-in user. Login state is read from mDrawerListener at bind time. Tapping the tile opens
 * the product's goodsUrl.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenretec.common.drawer.bean.drawer_recent_goods_list_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;

public class drawer_recent_goods_list extends ItemBaseView implements View.OnClickListener {

    private drawer_recent_goods_list_bean bean;
    private RelativeLayout recent_click;
    private ImageView iv_soldout;
    private View soldOutDim;
    private ImageView recommYn;
    private ImageView goodsImgUrl;

    drawer_recent_goods_list(Context context) {
        super(context);
    }

    drawer_recent_goods_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_recent_goods_list_child, this);

        // Sets the inherited mRect to 12dp on the left and right with zero top and bottom, and
        // mInterMargin to 4dp, both converted to pixels.
        mRect.set(ScreenUtil.getDipToPixel(12.0F), 0, ScreenUtil.getDipToPixel(12.0F), 0);
        mInterMargin = ScreenUtil.getDipToPixel(4.0F);

        iv_soldout = (ImageView) findViewById(AppResources.ViewIds.iv_soldout);
        soldOutDim = findViewById(AppResources.ViewIds.soldOutDim);
        recommYn = (ImageView) findViewById(AppResources.ViewIds.recommYn);
        goodsImgUrl = (ImageView) findViewById(AppResources.ViewIds.goodsImgUrl);

        recent_click = (RelativeLayout) findViewById(AppResources.ViewIds.recent_click);
        recent_click.setOnClickListener(this);
    }

    @Override
    public void onBind(Object data) {
        if (data == null) {
            return;
        }

        bean = (drawer_recent_goods_list_bean) data;

        // Without a drawer listener, nothing in the tile is changed and it keeps whatever state it
        // had.
        if (mDrawerListener != null) {
            if (mDrawerListener.getLogin()) {
                recent_click.setVisibility(View.VISIBLE);

                // The sold-out icon and its dim overlay are shown or hidden together. The match is
                // exact, so "y" does not count as sold out.
                if (!TextUtils.isEmpty(bean.isSoldout) && bean.isSoldout.equals("Y")) {
                    iv_soldout.setVisibility(View.VISIBLE);
                    soldOutDim.setVisibility(View.VISIBLE);
                } else {
                    iv_soldout.setVisibility(View.GONE);
                    soldOutDim.setVisibility(View.GONE);
                }

                // The recommendation badge is turned on only when recommYn is exactly "Y".
                if (!TextUtils.isEmpty(bean.recommYn) && bean.recommYn.equals("Y")) {
                    recommYn.setVisibility(View.VISIBLE);
                }

                // With an empty image URL, no load happens and the ImageView keeps its current
                // image.
                if (!TextUtils.isEmpty(bean.goodsImgUrl)) {
                    ImageLoader2.LoadRound(getContext(), bean.goodsImgUrl, goodsImgUrl, 0);
                }
            } else {
                // A logged-out user sees no tile, since the whole clickable container is hidden.
                recent_click.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == AppResources.ViewIds.recent_click) {
            // A tap does nothing until a bean with a non-empty goodsUrl has been bound.
            if (bean != null && !TextUtils.isEmpty(bean.goodsUrl)) {
                DrawerUtil.openUrl(getContext(), bean.goodsUrl);
            }
        }
    }


}
