/*
 * Builds a pick-one list of sort options inside an inflated box: plain sorts through setSortList
 * or gender sorts through setGenderSortList, with a radio image marking the chosen row. Building a
 * list writes the default row's code into FilterManager's filterMap and initFilterMap and seeds
 * mPrevPos and mSelectPos. A tap on another row stores its code through selectSort, which resets
 * paging and asks SubNativeListener to reload goods and refresh option info. changeSortView and
 * changeGenderSortView then read that code back from filterMap and move the radio within the bean
 * stored by setSortBean. The filter manager and listener must be set before any list is built, and
 * setSortBean before the change methods act.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources.DrawableIds;
import a3.AppResources.LayoutIds;
import a3.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.subnative.SubNativeListener;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.bean.search_result_main_option_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_option_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

import java.util.ArrayList;

public class SortBoxView extends LinearLayout implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    private search_result_main_option_info_bean bean;

    private LinearLayout mSortContainer;
    private TextView mTitle;
    private TextView closeBtn;
    private LinearLayout mGenderSubTextContainer;
    private TextView mGenderSubText;

    private SubNativeListener mSubNativeListener;
    private FilterManager mFilterManager;

    /**
     * Index of the row whose radio is currently drawn on; the change methods turn this row off
     * before turning the new one on.
     */
    private int mPrevPos = 0;
    /**
     * Index of the row last chosen; a tap on this same row only closes the box, without reloading.
     */
    private int mSelectPos = 0;
    /**
     * Row flagged default_yn "Y" by the last scan; it is not reset between scans, so when no row
     * is flagged the previous value stays.
     */
    private int mDefaultPos = 0;

    /**
     * Only the attribute-set constructor inflates the layout and looks up the child views.
     */
    public SortBoxView(Context context) {
        super(context);
    }

    public SortBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the box layout directly under it, so the
        // findViewById calls in initView can reach its children.
        View.inflate(getContext(), LayoutIds.search_result_sort_box, this);

        initView();
    }

    private void initView() {
        mSortContainer = (LinearLayout) findViewById(ViewIds.sort_container);
        mTitle = (TextView) findViewById(ViewIds.title);
        closeBtn = (TextView) findViewById(ViewIds.btn_close);
        closeBtn.setOnClickListener(this);

        mGenderSubTextContainer = findViewById(ViewIds.gender_sub_text_container);
        mGenderSubText = findViewById(ViewIds.gender_sub_text);
    }

    /**
     * Redraws the gender radios from filterMap's gender_sort_cd, or from the default row when that
     * code is empty, scanning genderSort.get(0).genderSortList; it does nothing until setSortBean
     * has stored a bean with at least one gender entry.
     */
    public void changeGenderSortView() {
        try {
            if (bean != null) {
                if (bean.genderSort != null && bean.genderSort.size() > 0) {
                    if (bean.genderSort.get(0).genderSortList != null) {
                        if (!TextUtils.isEmpty(mFilterManager.filterMap.get("gender_sort_cd"))) {
                            for (int i = 0; i < bean.genderSort.get(0).genderSortList.size(); i++) {
                                // The last matching row wins, and with no match mSelectPos keeps
                                // its old value. Example: the code matches row 2 while mPrevPos is
                                // 0, so row 0's radio goes off, row 2's goes on and mPrevPos
                                // becomes 2.
                                if (mFilterManager.filterMap.get("gender_sort_cd").equals(bean.genderSort.get(0).genderSortList.get(i).gender_sort_cd)) {
                                    mSelectPos = i;
                                }
                            }

                            // Rows are addressed by index into mSortContainer's children, so this
                            // relies on the container having been built from the same list in the
                            // same order.
                            if (mPrevPos != mSelectPos) {
                                ((ImageView) mSortContainer.getChildAt(mPrevPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_off);
                                ((ImageView) mSortContainer.getChildAt(mSelectPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_on);
                                mPrevPos = mSelectPos;
                            }
                        } else {
                            for (int i = 0; i < bean.genderSort.get(0).genderSortList.size(); i++) {
                                if ("Y".equals(bean.genderSort.get(0).genderSortList.get(i).default_yn)) {
                                    mDefaultPos = i;
                                }
                            }

                            if (mPrevPos != mDefaultPos) {
                                ((ImageView) mSortContainer.getChildAt(mPrevPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_off);
                                ((ImageView) mSortContainer.getChildAt(mDefaultPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_on);
                                mPrevPos = mDefaultPos;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Same redraw as changeGenderSortView for plain sorts, driven by lst_sort_cd and
     * bean.sortList; an empty code falls back to the row flagged default_yn "Y", the last one when
     * several are flagged.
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
                        ((ImageView) mSortContainer.getChildAt(mPrevPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_off);
                        ((ImageView) mSortContainer.getChildAt(mDefaultPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_on);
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
                        ((ImageView) mSortContainer.getChildAt(mPrevPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_off);
                        ((ImageView) mSortContainer.getChildAt(mSelectPos).findViewById(ViewIds.sort_radio)).setImageResource(DrawableIds.radio_on);
                        mPrevPos = mSelectPos;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, in initView; row taps use their
        // own listeners.
        if (v.getId() == ViewIds.btn_close) {
            mSubNativeListener.closeSortBox();
        }
    }

    /**
     * Stores the code as both the current and the initial value for key and sends paging back to
     * page "1" so the reload starts from the first page, then triggers the goods reload followed
     * by the option refresh.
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
     * Rebuilds the rows from genderSortList, one inflated item per entry; a null list leaves the
     * current rows untouched, while an empty one clears them.
     */
    public void setGenderSortList(ArrayList<search_result_main_option_info_bean.search_result_option_gender> genderSortList) {
        if (genderSortList == null)
            return;

        View itemContainerView;

        try {
            mTitle.setText("성별 정렬");
            mSortContainer.removeAllViews();

            for (int i = 0; i < genderSortList.size(); i++) {
                itemContainerView = View.inflate(getContext(), LayoutIds.search_result_sort_box_item, null);
                LinearLayout container = itemContainerView.findViewById(ViewIds.container);
                ImageView sort_radio = itemContainerView.findViewById(ViewIds.sort_radio);
                TextView sort_text = itemContainerView.findViewById(ViewIds.sort_text);
                View underLine = itemContainerView.findViewById(ViewIds.under_line);

                // A default row seeds filterMap and initFilterMap with its code and sets both
                // position fields, so later redraws and the same-row tap check start from it; with
                // several defaults the last one wins.
                if ("Y".equals(genderSortList.get(i).default_yn)) {
                    sort_radio.setImageResource(DrawableIds.radio_on);
                    mFilterManager.filterMap.put("gender_sort_cd", genderSortList.get(i).gender_sort_cd);
                    mFilterManager.initFilterMap.put("gender_sort_cd", genderSortList.get(i).gender_sort_cd);
                    mPrevPos = i;
                    mSelectPos = i;
                } else {
                    sort_radio.setImageResource(DrawableIds.radio_off);
                }
                // initFilterFrag runs once per row, after that row's default check.
                mSubNativeListener.initFilterFrag();

                if (!TextUtils.isEmpty(genderSortList.get(i).gender_sort_nm)) {
                    sort_text.setText(genderSortList.get(i).gender_sort_nm);
                }

                // Only the last row hides its separator line.
                if (i == genderSortList.size() - 1) {
                    underLine.setVisibility(View.GONE);
                }

                // The shared sub text comes from the second genderSort entry, with each CRLF pair
                // turned into a space; it is set again on every row with the same result.
                if (bean != null) {
                    if (bean.genderSort != null && bean.genderSort.size() > 1) {
                        if (!TextUtils.isEmpty(bean.genderSort.get(1).genderSortSubTxt)) {
                            mGenderSubTextContainer.setVisibility(View.VISIBLE);
                            mGenderSubText.setText(bean.genderSort.get(1).genderSortSubTxt.replace("\r\n", " "));
                        } else {
                            mGenderSubTextContainer.setVisibility(View.GONE);
                        }
                    } else {
                        mGenderSubTextContainer.setVisibility(View.GONE);
                    }
                } else {
                    mGenderSubTextContainer.setVisibility(View.GONE);
                }

                // A per-row copy of i so each listener knows its own position.
                final int index = i;
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectPos != index) {
                            mSubNativeListener.closeSortBox();
                            // gender_update is put before selectSort so it is already in filterMap
                            // when reloadGoods runs.
                            mFilterManager.filterMap.put("gender_update", "Y");
                            selectSort("gender_sort_cd", genderSortList.get(index).gender_sort_cd);
                            mSelectPos = index;

                            if (!TextUtils.isEmpty(genderSortList.get(index).webLogType) && !TextUtils.isEmpty(genderSortList.get(index).webLogCode)) {
                                WebManager.sharedManager().sendWiseLog(new LogEntry(genderSortList.get(index).webLogType, genderSortList.get(index).webLogCode));
                            }

                            changeGenderSortView();

                            // A logged-in user's code goes under its own key; otherwise the code
                            // is stored together with the current time in milliseconds as a
                            // string.
                            if (CommonApplication.getGlobalApplicationContext().gLogin) {
                                AppPreferences.getInstance(getContext()).setStringRegistry("PREF_GENDER_SORT_CD_LOGIN", genderSortList.get(index).gender_sort_cd);
                            } else {
                                AppPreferences.getInstance(getContext()).setStringRegistry("PREF_GENDER_SORT_SELECT_TIME", System.currentTimeMillis() + "");
                                AppPreferences.getInstance(getContext()).setStringRegistry("PREF_GENDER_SORT_CD", genderSortList.get(index).gender_sort_cd);
                            }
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

    /**
     * Only stores the first data entry cast to the main option bean; it builds no rows, so
     * setSortList or setGenderSortList must be called separately.
     */
    public void setSortBean(ItemBaseBean bean) {
        if (bean == null)
            return;

        this.bean = (search_result_main_option_info_bean) bean.data.get(0);
    }

    /**
     * Builds one row per plain sort with the same default handling and tap logic as
     * setGenderSortList, plus a sub text shown only when it is non-empty.
     */
    public void setSortList(ArrayList<search_result_option_info_bean.search_result_option_sortlist> sortList) {
        if (sortList == null)
            return;

        View itemContainerView;

        try {
            mTitle.setText("정렬");
            mSortContainer.removeAllViews();

            for (int i = 0; i < sortList.size(); i++) {
                itemContainerView = View.inflate(getContext(), LayoutIds.search_result_sort_box_item, null);
                LinearLayout container = itemContainerView.findViewById(ViewIds.container);
                ImageView sort_radio = itemContainerView.findViewById(ViewIds.sort_radio);
                TextView sort_text = itemContainerView.findViewById(ViewIds.sort_text);
                TextView sort_sub_text = itemContainerView.findViewById(ViewIds.sort_sub_text);
                View underLine = itemContainerView.findViewById(ViewIds.under_line);

                if ("Y".equals(sortList.get(i).default_yn)) {
                    sort_radio.setImageResource(DrawableIds.radio_on);
                    mFilterManager.filterMap.put("lst_sort_cd", sortList.get(i).lst_sort_cd);
                    mFilterManager.initFilterMap.put("lst_sort_cd", sortList.get(i).lst_sort_cd);
                    mPrevPos = i;
                    mSelectPos = i;
                } else {
                    sort_radio.setImageResource(DrawableIds.radio_off);
                }
                mSubNativeListener.initFilterFrag();

                if (!TextUtils.isEmpty(sortList.get(i).lst_sort_txt)) {
                    sort_text.setText(sortList.get(i).lst_sort_txt);
                }

                if (!TextUtils.isEmpty(sortList.get(i).lst_sort_sub_txt)) {
                    sort_sub_text.setText(sortList.get(i).lst_sort_sub_txt);
                    sort_sub_text.setVisibility(View.VISIBLE);
                }

                // INVISIBLE hides every separator but keeps its space in the layout.
                underLine.setVisibility(View.INVISIBLE);

                final int index = i;
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectPos != index) {
                            mSubNativeListener.closeSortBox();
                            // changeSortView scans bean.sortList, so its indexes match these rows
                            // only when that list holds the same entries in the same order as
                            // sortList.
                            selectSort("lst_sort_cd", sortList.get(index).lst_sort_cd);
                            mSelectPos = index;

                            // The wise log is sent only when both type and code are present, and
                            // GA tracking only when gaStr is non-empty.
                            if (!TextUtils.isEmpty(sortList.get(index).webLogType) && !TextUtils.isEmpty(sortList.get(index).webLogCode)) {
                                WebManager.sharedManager().sendWiseLog(new LogEntry(sortList.get(index).webLogType, sortList.get(index).webLogCode));
                            }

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
