/*
 * Shows a search-result filter panel as a sectioned list, built from JSON sections that
 * DataManager fetches and that Gson turns into ItemBaseBean objects through ItemBeanFactory. After
 * each section header, the option rows of the filter named in FilterManager.selectFilter are
 * added, so only that filter appears expanded. FilterManager is the shared state: filterMap holds
 * the selected codes, filterItem holds the parsed sections, and it also keeps the saved scroll
 * position and offset plus the summary text built by setSelectFilterText. reloadFilter raises
 * requestCount so that only the latest filter-result response is applied, while openFilterItem
 * rebuilds the rows from filterItem without a request. Messages posted to the SafeHandler drive
 * the progress bar, the toolbar and item attach/detach, and results and errors are reported to
 * SubNativeListener.
 */
package com.fenretec.common.subnative.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.MainListController;
import com.fenretec.common.main.SectionItemAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.list.GridPositionHelper;
import com.fenretec.common.main.list.CountSettable;
import com.fenretec.common.main.list.InfoOverlayManager;
import com.fenretec.common.main.list.MainListScrollListener;
import com.fenretec.common.main.list.SwipeTouchListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.SubNativeActivity;
import com.fenretec.common.subnative.SubNativeListener;
import com.fenretec.common.subnative.filter.bean.search_detail_goods_attr_p_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_brand_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_lvl1_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_lvl2_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_color_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_condition_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_dpml_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_gender_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_no_data_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_size_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_stap_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_style_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_total_count_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SafeHandler;
import com.fenretec.common.view.CustomSwipeLayout;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Handler.Callback so the SafeHandler built in onCreateView can deliver message codes 0
 * to 3 here, and FragmentObserver so FragmentObserverManager can push events into onMainEvent
 * while the view exists.
 */
public class FilterFragment extends MainListFragment implements Handler.Callback, FragmentObserverManager.FragmentObserver {
    private final String TAG = getClass().getSimpleName();
    /**
     * Controller created in onCreateView from this fragment, the activity bridge, the menu URL and
     * the handler; the adapter, the swipe touch listener and the scroll listener all share this
     * one instance.
     */
    private MainListController mMainFragmentListenerImpl;
    /**
     * Activity bridge used for visibility checks, the toolbar and the top button; if
     * setMainActivityListener was not called first, onCreateView fills it by casting the host
     * activity.
     */
    private MainActivityBridge mMainActityListener;
    private String mMenuUrl;
    /**
     * True from onAttach until onDestroyView; handleMessage, processResponse and processError
     * return early while it is false, so network callbacks that arrive after the view is torn down
     * leave the views alone.
     */
    private boolean mAttached = false;
    private boolean mMenuSelected = false;
    private SectionItemAdapter mAdapter;
    private ViewGroup mView;
    private View mChildView;
    /**
     * Both values come from the fragment arguments in onCreate; mRealPosition is compared with the
     * activity's current tab and position to decide whether this fragment is the one on screen.
     */
    private int mIdentifier;
    private int mRealPosition;
    private SectionRecyclerView mRecyclerView;
    private CustomSwipeLayout mSwipeRefreshLayout;

    /**
     * Holds the URL of the most recent load call; it is written right after the request is queued,
     * before any response arrives.
     */
    private String mLastReqUrl;

    private List<ItemBaseBean> mRefreshItemList;
    private InfoOverlayManager mViewOverList;
    /**
     * Set through setFilterManager. It must be non-null before reloadFilter, openFilterItem,
     * setSelectFilterText or a successful parse, because those read and write its fields directly.
     */
    public FilterManager mFilterManager;
    /**
     * Generation counter for filter requests. For example, reloadFilter raises it to 1 and that
     * load captures 1; a second reload raises it to 2; when the first response then arrives, 1
     * differs from 2 and the response is dropped.
     */
    private int requestCount = 0;

    private RelativeLayout progress_bar;
    private ProgressImage progressImg;

    /**
     * Receives success notices, network errors, the filter summary, analytics data from the
     * total-count section and re-query keywords; some calls on it are null-checked and others are
     * wrapped in try/catch.
     */
    public SubNativeListener mSubNativeListener;

    public void setSubNativeListener(SubNativeListener listener){
        mSubNativeListener = listener;
    }

    /**
     * Created from the recycler in onCreateView and nulled in onDetach; setUserVisibleHint treats
     * a null helper as "views not built yet" and returns early.
     */
    private GridPositionHelper mPositoinHelper;
    private MainListScrollListener mOnMainScrollListener;
    /**
     * Handler that receives this fragment as its callback; it is created before the controller and
     * the scroll listener because both take it in their constructors.
     */
    private SafeHandler messageHandler;

    /**
     * Marks the fragment as attached so that responses and handler messages are processed from now
     * on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "-----------------------");
        Logger.i(TAG, "onCreate()");
        Logger.i(TAG, "-----------------------");
        // Runs before any view exists, so the overridden setUserVisibleHint only logs and returns
        // because mPositoinHelper is still null.
        setUserVisibleHint(false);
        Bundle args = getArguments();
        // getArguments() must return a bundle here; "identifier", "realPosition" and "menuReqUrl"
        // default to 0, 0 and null when they are missing.
        mIdentifier = args.getInt("identifier");
        mRealPosition = args.getInt("realPosition");
        mMenuUrl = args.getString("menuReqUrl");
        String selected = args.getString("menuSelected");
        // Only the exact string "Y" sets the flag; null, an empty string or any other value leaves
        // it false.
        if(!TextUtils.isEmpty(selected) && selected.equals("Y")){
            mMenuSelected = true;
        }
        Logger.d(TAG, "onCreate() mMenuUrl = " + mMenuUrl + ", identifier =" + mIdentifier + ", pos = " + mRealPosition + ", mMenuSelected = " + mMenuSelected);
    }

    /**
     * Builds the list, wires the controller, adapter and listeners in dependency order, then
     * starts the first load with the progress bar showing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is created again for the same instance, the old root is taken out of its
        // parent and emptied before a new root is inflated, so no stale child views are shared.
        if(mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

            mView.removeAllViews();
        }
        // Inflated with attachToRoot false because the framework attaches the returned view
        // itself.
        mView = (ViewGroup) inflater.inflate(LayoutIds.layout_main, container, false);
        // Registers for events dispatched to onMainEvent; the matching removal is in
        // onDestroyView, so the two calls stay paired across view re-creation.
        FragmentObserverManager.getInstance().addObserver(this);
        Logger.d(TAG, "onCreateView() mRealPosition = " + mRealPosition);

        // fragment 뷰
        mChildView = inflater.inflate(LayoutIds.layout_main_child, null);
        // The child layout was inflated without a parent, so it gets explicit MATCH_PARENT layout
        // params further down before being added to mView.
        mRecyclerView = mChildView.findViewById(ViewIds.recyclerview);
        progress_bar = (RelativeLayout) mChildView.findViewById(ViewIds.progress_bar);
        progressImg = (ProgressImage)mChildView.findViewById(ViewIds.progressImg);
        ((RelativeLayout.LayoutParams)progress_bar.getLayoutParams()).bottomMargin = 0;
        // lottieAnimationView is inherited, not declared in this class; it is paused, hidden and
        // dropped, so this screen shows no animation.
        lottieAnimationView = (LottieAnimationView) mChildView.findViewById(ViewIds.lottieAnimationView);
        if(lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView = null;
        }

        // Fallback when no bridge was injected; the host activity must implement
        // MainActivityBridge, or the cast throws.
        if (mMainActityListener == null) {
            Logger.w(TAG, "mMainActityListener is  null");
            mMainActityListener = (MainActivityBridge) getActivity();
        }

        messageHandler = new SafeHandler(getContext(), FilterFragment.this);
        // The controller is given the menu URL, an empty string for its next argument and the
        // handler; the adapter is attached to it later, once the adapter exists.
        mMainFragmentListenerImpl = new MainListController(this, mMainActityListener, mMenuUrl, "", messageHandler, null);
        mPositoinHelper = GridPositionHelper.createHelper(mRecyclerView);
        // The scroll listener needs the controller and the position helper, so it is built after
        // both; the same handler lets it post messages back to handleMessage.
        mOnMainScrollListener = new MainListScrollListener(getContext(), mMainFragmentListenerImpl, mMainActityListener, mPositoinHelper, mMenuUrl, messageHandler);
        mRecyclerView.addOnItemTouchListener(new SwipeTouchListener(mMainFragmentListenerImpl));
        mAdapter = new SectionItemAdapter(getContext(), mRealPosition, mMainFragmentListenerImpl);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnMainScrollListener);
        // Nested scrolling is turned off so this list does not forward scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Every child is cast to ItemBaseView, so the adapter may only produce views of that type.
        // On attach, items with an attach listener are reported to the scroll listener; on detach,
        // the position listener is hidden and any video is stopped.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                ItemBaseView itemView = (ItemBaseView) view;
                if(mOnMainScrollListener != null && itemView != null && itemView.getAttachListener() != null){
                    Logger.d(TAG, "onChildViewAttachedToWindow() sid = " + itemView.getSid() + ", idx = " + itemView.getRealCurrentPosition());
                    mOnMainScrollListener.notifyAttachOnScroll(mRecyclerView, itemView);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ItemBaseView itemView = (ItemBaseView) view;

                if(itemView != null){
                    if(itemView.getPositionListener() != null){
                        itemView.getPositionListener().onHide();
                    }

                    if(itemView.getVideoListener() != null){
                        itemView.getVideoListener().onStop();
                    }
                }
            }
        });
        // The controller receives the adapter only after the recycler has it, so anything the
        // controller does with the adapter works on the one actually on screen.
        mMainFragmentListenerImpl.setAdapter(mAdapter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        mChildView.setLayoutParams(params);

        mView.addView(mChildView);

        // Shown before the first request starts; processResponse or processError hides it when the
        // answer comes back.
        progress_bar.setVisibility(View.VISIBLE);

        initSwipeRefresh();
        // If a FilterManager was set before the view was built, the first request already carries
        // its selected filters; otherwise the bare menu URL is loaded.
        if(mFilterManager!=null){
            load(mMenuUrl, mFilterManager.filterMap);
        }else{
            load(mMenuUrl);
        }

        return mView;
    }

    /**
     * Pull-to-refresh is switched off for this screen; the layout is kept only so that
     * processResponse and processError can stop a refresh spinner.
     */
    private void initSwipeRefresh() {
        mSwipeRefreshLayout = (CustomSwipeLayout) mChildView.findViewById(ViewIds.swipeRefreshLayout);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Refreshes the visibility state on resume, but only while the activity counts as active
     * according to EventUtil.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The argument is the computed visibility, not a plain true, so a fragment resumed behind
        // another tab reports itself hidden.
        if(EventUtil.isActive(getContext())) {
            setUserVisibleHint(isNowVisible());
        }
    }

