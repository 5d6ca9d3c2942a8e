/*
 * Draws one ranked keyword row and handles taps on it. onBind shows either the highlighted or the
 * plain layout according to isSelect, filling the rank and keyword text of the visible one, and
 * hides placeholder rows marked isEmpty while keeping their space. A tap first tells the refresh
 * listener which row was chosen, then logs the row's gaStr and opens its kwdLinkUrl.
 */
package com.fenretec.common.unit_new.view.rnk;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_age_kwd_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_rnk_age_kwd_2_item extends ItemBaseView implements
        View.OnClickListener {
    private LinearLayout wrapper_keyword_off, wrapper_keyword_on;
    private MyTextView rnk_off, rnk_on, keyword_off, keyword_on;
    private f_n_rnk_age_kwd_2_bean.dataList bean;

    public f_n_rnk_age_kwd_2_item(Context context) {
        super(context);
    }

    public f_n_rnk_age_kwd_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        //링크이동
        try {
            if (refreshListener != null) {
                // The row's position within its section is sent as a string; in f_n_rnk_age_kwd_2,
                // refresh parses it and adds the page offset.
                refreshListener.refresh(String.valueOf(mIndexPath.item));
            }
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // All three steps share one try, so a failure in the listener call or the logging
            // skips opening the link.
            EventUtil.openUrl(getContext(), bean.kwdLinkUrl);
        } catch (Exception e) {

        }
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_age_kwd_2_item, this);

        wrapper_keyword_off = findViewById(AppResources.ViewIds.wrapper_keyword_off);
        wrapper_keyword_on = findViewById(AppResources.ViewIds.wrapper_keyword_on);
        rnk_off = findViewById(AppResources.ViewIds.rnk_off);
        rnk_on = findViewById(AppResources.ViewIds.rnk_on);
        keyword_off = findViewById(AppResources.ViewIds.keyword_off);
        keyword_on = findViewById(AppResources.ViewIds.keyword_on);
    }

    @Override
    protected void onBind(Object object) {
        try {
            bean = (f_n_rnk_age_kwd_2_bean.dataList) object;

            // Only the visible wrapper gets this view as its click listener, and both states
            // handle the tap the same way.
            if (bean.isSelect) {
                wrapper_keyword_on.setVisibility(VISIBLE);
                wrapper_keyword_on.setOnClickListener(this);
                wrapper_keyword_off.setVisibility(GONE);
                rnk_on.setText(bean.kwdRnk);
                keyword_on.setText(bean.kwdNm);
            } else {
                wrapper_keyword_on.setVisibility(GONE);
                wrapper_keyword_off.setVisibility(VISIBLE);
                wrapper_keyword_off.setOnClickListener(this);
                rnk_off.setText(bean.kwdRnk);
                keyword_off.setText(bean.kwdNm);
            }

            // INVISIBLE rather than GONE keeps a placeholder row's height, so a short last page
            // stays the same size as a full one.
            if (bean.isEmpty) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
