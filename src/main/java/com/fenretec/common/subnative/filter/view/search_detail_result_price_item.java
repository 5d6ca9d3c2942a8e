/*
 * Lets the user narrow search results by a price range. onBind fills the two inputs from the
 * min_price and max_price entries of the shared filter map and keeps the bean's web log type and
 * code. Tapping the search button checks the range, writes both bounds back into that map and
 * sends logging. It then asks the sub-native listener to reload tab, filter and goods, in that
 * order. An invalid range only shows a dialog and leaves the map as it was.
 */
package com.fenretec.common.subnative.filter.view;

import res.AppResources;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_price_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_price_item extends ItemBaseView implements View.OnClickListener {

    private EditText minPrice, maxPrice;
    private TextView mSearchBtn;
    private String mWebLogType; // 웹로그 전송타입
    private String mWebLogCode; // 웹로그 웹로그 코드
    private search_detail_result_price_info_bean bean;

    search_detail_result_price_item(Context context) {
        super(context);
    }

    search_detail_result_price_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.search_detail_result_price_item, this);
        minPrice = (EditText) findViewById(AppResources.ViewIds.min_price);
        maxPrice = (EditText) findViewById(AppResources.ViewIds.max_price);
        mSearchBtn = (TextView) findViewById(AppResources.ViewIds.btn_search);
        mSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null)
            return;
        bean = (search_detail_result_price_info_bean) data;
        // Both inputs are cleared first, so a reused view never keeps text from an earlier bind
        // when the map has no bound.
        minPrice.setText("");
        maxPrice.setText("");
        if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("min_price")))
            minPrice.setText(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("min_price"));
        if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("max_price")))
            maxPrice.setText(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("max_price"));

        // Without a button weblog, the type and code keep any values from an earlier bind; while
        // either is empty, onClick skips the wise log send.
        if (bean.searchPriceBtnWeblog != null) {
            mWebLogType = bean.searchPriceBtnWeblog.webLogType;
            mWebLogCode = bean.searchPriceBtnWeblog.webLogCode;
        }

        // Records this row's position in the shared filter manager as filterRefreshPosition.
        mFragmentListener.getFilterFragment().mFilterManager.filterRefreshPosition = mCurrentPosition;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.btn_search) {
            // Accepts only when both fields are non-empty and the minimum, read as an integer,
            // does not exceed the maximum. For example 1000 and 5000 pass, 3000 and 3000 pass, and
            // 5000 and 1000 fall through to the dialog.
            if (!TextUtils.isEmpty(minPrice.getText().toString()) && !TextUtils.isEmpty(maxPrice.getText().toString()) && Integer.parseInt(minPrice.getText().toString()) <= Integer.parseInt(maxPrice.getText().toString())) {
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("min_price", minPrice.getText().toString());
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("max_price", maxPrice.getText().toString());

                if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                    WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));
                }

                // Any exception from sending the GA string is swallowed, so the map update is kept
                // and the reloads still run.
                try {
                    sendGaString(bean.searchPriceBtnWeblog.gaStr);
                } catch (Exception e) {
                }

                // The filter GA payload is sent after both bounds are stored and before the three
                // reloads.
                mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
                mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
                mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
                mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
            } else {
                // The typed values stay in the inputs. The dialog can't be cancelled and closes
                // only through its OK button.
                new AlertDialog.Builder(getContext()).setMessage("가격은 '최소값 ~ 최대값' 조건으로 입력해주세요.").setPositiveButton(getContext().getResources().getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
            }
        }
    }
}
