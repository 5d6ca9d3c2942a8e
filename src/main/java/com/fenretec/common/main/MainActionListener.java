/*
 * Declares the host-side callbacks that both adapters here store and pass into each item view's
 * bind. The methods cover showing and hiding overlay views keyed by sid, moving and scrolling the
 * list, reloading sections or single units, opening filter, sort and banner popups, toggling
 * progress bars and the action bar, and keeping a refresh count and time per sid. Several names
 * are overloaded, so which method runs depends on the argument types and count at the call site.
 */
package com.fenretec.common.main;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.list.CountSettable;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.SearchResultFragment;
import com.fenretec.common.subnative.filter.FilterFragment;
import com.fenretec.common.subnative.searchresult.SearchResultSortCallback;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every member is abstract, so an implementation must define all of them, each overload included.
 */
public interface MainActionListener {
    void alarmChecked(boolean b) ;
    void showCategoryMenu() ;
    void refreshCtgItem(IndexPath ip, int index) ;
    String getWebLog();
    void setWebLog(String shcutlnkNm);
    void setShcutLnkNm(String shcutlnkNm);

    void setTodayReconExpandState(boolean b);
    void setRenewIndex(int index);
    void setSubMenuView(ItemBaseView view);
    void setSubMenuAttachView(ItemBaseView view);
    void stopVod();
    void setExpandVodCnt(int cnt);
    void setCurrentPlayPosition(int offset);

    void hideActionBar(boolean f);
    void attachViewListClear();
    /**
     * showViewOverList overloads differ by their second argument: a url String, a list of sids, or
     * a ready ItemBaseView.
     */
    void showViewOverList(String sid, String url, int[] msg, boolean delay, int delayLeftTime);
    /**
     * Differs from the next overload only in its last argument: a boolean there selects this one,
     * an int selects the homeTopMargin one.
     */
    void showViewOverList(String sid, ArrayList<String> sidList, int[] msg, boolean delay, int delayLeftTime, boolean stop);
    void showViewOverList(String sid, ArrayList<String> sidList, int[] msg, boolean delay, int delayLeftTime, int homeTopMargin);
    /**
     * Takes the view itself with explicit RelativeLayout params rather than a message array.
     */
    void showViewOverList(String sid, ItemBaseView view, boolean attach, boolean delay, RelativeLayout.LayoutParams params);
    void hideViewOverList(String sid);
    void hideViewOverListOnlySid(String sid);
    void notifyAttachedView(String vid);
    void bringToFrontView(String vid);

    boolean isNowVisible();

    void setPullToRefreshEnable(boolean enable);

    void openBannerPopup(String webUrl);

    void onListScroll(int dx, int dy);

    void setTopBtnVisible(boolean visible);

    //누적 refresh 횟수
    void setBdctRefreshCnt(String sid, int cnt);
    /**
     * Count and time are keyed by sid, so each sid keeps its own pair of values written through
     * the matching setters.
     */
    int getBdctRefreshCnt(String sid);
    //마지막 refresh 호출 시간
    void setBdctRefreshTime(String sid, long time);
    long getBdctRefreshTime(String sid);

    //the number of loops cycle
    boolean setLoopCnt(int selectedPosition, int maxCnt);


    void response(Object obj);

    boolean isEventTotalSelect();

    void setIsEventTotalSelect(boolean b);

    void setIsEventTotal(boolean b);

    /**
     * filterFrom has three overloads taking four, five or three arguments, so the argument count
     * alone selects one.
     */
    void filterFrom(int type, String sid, String categoryClssfId, String tpcId);

    void openSortPopup(View v, SearchResultSortCallback searchResultSortCallback);

    void changeGoodsViewTypeRequestApi();

    void changeSubNativeGoodsViewType();

    FilterFragment getFilterFragment();

    void reloadFrom(int type, String sid, Map<String, String> params);
    void reloadFrom(int type, String sid);
    /**
     * Told apart from reloadFrom(int, String) only by the type of its second argument.
     */
    void reloadFrom(int type, int rowPosition);
    /**
     * Shares (int, String) with the Map overload, so a bare null third argument matches both and
     * does not compile without a cast.
     */
    void reloadFrom(int storeSpriType, String sid, CountSettable counter);
    void openKeyboard(boolean b, boolean c);

    void attachCategoryExpand(boolean b);
    void showProgressBar(boolean b);
    void showFragmentProgressBar(boolean b);
    SearchResultFragment getSearchResultFragment();
    void openFilter();
    void moveListSectionTo(int i, int top);
    void reloadFrom(int rowPosition, String moveTabSid, String moveCurrentPosition
            , String leftFilterRequestParamMealCd, Map<String, String> leftFilterRequestParamFilterInfoList);
    void insertBean(IndexPath indexPath, ItemBaseBean itemBaseBean);
    boolean isSidExistAt(int rowPosition, int itemPosition, String sid);
    void refreshRecyclerViewItem();
    void notifyDataSetChange(int positionStart, int itemCount);
    String getMenuUrl();
    void onMainEvent(int type, Object obj);
    /**
     * Has the same parameter types as the eight-argument reloadUnit below; only the method name
     * selects between them.
     */
    void reloadFrom(IndexPath sectionIndexPath, MetaBean bean, String prdId, Map<String, String> params, CountSettable cs, boolean isHdr, int crop, boolean isMeta);
    /**
     * reloadUnit overloads are told apart by arity: 8, 10 or 13 parameters.
     */
    void reloadUnit(IndexPath sectionIndexPath, MetaBean bean, String evntId, Map<String, String> params, CountSettable cs, boolean isHdr, int crop, boolean isMeta);
    void reloadUnit(IndexPath sectionIndexPath, MetaBean bean, String evntId, Map<String, String> params, CountSettable cs, boolean isHdr, int crop, boolean isMeta, String type, f_prd_total_bdct_bean data);
    void reloadUnit(IndexPath sectionIndexPath, MetaBean bean, String evntId, Map<String, String> params, CountSettable cs, boolean isHdr, int crop
            , boolean singleRefresh, String shcutLnkNm, String f_prdUnitKey, String f_prdXtraGoodsViewTyp, String f_prdXtraShopNo, Handler handler);

    void moveTabPositionFrom(String fTabSid, String bTabSid, boolean isApartScroll);
    void filterFrom(int gatewayIndex, int rowIndex, int itemPosition, String listSid, ItemBaseBean f_prd_total_bdct_bean_filterItem);

    void setGnbToCenter();

    void setScrollMove(String sid,boolean isMove);
    void moveListPositionTo(int gap, int dupCnt);
    void moveToPosition(String sid,int position, int dupCnt);

    void filterFrom(int rowPosition, int startPosition, String url);
    void moveListCategoryTo(String sid,int position);

    void refresh();

    void openSort(String currentPosition);

    void showSidForDbg(ArrayList<String> list);

    void showTooltip(View anchor, String message);

    boolean isSubMenuTab();
}
