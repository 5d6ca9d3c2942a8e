/*
 * Shows one attribute value as a checkable row in the search filter and toggles it inside the
 * shared filter map under goods_attr_code, where the picked values are kept as one string joined
 * by '|'. init inflates the check-row layout and makes the row container the click target. onBind
 * sets the check mark from that string. onClick edits the string, sends tracking and a log entry,
 * then asks the listener to reload, which rebinds the rows against the new map.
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
import com.fenretec.common.subnative.filter.bean.search_detail_goods_attr_p_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_goods_attr_p_item extends ItemBaseView  implements View.OnClickListener{

    /**
     * Last entry bound; onClick reads its attrValNo and gaStr fields, so a click acts on whatever
     * onBind stored most recently.
     */
    private search_detail_goods_attr_p_info_bean.search_detail_goods_attr_p bean;

    private LinearLayout mContainer;
    private TextView attrValNm;
    private ImageView mCheck;

    /**
     * Copied from the bean on bind; the click sends a log entry only when both are non-empty, so
     * these empty defaults suppress it.
     */
    private String mWebLogType ="";
    private String mWebLogCode ="";

    search_detail_goods_attr_p_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    search_detail_goods_attr_p_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, this);
        mContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
        mContainer.setOnClickListener(this);
        attrValNm = (TextView) findViewById(AppResources.ViewIds.check_item_txt);
        mCheck = (ImageView) findViewById(AppResources.ViewIds.iv_check);

    }

    @Override
    protected void onBind(Object item) {
        if(item == null) {
            return;
        }else{
            // A failed cast, or a null met along the fragment chain, is caught and logged here,
            // and the row keeps the text and check state from its previous bind.
            try {
                bean = (search_detail_goods_attr_p_info_bean.search_detail_goods_attr_p) item;
                attrValNm.setText(bean.attrValNm);
                mWebLogType = bean.webLogType;
                mWebLogCode = bean.webLogCode;
                // An absent or empty string means nothing is picked, so the mark is cleared;
                // otherwise a substring test against the joined values decides.
                if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("goods_attr_code"))){
                    if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("goods_attr_code").contains(bean.attrValNo)){
                        mCheck.setSelected(true);
                    }else{
                        mCheck.setSelected(false);
                    }
                }else{
                    mCheck.setSelected(false);
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == AppResources.ViewIds.container){
            if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("goods_attr_code"))){
                String attrTxt =  mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("goods_attr_code");
                String newTxt ="";
                // Removal tries the value together with a separator first, so single pipes remain:
                // in "A|B|C", B matches "B|" giving "A|C", C only matches "|C" giving "A|B", and a
                // lone "A" matches neither, so the bare replace yields "".
                if(attrTxt.contains(bean.attrValNo + "|")){
                    newTxt = attrTxt.replace(bean.attrValNo + "|", "");
                }else if(attrTxt.contains("|" + bean.attrValNo)){
                    newTxt = attrTxt.replace("|" + bean.attrValNo , "");
                }else if(attrTxt.contains(bean.attrValNo)){
                    newTxt = attrTxt.replace(bean.attrValNo, "");
                }else {
                    newTxt = attrTxt + "|" + bean.attrValNo;
                }
                try {
                    sendGaString(bean.gaStr2);
                } catch (Exception e) {
                }
                // An empty result means the last value went away, so the key is dropped rather
                // than stored as "", and the next bind and click see the filter as unset.
                if(!TextUtils.isEmpty(newTxt)){
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("goods_attr_code", newTxt);
                }else{
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("goods_attr_code");
                }
            }else{
                // First pick: the bare value is stored with no separator, and the first tracking
                // string is sent instead of the second.
                try {
                    sendGaString(bean.gaStr1);
                } catch (Exception e) {
                }
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("goods_attr_code", bean.attrValNo);
            }
            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));
            }
            // The map is written before these calls, so the reloads (tab, then filter, then goods)
            // all read the new selection.
            mFragmentListener.getFilterFragment().mSubNativeListener
                    .sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }

}
