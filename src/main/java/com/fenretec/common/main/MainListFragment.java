/*
 * Shows one main-menu tab as a sectioned RecyclerView. It requests the tab's JSON list through
 * DataManager and turns each body element into a section bean, whose item class ItemBeanFactory
 * resolves from the unit id. Grid and paging units are padded with empty placeholder items, and
 * the sections go to SectionItemAdapter either all at once or as a replaced range. The fragment,
 * MainListController, MainListScrollListener and SwipeTouchListener are wired together in
 * onCreateView and share the adapter, the SafeHandler that feeds handleMessage, and the
 * MainActivityBridge that reports the current tab and caches each tab's last model. Only the first
 * menu tab loads at once; other tabs wait until the priority menu is done. Failed full loads fall
 * back to a response saved in AppPreferences under a per-tab key, and mAttached blocks late
 * callbacks once the view is destroyed.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.NetworkErrorActivity;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.today.l_category_issue_goods_prod_list_bean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.list.CountSettable;
import com.fenretec.common.main.list.GridPositionHelper;
import com.fenretec.common.main.list.InfoOverlayManager;
import com.fenretec.common.main.list.ListBindable;
import com.fenretec.common.main.list.MainListScrollListener;
import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.main.list.SwipeTouchListener;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.main.view.common.common_sub_menu;
import com.fenretec.common.unit.test.UnitTestList;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_2_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_2_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_2_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_1_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.util.ImageRequests;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SafeHandler;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.CustomSwipeLayout;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;
import com.fenretec.common.wiselog.WiseLog;

import resources.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for a single main tab. It also receives FragmentObserverManager broadcasts (home menu,
 * priority menu, login) and handles SafeHandler messages for its controller and scroll listener.
 * Its public methods are called by item views and the activity, and many of them check their view
 * fields for null so they do nothing after onDetach.
 */
@SuppressWarnings("unchecked")
public class MainListFragment extends Fragment implements Handler.Callback, FragmentObserverManager.FragmentObserver {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Root container returned from onCreateView. It is kept across view recreations, so a new view
     * first detaches the old one from its parent and empties it.
     */
    private ViewGroup mView;
    /**
     * Child layout that holds the list, swipe layout, progress views and debug label.
     * InfoOverlayManager is created on top of it.
     */
    private View mChildView;

    /**
     * Sectioned list; the adapter maps flat positions to section/row IndexPaths and back.
     */
    private SectionRecyclerView mRecyclerView;

    private SectionItemAdapter mAdapter;

    private CustomSwipeLayout mSwipeRefreshLayout;
    /**
     * Controller built in onCreateView with this fragment, the activity bridge and both handlers.
     * The same instance goes to the scroll listener, the swipe listener and the adapter.
     */
    private MainListController mMainFragmentListenerImpl;
    private MainListScrollListener mOnMainScrollListener;
    /**
     * Helper for the visible range. It is null until onCreateView runs, and setUserVisibleHint
     * returns early while it is null.
     */
    private GridPositionHelper mPositoinHelper;

    /**
     * Activity bridge: reports the current fragment and tab and the first menu index, and keeps a
     * per-URL cache of MainListBean models. It comes from setMainActivityListener or, failing
     * that, from casting the activity in onCreateView, and is nulled in onDetach.
     */
    private MainActivityBridge mMainActityListener;

    /**
     * Plain handler for delayed work: the 100 ms cache write in setTabResponse and the 300 ms
     * visibility pass after a response.
     */
    private Handler mHandler;

    private int mIdentifier;
    /**
     * Tab index from the arguments. It is compared with the bridge's current tab and first-menu
     * index to decide visibility and whether this tab loads first.
     */
    private int mRealPosition;

    private String mDispNm;
    /**
     * disp_no query parameter of mMenuUrl. Together with mShcutLnkNm it selects the AppPreferences
     * key for the stored response.
     */
    private String mDispNo;
    private String mShowLinkUrl;
    private String mMoreBtnTxt;
    private String mShcutLnkNm;
    /**
     * Request URL of this tab's list, from the menuReqUrl argument or setMenuUrl. Every reload,
     * swipe refresh and cache lookup uses it.
     */
    private String mMenuUrl;
    /**
     * URL of the newest request, recorded right after it is enqueued.
     */
    private String mLastReqUrl;
    private String mLinkUrl;

    /**
     * Progress overlay shown while a load with isProgress runs. It is hidden at the end of every
     * response or error.
     */
    private RelativeLayout progress_bar;

    /**
     * True between onAttach and onDestroyView. While it is false, handleMessage, processResponse
     * and processError return early, so responses arriving late never touch a torn-down view.
     */
    private boolean mAttached = false;
    /**
     * Set only when the menuSelected argument is exactly "Y".
     */
    private boolean mMenuSelected = false;
    private boolean isLoginPetShop;
    /**
     * Main-looper handler passed to the controller. Its pending callbacks and messages are removed
     * in onDestroyView.
     */
    private Handler mRefreshHandler;

    /**
     * Menu entry from the arguments. Its subMenuList controls the sub-menu header section and the
     * swipe layout position; its subLinkUrlList decides when partial loads clear attached views.
     */
    private menuListBean mMainMenuList;

    /**
     * SafeHandler built with this fragment as callback, so messages posted on it arrive in
     * handleMessage.
     */
    private SafeHandler messageHandler;

    /**
     * Overlay manager created lazily by the first showViewOverList call. Until then every overlay
     * method here does nothing.
     */
    private InfoOverlayManager mViewOverList;

    public String mFilterWeblog;
    /**
     * Counter stamped into each parsed section's sidUniqueCount. It is never reset, so every
     * section this fragment builds, across all loads, gets a distinct number.
     */
    private int uniqueCount = 0;
    /**
     * Generation counter raised only by loads of type 3 or 5. A partial response is applied only
     * if no such load started after it was sent.
     */
    private int requestCount = 0;
    /**
     * Debug label listing unit ids; filled by showSidForDbg.
     */
    private TextView mDbgSidView;

    /**
     * Per-unit refresh timestamps, stored as single-entry maps keyed by sid plus "time". Cleared
     * on every full load.
     */
    private ArrayList<HashMap<String, Long>> mBdctRefreshTime;
    /**
     * Per-unit refresh counters, stored as single-entry maps keyed by sid plus "cnt". Cleared on
     * every full load.
     */
    private ArrayList<HashMap<String, Integer>> mBdctRefreshCnt;

    /**
     * Login state this tab last saw. setUserVisibleHint reloads when it is false and the
     * application flag has become true.
     */
    private boolean isLogin = false;
    /**
     * Sub-menu view registered through setSubMenuAttachView; reloadSubMenu uses it before
     * mSubMenuView.
     */
    private ItemBaseView mSubMenuAttachView;
    /**
     * Sub-menu view registered through setSubMenuView; isSubMenuTab only reports whether one is
     * set.
     */
    private ItemBaseView mSubMenuView;
    private SharedPreferences mPreference;

    private int indexNum;

    /**
     * Holds at most one paging unit: the last category list or auto-play unit parsed.
     * setStartIndex(int, int) pages through the data of its first entry.
     */
    private List<ItemBaseBean> mRefreshItemList;
    /**
     * Start offset of the current page inside mRefreshItemList. Every processResponse resets it to
     * 0.
     */
    private int mStartIndex = 0;
    /**
     * Image request manager from GlideUtils.with(this), passed to the adapter.
     */
    private ImageRequests mRequest;
    /**
     * Loading animation. The first time it is hidden, it is paused, set GONE and the field is
     * nulled, so later loads show only progress_bar and progressImg.
     */
    protected LottieAnimationView lottieAnimationView;
    private ProgressImage progressImg;

    public MainListFragment() {
    }

    /**
     * Clears both the scroll listener's current attached view and its attached-view list. Does
     * nothing before onCreateView or after onDetach, because the listener is null then.
     */
    public void attachViewListClear() {
        if (mOnMainScrollListener != null) {
            mOnMainScrollListener.attachViewClear();
            mOnMainScrollListener.attachViewListClear();
        }
    }

    /**
     * Forwards to the overlay manager; does nothing until an overlay has been shown.
     */
    public void bringToFrontView(String tabName) {
        if (mViewOverList != null) {
            mViewOverList.bringToFrontView(tabName);
        }
    }

    public void collapse() {
        if (mViewOverList != null) {
            mViewOverList.collapse();
        }
    }

    /**
     * Finds the counter by scanning for the map that holds sid + "cnt". A miss registers the key
     * with 0 and returns 0, so the first read creates the entry that setBdctRefreshCnt can later
     * update. -1 is returned only while the list is null, before onCreateView. Example: the first
     * call for "a" stores "acnt" = 0 and returns 0; after setBdctRefreshCnt("a", 2) it returns 2.
     */
    public int getBdctRefreshCnt(String sid) {

        int refreshCnt = -1;

        // Suffix keeps count keys apart from the "time" keys used for the same sid.
        sid = sid + "cnt";
        if (mBdctRefreshCnt == null) {
            return refreshCnt;
        }

        for (HashMap<String, Integer> cntMap : mBdctRefreshCnt) {
            if (cntMap != null && cntMap.containsKey(sid)) {
                refreshCnt = cntMap.get(sid);
                break;
            }
        }

        if (refreshCnt == -1) {
            HashMap<String, Integer> cntMap = new HashMap<>();
            refreshCnt = 0;
            cntMap.put(sid, refreshCnt);
            mBdctRefreshCnt.add(cntMap);
        }

        return refreshCnt;
    }

    /**
     * Same scheme as getBdctRefreshCnt, with the suffix "time". The first call for a sid stores
     * the current time in milliseconds and returns it. Later calls return the stored value until
     * setBdctRefreshTime replaces it or a full load clears the list. -1 is returned only while the
     * list is null.
     */
    public long getBdctRefreshTime(String sid) {

        long time = -1;

        sid = sid + "time";
        if (mBdctRefreshTime == null) {
            return time;
        }

        for (HashMap<String, Long> timeMap : mBdctRefreshTime) {
            if (timeMap != null && timeMap.containsKey(sid)) {
                time = timeMap.get(sid);
                break;
            }
        }

        if (time == -1) {
            time = System.currentTimeMillis();
            HashMap<String, Long> timeMap = new HashMap<>();
            timeMap.put(sid, time);
            mBdctRefreshTime.add(timeMap);
        }

        return time;
    }


