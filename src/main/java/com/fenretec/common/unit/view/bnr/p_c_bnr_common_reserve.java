/*
 * Shows a reserve or discount banner. init makes the container the click target and finds the
 * title, text, type label and image views. onBind fills the title and text, then bannerAplyTp
 * picks the layout. "RESERVING" and "DISCOUNT" show a coloured text badge and hide the image; any
 * other value hides the badge and loads the image URL. A tap on the container logs gaStr and opens
 * linkUrl when it is present. p_c_bnr_card_prom extends this class and sets the type before
 * calling onBind.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_common_reserve_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_common_reserve extends ItemBaseView implements View.OnClickListener {

    /**
     * Bean from the last non-null bind; onClick reads gaStr and linkUrl from it.
     */
    private p_c_bnr_common_reserve_bean bean;

    private MyTextView bannerTit;
    private MyTextView bannerTxt;
    private MyTextView bannerType;
    private ImageView bannerImgUrl;

    public p_c_bnr_common_reserve(Context context) {
        super(context);
    }

    public p_c_bnr_common_reserve(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_bnr_common_reserve, this);

        // The container is used without a null check, so the layout must contain it or init
        // throws.
        findViewById(AppResources.ViewIds.container).setOnClickListener(this);
        bannerTit = findViewById(AppResources.ViewIds.bannerTit);
        bannerTxt = findViewById(AppResources.ViewIds.bannerTxt);
        bannerType = findViewById(AppResources.ViewIds.bannerType);
        bannerImgUrl = findViewById(AppResources.ViewIds.bannerImgUrl);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        // A cast failure or any other exception is logged, and the steps after it are skipped.
        try {
            bean = (p_c_bnr_common_reserve_bean) data;

            setTextValue(bannerTit, bean.bannerTit);
            setTextValue(bannerTxt, bean.bannerTxt);

            // Stays null in the image branch, so the background below is only set for the two
            // badge types.
            String color = null;
            // Calling equals on the constant makes a null bannerAplyTp fall through to the image
            // branch instead of throwing.
            if ("RESERVING".equals(bean.bannerAplyTp)) {
                setViewVisibility(bannerImgUrl, GONE);
                setViewVisibility(bannerType, VISIBLE);
                setTextValue(bannerType, "적립");
                color = "#6EB7EE";
            } else if ("DISCOUNT".equals(bean.bannerAplyTp)) {
                setViewVisibility(bannerImgUrl, GONE);
                setViewVisibility(bannerType, VISIBLE);
                setTextValue(bannerType, "카드\n할인");
                color = "#EEAB6E";
            } else {
                setViewVisibility(bannerType, GONE);
                setViewVisibility(bannerImgUrl, VISIBLE);
                ImageLoader2.Load(getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no);
            }

            if (!TextUtils.isEmpty(color) && bannerType != null) {
                // Color.parseColor turns a six-digit value such as "#6EB7EE" into an opaque
                // colour, 0xFF6EB7EE, because that form carries no alpha.
                bannerType.setBackgroundColor(Color.parseColor(color));
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.container) {
            // Tracking is logged on every tap, even when linkUrl is empty and nothing opens.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
