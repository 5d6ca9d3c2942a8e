/*
 * Shows one brand with its result count as a checkable row and toggles its brand_no inside the
 * filter map's '|'-joined brand_no string. It follows the same bind-and-toggle flow as the
 * attribute row. After a toggle it also refreshes the brand section's selection text before
 * logging and reloading.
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
import com.fenretec.common.subnative.filter.bean.search_detail_result_brand_info_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_brand_item extends ItemBaseView implements View.OnClickListener{

    /**
     * Last brand bound; onClick uses its brand_no and gaStr fields.
     */
    private search_detail_result_brand_info_bean.search_detail_result_brand_inner bean;
    private LinearLayout mContainer;
    private TextView mBrandTitle;
    private ImageView mCheck;

    /**
     * Filled from the bean on bind; both must be non-empty for a log entry to be sent on click.
     */
    private String mWebLogType ="";
    private String mWebLogCode ="";

    search_detail_result_brand_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    search_detail_result_brand_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, this);
        mContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
        mContainer.setOnClickListener(this);
        mBrandTitle = (TextView) findViewById(AppResources.ViewIds.check_item_txt);
        mCheck = (ImageView) findViewById(AppResources.ViewIds.iv_check);

    }

    @Override
    protected void onBind(Object item) {

        if(item == null) {
            return;
        }else{
            // This bind has no try/catch, so a bean of the wrong type or a null in the fragment
            // chain throws out of onBind.
            bean = (search_detail_result_brand_info_bean.search_detail_result_brand_inner) item;
            mWebLogType = bean.webLogType;
            mWebLogCode = bean.webLogCode;
            // For example, a brand with brand_cnt n reads "name (n)", with the count formatted by
            // ViewUtil.setAmountNotation.
            mBrandTitle.setText(bean.brand_nm + " ("+ViewUtil.setAmountNotation(bean.brand_cnt)+")");
            // Checked when brand_no is non-empty and contains this brand's number as a substring;
            // it is cleared in every other case.
            if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_no"))){
                if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_no").contains(bean.brand_no)){
                    mCheck.setSelected(true);
                }else{
                    mCheck.setSelected(false);
                }
            }else{
                mCheck.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == AppResources.ViewIds.container){
            if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_no"))){
                String brandTxt =  mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_no");
                String newTxt ="";
                // Separator-first removal as in the attribute row: with "10|20|30", removing 30
                // matches only "|30" and leaves "10|20", while a lone "10" becomes "" and the key
                // is then removed.
                if(brandTxt.contains(bean.brand_no + "|")){
                    newTxt = brandTxt.replace(bean.brand_no + "|", "");
                }else if(brandTxt.contains("|" + bean.brand_no)){
                    newTxt = brandTxt.replace("|" + bean.brand_no , "");
                }else if(brandTxt.contains(bean.brand_no)){
                    newTxt = brandTxt.replace(bean.brand_no, "");
                }else {
                    // Not yet picked: appended after a pipe, so "10" with 20 becomes "10|20".
                    newTxt = brandTxt + "|" + bean.brand_no;
                }
                try {
                    sendGaString(bean.gaStr2);
                } catch (Exception e) {
                }

                if(!TextUtils.isEmpty(newTxt)){
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("brand_no", newTxt);
                }else{
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("brand_no");
                }
            }else{
                // An empty or absent key starts a new selection with the bare number. Here
                // tracking is sent after the map write, and exceptions from it are ignored.
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("brand_no", bean.brand_no);
                try {
                    sendGaString(bean.gaStr1);
                } catch (Exception e) {
                }
            }

            // Runs after every toggle, once brand_no holds its new value, passing the section key
            // as a string.
            mFragmentListener.getFilterFragment().setSelectFilterText("search_detail_result_brand_info");

            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));
            }
            // These calls come last so that the tracking data, then tab, filter and goods all see
            // the updated brand_no.
            mFragmentListener.getFilterFragment().mSubNativeListener
                    .sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }

}
