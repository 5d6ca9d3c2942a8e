/*
 * Shows one banner tile of a swipeable list. init inflates the layout and looks up the container,
 * the image and two text views. onBind fills them from a p_c_bnr_assoc_swp_bean.list entry, and a
 * tap on the container opens that entry's link and logs its tracking string. onBind must have run
 * with data before any tap, because onClick reads the bean that onBind stores.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_assoc_swp_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_assoc_swp_item extends ItemBaseView implements View.OnClickListener {
    private static final String TAG = "p_c_bnr_assoc_swp";

    MyTextView bannerTxt,bannerTxt1;
    ImageView bannerImg;
    /**
     * The entry from the last non-null bind; onClick reads its linkUrl and gaStr.
     */
    p_c_bnr_assoc_swp_bean.list bean;
    private ViewGroup itemContainer;



    public p_c_bnr_assoc_swp_item(Context context) {
        super(context);
    }

    public p_c_bnr_assoc_swp_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_bnr_assoc_swp_item, this);

        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        // The container is the only view given this click listener, and the null check lets a
        // layout without it skip click handling.
        if(itemContainer != null) itemContainer.setOnClickListener(this);

        bannerImg = findViewById(AppResources.ViewIds.bannerImgUrl);
        bannerTxt = findViewById(AppResources.ViewIds.bannerTxt);
        bannerTxt1 = findViewById(AppResources.ViewIds.bannerTxt1);
    }

    @Override
    protected void onBind(Object data) {
        // Any exception, such as a ClassCastException when data is not a list entry, is logged and
        // leaves the values from an earlier bind in place.
        try {
            if (data != null) {
                bean = (p_c_bnr_assoc_swp_bean.list) data;

                // Visibility is reset here because a null bind hides the container; without this,
                // a reused item would stay hidden after receiving real data.
                if(itemContainer!=null) itemContainer.setVisibility(VISIBLE);

                if(bannerImg != null){
                    Logger.debug(TAG, "onBind " + mIndexPath.item);
                    ImageLoader2.Load(getContext(), bean.bannerImgUrl, bannerImg, AppResources.DrawableIds.img_no_sq_l);
                    // A null or empty banner text becomes an empty description, the same fallback
                    // the first text view uses below.
                    bannerImg.setContentDescription(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");
                }

                if(bannerTxt != null){
                    bannerTxt.setText(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");
                }
                if(bannerTxt1 != null){
                    bannerTxt1.setText(!TextUtils.isEmpty(bean.bannerTxt1) ? bean.bannerTxt1 : "");
                }

            } else {
                if(itemContainer!=null) itemContainer.setVisibility(GONE);
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The link is opened before the tracking call, so an exception from openUrl skips the
            // tracking and is only logged.
            EventUtil.openUrl(getContext(), bean.linkUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
