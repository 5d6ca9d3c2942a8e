/*
 * Shows plain sort options as a popup list in which the chosen row is marked by the SELECT_COLOR
 * background instead of a radio. setSortBean stores the first data entry and builds the rows from
 * its own sortList, so changeSortView's indexes refer to the same list. Building seeds lst_sort_cd
 * in FilterManager's filterMap and initFilterMap from the default row. A tap on another row stores
 * its code through selectSort, which resets paging and asks SubNativeListener to reload goods and
 * refresh option info, then the background moves to that row. The filter manager and listener must
 * be set before setSortBean.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources.LayoutIds;
import a3.AppResources.ViewIds;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.subnative.SubNativeListener;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.bean.search_result_filter_option_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

import java.util.ArrayList;

public class SortPopupView extends LinearLayout {
    private final String TAG = getClass().getSimpleName();
    /**
     * Context the view was created with, used to build the sub-text info dialog.
     */
    private Context mContext;

    private search_result_filter_option_info_bean bean;

    private LinearLayout mSortContainer;

    private SubNativeListener mSubNativeListener;
    private FilterManager mFilterManager;

    /**
     * Same position fields as in SortBoxView: the highlighted row, the chosen row, and the last
     * default found.
     */
    private int mPrevPos = 0;
    private int mSelectPos = 0;
    private int mDefaultPos = 0;

    /**
     * Parsed with Color.parseColor on each use; SELECT_COLOR marks the chosen row and
     * UNSELECT_COLOR every other row.
     */
    private final String SELECT_COLOR = "#F7F7F7";
    private final String UNSELECT_COLOR = "#FFFFFF";

    public SortPopupView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SortPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(getContext(), LayoutIds.search_result_sort_popup, this);
        mSortContainer = (LinearLayout) findViewById(ViewIds.parent);
    }

    /**
     * Moves the SELECT_COLOR background from mPrevPos to the row matching filterMap's lst_sort_cd,
     * or to the last default_yn "Y" row when the code is empty. Example: the code matches row 1
     * while mPrevPos is 3, so row 3 turns UNSELECT_COLOR, row 1 turns SELECT_COLOR and mPrevPos
     * becomes 1; equal positions change nothing.
     */
    public void changeSortView() {
        try {
            if (TextUtils.isEmpty(mFilterManager.filterMap.get("lst_sort_cd"))) {
                if (bean != null) {
                    for (int i = 0; i < bean.sortList.size(); i++) {
                        if ("Y".equals(bean.sortList.get(i).default_yn)) {
                            mDefaultPos = i;
                        }
                    }

                    if (mPrevPos != mDefaultPos) {
                        ((ViewGroup) mSortContainer.getChildAt(mPrevPos).findViewById(ViewIds.sortItemContainer)).setBackgroundColor(Color.parseColor(UNSELECT_COLOR));
                        ((ViewGroup) mSortContainer.getChildAt(mDefaultPos).findViewById(ViewIds.sortItemContainer)).setBackgroundColor(Color.parseColor(SELECT_COLOR));
                        mPrevPos = mDefaultPos;
                    }
                }
            } else {
                if (bean != null) {
                    for (int i = 0; i < bean.sortList.size(); i++) {
                        if (mFilterManager.filterMap.get("lst_sort_cd").equals(bean.sortList.get(i).lst_sort_cd)) {
                            mSelectPos = i;
                        }
                    }

                    if (mPrevPos != mSelectPos) {
                        ((ViewGroup) mSortContainer.getChildAt(mPrevPos).findViewById(ViewIds.sortItemContainer)).setBackgroundColor(Color.parseColor(UNSELECT_COLOR));
                        ((ViewGroup) mSortContainer.getChildAt(mSelectPos).findViewById(ViewIds.sortItemContainer)).setBackgroundColor(Color.parseColor(SELECT_COLOR));
                        mPrevPos = mSelectPos;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Measures the container with UNSPECIFIED on both axes, so the result is the width its rows
     * ask for, and it can be read before the view has been laid out.
     */
    public int getLayoutWidth() {
        mSortContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return mSortContainer.getMeasuredWidth();
    }

    /**
     * Same steps as SortBoxView.selectSort: store the code as current and initial value, reset the
     * page to "1", reload goods, then refresh option info.
     */
    public void selectSort(String key, String cd) {
        mFilterManager.filterMap.put(key, cd);
        mFilterManager.initFilterMap.put(key, cd);
        mFilterManager.filterMap.put("page", "1");
        mSubNativeListener.reloadGoods();
        mSubNativeListener.optionInfoRefresh();
    }

    public void setFilterManager(FilterManager filterManager) {
        mFilterManager = filterManager;
    }

    /**
     * Returns without change when there is no first data entry.
     */
    public void setSortBean(ItemBaseBean bean) {
        if (bean == null || bean.data == null || bean.data.size() < 1)
            return;

        this.bean = (search_result_filter_option_info_bean) bean.data.get(0);
        setSortList(this.bean.sortList);
    }

    public void setSortList(ArrayList<search_result_filter_option_info_bean.search_result_option_sortlist> sortList) {
        if (sortList == null)
            return;

        View itemContainerView;

        try {
            mSortContainer.removeAllViews();

            for (int i = 0; i < sortList.size(); i++) {
                itemContainerView = View.inflate(getContext(), LayoutIds.search_result_sort_popup_item, null);
                LinearLayout container = itemContainerView.findViewById(ViewIds.sortItemContainer);
                TextView lst_sort_txt = itemContainerView.findViewById(ViewIds.lst_sort_txt);
                ImageView lst_sort_sub_txt_info = itemContainerView.findViewById(ViewIds.lst_sort_sub_txt_info);

                if ("Y".equals(sortList.get(i).default_yn)) {
                    container.setBackgroundColor(Color.parseColor(SELECT_COLOR));
                    mFilterManager.filterMap.put("lst_sort_cd", sortList.get(i).lst_sort_cd);
                    mFilterManager.initFilterMap.put("lst_sort_cd", sortList.get(i).lst_sort_cd);
                    mPrevPos = i;
                    mSelectPos = i;
                } else {
                    container.setBackgroundColor(Color.parseColor(UNSELECT_COLOR));
                }

                // The info icon lookup may return null; then no visibility or dialog is set up for
                // that row.
                if (lst_sort_sub_txt_info != null) {
                    if (!TextUtils.isEmpty(sortList.get(i).lst_sort_sub_txt)) {
                        lst_sort_sub_txt_info.setVisibility(View.VISIBLE);
                    } else {
                        lst_sort_sub_txt_info.setVisibility(View.GONE);
                    }

                    final int index = i;
                    // Tapping the icon opens a non-cancelable dialog with the row's sub text; the
                    // positive button's empty handler leaves closing to the dialog itself.
                    lst_sort_sub_txt_info.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                            alert.setMessage(sortList.get(index).lst_sort_sub_txt)
                                    .setPositiveButton("확인", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setCancelable(false).create().show();
                        }
                    });


                }
                // initFilterFrag runs once per row, after that row's default check.
                mSubNativeListener.initFilterFrag();

                if (!TextUtils.isEmpty(sortList.get(i).lst_sort_txt)) {
                    lst_sort_txt.setText(sortList.get(i).lst_sort_txt);
                }

                // Row tap listener: a tap on the row already selected only closes the box, while
                // any other row stores its code, logs it and redraws the backgrounds.
                final int index = i;
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectPos != index) {
                            mSubNativeListener.closeSortBox();
                            selectSort("lst_sort_cd", sortList.get(index).lst_sort_cd);
                            mSelectPos = index;

                            if (!TextUtils.isEmpty(sortList.get(index).webLogType) && !TextUtils.isEmpty(sortList.get(index).webLogCode)) {
                                WebManager.sharedManager().sendWiseLog(new LogEntry(sortList.get(index).webLogType, sortList.get(index).webLogCode));
                            }

                            // GA tracking is sent only when gaStr is non-empty, after the wise
                            // log, which needs both a type and a code.
                            if (!TextUtils.isEmpty(sortList.get(index).gaStr)) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(sortList.get(index).gaStr);
                            }

                            changeSortView();
                        } else {
                            mSubNativeListener.closeSortBox();
                        }
                    }
                });

                mSortContainer.addView(itemContainerView);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public void setSubNativeListener(SubNativeListener subNativeListener) {
        this.mSubNativeListener = subNativeListener;
    }
}
