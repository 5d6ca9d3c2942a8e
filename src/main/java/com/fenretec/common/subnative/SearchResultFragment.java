/*
 * Shows search and sub-category results as a sectioned RecyclerView list, built from units of the
 * `MainListBean` response. Each `load` overload ends in the full `load`, which asks `DataManager`
 * for the list. `processResponse` parses each unit's meta and data into an `ItemBaseBean`, tells
 * `SubNativeListener` and `FilterManager` about special units, and then either replaces the whole
 * adapter or replaces a section range through `updatePartialList`. `FilterManager` holds the
 * shared state: the goods view type, the related-goods positions, the saved scroll position and
 * the filter map. It must be set before goods loads, because several paths use it without a null
 * check. The same fragment also hosts overlay views, related-goods refreshes and the
 * 1-column/2-column goods view toggle.
 */
package com.fenretec.common.subnative;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.RequestCall;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.MainListController;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.SectionItemAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.list.CountSettable;
import com.fenretec.common.main.list.GridPositionHelper;
import com.fenretec.common.main.list.InfoOverlayManager;
import com.fenretec.common.main.list.MainListScrollListener;
import com.fenretec.common.main.list.SwipeTouchListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_prod_list_bean;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.SearchResultSortCallback;
import com.fenretec.common.subnative.searchresult.bean.search_related_goods_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_ark_trans_keyword_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_goods_total_count_info_bean;
import com.fenretec.common.unit.bean.prd.c_prd_row_common_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.util.ImageRequests;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SafeHandler;
import com.fenretec.common.view.CustomSwipeLayout;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import res.AppResources;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the handler target for `SafeHandler` messages sent by the list controller and scroll
 * listener. It also registers with `FragmentObserverManager` between `onCreateView` and
 * `onDestroyView` to receive main events.
 */
public class SearchResultFragment extends MainListFragment implements Handler.Callback, FragmentObserverManager.FragmentObserver {
    private final String TAG = getClass().getSimpleName();
    private SectionItemAdapter mAdapter;
    private ImageRequests mRequest;
    /**
     * Set in `onAttach` and cleared in `onDestroyView`. `handleMessage`, `processResponse` and
     * `processError` check it so that responses arriving after the view is gone do nothing.
     */
    private boolean mAttached = false;
    private boolean mMenuSelected = false;
    private String mMenuUrl;
    private int mIdentifier;
    /**
     * Tab index of this fragment. `isNowVisible` compares it with the activity's current tab, and
     * `processError` compares it with the first menu index.
     */
    private int mRealPosition;
    private MainActivityBridge mMainActityListener;
    private SectionRecyclerView mRecyclerView;
    private MainListScrollListener mOnMainScrollListener;
    private GridPositionHelper mPositoinHelper;
    private View mChildView;
    private CustomSwipeLayout mSwipeRefreshLayout;
    private SafeHandler messageHandler;
    private InfoOverlayManager mViewOverList;
    private MainListController mMainFragmentListenerImpl;
    private RelativeLayout progress_bar;
    private ProgressImage progressImg;
    private ViewGroup mView;
    /**
     * Grows by one for every unit parsed from any response, so `meta.sidUniqueCount` values are
     * unique across loads (0, 1, 2, …). `updatePartialList` finds a unit by this number through
     * `getUnitUniqueId`.
     */
    private int uniqueCount = 0;
    private TextView mDbgSidView;
    /**
     * Incremented only by `loadGoods`. A goods response is applied only if no newer `loadGoods`
     * call happened while it was in flight.
     */
    private int requestCount = 0;
    private String mLastReqUrl;
    /**
     * Holds the pending related-goods request so that `onPause` can cancel it.
     */
    private RequestCall requestCall;
    private long startTime;
    public SubNativeListener mSubNativeListener;
    public FilterManager mFilterManager;
    /**
     * Start offset of the window that `setStartIndex` cuts from `mRefreshItemList`.
     * `processResponse` resets it to 0 on every response.
     */
    private int mStartIndex = 0;
    /**
     * After a response with `l_category_issue_goods_prod_list` units, holds one combined unit
     * padded to a multiple of 6. `setStartIndex` pages through it.
     */
    private List<ItemBaseBean> mRefreshItemList;
    /**
     * Related-goods URL waiting to be fetched. `onResume` fetches it. It is cleared once the
     * result is applied, or when a response carries no related goods.
     */
    private String relatedGoodsInfoUrl = "";
    private IndexPath relatedGoodsIndexPath = null;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        Logger.i(TAG, "-----------------------");
        Logger.i(TAG, "onCreate()");
        Logger.i(TAG, "-----------------------");

        // The view does not exist yet, so the call only reaches `super`. The override returns
        // early while `mPositoinHelper` is null.
        setUserVisibleHint(false);

        final Bundle args = getArguments();
        mIdentifier = args.getInt("identifier");
        mRealPosition = args.getInt("realPosition");
        mMenuUrl = args.getString("menuReqUrl");
        String temp = args.getString("menuSelected");
        // Only the exact string "Y" turns the flag on; null, empty or any other value leaves it
        // false. `getArguments()` must be non-null, or the lines above throw.
        if (!TextUtils.isEmpty(temp) && temp.equals("Y"))
            mMenuSelected = true;