    public MainListScrollListener getMainScrollerListener() {
        return mOnMainScrollListener;
    }

    /**
     * Handles messages posted on messageHandler. What 0 shows or hides the progress views and
     * needs a non-null Boolean in obj. What 1 shows the activity toolbar again when the list
     * cannot scroll further up, i.e. it is at the top. What 2 and 3 detach or attach the
     * ItemBaseView in obj, but only if its current attach state differs. Other codes are ignored.
     * The result is always false.
     */
    @Override
    public boolean handleMessage(Message msg) {

        if (msg == null) {
            return false;
        }

        // After onDestroyView, queued messages are dropped instead of touching released views.
        if (!mAttached) {
            return false;
        }

        switch (msg.what) {

            case 0:

                boolean isShow = (boolean) msg.obj;
                showFragmentProgressBar(isShow);
                break;
            case 1:

                if (mRecyclerView != null && !mRecyclerView.canScrollVertically(-1)) {
                    if (mMainActityListener != null) {
                        mMainActityListener.showToolbarContainer();
                    }
                }

                break;
            case 2:

                ItemBaseView baseView1 = (ItemBaseView) msg.obj;

                if (baseView1 != null && baseView1.getAttachListener() != null) {
                    if (baseView1.getAttachListener().isAttached()) {
                        baseView1.getAttachListener().onDetachFromList();
                    }
                }

                break;
            case 3:

                ItemBaseView baseView2 = (ItemBaseView) msg.obj;

                if (baseView2 != null && baseView2.getAttachListener() != null) {
                    if (!baseView2.getAttachListener().isAttached()) {
                        baseView2.getAttachListener().onAttachToList();
                    }
                }

                break;
        }

        return false;
    }

    /**
     * Removes the overlay for sid, scoped to this tab's menu URL; hideViewOverListOnlySid below
     * removes by sid alone.
     */
    public void hideViewOverList(String sid) {
        if (mViewOverList != null) {
            mViewOverList.removeViewOverList(sid, mMenuUrl);
        }
    }

    public void hideViewOverListOnlySid(String sid) {
        if (mViewOverList != null) {
            mViewOverList.removeViewOverList(sid);
        }
    }

    /**
     * Home-menu broadcast: only the first menu tab reacts. It renders the model the activity
     * cached for mMenuUrl as a full load, and does nothing when no model is cached.
     */
    @Override
    public void homeMenuComplete() {
        if (mMainActityListener.getFirstMenuIdx() == mRealPosition) {
            if (mMainActityListener != null) {
                MainListBean listBean = mMainActityListener.getMainListModel(mMenuUrl);

                if (listBean != null) {
                    processResponse(listBean, null, mMenuUrl);
                }
            }
        }
    }

    /**
     * Home-menu failure: only the first menu tab reacts. It takes the full-load error path, which
     * may use a stored response or open NetworkErrorActivity.
     */
    @Override
    public void homeMenuError(Throwable throwable) {
        if (mMainActityListener.getFirstMenuIdx() == mRealPosition) {
            processError(null, throwable, mMenuUrl, null, 0);
        }
    }

    /**
     * The flag lives in the adapter, so this needs the view created and not yet detached.
     */
    public boolean isEventTotal() {

        return mAdapter.ismEventTotalSelect();
    }

    /**
     * True only when the activity reports this fragment as current and this tab index as current
     * tab. False when there is no bridge.
     */
    protected boolean isNowVisible() {
        if (mMainActityListener == null) {
            return false;
        }

        return (mMainActityListener.getCurrentFragment() == this && mMainActityListener.getCurrentTab() == mRealPosition);
    }

    /**
     * Compares sid with the section at index dragPos + pos of the adapter's section list. Example:
     * dragPos 2 and pos 1 check section 3. Negative or out-of-range indices, a missing adapter or
     * an empty sid give false.
     */
    public boolean isSidExistAt(int dragPos, int pos, String sid) {
        if (mRecyclerView == null || dragPos < 0 || pos + dragPos < 0 || TextUtils.isEmpty(sid)) {
            return false;
        }

        if (mAdapter == null) {
            return false;
        }

        List<ItemBaseBean> beans = mAdapter.getItems();

        if (beans == null || beans.size() <= (dragPos + pos)) {
            return false;
        }

        ItemBaseBean bean = beans.get(dragPos + pos);

        if (bean == null || bean.meta == null) {
            return false;
        }

        if (bean.meta.sid != null && bean.meta.sid.equals(sid)) {
            return true;
        }

        return false;
    }

    public boolean isSubMenuTab() {
        return mSubMenuView != null;
    }

    /**
     * Full reload (selectPos -1 means no start section) with the progress bar shown and loadType
     * 0.
     */
    public void load(String mainUrl) {
        load(mainUrl, -1, null);
    }

    public void load(String mainUrl, Map<String, String> params) {
        load(mainUrl, -1, params);
    }

    /**
     * Scrolls to the first item whose CategoryValueProvider value equals category. The flat
     * position adds, for each section, its first item's getShowCount when that item is a
     * ShowCountProvider, otherwise its data size. Example: section 0 has 2 items, section 1 shows
     * 4 of 10, and the match is item 1 of section 2, so pos is 2 + 4 = 6 and selectPos is 7.
     * movePos is passed on as the pixel offset.
     */
    public void moveListCategoryTo(String category, int movePos) {
        if (TextUtils.isEmpty(category) || mRecyclerView == null || mAdapter == null) {
            return;
        }

        List<ItemBaseBean> beans = mAdapter.getItems();

        if (beans == null || beans.size() <= 0) {
            return;
        }

        int pos = 0;
        int selectPos = -1;

        for (int i = 0; i < beans.size(); i++) {
            ItemBaseBean bean = beans.get(i);

            // The match is found in the inner loop; the outer loop stops one section later, after
            // pos has already moved on, which does not change selectPos.
            if (selectPos >= 0) {
                break;
            }

            if (bean == null || bean.data == null || bean.data.size() <= 0) {
                continue;
            }

            for (int j = 0; j < bean.data.size(); j++) {
                try {
                    // Only CategoryValueProvider items have a category. A getter that throws is
                    // logged and the scan continues.
                    if (bean.data.get(j) instanceof CategoryValueProvider) {
                        String bean_cate_no = ((CategoryValueProvider) bean.data.get(j)).getCategoryValue();

                        if (!TextUtils.isEmpty(bean_cate_no) && bean_cate_no.equals(category)) {
                            // Flat row: rows counted before this section plus the index inside it.
                            selectPos = pos + j;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }

            // Advance past this section; data is non-empty here, so get(0) exists.
            if (bean.data.get(0) instanceof ShowCountProvider) {
                pos += ((ShowCountProvider) bean.data.get(0)).getShowCount();
            } else {
                pos += bean.data.size();
            }
        }

        if (selectPos < 0) {
            return;
        }

        moveListPositionTo(selectPos, movePos);
    }

    /**
     * Scrolls so row selectPos sits movePos pixels below the list top. The layout manager must be
     * a LinearLayoutManager, otherwise the cast throws.
     */
    public void moveListPositionTo(int selectPos, int movePos) {
        if (mRecyclerView == null) {
            return;
        }

        if (selectPos < 0) {
            return;
        }

        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(selectPos, movePos);
    }

    /**
     * Scrolls to the first row of section sectionNum by adding up the data sizes of earlier
     * sections. Example: sections of 1, 3 and 2 items with sectionNum 2 give row 4. Section 0 is
     * rejected, and sectionNum must be less than the section count.
     */
    public void moveListSectionTo(int sectionNum, int positionNum) {
        if (mRecyclerView == null) {
            return;
        }

        if (sectionNum <= 0 || mAdapter == null) {
            return;
        }

        List<ItemBaseBean> beans = mAdapter.getItems();

        int selectPos = -1;

        if (beans != null && beans.size() > sectionNum) {
            int totalSectionPos = 0;

            for (int i = 0; i < (sectionNum); i++) {
                ItemBaseBean bean = beans.get(i);

                totalSectionPos += bean.data.size();
            }

            selectPos = totalSectionPos;
        }

        if (selectPos < 0) {
            return;
        }

        moveListPositionTo(selectPos, positionNum);

        // 50 ms after the jump, the scroll listener's onScrolled is called with zero deltas on the
        // main looper, so its scroll-driven logic runs even though the user did not scroll.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mOnMainScrollListener.onScrolled(mRecyclerView, 0, 0);
            }
        }, 50);

    }

    public void moveToPosition(String sid, int vType, int type) {

        if (mViewOverList != null) {
            mViewOverList.moveToPosition(sid, vType, type);
        }
    }

    public void notifyAttachedView(String sid) {
        if (mViewOverList != null) {
            mViewOverList.notifyAttachedView(sid);
        }
    }

    /**
     * start and end only appear in the log; the whole adapter is refreshed.
     */
    public void notifyDataSetChange(int start, int end) {
        Logger.debug(TAG, "notifyDataSetChange() startPos = " + start + ", count = " + end);

        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the mAttached gate that handleMessage and the response paths check.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        mAttached = true;
    }

