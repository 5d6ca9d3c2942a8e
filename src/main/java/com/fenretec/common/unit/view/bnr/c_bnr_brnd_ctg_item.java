/*
 * Shows one brand entry as a circular image with a caption from a common_banner_bean. A tap on its
 * container tracks gaStr and opens linkUrl as a tab move, through mFragmentListener when present
 * and as a TYPE_MOVE_TAB EventBus event otherwise.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class c_bnr_brnd_ctg_item extends ItemBaseView implements View.OnClickListener {

    /**
     * itemContainer is the only view given a click listener.
     */
    ViewGroup itemContainer;
    ImageView bannerImgUrl;
    MyTextView bannerTxt;

    common_banner_bean bean;

    public c_bnr_brnd_ctg_item(Context context) {
        super(context);
    }

    public c_bnr_brnd_ctg_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_brnd_ctg_item, this);

        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        bannerImgUrl = findViewById(AppResources.ViewIds.bannerImgUrl);
        bannerTxt = findViewById(AppResources.ViewIds.bannerTxt);

        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        // Null data keeps the previous bean, and a cast failure is swallowed by the empty catch,
        // leaving the view unchanged.
        if(data == null) return;
        try {
            bean  = (common_banner_bean) data;

            // LoadCircle draws bannerImgUrl into the image view, with img_no_ro_s passed as the
            // drawable argument.
            ImageLoader2.LoadCircle(getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_ro_s);

            // A null or empty caption becomes an empty string for both the content description and
            // the text.
            bannerImgUrl.setContentDescription(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);

            bannerTxt.setText(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Taps act only when a bean is bound and has a non-empty linkUrl; otherwise nothing
        // happens, not even tracking.
        if(v.getId() == AppResources.ViewIds.itemContainer && bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            if(mFragmentListener != null) {
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
            } else {
                // Unlike the four-slot banner, this fallback posts only TYPE_MOVE_TAB, with no
                // TYPE_BANNER_LIST_FINISH event after it.
                DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                dataEvent.moveTabMenuId = "";
                dataEvent.moveTabLinkUrl = bean.linkUrl;
                dataEvent.moveTabIsHome = false;
                EventBus.getDefault().post(dataEvent);
            }
        }
    }
}