    /**
     * Tells the scroll listener the tab is no longer shown, so item-level work tied to visibility
     * can stop.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause()");
        if(mOnMainScrollListener != null){
            mOnMainScrollListener.notifyOnTabChange(false, mRecyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * mAttached is cleared here rather than in onDetach, so late responses are ignored as soon as
     * the view is destroyed; the observer is unregistered to match onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAttached = false;
        Logger.d(TAG, "onDestroyView()");
        FragmentObserverManager.getInstance().removeObserver(this);
    }

    /**
     * Keeps the current scroll point in FilterManager, then requests the filtered list;
     * processResponse restores that point after it replaces the items.
     */
    public void reloadFilter(String filterUrl, HashMap map){
        Logger.d(TAG, "reloadFilter() filterUrl = " + filterUrl);
        try{
            int position = mPositoinHelper.findFirstVisibleItemPosition();
            // findViewByPosition returns null when nothing is laid out at that position (for
            // example an empty list with position -1); the resulting exception falls into the
            // catch, which saves 0 and 0.
            int offset = mRecyclerView.getLayoutManager().findViewByPosition(position).getTop();

            mFilterManager.position = position;
            mFilterManager.offset = offset;
        } catch (Exception e){
            mFilterManager.position = 0;
            mFilterManager.offset = 0;
        }

        // Incremented before load so that the load captures the new value and any response still
        // pending from an earlier reload is discarded.
        requestCount++;
        load(filterUrl, map);
    }

    /**
     * Wraps the given bean, titled with the section's title, in a synthetic single-column OBJECT
     * section with the no-data sid; callers pass one shared bean for a whole build.
     */
    public void insertNoDataFilter(List items, String title, search_detail_result_no_data_bean bean){
        bean.title = title;

        ItemBaseBean bakBaseBean = new ItemBaseBean();
        bakBaseBean.meta = new MetaBean();
        bakBaseBean.meta.sid = "search_detail_result_no_data";
        // sidInt is always the hashCode of sid, the same rule processResponse uses, because item
        // classes are looked up by that integer.
        bakBaseBean.meta.sidInt = "search_detail_result_no_data".hashCode();
        bakBaseBean.meta.type = "OBJECT";
        bakBaseBean.meta.colCnt = "1";
        bakBaseBean.data = new ArrayList();
        bakBaseBean.data.add(bean);
        items.add(bakBaseBean);
    }

