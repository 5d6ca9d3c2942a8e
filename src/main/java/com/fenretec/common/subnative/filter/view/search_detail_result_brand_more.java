/*
 * Renders the "more" button at the end of the brand list. Binding sets its label and stores the
 * log codes. A click writes the bean's brand_page into the filter map, reloads only the filter,
 * then sends a log entry and a tracking string.
 */
package com.fenretec.common.subnative.filter.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_brand_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_brand_more extends ItemBaseView implements View.OnClickListener{

    private LinearLayout mContainer;
    private TextView mMoreText;
    /**
     * Kept from the last bind; onClick reads brand_page and gaStr from it.
     */
    private search_detail_result_brand_info_bean.search_detail_result_brand_more_inner bean;

    private String mWebLogType ="";
    private String mWebLogCode ="";

    search_detail_result_brand_more(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    search_detail_result_brand_more(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_brand_more, this);
        mContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
        mMoreText = (TextView) findViewById(AppResources.ViewIds.more_text);
        mContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object item) {

        if(item == null) {
            return;
        }else{
            bean = (search_detail_result_brand_info_bean.search_detail_result_brand_more_inner) item;
            mWebLogType = bean.webLogType;
            mWebLogCode = bean.webLogCode;
            mMoreText.setText(bean.btn_txt);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.container) {
            // An empty brand_page skips both the map write and the reload, so the click then only
            // logs and tracks.
            if (!TextUtils.isEmpty(bean.brand_page)) {
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("brand_page"
                        ,bean.brand_page);
                // Unlike the brand toggles, the tab and goods list are not reloaded here.
                mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            }
            // The log entry needs both codes copied in onBind to be non-empty.
            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));
            }
            // Tracking is attempted on every click, and any exception from it is swallowed so it
            // cannot break the handler.
            try{
                sendGaString(bean.gaStr);
            } catch (Exception e) {
            }

        }
    }

}