        Logger.d(TAG, "onCreate() mMenuUrl = " + mMenuUrl + ", identifier =" + mIdentifier + ", pos = " + mRealPosition + ", mMenuSelected = " + mMenuSelected);
    }

    /**
     * Makes a shallow copy: the new list holds the same element references. An empty input gives
     * an empty list, and a null input throws.
     */
    public List<Object> copyItems(List<Object> items) {
        List<Object> copy = new ArrayList<>();
        for (Object item : items) {
            copy.add(item);
        }
        return copy;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view left from an earlier `onCreateView` is detached from its parent and emptied
        // before a fresh layout replaces it.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
            mView.removeAllViews();
        }
        mView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.layout_main, container, false);

        // Paired with `removeObserver` in `onDestroyView`, so main events reach `onMainEvent` only
        // while a view exists.
        FragmentObserverManager.getInstance().addObserver(this);

        Logger.d(TAG, "onCreateView() mRealPosition = " + mRealPosition);

        mChildView = inflater.inflate(AppResources.LayoutIds.layout_main_child, null);
        mRecyclerView = mChildView.findViewById(AppResources.ViewIds.recyclerview);
        progress_bar = mChildView.findViewById(AppResources.ViewIds.progress_bar);
        progressImg = (ProgressImage) mChildView.findViewById(AppResources.ViewIds.progressImg);
        mDbgSidView = mChildView.findViewById(AppResources.ViewIds.tv_dbg_sid_show);

        // The animation view is hidden and its reference dropped right away. The null check in
        // `processResponse` then skips it.
        lottieAnimationView =  mChildView.findViewById(AppResources.ViewIds.lottieAnimationView);
        if ( lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setVisibility(View.GONE);
             lottieAnimationView = null;
        }


        // Falls back to the hosting activity, which must implement `MainActivityBridge`, or the
        // cast throws.
        if (mMainActityListener == null) {
            Logger.w(TAG, "mMainActityListener is  null");
            mMainActityListener = (MainActivityBridge) getActivity();
        }

        // Messages from the controller and the scroll listener come back to `handleMessage`
        // through this handler, whose callback is this fragment.
        messageHandler = new SafeHandler(getContext(), this);
        mMainFragmentListenerImpl = new MainListController(this, mMainActityListener, mMenuUrl, "", messageHandler, null);

        // The scroll listener, touch listener and adapter all share this one controller and
        // handler. They must be built after them and before the adapter is attached.
        mPositoinHelper = GridPositionHelper.createHelper(mRecyclerView);
        mOnMainScrollListener = new MainListScrollListener(getContext(), mMainFragmentListenerImpl, mMainActityListener, mPositoinHelper, mMenuUrl, messageHandler);
        mRecyclerView.addOnItemTouchListener(new SwipeTouchListener(mMainFragmentListenerImpl));

        mRequest = GlideUtils.with(this);
        mAdapter = new SectionItemAdapter(getContext(), mRealPosition, mMainFragmentListenerImpl, mRequest, this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnMainScrollListener);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Every child view is cast to `ItemBaseView` without a check, so the adapter must only
        // produce that type.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            public void onChildViewAttachedToWindow(View view) {
                ItemBaseView v = (ItemBaseView) view;
                // Only views that have an attach listener are reported to the scroll listener. It
                // decides when they count as attached to the list.
                if (mOnMainScrollListener != null && v != null && v.getAttachListener() != null) {
                    Logger.d(TAG, "onChildViewAttachedToWindow() sid = " + v.getSid() + ", idx = " + v.getRealCurrentPosition());
                    mOnMainScrollListener.notifyAttachOnScroll(mRecyclerView, v);
                }
            }

            // A view leaving the window is told it is hidden, and any video in it is stopped.
            public void onChildViewDetachedFromWindow(View view) {
                ItemBaseView v = (ItemBaseView) view;
                if (v != null) {
                    if (v.getPositionListener() != null)
                        v.getPositionListener().onHide();
                    if (v.getVideoListener() != null)
                        v.getVideoListener().onStop();
                }
            }
        });

        // The controller needs the same adapter instance that the RecyclerView uses, so that its
        // updates reach the screen.
        mMainFragmentListenerImpl.setAdapter(mAdapter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mChildView.setLayoutParams(params);

        mView.addView(mChildView);

        // The progress bar starts visible. `processResponse` or `processError` hides it when the
        // first load finishes.
        progress_bar.setVisibility(View.VISIBLE);
        initSwipeRefresh();

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // With a filter manager set before the view is created, the first request already carries
        // its filter map as form fields.
        if (mFilterManager != null) {
            load(mMenuUrl, mFilterManager.filterMap);
        } else {
            load(mMenuUrl);
        }

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.gc();
    }

    private void initSwipeRefresh() {

        mSwipeRefreshLayout = mChildView.findViewById(AppResources.ViewIds.swipeRefreshLayout);
        // Pull-to-refresh is turned off for this screen. `setPullToRefreshEnable` leaves it that
        // way.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void scrollToPosition() {
        try {
            if (mRecyclerView != null) {
                if (mRecyclerView.getLayoutManager() != null) {
                    mRecyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public MainListScrollListener getMainScrollerListener() {
        return mOnMainScrollListener;
    }

    @Override
    public void notifyDataSetChange(int start, int count) {
        Logger.d(TAG, "notifyDataSetChange() startPos = " + start + ", count = " + count);
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                // Refreshes the whole list. The start and count are only logged.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, late callbacks and handler messages are ignored.
        mAttached = false;
        Logger.d(TAG, "onDestroyView()");
        FragmentObserverManager.getInstance().removeObserver(this);
    }

    @Override
    public void onDetach() {
        Logger.d(TAG, "onDetach");
        // Releases views, adapter, controller and listeners so the detached fragment holds no view
        // tree. The null checks elsewhere rely on these fields becoming null.
        if (mView != null)
            mView.removeAllViews();
        mView = null;
        mChildView = null;
        mSwipeRefreshLayout = null;
        if (mAdapter != null)
            mAdapter.setItems(null);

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

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause()");
        // Tells the scroll listener the tab is no longer shown, and cancels any related-goods
        // request still in flight.
        if (mOnMainScrollListener != null)
            mOnMainScrollListener.notifyOnTabChange(false, mRecyclerView);
        if (requestCall != null)
            requestCall.cancelCall();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility hint is recomputed from the activity's current fragment and tab.
        if (EventUtil.isActive(getContext())) {
            setUserVisibleHint(isNowVisible());
        }
        // Retries a related-goods fetch stored by `setRelatedGoodsInfoUrl`. It returns at once
        // when the URL is empty or no index path is stored.
        requestRelatedGoodsInfo(relatedGoodsInfoUrl, relatedGoodsIndexPath);
    }

    @Override
    public void onMainEvent(int cmd, Object arg) {
        Logger.d(TAG, "onMainEvent() menuUrl = " + mMenuUrl + ", code = " + cmd + ", data = " + arg);
        // Acts only when this fragment is the one on screen. The try block also covers a null
        // `mFilterManager`, so the gender popup overlay is removed only when both it and the
        // overlay manager exist.
        if (cmd == 100002) {		// Move To Top

            if (mRecyclerView != null) {
                if (isNowVisible()) {
                    mRecyclerView.scrollToPosition(0);
                    try {
                        if (!TextUtils.isEmpty( mFilterManager.optionGenderPopUpSid)){
                            if(mViewOverList != null) {
                                mViewOverList.removeViewOverList( mFilterManager.optionGenderPopUpSid);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }

                }
            }

        } else if (cmd == 100004) {	// Move To Bottom
            if (mRecyclerView != null) {
                if (isNowVisible()) {
                    // Scrolls to the last adapter row. An empty adapter gives -1.
                    mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
                }
            }
        } else {
            // Any other command goes to the scroll listener, together with the list.
            if (mOnMainScrollListener != null)
                mOnMainScrollListener.sendMainEvent(cmd, arg, mRecyclerView);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Always returns false. A message that arrives after `onDestroyView` is dropped.
        if (msg == null) return false;

        if (!mAttached) return false;

        switch (msg.what) {
            case 0:
                // `what` 0 carries a `Boolean` in `obj` that shows or hides the fragment progress
                // bar.
                showFragmentProgressBar((boolean) msg.obj);
                break;
            case 1:
                // The toolbar is shown only when the list cannot scroll further up, that is, when
                // it is at the top.
                if (mRecyclerView != null && !mRecyclerView.canScrollVertically(-1)) {
                    if (mMainActityListener != null)
                        mMainActityListener.showToolbarContainer();
                }
                break;
            case 2:
                {
                    ItemBaseView v = (ItemBaseView) msg.obj;
                    // `what` 2 detaches an item view only if it is currently attached. `what` 3
                    // attaches it only if it is not. This keeps each transition from firing twice.
                    if (v != null && v.getAttachListener() != null && v.getAttachListener().isAttached()) {
                        v.getAttachListener().onDetachFromList();
                    }
                }
                break;
            case 3:
                {
                    ItemBaseView v = (ItemBaseView) msg.obj;
                    if (v != null && (v.getAttachListener() != null && !v.getAttachListener().isAttached())) {
                        v.getAttachListener().onAttachToList();
                    } else {
                        Logger.e(TAG, "view is null : " + v);
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void setMainActivityListener(MainActivityBridge listener) {
        mMainActityListener = listener;
    }

    @Override
    protected boolean isNowVisible() {
        // True only when the activity's current fragment is this instance and its current tab
        // equals `mRealPosition`.
        if (mMainActityListener == null) {
            return false;
        } else if (mMainActityListener.getCurrentFragment() == this) {
            if (mMainActityListener.getCurrentTab() == mRealPosition) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the views exist (`mPositoinHelper` null) only `super` runs. After that, the
        // scroll listener learns whether the tab is shown. When it is shown, the top button
        // appears whenever the list is not at the top.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            Logger.d(TAG, "setUserVisibleHint(" + mMenuUrl + ") this.isVisible() = " + isVisible() + ", isVisibleToUser = " + isVisibleToUser);

            if (mPositoinHelper == null) return;
            if (mOnMainScrollListener != null && mRecyclerView != null)
                mOnMainScrollListener.notifyOnTabChange(isNowVisible(), mRecyclerView);

            if (mMainActityListener != null) {
                if (isNowVisible()) {
                    if (mOnMainScrollListener != null)
                        setTopBtnVisible(! (mOnMainScrollListener.isTop(mRecyclerView)));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void setTopBtnVisible(boolean visible) {
        // Reaches the activity only for the fragment on screen, so hidden tabs never toggle the
        // shared top button.
        if (mMainActityListener == null) return;

        if (isNowVisible()) {
            mMainActityListener.notifyTopBtnShowHide(visible);
        }
    }

    @Override
    public void homeMenuError(Throwable t) {

    }

    @Override
    public void homeMenuComplete() {

    }

    @Override
    public void prioMenuComplete() {

    }

    @Override
    public void setScrollEnable(boolean enableYn) {
        try {
            if (mRecyclerView != null) {
                if (mRecyclerView.getLayoutManager() != null) {
                    mRecyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Exceptions are logged rather than thrown, so a call after `onDetach` nulls `progress_bar`
     * has no effect.
     */
    @Override
    public void showFragmentProgressBar(boolean visible) {
        try {
            if (visible) {
                progress_bar.setVisibility(View.VISIBLE);
            } else {
                progress_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
    }

    @Override
    public void setLogin(boolean flag) {

    }

    @Override
    public void setPullToRefreshEnable(boolean enable) {

    }

    @Override
    public void setStartIndex(int position, int itemCount) {
        // Moves the window forward by `itemCount` and wraps to 0 at the end of the list. With a
        // padded size of 18 and `itemCount` 6, successive calls give windows 6–11, then 12–17,
        // then 0–5. `mRefreshItemList` must already hold a unit from `processResponse`, or the
        // `get(0)` calls throw.
        mStartIndex = mStartIndex + itemCount;
        if (mStartIndex >= mRefreshItemList.get(0).data.size()) {
            mStartIndex = 0;
        }

        // Builds a new unit with the stored unit's meta (sid, seq, loop count, type, columns), but
        // holding only the current window of data.
        ItemBaseBean dataItem = new ItemBaseBean();
        dataItem.meta = new MetaBean();
        dataItem.meta.sid = mRefreshItemList.get(0).meta.sid;
        dataItem.meta.seq = mRefreshItemList.get(0).meta.seq;
        dataItem.meta.loopCnt = mRefreshItemList.get(0).meta.loopCnt;
        dataItem.meta.sidInt = mRefreshItemList.get(0).meta.sid.hashCode();
        dataItem.meta.type = mRefreshItemList.get(0).meta.type;
        dataItem.meta.colCnt = mRefreshItemList.get(0).meta.colCnt;
        dataItem.data = new ArrayList<Object>();

        // The window end is clamped to the data size. For size 14 with start 12 and count 6, the
        // end is 14 and only items 12 and 13 are copied.
        int rangeEnd = (mStartIndex + itemCount);
        if( rangeEnd >=  mRefreshItemList.get(0).data.size()){
            rangeEnd =  mRefreshItemList.get(0).data.size();
        }


        List<ItemBaseBean> tempItem = new ArrayList<>();
        Logger.i(TAG,"startIndex "+mStartIndex+ " / " +  (rangeEnd) +  " / mRefreshItemList " + mRefreshItemList.get(0).data.size());

        List<Object>indiviItem = new ArrayList<>();

        for (int i = mStartIndex; i < (rangeEnd); i++) {
            indiviItem.add( mRefreshItemList.get(0).data.get(i)) ;

        }
        dataItem.data.addAll(indiviItem);
        tempItem.add(dataItem);


        Logger.i(TAG,"startIndex "+mStartIndex+ " / " +  (rangeEnd) +  " / tempItem " + tempItem.get(0).data.size());

        // The window replaces the unit at `position` in the adapter. The whole list is then
        // redrawn.
        mAdapter.replaceItems(position,tempItem);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void moveListCategoryTo(String categoryValue, int positionOffset) {
		Logger.d(TAG, "moveListCategoryTo() categoryValue = " + categoryValue);
		if (TextUtils.isEmpty(categoryValue)) {
			Logger.e(TAG, "invalid categoryValue : null");
			return;
		}
		if (mRecyclerView == null || mAdapter == null) {
			Logger.e(TAG, "mRecyclerView is null or mAdapter is null " + mAdapter);
			return;
		}

		// A null or empty item list ends the search before any position is computed.
		List<ItemBaseBean> items = mAdapter.getItems();
		if (items == null || items.size() <= 0)
			return;

		int position = -1;
		int oldCnt = 0;

		for (int i = 0 ; i < items.size(); ++i) {
			ItemBaseBean item = items.get(i);
			if (position >= 0)
				break;

			if (item == null)
				continue;
			if (item.data == null)
				continue;
			if (item.data != null && item.data.size() <= 0)
				continue;

			for (int j = 0 ; j < item.data.size(); ++j) {
				try {
					// Entries that are not `CategoryValueProvider` are skipped, and an exception
					// on one entry is logged without ending the loop.
					if (item.data.get(j) instanceof CategoryValueProvider) {
						String catVal = ((CategoryValueProvider) item.data.get(j)).getCategoryValue();
						if (!TextUtils.isEmpty(catVal) && catVal.equals(categoryValue)) {
							position = j;
							position += oldCnt;
							break;
						}
					}
					oldCnt += items.get(j).data.size();
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
		}

		if (position < 0) {
			Logger.e(TAG, "moveListCategoryTo() position is less than 0 : " + position);
			return;
		}
		Logger.d(TAG, "moveListCategoryTo() position = " + position + ", offset = " + positionOffset);
		moveListPositionTo(position, positionOffset);
    }

    @Override
    public void moveListPositionTo(int position, int positionOffset) {
		Logger.d(TAG, "moveListPositionTo() " + position + ", offset = " + positionOffset);
		// The layout manager must be a `LinearLayoutManager`. The offset is in pixels from the top
		// of the list.
		if (mRecyclerView == null || position < 0) {
			Logger.e(TAG, "mRecyclerView is null or position < 0 " + position);
			return;
		}
		((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, positionOffset);
    }

    @Override
    public void moveListSectionTo(int section, int positionOffset) {
		Logger.d(TAG, "moveListSectionTo() " + section + ", offset = " + positionOffset);
		// Section 0 is rejected. The flat position is the sum of the data sizes of the sections
		// before it. For sizes 1, 1 and 6, section 3 maps to position 8.
		if (mRecyclerView == null || section <= 0  || mAdapter == null) {
			Logger.e(TAG, "mRecyclerView is null or section <= 0 " + section);
			return;
		}

		int position = -1;

		List<ItemBaseBean> items = mAdapter.getItems();
		// A section index past the last unit leaves the position at -1, and no scroll happens.
		if (items != null && items.size() > section) {
			position = 0;
			for (int i = 0; i < section; ++i)
				position += items.get(i).data.size();
		}
		if (position < 0) {
			Logger.e(TAG, "position is less than 0 : " + position);
			return;
		}
		moveListPositionTo(position, positionOffset);
    }

    @Override
    protected void setRecyclerItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    @Override
    public void load(String reqUrl) {
        load(reqUrl, -1, null);
    }

    public void loadGoodsByChangeViewType(String reqUrl, int id, Map<String, String> form) {
        // Adds `goodsNo` as a query parameter, using "&" when the URL already has a query and "?"
        // otherwise. For example, "x?a=1" becomes "x?a=1&goodsNo=N". `loadGoods` then adds
        // `viewType` after it.
        if (!TextUtils.isEmpty(reqUrl) && !TextUtils.isEmpty(mFilterManager.relatedGoodsNo)) {
            if (reqUrl.contains("?")){
                reqUrl = reqUrl + "&goodsNo=" + mFilterManager.relatedGoodsNo;
            } else {
                reqUrl = reqUrl + "?goodsNo=" + mFilterManager.relatedGoodsNo;
            }
        }
        loadGoods(reqUrl, id, form);
    }

    public void loadGoods(String reqUrl, int id, Map<String, String> form) {
        // Counted before the request starts, so each earlier goods request still in flight is
        // ignored when its answer arrives.
        requestCount = requestCount + 1;
        Logger.d(TAG, "loadGoods() url = " + reqUrl + ", startPos = " + id);
        if (!TextUtils.isEmpty(reqUrl)) {
            // The current `goodsViewType` (such as "1" or "2") always travels with a goods
            // request.
            if (reqUrl.contains("?")) {
                reqUrl = reqUrl + "&viewType=" + mFilterManager.goodsViewType;
            } else {
                reqUrl = reqUrl + "?viewType=" + mFilterManager.goodsViewType;
            }
        }
        // For `id` 3, the replaced range starts after section 3. It ends at the end of the
        // `search_result_page_anchor_info` unit; if that is not found, at the unit named by
        // `lastSid`; and otherwise at the last section.
        if (id >= 0) {
            // Limit the updated range up to the search_result_page_anchor_info unit
            IndexPath sIdxPath = new IndexPath(id, 0);

            IndexPath eIdxPath = mAdapter.getUnitEndSection(new IndexPath(id, 0), "search_result_page_anchor_info");

            if (!IndexPath.isValid(eIdxPath)) {
                eIdxPath = mAdapter.getUnitEndSection(new IndexPath(id, 0), mFilterManager.lastSid);
            }
            if (!IndexPath.isValid(eIdxPath)) {
                eIdxPath = new IndexPath(mAdapter.getLastSectionIdx(), 0);
            }
            load(reqUrl, sIdxPath, eIdxPath, form, null);
        } else {
            // A negative `id` is a full load that replaces the whole list.
            load(reqUrl, id, form);
        }
    }

    @Override
    protected void load(String reqUrl, String startTime, String endTime, int id, Map<String, String> form) {
        load(reqUrl, id, form);
    }

    @Override
    protected void load(String reqUrl, int id, Map<String, String> form) {
        // A negative `id` becomes a null start path, which `processResponse` treats as a full
        // replace.
        load(reqUrl, id >= 0 ? new IndexPath(id, 0) : null, null, form, null);
    }

    @Override
    public void load(String reqUrl, Map<String, String> form) {
        load(reqUrl, -1, form);
    }

    protected void load(String reqUrl, IndexPath sIdxPath, IndexPath eIdxPath, Map<String, String> form, CountSettable resultCB) {
        // Fills in the defaults: progress on, request type 0, and no unique unit id (-1).
        load(reqUrl, sIdxPath, eIdxPath, form, resultCB, true, 0, -1);
    }

    @Override
    public void load(String reqUrl, IndexPath sIdxPath, IndexPath eIdxPath, Map<String, String> form, CountSettable resultCB,
                     boolean progressing, int reqType, int sidUniId) {
        // Captures the counter at call time. For goods URLs, `onResponse` compares it with the
        // current counter so that only the latest `loadGoods` call is applied.
        final int _requestCount = requestCount;
        Logger.i(TAG, "load() url = " + reqUrl);
        if (TextUtils.isEmpty(reqUrl)) {
            Logger.w(TAG, "url is empty");
            return;
        }

        // The full-screen progress is shown only for goods requests.
        if (progress_bar != null && progressImg != null && (reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_GOODS.getValue()))) {
            progress_bar.setVisibility(View.VISIBLE);
            progressImg.setVisibility(View.VISIBLE);
        }

        final  String  url  = reqUrl;

        DataManager.sharedManager().requestMainList(reqUrl, form, new Callback<MainListBean>() {

            @Override
            public void onResponse(Call<MainListBean> call, final Response<MainListBean> response) {
                // Only goods responses are checked for staleness. Every other URL is processed
                // with its request type and unit id. Failures always go to `processError`.
                if (url.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_GOODS.getValue())) {
                    if (_requestCount == requestCount) {
                        processResponse(response.body(), sIdxPath, eIdxPath, url, resultCB);
                    }
                } else {
                    processResponse(response.body(), sIdxPath, eIdxPath, url, resultCB, reqType, sidUniId);
                }
            }

            @Override
            public void onFailure(Call<MainListBean> call, Throwable t) {
                Logger.d(TAG, "setTargetClass error");
                Logger.d(TAG, t.toString());
                processError(null, t, url, sIdxPath);
            }
        });
        // Recorded even though the request has only just started.
        mLastReqUrl = reqUrl;
    }

    private void processError(MainListBean response, Throwable t, String reqUrl, IndexPath sIdxPath) {
        if (response != null && response.header != null) {
            Logger.w(TAG, String.format("%s : resultCode : %s, resultMsg : %s", reqUrl, response.header.resultCode, response.header.resultMsg));
        } else {
            Logger.w(TAG, "response is null. url = " + reqUrl + ", error = " + t + ", header = " + (response == null ? "" : response.header));
        }

        // After `onDestroyView` only the logging above has run.
        if (!mAttached) {
            Logger.d(TAG, "Fragment already destroyed!");
            return;
        }

        // Reports to the activity that this tab failed to load, and clears the refresh and
        // progress indicators.
        if (mMainActityListener != null) {
            mMainActityListener.mainTabLoaded(mMenuUrl, false);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown())
            mSwipeRefreshLayout.setRefreshing(false);

        if (progress_bar != null && progressImg != null) {
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }

        // The listener sees a network error only for the first menu tab, and only when the load
        // was a full load or a goods request. Failed partial updates of other kinds fail silently.
        if (mMainActityListener != null && mMainActityListener.getFirstMenuIdx() == mRealPosition
                && (!IndexPath.isValid(sIdxPath) || reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_GOODS.getValue()))) {
            try {
                mSubNativeListener.netWorkError(reqUrl);
            } catch (NullPointerException e) {
                Logger.e(TAG, e.getMessage());
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    private ItemBaseBean setItemBaseBean2(ItemBaseBean itemBaseBean) {
        // Pads with one shared empty bean until the size is a multiple of 6. Size 8 gains 4
        // entries and becomes 12. It pads only when the first entry is an
        // `l_category_issue_goods_prod_list_bean`.
        if (itemBaseBean.data.size() % 6 != 0) {
            if (itemBaseBean.data.get(0) instanceof l_category_issue_goods_prod_list_bean) {
                l_category_issue_goods_prod_list_bean emptyGoodsBean = new l_category_issue_goods_prod_list_bean();
                emptyGoodsBean.isEmpty = true;
                do {
                    itemBaseBean.data.add(emptyGoodsBean);
                } while (itemBaseBean.data.size() % 6 != 0);
            }
            Logger.i(TAG, " setItemBaseBean2 >> : " + itemBaseBean.data.size());
        }

        return itemBaseBean;
    }

    private void processResponse(MainListBean response, IndexPath sIdxPath, String reqUrl) {
        processResponse(response, sIdxPath, null, reqUrl, null);
    }

    private void processResponse(MainListBean response, IndexPath sIdxPath, IndexPath eIdxPath, String reqUrl, CountSettable resultCB) {
        processResponse(response, sIdxPath, eIdxPath, reqUrl, resultCB, 0, -1);
    }

	/**
	 * Replaces the sections after `sIdxPath`, up to `eIdxPath`, with `items`. A valid `sidUniId`
	 * instead anchors the replacement at the unit carrying that unique count and extends it to
	 * that unit's end. The insertion point is the section after `sIdxPath`; for `sIdxPath` section
	 * 3, rows are removed and inserted from section 4.
	 */
	private void updatePartialList(List<ItemBaseBean> items, IndexPath sIdxPath, IndexPath eIdxPath, CountSettable resultCB, int sidUniId) {
        Logger.d(TAG, "updatePartialList() sIdxPath = " + sIdxPath + ", eIdxPath = " + eIdxPath + ", sidUniId = " + sidUniId);
        // An invalid start path means there is no range to replace, and nothing changes.
        if (!IndexPath.isValid(sIdxPath))
            return;
        if (mRecyclerView == null && mAdapter == null) {
            Logger.e(TAG, "mRecyclerView == null && mAdapter == null. " + mAdapter);
            return;
        }
        IndexPath uid = null;
        if (sidUniId >= 0) {
            StringBuilder sb = new StringBuilder();
            // `getUnitUniqueId` writes the found unit's sid into the builder. The end of the range
            // is then taken from that sid. A missing unit stops the update.
            uid = mAdapter.getUnitUniqueId(sidUniId, sb);
            String sid = sb.toString();
            if (!IndexPath.isValid(uid) || TextUtils.isEmpty(sid)) {
                Logger.d(TAG, "Could not find sidUniId : " + sidUniId);
                return;
            }
            if (sIdxPath.section != uid.section) {
                Logger.d(TAG, "sidUniId changed : Original sIdxPath & eIdxPath = " + sIdxPath + ", " + eIdxPath);
            }
	    eIdxPath = mAdapter.getUnitEndSection(uid, sid);
            if (sIdxPath.section != uid.section) {
                Logger.d(TAG, "sidUniId changed : Updated sIdxPath & eIdxPath = " + sIdxPath + ", " + eIdxPath);
            }
        }
        if (uid == null) {
            uid = new IndexPath(sIdxPath.section + 1, 0);
        }
        // The flat position is read before removal, so the same position marks both the removed
        // block and the inserted block.
        int startPosition = mAdapter.getRealPosition(uid);
        int removeItemCnt = 0;
        if (IndexPath.isValid(eIdxPath)) {
            // Removal happens only when the end lies at or after the insertion section. An end
            // before it means pure insertion.
            if (uid.section <= eIdxPath.section)
                removeItemCnt = mAdapter.removeRangeItems(uid, eIdxPath);
            if (removeItemCnt > 0) {
                Logger.d(TAG, "updatePartialList() removeItemCnt" + removeItemCnt);
                mRecyclerView.getAdapter().notifyItemRangeRemoved(startPosition, removeItemCnt);
            }
        }
        // The caller's `CountSettable` receives the inserted count as a string. A full redraw
        // follows the range notifications.
        int insertedItemCnt = mAdapter.insertItems(uid, items);
        if (insertedItemCnt > 0) {
            Logger.d(TAG, "updatePartialList() insertedItemCnt" + insertedItemCnt);
            mRecyclerView.getAdapter().notifyItemRangeInserted(startPosition, insertedItemCnt);
        }
        if (resultCB != null)
	    resultCB.setCnt(String.valueOf(insertedItemCnt));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void processResponse(MainListBean response, IndexPath sIdxPath, IndexPath eIdxPath, String reqUrl, CountSettable resultCB, int reqType, int sidUniId) {
        Logger.d(TAG, mRealPosition + " >> processResponse() url = " + reqUrl + ", sIdxPath = " + sIdxPath + ", eIdxPath = " + eIdxPath);
        // Every response restarts the `setStartIndex` paging window at 0.
        mStartIndex = 0;

        // Late responses after `onDestroyView` are dropped before any view is touched.
        if (!mAttached) {
            Logger.d(TAG, "Fragment already destroyed!");
            return;
        }

        if (progress_bar != null && progressImg != null) {
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown())
            mSwipeRefreshLayout.setRefreshing(false);

        if (lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView =null;
        }

        // A null body or a failed result goes to `processError`. The code after this if/else still
        // hides the progress and requests the popup.
        if (response == null || !response.isSuccess()) {
            processError(response, null, reqUrl, sIdxPath);
        } else {
            ////////////////////////////////////////////////////////////////////////////////////
            // Success response
            ////////////////////////////////////////////////////////////////////////////////////
            try {
                // Tells the listener the request succeeded before any unit is parsed. A listener
                // exception is only logged.
                mSubNativeListener.successResponse(reqUrl);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
            if (response.body != null) {
                final int size = response.body.size();
                Gson gson = new Gson();
                List<ItemBaseBean> datas = new ArrayList<>();
                ItemBaseBean itemBaseBean = null;
                ItemBaseBean itemMenuBean  = null;
                boolean hasRelatedGoods = false;

                // Each body element is one unit. A unit that throws anywhere in this block is
                // logged by the outer catch and skipped, and the rest still load.
                for (int i = 0; i < size; ++i) {
                    try {
                        final JsonElement bodyItem = response.body.get(i);
                        // 1. parse MetaBean
                        final MetaBean metaBean = gson.fromJson(bodyItem, MainListBean.ParseMetaBean.class).meta;
                        // A unit without sid or type cannot be mapped to a bean class, so it is
                        // rejected here.
                        if (metaBean == null || TextUtils.isEmpty(metaBean.sid) || TextUtils.isEmpty(metaBean.type))
                            throw new IllegalArgumentException("meta is empty : metaBean = " + metaBean);

                        itemBaseBean = new ItemBaseBean();
                        itemBaseBean.meta = new MetaBean();
                        itemBaseBean.meta.sid = metaBean.sid;
                        // `uid` falls back to the sid. `updateRelatedGoodsInfo` and
                        // `getUnitEndSection` match units by this value.
                        itemBaseBean.meta.uid = !TextUtils.isEmpty(metaBean.uid) ? metaBean.uid : metaBean.sid;
                        itemBaseBean.meta.refVer = metaBean.refVer;
                        itemBaseBean.meta.seq = metaBean.seq;
                        itemBaseBean.meta.loopCnt = metaBean.loopCnt;

                        // The hash of the sid is the key used to look up the data bean class, and
                        // `changeItemViewTypeByColCnt` recomputes it whenever the sid changes.
                        itemBaseBean.meta.sidInt = metaBean.sid.hashCode();
                        itemBaseBean.meta.type = metaBean.type;
                        itemBaseBean.meta.colCnt = metaBean.colCnt;
                        itemBaseBean.meta.unitNm = metaBean.unitNm;
                        itemBaseBean.meta.asyncUrl = metaBean.asyncUrl;
                        uniqueCount++;
                        itemBaseBean.meta.sidUniqueCount = uniqueCount-1;
                        itemBaseBean.meta.btmlineYn = metaBean.btmlineYn;
                        itemBaseBean.data = new ArrayList<>();

                        // On these pages the server's column count becomes the current goods view
                        // type. The two goods sids are rewritten to match it.
                        if (reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT.getValue()) ||
                                reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_MCATE.getValue()) ||
                                reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_BUNDLE_DELIVERY.getValue())){
                            if(itemBaseBean.meta.sid.equals("c_prd_1row") ||
                                    itemBaseBean.meta.sid.equals("c_prd_2row")) {
                                mFilterManager.goodsViewType = itemBaseBean.meta.colCnt;
                                changeItemViewTypeByColCnt(itemBaseBean.meta.colCnt, itemBaseBean.meta);
                            }
                        }
                        // For goods-only responses the local view type overrides the server's
                        // column count. When a URL matches both checks, this block runs last and
                        // wins. `lastSid` ends as the sid of the last unit, which `loadGoods` uses
                        // as a fallback range end.
                        if(reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_GOODS.getValue())) {
                            if(itemBaseBean.meta.sid.equals("c_prd_1row") ||
                                    itemBaseBean.meta.sid.equals("c_prd_2row")) {
                                itemBaseBean.meta.colCnt = mFilterManager.goodsViewType;
                                changeItemViewTypeByColCnt(itemBaseBean.meta.colCnt, itemBaseBean.meta);
                            }
                            if (mFilterManager != null)
                                mFilterManager.lastSid = metaBean.sid;
                        }
                        // 2. parse DataBean
                        Class<?> cls = ItemBeanFactory.getInstance().getItemClass(itemBaseBean.meta.sidInt);
                        // When the sid has no registered class, each `refVer` sid is tried in
                        // order. `meta.sid` keeps the last sid tried, so the unit is shown as that
                        // version.
                        if (cls == null) {
                            if (itemBaseBean.meta.refVer != null && itemBaseBean.meta.refVer.length > 0) {
                                for (int idx = 0; idx < itemBaseBean.meta.refVer.length; ++idx) {
                                    itemBaseBean.meta.sid = itemBaseBean.meta.refVer[idx];
                                    itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();
                                    if (!TextUtils.isEmpty(itemBaseBean.meta.sid))
                                        cls = ItemBeanFactory.getInstance().getItemClass(itemBaseBean.meta.sidInt);
                                    if (cls != null)
                                        break;
                                }
                            }
                        }

                        // OBJECT units hold one data bean. If it fails to parse, the unit is
                        // dropped, because `insertNotFoundView` adds nothing to `datas`.
                        if (metaBean.type.equals("OBJECT")) {

                            // parse
                            final MainListBean.ParseObjectDataBean objDataBean = gson.fromJson(bodyItem, MainListBean.ParseObjectDataBean.class);
                            final Object fragData2;

                            try {
                                fragData2 = gson.fromJson(objDataBean.data, cls);
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                                /////////////////////////////////////////////////////////////////////////////////////////////
                                // Parsing failed -> insertNotFoundView
                                /////////////////////////////////////////////////////////////////////////////////////////////
                                Logger.e(TAG, "Section: data is invalid or sid not found! sid = " + itemBaseBean.meta.sid);
                                insertNotFoundView(datas, itemBaseBean);
                                continue;
                            }

                            boolean isNextTab = false;
                            // For the related keyword unit, `isNextTab` tells whether a tab unit
                            // follows it. When it is the last unit, `get(i + 1)` throws, and the
                            // catch below keeps the unit unchanged.
                            try {
                                // Mark whether the next unit is the tab unit
                                if ("search_result_related_keyword_info".equals(metaBean.sid)) {
                                    MainListBean.ParseMetaBean metaDummy = null;
                                    metaDummy = gson.fromJson(response.body.get(i + 1), MainListBean.ParseMetaBean.class);
                                    ((search_result_ark_trans_keyword_info_bean) fragData2).isNextTab = "search_result_tab_info".equals(metaDummy.meta.sid);
                                } else if ("search_related_goods_info".equals(metaBean.sid)) {
                                    // A related-goods unit followed by a goods row gets
                                    // `isNextGoods`. A non-empty goods list in a partial update
                                    // records its position and marks the response as having
                                    // related goods.
                                    if (i + 1 < size) {
                                        try {
                                            MainListBean.ParseMetaBean metaDummy = null;
                                            metaDummy = gson.fromJson(response.body.get(i + 1), MainListBean.ParseMetaBean.class);
                                            if (metaDummy.meta.sid.equals("c_prd_1row") || metaDummy.meta.sid.equals("c_prd_2row")) {
                                                isNextTab = true;
                                            }
                                        } catch (Exception e) {
                                            Logger.e(TAG, e.getMessage());
                                        }
                                    }
                                    if (((search_related_goods_info_bean) fragData2).goodsList != null && ((search_related_goods_info_bean) fragData2).goodsList.size() > 0 && sIdxPath != null) {
                                        mFilterManager.prevRelatedGoodsInfoPos = sIdxPath.section + i;
                                        hasRelatedGoods = true;
                                    }
                                    ((search_related_goods_info_bean) fragData2).isNextGoods = isNextTab;
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                            }
                            // Reached also after the inner catch, so marking failures never drop
                            // the unit.
                            itemBaseBean.data.add(fragData2);

                        } else if (metaBean.type.equals("ARRAY")) {
                            // parse
                            final MainListBean.ParseArrayDataBean arrayDataBean = gson.fromJson(bodyItem, MainListBean.ParseArrayDataBean.class);
                            // ARRAY units hold one bean per element. The previous body element
                            // decides `isPrevGoods` for goods rows.
                            if (arrayDataBean != null) {
                                // Check whether the previous unit is a goods row
                                boolean isPrevGoods = false;
                                try {
                                    if (i - 1 >= 0) {
                                        MainListBean.ParseMetaBean itemMetaBean = gson.fromJson(response.body.get(i - 1), MainListBean.ParseMetaBean.class);
                                        if (itemMetaBean.meta.sid.equals("c_prd_1row") || itemMetaBean.meta.sid.equals("c_prd_2row")) {
                                            isPrevGoods = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, e.getMessage());
                                }

                                // If any element fails to parse, the whole unit is dropped:
                                // `itemBaseBean` becomes null and the loop stops.
                                for (int k = 0; k < arrayDataBean.data.size(); ++k) {
                                    try {
                                        final Object fragData = gson.fromJson(arrayDataBean.data.get(k), cls);
                                        // Category issue goods are collected both into the unit
                                        // itself and into `itemMenuBean`, which spans all such
                                        // units in this response. The loop count is forced to 6.
                                        if (metaBean.sid.equals("l_category_issue_goods_prod_list")) {
                                            try {
                                                itemBaseBean.meta.loopCnt = "6";
                                                if (mRefreshItemList == null) {
                                                    mRefreshItemList = new ArrayList<ItemBaseBean>();
                                                }

                                                if (itemMenuBean == null) {
                                                    itemMenuBean = new ItemBaseBean();
                                                    itemMenuBean.meta = new MetaBean();
                                                    itemMenuBean.meta.sid = metaBean.sid;
                                                    itemMenuBean.meta.uid = metaBean.uid;
                                                    itemMenuBean.meta.seq = metaBean.seq;
                                                    itemMenuBean.meta.loopCnt = "6";
                                                    itemMenuBean.meta.sidInt = metaBean.sid.hashCode();
                                                    itemMenuBean.meta.type = metaBean.type;
                                                    itemMenuBean.meta.colCnt = metaBean.colCnt;
                                                    itemMenuBean.data = new ArrayList<Object>();
                                                }
                                                itemMenuBean.data.add(fragData);

                                                itemBaseBean.data.add(fragData);
                                                if (k == arrayDataBean.data.size() - 1) {
                                                    // On the last element, both lists are padded to a
                                                    // multiple of 6. With 14 elements, `mod` starts at 2
                                                    // and four empty beans are added, for 18.
                                                    if (arrayDataBean.data.size() % 6 != 0) {
                                                        int mod = arrayDataBean.data.size() % 6;
                                                        do {
                                                            l_category_issue_goods_prod_list_bean emptyGoodsBean = new l_category_issue_goods_prod_list_bean();
                                                            emptyGoodsBean.isEmpty = true;
                                                            itemBaseBean.data.add(emptyGoodsBean);
                                                            itemMenuBean.data.add(emptyGoodsBean);
                                                            ++mod;
                                                        } while (mod <= 5);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Logger.e(TAG, e.getMessage());
                                                // Rethrown so that the per-element catch below drops
                                                // the whole unit.
                                                throw e;
                                            }
                                        }
                                        else {
                                            // Each goods row bean learns whether the unit before
                                            // it in the response was also a goods row.
                                            if (itemBaseBean.meta.sid.equals("c_prd_1row") ||
                                                    itemBaseBean.meta.sid.equals("c_prd_2row")){
                                                ((c_prd_row_common_bean)fragData).isPrevGoods = isPrevGoods;
                                            }
                                            itemBaseBean.data.add(fragData);
                                        }
                                    }
                                    catch (Exception e) {
                                        // The unit is discarded, because nothing is added for it.
                                        Logger.e(TAG, "Second idx: data is invalid or sid not found! sid = " + itemBaseBean.meta.sid);
                                        insertNotFoundView(datas, itemBaseBean);
                                        itemBaseBean = null;
                                        break;
                                    }
                                }
                            }
                            else {
                                throw new IllegalArgumentException("type is invalid : metaBean.type = " + metaBean.type);
                            }
                        }
                        else {
                            throw new IllegalArgumentException("type is invalid : metaBean.type = " + metaBean.type);
                        }

                        // The total count unit is sent to the listener and never added to the
                        // list.
                        if (itemBaseBean != null && "search_result_goods_total_count_info".equals(itemBaseBean.meta.sid)) {
                            try {
                                if (null != mSubNativeListener) {
                                    mSubNativeListener.setTotalCount(((search_result_goods_total_count_info_bean) itemBaseBean.data.get(0)).totCount);
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        } else {
                            // `mRefreshItemList` is rebuilt to hold just the combined category
                            // unit, padded again in case several units were merged.
                            if (itemMenuBean != null) {
                                mRefreshItemList.clear();
                                itemMenuBean = setItemBaseBean2(itemMenuBean);

                                mRefreshItemList.add(itemMenuBean);
                            }

                            // Tab responses fill units already in the adapter that have the same
                            // sid, instead of adding new ones. Once the last unit is handled, the
                            // method returns and skips the list update, footer and delayed
                            // visibility check below.
                            if (reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_TAB.getValue())) {
                                for (int k = 0; k < mAdapter.getItems().size(); k++) {
                                    if (mAdapter.getItems().get(k).meta.sid.equals(itemBaseBean.meta.sid)) {
                                        mAdapter.getItems().get(k).data = itemBaseBean.data;
                                        mRecyclerView.getAdapter().notifyItemChanged(k);
                                        break;
                                    }
                                }
                                if (i == size - 1) {
                                    return;
                                }
                                continue;
                            } else if (reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_MCATE_PATH.getValue())) {
                                // Category path responses update matching units in place and
                                // redraw once, after the last unit.
                                for (int k = 0; k < mAdapter.getItems().size(); k++) {
                                    if (mAdapter.getItems().get(k).meta.sid.equals(itemBaseBean.meta.sid)) {
                                        mAdapter.getItems().get(k).data = itemBaseBean.data;
                                        break;
                                    }
                                }
                                if (i == size - 1) {
                                    mRecyclerView.getAdapter().notifyDataSetChanged();
                                    return;
                                }
                                continue;
                            }
                            // The header unit only seeds the search keyword and is not shown as a
                            // list row.
                            if (itemBaseBean != null && itemBaseBean.meta.sid != null && itemBaseBean.meta.sid.equals("search_result_header_info")) {
                                if (mSubNativeListener != null) {
                                    mSubNativeListener.initSearchKeyword(itemBaseBean);
                                }
                                continue;
                            }

                            // The no-result area seeds the keyword and is also kept as a row. The
                            // no-result title clears the keyword by passing null.
                            if (itemBaseBean != null && itemBaseBean.meta.sid != null && itemBaseBean.meta.sid.equals("search_no_result_area_info")) {
                                if (mSubNativeListener != null) {
                                    mSubNativeListener.initSearchKeyword(itemBaseBean);
                                }
                            }

                            if (itemBaseBean != null && itemBaseBean.meta.sid.equals("search_no_result_title_info")) {
                                mSubNativeListener.initSearchKeyword(null);
                            }

                            // These option and filter units configure the sort controls through
                            // the listener. The no-result option unit turns `isCoverResult` off.
                            if(itemBaseBean != null && itemBaseBean.meta.sid.equals("search_no_result_option_info")) {
                                mFilterManager.isCoverResult = false;
                            }

                            if (itemBaseBean != null &&
                                    (itemBaseBean.meta.sid.equals("search_result_option_info") || itemBaseBean.meta.sid.equals("search_result_main_option_info"))
                            ) {
                                mSubNativeListener.initSort(itemBaseBean);
                            }

                            if (itemBaseBean != null && "search_result_filter_option_info".equals(itemBaseBean.meta.sid)){
                                mSubNativeListener.initSortPopup(itemBaseBean);
                            }

                            // A tab unit starts a tab request 50 ms later. The handler runs it
                            // only after this method returns, so the tab unit is already in the
                            // adapter when its response fills it in.
                            if (itemBaseBean != null && itemBaseBean.meta.sid.equals("search_result_tab_info")) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        load(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_TAB.getUrl(), mFilterManager.filterMap);
                                    }
                                }, 50);
                            }

                            if (itemBaseBean != null) {
                                datas.add(itemBaseBean);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                } // End of for statement

                // update related info
                if (!hasRelatedGoods) {
                    // Responses without related goods reset all related-goods state. This includes
                    // every full load, because the flag is set only when `sIdxPath` is non-null.
                    mFilterManager.relatedGoodsNo = "";
                    mFilterManager.prevRelatedGoodsIndexPath = null;
                    mFilterManager.prevRelatedGoodsInfoPos = -1;
                    relatedGoodsInfoUrl = "";
                }

				// Partial loads refresh the no-result and first-page flags. Page "1" or a missing
				// page counts as the first page.
				if (sIdxPath != null) {
					mFilterManager.isNoResult = "0".equals(mFilterManager.filterTotalCnt);
					mFilterManager.isFirstPage = (mFilterManager.filterMap.get("page") == null || "1".equals(mFilterManager.filterMap.get("page")));
				}
                // From now on the filter map marks filters as used and no longer asks for a gender
                // update.
                mFilterManager.filterMap.remove("gender_update");
                mFilterManager.filterMap.put("filter_use_yn", "Y");

                // Remove the gender popup overlay
                if ( !TextUtils.isEmpty(mFilterManager.optionGenderPopUpSid)){
                    // Any gender popup overlay is removed once results arrive.
                    if(mViewOverList != null) {
                        mViewOverList.removeViewOverList(mFilterManager.optionGenderPopUpSid);
                    }
                }

                Logger.d(TAG, "Received list item count : " + datas.size());
                // The views may already be released, so the parsed units are discarded.
                if ( mAdapter == null || mRecyclerView  == null ){
                    Logger.e(TAG, "-----------------------------------");
                    Logger.e(TAG,"mAdapter or mRecyclerView is null! mMenuUrl = " + mMenuUrl );
                    Logger.e(TAG, "-----------------------------------");
                } else {
                    // A partial load keeps existing rows. The attached parent item is first
                    // realigned to its current position, and then only the range is replaced.
                    if (IndexPath.isValid(sIdxPath)) {
                        ItemBaseView parent = mOnMainScrollListener.getAttachedItem(sIdxPath.section);
                        if (parent != null && parent.getAttachListener() != null && parent.getAttachListener().isAttached()) {
                            parent.getAttachListener().movePositionTo(parent.getRealCurrentPosition());
                        }
                        updatePartialList(datas, sIdxPath, eIdxPath, resultCB, sidUniId);
                        if (mFilterManager != null) {
                            // A position saved before a view-type change is restored once and then
                            // reset to -1 and 0. Otherwise a goods response clears overlays and
                            // scrolls to the top.
                            if (-1 != mFilterManager.changeViewTypePosition) {
                                // Restore the scroll position saved before the view type change
                                moveListPositionTo(mFilterManager.changeViewTypePosition, mFilterManager.changeViewTypeOffset);
                                mFilterManager.changeViewTypePosition = -1;
                                mFilterManager.changeViewTypeOffset = 0;
                            } else {
                                if (reqUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_GOODS.getValue())){
                                    removeAllViewOverList();
                                    onMainEvent(100002, null);
                                }
                            }
                        }
                    } else {
                        // A full load replaces every unit in the adapter.
                        mAdapter.setItems(datas);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }

            } else {
                // A successful response with no body empties the list and scrolls to the top.
                Logger.w(TAG, "No data!!");
                if (mRecyclerView != null && mAdapter != null) {
                    if (mRecyclerView.getLayoutManager() != null) {
                        mRecyclerView.getLayoutManager().scrollToPosition(0);
                        mAdapter.setItems(null);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            // After 100 ms, the tab is marked visible if it is the activity's current position,
            // and a full load is scrolled back to the top. The context must be a
            // `SubNativeActivity`; the cast is inside the try.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!EventUtil.isActive((SubNativeActivity)getContext())) {
                            return;
                        }
                        if (mRealPosition == ((SubNativeActivity)getContext()).getCurrentPosition()) {
                            setUserVisibleHint(true);
                        }
                        if (sIdxPath == null) {
                            if (!mOnMainScrollListener.isTop(mRecyclerView))
                                mRecyclerView.scrollToPosition(0);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }, 100);

            // Add Pagination Footer View
            if (mAdapter != null && sIdxPath == null) {
                // Only full loads add the pagination footer, so partial updates do not add another
                // one.
                mAdapter.insertFooter(mMenuUrl, false);
            }
        }

        // Repeated here so that the error path also ends with the progress hidden. The popup
        // request runs after every non-returning response.
        if (progress_bar != null && progressImg != null) {
            progress_bar.setVisibility(View.GONE);
            progressImg.setVisibility(View.GONE);
        }
        if (mSubNativeListener != null) {
            mSubNativeListener.requestGroobePopup();
        }
        Logger.d(TAG, mRealPosition + " >> processResponse() end url = " + reqUrl + ", sIdxPath = " + sIdxPath);
    }

    /**
     * Rewrites a goods-row sid to match the column count: "1" gives `c_prd_1row` and any other
     * value gives `c_prd_2row`. `colCnt` must be non-null for goods sids.
     */
    public void changeItemViewTypeByColCnt(String colCnt, MetaBean metaBean){
        if (metaBean != null && metaBean.sid != null &&
                (metaBean.sid.contains("c_prd_1row") || metaBean.sid.contains("c_prd_2row"))) {
            if (colCnt.equals("1")) {
                metaBean.sid = "c_prd_1row";
            } else {
                metaBean.sid = "c_prd_2row";
            }
            // The class-lookup key follows the new sid, so the adapter builds the matching row
            // view.
            metaBean.sidInt = metaBean.sid.hashCode();
        }
    }

    @Override
    public void showViewOverList(String sid,
                            ArrayList<String> sids,
                            int[] sIds, boolean clickYn,
                            int gravity, int renewYn) {
        // The overlay manager is created on the first show. The hide, move and notify calls below
        // do nothing until it exists.
        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }
        mViewOverList.showViewOverList(sid, sids, sIds, clickYn, gravity, renewYn);
    }

    @Override
    public void showViewOverList(String sid,
                            ArrayList<String> sids,
                            int[] sIds, boolean clickYn,
                            int gravity, boolean nextFlag) {
        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }
        mViewOverList.showViewOverList(sid, sids, sIds, clickYn, gravity, nextFlag);
    }

    @Override
    public void showViewOverList(String sid, ItemBaseView view, boolean show, boolean anim, RelativeLayout.LayoutParams params) {
        if (mViewOverList == null) {
            mViewOverList = new InfoOverlayManager(mChildView, mRecyclerView, mOnMainScrollListener);
        }

        // This overload also passes the menu URL, which identifies this tab's overlays.
        mViewOverList.showViewOverList(sid, view, show, anim, params, mMenuUrl);

    }

    @Override
    public void bringToFrontView(String id) {
        if (mViewOverList != null) {
            mViewOverList.bringToFrontView(id);
        }
    }

    @Override
    public void collapse() {
        if (mViewOverList != null) {
            mViewOverList.collapse();
        }
    }

    @Override
    public void hideViewOverList(String id) {
        if (mViewOverList != null) {
            mViewOverList.removeViewOverList(id, mMenuUrl);
        }
    }


    public void removeAllViewOverList() {
        if (mViewOverList != null) {
            // Overlays are cleared only when the option info row is not at position 0.
            if (mFilterManager != null && mFilterManager.optionInfoPosition != 0) {
                mViewOverList.removeAllViewOverList();
            }
        }
    }

    private void insertNotFoundView(List<ItemBaseBean> datas, ItemBaseBean itemBaseBean) {

    }

    @Override
    public void notifyAttachedView(String id) {
        if (mViewOverList != null) {
            mViewOverList.notifyAttachedView(id);
        }
    }

    @Override
    public void setScrollMove(String id, boolean moveBn) {
        if (mViewOverList != null) {
            mViewOverList.setScrollMove(id, moveBn);
        }
    }

    @Override
    public void moveToPosition(String sid, int addHeight, int itemTransactionX) {
        if (mViewOverList != null) {
            mViewOverList.moveToPosition(sid, addHeight, itemTransactionX);
        }
    }

    @Override
    public void onListScroll(int dx, int dy) {
        if (mViewOverList != null) {
            mViewOverList.onListScroll(dx, dy);
        }
    }

    @Override
    public void showSidForDbg(ArrayList<String> sids) {
        // Debug sids are listed one per line. The label moves down 300 px while any overlay is
        // attached. A null or empty list leaves the label as it was.
        if (mDbgSidView == null) return;
        if (sids != null && sids.size() > 0) {
            mDbgSidView.setVisibility(View.VISIBLE);
            String str = "";
            for (String sid : sids) {
                str += sid + "\n";
            }
            mDbgSidView.setText(str);
            if (mViewOverList != null) {
                int top = 0;
                if (mViewOverList.getAttachedCount() > 0)
                    top = 300;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDbgSidView.getLayoutParams();
                params.setMargins(0, top, 0, 0);
                mDbgSidView.setLayoutParams(params);
            }
        }
    }

	public boolean isPrevGoods(int currentIndex) {
		try {
			// Index 0, a negative index, or one past the list returns false. Otherwise the result
			// tells whether the unit before `currentIndex` is a goods row.
			if (mAdapter == null 
				|| mAdapter.getItems() == null
				|| !(mAdapter.getItems().size() > currentIndex)
				|| currentIndex <= 0) {
				return false;
			}

			boolean status = false;
			if("c_prd_1row".equals(mAdapter.getItems().get(currentIndex - 1).meta.sid)
                || "c_prd_2row".equals(mAdapter.getItems().get(currentIndex - 1).meta.sid)){
				status = true;
			}

			return status;
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
            return false;
		}
	}

    public void setFilterManager(FilterManager filterManager) {
        mFilterManager = filterManager;
    }

    public void setSubNativeListener(SubNativeListener listener) {
        mSubNativeListener = listener;
    }

    /**
     * This forwards only when a listener is set. The sort and tooltip calls below forward without
     * a check, so they need `setSubNativeListener` to have been called.
     */
    public void openFilter() {
        if (null != mSubNativeListener) {
            mSubNativeListener.openFilter();
        }
    }

	public void openSortBox(String sort) {
		mSubNativeListener.openSortBox(sort);
	}
	public void openSortPopup(View z, SearchResultSortCallback callback) {
		mSubNativeListener.openSortPopup(z, callback);
	}
	public void showTooltip(View view, String tooltipMsg){
		mSubNativeListener.showTooltip(view,tooltipMsg);
	}

    /**
     * Redraws one row. Row 0 also refreshes the "global" overlay that is tied to it.
     */
    public void recyclerViewRefresh(int position) {
        Logger.d(TAG, "recyclerViewRefresh() position = " + position);
        mRecyclerView.getAdapter().notifyItemChanged(position);
        if (position == 0) {
            notifyAttachedView("global");
        }
    }

    /**
     * Finds the first `search_result_option_info` section, converts it to a flat adapter position,
     * and redraws that row. A missing section or an invalid position leaves the list untouched.
     */
    public void updateOptionInfo() {
        ArrayList<ItemBaseBean> items = (ArrayList<ItemBaseBean>) mAdapter.getItems();
        int section = -1;
        int j = 0;
        for (ItemBaseBean item : items) {
            if (item.meta.sid.equals("search_result_option_info") || item.meta.sid.equals("search_result_option_info")) {
                section = j;
                break;
            }
            j++;
        }
        if (section < 0) {
            Logger.w(TAG, "search_result_option_info is not exist. Just return!");
            return;
        }

        int position = mAdapter.getRealPosition(new IndexPath(section, 0));
        if (position < 0) {
            Logger.w(TAG, "search_result_option_info position is not valid. Just return!");
            return;
        }
        Logger.d(TAG, "updateOptionInfo() position = " + position);
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Only stores the URL and index path; the request starts on the next `onResume`. The goods
     * number also goes into the filter manager, where `loadGoodsByChangeViewType` adds it to later
     * URLs.
     */
    public void setRelatedGoodsInfoUrl(String relatedGoodsInfoUrl, String goodsNo, IndexPath indexPath) {
        this.relatedGoodsInfoUrl = relatedGoodsInfoUrl;
        this.mFilterManager.relatedGoodsNo = goodsNo;

        relatedGoodsIndexPath = indexPath;
    }

    public void requestRelatedGoodsInfo(String relatedGoodsInfoUrl, IndexPath relatedGoodsIndexPath) {
        try {
            // An empty URL or a missing path means there is nothing pending.
            if (TextUtils.isEmpty(relatedGoodsInfoUrl) || relatedGoodsIndexPath == null) {
                return;
            }


            // If the same row was already expanded, the list only scrolls to that section. The
            // offset is the option info height, plus 12 dp in 1-column mode, converted to pixels.
            if (mFilterManager.prevRelatedGoodsIndexPath != null && mFilterManager.prevRelatedGoodsIndexPath.section == relatedGoodsIndexPath.section && mFilterManager.prevRelatedGoodsIndexPath.item == relatedGoodsIndexPath.item) {
                moveListSectionTo(relatedGoodsIndexPath.section, ScreenUtil.getDipToPixel(mFilterManager.optionInfoHeight + ("1".equals( mFilterManager.goodsViewType) ? 12 : 0)));
                return;
            }

            // Relative paths are joined to the web server URL with exactly one "/". For example,
            // "a/b" becomes server + "/a/b".
            if(!relatedGoodsInfoUrl.startsWith("http")) {
                String baseUrl = WebUrlHelper.getWebServerUrl() + (relatedGoodsInfoUrl.startsWith("/") ? relatedGoodsInfoUrl : "/" + relatedGoodsInfoUrl);
                relatedGoodsInfoUrl = baseUrl;
            }

            final IndexPath indexPath = relatedGoodsIndexPath;
            // Stored so that `onPause` can cancel it. Failures are ignored, and the stored URL
            // stays for the next `onResume`.
            requestCall = DataManager.sharedManager().requestRelatedGoodsInfo(relatedGoodsInfoUrl, new Callback<MainListBean>() {

                @Override
                public void onResponse(Call<MainListBean> call, final Response<MainListBean> response) {
                    // Unsuccessful or empty responses change nothing.
                    if (response == null || !response.isSuccessful() || response.body() == null) {
                        return;
                    }

                    if (response.body().body == null || response.body().body.size() <= 0) {
                        return;
                    }

                    final int size = response.body().body.size();
                    Gson gson = new Gson();
                    List<ItemBaseBean> datas = new ArrayList<>();
                    for (int i = 0; i < size; ++i) {
                        ItemBaseBean itemBaseBean = null;
                        try {
                            final JsonElement bodyItem = response.body().body.get(i);
                            // 1. parse MetaBean
                            final MetaBean metaBean = gson.fromJson(bodyItem, MainListBean.ParseMetaBean.class).meta;
                            // Units are parsed as in `processResponse`, without the view-type and
                            // listener handling. Unparsable units are dropped.
                            if (metaBean == null || TextUtils.isEmpty(metaBean.sid) || TextUtils.isEmpty(metaBean.type))
                                throw new IllegalArgumentException("meta is empty : metaBean = " + metaBean);

                            itemBaseBean = new ItemBaseBean();
                            itemBaseBean.meta = new MetaBean();
                            itemBaseBean.meta.sid = metaBean.sid;
                            itemBaseBean.meta.uid = !TextUtils.isEmpty(metaBean.uid) ? metaBean.uid : metaBean.sid;
                            itemBaseBean.meta.refVer = metaBean.refVer;
                            itemBaseBean.meta.seq = metaBean.seq;
                            itemBaseBean.meta.loopCnt = metaBean.loopCnt;
                            itemBaseBean.meta.sidInt = metaBean.sid.hashCode();
                            itemBaseBean.meta.type = metaBean.type;
                            itemBaseBean.meta.colCnt = metaBean.colCnt;
                            itemBaseBean.meta.unitNm = metaBean.unitNm;
                            itemBaseBean.meta.asyncUrl = metaBean.asyncUrl;
                            uniqueCount++;
                            itemBaseBean.meta.sidUniqueCount = uniqueCount-1;
                            itemBaseBean.meta.btmlineYn = metaBean.btmlineYn;
                            itemBaseBean.data = new ArrayList<Object>();

                            // 2. parse DataBean
                            Class<?> cls = ItemBeanFactory.getInstance().getItemClass(itemBaseBean.meta.sidInt);
                            if (cls == null) {
                                if (itemBaseBean.meta.refVer != null && itemBaseBean.meta.refVer.length > 0) {
                                    for (int idx = 0; idx < itemBaseBean.meta.refVer.length; ++idx) {
                                        itemBaseBean.meta.sid = itemBaseBean.meta.refVer[idx];
                                        itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();
                                        if (!TextUtils.isEmpty(itemBaseBean.meta.sid))
                                            cls = ItemBeanFactory.getInstance().getItemClass(itemBaseBean.meta.sidInt);
                                        if (cls != null)
                                            break;
                                    }
                                }
                            }

                            if (metaBean.type.equals("OBJECT")) {

                                // parse
                                final MainListBean.ParseObjectDataBean objDataBean = gson.fromJson(bodyItem, MainListBean.ParseObjectDataBean.class);
                                try {
                                    final Object fragData = gson.fromJson(objDataBean.data, cls);
                                    if ("search_related_goods_info".equals(metaBean.sid)) {
                                        // A new related-goods bean keeps the `isNextGoods` flag of
                                        // the unit that follows the tapped section, so the row's
                                        // spacing stays the same.
                                        if (relatedGoodsIndexPath != null && relatedGoodsIndexPath.section > 0 && (relatedGoodsIndexPath.section + 1) < mAdapter.getItems().size() && "search_related_goods_info".equals(mAdapter.getItems().get(relatedGoodsIndexPath.section + 1).meta.sid)) {
                                            ((search_related_goods_info_bean) fragData).isNextGoods = ((search_related_goods_info_bean) mAdapter.getItems().get(relatedGoodsIndexPath.section + 1).data.get(0)).isNextGoods;
                                        }
                                    }
                                    itemBaseBean.data.add(fragData);
                                } catch (Exception e) {
                                    Logger.e(TAG, e.getMessage());
                                    Logger.e(TAG, "Section: data is invalid or sid not found! sid = " + itemBaseBean.meta.sid);
                                    insertNotFoundView(datas, itemBaseBean);
                                    continue;
                                }

                            } else if (metaBean.type.equals("ARRAY")) {
                                // parse
                                final MainListBean.ParseArrayDataBean arrayDataBean = gson.fromJson(bodyItem, MainListBean.ParseArrayDataBean.class);
                                if (arrayDataBean != null) {
                                    for (int k = 0; k < arrayDataBean.data.size(); ++k) {
                                        try {
                                            final Object fragData = gson.fromJson(arrayDataBean.data.get(k), cls);
                                            itemBaseBean.data.add(fragData);
                                        } catch (Exception e) {
                                            Logger.e(TAG, "Second idx: data is invalid or sid not found! sid = " + itemBaseBean.meta.sid);
                                            insertNotFoundView(datas, itemBaseBean);
                                            itemBaseBean = null;
                                            break;
                                        }
                                    }
                                }
                                else
                                    throw new IllegalArgumentException("type is invalid : metaBean.type = " + metaBean.type);
                            } else
                                throw new IllegalArgumentException("type is invalid : metaBean.type = " + metaBean.type);

                            if (itemBaseBean != null) {
                                datas.add(itemBaseBean);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    } // End of for statement

                    // update info
                    updateRelatedGoodsInfo(indexPath, datas);
                }

                @Override
                public void onFailure(Call<MainListBean> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Collapses the related goods shown before, replaces the range after `indexPath` with the new
     * units, and scrolls there. An empty list or a null path does nothing.
     */
    private void updateRelatedGoodsInfo(IndexPath indexPath, List<ItemBaseBean> infoData) {
        try {
            if (infoData != null && indexPath != null && infoData.size() > 0) {
                // Tells other code that the list was repositioned to show the related goods.
                mFilterManager.isScrollToFirst = true;

                // The earlier related-goods row is found either at the position recorded during
                // `processResponse` or after the last tapped section. Its goods list is cleared
                // and the row redrawn.
                if (mFilterManager.prevRelatedGoodsInfoPos != -1) {
                    if ("search_related_goods_info".equals(((ItemBaseBean) mAdapter.getItems().get( mFilterManager.prevRelatedGoodsInfoPos)).meta.uid)) {
                        ((search_related_goods_info_bean) ((ItemBaseBean) mAdapter.getItems().get( mFilterManager.prevRelatedGoodsInfoPos)).data.get(0)).goodsList = null;
                        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyItemChanged(mFilterManager.prevRelatedGoodsInfoPos);
                        }
                    }
                } else if (mFilterManager.prevRelatedGoodsIndexPath != null && "search_related_goods_info".equals(mAdapter.getItems().get(mFilterManager.prevRelatedGoodsIndexPath.section + 1).meta.uid)) {
                    ((search_related_goods_info_bean) mAdapter.getItems().get(mFilterManager.prevRelatedGoodsIndexPath.section + 1).data.get(0)).goodsList = null;
                    if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                        mRecyclerView.getAdapter().notifyItemChanged(mFilterManager.prevRelatedGoodsIndexPath.section + 1);
                    }
                }

                // The range ends where the unit with the new data's `uid` ends, so the old
                // related-goods unit is replaced rather than duplicated.
                IndexPath eIdxPath = mAdapter.getUnitEndSection(indexPath, infoData.get(0).meta.uid);
                updatePartialList(infoData, indexPath, eIdxPath, null, -1);

                // Uses the same offset as the early return in `requestRelatedGoodsInfo`, so a
                // repeated tap on this section later lands at the same place.
                moveListSectionTo(indexPath.section, ScreenUtil.getDipToPixel(mFilterManager.optionInfoHeight + ("1".equals( mFilterManager.goodsViewType) ? 12 : 0)));
                if (mFilterManager.prevRelatedGoodsIndexPath == null) {
                    mFilterManager.prevRelatedGoodsIndexPath = new IndexPath(indexPath.section, indexPath.item);
                }
                mFilterManager.prevRelatedGoodsIndexPath.section = indexPath.section;
                mFilterManager.prevRelatedGoodsIndexPath.item = indexPath.item;

                // Clearing the URL stops `onResume` from fetching it again.
                relatedGoodsInfoUrl = "";
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Saves the first visible position, converted to the other view type, together with its top
     * offset. It then flips `goodsViewType` and asks the listener to reload. `processResponse`
     * restores the saved position after the partial update.
     */
    public void changeGoodsViewTypeRequestApi() {

        try {
            int idx = mPositoinHelper.findFirstVisibleItemPosition();
            int changeTypeIndex = idx;
            // 현재상태의 인덱스 위치값을 반대 뷰타입에서의 위치값으로 환산하는 공식.
            if ( "1".equals( mFilterManager.goodsViewType)) {
                // In 1-column mode, `idx` 9 gives `_idx` 2 and position 8, and `idx` 8 gives
                // `_idx` 1 and position 5. In 2-column mode, `idx` 7 gives `_idx` 1 and position
                // 5.
                int _idx = idx / 4 - (idx % 4 == 0 ? 1 : 0);
                changeTypeIndex = (_idx * 3) + 2;
            } else {
                int _idx = idx / 3 + (idx % 3 / 2) - 1;
                changeTypeIndex = (_idx * 4) + 1;
            }

            // A negative result, such as -3 for `idx` 0 in 2-column mode, falls back to the
            // current index.
            changeTypeIndex = changeTypeIndex < 0 ? idx : changeTypeIndex;
            // The offset is the pixel top of the first visible view. A missing view throws, and
            // the catch leaves the saved position unchanged.
            if (idx >= 0) {
                View view = mRecyclerView.getLayoutManager().findViewByPosition(idx);
                int offset = view.getTop();
                mFilterManager.changeViewTypePosition = changeTypeIndex;
                mFilterManager.changeViewTypeOffset = offset;

            }


        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        // The type is flipped before the reload, so `loadGoods` sends the new `viewType`.
        if("1".equals( mFilterManager.goodsViewType)){
            mFilterManager.goodsViewType = "2";
        } else {
            mFilterManager.goodsViewType = "1";
        }

        mFilterManager.isChangeViewType = true;
        mFilterManager.isScrollToFirst = true;
        // The reload goes through the listener, and the goods overlay is refreshed for the new
        // layout.
        if (mSubNativeListener != null) {
            mSubNativeListener.reloadGoodsByChangeViewType();
        }
        notifyAttachedView("goods");
    }

    /**
     * Switches the goods layout locally, without a request. Every goods unit gets the opposite
     * column count and sid, the view type flips, and the list is redrawn and scrolled back.
     */
    public void changeSubNativeGoodsViewType() {
        Logger.d(TAG, "changeSubNativeGoodsViewType() itemCount = " + mAdapter.getItemCount());
        ArrayList<ItemBaseBean> items = (ArrayList<ItemBaseBean>) mAdapter.getItems();
        int count = mAdapter.getItemCount();
        int firstGoodsPosition = -1;
        int j = 0;
        // Both goods row sids are rewritten to the type opposite the current one.
        // `firstGoodsPosition` records the first goods section for the log.
        for (ItemBaseBean item : items) {
            if (item.meta.sid.equals("c_prd_1row") || item.meta.sid.equals("c_prd_2row")) {
                if (mFilterManager.goodsViewType.equals("1")) {
                    item.meta.colCnt = "2";
                } else {
                    item.meta.colCnt = "1";
                }
                if (mFilterManager.goodsViewType.equals("1")) {
                    changeItemViewTypeByColCnt( "2", item.meta);
                } else {
                    changeItemViewTypeByColCnt("1", item.meta);
                }
                if (firstGoodsPosition < 0) {
                    firstGoodsPosition = j;
                }
            }
            j++;
        }

        if(mFilterManager.goodsViewType.equals("1")){
            mFilterManager.goodsViewType = "2";
        } else {
            mFilterManager.goodsViewType = "1";
        }
        mFilterManager.isChangeViewType = true;

        // focus
        try {
            // Unlike the request-based switch, the first visible position is saved without
            // conversion.
            int firstPosition = mPositoinHelper.findFirstVisibleItemPosition();
            if (firstPosition >= 0) {
                View view = mRecyclerView.getLayoutManager().findViewByPosition(firstPosition);
                int offset = view.getTop();
                mFilterManager.changeViewTypePosition = firstPosition;
                mFilterManager.changeViewTypeOffset = offset;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        Logger.d(TAG, "firstGoodsPosition = " + firstGoodsPosition);
        int countNew = mAdapter.getItemCount();
        // A change in the adapter's row count after the rewrite is reported at the tail, as
        // removed or inserted rows.
        if (count > 0 && count > countNew) {
            mRecyclerView.getAdapter().notifyItemRangeRemoved(countNew, count - countNew);
        } else if (countNew > 0 && countNew > count) {
            mRecyclerView.getAdapter().notifyItemRangeInserted(count, countNew - count);
        }

        // Rows after the option info row are redrawn. If reading `optionInfoPosition` throws, the
        // redraw starts at 0.
        int startInsertPosition = 0;
        try {
            startInsertPosition = mFilterManager.optionInfoPosition + 1;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        mRecyclerView.getAdapter().notifyItemRangeChanged(startInsertPosition, mAdapter.getItemCount());
        // move focus.
        moveListPositionTo(mFilterManager.changeViewTypePosition, mFilterManager.changeViewTypeOffset);
        // After the scroll is restored, the goods overlay is refreshed.
        notifyAttachedView("goods");
    }

}
