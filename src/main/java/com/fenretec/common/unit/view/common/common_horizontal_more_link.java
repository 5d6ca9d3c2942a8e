/*
 * Shows a tappable "more" row with a label and an optional icon, and turns a tap into navigation.
 * init inflates the layout and wires the click listener on itemContainer, so it must run before
 * onBind or onClick touch those views. onBind keeps the bean in a field. onClick later reads the
 * bean's gaStr and moreLinkUrl, logs the tap, then moves via mFragmentListener when present or
 * posts an EventBus TYPE_MOVE_TAB event otherwise.
 */
package com.fenretec.common.unit.view.common;

import resources.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class common_horizontal_more_link extends ItemBaseView implements View.OnClickListener {
    common_horizontal_more_link_bean bean;
    MyTextView moreLinkTxt;
    ImageView moreImg;
    ViewGroup itemContainer;

    public common_horizontal_more_link(Context context) {
        super(context);
    }

    public common_horizontal_more_link(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.common_horizontal_more_link, this);
        itemContainer = (ViewGroup) findViewById(R.id.itemContainer);
        moreLinkTxt = (MyTextView) findViewById(R.id.moreLinkTxt);
        moreImg = (ImageView) findViewById(R.id.moreImg);
        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object object) {
        // A null bean returns early and leaves the previously bound bean in place, so a later tap
        // still uses it.
        if (object == null) {
            return;
        }

        try {
            bean = (common_horizontal_more_link_bean) object;

            // A minHeight of 0 keeps the layout's own minimum height.
            if (bean.minHeight != 0) {
                itemContainer.setMinimumHeight(bean.minHeight);
            }

            // A moreImg of -1 means no icon; the image the layout already shows is kept.
            if (bean.moreImg != -1) {
                moreImg.setImageResource(bean.moreImg);
                // The icon's accessibility description mirrors the label, or is empty when there
                // is no label.
                moreImg.setContentDescription(!TextUtils.isEmpty(bean.moreTxt) ? bean.moreTxt : "");
            }

            moreLinkTxt.setText(!TextUtils.isEmpty(bean.moreTxt) ? bean.moreTxt : "");

        } catch (Exception e) {
            // binding errors are ignored
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.itemContainer) {
            // The tap is logged whenever a bean is bound, even when its URL is empty and no
            // navigation follows.
            if (bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            }
            if (bean != null && !TextUtils.isEmpty(bean.moreLinkUrl)) {
                // links to the TV schedule move to the home tab
                boolean isMoveTab = bean.moreLinkUrl.contains("tvguide.example");

                if (mFragmentListener != null) {
                    mFragmentListener.moveTabPositionFrom("", bean.moreLinkUrl, isMoveTab);
                } else {
                    DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    event.moveTabMenuId = "";
                    event.moveTabLinkUrl = bean.moreLinkUrl;
                    event.moveTabIsHome = isMoveTab;
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

}
