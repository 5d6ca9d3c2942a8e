/*
 * Routes action callbacks from list item views to the list fragment, the activity bridge and the
 * section adapter that the host supplies. The first constructor wires a list fragment and two
 * handlers. The second wires only a tab fragment, so with it almost every method finds
 * mainFragment null and does nothing, except refresh and pull-to-refresh toggling. Reload methods
 * turn relative URLs into full ones using the server base from AppPreferences, then call the
 * fragment's load. Filter methods store filter info on the adapter and run its Filter. setAdapter
 * must come first, or the adapter-based methods log and return.
 */
package com.fenretec.common.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.RelativeLayout;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.list.CountSettable;
import com.fenretec.common.main.list.MainListScrollListener;
import com.fenretec.common.main.list.SelectIndexListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.SearchResultFragment;
import com.fenretec.common.subnative.filter.FilterFragment;
import com.fenretec.common.subnative.searchresult.SearchResultSortCallback;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SafeHandler;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MainListController implements MainActionListener, SimPermissionChecker, MainTabCallback {
    private final String tag = getClass().getSimpleName();

    /**
     * Set only by the first constructor; the methods that forward to it check it for null first.
     */
    private MainListFragment mainFragment;
    /**
     * Set only by the second constructor; refresh() and setPullToRefreshEnable() are the only
     * methods that reach it.
     */
    private MainTabFragment pullRefreshController;

    private MainActivityBridge mainActivityView;
    /**
     * Starts as the menu address given at construction. reloadFrom with an IndexPath replaces it
     * with the resolved full URL, which refresh() and reloadFrom(int, int) then load.
     */
    private String menuUrl;
    private String menuId;

    /**
     * Receives the delayed MSG_PROGRESS_SHOW_HIDE messages from the filter methods. It is null
     * with the second constructor, and then no message is sent.
     */
    private SafeHandler messageHandler;
    /**
     * Runs the timed broadcast unit refresh in the product-bean reloadUnit. That runnable clears
     * all of this handler's pending callbacks and messages once it has run.
     */
    private Handler delayHandler;

    /**
     * Message codes for messageHandler; this class itself only sends MSG_PROGRESS_SHOW_HIDE, with
     * obj set to false.
     */
    public static final int MSG_PROGRESS_SHOW_HIDE = 0x00;
    public static final int MSG_SHOW_TOOLBAR_CONTAINER = 0x01;
    public static final int MSG_SHOW_DETACH_VIEW = 0x02;
    public static final int MSG_SHOW_ATTACH_VIEW = 0x03;

    /**
     * Supplied later through setAdapter; until then the adapter-based methods log an error and
     * return.
     */
    private SectionItemAdapter adapter;

//------------------------------------------------------------------------------------
    private MainListController() {}

    /**
     * Used for a list fragment. Either handler may be null, which only disables the delayed
     * progress message or the product-bean timed refresh.
     */
    public MainListController(MainListFragment mainFragment, MainActivityBridge mainActivityView, String menuUrl, String menuId, SafeHandler handler, Handler delayHandler) {
        this.mainFragment     = mainFragment;
        this.mainActivityView = mainActivityView;
        this.menuUrl = menuUrl;
        this.menuId  = menuId;

        this.messageHandler = handler;
        this.delayHandler = delayHandler;
    }

    /**
     * Used for a tab fragment: mainFragment and both handlers stay null, so list, filter and
     * reload calls log an error or do nothing.
     */
    public MainListController(MainTabFragment mainFragment, MainActivityBridge mainActivityView, String menuUrl, String menuId) {
        this.pullRefreshController = mainFragment;
        this.mainActivityView     = mainActivityView;
        this.menuUrl = menuUrl;
        this.menuId  = menuId;
    }
//------------------------------------------------------------------------------------
    @Override
    public FilterFragment getFilterFragment() {
        // The cast assumes the list fragment is also a FilterFragment; any other fragment type
        // makes it throw ClassCastException.
        if(mainFragment != null)
            return (FilterFragment) mainFragment;
        return null;
    }

    /**
     * Shows the fragment progress bar and queues a MSG_PROGRESS_SHOW_HIDE message with false for
     * 300 ms later. It keeps an attached copy of the item at prePosition in place, then records
     * prePosition, sid and code on the adapter and filters with url as the constraint. A negative
     * position, or a missing fragment, menu URL or adapter, stops it before anything changes.
     */
    @Override
    public void filterFrom(int prePosition, String url, String sid, String code) {
        Logger.d(tag, "filterFrom() mMenuUrl = " + menuUrl + ", position = " + prePosition + ", filterString = " + url + ", reqSid = " + sid + ", wiseCode = " + code);
        if (prePosition < 0) {
            Logger.e(tag, "filterFrom() invalid param!");
            return;
        }
        if (mainFragment == null || menuUrl == null) {
            Logger.e(tag, "filterFrom() mMainFragment or mMenuUrl is null! mMenuUrl = " + menuUrl);
            return;
        }
        if (adapter == null) {
            Logger.e(tag, "mAdapter is null");
            return;
        }

            mainFragment.showFragmentProgressBar(true);
            // Message.obtain takes a pooled Message; obj false is the payload the handler receives
            // 300 ms later.
            Message msg = Message.obtain();
            msg.what = MSG_PROGRESS_SHOW_HIDE;
            msg.obj = false;
            if(messageHandler != null)
                messageHandler.sendMessageDelayed(msg, 300);

        MainListScrollListener listScroller = mainFragment.getMainScrollerListener();
        if (listScroller != null) {
            // The view is moved only when its attach listener reports it attached; views that are
            // not attached are left alone.
            ItemBaseView filterView = listScroller.getAttachedItem(prePosition);
            if (filterView != null && filterView.getAttachListener() != null) {
                if(filterView.getAttachListener().isAttached()) {
                    filterView.getAttachListener().movePositionTo(filterView.getRealCurrentPosition());    // 마지막 위치 유지
                }
            }
        }

        // The filter info is stored before filter() starts. Android's Filter does its filtering on
        // a worker thread and publishes the results later, so this method returns before the list
        // changes.
        Filter filter = adapter.getFilter();
        adapter.setFilterInfo(prePosition, sid, code);
        filter.filter(url);
    }



    /**
     * Reloads from startSection to the adapter's last section using api_url, and makes that URL
     * the menu URL of both the controller and the fragment. It needs a non-empty URL, a start
     * section and meta. The fragment must also belong to an active activity and the adapter must
     * be set, or the method logs and returns.
     */
    @Override
    public void reloadFrom(IndexPath startSection, MetaBean meta, String api_url, Map<String, String> attachParam, CountSettable viewLoop, boolean animation, int type, boolean does_not_have_same_section){

        if(!TextUtils.isEmpty(api_url) && startSection != null && meta != null) {
            if (mainFragment == null || !EventUtil.isActive(mainFragment.getActivity())) {
                Logger.e(tag, "reloadFrom() mMainFragment is null or not active. " + mainFragment);
                return;
            }
            if (adapter == null) {
                Logger.e(tag, "reloadFrom() mAdapter is null.");
                return;
            }
            Logger.d(tag, "reloadFrom() " + startSection + ", " + meta + ", url = " + api_url);
            //full 주소
            if (!api_url.toLowerCase().startsWith("http")) {
                // Any URL not starting with http is relative; the check ignores case and also
                // matches https. For /api/x, the server base chosen by get_control_Server is
                // prepended, giving base + /api/x.
                AppPreferences pref = AppPreferences.getInstance(mainFragment.getContext());
                api_url = WebUrlHelper.HttpServerEnv.getValue(pref.get_control_Server()) + api_url;
            }
            mainFragment.setRecyclerItemAnimator(null);
            // The end of the reload range is row 0 of the adapter's last section, e.g.
            // IndexPath(12, 0) when the last section index is 12.
            IndexPath endSectionPattern = new IndexPath(adapter.getLastSectionIdx(), 0);
            // -1 is passed when the sections being loaded don't share a sid. Otherwise
            // meta.sidUniqueCount, e.g. 3, goes to load unchanged.
            int uniqueCount = does_not_have_same_section ? -1 : meta.sidUniqueCount;
            // Stored before load, so a later refresh() or reloadFrom(int, int) requests this full
            // URL rather than the original menu address.
            this.menuUrl = api_url;
            mainFragment.setMenuUrl(api_url);
            mainFragment.load(api_url, startSection, endSectionPattern, attachParam, viewLoop, animation, type, uniqueCount);
        }else{
            Logger.e(tag, "reloadFrom() invalid param! " + startSection + ", url = " + api_url +", " + meta);
        }
    }


    /**
     * Position-based reload that needs a non-empty URL and a prePosition of 0 or more. Unlike the
     * IndexPath version, it neither checks the adapter or activity state nor updates menuUrl.
     */
    @Override
    @Deprecated
    public void reloadFrom(int prePosition, String api_url, Map<String, String> attachParam){
        Logger.d(tag, "reloadFrom() position = " + prePosition + ", url = " + api_url);
        if(!TextUtils.isEmpty(api_url) && prePosition >= 0) {
            if (mainFragment == null) {
                Logger.e(tag, "reloadFrom() mMainFragment null!");
                return;
            }
            //full 주소
            if (!api_url.toLowerCase().startsWith("http")) {
                AppPreferences pref = AppPreferences.getInstance(mainFragment.getContext());
                api_url = WebUrlHelper.HttpServerEnv.getValue(pref.get_control_Server()) + api_url;
            }
            mainFragment.load(api_url, prePosition, attachParam);
        }else{
            Logger.e(tag, "reloadFrom() invalid param!");
        }
    }

    /**
     * Delegates with no extra parameters. The cast selects the Map overload, since a bare null
     * would also match the CountSettable one.
     */
    @Override
    @Deprecated
    public void reloadFrom(int prePosition, String api_url) {
        reloadFrom(prePosition, api_url, (Map<String, String>) null);
    }

    /**
     * Same checks and URL resolution as the Map overload, but passes the loop counter and no extra
     * parameters to load.
     */
    @Override
    @Deprecated
    public void reloadFrom(int prePosition, String api_url, CountSettable viewLoop){
        Logger.d(tag, "reloadFrom() position = " + prePosition + ", url = " + api_url);
        if(!TextUtils.isEmpty(api_url) && prePosition >= 0) {
            if (mainFragment == null) {
                Logger.e(tag, "reloadFrom() mMainFragment null!");
                return;
            }
            //full 주소
            if (!api_url.toLowerCase().startsWith("http")) {
                AppPreferences pref = AppPreferences.getInstance(mainFragment.getContext());
                api_url = WebUrlHelper.HttpServerEnv.getValue(pref.get_control_Server()) + api_url;
            }
            mainFragment.load(api_url, prePosition, null, viewLoop);
        }else{
            Logger.e(tag, "reloadFrom() invalid param!");
        }
    }

    /**
     * Schedules one timed reload of a broadcast product unit identified by shcutLnkNm.
     * refreshCycle is the number of seconds between reloads and refreshCount is the cap; the count
     * and last time are kept by the fragment per goods number. Nothing is posted when refreshCycle
     * or refreshCount is not all digits, when the cap is reached, or when delayHandler is null.
     */
    @Override
    public void reloadUnit(IndexPath endPattern, MetaBean meta, String api_url, Map<String, String> attachParam, CountSettable viewLoop, boolean animation, int type, boolean does_not_have_same_section, String shcutLnkNm,
            f_prd_total_bdct_bean d) {

        // The scheduled reload uses these fixed values (animation on, type 2, same-section
        // counting) whatever animation, type and flag were passed in.
        final IndexPath T_endPattern = endPattern;
        final MetaBean T_meta = meta;
        final boolean T_animation = true;
        final int T_type = 2;
        final boolean T_does_not_have_same_section = false;
        final String goodsNo = shcutLnkNm;
        // With no fragment these lookups return 0, so the first post is immediate. Because the
        // setters then do nothing, the count never grows.
        final int index_refreshCnt = getBdctRefreshCnt(goodsNo);
        final long index_lastRefreshTime = getBdctRefreshTime(goodsNo);
        final int refreshSecond = TextUtils.isDigitsOnly(d.refreshCycle) ? Integer.parseInt(d.refreshCycle )  : -1;
        // Milliseconds until the next refresh is due: last time plus the cycle, minus now. With a
        // 30 s cycle and the last refresh 10 s ago this is 20000.
        final int lastRefreshTime =  (int) ((index_lastRefreshTime + (refreshSecond * 1000)) - System.currentTimeMillis());
        // Example: refreshCycle 30, refreshCount 3 and a stored count of 1 schedules a reload; a
        // stored count of 3 does not.
        if(refreshSecond != -1 && TextUtils.isDigitsOnly(d.refreshCount) && index_refreshCnt < Integer.parseInt(d.refreshCount)){

            // The first refresh of a goods number runs at once. Later ones wait the remaining
            // time, and an overdue one, whose wait is negative, also runs at once.
            int delay = index_refreshCnt == 0 ? 0 : lastRefreshTime;
            if (delay < 0) {
                delay = 0;
            }

            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(tag, "😫 reloadUnit run" + " goodsNo = " + goodsNo + " , " + "refreshCnt = " + index_refreshCnt);
                        // Count and time are written before the reload starts. The count is the
                        // value read at scheduling time plus one, so two posts for the same goods
                        // made before either runs both write the same count.
                        setBdctRefreshCnt(goodsNo, index_refreshCnt + 1);
                        setBdctRefreshTime(goodsNo, System.currentTimeMillis());
                        // Runs the eight-argument reloadUnit with the product's asyncUrl and no
                        // extra parameters or loop counter. That path schedules nothing, so a
                        // further refresh needs another call to this method.
                        reloadUnit(T_endPattern, T_meta, d.asyncUrl, null,  null, T_animation, T_type, T_does_not_have_same_section);
                        if (delayHandler != null) {
                            // A null token removes every callback and message still pending on
                            // delayHandler, including posts made for other goods numbers.
                            delayHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * Same scheduling as the product-bean overload, but asyncUrl, refreshCycle and refreshCount
     * come in as separate strings. The caller's refreshHandler replaces delayHandler, and a null
     * refreshHandler posts nothing.
     */
    @Override
    public void reloadUnit(IndexPath endPattern, MetaBean meta, String api_url, Map<String, String> attachParam, CountSettable viewLoop, boolean animation, int type, boolean does_not_have_same_section, String shcutLnkNm,
            String asyncUrl, String refreshCycle, String refreshCount, Handler refreshHandler) {

        final IndexPath T_endPattern = endPattern;
        final MetaBean T_meta = meta;
        final boolean T_animation = true;
        final int T_type = 2;
        final boolean T_does_not_have_same_section = false;
        final String goodsNo = shcutLnkNm;
        final int index_refreshCnt = getBdctRefreshCnt(goodsNo);
        final long index_lastRefreshTime = getBdctRefreshTime(goodsNo);
        final int refreshSecond = TextUtils.isDigitsOnly(refreshCycle) ? Integer.parseInt(refreshCycle)  : -1;
        final int lastRefreshTime =  (int) ((index_lastRefreshTime + (refreshSecond * 1000)) - System.currentTimeMillis());
        if(refreshSecond != -1 && TextUtils.isDigitsOnly(refreshCount) && index_refreshCnt < Integer.parseInt(refreshCount)){

            int delay = index_refreshCnt == 0 ? 0 : lastRefreshTime;
            if (delay < 0) {
                delay = 0;
            }

            if (refreshHandler != null) {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(tag, "😫 reloadUnit run" + " goodsNo = " + goodsNo + " , " + "refreshCnt = " + index_refreshCnt);
                        setBdctRefreshCnt(goodsNo, index_refreshCnt + 1);
                        setBdctRefreshTime(goodsNo, System.currentTimeMillis());
                        reloadUnit(T_endPattern, T_meta, asyncUrl, null,  null, T_animation, T_type, T_does_not_have_same_section);
                        // Clearing with a null token removes everything pending on refreshHandler,
                        // not only this runnable.
                        if (refreshHandler != null) {
                            refreshHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * Reloads a single unit from the resolved api_url. The range runs from endPattern to the end
     * section the adapter finds for meta.uid. Preconditions match the IndexPath reloadFrom, but
     * menuUrl is left unchanged.
     */
    @Override
    public void reloadUnit(IndexPath endPattern, MetaBean meta, String api_url, Map<String, String> attachParam, CountSettable viewLoop, boolean animation, int type, boolean does_not_have_same_section) {

        if(!TextUtils.isEmpty(api_url) && endPattern != null && meta != null) {
            if (mainFragment == null || !EventUtil.isActive(mainFragment.getActivity())) {
                Logger.e(tag, "reloadUnit() mMainFragment is null or not active. " + mainFragment);
                return;
            }

            if (adapter == null) {
                Logger.e(tag, "reloadUnit() mAdapter is null.");
                return;
            }
            Logger.d(tag, "reloadUnit() " + endPattern + ", " + meta + ", url = " + api_url);
            //full 주소
            if (!api_url.toLowerCase().startsWith("http")) {
                AppPreferences pref = AppPreferences.getInstance(mainFragment.getContext());
                api_url = WebUrlHelper.HttpServerEnv.getValue(pref.get_control_Server()) + api_url;
            }
            mainFragment.setRecyclerItemAnimator(null);
            // The adapter picks where this unit ends from endPattern and the unit's uid.
            IndexPath endIndexPath = adapter.getUnitEndSection(endPattern, meta.uid);
            int uniqueCount = does_not_have_same_section ? -1 : meta.sidUniqueCount;
            // Example: section 3 with type 2 loads without animation. Section 7, or type 5 at any
            // section, keeps the animation that was requested.
            if(animation && endPattern.section < 5 && type != 5) {
                animation = false; //탑 뷰는 유닛 리로드 되어도 애니메이션 없다.
            }
            mainFragment.load(api_url, endPattern, endIndexPath, attachParam, viewLoop, animation, type, uniqueCount);
        }else{
            Logger.e(tag, "reloadUnit() invalid param! " + endPattern + ", url = " + api_url +", " + meta);
        }
    }

    /**
     * Reload at prePosition that also passes sid and code to the fragment's load. It checks only
     * for a non-empty URL, a position of 0 or more and the fragment.
     */
    @Override
    @Deprecated
    public void reloadFrom(int prePosition, String api_url, String sid, String code, Map<String, String> attachParam) {
        Logger.d(tag, "reloadFrom() position = " + prePosition + ", url = " + api_url);
        if(!TextUtils.isEmpty(api_url) && prePosition >= 0) {
            if (mainFragment == null) {
                Logger.e(tag, "reloadFrom() mMainFragment null!");
                return;
            }
            //full 주소
            if (!api_url.toLowerCase().startsWith("http")) {
                AppPreferences pref = AppPreferences.getInstance(mainFragment.getContext());
                api_url = WebUrlHelper.HttpServerEnv.getValue(pref.get_control_Server()) + api_url;
            }
            mainFragment.load(api_url, sid, code, prePosition, attachParam);
        }else{
            Logger.e(tag, "reloadFrom() invalid param!");
        }
    }

    /**
     * Reloads the stored menuUrl from startPosition; endPattern only has to be 0 or more.
     */
    @Override
    @Deprecated
    public void reloadFrom(int startPosition, int endPattern) {
        Logger.d(tag, "reloadFrom() mMenuUrl = " + menuUrl + ", position = " + startPosition + ", sidInt = " + endPattern);
        if (endPattern < 0 || startPosition < 0) {
            Logger.e(tag, "reloadFrom() invalid param!");
            return;
        }
        if (mainFragment == null || menuUrl == null) {
            Logger.e(tag, "reloadFrom() mMainFragment or mMenuUrl is null! mMenuUrl = " + menuUrl);
            return;
        }
        mainFragment.load(menuUrl, startPosition, null);
    }

    /**
     * Records prePosition and url as the adapter's filter info, then runs its filter with a null
     * constraint; here url is matched as a unit key. For l_category_issue_goods_prod_list, the
     * fragment's start index is set, the progress bar stays hidden and the adapter's filter item
     * is set. Any other key shows the progress bar.
     */
    @Override
    public void filterFrom(int prePosition, int startPosition, String url) {
        if (mainFragment == null || menuUrl == null) {
            Logger.e(tag, "filterFrom() mMainFragment or mMenuUrl is null! mMenuUrl = " + menuUrl);
            return;
        }
        if (adapter == null) {
            Logger.e(tag, "mAdapter is null");
            return;
        }
        // The MSG_PROGRESS_SHOW_HIDE message with false reaches messageHandler 300 ms later,
        // whichever branch below runs.
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS_SHOW_HIDE;
        msg.obj = false;
        if(messageHandler != null)
            messageHandler.sendMessageDelayed(msg, 300);

        MainListScrollListener listScroller = mainFragment.getMainScrollerListener();
        if (listScroller != null) {
            listScroller.getAttachedItem(startPosition);
        }

        // url must not be null, since equals is called on it. For this key with prePosition 5, the
        // fragment gets setStartIndex(4, 6).
        if(url.equals("l_category_issue_goods_prod_list")){
            mainFragment.setStartIndex(prePosition-1, 6);
            mainFragment.showFragmentProgressBar(false);
        }else{
            mainFragment.showFragmentProgressBar(true);
        }

        Filter filter = adapter.getFilter();

        adapter.setFilterInfo(prePosition, url);
        if(url.equals("l_category_issue_goods_prod_list")){
            adapter.setFilteItem();
        }
        filter.filter(null);

    }

    /**
     * Like the three-argument version, but the special case is any url that
     * EventUtil.isAutoPlayResetUnit accepts. The adapter's filter info also takes startPosition
     * rather than prePosition.
     */
    @Override
    public void filterFrom(int prePosition, int startPosition, int type, String url, ItemBaseBean unit) {
        if (mainFragment == null || menuUrl == null) {
            Logger.e(tag, "filterFrom() mMainFragment or mMenuUrl is null! mMenuUrl = " + menuUrl);
            return;
        }
        if (adapter == null) {
            Logger.e(tag, "mAdapter is null");
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS_SHOW_HIDE;
        msg.obj = false;
        if(messageHandler != null)
            messageHandler.sendMessageDelayed(msg, 300);

        MainListScrollListener listScroller = mainFragment.getMainScrollerListener();
        if (listScroller != null) {
            listScroller.getAttachedItem(type);
        }

        if(EventUtil.isAutoPlayResetUnit(url)){
            // Both positions are shifted down by one: prePosition 4 and startPosition 2 give
            // setStartIndex(3, 1, 3, unit).
            mainFragment.setStartIndex(prePosition-1, startPosition-1, 3, unit);
            mainFragment.showFragmentProgressBar(false);
        }else{
            mainFragment.showFragmentProgressBar(true);
        }

        Filter filter = adapter.getFilter();
        adapter.setFilterInfo(startPosition, url);
        if(EventUtil.isAutoPlayResetUnit(url)){
            adapter.setFilteItem();
        }
        filter.filter(null);

    }
//------------------------------------------------------------------------------------

    @Override
    public  void refresh(){
        // Reloads the stored menuUrl in the list fragment, which may be the URL set by the last
        // IndexPath reloadFrom, and reloads the tab fragment. Each constructor sets only one of
        // them.
        Logger.d(tag, "refresh() = " + menuUrl);
        if(mainFragment != null) {
            mainFragment.load(menuUrl);
        }
        if(pullRefreshController != null) {
            pullRefreshController.reload();
        }
    }

    /**
     * Must be called before filterFrom, the IndexPath reloads, reloadUnit, insertBean and
     * refreshCtgItem.
     */
    public void setAdapter(SectionItemAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public String getMenuUrl(){
        return menuUrl;
    }

    @Override
    public boolean isNowVisible(){
        if(mainFragment != null){
            return mainFragment.isNowVisible();
        }
        return false;
    }

    @Override
    public void showFragmentProgressBar(boolean show){
        if(mainFragment != null){
            mainFragment.showFragmentProgressBar(show);
        }
    }

    @Override
    public void hideViewOverList(String tabId) {
        if(mainFragment != null){
            mainFragment.hideViewOverList(tabId);
        }
    }

    @Override
    public void hideViewOverListOnlySid(String sid) {
        if(mainFragment != null){
            mainFragment.hideViewOverListOnlySid(sid);
        }
    }

    @Override
    public void bringToFrontView(String sid) {
        if(mainFragment != null){
            mainFragment.bringToFrontView(sid);
        }
    }

    /**
     * Inserts one bean as the first row of idxPath's section, whatever row idxPath names. It then
     * tells the adapter about the insertion and about the rows after it.
     */
    @Override
    public void insertBean(IndexPath idxPath, ItemBaseBean bean) {
        if (!ItemBaseBean.isValid(bean) || !IndexPath.isValid(idxPath)) {
            Logger.e(tag, "insertBean() invalid bean! or indexPath. " + idxPath);
            return;
        }
        if (adapter == null) {
            Logger.e(tag, "insertBean() mAdapter is null");
            return;
        }
        List<ItemBaseBean> items = new ArrayList<>();
        items.add(bean);
        IndexPath indexPath = new IndexPath(idxPath.section, 0);
        // The adapter position is read before inserting, so it is where the new bean lands.
        int startPosition = adapter.getRealPosition(indexPath);
        int insertNum = adapter.insertItems(indexPath, items);
        if (insertNum > 0) {
            adapter.notifyItemRangeInserted(startPosition, insertNum);
            // Example: section 2 starting at position 10, one bean inserted and 25 items in total
            // gives notifyItemRangeInserted(10, 1), then notifyItemRangeChanged(10, 25). The
            // change count is the whole item list size, or 0 when the list is null.
            int updateAfterCount = adapter.getItems() != null ? adapter.getItems().size() : 0;
            adapter.notifyItemRangeChanged(startPosition, updateAfterCount);
        }
    }

    @Override
    public void setIsEventTotal(boolean total){
        if(mainFragment != null){
            mainFragment.setIsEventTotal(total);
        }
    }

    /**
     * Writes the fragment's mFilterWeblog field directly. getWebLog reads it back and returns null
     * when there is no fragment.
     */
    @Override
    public void setWebLog(String weblog){
        if(mainFragment != null){
            mainFragment.mFilterWeblog = weblog;
        }
    }

    @Override
    public String getWebLog(){
        String weblog = null;
        if(mainFragment != null){
            weblog = mainFragment.mFilterWeblog;
        }
        return weblog;
    }

    @Override
    public void setIsEventTotalSelect(boolean select){
        if(mainFragment != null){
            mainFragment.setIsEventTotalSelect(select);
        }
    }

    /**
     * Answers from the fragment's isEventTotal(), and false when there is no fragment.
     */
    @Override
    public boolean isEventTotalSelect(){
        if(mainFragment != null){
            return mainFragment.isEventTotal();
        }
        return false;
    }

    @Override
    public void setShcutLnkNm(String name){
        if(mainFragment != null){
            mainFragment.setShcutLnkNm(name);
        }
    }

    @Override
    public void stopVod(){
        if(mainFragment != null){
            mainFragment.stopVod();
        }
    }

    /**
     * Acts only when the list fragment is a SearchResultFragment. instanceof also rules out null,
     * so the same pattern in the search methods below skips every other fragment.
     */
    @Override
    public void changeGoodsViewTypeRequestApi() {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            ((SearchResultFragment)mainFragment).changeGoodsViewTypeRequestApi();
        }
    }

    @Override
    public void changeSubNativeGoodsViewType() {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            ((SearchResultFragment)mainFragment).changeSubNativeGoodsViewType();
        }
    }

    /**
     * With no fragment the count and the time are both 0, which reloadUnit reads as never
     * refreshed.
     */
    @Override
    public int getBdctRefreshCnt(String goodsID){
        if(mainFragment != null){
            return mainFragment.getBdctRefreshCnt(goodsID);
        }
        return 0;
    }

    @Override
    public long getBdctRefreshTime(String goodsID){
        if(mainFragment != null){
            return mainFragment.getBdctRefreshTime(goodsID);
        }
        return 0;
    }

    /**
     * Without a fragment these setters do nothing, so refresh counts are not kept.
     */
    @Override
    public void setBdctRefreshCnt(String goodsID, int cnt){
        if(mainFragment != null){
            mainFragment.setBdctRefreshCnt(goodsID, cnt);
        }
    }

    @Override
    public void setBdctRefreshTime(String goodsID, long t){
        if(mainFragment != null){
            mainFragment.setBdctRefreshTime(goodsID, t);
        }
    }

    @Override
    public boolean isSidExistAt(int start, int end, String sid) {
        if(mainFragment != null){
            return mainFragment.isSidExistAt(start, end, sid);
        }
        return false;
    }

    @Override
    public void moveListSectionTo(int sectionIndex, int position) {
        if(mainFragment != null){
            mainFragment.moveListSectionTo(sectionIndex, position);
        }
    }

    @Override
    public void showViewOverList(String tabId, String mainSubTabType, int[] pos, boolean isFirst, int itemCnt) {
        if(mainFragment != null){
            mainFragment.showViewOverList(tabId, mainSubTabType, pos, isFirst, itemCnt);
        }
    }

    @Override
    public void showViewOverList(String tabId, ArrayList<String> startList, int[] pos, boolean isFirst, int itemCnt, int tableSize) {
        if(mainFragment != null){
            mainFragment.showViewOverList(tabId, startList, pos, isFirst, itemCnt, tableSize);
        }
    }

    @Override
    public void showViewOverList(String tabId, ArrayList<String> startList, int[] pos, boolean isFirst, int itemCnt, boolean isScrollCall) {
        if(mainFragment != null){
            mainFragment.showViewOverList(tabId, startList, pos, isFirst, itemCnt, isScrollCall);
        }
    }

    @Override
    public void showViewOverList(String sid, ItemBaseView view, boolean isAll, boolean isScrollCall, RelativeLayout.LayoutParams param) {
        if(mainFragment != null){
            mainFragment.showViewOverList(sid, view, isAll, isScrollCall, param);
        }
    }

    @Override
    public void notifyAttachedView(String sid) {
        if(mainFragment != null){
            mainFragment.notifyAttachedView(sid);
        }
    }

    @Override
    public void moveToPosition(String sid, int position, int offset) {
        if(mainFragment != null){
            mainFragment.moveToPosition(sid, position, offset);
        }
    }

    @Override
    public boolean isSubMenuTab() {
        if(mainFragment != null){
            return mainFragment.isSubMenuTab();
        }
        return false;
    }

    @Override
    public void moveListPositionTo(int position, int offset) {
        if(mainFragment != null){
            mainFragment.moveListPositionTo(position, offset);
        }
    }

    @Override
    public void setSubMenuView(ItemBaseView subMenuView) {
        if(mainFragment != null){
            mainFragment.setSubMenuView(subMenuView);
        }
    }

    @Override
    public void setSubMenuAttachView(ItemBaseView subMenuAttachView) {
        if(mainFragment != null){
            mainFragment.setSubMenuAttachView(subMenuAttachView);
        }
    }

    @Override
    public void setTopBtnVisible(boolean visible) {
        if(mainFragment != null){
            mainFragment.setTopBtnVisible(visible);
        }
    }

    /**
     * In the application's sub menu mode, the tab is chosen by url alone and id is ignored;
     * otherwise both go to the activity bridge.
     */
    @Override
    public void moveTabPositionFrom(String id, String url, boolean animation) {
        Logger.d(tag, "moveTabPositionFrom() menuId = " + id + ", linkUrl = " + url);
        if(mainActivityView != null){
            CommonApplication application = CommonApplication.getGlobalApplicationContext();
            if(application.isSubMenuMode){ //서브메뉴
                mainActivityView.moveTabPosition(url, animation);
            }else{
                mainActivityView.moveTabPosition(id, url, animation);
            }
        }else{
            Logger.e(tag, "mMainActityListener is null");
        }
    }

    @Override
    public void moveListCategoryTo(String tabId, int position){
        if(mainFragment != null){
            mainFragment.moveListCategoryTo(tabId, position);
        }
    }

    /**
     * In full mode the toolbar container is hidden first. The keyboard is then opened or closed
     * 100 ms later through a Handler bound to the calling thread's Looper, so the caller must be
     * on a thread that has one, such as the main thread.
     */
    @Override
    public void openKeyboard(boolean isShow, boolean isShowFullMode) {
        if(mainActivityView != null) {
            if (isShowFullMode){
                mainActivityView.hideToolbarContainer();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivityView.openKeyboard(isShow);
                }
            }, 100);
        }
    }

    @Override
    public void refreshRecyclerViewItem() {
        if(mainFragment != null){
            mainFragment.refreshRecyclerViewItem();
        }
    }

    @Override
    public boolean setLoopCnt(int type, int section) {
        if(mainFragment != null){
            return mainFragment.setLoopCnt(type, section);
        }
        return false;
    }

    @Override
    public void notifyDataSetChange(int tabType, int type) {
        if(mainFragment != null){
            mainFragment.notifyDataSetChange(tabType, type);
        }
    }

    @Override
    public void onListScroll(int dx, int dy) {
        if(mainFragment != null){
            mainFragment.onListScroll(dx, dy);
        }
    }

    @Override
    public void attachViewListClear() {
        if(mainFragment != null){
            mainFragment.attachViewListClear();
        }
    }

    @Override
    public void showSidForDbg(ArrayList<String> checkSids) {
        if(mainFragment != null){
            mainFragment.showSidForDbg(checkSids);
        }
    }

    @Override
    public void setTodayReconExpandState(boolean state) {
        if(mainFragment != null){
            mainFragment.setTodayReconExpandState(state);
        }
    }

    /**
     * The floating view is the inverse of show: expanding hides it and collapsing shows it.
     */
    @Override
    public void attachCategoryExpand(boolean show) {
        if(mainActivityView != null) {
            mainActivityView.setFloatingVisible(!show);
        }
    }

    @Override
    public void setExpandVodCnt(int playingCnt){
        if(mainFragment != null){
            mainFragment.setExpandVodCnt(playingCnt);
        }
    }

    @Override
    public void openFilter() {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            ((SearchResultFragment)mainFragment).openFilter();
        }
    }

    @Override
    public void openSort(String view) {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            ((SearchResultFragment)mainFragment).openSortBox(view);
        }
    }

    /**
     * Returns null unless the list fragment is a SearchResultFragment.
     */
    @Override
    public SearchResultFragment getSearchResultFragment() {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            return (SearchResultFragment)mainFragment;
        }
        return null;
    }

    @Override
    public void openSortPopup(View view, SearchResultSortCallback callback) {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            ((SearchResultFragment)mainFragment).openSortPopup(view, callback);
        }
    }

    @Override
    public void showTooltip(View v, String str) {
        if(mainFragment != null && mainFragment instanceof SearchResultFragment){
            ((SearchResultFragment)mainFragment).showTooltip(v, str);
        }
    }

    /**
     * show true shows the activity container and false hides it.
     */
    @Override
    public void hideActionBar(boolean show) {
        if(mainActivityView != null) {
            if(show){
                mainActivityView.showContainer();
            }else{
                mainActivityView.hideContainer();
            }
        }
    }

    @Override
    public void onMainEvent(int action, Object data) {
        if(mainFragment != null) {
            mainFragment.onMainEvent(action, data);
        }
    }

    @Override
    public void showCategoryMenu() {
        if(mainActivityView != null) {
            mainActivityView.showCategoryMenu();
        }
    }

    @Override
    public void setGnbToCenter() {
        if(mainActivityView != null) {
            mainActivityView.setGnbToCenter();
        }
    }

    /**
     * A null or empty popup type opens nothing.
     */
    @Override
    public void openBannerPopup(String bannerPersCntType) {
        if(mainActivityView != null && !TextUtils.isEmpty(bannerPersCntType)) {
            mainActivityView.openBannerPopup(bannerPersCntType);
        }
    }

    /**
     * Hands data to the activity bridge to show as a toast.
     */
    @Override
    public void response(Object data) {
        if(mainActivityView != null) {
            mainActivityView.showToast(data);
        }
    }

    /**
     * Applies to the list fragment and the tab fragment, whichever is set.
     */
    @Override
    public void setPullToRefreshEnable(boolean enable) {
        if(mainFragment != null) {
            mainFragment.setPullToRefreshEnable(enable);
        }
        if(pullRefreshController != null) {
            pullRefreshController.setPullToRefreshEnable(enable);
        }
    }

    @Override
    public void setScrollMove(String sid, boolean move) {
        if(mainFragment != null) {
            mainFragment.setScrollMove(sid, move);
        }
    }

    /**
     * Uses the activity bridge's progress bar, whereas showFragmentProgressBar uses the list
     * fragment's.
     */
    @Override
    public void showProgressBar(boolean show) {
        mainActivityView.showProgressBar(show);
    }

    @Override
    public void setRenewIndex(int index) {
        if(mainFragment != null) {
            mainFragment.setRenewIndex(index);
        }
    }

    /**
     * Sets selected index i on the item just after indexPath.section in the adapter's flat item
     * list, so section 4 reads items.get(5). Only the first data entry is updated, and only when
     * it implements SelectIndexListener, but any non-empty data triggers notifyDataSetChanged. A
     * missing adapter, a null list, an index past the end or a wrong item type lands in the catch
     * and is only logged.
     */
    @Override
    public void refreshCtgItem(@NotNull IndexPath indexPath, int i) {
        try {

            ItemBaseBean bean = null;
            bean = (ItemBaseBean) adapter.getItems().get(indexPath.section+1);
            if (bean != null) {
                if (bean.data != null && bean.data.size() > 0) {
                    if(bean.data.get(0) instanceof SelectIndexListener) {
                        SelectIndexListener body = (SelectIndexListener) bean.data.get(0);
                        body.setSelectIndex(i);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

    }

    @Override
    public void alarmChecked(boolean checked) {}

    @Override
    public void setCurrentPlayPosition(int position) {}

}
