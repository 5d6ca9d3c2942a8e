/*
 * Renders one check row for a style entry and toggles its style_cd in the "|"-joined "style_cd"
 * value of the fragment's filterMap. onBind shows the style name and checks the row when that
 * value contains the code. onClick adds or removes the code, refreshes the selected-filter text,
 * optionally sends a wise log and reloads the tab, filter and goods.
 */
package com.fenretec.common.subnative.filter.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_style_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_style_item extends ItemBaseView implements View.OnClickListener{

    /**
     * The bound bean stays in a field because onClick needs its style_cd.
     */
    private search_detail_result_style_info_bean.search_detail_result_style_info_inner bean;
    
    private String mWebLogType;
    private String mWebLogCode;

    private ImageView mCheck;
    private TextView mStyleNm;
    private LinearLayout mContainer = null;

    search_detail_result_style_item(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    search_detail_result_style_item(Context context){
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, this);

        mContainer = this.findViewById(AppResources.ViewIds.container);
        // Clicks come back to this view, and onClick filters them by the container id.
        mContainer.setOnClickListener(this);

        mStyleNm= this.findViewById(AppResources.ViewIds.check_item_txt);
        mCheck = this.findViewById(AppResources.ViewIds.iv_check);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;

        bean = (search_detail_result_style_info_bean.search_detail_result_style_info_inner) data;
        
        mWebLogType = bean.webLogType;
        mWebLogCode = bean.webLogCode;

        mStyleNm.setText(bean.style_nm);

        // The row is checked only if the stored string contains this style_cd. A missing or empty
        // value leaves it unchecked.
        if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("style_cd"))) {
            if (mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("style_cd").contains(bean.style_cd)) {
                mCheck.setSelected(true);
            } else {
                mCheck.setSelected(false);
            }
        } else {
            mCheck.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Unlike the stap row, there is no empty-code guard here, and no GA strings are sent on
        // this path.
        if(id == AppResources.ViewIds.container){
            // style_cd 추가/제거
            if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("style_cd"))) {
                String styleCd = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("style_cd");

                // Matches are removed in the order "code|", then "|code", then the bare code. For
                // example, "S1|S2" without S2 becomes "S1", and adding S3 to "S1" gives "S1|S3".
                if (styleCd.contains(bean.style_cd+"|")) {
                    styleCd = styleCd.replace(bean.style_cd+"|", "");
                } else if (styleCd.contains("|"+bean.style_cd)) {
                    styleCd = styleCd.replace("|"+bean.style_cd, "");
                } else if (styleCd.contains(bean.style_cd)) {
                    styleCd = styleCd.replace(bean.style_cd, "");
                } else {
                    styleCd = styleCd + "|" + bean.style_cd;
                }

                // An emptied string deletes the key instead of storing an empty value.
                if(!TextUtils.isEmpty(styleCd))
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("style_cd", styleCd);
                else
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("style_cd");
            } else {
                // The first selected style is stored without a separator.
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("style_cd", bean.style_cd);
            }

            // The fragment's summary text for the style group is refreshed from the updated map.
            mFragmentListener.getFilterFragment().setSelectFilterText("search_detail_result_style_info");

            if(!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                LogEntry entry = new LogEntry(mWebLogType, mWebLogCode);
                WebManager.sharedManager().sendWiseLog(entry);
            }

            // Only reloads are requested here, after the map update, so the tab, filter and goods
            // reflect the new "style_cd".
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }
}
