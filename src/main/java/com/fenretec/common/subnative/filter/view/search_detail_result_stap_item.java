/*
 * Renders one check row for a stap entry and toggles its code in the "|"-joined "stap_cd" value of
 * the fragment's filterMap. onBind shows the name and sets the check from that value. onClick
 * edits the value, refreshes the selected-filter text, optionally sends a wise log, sends filter
 * GA and reloads the tab, filter and goods.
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
import com.fenretec.common.subnative.filter.bean.search_detail_result_stap_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_stap_item extends ItemBaseView implements View.OnClickListener{

    private search_detail_result_stap_info_bean.search_detail_result_stap bean;

    /**
     * The web log type and code are copied from the bean at bind time so that onClick can use
     * them.
     */
    private String mWebLogType;
    private String mWebLogCode;

    private ImageView mCheck;
    private TextView mStapTitle;
    private LinearLayout mContainer = null;

    search_detail_result_stap_item(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    search_detail_result_stap_item(Context context){
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, this);

        mContainer = this.findViewById(AppResources.ViewIds.container);
        // This view is the container's click listener, and onClick acts only on the container id.
        mContainer.setOnClickListener(this);

        mStapTitle= this.findViewById(AppResources.ViewIds.check_item_txt);
        mCheck = this.findViewById(AppResources.ViewIds.iv_check);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;

        bean = (search_detail_result_stap_info_bean.search_detail_result_stap) data;

        mWebLogType = bean.webLogType;
        mWebLogCode = bean.webLogCode;

        mStapTitle.setText(bean.stap_nm);

        // The row is checked only when the stored string contains this code. A missing or empty
        // value leaves it unchecked.
        if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stap_cd"))) {
            if (mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stap_cd").contains(bean.stap_cd)) {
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

        // An entry with an empty stap_cd leaves filterMap unchanged, but the text refresh, logging
        // and reloads below still run.
        if(id == AppResources.ViewIds.container){
            // stap_cd 추가/제거
            if (!TextUtils.isEmpty(bean.stap_cd)) {
                if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stap_cd"))) {
                    String stapCd = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stap_cd");

                    // Matches are removed in the order "code|", then "|code", then the bare code.
                    // For example, "A|B|C" without B becomes "A|C", and a lone "A" becomes "",
                    // which removes the key.
                    if (stapCd.contains(bean.stap_cd+"|")) {
                        stapCd = stapCd.replace(bean.stap_cd+"|", "");
                    } else if (stapCd.contains("|"+bean.stap_cd)) {
                        stapCd = stapCd.replace("|"+bean.stap_cd, "");
                    } else if (stapCd.contains(bean.stap_cd)) {
                        stapCd = stapCd.replace(bean.stap_cd, "");
                    } else {
                        stapCd = stapCd + "|" + bean.stap_cd;
                    }

                    // gaStr2 is sent whenever a value was already stored, whether the code is
                    // being added or removed. gaStr1 is sent only for the first code.
                    try{ sendGaString(bean.gaStr2);}catch (Exception e){}

                    if(!TextUtils.isEmpty(stapCd))
                        mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("stap_cd", stapCd);
                    else
                        mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("stap_cd");
                } else {
                    try{ sendGaString(bean.gaStr1);}catch (Exception e){}

                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("stap_cd", bean.stap_cd);
                }
            }

            // The fragment's summary text for this filter group is refreshed after the map
            // changes.
            mFragmentListener.getFilterFragment().setSelectFilterText("search_detail_result_stap_info");

            if(!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                LogEntry entry = new LogEntry(mWebLogType, mWebLogCode);
                WebManager.sharedManager().sendWiseLog(entry);
            }

            // These calls run after the map update, so the reloads use the new "stap_cd" value.
            mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }
}
