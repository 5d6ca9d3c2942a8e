/*
 * Banner item that shows a common_banner_bean's image and text and, when tapped, logs its gaStr
 * and moves to its linkUrl. Navigation goes through the fragment listener when one is set;
 * otherwise it is posted on EventBus as a TYPE_MOVE_TAB DataEvent.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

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

public class f_gift_brnd_item extends ItemBaseView implements View.OnClickListener {

    ViewGroup itemContainer;
    common_banner_bean bean;
    ImageView bannerImgUrl;
    MyTextView bannerTxt;


    public f_gift_brnd_item(Context context) {
        super(context);
    }

    public f_gift_brnd_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.f_gift_brnd_item, this);
        itemContainer = findViewById(ViewIds.itemContainer);
        bannerImgUrl = findViewById(ViewIds.bannerImgUrl);
        bannerTxt = findViewById(ViewIds.bannerTxt);
        itemContainer.setOnClickListener(this);
    }


    @Override
    protected void onBind(Object data) {
        // Null data returns before anything changes. A failed cast or any other exception during
        // binding is swallowed, and the earlier content stays.
        if (null == data) return;
        try {
            bean = (common_banner_bean) data;
            // The image goes to ImageLoader2 even when bannerImgUrl is empty. The content
            // description and the label both fall back to an empty string when bannerTxt is empty,
            // so a rebind clears old text.
            ImageLoader2.Load(getContext(), bean.bannerImgUrl, bannerImgUrl, DrawableIds.img_no_ro_s);
            bannerImgUrl.setContentDescription(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
            bannerTxt.setText(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.itemContainer) {
            // A tap before any bind, or on a bean without a linkUrl, does nothing, and nothing is
            // logged.
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                if (mFragmentListener != null) {
                    mFragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
                } else {
                    // The event fields match the listener call: an empty menu id, the linkUrl, and
                    // false for home.
                    DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    dataEvent.moveTabMenuId = "";
                    dataEvent.moveTabLinkUrl = bean.linkUrl;
                    dataEvent.moveTabIsHome = false;
                    EventBus.getDefault().post(dataEvent);
                }
            }
        }
    }

}
