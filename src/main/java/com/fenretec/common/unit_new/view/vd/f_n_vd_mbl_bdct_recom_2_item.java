/*
 * A product cell that shows a video thumbnail with a play count and, when the bound bean has goods
 * info, a goods panel with a dimming layer. init inflates the layout, finds the views and wires
 * their clicks before calling the parent's init. onBind sets the text and visibility, then hands
 * the goods, broadcast and player info to the parent's onBind. Tapping the thumbnail opens the
 * player URL, and tapping the goods panel opens the goods URL; each tap also logs a tracking
 * string through WebManager.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_2_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_vd_mbl_bdct_recom_2_item extends common_new_prd_view implements View.OnClickListener {
    private f_n_vd_mbl_bdct_recom_2_item_bean bean;

    private ViewGroup goods_container;
    private ImageView vodThumbImgUrl;
    private View goodsDimming;
    private MyTextView vodPlayCnt;

    public f_n_vd_mbl_bdct_recom_2_item(Context context) {
        super(context);
    }

    public f_n_vd_mbl_bdct_recom_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_mbl_bdct_recom_2_item, this);
        // The inherited mRect (16dp left and right, 0 top and bottom) and mInterMargin (6dp) are
        // set before super.init() is called at the end of this method.
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);

        goods_container = findViewById(AppResources.ViewIds.goods_container);
        vodThumbImgUrl = findViewById(AppResources.ViewIds.vodThumbImgUrl);
        goodsDimming = findViewById(AppResources.ViewIds.goodsDimming);
        vodPlayCnt = findViewById(AppResources.ViewIds.vodPlayCnt);

        // Only these two views get clicks, and onClick tells them apart by view id.
        goods_container.setOnClickListener(this);
        vodThumbImgUrl.setOnClickListener(this);

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        // Null data leaves whatever the previous bind displayed.
        if (data == null) return;

        try {
            bean = (f_n_vd_mbl_bdct_recom_2_item_bean)data;
            // INVISIBLE keeps the cell's layout space, so an empty slot still holds its place in
            // the row; the return also skips the parent's onBind.
            if(bean.isEmpty) {
                setVisibility(View.INVISIBLE);
                return;
            }else{
                setVisibility(View.VISIBLE);
            }

            if(bean.playerInfo != null && bean.bdctInfo != null) {
                // Example: count "1.2K" with suffix "views" gives "1.2K views", and an empty
                // suffix gives "1.2K " with a trailing space; an empty count gives "". When
                // playerInfo or bdctInfo is null, the text is left from the earlier bind.
                vodPlayCnt.setText(TextUtils.isEmpty(bean.playerInfo.vodPlayCnt) ? "" : bean.playerInfo.vodPlayCnt + " " + (TextUtils.isEmpty(bean.playerInfo.cntAdditionalText) ? "" : bean.playerInfo.cntAdditionalText));
            }

            if(bean.goodsInfo != null) {
                goods_container.setVisibility(View.VISIBLE);
                goodsDimming.setVisibility(View.VISIBLE);
            } else {
                goods_container.setVisibility(View.GONE);
                goodsDimming.setVisibility(View.GONE);
            }

            // goodsInfo may be null here, because the panel was only hidden above.
            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.vodThumbImgUrl) {
            // The thumbnail branch opens the URL and then logs, while the goods branch logs first
            // and then opens the URL.
            EventUtil.openUrl(getContext(), bean.playerInfo.mtvChtUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.playerInfo.gaStrMtvCht);

        } else if (v.getId() == AppResources.ViewIds.goods_container) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsInfo.gaStr);
            EventUtil.openUrl(getContext(), bean.goodsInfo.goodsUrl, bean.goodsInfo);
        }
    }
}
