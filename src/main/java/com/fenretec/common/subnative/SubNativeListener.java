/*
 * Callback interface whose methods all return void, so callers get nothing back and any outcome
 * must show up in the implementer's own state. The methods take keywords, counts, filter data and
 * views, or no arguments at all.
 */
package com.fenretec.common.subnative;

import android.view.View;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_total_count_info_bean;
import com.fenretec.common.subnative.searchresult.SearchResultSortCallback;

import java.util.HashMap;

public interface SubNativeListener {
    void addReQueryKeyword(ItemBaseBean itemBaseBean);

    void clickSearchMore(String str);

    void closeSortBox();

    void finishAct();

    void initFilterFrag();

    void initSearchKeyword(ItemBaseBean itemBaseBean);

    void initSort(ItemBaseBean itemBaseBean);

    void initSortPopup(ItemBaseBean itemBaseBean);

    void netWorkError(String str);

    void openFilter();

    void openFilterItem();

    void openSortBox(String str);

    /**
     * Passes an anchor view together with a SearchResultSortCallback for the implementer to call
     * back with the sort outcome.
     */
    void openSortPopup(View view, SearchResultSortCallback searchResultSortCallback);

    void optionInfoRefresh();

    void reloadFilter();

    void reloadGoods();

    void reloadGoodsByChangeViewType();

    void reloadMCatePath();

    void reloadTab();

    void requestGroobePopup();

    void resetAllView();

    void resetFilter();

    void sendFilterGa(String str);

    void sendGa(String str);

    void setFilterGa(search_detail_result_total_count_info_bean searchdetailresulttotalcountinfobean);

    /**
     * Takes six strings in a fixed positional order plus a raw HashMap; swapped string arguments
     * still compile, so callers must keep the order.
     */
    void setSearchFilterInfo(String str, String str2, String str3, String str4, String str5, HashMap hashMap, String str6);

    void setTotalCount(String str);

    void showTooltip(View view, String str);

    void startSearchAct(String str, String str2);

    void successResponse(String str);
}
