/*
 * Shows a text block of up to two lines with a tappable link. Each bind first hides the container
 * and shows it again only if txt1 or txt2 is non-null. txt1 is drawn as emphasisTxt followed by
 * txt1, with the emphasisTxt part set bold in the given color through ViewUtil. Tapping linkUrl
 * opens bean.linkUrl through EventUtil.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_3_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_rec_recom_3 extends ItemBaseView implements View.OnClickListener {
    f_rec_recom_3_bean bean;
    ViewGroup itemContainer;
    MyTextView txt1, txt2, linkUrl;

    public f_rec_recom_3(Context context) {
        super(context);
    }

    public f_rec_recom_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_recom_3, this);
        itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
        txt1 = (MyTextView) findViewById(AppResources.ViewIds.txt1);
        txt2 = (MyTextView) findViewById(AppResources.ViewIds.txt2);
        linkUrl = (MyTextView) findViewById(AppResources.ViewIds.linkUrl);
        linkUrl.setOnClickListener(this);
    }

    /**
     * Both a null obj and a thrown exception leave the container hidden. The checks test for null,
     * not emptiness, so an empty txt1 or txt2 still makes the container visible.
     */
    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            itemContainer.setVisibility(View.GONE);
            return;
        }
        itemContainer.setVisibility(View.GONE);
        try {
            bean = (f_rec_recom_3_bean) obj;
            Logger.d(TAG, obj.toString() + ", " + bean.toString());
            if(bean.txt1!=null){
                itemContainer.setVisibility(View.VISIBLE);
                // For example, emphasisTxt "Hot " and txt1 "deals" give "Hot deals", and the span
                // covers the "Hot " prefix.
                String txt = bean.emphasisTxt + bean.txt1;
                ViewUtil.setSpanTextBold(txt1, txt, bean.emphasisTxt, "#ea493e", 1);
            }

            if(bean.txt2!=null){
                itemContainer.setVisibility(View.VISIBLE);
                txt2.setText(TextUtils.isEmpty(bean.txt2) ? "" : bean.txt2);
            }
        } catch (Exception e) {
            itemContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the link of the bean from the last bind; linkUrl is the only view wired to this
     * listener.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==AppResources.ViewIds.linkUrl)
            EventUtil.openUrl(getContext(), bean.linkUrl);
    }
}
