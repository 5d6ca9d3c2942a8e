/*
 * Renders one specialty store card, made of a rounded banner image and the store name, inside its
 * section. A bottom spacer appears only on the section's last item. Tapping the card logs the GA
 * string when there is one and opens linkUrl.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.drawer.bean.drawer_spc_store_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;

public class drawer_spc_store extends ItemBaseView implements View.OnClickListener {

    private View spc_click;
    private ImageView bannerImgUrl;
    private TextView bannerTxt;
    private View spc_bottom_margin;
    private drawer_spc_store_bean bean;

    public drawer_spc_store(Context context) {
        super(context);
    }

    public drawer_spc_store(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_spc_store_child, this);

        // Sets the inherited mRect to 16dp on the left and right with zero top and bottom, and
        // mInterMargin to 8dp, both converted to pixels.
        mRect.set(ScreenUtil.getDipToPixel(16.0F), 0, ScreenUtil.getDipToPixel(16.0F), 0);
        mInterMargin = ScreenUtil.getDipToPixel(8.0F);

        bannerImgUrl = (ImageView) findViewById(AppResources.ViewIds.bannerImgUrl);
        bannerTxt = (TextView) findViewById(AppResources.ViewIds.bannerTxt);

        spc_click = findViewById(AppResources.ViewIds.spc_click);
        spc_click.setOnClickListener(this);

        spc_bottom_margin = findViewById(AppResources.ViewIds.spc_bottom_margin);

    }

    @Override
    public void onBind(Object data) {
        // Unlike the other binders here, null data also hides the clickable card rather than
        // leaving it as it was.
        if (data == null) {
            setViewVisibility(spc_click, View.GONE);
            return;
        }

        bean = (drawer_spc_store_bean) data;

        // The image URL decides visibility. With no image the card is hidden, but the bottom
        // spacer below is still updated.
        if (TextUtils.isEmpty(bean.bannerImgUrl)) {
            setViewVisibility(spc_click, View.GONE);

        } else {
            setViewVisibility(spc_click, View.VISIBLE);

            setTextValue(bannerTxt, bean.storeNm);
            bannerImgUrl.setContentDescription(bean.bannerTxt);
            // The rounding arguments are 4.0F, 4.0F, 0.0F, 0.0F, with img_no_ro_sp as the
            // drawable.
            ImageLoader2.LoadRound(getContext(), bean.bannerImgUrl, bannerImgUrl, 4.0F, 4.0F, 0.0F, 0.0F, null, AppResources.DrawableIds.img_no_ro_sp);

        }

        // mIsLastSectionItem is inherited; it adds the spacer only under the final card of its
        // section.
        setViewVisibility(spc_bottom_margin, mIsLastSectionItem ? VISIBLE : GONE);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == AppResources.ViewIds.spc_click) {
            // The card needs a non-empty linkUrl to react, and the GA string is sent before the
            // URL opens.
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {

                if (!TextUtils.isEmpty(bean.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }
                DrawerUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
