/*
 * Shows one gender option as a checkable row and toggles its code in the filter manager's
 * "gender_cd" entry, a "|"-separated list of selected codes. onBind marks the check when the
 * stored string contains this option's code. onClick adds or removes the code and sends tracking
 * strings. It then asks the listener to send filter GA data and to reload the tab, filter and
 * goods.
 */
package com.fenretec.common.subnative.filter.view;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_gender_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_gender_item extends ItemBaseView implements View.OnClickListener {

    private ImageView mCheck;
    private TextView mGenderTitle;
    private LinearLayout mContainer;

    private search_detail_result_gender_info_bean.search_detail_result_gender bean;

    private String mWebLogType;
    private String mWebLogCode;

    search_detail_result_gender_item(Context context) {
        super(context);
    }

    search_detail_result_gender_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.search_detail_result_check_item, this);
        mContainer = (LinearLayout) findViewById(AppResources.id.container);
        mContainer.setOnClickListener(this);
        mGenderTitle = (TextView) findViewById(AppResources.id.check_item_txt);
        mCheck = (ImageView) findViewById(AppResources.id.iv_check);
    }

    @Override
    protected void onBind(Object dto) {
        if (dto == null) {
            return;
        }
        // The dto must be a gender entry; there is no catch here, so another type throws
        // ClassCastException to the caller.
        bean = (search_detail_result_gender_info_bean.search_detail_result_gender) dto;
        mWebLogType = bean.webLogType;
        mWebLogCode = bean.webLogCode;
        mGenderTitle.setText(bean.gender_nm);

        // The row is checked when the stored code list contains this code as a substring; an
        // absent or empty entry leaves it unchecked.
        if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("gender_cd"))) {
            if (mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("gender_cd").contains(bean.gender_cd)) {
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
        if (v.getId() == AppResources.id.container) {
            if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("gender_cd"))) {
                String code = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("gender_cd");
                String codeMap = "";
                // toggle this gender code in the "|"-separated list
                if (code.contains(bean.gender_cd + "|")) {
                    codeMap = code.replace(bean.gender_cd + "|", "");
                } else if (code.contains("|" + bean.gender_cd)) {
                    codeMap = code.replace("|" + bean.gender_cd, "");
                } else if (code.contains(bean.gender_cd)) {
                    codeMap = code.replace(bean.gender_cd, "");
                } else {
                    codeMap = code + "|" + bean.gender_cd;
                }
                // With a non-empty list, gaStr2 is sent whether the code is added or removed, and
                // any exception from sendGaString is ignored.
                try {
                    sendGaString(bean.gaStr2);
                } catch (Exception e) {}

                if (!TextUtils.isEmpty(codeMap)) {
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("gender_cd", codeMap);
                } else {
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("gender_cd");
                }
            } else {
                // On the first selection this code is stored alone and gaStr1 is sent.
                try {
                    sendGaString(bean.gaStr1);
                } catch (Exception e) {}
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("gender_cd", bean.gender_cd);
            }

            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));
            }
            // Runs after filterMap is updated on every toggle, in this order: filter GA, then tab,
            // filter and goods reloads.
            mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }
}
