/*
 * Builds the page-number bar below search results: a previous arrow, one label per page entry and
 * a next arrow, all sharing the row's width equally. The current page is read from the shared
 * filterMap under the "page" key and is set to "1" there if absent; the label that matches it is
 * drawn bold and dark. Each click writes the chosen page string back into filterMap and calls
 * reloadGoods, and the clicked view is identified by its tag.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.bean.search_result_page_anchor_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

public class search_result_page_anchor_info extends ItemBaseView implements View.OnClickListener {
    private LinearLayout mContainer;
    private ImageView leftImg;
    private ImageView rightImg;

    private search_result_page_anchor_info_bean bean;
    private search_result_page_anchor_info_bean beforeBean;
    /**
     * Set to "page" in onBind; onClick depends on that having happened.
     */
    private String paramKey;

    search_result_page_anchor_info(Context context) {
        super(context);
    }

    search_result_page_anchor_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_page_anchor_info, this);
        mContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
        // The arrows are created once and re-added on every bind; removeAllViews detaches them
        // first, so adding them again does not fail for having a parent.
        leftImg = new ImageView(getContext());
        rightImg = new ImageView(getContext());
        leftImg.setImageResource(AppResources.DrawableIds.arrow_left);
        rightImg.setImageResource(AppResources.DrawableIds.arrow_right);
        leftImg.setScaleType(ImageView.ScaleType.CENTER);
        rightImg.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) {
            return;
        }
        bean = (search_result_page_anchor_info_bean) data;
        // Requires a listener whose fragment and FilterManager are all non-null.
        FilterManager manager = mFragmentListener.getSearchResultFragment().mFilterManager;
        paramKey = "page";

        // Without this clear, each rebind would add another full set of children.
        mContainer.removeAllViews();

        // Width 0 with weight 1 gives each child an equal share, and one params instance is shared
        // by all children; with 5 pages the row has 7 slots, each one seventh wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // tag 100 marks the previous-page arrow, 200 the next-page arrow, others are page indexes
        leftImg.setLayoutParams(params);
        leftImg.setTag(100);
        leftImg.setOnClickListener(this);
        mContainer.addView(leftImg);
        // INVISIBLE rather than GONE, so a hidden arrow keeps its slot and the page labels do not
        // shift sideways.
        if(bean.prevPageList != null && bean.prevPageList.size() != 0) {
            leftImg.setVisibility(View.VISIBLE);
        }else{
            leftImg.setVisibility(View.INVISIBLE);
        }

        if(bean.nextPageList != null && bean.nextPageList.size() != 0){
            rightImg.setVisibility(View.VISIBLE);
        }else{
            rightImg.setVisibility(View.INVISIBLE);
        }
        if(mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get(paramKey) == null){
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put(paramKey, "1");
        }
        try {
            // Returning here also skips adding the right arrow at the end of onBind.
            if(bean.pageList == null)
                return;
            for (int i = 0; i < bean.pageList.size(); i++) {
                try {
                    TextView tv = new TextView(getContext());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    // Matching is an exact string comparison between the entry's page and the
                    // stored current page.
                    if(bean.pageList.get(i).page.equals(mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get(paramKey))){
                        tv.setTextColor(Color.parseColor("#111111"));
                        tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }else{
                        tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        tv.setTextColor(Color.parseColor("#666666"));
                    }
                    tv.setText(bean.pageList.get(i).page);
                    tv.setLayoutParams(params);
                    tv.setOnClickListener(this);
                    // The tag is the index into pageList, not the page number; onClick uses it to
                    // look the entry up.
                    tv.setTag(i);
                    mContainer.addView(tv);
                } catch (Exception e) {
                    Logger.d(TAG, e.getMessage());
                }
            }
        }catch (Exception e){
            Logger.d(TAG, e.toString());
        }

        rightImg.setLayoutParams(params);
        rightImg.setOnClickListener(this);
        rightImg.setTag(200);
        mContainer.addView(rightImg);
    }

    @Override
    public void onClick(View v) {
        // Both arrows use only the first entry of their list, and log only when its type and code
        // are both non-empty.
        if((int)v.getTag() == 100){
            if(!TextUtils.isEmpty(bean.prevPageList.get(0).webLogType) && !TextUtils.isEmpty(bean.prevPageList.get(0).webLogCode)){
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.prevPageList.get(0).webLogType, bean.prevPageList.get(0).webLogCode));
            }
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put(paramKey, bean.prevPageList.get(0).page);
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();
        }else if((int)v.getTag() == 200){
            if(!TextUtils.isEmpty(bean.nextPageList.get(0).webLogType) && !TextUtils.isEmpty(bean.nextPageList.get(0).webLogCode)){
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.nextPageList.get(0).webLogType, bean.nextPageList.get(0).webLogCode));
            }
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put(paramKey, bean.nextPageList.get(0).page);
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();
        }else {
            int position = (int) v.getTag();
            // Checking the index against the current pageList makes a tag outside its range do
            // nothing.
            if(bean.pageList != null && position < bean.pageList.size()) {
                if(!TextUtils.isEmpty(bean.pageList.get(position).webLogType) && !TextUtils.isEmpty(bean.pageList.get(position).webLogCode)){
                    WebManager.sharedManager().sendWiseLog(new LogEntry(bean.pageList.get(position).webLogType, bean.pageList.get(position).webLogCode));
                }
                // Only goods are reloaded for a page change, unlike the option row's checkboxes,
                // which also reload tab and filter.
                mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put(paramKey, bean.pageList.get(position).page);
                mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();
            }
        }
    }
}
