/*
 * Shows one selectable size option in the search detail filter and toggles it within the size_cd
 * entry of the shared filter map, a list of size codes joined by "|". onBind shows the size name,
 * takes the log type and code, and marks the check icon selected when size_cd contains this item's
 * code. A tap adds or removes the code and sends GA and the wise log. It then updates the filter
 * fragment's selected-filter text and asks the listener to reload tab, filter and goods.
 */
package com.fenretec.common.subnative.filter.view;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_size_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_size_item extends ItemBaseView implements View.OnClickListener
{
    private search_detail_result_size_info_bean.search_detail_result_size bean;
    private LinearLayout mContainer;
    private TextView mSizeTitle;
    private ImageView mCheck;

    private String mWebLogType; // 웹로그 전송타입
    private String mWebLogCode; // 웹로그 웹로그 코드

    search_detail_result_size_item(Context context)
    {
        super(context);
    }

    search_detail_result_size_item(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        View.inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, this);
        mContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
        mContainer.setOnClickListener(this);
        mSizeTitle = (TextView) findViewById(AppResources.ViewIds.check_item_txt);
        mCheck = (ImageView) findViewById(AppResources.ViewIds.iv_check);
    }

    @Override
    protected void onBind(Object data)
    {
        if (data == null)
            return;

        bean = (search_detail_result_size_info_bean.search_detail_result_size) data;
        // Taken on every bind, so an empty type or code from the bean turns off the wise log for
        // this row.
        mWebLogType = bean.webLogType;
        mWebLogCode = bean.webLogCode;
        mSizeTitle.setText(bean.size_nm);

        // Selection is a plain substring test, so the check shows whenever this code occurs
        // anywhere in the joined size_cd string.
        if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd")))
        {
            if (mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").contains(bean.size_cd))
                mCheck.setSelected(true);
            else
                mCheck.setSelected(false);
        }
        else
            mCheck.setSelected(false);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == AppResources.ViewIds.container)
        {
            String mSelectSize;
            if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd")))
            {
                // Removal tries "code|" first, then "|code", then the bare code, so the separators
                // stay in place. With size_cd "S|M|L", tapping M removes "M|" to give "S|L", and
                // tapping L removes "|L" to give "S|M". A lone "S" becomes empty.
                if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").contains(bean.size_cd + "|")) {
                    mSelectSize = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").replace(bean.size_cd + "|", "");
                } else if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").contains("|" + bean.size_cd)) {
                    mSelectSize = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").replace("|" + bean.size_cd, "");
                } else if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").contains(bean.size_cd)) {
                    mSelectSize = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd").replace(bean.size_cd, "");
                } else {
                    // A code not yet present is appended after a "|", so "S|M" plus L gives
                    // "S|M|L".
                    mSelectSize = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("size_cd") + "|" + bean.size_cd;
                }

                try
                {
                    // gaStr2 is sent whenever size_cd already had a value, whether the tap adds or
                    // removes; gaStr1 is used only for the first size chosen.
                    sendGaString(bean.gaStr2);
                }
                catch (Exception e)
                {
                }

                // An emptied string removes the key, so no blank size_cd is left in the map.
                if(!TextUtils.isEmpty(mSelectSize))
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("size_cd", mSelectSize);
                else
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("size_cd");
            }
            else
            {
                try
                {
                    sendGaString(bean.gaStr1);
                }
                catch (Exception e)
                {
                }

                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("size_cd", bean.size_cd);
            }
            // Refreshes the fragment's selected-filter text for the size group after the map
            // changes and before logging and the reloads.
            mFragmentListener.getFilterFragment().setSelectFilterText("search_detail_result_size_info");

            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode))
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));

            // The filter GA payload goes out before tab, filter and goods are reloaded, in that
            // order.
            mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }
}
