/*
 * A clickable row that shows a text label and, optionally, an icon, and opens the bean's link when
 * the row container is tapped. init inflates the layout and makes this view the container's click
 * listener. onBind keeps the bound bean in a field, and onClick later reads that field for the URL
 * and the parent bean that it hands to EventUtil.openUrl.
 */
package com.fenretec.common.unit.view.common;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_small_more_link_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

/**
 * 더보기 링크 컴포넌트
 */
public class common_horizontal_small_more_link extends ItemBaseView implements View.OnClickListener {

    ImageView moreImg;
    MyTextView moreLinkTxt;
    ViewGroup itemContainer;
    common_horizontal_small_more_link_bean bean;

    public common_horizontal_small_more_link(Context context) {
        super(context);
    }

    public common_horizontal_small_more_link(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.common_horizontal_small_more_link, this);
        itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
        moreLinkTxt = (MyTextView) findViewById(AppResources.ViewIds.moreLinkTxt);
        moreImg = (ImageView) findViewById(AppResources.ViewIds.moreImg);

        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if (null == data) {
            return;
        }
        // A bean of another type throws ClassCastException on the cast. The empty catch swallows
        // it, so the views and the bean field keep their previous contents.
        try {
            bean = (common_horizontal_small_more_link_bean) data;
            // The value -1 means there is no icon. In that case the image view keeps its current
            // image and content description.
            if (bean.moreImg != -1) {
                moreImg.setImageResource(bean.moreImg);
                // The icon's description mirrors the label text, so a null or empty moreTxt gives
                // an empty description rather than null.
                moreImg.setContentDescription(TextUtils.isEmpty(bean.moreTxt) ? "" : bean.moreTxt);
            }
            moreLinkTxt.setText(TextUtils.isEmpty(bean.moreTxt) ? "" : bean.moreTxt);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // init registers only the container as a listener on this view, so this check matches the
        // clicks that init wires here.
        if (v.getId() == AppResources.ViewIds.itemContainer) {
            EventUtil.openUrl(getContext(), bean.moreLinkUrl, bean.parentBean);
        }
    }
}
