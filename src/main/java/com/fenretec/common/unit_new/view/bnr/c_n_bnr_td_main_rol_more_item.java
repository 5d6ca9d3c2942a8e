/*
 * Renders a rolling banner item whose bind and click send the user to another tab. onBind splits
 * the title on "<br>" into one or two lines and adjusts the title container's top padding to
 * match. It colours both lines from contsTitNmRvsTp. A click on itemContainer logs a GA event and
 * then moves to bean.linkUrl. It calls the fragment listener directly when one is set, and
 * otherwise posts events on the default EventBus.
 */
package com.fenretec.common.unit_new.view.bnr;

import app.AppResources.DrawableIds;
import app.AppResources.LayoutIds;
import app.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class c_n_bnr_td_main_rol_more_item extends common_new_banner_view {
    private MyTextView bannerTit2;
    private ConstraintLayout bannerTitContainer;
    private common_new_banner_bean bean;

    public c_n_bnr_td_main_rol_more_item(Context context) {
        super(context);
    }

    public c_n_bnr_td_main_rol_more_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated before super.init(), so the views the base class and this method
        // look up already exist.
        inflate(getContext(), LayoutIds.c_n_bnr_td_main_rol_more_item, this);

        super.init();

        bannerTitContainer = findViewById(ViewIds.bannerTitContainer);
        bannerTit2 = findViewById(ViewIds.bannerTit2);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null)
            return;
        super.onBind(data, DrawableIds.img_no_sq_l);
        try {
            // The bean is kept in a field because onClick reads its linkUrl and gaStr1 later.
            bean = (common_new_banner_bean) data;

            if (!TextUtils.isEmpty(bean.bannerTit)) {
                bannerTit.setVisibility(View.VISIBLE);
                String[] splitedText = bean.bannerTit.split("<br>");
                bannerTit.setText(splitedText[0].trim());
                if (splitedText.length > 1) {
                    bannerTit2.setVisibility(View.VISIBLE);
                    bannerTit2.setText(splitedText[1].trim());
                    // Two lines get a one-dip top padding. One line sets the padding back to zero,
                    // so a rebound view does not keep padding from an earlier two-line title.
                    bannerTitContainer.setPadding(0, ScreenUtil.getDipToPixel(1.0F), 0, 0);
                } else {
                    bannerTit2.setVisibility(View.GONE);
                    bannerTitContainer.setPadding(0, 0, 0, 0);
                }
                // Only "10" selects white text on #111111, and anything else selects #111111 on
                // white.
                if ("10".equals(bean.contsTitNmRvsTp)) {
                    bannerTit.setTextColor(Color.parseColor("#ffffff"));
                    bannerTit2.setTextColor(Color.parseColor("#ffffff"));
                    bannerTit.setBackgroundColor(Color.parseColor("#111111"));
                    bannerTit2.setBackgroundColor(Color.parseColor("#111111"));
                } else {
                    bannerTit.setTextColor(Color.parseColor("#111111"));
                    bannerTit2.setTextColor(Color.parseColor("#111111"));
                    bannerTit.setBackgroundColor(Color.parseColor("#ffffff"));
                    bannerTit2.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                // An empty title hides both lines but leaves the container padding unchanged.
                bannerTit.setVisibility(View.GONE);
                bannerTit2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    //region @@ Event
    @Override
    public void onClick(View v) {
        // Only clicks whose view id is itemContainer are handled. Nothing happens before onBind
        // has stored a bean, or when linkUrl is null or empty.
        int id = v.getId();
        if (id == ViewIds.itemContainer) {
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                // 클릭 시 GA 로깅 (단위 ga 변수)
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);

                // Both branches carry the same values: an empty menu id, the link URL and false
                // for the home flag.
                if (mFragmentListener != null) {
                    mFragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
                } else {
                    // ui 동작
                    DataEvent data = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    data.moveTabMenuId = "";
                    data.moveTabLinkUrl = bean.linkUrl;
                    data.moveTabIsHome = false;
                    // The move-tab event is posted before the banner-list-finish event.
                    EventBus.getDefault().post(data);
                    EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
                }
            }
        }
    }
    //endregion
}