    /**
     * Runs right after a section header has been added to items and appends that section's option
     * rows only when its sid equals selectFilter; all other sections get no rows. selectFilter
     * must be non-null for every branch except the last.
     */
    private void addSelectFilterList(List items, ItemBaseBean bakBaseBean, search_detail_result_no_data_bean bean){
        Logger.d(TAG, "addSelectFilterList() item = " + ((bakBaseBean != null && bakBaseBean.meta != null)?bakBaseBean.meta.sid:""));

        // Category rows: an optional total row taken from the first entry of totalCateList, then
        // each first-level category followed by its second-level ones. For example, two
        // first-level entries with 3 and 1 children give 1 + 1 + 3 + 1 + 1 = 7 rows.
        if(mFilterManager.selectFilter.equals("search_detail_result_category_info") && bakBaseBean.meta.sid.equals("search_detail_result_category_info")){
            if(((search_detail_result_category_info_bean)bakBaseBean.data.get(0)).firstCateList != null && ((search_detail_result_category_info_bean)bakBaseBean.data.get(0)).firstCateList.size() != 0){
                if(((search_detail_result_category_info_bean)bakBaseBean.data.get(0)).totalCateList != null){
                    ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                    lvlBakBaseBean.meta = new MetaBean();
                    lvlBakBaseBean.meta.sid = "search_detail_result_category_total_item";
                    lvlBakBaseBean.meta.sidInt = "search_detail_result_category_total_item".hashCode();
                    lvlBakBaseBean.meta.type = "OBJECT";
                    lvlBakBaseBean.meta.colCnt = "1";
                    lvlBakBaseBean.data = new ArrayList();
                    lvlBakBaseBean.data.add(((search_detail_result_category_info_bean)bakBaseBean.data.get(0)).totalCateList.get(0));
                    items.add(lvlBakBaseBean);
                }

                // Each first-level row is added before its children so the flat list reads parent,
                // children, next parent.
                for(search_detail_result_category_lvl1_info_bean bean1 : ((search_detail_result_category_info_bean)bakBaseBean.data.get(0)).firstCateList) {
                    ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                    lvlBakBaseBean.meta = new MetaBean();
                    lvlBakBaseBean.meta.sid = "search_detail_result_category_lvl1_item";
                    lvlBakBaseBean.meta.sidInt = "search_detail_result_category_lvl1_item".hashCode();
                    lvlBakBaseBean.meta.type = "OBJECT";
                    lvlBakBaseBean.meta.colCnt = "1";
                    lvlBakBaseBean.data = new ArrayList();
                    lvlBakBaseBean.data.add(bean1);
                    items.add(lvlBakBaseBean);

                    // The children are read back from the bean that was just wrapped, which is
                    // bean1 itself.
                    for(search_detail_result_category_lvl2_info_bean bean2 : ((search_detail_result_category_lvl1_info_bean)lvlBakBaseBean.data.get(0)).secondCateList) {
                        ItemBaseBean secondBakBaseBean = new ItemBaseBean();
                        secondBakBaseBean.meta = new MetaBean();
                        secondBakBaseBean.meta.sid = "search_detail_result_category_lvl2_item";
                        secondBakBaseBean.meta.sidInt = "search_detail_result_category_lvl2_item".hashCode();
                        secondBakBaseBean.meta.type = "OBJECT";
                        secondBakBaseBean.meta.colCnt = "1";
                        secondBakBaseBean.data = new ArrayList();
                        secondBakBaseBean.data.add(bean2);
                        items.add(secondBakBaseBean);
                    }
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_category_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_result_brand_info") && bakBaseBean.meta.sid.equals("search_detail_result_brand_info")){
            // Brand rows: a sort row, one row per brand, and a "more" row only when brandBtn is
            // present; an empty or null brand list gives the no-data row instead.
            if(((search_detail_result_brand_info_bean)bakBaseBean.data.get(0)).brandList != null && ((search_detail_result_brand_info_bean)bakBaseBean.data.get(0)).brandList.size() != 0){
                ItemBaseBean sortBakBaseBean = new ItemBaseBean();
                sortBakBaseBean.meta = new MetaBean();
                sortBakBaseBean.meta.sid = "search_detail_result_brand_sort";
                sortBakBaseBean.meta.sidInt = "search_detail_result_brand_sort".hashCode();
                sortBakBaseBean.meta.type = "OBJECT";
                sortBakBaseBean.meta.colCnt = "1";
                sortBakBaseBean.data = new ArrayList();
                // Unlike the other rows, the sort row's data holds the whole data list of the
                // brand section as a single element, not the brand bean itself.
                sortBakBaseBean.data.add(bakBaseBean.data);
                items.add(sortBakBaseBean);

                for(search_detail_result_brand_info_bean.search_detail_result_brand_inner inner : ((search_detail_result_brand_info_bean)bakBaseBean.data.get(0)).brandList) {
                    ItemBaseBean secondBakBaseBean = new ItemBaseBean();
                    secondBakBaseBean.meta = new MetaBean();
                    secondBakBaseBean.meta.sid = "search_detail_result_brand_item";
                    secondBakBaseBean.meta.sidInt = "search_detail_result_brand_item".hashCode();
                    secondBakBaseBean.meta.type = "OBJECT";
                    secondBakBaseBean.meta.colCnt = "1";
                    secondBakBaseBean.data = new ArrayList();
                    secondBakBaseBean.data.add(inner);
                    items.add(secondBakBaseBean);
                }

                if(((search_detail_result_brand_info_bean)bakBaseBean.data.get(0)).brandBtn != null){
                    ItemBaseBean secondBakBaseBean = new ItemBaseBean();
                    secondBakBaseBean.meta = new MetaBean();
                    secondBakBaseBean.meta.sid = "search_detail_result_brand_more";
                    secondBakBaseBean.meta.sidInt = "search_detail_result_brand_more".hashCode();
                    secondBakBaseBean.meta.type = "OBJECT";
                    secondBakBaseBean.meta.colCnt = "1";
                    secondBakBaseBean.data = new ArrayList();
                    secondBakBaseBean.data.add(((search_detail_result_brand_info_bean)bakBaseBean.data.get(0)).brandBtn);
                    items.add(secondBakBaseBean);
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_brand_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_result_price_info") && bakBaseBean.meta.sid.equals("search_detail_result_price_info")){
            ItemBaseBean sortBakBaseBean = new ItemBaseBean();
            sortBakBaseBean.meta = new MetaBean();
            sortBakBaseBean.meta.sid = "search_detail_result_price_item";
            sortBakBaseBean.meta.sidInt = "search_detail_result_price_item".hashCode();
            sortBakBaseBean.meta.type = "OBJECT";
            sortBakBaseBean.meta.colCnt = "1";
            sortBakBaseBean.data = new ArrayList();
            sortBakBaseBean.data.add(bakBaseBean.data.get(0));
            items.add(sortBakBaseBean);
        } else if(mFilterManager.selectFilter.equals("search_detail_result_style_info") && bakBaseBean.meta.sid.equals("search_detail_result_style_info")){
            if(((search_detail_result_style_info_bean)bakBaseBean.data.get(0)).styleList != null && ((search_detail_result_style_info_bean)bakBaseBean.data.get(0)).styleList.size() != 0){
                for(search_detail_result_style_info_bean.search_detail_result_style_info_inner inner : ((search_detail_result_style_info_bean)bakBaseBean.data.get(0)).styleList) {
                    ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                    lvlBakBaseBean.meta = new MetaBean();
                    lvlBakBaseBean.meta.sid = "search_detail_result_style_item";
                    lvlBakBaseBean.meta.sidInt = "search_detail_result_style_item".hashCode();
                    lvlBakBaseBean.meta.type = "OBJECT";
                    lvlBakBaseBean.meta.colCnt = "1";
                    lvlBakBaseBean.data = new ArrayList();
                    lvlBakBaseBean.data.add(inner);
                    items.add(lvlBakBaseBean);
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_style_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_result_color_info") && bakBaseBean.meta.sid.equals("search_detail_result_color_info")){
            if(((search_detail_result_color_info_bean)bakBaseBean.data.get(0)).colorList != null && ((search_detail_result_color_info_bean)bakBaseBean.data.get(0)).colorList.size() != 0){
                ItemBaseBean sortBakBaseBean = new ItemBaseBean();
                sortBakBaseBean.meta = new MetaBean();
                sortBakBaseBean.meta.sid = "search_detail_result_color_item";
                sortBakBaseBean.meta.sidInt = "search_detail_result_color_item".hashCode();
                sortBakBaseBean.meta.type = "OBJECT";
                sortBakBaseBean.meta.colCnt = "1";
                sortBakBaseBean.data = new ArrayList();
                sortBakBaseBean.data.add(bakBaseBean.data.get(0));

                // the color item is shown only when at least one color has a color code
                boolean isAddColor = true;
                // The loop stops at the first non-empty color_code. With codes "", "" and "x", it
                // is false after the first two and true at the third, so the row is added; with
                // only empty codes, the no-data row is used instead.
                for(int i = 0; i < ((search_detail_result_color_info_bean)bakBaseBean.data.get(0)).colorList.size(); i++){
                    if(TextUtils.isEmpty((((search_detail_result_color_info_bean)bakBaseBean.data.get(0)).colorList.get(i).color_code))){
                        isAddColor = false;
                    }else{
                        isAddColor = true;
                        break;
                    }
                }

                if(isAddColor){
                    items.add(sortBakBaseBean);
                } else {
                    insertNoDataFilter(items, ((search_detail_result_color_info_bean)bakBaseBean.data.get(0)).title, bean);
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_color_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_result_condition_info") && bakBaseBean.meta.sid.equals("search_detail_result_condition_info")){
            ItemBaseBean sortBakBaseBean = new ItemBaseBean();
            sortBakBaseBean.meta = new MetaBean();
            sortBakBaseBean.meta.sid = "search_detail_result_condition_item";
            sortBakBaseBean.meta.sidInt = "search_detail_result_condition_item".hashCode();
            sortBakBaseBean.meta.type = "OBJECT";
            sortBakBaseBean.meta.colCnt = "1";
            sortBakBaseBean.data = new ArrayList();
            sortBakBaseBean.data.add(bakBaseBean.data.get(0));
            items.add(sortBakBaseBean);
        } else if(mFilterManager.selectFilter.equals("search_detail_result_smart_pick_info") && bakBaseBean.meta.sid.equals("search_detail_result_smart_pick_info")){
            ItemBaseBean sortBakBaseBean = new ItemBaseBean();
            sortBakBaseBean.meta = new MetaBean();
            sortBakBaseBean.meta.sid = "search_detail_result_smart_pick_item";
            sortBakBaseBean.meta.sidInt = "search_detail_result_smart_pick_item".hashCode();
            sortBakBaseBean.meta.type = "OBJECT";
            sortBakBaseBean.meta.colCnt = "1";
            sortBakBaseBean.data = new ArrayList();
            sortBakBaseBean.data.add(bakBaseBean.data.get(0));
            items.add(sortBakBaseBean);
        } else if(mFilterManager.selectFilter.equals("search_detail_result_requery_info") && bakBaseBean.meta.sid.equals("search_detail_result_requery_info")){
            ItemBaseBean sortBakBaseBean = new ItemBaseBean();
            sortBakBaseBean.meta = new MetaBean();
            sortBakBaseBean.meta.sid = "search_detail_result_requery_item";
            sortBakBaseBean.meta.sidInt = "search_detail_result_requery_item".hashCode();
            sortBakBaseBean.meta.type = "OBJECT";
            sortBakBaseBean.meta.colCnt = "1";
            sortBakBaseBean.data = new ArrayList();
            sortBakBaseBean.data.add(bakBaseBean.data.get(0));
            items.add(sortBakBaseBean);
        } else if(mFilterManager.selectFilter.equals("search_detail_result_gender_info") && bakBaseBean.meta.sid.equals("search_detail_result_gender_info")){
            if(((search_detail_result_gender_info_bean)bakBaseBean.data.get(0)).genderList != null && ((search_detail_result_gender_info_bean)bakBaseBean.data.get(0)).genderList.size() != 0){
                for(search_detail_result_gender_info_bean.search_detail_result_gender bean1 : ((search_detail_result_gender_info_bean)bakBaseBean.data.get(0)).genderList) {
                    ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                    lvlBakBaseBean.meta = new MetaBean();
                    lvlBakBaseBean.meta.sid = "search_detail_result_gender_item";
                    lvlBakBaseBean.meta.sidInt = "search_detail_result_gender_item".hashCode();
                    lvlBakBaseBean.meta.type = "OBJECT";
                    lvlBakBaseBean.meta.colCnt = "1";
                    lvlBakBaseBean.data = new ArrayList();
                    lvlBakBaseBean.data.add(bean1);
                    items.add(lvlBakBaseBean);
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_gender_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_result_size_info") && bakBaseBean.meta.sid.equals("search_detail_result_size_info")){
            if(((search_detail_result_size_info_bean)bakBaseBean.data.get(0)).sizeList != null && ((search_detail_result_size_info_bean)bakBaseBean.data.get(0)).sizeList.size() != 0){
                for(search_detail_result_size_info_bean.search_detail_result_size bean1 : ((search_detail_result_size_info_bean)bakBaseBean.data.get(0)).sizeList) {
                    ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                    lvlBakBaseBean.meta = new MetaBean();
                    lvlBakBaseBean.meta.sid = "search_detail_result_size_item";
                    lvlBakBaseBean.meta.sidInt = "search_detail_result_size_item".hashCode();
                    lvlBakBaseBean.meta.type = "OBJECT";
                    lvlBakBaseBean.meta.colCnt = "1";
                    lvlBakBaseBean.data = new ArrayList();
                    lvlBakBaseBean.data.add(bean1);
                    items.add(lvlBakBaseBean);
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_size_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_result_stap_info") && bakBaseBean.meta.sid.equals("search_detail_result_stap_info")){
            if(((search_detail_result_stap_info_bean)bakBaseBean.data.get(0)).stapList != null && ((search_detail_result_stap_info_bean)bakBaseBean.data.get(0)).stapList.size() != 0){
                for(search_detail_result_stap_info_bean.search_detail_result_stap bean1 : ((search_detail_result_stap_info_bean)bakBaseBean.data.get(0)).stapList) {
                    ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                    lvlBakBaseBean.meta = new MetaBean();
                    lvlBakBaseBean.meta.sid = "search_detail_result_stap_item";
                    lvlBakBaseBean.meta.sidInt = "search_detail_result_stap_item".hashCode();
                    lvlBakBaseBean.meta.type = "OBJECT";
                    lvlBakBaseBean.meta.colCnt = "1";
                    lvlBakBaseBean.data = new ArrayList();
                    lvlBakBaseBean.data.add(bean1);
                    items.add(lvlBakBaseBean);
                }
            }else{
                insertNoDataFilter(items, ((search_detail_result_stap_info_bean)bakBaseBean.data.get(0)).title, bean);
            }
        } else if(mFilterManager.selectFilter.equals("search_detail_goods_attr_p_info") && bakBaseBean.meta.sid.equals("search_detail_goods_attr_p_info")){
            if(mFilterManager.selectFilterTitle.equals(((search_detail_goods_attr_p_info_bean)bakBaseBean.data.get(0)).title)){
                if(((search_detail_goods_attr_p_info_bean)bakBaseBean.data.get(0)).goodsAttrList != null && ((search_detail_goods_attr_p_info_bean)bakBaseBean.data.get(0)).goodsAttrList.size() != 0){
                    for(search_detail_goods_attr_p_info_bean.search_detail_goods_attr_p bean1 : ((search_detail_goods_attr_p_info_bean)bakBaseBean.data.get(0)).goodsAttrList) {
                        ItemBaseBean lvlBakBaseBean = new ItemBaseBean();
                        lvlBakBaseBean.meta = new MetaBean();
                        lvlBakBaseBean.meta.sid = "search_detail_goods_attr_p_item";
                        lvlBakBaseBean.meta.sidInt = "search_detail_goods_attr_p_item".hashCode();
                        lvlBakBaseBean.meta.type = "OBJECT";
                        lvlBakBaseBean.meta.colCnt = "1";
                        lvlBakBaseBean.data = new ArrayList();
                        lvlBakBaseBean.data.add(bean1);
                        items.add(lvlBakBaseBean);
                    }
                }else{
                    insertNoDataFilter(items, ((search_detail_goods_attr_p_info_bean)bakBaseBean.data.get(0)).title, bean);
                }
            }
        } else if("search_detail_result_dpml_info".equals(mFilterManager.selectFilter) && "search_detail_result_dpml_info".equals(bakBaseBean.meta.sid)){
            ItemBaseBean dpmlBaseBean = new ItemBaseBean();
            dpmlBaseBean.meta = new MetaBean();
            dpmlBaseBean.meta.sid = "search_detail_result_dpml_item";
            dpmlBaseBean.meta.sidInt = "search_detail_result_dpml_item".hashCode();
            dpmlBaseBean.meta.type = "OBJECT";
            dpmlBaseBean.meta.colCnt = "1";
            dpmlBaseBean.data = new ArrayList();
            dpmlBaseBean.data.add(bakBaseBean.data.get(0));
            items.add(dpmlBaseBean);
        }
    }

    public void setFilterManager(FilterManager filterManager){
        mFilterManager = filterManager;
    }

    /**
     * Empties the adapter without notifying the recycler; callers such as openFilterItem set new
     * items and call notifyDataSetChanged afterwards.
     */
    public void resetFragment(){
        mAdapter.setItems(null);
    }

    /**
     * Drops the views and collaborators so the detached fragment holds no references to them;
     * methods that null-check these fields do nothing after this point.
     */
    @Override
    public void onDetach() {
        Logger.d(TAG, "onDetach");

        if(mView != null){
            mView.removeAllViews();
        }

        mView = null;
        mChildView = null;
        mSwipeRefreshLayout = null;

        // Items are cleared and the adapter is unhooked from the recycler before the references
        // are nulled, so the recycler does not keep the old data.
        if(mAdapter != null) {
            mAdapter.setItems(null);
        }

        if(mRecyclerView != null) {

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

        // super.onDetach runs last, after all cleanup in this class.
        super.onDetach();
    }

    /**
     * Code 100002 scrolls this list to the top, but only when this fragment is the one shown;
     * every other code goes to the scroll listener with the current recycler.
     */
    @Override
    public void onMainEvent(int code, Object obj) {
        Logger.d(TAG, "onMainEvent() menuUrl = " + mMenuUrl + ", code = " + code + ", data = " + obj);
        if(code == 100002) {
            if(mRecyclerView != null && isNowVisible()){
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            if(mOnMainScrollListener != null){
                mOnMainScrollListener.sendMainEvent(code, obj, mRecyclerView);
            }
        }
    }

    /**
     * Negative positions are ignored; a non-negative position must be inside the adapter's range
     * and the recycler must still exist.
     */
    public void recyclerViewRefresh(int position){
        if(position >= 0){
            mRecyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Message codes: 0 shows or hides the progress bar (obj must be a Boolean, since it is
     * unboxed), 1 shows the toolbar when the list is at its top, 2 detaches an item view, 3
     * attaches one. Every path returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if(msg == null){
            return false;
        }

        // Messages that arrive after onDestroyView are dropped so they cannot touch views that are
        // going away.
        if(!mAttached){
            return false;
        }

        switch(msg.what){
            case 0:
                boolean isProgress = (boolean) msg.obj;
                showFragmentProgressBar(isProgress);
                break;
            case 1:
                if(mRecyclerView != null){
                    // canScrollVertically(-1) is false when the list cannot scroll further up,
                    // meaning its first row is at the top.
                    if(!mRecyclerView.canScrollVertically(-1)){
                        if(mMainActityListener != null){
                            mMainActityListener.showToolbarContainer();
                        }
                    }
                }
                break;
            // The detach call happens only when the view currently reports itself attached, and
            // the attach in code 3 only when it does not, so repeated messages do not call either
            // twice in a row.
            case 2:
                ItemBaseView itemView = (ItemBaseView) msg.obj;
                if(itemView != null && itemView.getAttachListener() != null && itemView.getAttachListener().isAttached()){
                    itemView.getAttachListener().onDetachFromList();
                }
                break;
            case 3:
                itemView = (ItemBaseView) msg.obj;

                if(itemView != null && itemView.getAttachListener() != null && !itemView.getAttachListener().isAttached()){
                    itemView.getAttachListener().onAttachToList();
                }else{
                    Logger.e(TAG, "view is null : " + itemView);
                }
                break;
        }

        return false;
    }

    /**
     * True only when the activity names this instance as its current fragment and its current tab
     * equals this fragment's position; it is false while the bridge is null.
     */
    @Override
    protected boolean isNowVisible(){
        return (mMainActityListener != null && mMainActityListener.getCurrentFragment() == this && mMainActityListener.getCurrentTab() == mRealPosition);
    }

    /**
     * After recording the hint, it tells the scroll listener about the real visibility from
     * isNowVisible, not the argument, and updates the top button; any exception is logged instead
     * of thrown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try{
            Logger.d(TAG, "setUserVisibleHint(" + mMenuUrl + ") this.isVisible() = " + isVisible() + ", isVisibleToUser = " + isVisibleToUser);

            // The helper is null before onCreateView and after onDetach, which ends the call
            // before the listeners are used.
            if(mPositoinHelper == null){
                return;
            }

            isVisible();

            if(mOnMainScrollListener != null && mRecyclerView != null){
                mOnMainScrollListener.notifyOnTabChange(isNowVisible(), mRecyclerView);
            }

            // The top button is shown when the list is not at its top; only the fragment on screen
            // updates it.
            if(mMainActityListener != null && isNowVisible() && mOnMainScrollListener != null){
                setTopBtnVisible(!mOnMainScrollListener.isTop(mRecyclerView));
            }

        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Only the visible fragment may change the activity's shared top button, so hidden tabs do not
     * override it.
     */
    @Override
    public void setTopBtnVisible(boolean visible){
        if(mMainActityListener == null){
            return;
        }

        if(isNowVisible()){
            mMainActityListener.notifyTopBtnShowHide(visible);
        }
    }

    /**
     * Turns a section index into a flat row position by adding up the data sizes of the sections
     * before it. For data sizes 1, 3 and 2 and section 2, the position is 1 + 3 = 4.
     */
    @Override
    public void moveListSectionTo(int section, int offset) {
        Logger.d(TAG, "moveListSectionTo() " + section + ", offset = " + offset);
        // Section 0 is rejected along with a missing recycler or adapter, so this method cannot
        // scroll to the very first section.
        if(mRecyclerView == null || section <= 0 || mAdapter == null){
            Logger.e(TAG, "mRecyclerView is null or section <= 0 " + section);
            return ;
        }

        List<ItemBaseBean> items = mAdapter.getItems();
        int position = -1;

        // The section must be below the item count; otherwise position stays -1 and the call ends
        // with a log.
        if(items != null && items.size() > section){
            position = 0;
            for(int i = 0; i < section; i++) {
                int tmpCount = items.get(i).data.size();
                position += tmpCount;
            }
        }

        if(position < 0){
            Logger.e(TAG, "position is less than 0 : " + position);
            return ;
        }

        moveListPositionTo(position, offset);
    }

    /**
     * Negative positions are ignored. The layout manager must be a LinearLayoutManager, or the
     * cast throws.
     */
    @Override
    public void moveListPositionTo(int position, int offset) {
        Logger.d(TAG, "moveListPositionTo() " + position + ", offset = " + offset);

        if(mRecyclerView == null || position < 0){
            Logger.e(TAG, "mRecyclerView is null or position < 0 " + position);
            return ;
        }

        // scrollToPositionWithOffset places that row's top the given pixels below the list top,
        // matching the getTop value saved in reloadFilter and openFilterItem.
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Both showViewOverList overloads create the overlay manager lazily and then share that one
     * instance; the manager needs the child view, the recycler and the scroll listener.
     */
    @Override
    public void showViewOverList(String key, ArrayList<String> infoList, int[] attrList, boolean fold, int parentIndex, int offset){
        if(mViewOverList == null){
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        mViewOverList.showViewOverList(key, infoList, attrList, fold, parentIndex, offset);
    }

    @Override
    public void showViewOverList(String key, ItemBaseView itemView, boolean isVisible, boolean skipAnim, RelativeLayout.LayoutParams layoutParams) {
        if(mViewOverList == null){
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        mViewOverList.showViewOverList(key, itemView, isVisible, skipAnim, layoutParams, mMenuUrl);
    }

    /**
     * Nothing happens when no overlay was ever shown, since the manager is created only by
     * showViewOverList.
     */
    @Override
    public void hideViewOverList(String key){
        if(mViewOverList != null){
            mViewOverList.removeViewOverList(key, mMenuUrl);
        }
    }

    /**
     * Scroll deltas are forwarded so overlays can follow the list as it moves.
     */
    @Override
    public void onListScroll(int dx, int dy) {
        if(mViewOverList != null){
            mViewOverList.onListScroll(dx, dy);
        }
    }

    /**
     * Jumps to the first row without animation; a missing recycler or layout manager makes it a
     * no-op.
     */
    @Override
    public void scrollToPosition() {
        try{
            if(mRecyclerView != null && mRecyclerView.getLayoutManager() != null){
                mRecyclerView.getLayoutManager().scrollToPosition(0);
            }
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void setScrollEnable(boolean enable) {
        try{
            if(mRecyclerView != null && mRecyclerView.getLayoutManager() != null){
                mRecyclerView.getLayoutManager().scrollToPosition(0);
            }
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Toggles both the container and the image together; after onDetach the fields are null and
     * the resulting exception is only logged.
     */
    @Override
    public void showFragmentProgressBar(boolean visible){
        try {
            if (visible) {
                progress_bar.setVisibility(View.VISIBLE);
                progressImg.setVisibility(View.VISIBLE);
            } else {
                progress_bar.setVisibility(View.GONE);
                progressImg.setVisibility(View.GONE);
            }
        } catch(Exception ex){
            Logger.d(TAG, ex.toString());

        }
    }

    /**
     * Builds the summary text for one filter section from FilterManager.filterMap. An option
     * counts as selected when the stored value for its key contains the option's code as text, and
     * the selected names are joined with commas.
     */
    public void setSelectFilterText(String sid){
        try{
            // Example: brand_no holds "A1|B2" and the brands are A1 "Alpha", B2 "Beta" and C3
            // "Gamma", so selectBrand becomes "Alpha,Beta".
            for(ItemBaseBean item : mFilterManager.filterItem){
                if(sid.equals("search_detail_result_brand_info") && item.meta.sid.equals("search_detail_result_brand_info")){
                    if(((search_detail_result_brand_info_bean)item.data.get(0)).brandList != null && ((search_detail_result_brand_info_bean)item.data.get(0)).brandList.size() != 0){
                        String selectBrands = "";
                        String selectBrandCodes = "";

                        for(search_detail_result_brand_info_bean.search_detail_result_brand_inner inner : ((search_detail_result_brand_info_bean)item.data.get(0)).brandList) {
                            if (inner != null){
                                // With no stored value for the key, nothing matches and the
                                // summary becomes an empty string; a null or empty option list
                                // leaves the previous summary unchanged.
                                if(!TextUtils.isEmpty(mFilterManager.filterMap.get("brand_no"))){
                                    if(mFilterManager.filterMap.get("brand_no").contains(inner.brand_no)){
                                        if(TextUtils.isEmpty(selectBrands)){
                                            selectBrands = inner.brand_nm;
                                            selectBrandCodes = inner.brand_no;
                                        }else{
                                            selectBrands = selectBrands + "," + inner.brand_nm;
                                            selectBrandCodes = selectBrandCodes + "|" + inner.brand_no;
                                        }
                                    }
                                }
                            }
                        }

                        mFilterManager.selectBrand = selectBrands;
                    }
                }else if(sid.equals("search_detail_result_style_info") && item.meta.sid.equals("search_detail_result_style_info")){
                    if(((search_detail_result_style_info_bean)item.data.get(0)).styleList != null && ((search_detail_result_style_info_bean)item.data.get(0)).styleList.size() != 0){
                        String selectStyles = "";
                        String selectStylesCodes = "";

                        for(search_detail_result_style_info_bean.search_detail_result_style_info_inner inner : ((search_detail_result_style_info_bean)item.data.get(0)).styleList) {
                            if (inner != null){
                                if(!TextUtils.isEmpty(mFilterManager.filterMap.get("style_cd"))){
                                    if(mFilterManager.filterMap.get("style_cd").contains(inner.style_cd)){
                                        if(TextUtils.isEmpty(selectStyles)){
                                            selectStyles = inner.style_nm;
                                            selectStylesCodes = inner.style_cd;
                                        }else{
                                            selectStyles = selectStyles + "," + inner.style_nm;
                                            selectStylesCodes = selectStylesCodes + "|" + inner.style_cd;
                                        }
                                    }
                                }
                            }
                        }

                        mFilterManager.selectStyle = selectStyles;
                    }
                }else if(sid.equals("search_detail_result_color_info") && item.meta.sid.equals("search_detail_result_color_info")){
                    if(((search_detail_result_color_info_bean)item.data.get(0)).colorList != null && ((search_detail_result_color_info_bean)item.data.get(0)).colorList.size() != 0){
                        String selectColors = "";
                        mFilterManager.selectColors.clear();

                        for(search_detail_result_color_info_bean.search_detail_result_color_info_inner inner : ((search_detail_result_color_info_bean)item.data.get(0)).colorList) {
                            if (inner != null){
                                if(!TextUtils.isEmpty(mFilterManager.filterMap.get("color_cd"))){
                                    if(mFilterManager.filterMap.get("color_cd").contains(inner.color_cd)){
                                        mFilterManager.selectColors.add(inner.color_code);
                                        if(TextUtils.isEmpty(selectColors)){
                                            selectColors = inner.color_cd;
                                        }else{
                                            selectColors = selectColors + "|" + inner.color_cd;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else if(sid.equals("search_detail_result_gender_info") && item.meta.sid.equals("search_detail_result_gender_info")){
                    if(((search_detail_result_gender_info_bean)item.data.get(0)).genderList != null && ((search_detail_result_gender_info_bean)item.data.get(0)).genderList.size() != 0){
                        String selectGender = "";
                        String selectGenderCodes = "";

                        for(search_detail_result_gender_info_bean.search_detail_result_gender inner : ((search_detail_result_gender_info_bean)item.data.get(0)).genderList) {
                            if (inner != null){
                                if(!TextUtils.isEmpty(mFilterManager.filterMap.get("gender_cd"))){
                                    if(mFilterManager.filterMap.get("gender_cd").contains(inner.gender_cd)){
                                        if(TextUtils.isEmpty(selectGender)){
                                            selectGender = inner.gender_nm;
                                            selectGenderCodes = inner.gender_cd;
                                        }else{
                                            selectGender = selectGender + "," + inner.gender_nm;
                                            selectGenderCodes = selectGenderCodes + "|" + inner.gender_cd;
                                        }
                                    }
                                }
                            }
                        }

                        mFilterManager.selectGender = selectGender;
                    }
                }else if(sid.equals("search_detail_result_size_info") && item.meta.sid.equals("search_detail_result_size_info")){
                    if(((search_detail_result_size_info_bean)item.data.get(0)).sizeList != null && ((search_detail_result_size_info_bean)item.data.get(0)).sizeList.size() != 0){
                        String selectSize = "";
                        String selectSizeCodes = "";

                        for(search_detail_result_size_info_bean.search_detail_result_size inner : ((search_detail_result_size_info_bean)item.data.get(0)).sizeList) {
                            if (inner != null){
                                if(!TextUtils.isEmpty(mFilterManager.filterMap.get("size_cd"))){
                                    if(mFilterManager.filterMap.get("size_cd").contains(inner.size_cd)){
                                        if(TextUtils.isEmpty(selectSize)){
                                            selectSize = inner.size_nm;
                                            selectSizeCodes = inner.size_cd;
                                        }else{
                                            selectSize = selectSize + "," + inner.size_nm;
                                            selectSizeCodes = selectSizeCodes + "|" + inner.size_cd;
                                        }
                                    }
                                }
                            }
                        }

                        mFilterManager.selectSize = selectSize;
                    }
                }else if(sid.equals("search_detail_result_stap_info") && item.meta.sid.equals("search_detail_result_stap_info")){
                    if(((search_detail_result_stap_info_bean)item.data.get(0)).stapList != null && ((search_detail_result_stap_info_bean)item.data.get(0)).stapList.size() != 0){
                        String selectStap = "";
                        String selectStapCodes = "";

                        for(search_detail_result_stap_info_bean.search_detail_result_stap inner : ((search_detail_result_stap_info_bean)item.data.get(0)).stapList) {
                            if (inner != null){
                                if(!TextUtils.isEmpty(mFilterManager.filterMap.get("stap_cd"))){
                                    if(mFilterManager.filterMap.get("stap_cd").contains(inner.stap_cd)){
                                        if(TextUtils.isEmpty(selectStap)){
                                            selectStap = inner.stap_nm;
                                            selectStapCodes = inner.stap_cd;
                                        }else{
                                            selectStap = selectStap + "," + inner.stap_nm;
                                            selectStapCodes = selectStapCodes + "|" + inner.stap_cd;
                                        }
                                    }
                                }
                            }
                        }

                        mFilterManager.selectStap = selectStap;
                    }
                }else if(sid.equals("search_detail_goods_attr_p_info") && item.meta.sid.equals("search_detail_goods_attr_p_info")){
                    String selectAttr = "";

                    for(search_detail_goods_attr_p_info_bean.search_detail_goods_attr_p bean1 : ((search_detail_goods_attr_p_info_bean)item.data.get(0)).goodsAttrList) {
                        if (bean1 != null){
                            if(!TextUtils.isEmpty(mFilterManager.filterMap.get("goods_attr_code"))){
                                if(mFilterManager.filterMap.get("goods_attr_code").contains(bean1.attrValNo)){
                                    if(TextUtils.isEmpty(selectAttr)){
                                        selectAttr = bean1.attrValNm;
                                    }else{
                                        selectAttr = selectAttr + "," + bean1.attrValNm;
                                    }
                                }
                            }
                        }
                    }

                    mFilterManager.selectAttr.put(((search_detail_goods_attr_p_info_bean)item.data.get(0)).title, selectAttr);
                }
            }
        }catch(Exception e){
            // Any exception ends the whole pass, so sections after the failing one keep their old
            // summaries.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the list from the sections cached in filterItem without a network request,
     * expanding whichever filter selectFilter names now, and keeps the current scroll point.
     */
    public void openFilterItem(){
        Logger.d(TAG, "openFilterItem()");
        List items = new ArrayList();
        search_detail_result_no_data_bean noDataBean = new search_detail_result_no_data_bean();
        ItemBaseBean bakBaseBean = null;

        // Same save as in reloadFilter: the first visible row and its top offset, or 0 and 0 when
        // no view is laid out there.
        try{
            int position = mPositoinHelper.findFirstVisibleItemPosition();
            int offset = mRecyclerView.getLayoutManager().findViewByPosition(position).getTop();

            mFilterManager.position = position;
            mFilterManager.offset = offset;
        } catch (Exception e){
            mFilterManager.position = 0;
            mFilterManager.offset = 0;
        }
        // Each cached section goes in first, then its option rows, giving the same
        // header-then-rows order that processResponse produces.
        for(ItemBaseBean bakBaseBean1 : mFilterManager.filterItem){
            bakBaseBean = bakBaseBean1;
            items.add(bakBaseBean);

            addSelectFilterList(items, bakBaseBean, noDataBean);
        }

        // The scroll is requested before the new items are set; LinearLayoutManager applies a
        // pending scroll position on its next layout, which the following notifyDataSetChanged
        // triggers.
        resetFragment();
        moveListPositionTo(mFilterManager.position, mFilterManager.offset);

        mAdapter.setItems(items);
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null){
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void collapse() {
        if(mViewOverList != null){
            mViewOverList.collapse();
        }
    }

    /**
     * The range arguments are only logged; the whole adapter is refreshed.
     */
    @Override
    public void notifyDataSetChange(int partStart, int count) {
        Logger.d(TAG, "notifyDataSetChange() startPos = " + partStart + ", count = " + count);
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null){
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void notifyAttachedView(String BlockId){
        if(mViewOverList != null){
            mViewOverList.notifyAttachedView(BlockId);
        }
    }

    @Override
    public MainListScrollListener getMainScrollerListener() {
        return mOnMainScrollListener;
    }

    /**
     * A non-negative pos becomes a start path at that section, row 0, which makes processResponse
     * update part of the list; -1 gives null, which replaces the whole list.
     */
    @Override
    protected void load(String url, int pos, Map<String, String> map){
        final IndexPath sIdxPath = (pos >= 0)? new IndexPath(pos, 0): null;
        load(url, sIdxPath, null, map, null);
    }

    @Override
    public void setMainActivityListener(MainActivityBridge listener){
        mMainActityListener = listener;
    }

    /**
     * Loads the full list with no parameters.
     */
    @Override
    public void load(String url){
        load(url, -1, null);
    }


    /**
     * Only initUrl, refreshIndex and params are used; subUrl and partUrl are not passed on.
     */
    @Override
    protected void load(String initUrl, String subUrl, String partUrl, int refreshIndex, Map<String, String> params){
        load(initUrl, refreshIndex, params);
    }

    @Override
    public void load(String url, Map<String, String> params) {
        load(url, -1, params);
    }

    /**
     * Queues the request and sends the response to processResponse, or the failure to
     * processError. The response is handled in the callback, so every view access there has to
     * re-check mAttached and null fields.
     */
    protected void load(String url, IndexPath sIdxPath, IndexPath eIdxPath, Map<String, String> map, CountSettable resultCB){
        // Captured before the request is made, so the callback can compare it with requestCount
        // when the response comes back.
        final int localRequestCount = requestCount;
        Logger.i(TAG, "load() url = " + url);
        // An empty URL returns before the progress bar is shown, so nothing needs hiding
        // afterwards.
        if(TextUtils.isEmpty(url)){
            Logger.w(TAG, "url is empty");
            return;
        }

        try{
            if(progress_bar != null && progressImg != null){
                progress_bar.setVisibility(View.VISIBLE);
                progressImg.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            Logger.d(TAG, e.toString());
        }

        // A body that is null or not successful goes from processResponse to processError, and a
        // transport failure goes to processError directly, so the progress bar is hidden either
        // way while attached.
        DataManager.sharedManager().requestMainList(url, map, new Callback<MainListBean>() {
            @Override
            public void onResponse(Call<MainListBean> call, Response<MainListBean> response) {
                // Only filter-result URLs are subject to the request-count check; other URLs are
                // always processed.
                if(url.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_DETAIL_RESULT.getValue())){
                    // only the response of the latest filter request is applied
                    if(localRequestCount == requestCount){
                        // The end path and result callback are passed through only on this branch,
                        // because the other branch uses the short overload.
                        processResponse(response.body(), sIdxPath, eIdxPath, url, resultCB);
                    }
                }else{
                    processResponse(response.body(), sIdxPath, url);
                }
            }

            // Network or parsing failures have no bean, so processError logs the throwable instead
            // of a result code.
            @Override
            public void onFailure(Call<MainListBean> call, Throwable t) {
                Logger.d(TAG, "setTargetClass error");
                Logger.d(TAG, t.toString());
                processError(null, t, url, sIdxPath);
            }
        });
        mLastReqUrl = url;
    }

    private void processResponse(MainListBean bean, IndexPath sIdxPath, String url){
        processResponse(bean, sIdxPath, null, url, null);
    }

    /**
     * Parses every JSON section into an ItemBaseBean, stores it in filterItem and adds its option
     * rows. It collects the total count and flag values for SubNativeListener, then either
     * replaces the list or splices the items in after the start section.
     */
    private void processResponse(MainListBean bean, IndexPath sIdxPath, IndexPath eIdxPath, String url, CountSettable resultCB){
        // A response for a fragment whose view is already gone is dropped before any view or
        // listener is touched.
        if(!mAttached){
            return;
        }

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown()){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if(bean != null && bean.isSuccess()){
            try{
                // Wrapped so that a null listener or one that throws does not stop the parsing
                // below.
                mSubNativeListener.successResponse(url);
            }catch(Exception e){
                Logger.e(TAG, e.getMessage());
            }

            List<JsonObject> body = bean.body;
            if(body != null){
                int size = body.size();
                // One Gson instance is reused for every section in this response.
                Gson gson = new Gson();
                List<ItemBaseBean> items = new ArrayList<>();
                search_detail_result_no_data_bean noDataBean = new search_detail_result_no_data_bean();
                String tvDpmlYn = "";
                String dptsDpmlYn = "";
                String filterCheck = "";
                String totCount = null;
                String dlvFreeYn = null;
                String instCpnYn = null;
                HashMap stapMap = null;

                // Each section is parsed inside its own try, so one bad section is logged and
                // skipped while the rest still load.
                for(int i = 0; i < size; i++){
                    try{
                        JsonElement element = bean.body.get(i);
                        // Only the meta part is parsed first, because sid and type decide which
                        // class and which data layout (OBJECT or ARRAY) to parse next.
                        MetaBean meta = gson.fromJson(element, MainListBean.ParseMetaBean.class).meta;
                        // A section without a sid or type is rejected here; the exception is
                        // caught below and only that section is skipped.
                        if(meta == null || TextUtils.isEmpty(meta.sid) || TextUtils.isEmpty(meta.type)){
                            throw new IllegalArgumentException("meta is empty : metaBean = " + meta);
                        }

                        ItemBaseBean itemBean = new ItemBaseBean();
                        itemBean.meta = new MetaBean();
                        itemBean.meta.sid = meta.sid;
                        // uid falls back to sid when the server sends none, so every item has a
                        // non-empty uid.
                        itemBean.meta.uid = !TextUtils.isEmpty(meta.uid) ? meta.uid : meta.sid;
                        itemBean.meta.refVer = meta.refVer;
                        itemBean.meta.seq = meta.seq;
                        itemBean.meta.loopCnt = meta.loopCnt;
                        itemBean.meta.sidInt = meta.sid.hashCode();
                        itemBean.meta.type = meta.type;
                        itemBean.meta.colCnt = meta.colCnt;
                        itemBean.meta.unitNm = meta.unitNm;
                        itemBean.meta.asyncUrl = meta.asyncUrl;
                        itemBean.data = new ArrayList<>();

                        // Item classes are registered by the integer hash of sid, so sidInt must
                        // be set before this lookup.
                        Class itemClass = ItemBeanFactory.getInstance().getItemClass(itemBean.meta.sidInt);
                        // unknown sid: fall back to the first referenced sid that has an item class
                        if(itemClass == null && itemBean.meta.refVer != null && itemBean.meta.refVer.length > 0){
                            // refVer entries are tried in order, and sid is overwritten at every
                            // step. With refVer "a" and "b" where only "b" is registered, the
                            // section ends up with sid "b"; if none is registered, it keeps the
                            // last entry as its sid.
                            for(int j = 0; j < itemBean.meta.refVer.length; j++){
                                itemBean.meta.sid = itemBean.meta.refVer[j];
                                itemBean.meta.sidInt = itemBean.meta.sid.hashCode();
                                if(!TextUtils.isEmpty(itemBean.meta.sid)){
                                    itemClass = ItemBeanFactory.getInstance().getItemClass(itemBean.meta.sidInt);
                                }
                                if(itemClass != null){
                                    itemBean.meta.sidInt = itemBean.meta.sid.hashCode();
                                    break;
                                }
                            }
                        }

                        // OBJECT sections hold one data object, ARRAY sections hold a list; both
                        // are parsed into the same itemClass.
                        if(meta.type.equals("OBJECT")){
                            MainListBean.ParseObjectDataBean objectBean = gson.fromJson(element, MainListBean.ParseObjectDataBean.class);
                            try{
                                Object data = gson.fromJson(objectBean.data, itemClass);
                                itemBean.data.add(data);
                            }catch(Exception e){
                                Logger.e(TAG, e.getMessage());
                                Logger.e(TAG, "Section: data is invalid or sid not found! sid = " + itemBean.meta.sid);
                                // continue skips every later step for this section, so it is
                                // neither added to items nor recorded in filterItem.
                                insertNotFoundView(items, itemBean);
                                continue;
                            }
                        }else if(meta.type.equals("ARRAY")){
                            MainListBean.ParseArrayDataBean arrayBean = gson.fromJson(element, MainListBean.ParseArrayDataBean.class);
                            if(arrayBean == null){
                                throw new IllegalArgumentException("type is invalid : metaBean.type = " + meta.type);
                            }
                            // Array elements are parsed in order; the first element that fails
                            // stops the loop.
                            for(int j = 0; j < arrayBean.data.size(); j++){
                                try{
                                    Object data = gson.fromJson(arrayBean.data.get(j), itemClass);
                                    itemBean.data.add(data);
                                }catch(Exception e){
                                    Logger.e(TAG, "Second idx: data is invalid or sid not found! sid = " + itemBean.meta.sid);
                                    insertNotFoundView(items, itemBean);
                                    // itemBean is set to null so the checks below do not add this
                                    // partly parsed section to items.
                                    itemBean = null;
                                    break;
                                }
                            }
                        }else{
                            throw new IllegalArgumentException("type is invalid : metaBean.type = " + meta.type);
                        }

                        // The total-count section is only read for its values (count, filter
                        // check, analytics data) and then skipped by continue, so it never appears
                        // as a row or in filterItem.
                        if(itemBean != null && itemBean.meta.sid.equals("search_detail_result_total_count_info")){
                            search_detail_result_total_count_info_bean totalCountBean = (search_detail_result_total_count_info_bean) itemBean.data.get(0);
                            totCount = totalCountBean.totCount;
                            if(mSubNativeListener != null){
                                mSubNativeListener.setFilterGa(totalCountBean);
                            }
                            filterCheck = totalCountBean.filterCheck;
                            continue;
                        }

                        // Only the first entries of the delivery and coupon lists supply the
                        // flags; the condition section itself is still added to the list below.
                        if(itemBean != null && itemBean.meta.sid.equals("search_detail_result_condition_info")){
                            search_detail_result_condition_info_bean conditionBean = (search_detail_result_condition_info_bean) itemBean.data.get(0);
                            if(conditionBean != null){
                                if(conditionBean.dlvList != null && conditionBean.dlvList.size() > 0){
                                    dlvFreeYn = conditionBean.dlvList.get(0).dlv_free_yn;
                                }
                                if(conditionBean.cpnList != null && conditionBean.cpnList.size() > 0){
                                    instCpnYn = conditionBean.cpnList.get(0).inst_cpn_yn;
                                }
                            }
                        }

                        // Stap codes from every stap section are merged into one map of code to
                        // flag; the map is created lazily, so it stays null when no stap section
                        // has entries.
                        if(itemBean != null && itemBean.meta != null && "search_detail_result_stap_info".equals(itemBean.meta.sid)){
                            search_detail_result_stap_info_bean stapBean = (search_detail_result_stap_info_bean) itemBean.data.get(0);
                            if(stapBean != null && stapBean.stapList != null && stapBean.stapList.size() > 0){
                                if(stapMap == null){
                                    stapMap = new HashMap<>();
                                }
                                for(search_detail_result_stap_info_bean.search_detail_result_stap stap : stapBean.stapList){
                                    stapMap.put(stap.stap_cd, stap.stap_yn);
                                }
                            }
                        }

                        // The two dpml flags default to an empty string, while the total count and
                        // the delivery and coupon flags default to null; both kinds are passed on
                        // to the listener unchanged.
                        if(itemBean != null && itemBean.meta != null && "search_detail_result_dpml_info".equals(itemBean.meta.sid)){
                            search_detail_result_dpml_info_bean dpmlBean = (search_detail_result_dpml_info_bean) itemBean.data.get(0);
                            if(dpmlBean != null){
                                if(dpmlBean.tvFiltMap != null){
                                    tvDpmlYn = dpmlBean.tvFiltMap.dpml_yn;
                                }
                                if(dpmlBean.dptsFiltMap != null){
                                    dptsDpmlYn = dpmlBean.dptsFiltMap.dpml_yn;
                                }
                            }
                        }

                        if(itemBean != null){
                            items.add(itemBean);
                        }

                        // Sections are appended to filterItem, which openFilterItem and
                        // setSelectFilterText later read; this method does not clear it.
                        mFilterManager.filterItem.add(itemBean);
                        // The option rows go right after the section header just added, and only
                        // for the section named by selectFilter.
                        addSelectFilterList(items, itemBean, noDataBean);
                        // Re-query sections also hand their data to the listener so it can offer
                        // the keyword.
                        if(itemBean != null && itemBean.meta.sid != null && itemBean.meta.sid.equals("search_detail_result_requery_info")){
                            mSubNativeListener.addReQueryKeyword(itemBean);
                        }
                    }catch(Exception e){
                        Logger.e(TAG, e.getMessage());
                    }
                }

                // Called once after all sections are parsed, with whatever values were found; ones
                // not seen keep their defaults.
                if(mSubNativeListener != null){
                    mSubNativeListener.setSearchFilterInfo(totCount, dlvFreeYn, instCpnYn, tvDpmlYn, dptsDpmlYn, stapMap, filterCheck);
                }

                if(mAdapter != null && mRecyclerView != null){
                    // A valid start path means a partial update below that section; otherwise the
                    // whole list is replaced.
                    if(IndexPath.isValid(sIdxPath)){
                        // The attached item for the start section is asked to move to its own
                        // current position before the new rows are spliced in, so it stays
                        // aligned.
                        ItemBaseView attachedItem = mOnMainScrollListener.getAttachedItem(sIdxPath.section);
                        if(attachedItem != null && attachedItem.getAttachListener() != null && attachedItem.getAttachListener().isAttached()){
                            attachedItem.getAttachListener().movePositionTo(attachedItem.getRealCurrentPosition());
                        }
                        updatePartialList(items, sIdxPath, eIdxPath, resultCB);
                    }else{
                        // A full replacement is followed by restoring the scroll point saved in
                        // FilterManager, the one reloadFilter and openFilterItem recorded.
                        mAdapter.setItems(items);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        if(mFilterManager != null){
                            moveListPositionTo(mFilterManager.position, mFilterManager.offset);
                        }
                    }
                }else{
                    Logger.e(TAG, "-----------------------------------");
                    Logger.e(TAG, "mAdapter or mRecyclerView is null! mMenuUrl = " + mMenuUrl);
                    Logger.e(TAG, "-----------------------------------");
                }
            }else{
                // A successful response without a body clears the list and scrolls to the top.
                Logger.w(TAG, "No data!!");
                if(mRecyclerView != null && mAdapter != null && mRecyclerView.getLayoutManager() != null){
                    mRecyclerView.getLayoutManager().scrollToPosition(0);
                    mAdapter.setItems(null);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            // After 100 ms, if this fragment is the activity's current page, the visible state is
            // applied again so the scroll listener and top button see the new items; the Handler
            // uses the looper of the thread that runs this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        // The host must be a SubNativeActivity; otherwise the cast throws and the
                        // exception is only logged.
                        if(EventUtil.isActive((SubNativeActivity) getContext()) && mRealPosition == ((SubNativeActivity) getContext()).getCurrentPosition()){
                            setUserVisibleHint(true);
                        }
                    }catch(Exception e){
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }, 100L);
        }else{
            // An unsuccessful or null bean goes to processError, which hides the progress bar on
            // its own.
            processError(bean, null, url, sIdxPath);
        }

        // Runs on both paths; after onDetach the fields are null and this step is skipped.
        if(progress_bar != null && progressImg != null){
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the header result code and message when present, otherwise the throwable. While still
     * attached, it stops any refresh spinner, hides the progress bar and may report a network
     * error.
     */
    private void processError(MainListBean bean, Throwable t, String url, IndexPath sIdxPath){
        if(bean != null && bean.header != null){
            Logger.w(TAG, String.format(url + " : resultCode : %s, resultMsg : %s", bean.header.resultCode, bean.header.resultMsg));
        }else{
            Logger.w(TAG, "response is null. url = " + url + ", error = " + t + ", header = " + (bean == null ? "" : bean.header));
        }

        // Logging still happens for a destroyed fragment, but no view or listener is touched.
        if(!mAttached){
            Logger.d(TAG, "Fragment already destroyed!");
            return;
        }

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown()){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if(progress_bar != null && progressImg != null){
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }

        // Only the fragment whose position equals the activity's first menu index reports the
        // error, so several pages cannot raise it at once.
        if(mMainActityListener != null && mMainActityListener.getFirstMenuIdx() == mRealPosition){
            try{
                // A null listener throws here and is caught, so the error report is simply
                // skipped.
                mSubNativeListener.netWorkError(url);
            }catch(NullPointerException e){
                Logger.e(TAG, e.getMessage());
            }catch(Exception e){
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Splices newly loaded sections in after the start section, optionally removes a range first,
     * refreshes from the first affected row and reports how many items were inserted.
     */
    private void updatePartialList(List<ItemBaseBean> items, IndexPath sIdxPath, IndexPath eIdxPath, CountSettable resultCB){
        Logger.d(TAG, "updatePartialList() sIdxPath = " + sIdxPath + ", eIdxPath = " + eIdxPath);
        if(!IndexPath.isValid(sIdxPath)){
            return;
        }

        if(mRecyclerView == null && mAdapter == null){
            Logger.e(TAG, "mRecyclerView == null && mAdapter == null. " + mAdapter);
            return;
        }

        // Insertion starts at the section after the start path, row 0; for a start at section 3,
        // new sections begin at section 4.
        IndexPath startIdxPath = new IndexPath(sIdxPath.section + 1, 0);
        // The flat row position is taken before any removal or insertion, so it marks where the
        // change begins in the old layout.
        int realPosition = mAdapter.getRealPosition(startIdxPath);
        // A range is removed only when the end path is valid and its section is lower than the
        // start section.
        if(IndexPath.isValid(eIdxPath) && sIdxPath.section > eIdxPath.section){
            mAdapter.removeRangeItems(startIdxPath, eIdxPath);
        }

        int insertCount = mAdapter.insertItems(startIdxPath, items);
        int itemCount = mAdapter.getItems() != null ? mAdapter.getItems().size() : 0;
        // The refresh starts at the first changed row, and its count is the adapter's item count
        // after the insert.
        mRecyclerView.getAdapter().notifyItemRangeChanged(realPosition, itemCount);
        if(resultCB != null){
            // The insert count is passed back as a string through the result callback when one was
            // supplied.
            resultCB.setCnt(String.valueOf(insertCount));
        }
    }

    /**
     * These overrides have empty bodies, so calling them has no effect on this fragment.
     */
    @Override
    public void prioMenuComplete() {

    }

    @Override
    public void homeMenuComplete() {

    }

    @Override
    public void homeMenuError(Throwable t) {

    }

    @Override
    public void setLogin(boolean is) {

    }

    private void insertNotFoundView(List items, ItemBaseBean errItemBean) {

    }

    @Override
    public void setPullToRefreshEnable(boolean isEnable) {

    }
}
