/*
 * A "more" link row that shows a label and, on tap, requests a tab move to the bean's link URL.
 * onBind keeps the bean. onClick first logs the bean's gaStr through WebManager. It then hands the
 * move to the attached fragment listener, or, when no listener is set, posts a TYPE_MOVE_TAB
 * DataEvent on the default EventBus with the same values.
 */
package com.fenretec.common.unit.view.common;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_more_link_bean;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class common_more_link extends ItemBaseView implements View.OnClickListener {

    MyTextView txt;
    ViewGroup itemContainer;
    common_more_link_bean bean;
    public common_more_link(Context context) {
        super(context);
    }

    public common_more_link(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.common_more_link, this);
        itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
        txt = (MyTextView) findViewById(AppResources.ViewIds.txt);
        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if (null == data) {
            return;
        }
        try {
            // If the data is the wrong type, the empty catch swallows the error, and both the
            // label and the bean field stay as they were.
            bean = (common_more_link_bean) data;
            txt.setText(TextUtils.isEmpty(bean.txt) ? "" : bean.txt);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.itemContainer) {
            // A click before any bind, or with an empty linkUrl, does nothing at all, not even the
            // tracking call.
            if(this.bean != null && !TextUtils.isEmpty(this.bean.linkUrl)) {


                WebManager.sharedManager().addUnitGaWebLogTracking(this.bean.gaStr);

                // Both branches send the same three values: an empty menu id, the link URL, and
                // false for the home flag.
                if (mFragmentListener != null) {
                    mFragmentListener.moveTabPositionFrom("", this.bean.linkUrl, false);
                } else {
                    // With no fragment listener, the request travels as an event to any subscriber
                    // of the default EventBus.
                    DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    dataEvent.moveTabMenuId = "";
                    dataEvent.moveTabLinkUrl = this.bean.linkUrl;
                    dataEvent.moveTabIsHome = false;
                    EventBus.getDefault().post(dataEvent);
                }
            }

        }

    }
}