    /**
     * Reads this tab's arguments. getArguments and the menuReqUrl string must both be present,
     * because Uri.parse rejects null. Both login fields start from the application's global login
     * flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPositoinHelper is still null here, so the override below only calls super and returns.
        setUserVisibleHint(false);

        Bundle args = getArguments();

        mIdentifier = args.getInt("identifier");
        mRealPosition = args.getInt("realPosition");
        mMenuUrl = args.getString("menuReqUrl");
        mShcutLnkNm = args.getString("menuShcutLnkNm");
        String menuSelected = args.getString("menuSelected");
        mMainMenuList = (menuListBean) args.getSerializable("menuList");

        isLoginPetShop = CommonApplication.getGlobalApplicationContext().gLogin; //펫샵 조회
        isLogin = CommonApplication.getGlobalApplicationContext().gLogin;

        Uri uri = Uri.parse(mMenuUrl);

        // Null when the menu URL has no disp_no parameter.
        mDispNo = uri.getQueryParameter("disp_no");

        if (!TextUtils.isEmpty(menuSelected) && menuSelected.equals("Y")) {
            mMenuSelected = true;
        }
    }

    /**
     * Builds the list, its listeners and its adapter, then fills the first content. The observer
     * registered here is removed again in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root kept from an earlier view is removed from its old parent and emptied before a new
        // root is inflated.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

            mView.removeAllViews();
        }

        mView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.layout_main, container, false);
        FragmentObserverManager.getInstance().addObserver(this);

        mHandler = new Handler();

        mChildView = inflater.inflate(AppResources.LayoutIds.layout_main_child, null);

        mRecyclerView = (SectionRecyclerView) mChildView.findViewById(AppResources.ViewIds.recyclerview);
        lottieAnimationView = (LottieAnimationView) mChildView.findViewById(AppResources.ViewIds.lottieAnimationView);
        progress_bar = (RelativeLayout) mChildView.findViewById(AppResources.ViewIds.progress_bar);
        progressImg = (ProgressImage)mChildView.findViewById(AppResources.ViewIds.progressImg);
        mDbgSidView = (TextView) mChildView.findViewById(AppResources.ViewIds.tv_dbg_sid_show);

        // Falls back to the hosting activity, which must implement MainActivityBridge or the cast
        // throws.
        if (this.mMainActityListener == null) {
            Logger.warn(TAG, "mMainActityListener is  null");
            this.mMainActityListener = (MainActivityBridge) getActivity();
        }

        // New refresh-counter lists for each view; getBdct* return -1 only before this point.
        mBdctRefreshCnt = new ArrayList<>();
        mBdctRefreshTime = new ArrayList<>();


        // Construction order matters. The controller takes both handlers, the scroll listener
        // takes the controller and mPositoinHelper, and the adapter takes the controller and the
        // image requests.
        messageHandler = new SafeHandler(getContext(), this);
        mRefreshHandler = new Handler(Looper.getMainLooper());
        mMainFragmentListenerImpl = new MainListController(this, mMainActityListener, mMenuUrl, mShcutLnkNm, messageHandler, mRefreshHandler);

        mPositoinHelper = GridPositionHelper.createHelper(mRecyclerView);
        mOnMainScrollListener = new MainListScrollListener(getContext(), mMainFragmentListenerImpl, mMainActityListener, mPositoinHelper, mMenuUrl, messageHandler);

        SwipeTouchListener swipeTouchListener = new SwipeTouchListener(mMainFragmentListenerImpl);
        mRecyclerView.addOnItemTouchListener(swipeTouchListener);

        mRequest = GlideUtils.with(this);

        mAdapter = new SectionItemAdapter(getContext(), mRealPosition, mMainFragmentListenerImpl, mRequest, this);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(mOnMainScrollListener);
        mRecyclerView.setNestedScrollingEnabled(true);

        // Attach events feed the scroll listener's attach tracking. Detach events call the item's
        // position listener onHide and stop its video, so items that scroll off screen stop
        // playing. Every child must be an ItemBaseView, otherwise the casts throw.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                ItemBaseView baseView = (ItemBaseView) view;

                if (mOnMainScrollListener != null && baseView != null && baseView.getAttachListener() != null) {
                    Logger.debug(TAG, "onChildViewAttachedToWindow() sid = " + baseView.getSid() + ", idx = " + baseView.getRealCurrentPosition());

                    mOnMainScrollListener.notifyAttachOnScroll(mRecyclerView, baseView);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ItemBaseView baseView = (ItemBaseView) view;

                if (baseView != null) {
                    if (baseView.getPositionListener() != null) {
                        baseView.getPositionListener().onHide();
                    }

                    if (baseView.getVideoListener() != null) {
                        baseView.getVideoListener().onStop();
                    }
                }
            }
        });

        // Turns off over-scroll effects when the activity reports itself active.
        if (mMainActityListener.isMainActivityActive()) {
            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // The controller gets the adapter only once the adapter exists.
        mMainFragmentListenerImpl.setAdapter(mAdapter);

        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mChildView.setLayoutParams(mParams);

        mView.addView(mChildView);

        // initSwipeRefresh reads mChildView and mMainMenuList, so it has to follow inflation and
        // onCreate.
        initSwipeRefresh();

        mRecyclerView.scrollToPosition(0);

        // Only the first menu tab, or any tab once MainActivity.mPrioComplete is set, fills itself
        // here: from the bridge's cached model when there is one, otherwise by a network load.
        // Other tabs wait for prioMenuComplete.
        if (mMainActityListener != null && (MainActivity.mPrioComplete || mMainActityListener.getFirstMenuIdx() == mRealPosition)) {
            MainListBean listBean = mMainActityListener.getMainListModel(mMenuUrl);

            if (listBean != null) {
                processResponse(listBean, null, mMenuUrl);
            } else {
                load(mMenuUrl);
            }
        }

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.gc();
    }

    /**
     * Closes the mAttached gate, removes pending mRefreshHandler work, and stops observer
     * broadcasts from reaching this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mAttached = false;

        Logger.debug(TAG, "onDestroyView()");

        if (mRefreshHandler != null) {
            mRefreshHandler.removeCallbacksAndMessages(null);
        }

        FragmentObserverManager.getInstance().removeObserver(this);
    }

    /**
     * Releases every view, adapter and listener reference. The adapter's items are cleared and the
     * adapter is unhooked from the list before both references are dropped. Afterwards, methods
     * that check these fields for null do nothing.
     */
    @Override
    public void onDetach() {

        Logger.debug(TAG, "onDetach");

        if (mView != null) {
            mView.removeAllViews();
        }

        mView = null;
        mChildView = null;
        mSwipeRefreshLayout = null;

        if (mAdapter != null) {
            mAdapter.setItems(null);
        }

        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(null);
        }

        mAdapter = null;
        mRecyclerView = null;
        mMainActityListener = null;
        mMainFragmentListenerImpl = null;
        mOnMainScrollListener = null;
        mPositoinHelper = null;
        messageHandler = null;
        mViewOverList = null;
        progress_bar = null;
        progressImg = null;

