/*
 * Shows a reserve or discount banner variant whose title and text come from a
 * p_c_bnr_common_rsrv_bean. bannerAplyTp chooses the image: a bundled drawable for "RESERVING" or
 * "DISCOUNT", and otherwise the bean's image URL loaded with rounded corners. Tapping the
 * container logs the tracking string and opens linkUrl when it is not empty. onBind must have run
 * with data before a tap, since onClick reads the stored bean.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_common_rsrv_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_common_rsrv extends ItemBaseView implements View.OnClickListener {
    private p_c_bnr_common_rsrv_bean bean;

    private ConstraintLayout container;
    private ImageView bannerImgUrl;
    private MyTextView bannerTit;
    private MyTextView bannerTxt;

    public p_c_bnr_common_rsrv(Context context) {
        super(context);
    }

    public p_c_bnr_common_rsrv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_bnr_common_rsrv, this);

        container = findViewById(AppResources.ViewIds.container);
        // The container is dereferenced directly, so init throws if the layout lacks it.
        container.setOnClickListener(this);
        bannerImgUrl = findViewById(AppResources.ViewIds.bannerImgUrl);
        bannerTit = findViewById(AppResources.ViewIds.bannerTit);
        bannerTxt = findViewById(AppResources.ViewIds.bannerTxt);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        // Exceptions are swallowed without logging; a cast failure or a missing view leaves the
        // later fields unset.
        try {
            bean = (p_c_bnr_common_rsrv_bean) data;

            bannerTit.setText(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
            bannerTxt.setText(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");

            // The constant is the receiver of equals, so a null or unknown type goes to the URL
            // branch instead of throwing.
            if ("RESERVING".equals(bean.bannerAplyTp)) {
                bannerImgUrl.setImageResource(AppResources.DrawableIds.p_c_bnr_rsrv_img);
            } else if ("DISCOUNT".equals(bean.bannerAplyTp)) {
                bannerImgUrl.setImageResource(AppResources.DrawableIds.p_c_bnr_sale_img);
            } else {
                // Casting null to ImageLoadListener selects the overload that takes a listener,
                // with no callback attached.
                ImageLoader2.LoadRound(getContext(), bean.bannerImgUrl, bannerImgUrl, (ImageLoader2.ImageLoadListener) null, 0, 4);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.container) {
            // Tracking is logged before the link check, so it is recorded even when there is no
            // link to open.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