        super.onDetach();
    }

    /**
     * Keeps overlays in step with list scrolling; does nothing before the first overlay.
     */
    public void onListScroll(int dx, int dy) {
        if (mViewOverList != null) {
            mViewOverList.onListScroll(dx, dy);
        }
    }

    /**
     * Event 100002 jumps to the top and clears the attached view; 100004 smooth-scrolls to the
     * last adapter row. Both act only while this tab is visible. 100003 reloads the tab whether it
     * is visible or not. Any other code goes to the scroll listener together with the list.
     */
    public void onMainEvent(int event, Object data) {

        Logger.debug(TAG, "onMainEvent() menuUrl = " + mMenuUrl + ", code = " + event + ", data = " + data);

        if (event == 100002) {

            if (mRecyclerView != null) {
                if (isNowVisible()) {
                    mRecyclerView.scrollToPosition(0);
                    mOnMainScrollListener.attachViewClear();
                }
            }
        } else if (event == 100004) {
            if (mRecyclerView != null) {
                if (isNowVisible()) {
                    RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                    int itemPosition = adapter.getItemCount();
                    mRecyclerView.smoothScrollToPosition(itemPosition - 1);
                }
            }
        } else if (event == 100003) {
            load(mMenuUrl);
        } else {
            if (mOnMainScrollListener != null) {
                mOnMainScrollListener.sendMainEvent(event, data, mRecyclerView);
            }
        }
    }

    /**
     * Tells the scroll listener this tab is no longer shown.
     */
    @Override
    public void onPause() {
        super.onPause();

        Logger.debug(TAG, "onPause()");

        if (mOnMainScrollListener != null) {
            mOnMainScrollListener.notifyOnTabChange(false, mRecyclerView);
        }
    }

    /**
     * Visibility is applied again only when EventUtil reports the context active; a resumed tab
     * that is not current reports itself hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (EventUtil.isActive(getContext())) {
            setUserVisibleHint(isNowVisible());
        }
    }

    /**
     * Once the priority menu is done, every tab except the first loads its own list, unless its
     * progress bar is already visible and a load is therefore running.
     */
    @Override
    public void prioMenuComplete() {
        if (mMainActityListener == null) {
            return;
        }

        if (mMainActityListener.getFirstMenuIdx() != mRealPosition) {
            if (progress_bar.getVisibility() != View.VISIBLE) {
                load(mMenuUrl);
            }
        }
    }

    /**
     * Full reload plus the swipe_mc_refresh analytics event, sent both as a GA media request and
     * as a WiseLog entry.
     */
    public void refreshFragment() {

        load(mMenuUrl, -1, null);

        WebManager.sharedManager().addGAMediaRequest(WiseLog.swipe_mc_refresh.getDataAction(), WiseLog.swipe_mc_refresh.getEventCategory(), WiseLog.swipe_mc_refresh.getEventAction(), WiseLog.swipe_mc_refresh.getCode(), WiseLog.swipe_mc_refresh.getPrName());
        WebManager.sharedManager().sendWiseLog(WiseLog.swipe_mc_refresh);
    }

    /**
     * Full adapter refresh; exceptions are logged and ignored.
     */
    public void refreshRecyclerViewItem() {

        try {
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Accepts only indices inside subMenuList. The view set through setSubMenuAttachView is used
     * before the one from setSubMenuView, and only common_sub_menu views react.
     */
    public void reloadSubMenu(int selectedIndex) {
        if (mMainMenuList != null && mMainMenuList.subMenuList != null && mMainMenuList.subMenuList.size() > selectedIndex) {

            if (mSubMenuAttachView != null && mSubMenuAttachView instanceof common_sub_menu) {
                ((common_sub_menu) mSubMenuAttachView).doSelectAction(selectedIndex);
            } else if (mSubMenuView != null && mSubMenuView instanceof common_sub_menu) {
                ((common_sub_menu) mSubMenuView).doSelectAction(selectedIndex);
            }
        }
    }

    /**
     * Jumps to row 0 without animation; failures are logged.
     */
    public void scrollToPosition() {
        try {
            if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                mRecyclerView.getLayoutManager().scrollToPosition(0);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Only updates an existing sid + "cnt" entry. A sid never read through getBdctRefreshCnt has
     * no entry, so the value is dropped.
     */
    public void setBdctRefreshCnt(String sid, int refreshCnt) {

        if(mBdctRefreshCnt == null){
            mBdctRefreshCnt = new ArrayList<>();
        }

        sid = sid + "cnt";
        for (HashMap<String, Integer> cntMap : mBdctRefreshCnt) {
            if (cntMap != null && cntMap.containsKey(sid)) {
                cntMap.put(sid, refreshCnt);
                break;
            }
        }
    }

    /**
     * Only updates an existing sid + "time" entry; an entry exists only after getBdctRefreshTime
     * has been called for that sid since the last full load.
     */
    public void setBdctRefreshTime(String sid, long refreshTime) {

        if(mBdctRefreshTime == null) {
           mBdctRefreshTime = new ArrayList<HashMap<String, Long>>();
        }

        sid = sid + "time";

        for (HashMap<String, Long> timeMap : mBdctRefreshTime) {
            if (timeMap != null && timeMap.containsKey(sid)) {
                timeMap.put(sid, refreshTime);
                break;
            }
        }
    }

    /**
     * Forwards to the scroll listener, so it needs onCreateView to have run and onDetach not yet.
     */
    public void setCurrentPlayPosition(int position) {

        mOnMainScrollListener.setCurrentPlayPosition(position);
    }

    public void setExpandVodCnt(int sectionPos) {

        mAdapter.getExpandItemCountOfSection(sectionPos);
    }

    public void setIsEventTotal(boolean is) {

        mAdapter.setmEventTotal(is);
    }

    public void setIsEventTotalSelect(boolean is) {

        mAdapter.setmEventTotalSelect(is);
    }

    @Override
    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Raises the shown count of the ARRAY section just before pos, when that section has the same
     * uid as the section at pos. Example: loopCnt "3", count 3, 8 items gives 6 and returns false;
     * the next call computes 9, is capped at 8 and returns true. true means every item is now
     * shown. pos 0, a section that does not match, or a loopCnt that cannot be parsed gives false.
     */
    public boolean setLoopCnt(int pos, int count) {
        try {
            if (mAdapter == null || mAdapter.getItems() == null || pos <= 0 || mAdapter.getItems().size() <= pos)
                return false;

            String unitId = mAdapter.getItems().get(pos).meta.uid;

            if (unitId.equals(mAdapter.getItems().get(pos - 1).meta.uid) && "ARRAY".equals(mAdapter.getItems().get(pos - 1).meta.type)) {
                int loopCnt = Integer.parseInt(mAdapter.getItems().get(pos - 1).meta.loopCnt) + count;
                if (mAdapter.getItems().get(pos - 1).data.size() < loopCnt) {
                    loopCnt = mAdapter.getItems().get(pos - 1).data.size();
                }
                mAdapter.getItems().get(pos - 1).meta.loopCnt = "" + loopCnt;

                mRecyclerView.getAdapter().notifyDataSetChanged();

                return mAdapter.getItems().get(pos - 1).data.size() == loopCnt;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * When set before onCreateView, this is the bridge the controller and scroll listener are
     * built with; otherwise onCreateView casts the activity.
     */
    public void setMainActivityListener(MainActivityBridge listener) {
        Logger.debug(TAG, "setMainActivityListener()");

        this.mMainActityListener = listener;
    }

    /**
     * Also refreshes mDispNo, which chooses the cache key; menuUrl must be non-null for Uri.parse.
     */
    public void setMenuUrl(String menuUrl) {

        this.mMenuUrl = menuUrl;

        Uri uri = Uri.parse(mMenuUrl);

        mDispNo = uri.getQueryParameter("disp_no");
    }

    /**
     * Pull-to-refresh starts disabled in initSwipeRefresh and is switched on only here; the view
     * must exist.
     */
    public void setPullToRefreshEnable(boolean enabled) {
        Logger.debug(TAG, "setPullToRefreshEnable() enable = " + enabled);

        mSwipeRefreshLayout.setEnabled(enabled);
    }

    protected void setRecyclerItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void setRenewIndex(int index) {
        this.indexNum = index;
    }

    public void setScrollEnable(boolean enable) {
        try {
            if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                mRecyclerView.getLayoutManager().scrollToPosition(0);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    public void setScrollMove(String sid, boolean isMove) {

        if (mViewOverList != null) {
            mViewOverList.setScrollMove(sid, isMove);
        }
    }

    public void setShcutLnkNm(String menuShcutLnm) {

        mShcutLnkNm = menuShcutLnm;
    }

    /**
     * Moves the page window forward over the first entry of mRefreshItemList, wrapping to 0 at the
     * end, and replaces section loopCnt with that page. Example: 14 items, pageCnt 6: starting
     * from 0 the window becomes 6..12, then 12..14, then wraps to 0..6. Needs a parsed paging unit
     * in mRefreshItemList.
     */
    public void setStartIndex(int loopCnt, int pageCnt) {

        mStartIndex += pageCnt;

        if (mStartIndex >= mRefreshItemList.get(0).data.size()) {
            mStartIndex = 0;
        }

        // Copies only the meta fields the adapter needs; uid and asyncUrl are not carried over.
        ItemBaseBean bean = new ItemBaseBean();
        bean.meta = new MetaBean();
        bean.meta.sid = mRefreshItemList.get(0).meta.sid;
        bean.meta.seq = mRefreshItemList.get(0).meta.seq;
        bean.meta.loopCnt = mRefreshItemList.get(0).meta.loopCnt;
        bean.meta.sidInt = mRefreshItemList.get(0).meta.sid.hashCode();
        bean.meta.type = mRefreshItemList.get(0).meta.type;
        bean.meta.colCnt = mRefreshItemList.get(0).meta.colCnt;
        bean.data = new ArrayList<>();

        int endIndex = mStartIndex + pageCnt;

        if (endIndex >= mRefreshItemList.get(0).data.size()) {
            endIndex = mRefreshItemList.get(0).data.size();
        }

        List<ItemBaseBean> list = new ArrayList<>();
        Logger.info(TAG, "startIndex " + mStartIndex + " / " + endIndex + " / mRefreshItemList " + mRefreshItemList.get(0).data.size());

        List<Object> items = new ArrayList<>();

        for (int i = mStartIndex; i < endIndex; i++) {
            items.add(mRefreshItemList.get(0).data.get(i));
        }
        bean.data.addAll(items);
        list.add(bean);

        mAdapter.replaceItems(loopCnt, list);

        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setSubMenuAttachView(ItemBaseView baseView) {
        this.mSubMenuAttachView = baseView;
    }

    public void setSubMenuView(ItemBaseView baseView) {
        this.mSubMenuView = baseView;
    }

    public void setTodayReconExpandState(boolean isState) {
        mAdapter.setTodayReconExpandState(isState);
    }

    /**
     * Only the visible tab drives the activity's top button.
     */
    public void setTopBtnVisible(boolean isShow) {
        if (mMainActityListener == null) {
            return;
        }

        if (isNowVisible()) {
            if (isShow) {
                mMainActityListener.notifyTopBtnShowHide(true);
            } else {
                mMainActityListener.notifyTopBtnShowHide(false);
            }
        }
    }

    /**
     * After the super call, tells the scroll listener whether this tab is shown, shows the top
     * button when the list is not at the top, and reloads once after a login. Any exception is
     * logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try {
            Logger.debug(TAG, "setUserVisibleHint(" + mMenuUrl + ") this.isVisible() = " + this.isVisible() + ", isVisibleToUser = " + isVisibleToUser + ", " + isNowVisible());

            // onCreate calls this before the view exists; nothing below can run then.
            if (mPositoinHelper == null) {
                return;
            }

            if (mOnMainScrollListener != null && mRecyclerView != null) {
                mOnMainScrollListener.notifyOnTabChange(isNowVisible(), mRecyclerView);
            }

            if (mMainActityListener != null && isNowVisible()) {
                if (mOnMainScrollListener != null) {
                    boolean isTop = mOnMainScrollListener.isTop(mRecyclerView);

                    setTopBtnVisible(!isTop);
                }
            }

            // Reloads once when the application's login flag has become true since this tab last
            // saw false, so the content is fetched again for the logged-in user.
            if (isLogin == false && CommonApplication.getGlobalApplicationContext().gLogin) {

                isLogin = CommonApplication.getGlobalApplicationContext().gLogin;

                load(mMenuUrl);
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Shows or hides both progress views. Hiding also stops and drops the animation for good. If
     * the views are already released, the exception is only logged.
     */
    public void showFragmentProgressBar(boolean isShow) {
        try {
            if (isShow) {
                progress_bar.setVisibility(View.VISIBLE);
                progressImg.setVisibility(View.VISIBLE);
            } else {
                progress_bar.setVisibility(View.GONE);
                progressImg.setVisibility(View.GONE);

                if(lottieAnimationView != null){
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView = null;
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, e.toString());
        }
    }

    /**
     * Lists each unit id on its own line in the debug label and asks ViewUtil to colour the marker
     * text red. An empty or null list leaves the label untouched.
     */
    public void showSidForDbg(ArrayList<String> sidBatchList) {

        if (mDbgSidView == null || sidBatchList == null || sidBatchList.size() <= 0) {
            return;
        }

        mDbgSidView.setVisibility(View.VISIBLE);

        String text = "";

        for (String sid : sidBatchList) {
            text += sid + "\n";
        }

        ViewUtil.setSpanTextColor(mDbgSidView, text, "<비동기>", "#ff0000");

        if (mViewOverList != null) {
            // 300 px top margin when any overlay is attached, else 0.
            int margin = mViewOverList.getAttachedCount() > 0 ? 300 : 0;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDbgSidView.getLayoutParams();
            layoutParams.setMargins(0, margin, 0, 0);
            mDbgSidView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Creates the overlay manager on first use, over the child layout and the list. The other
     * showViewOverList overloads do the same before they delegate.
     */
    public void showViewOverList(String sid, String resource, int[] loc, boolean isPlayComplete, int width) {

        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        mViewOverList.showViewOverList(sid, resource, loc, isPlayComplete, width);
    }

    /**
     * Walks the visible adapter range and tells each item's VodStoppable to stop. Rows without a
     * holder or a stop listener are skipped. A holder of another type throws ClassCastException,
     * which ends the walk and is logged.
     */
    public void stopVod() {

        Logger.debug(TAG, "stopVod()");

        try {

            int startPosition = mPositoinHelper.findFirstVisibleItemPosition();
            int lastPosition = mPositoinHelper.findLastVisibleItemPosition();

            for (int i = startPosition; i <= lastPosition; i++) {
                SectionItemAdapter.ItemViewHolder viewHolder = (SectionItemAdapter.ItemViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);

                if (viewHolder == null) {
                    continue;
                }

                if (viewHolder.itemBaseView == null || viewHolder.itemBaseView.getVideoStopListener() == null) {
                    continue;
                }

                VodStoppable stoppable = viewHolder.itemBaseView.getVideoStopListener();

                if (stoppable != null) {

                    stoppable.stopVod();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Switching tabs removes every overlay of this tab.
     */
    public void tabChanged(int index) {

        Logger.debug(TAG, "tabChanged() position = " + index + ", menuUrl = " + mMenuUrl);

        if (mViewOverList != null) {

            mViewOverList.removeViewOverList();
        }
    }

    /**
     * The swipe layout is placed differently when there is more than one sub-menu. Refresh starts
     * disabled until setPullToRefreshEnable(true). A pull does a full reload only while the list
     * has an adapter, and logs the swipe_refresh event.
     */
    private void initSwipeRefresh() {

        mSwipeRefreshLayout = (CustomSwipeLayout) mChildView.findViewById(AppResources.ViewIds.swipeRefreshLayout);

        if (mMainMenuList.subMenuList != null && mMainMenuList.subMenuList.size() > 1) {
            mSwipeRefreshLayout.setPosition(true);
        } else {
            mSwipeRefreshLayout.setPosition(false);
        }

        mSwipeRefreshLayout.setOnRefreshListener(
                new RecyclerRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        Logger.debug(TAG, "onRefresh() called by swipe");

                        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {

                            load(mMenuUrl, -1, null);

                            WebManager.sharedManager().sendWiseLog(WiseLog.swipe_refresh);
                        }
                    }
                }
        );

        mSwipeRefreshLayout.setEnabled(false);
    }

    private void insertNotFoundView(List<ItemBaseBean> tempSectionList, ItemBaseBean sectionBean) {
    }

    /**
     * Always hides the progress views and drops the animation first, then returns if detached.
     * Full-list failures, and any loadType 3 failure, try the stored tab response and otherwise
     * show the adapter's error row. A loadType 0 failure on a partial load removes the sections
     * from indexPath to the end. It then reports mainTabLoaded false, stops the refresh spinner,
     * and for the first tab on loadType 0 opens NetworkErrorActivity.
     */
    private void processError(MainListBean listBean, Throwable throwable, String reqUrl, IndexPath indexPath, int loadType) {

        if (progress_bar != null && progressImg != null) {
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }

        if(lottieAnimationView != null){
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView = null;
        }

        if (!mAttached) {
            return;
        }

        if (!IndexPath.isValid(indexPath) || loadType == 3) {

            if (!TextUtils.isEmpty(mShcutLnkNm)) {

                String sharedKey = "";

                // The key comes from the shortcut name or disp_no. Tabs with none of these keys
                // have no stored response and go straight to the error row.
                if (mShcutLnkNm.equalsIgnoreCase("main") || "5176098".equals(mDispNo)) {
                    sharedKey = "home_menu";
                } else if (mShcutLnkNm.equalsIgnoreCase("tvshop") || "5176060".equals(mDispNo)) {
                    sharedKey = "live_tv_menu";
                } else if (mShcutLnkNm.equalsIgnoreCase("onetv") || "5176061".equals(mDispNo)) {
                    sharedKey = "one_tv_menu";
                } else if (mShcutLnkNm.equalsIgnoreCase("storetv") || "5180353".equals(mDispNo)) {
                    sharedKey = "tv_shop_menu";
                }

                if (!TextUtils.isEmpty(sharedKey)) {
                    MainListBean tempListBean = (MainListBean) AppPreferences.getInstance(getContext()).getResponseObject(sharedKey, MainListBean.class);

                    if (tempListBean != null) {
                        // For loadType 3, the stored response replaces the range from indexPath to
                        // the adapter's last section; otherwise it is shown as a full list. The
                        // bridge cache is refreshed, mPrioComplete is set, and the method returns
                        // without error UI or mainTabLoaded.
                        if (loadType == 3) {
                            processResponse(tempListBean, indexPath, new IndexPath(mAdapter.getLastSectionIdx(), 0), mMenuUrl, null, loadType, -1);
                        } else {
                            processResponse(tempListBean, null, mMenuUrl);
                        }

                        mMainActityListener.setMainListModel(mMenuUrl, tempListBean);
                        MainActivity.mPrioComplete = true;

                        return;
                    }
                }
            }

            if (mMainFragmentListenerImpl != null && mRecyclerView != null) {

                boolean isRetry = true;

                if (mMainActityListener == null) {
                    isRetry = false;
                }

                // When the list is empty in sub-menu mode, the sub-menu header section is put back
                // first, so the error row appears below it.
                if (mAdapter != null && mAdapter.getItems().size() == 0) {
                    if (CommonApplication.getGlobalApplicationContext().isSubMenuMode && mMenuUrl.equals(reqUrl) && mMainMenuList != null && mMainMenuList.subMenuList != null && mMainMenuList.subMenuList.size() > 1 && indexPath == null) {

                        Logger.debug(TAG, "MainFragment url : " + reqUrl + ", subMenuList size : " + mMainMenuList.subMenuList.size());

                        List<ItemBaseBean> items = new ArrayList<>();

                        ItemBaseBean subBaseBean = new ItemBaseBean();
                        MetaBean subBaseMeta = new MetaBean();
                        subBaseBean.meta = subBaseMeta;
                        subBaseBean.meta.sid = "common_sub_menu";
                        subBaseBean.meta.sidInt = "common_sub_menu".hashCode();
                        subBaseBean.meta.type = "OBJECT";
                        subBaseBean.meta.colCnt = "1";


                        List<Object> subDatas = new ArrayList<>();
                        subDatas.add(mMainMenuList);
                        subBaseBean.data = subDatas;

                        items.add(subBaseBean);

                        mAdapter.setItems(items);
                    }
                }

                // Retry is offered only when an activity bridge exists.
                mAdapter.setErrorItems(mMenuUrl, isRetry);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            if (mMainActityListener != null) {
                // Clearing the cached model makes onCreateView fetch again instead of reusing the
                // failed result.
                mMainActityListener.setMainListModel(mMenuUrl, null);
            }
        } else {

            // Partial failure: removes the sections from indexPath to the last section and reports
            // the removed count from the row where the next section begins.
            if (loadType == 0 && mAdapter != null && mRecyclerView != null) {
                IndexPath lastPath = new IndexPath(mAdapter.getLastSectionIdx(), 0);

                int removedItemCnt = mAdapter.removeRangeItems(indexPath, lastPath);

                if (removedItemCnt > 0) {
                    IndexPath nextPath = new IndexPath(indexPath.section + 1, 0);

                    int posStart = mAdapter.getRealPosition(nextPath);

                    Logger.debug(TAG, "processError removeItemCnt" + removedItemCnt);
                    mRecyclerView.getAdapter().notifyItemRangeRemoved(posStart, removedItemCnt);
                }
            }
        }

        if (mMainActityListener != null) {
            mMainActityListener.mainTabLoaded(mMenuUrl, false);
        }

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Only the first menu tab, on a loadType 0 failure, opens NetworkErrorActivity for a
        // result. A missing activity is caught and logged.
        if (mMainActityListener != null && mMainActityListener.getFirstMenuIdx() == mRealPosition && loadType == 0) {
            try {
                Intent intent = new Intent(getActivity(), NetworkErrorActivity.class);
                getActivity().startActivityForResult(intent, 1010);
            } catch (NullPointerException e) {
                Logger.error(TAG, e.getMessage());
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Full-list entry used for cached models: no end path, no count callback, loadType 0.
     */
    private void processResponse(MainListBean mainListBean, IndexPath indexPath, String url) {
        processResponse(mainListBean, indexPath, null, url, null, 0);
    }

    private void processResponse(MainListBean mainListBean, IndexPath startIndexPath, IndexPath endIndexPath, String url, CountSettable cntSettable, int loadType) {
        processResponse(mainListBean, startIndexPath, null, url, null, 0, -1);
    }

    /**
     * Pads the paging copy kept in mRefreshItemList so it splits into whole pages. The category
     * list is padded to a multiple of 6, e.g. 14 items become 18. Auto-play reset units with at
     * least 3 items are padded to a multiple of 3 through addTempBean, e.g. 7 become 9. Every
     * filler added here is the same isEmpty instance.
     */
    private ItemBaseBean setItemBaseBean2(ItemBaseBean list, String sid) {

        if ("l_category_issue_goods_prod_list".equals(sid)) {
            if (list.data.size() % 6 != 0) {

                l_category_issue_goods_prod_list_bean bean = new l_category_issue_goods_prod_list_bean();
                bean.isEmpty = true;

                do {
                    list.data.add(bean);
                }
                while (list.data.size() % 6 != 0);

                Logger.info(TAG, " setItemBaseBean2 >> : " + list.data.size());
            }

        } else if (EventUtil.isAutoPlayResetUnit(sid)) {
            if (list.data.size() >= 3) {
                if (list.data.size() % 3 != 0) {
                    addTempBean(list, sid);
                }
            }
        }

        return list;
    }

    /**
     * Saves the raw response under sharedKey 100 ms later on mHandler; processError reads these
     * entries back when a full load fails.
     */
    private void setTabResponse(MainListBean mainListBean, String sharedKey) {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AppPreferences.getInstance(getContext()).setResponseObject(mainListBean, sharedKey);
            }
        }, 100);
    }

    /**
     * Replaces a range of sections with newly parsed ones. Without a unit id, replacement starts
     * at the section after sIdxPath and ends at eIdxPath. With sidUniId >= 0, the unit is looked
     * up again by its unique count, because earlier updates may have shifted it, and the unit
     * itself up to its end section is replaced. Example: sIdxPath section 4, eIdxPath section 7:
     * sections 5 to 7 are removed and the new items are inserted at section 5.
     */
    private void updatePartialList(List<ItemBaseBean> items, IndexPath sIdxPath, IndexPath eIdxPath, CountSettable cntSettable, int sidUniId) {

        Logger.debug(TAG, "updatePartialList() sIdxPath = " + sIdxPath + ", eIdxPath = " + eIdxPath + ", sidUniId = " + sidUniId);

        if (!IndexPath.isValid(sIdxPath)) {
            return;
        }

        if (mRecyclerView == null && mAdapter == null) {
            Logger.error(TAG, "mRecyclerView == null && mAdapter == null. " + mAdapter);

            return;
        }

        IndexPath sidUniIdxPath = null;

        if (sidUniId >= 0) {
            StringBuilder uid = new StringBuilder();
            sidUniIdxPath = mAdapter.getUnitUniqueId(sidUniId, uid);

            String uniId = uid.toString();

            // If the unit is no longer in the list, nothing is replaced.
            if (!IndexPath.isValid(sidUniIdxPath) || TextUtils.isEmpty(uniId)) {
                Logger.debug(TAG, "Could not find sidUniId : " + sidUniId);

                return;
            }

            if (sIdxPath.section != sidUniIdxPath.section) {
                Logger.debug(TAG, "sidUniId changed : Original sIdxPath & eIdxPath = " + sIdxPath + ", " + eIdxPath);
            }

            eIdxPath = mAdapter.getUnitEndSection(sidUniIdxPath, uniId);

            if (sIdxPath.section != sidUniIdxPath.section) {
                Logger.debug(TAG, "sidUniId changed : Updated sIdxPath & eIdxPath = " + sIdxPath + ", " + eIdxPath);
            }
        }

        // posStart is read before the removal, so the removed and inserted ranges are reported
        // from the same adapter position.
        IndexPath startSPath = sidUniIdxPath == null ? new IndexPath(sIdxPath.section + 1, 0) : sidUniIdxPath;

        int posStart = mAdapter.getRealPosition(startSPath);

        // Removal is skipped when the end path is invalid or comes before the start; the items are
        // then only inserted.
        if (IndexPath.isValid(eIdxPath) && startSPath.section <= eIdxPath.section) {

            int removedItemCnt = mAdapter.removeRangeItems(startSPath, eIdxPath);

            if (removedItemCnt > 0) {

                Logger.debug(TAG, "updatePartialList() removedItemCnt = " + removedItemCnt);

                mRecyclerView.getAdapter().notifyItemRangeRemoved(posStart, removedItemCnt);
            }
        }

        int insertedItemCnt = mAdapter.insertItems(startSPath, items);

        if (insertedItemCnt > 0) {

            Logger.debug(TAG, "updatePartialList() insertedItemCnt = " + insertedItemCnt);

            mRecyclerView.getAdapter().notifyItemRangeInserted(posStart, insertedItemCnt);
        }

        // Reports the inserted row count to the caller as a string.
        if (cntSettable != null) {

            cntSettable.setCnt(String.valueOf(insertedItemCnt));
        }
    }

    /**
     * Pads data to a multiple of 3 with one shared isEmpty placeholder whose type matches sid.
     * Because the loop is do-while, callers must pass data whose size is not already a multiple of
     * 3. Unknown sids leave the list unchanged.
     */
    private void addTempBean(ItemBaseBean list, String sid) {

        ItemBaseBean bean = list;

        Object object = null;

        if ("f_n_vd_replay_1".equals(sid)) {
            f_n_vd_replay_1_bean tempBean = new f_n_vd_replay_1_bean();
            tempBean.isEmpty = true;
            object = tempBean;
        } else if ("g_n_prd_deal_inv_2".equals(sid)) {
            g_n_prd_deal_inv_2_bean tempBean = new g_n_prd_deal_inv_2_bean();
            tempBean.isEmpty = true;
            object = tempBean;
        } else if ("g_n_prd_deal_timer_2".equals(sid)) {
            g_n_prd_deal_timer_2_bean tempBean = new g_n_prd_deal_timer_2_bean();
            tempBean.isEmpty = true;
            object = tempBean;
        } else if ("g_n_prd_deal_benefit_2".equals(sid)) {
            g_n_prd_deal_benefit_2_bean  tempBean = new g_n_prd_deal_benefit_2_bean ();
            tempBean.isEmpty = true;
            object = tempBean;
        } else if("f_n_vd_highlight_1".equals(sid)) {
            f_n_vd_highlight_1_bean tempBean = new f_n_vd_highlight_1_bean();
            tempBean.isEmpty = true;
            object = tempBean;
        }


            if (object != null) {

                do {
                    bean.data.add(object);
                }
                while (bean.data.size() % 3 != 0);
            }

    }

    /**
     * Turns a response into sections and puts them into the adapter. A null startIndexPath means a
     * full load: refresh counters are cleared, the sub-menu header is prepended and the whole list
     * is replaced. A valid path means a partial replacement through updatePartialList. Sections
     * that fail to parse are skipped one by one. A response that is null or not successful goes to
     * processError.
     */
    private void processResponse(MainListBean mainListBean, IndexPath startIndexPath, IndexPath endIndexPath, String url, CountSettable cntSettable, int loadType, int sidUniqueId) {

        // A new response always restarts paging at the first page.
        mStartIndex = 0;

        if (!mAttached) {
            return;
        }

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if(lottieAnimationView != null){
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView = null;
        }

        // Only full loads reset the per-unit refresh counters and times.
        if (startIndexPath == null) {

            if (mBdctRefreshCnt != null) {
                mBdctRefreshCnt.clear();
            }

            if (mBdctRefreshTime != null) {
                mBdctRefreshTime.clear();
            }
        }

        if (mainListBean != null && mainListBean.isSuccess()) {
            if (mainListBean.body != null) {
                int size = mainListBean.body.size();
                Gson gson = new Gson();

                List<ItemBaseBean> tempSectionList = new ArrayList<>();

                // Sub-menu mode, this tab's own URL, more than one sub-menu and a full load: a
                // common_sub_menu section carrying the whole menu entry becomes the first section.
                if (CommonApplication.getGlobalApplicationContext().isSubMenuMode && mMenuUrl.equals(url) && mMainMenuList != null && mMainMenuList.subMenuList != null && mMainMenuList.subMenuList.size() > 1 && startIndexPath == null) {

                    Logger.debug(TAG, "MainFragment url : " + url + ", subMenuList size : " + mMainMenuList.subMenuList.size());

                    ItemBaseBean subBaseBean = new ItemBaseBean();
                    MetaBean subBaseMeta = new MetaBean();
                    subBaseBean.meta = subBaseMeta;
                    subBaseBean.meta.sid = "common_sub_menu";
                    subBaseBean.meta.sidInt = "common_sub_menu".hashCode();
                    subBaseBean.meta.type = "OBJECT";
                    subBaseBean.meta.colCnt = "1";

                    List<Object> subDatas = new ArrayList<>();
                    subDatas.add(mMainMenuList);
                    subBaseBean.data = subDatas;

                    tempSectionList.add(subBaseBean);
                }

                // A partial load whose URL is one of the sub-menu links clears the scroll
                // listener's attached views. For an absolute URL, only the part after the host is
                // compared, because the list holds paths.
                if (CommonApplication.getGlobalApplicationContext().isSubMenuMode && startIndexPath != null && (mMainMenuList != null && mMainMenuList.subLinkUrlList != null)) {

                    String sendUrl = url;

                    if (url.startsWith("http")) {

                        Uri parseUri = Uri.parse(url);

                        if (!TextUtils.isEmpty(parseUri.getHost()) && url.contains(parseUri.getHost())) {

                            String[] urlHostArray = url.split(parseUri.getHost());
                            sendUrl = urlHostArray[1];
                        }
                    }

                    if (mMainMenuList.subLinkUrlList.contains(sendUrl)) {
                        mOnMainScrollListener.attachViewClear();
                        mOnMainScrollListener.attachViewListClear();
                    }
                }

                // Paging bean kept across sections of this response; also handed to ListBindable
                // objects in later OBJECT sections, and null until a paging unit has been parsed.
                ItemBaseBean listBean = null;

                for (int i = 0; i < size; i++) {
                    try {
                        JsonElement element = mainListBean.body.get(i);
                        MainListBean.ParseMetaBean parseMetaBean = gson.fromJson(element, MainListBean.ParseMetaBean.class);
                        MetaBean metaBean = parseMetaBean.meta;

                        // Both sid and type are required; the section is dropped otherwise.
                        if (metaBean == null || (TextUtils.isEmpty(metaBean.sid) || TextUtils.isEmpty(metaBean.type))) {
                            throw new IllegalArgumentException("meta is empty : metaBean = " + metaBean);
                        }

                        ItemBaseBean sectionBean = new ItemBaseBean();
                        sectionBean.meta = new MetaBean();
                        sectionBean.meta.sid = metaBean.sid;
                        // uid falls back to sid, which setLoopCnt and updatePartialList use to
                        // match a unit's sections.
                        sectionBean.meta.uid = !TextUtils.isEmpty(metaBean.uid) ? metaBean.uid : metaBean.sid;
                        sectionBean.meta.refVer = metaBean.refVer;
                        sectionBean.meta.seq = metaBean.seq;
                        sectionBean.meta.loopCnt = metaBean.loopCnt;
                        sectionBean.meta.sidInt = metaBean.sid.hashCode();
                        sectionBean.meta.type = metaBean.type;
                        sectionBean.meta.colCnt = metaBean.colCnt;
                        sectionBean.meta.unitNm = metaBean.unitNm;
                        sectionBean.meta.asyncUrl = metaBean.asyncUrl;

                        sectionBean.meta.sidUniqueCount = uniqueCount++;

                        sectionBean.data = new ArrayList<>();
                        ItemBaseBean finalSectionBean = sectionBean;
                        // The item class is looked up by the sid's hashCode. If none is found,
                        // each refVer alternative is tried in order and written back as the
                        // section's sid and sidInt, so a resolved section is shown as that
                        // alternative unit. finalSectionBean is the same object as sectionBean.
                        Class<?> cls = ItemBeanFactory.getInstance().getItemClass(finalSectionBean.meta.sidInt);
                        if(cls == null) {
                            if(sectionBean.meta.refVer != null
                                    && sectionBean.meta.refVer.length > 0){
                                for(int idx = 0; idx < sectionBean.meta.refVer.length; idx++) {
                                    finalSectionBean.meta.sid = sectionBean.meta.refVer[idx];
                                    finalSectionBean.meta.sidInt = finalSectionBean.meta.sid.hashCode();
                                    if (!TextUtils.isEmpty(finalSectionBean.meta.sid)) {
                                        cls = ItemBeanFactory.getInstance().getItemClass(finalSectionBean.meta.sidInt);
                                    }
                                    if(cls != null){
                                        break;
                                    }
                                }
                            }
                        }

                        // OBJECT sections hold one deserialized item; a failure drops the section.
                        if (metaBean.type.equals("OBJECT")) {
                            MainListBean.ParseObjectDataBean dataBean = gson.fromJson(element, MainListBean.ParseObjectDataBean.class);

                            try {
                                Object obj = gson.fromJson(dataBean.data, cls);
                                finalSectionBean.data.add(obj);

                                // Gives the object the paging bean built from an earlier ARRAY
                                // section of this response, or null.
                                if (obj instanceof ListBindable) {
                                    ((ListBindable) obj).setList(listBean);
                                }
                            } catch (Exception e) {
                                Logger.error(TAG, e.getMessage());
                                Logger.error(TAG, "Section: " + "data is invalid or sid not found! sid = " + sectionBean.meta.sid);

                                insertNotFoundView(tempSectionList, sectionBean);

                                continue;
                            }
                        } else if (metaBean.type.equals("ARRAY")) {
                            MainListBean.ParseArrayDataBean dataBean = gson.fromJson(element, MainListBean.ParseArrayDataBean.class);

                            if (dataBean == null) {
                                throw new IllegalArgumentException("type is invalid : metaBean.type = " + metaBean.type);
                            }

                            // an async unit without data yet starts with one empty item
                            if (!TextUtils.isEmpty(metaBean.asyncUrl) && dataBean.data.size() == 0) {
                                try {
                                    Object obj = gson.fromJson(new JsonObject(), cls);
                                    finalSectionBean.data.add(obj);
                                } catch (Exception e) {
                                    Logger.error(TAG, e.getMessage());
                                    Logger.error(TAG, "Section: " + "data is invalid or sid not found! sid = " + sectionBean.meta.sid);

                                    insertNotFoundView(tempSectionList, sectionBean);

                                    continue;
                                }
                            }

                            // Ordinary units just collect their items. The category list and
                            // auto-play reset units also copy each item into listBean for paging
                            // and get placeholder padding. A failing item drops the whole section.
                            for (int j = 0; j < dataBean.data.size(); j++) {
                                Object obj;
                                try {
                                    obj = gson.fromJson(dataBean.data.get(j), cls);

                                    if (!metaBean.sid.equals("l_category_issue_goods_prod_list") && !EventUtil.isAutoPlayResetUnit(metaBean.sid)) {
                                        finalSectionBean.data.add(obj);
                                        continue;
                                    }
                                } catch (Exception e) {
                                    Logger.error(TAG, "Second idx: " + "data is invalid or sid not found! sid = " + sectionBean.meta.sid);

                                    insertNotFoundView(tempSectionList, sectionBean);

                                    sectionBean = null;
                                    break;
                                }

                                try {
                                    if (metaBean.sid.equals("l_category_issue_goods_prod_list")) {

                                        // Category lists always show 6 rows at a time.
                                        sectionBean.meta.loopCnt = "6";
                                        if (mRefreshItemList == null) {
                                            mRefreshItemList = new ArrayList<>();
                                        }

                                        // For the category list, one paging bean gathers items
                                        // from every section of that sid in this response; the
                                        // auto-play branch below starts a new one at each
                                        // section's first item.
                                        if (listBean == null) {
                                            listBean = new ItemBaseBean();
                                            listBean.meta = new MetaBean();
                                            listBean.meta.sid = metaBean.sid;
                                            listBean.meta.uid = metaBean.uid;
                                            listBean.meta.seq = metaBean.seq;
                                            listBean.meta.loopCnt = "6";
                                            listBean.meta.sidInt = metaBean.sid.hashCode();
                                            listBean.meta.type = metaBean.type;
                                            listBean.meta.colCnt = metaBean.colCnt;

                                            listBean.data = new ArrayList<>();
                                        }

                                        listBean.data.add(obj);
                                        finalSectionBean.data.add(obj);

                                        // After the last item, pads to a multiple of 6. Example:
                                        // 14 items, 14 % 6 = 2, autoSize counts 2 to 5, so 4
                                        // placeholders are added and 18 rows form three pages.
                                        if (j == dataBean.data.size() - 1 && dataBean.data.size() % 6 != 0) {
                                            int autoSize = dataBean.data.size() % 6;
                                            do {
                                                l_category_issue_goods_prod_list_bean bean = new l_category_issue_goods_prod_list_bean();
                                                bean.isEmpty = true;
                                                finalSectionBean.data.add(bean);
                                                autoSize++;
                                            }
                                            while (autoSize <= 5);
                                        }
                                    } else {

                                        // Auto-play units with more than 3 items show 3 at a time.
                                        if (dataBean.data.size() > 3) {
                                            sectionBean.meta.loopCnt = "3";
                                        }
                                        if (mRefreshItemList == null) {
                                            mRefreshItemList = new ArrayList<>();
                                        }

                                        if (listBean == null || j == 0) {
                                            listBean = new ItemBaseBean();
                                            listBean.meta = new MetaBean();
                                            listBean.meta.sid = metaBean.sid;
                                            listBean.meta.uid = metaBean.uid;
                                            listBean.meta.seq = metaBean.seq;
                                            listBean.meta.loopCnt = "3";
                                            listBean.meta.sidInt = metaBean.sid.hashCode();
                                            listBean.meta.type = metaBean.type;
                                            listBean.meta.colCnt = metaBean.colCnt;

                                            listBean.data = new ArrayList<>();
                                        }

                                        listBean.data.add(obj);
                                        finalSectionBean.data.add(obj);

                                        // After the last item, pads units of 3 or more items to a
                                        // multiple of 3. Example: 7 items, 7 % 3 = 1, autoSize 1
                                        // and 2 add 2 placeholders for 9 rows. Sids other than the
                                        // five listed get no placeholder, although the loop still
                                        // runs.
                                        if (j == dataBean.data.size() - 1 && dataBean.data.size() >= 3 && dataBean.data.size() % 3 != 0) {
                                            int autoSize = dataBean.data.size() % 3;

                                            do {
                                                if ("f_n_vd_replay_1".equals(metaBean.sid)) {
                                                    f_n_vd_replay_1_bean replayBean = new f_n_vd_replay_1_bean();
                                                    replayBean.isEmpty = true;
                                                    finalSectionBean.data.add(replayBean);
                                                } else if ("f_n_vd_highlight_1".equals(metaBean.sid)) {
                                                    f_n_vd_highlight_1_bean highlightBean = new f_n_vd_highlight_1_bean();
                                                    highlightBean.isEmpty = true;
                                                    finalSectionBean.data.add(highlightBean);
                                                } else if ("g_n_prd_deal_timer_2".equals(metaBean.sid)) {
                                                    g_n_prd_deal_timer_2_bean timerBean = new g_n_prd_deal_timer_2_bean();
                                                    timerBean.isEmpty = true;
                                                    finalSectionBean.data.add(timerBean);
                                                } else if ("g_n_prd_deal_inv_2".equals(metaBean.sid)) {
                                                    g_n_prd_deal_inv_2_bean invBean = new g_n_prd_deal_inv_2_bean();
                                                    invBean.isEmpty = true;
                                                    finalSectionBean.data.add(invBean);
                                                } else if ("g_n_prd_deal_benefit_2".equals(metaBean.sid)) {
                                                    g_n_prd_deal_benefit_2_bean benefitBean = new g_n_prd_deal_benefit_2_bean();
                                                    benefitBean.isEmpty = true;
                                                    finalSectionBean.data.add(benefitBean);
                                                }
                                                autoSize++;
                                            }
                                            while (autoSize <= 2);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error(TAG, e.getMessage());
                                    Logger.error(TAG, "Second idx: " + "data is invalid or sid not found! sid = " + sectionBean.meta.sid);

                                    insertNotFoundView(tempSectionList, sectionBean);

                                    sectionBean = null;
                                    break;
                                }
                            }

                            // a failed item leaves sectionBean null, so the section is dropped by the catch below
                            int colCnt = Integer.parseInt(sectionBean.meta.colCnt);

                            // Fills the last grid row with empty items that have isEmpty set
                            // through Gson. Example: colCnt 2 and 5 items gives emptySize 1, so
                            // one filler is added; colCnt 3 and 6 items gives 3, which equals
                            // colCnt, so none is added. The count uses the response's item count,
                            // not the padded one.
                            if (colCnt > 1) {
                                int emptySize = colCnt - (dataBean.data.size() % colCnt);

                                Logger.debug(TAG, "emptySize" + emptySize);

                                if (emptySize != colCnt) {
                                    do {
                                        JsonObject emptyObj = new JsonObject();
                                        emptyObj.addProperty("isEmpty", true);
                                        Object obj = gson.fromJson(emptyObj, cls);

                                        Logger.debug(TAG, "colCnt add empty >> " + obj);

                                        finalSectionBean.data.add(obj);
                                    }
                                    while (--emptySize != 0);
                                }
                            }
                        } else {
                            throw new IllegalArgumentException("type is invalid : metaBean.type = " + metaBean.type);
                        }

                        // Once any paging unit has been seen, mRefreshItemList is rebuilt after
                        // each later section to hold only that bean, padded by setItemBaseBean2,
                        // so the last paging unit in the response wins.
                        if (listBean != null) {

                            mRefreshItemList.clear();

                            listBean = setItemBaseBean2(listBean, metaBean.sid);

                            mRefreshItemList.add(listBean);
                        }

                        tempSectionList.add(sectionBean);
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                    }
                }

                // Any loadType 0 response of the four keyed tabs, full or partial, overwrites that
                // tab's stored copy.
                if (loadType == 0 && !TextUtils.isEmpty(mShcutLnkNm)) {

                    if (mShcutLnkNm.equalsIgnoreCase("main") || "5176098".equals(mDispNo)) {
                        setTabResponse(mainListBean, "home_menu");
                    } else if (mShcutLnkNm.equalsIgnoreCase("tvshop") || "5176060".equals(mDispNo)) {
                        setTabResponse(mainListBean, "live_tv_menu");
                    } else if (mShcutLnkNm.equalsIgnoreCase("onetv") || "5176061".equals(mDispNo)) {
                        setTabResponse(mainListBean, "one_tv_menu");
                    } else if (mShcutLnkNm.equalsIgnoreCase("storetv") || "5180353".equals(mDispNo)) {
                        setTabResponse(mainListBean, "tv_shop_menu");
                    }
                }

                if (mAdapter != null && mRecyclerView != null) {
                    // Partial path: if an item of the start section is currently attached outside
                    // the list, it is moved back to its adapter position and removed from the
                    // scroll listener's attached list before the range is replaced.
                    if (IndexPath.isValid(startIndexPath)) {
                        ItemBaseView itemBaseView = mOnMainScrollListener.getAttachedItem(startIndexPath.section);

                        if (itemBaseView != null && itemBaseView.getIndexPath().section == startIndexPath.section && itemBaseView.getAttachListener() != null) {
                            if (itemBaseView.getAttachListener().isAttached()) {
                                itemBaseView.getAttachListener().movePositionTo(mAdapter.getRealPosition(startIndexPath));

                                mOnMainScrollListener.removeAttachListFrom(startIndexPath.section);
                            }
                        }

                        updatePartialList(tempSectionList, startIndexPath, endIndexPath, cntSettable, sidUniqueId);
                    } else {
                        // Full path: all sections are replaced, the footer for mMenuUrl is
                        // appended, and the whole adapter is refreshed.
                        mAdapter.setItems(tempSectionList);

                        if(startIndexPath == null && mAdapter != null) {
                            mAdapter.insertFooter(mMenuUrl, true);
                        }

                         mRecyclerView.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    Logger.error(TAG, "-----------------------------------");
                    Logger.error(TAG, "mAdapter or mRecyclerView is null! mMenuUrl = " + mMenuUrl);
                    Logger.error(TAG, "-----------------------------------");
                }
            } else {

                // A successful response without a body clears the list and jumps to the top.
                if (mRecyclerView != null && mAdapter != null) {
                    if (mRecyclerView.getLayoutManager() != null) {
                        mRecyclerView.getLayoutManager().scrollToPosition(0);
                        mAdapter.setItems(null);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            if (mHandler == null) {
                mHandler = new Handler();
            }

            // 300 ms later, when the activity is active: visibility is applied again if this tab
            // is current, a full load scrolls back to the top, and the activity is told the tab
            // loaded.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getContext is cast to MainActivity; any other host, or a null context
                        // after detach, ends in the logged exception.
                        if (EventUtil.isActive((MainActivity)getContext())) {
                            if (mRealPosition == ((MainActivity) getContext()).getCurrentPosition()) {
                                setUserVisibleHint(true);
                            }

                            if (startIndexPath == null && !mOnMainScrollListener.isTop(mRecyclerView)) {
                                mRecyclerView.scrollToPosition(0);
                            }

                            if (mMainActityListener != null) {
                                mMainActityListener.mainTabLoaded(mMenuUrl, true);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                    }
                }
            }, 300);
        } else {
            // A null bean or one not reporting success is handled as an error with the same path
            // and loadType.
            Logger.debug(TAG, mRealPosition + " >> processError() url " + url + " / " + (mainListBean == null));

            processError(mainListBean, null, url, startIndexPath, loadType);
        }

        // Progress views are hidden on every path, including the error path.
        if (progress_bar != null && progressImg !=null) {
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }

        if(lottieAnimationView != null){
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView = null;
        }
    }

    /**
     * Stores the link URL and more-button text in fields, then loads through the selectPos
     * overload.
     */
    protected void load(String mainUrl, String showLinkUrl, String moreBtnTxt, int selectPos, Map<String, String> params) {
        mShowLinkUrl = showLinkUrl;
        mMoreBtnTxt = moreBtnTxt;

        load(mainUrl, selectPos, params);
    }

    public void showViewOverList(String sid, ArrayList<String> sidList, int[] loc, boolean isPlayComplete, int width, int seq) {

        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        mViewOverList.showViewOverList(sid, sidList, loc, isPlayComplete, width, seq);
    }

    protected void load(String mainUrl, int selectPos, Map<String, String> params, CountSettable countSettable) {
        load(mainUrl, selectPos, params);
    }

    /**
     * selectPos >= 0 becomes IndexPath(selectPos, 0), so the response replaces the sections after
     * that one; -1 gives a full load. Both use loadType 0 with the progress bar.
     */
    protected void load(String mainUrl, int selectPos, Map<String, String> params) {
        IndexPath indexPath = selectPos >= 0 ? new IndexPath(selectPos, 0) : null;
        load(mainUrl, indexPath, null, params, null, 0);
    }

    public void showViewOverList(String sid, ArrayList<String> sidList, int[] loc, boolean isPlayComplete, int width, boolean isBackground) {

        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        mViewOverList.showViewOverList(sid, sidList, loc, isPlayComplete, width, isBackground);
    }

    /**
     * Every load overload ends here. A partial load passes a valid start path; a full load passes
     * null. The response is handled on the Retrofit callback, and the URL is recorded as the
     * newest request.
     */
    protected void load(String mainUrl, IndexPath startIndexPath, IndexPath endIndexPath, Map<String, String> params, CountSettable countSettable, boolean isProgress, int loadType, int sidUniqueId) {

        Logger.info(TAG, "load() url = " + mainUrl);
        // Only loadType 3 and 5 start a new generation; tempReqCount captures the current one for
        // the callback.
        if (loadType == 3 || loadType == 5) {
            requestCount++;
        }
        final int tempReqCount = requestCount;

        // An empty URL sends nothing and leaves the progress state unchanged.
        if (TextUtils.isEmpty(mainUrl)) {
            Logger.warn(TAG, "url is empty");

            return;
        }
        List<ItemBaseBean> unitList = null;
        // In unit-test mode, a local list for the URL replaces the network call entirely,
        // including footer and progress handling.
        if (AppConfig.isUnitTestMode) {
            unitList = UnitTestList.getUnitList(mainUrl);
            if (unitList != null && unitList.size() > 0) {
                mAdapter.setItems(unitList);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mAdapter.insertFooter(mMenuUrl, true);
                showFragmentProgressBar(false);

                if (lottieAnimationView != null) {
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView = null;
                }
                return;
            }
        }

        if (isProgress) {
            if (progress_bar != null && progressImg!= null) {
                progress_bar.setVisibility(View.VISIBLE);
                progressImg.setVisibility(View.VISIBLE);
            }
        }

        DataManager.sharedManager().requestMainList(mainUrl, params, new Callback<MainListBean>() {
            @Override
            public void onResponse(Call<MainListBean> call, Response<MainListBean> response) {

                // Full loads store the body, even when it is null, in the activity's per-URL cache
                // before it is shown.
                if (mMainActityListener != null && startIndexPath == null) {
                    mMainActityListener.setMainListModel(mMenuUrl, response.body());
                }

                // A partial response is applied only if requestCount has not changed since this
                // request was sent. Full responses always go through the six-argument
                // processResponse.
                if (startIndexPath != null) {
                    if (tempReqCount == requestCount) {
                        processResponse(response.body(), startIndexPath, endIndexPath, mainUrl, countSettable, loadType, sidUniqueId);
                    }
                } else if (startIndexPath == null || mLastReqUrl.equals(mainUrl)) {
                    processResponse(response.body(), startIndexPath, endIndexPath, mainUrl, countSettable, loadType);
                }
            }

            @Override
            public void onFailure(Call<MainListBean> call, Throwable throwable) {
                // Transport failures go to processError with the original path and loadType.
                processError(null, throwable, mainUrl, startIndexPath, loadType);
            }
        });

        mLastReqUrl = mainUrl;
    }

    /**
     * Unlike the other overloads, this one also passes mMenuUrl so the overlay is tied to this
     * tab.
     */
    public void showViewOverList(String sid, ItemBaseView baseView, boolean isPlayComplete, boolean isMain, RelativeLayout.LayoutParams params) {

        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        mViewOverList.showViewOverList(sid, baseView, isPlayComplete, isMain, params, mMenuUrl);
    }

    public void setStartIndex(int pageCount, int loopCnt, int pageSize, ItemBaseBean list) {

        int startIndex = (pageCount * pageSize) + pageSize;

        if (startIndex >= list.data.size()) {
            startIndex = 0;
        }

        ItemBaseBean bean = new ItemBaseBean();
        bean.meta = new MetaBean();
        bean.meta.sid = list.meta.sid;
        bean.meta.seq = list.meta.seq;
        bean.meta.loopCnt = list.meta.loopCnt;
        bean.meta.sidInt = list.meta.sid.hashCode();
        bean.meta.type = list.meta.type;
        bean.meta.colCnt = list.meta.colCnt;
        bean.data = new ArrayList<>();

        int endIndex = startIndex + pageSize;

        if (endIndex >= list.data.size()) {
            endIndex = list.data.size();
        }

        List<ItemBaseBean> itemList = new ArrayList<>();
        Logger.info(TAG, "mPageIndex " + startIndex + " / " + endIndex + " / mRefreshItemList " + list.data.size());

        List<Object> items = new ArrayList<>();
        for (int i = startIndex; i < endIndex; i++) {
            items.add(list.data.get(i));
        }
        bean.data.addAll(items);
        itemList.add(bean);
        mAdapter.replaceItems(loopCnt, itemList);

        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Default variant: progress shown and no unit id (-1).
     */
    protected void load(String mainUrl, IndexPath startIndexPath, IndexPath endIndexPath, Map<String, String> params, CountSettable countSettable, int loadType) {
        load(mainUrl, startIndexPath, endIndexPath, params, countSettable, true, loadType, -1);
    }
}
