/*
 * Shows a horizontal row of selectable categories inside a scrolling list. While the row is
 * attached, a second copy of the same row is pinned over the list. onBind rebuilds a
 * ctgNo-to-position map, marks one entry's selectYn "Y" and scrolls the row to it. updateUI is
 * where a selection change is applied: it unmarks the old entry, marks the new one and scrolls.
 * The attach and detach callbacks show and hide the pinned copy, which is bound to the same bean,
 * so selectIndex and selectYn are state the two copies share. ctg also moves the main list to the
 * chosen category, while onNotifyAttached only follows a category the list reports.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import resources.AppResources;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_dvpr_cate_2row_1_only extends ItemBaseView implements CategoryListener, View.OnClickListener, CollapsibleListItem {
	private f_dvpr_best_recom_1_bean bean;
	/**
	 * Holds the same list object as bean.list and is passed to the adapter as its data.
	 */
	private ArrayList items;

	private UnitAdapter mAdapter;
	private RecyclerView horizontalList;
	private LinearLayout parent;
	private View bottomShadow;
	private View bottomView;

    /**
     * Position that updateUI last marked "Y"; -1 means nothing needs unmarking on the first
     * update.
     */
    private int mPrevSelectedIdx = -1;
    /**
     * Position updateUI last selected; onNotifyAttached compares against it so that repeat
     * notifications do nothing.
     */
    private int mCurrentSelectedIdx = -1;
	/**
	 * Maps each non-empty ctgNo to its position and is rebuilt on every bind; if a ctgNo appears
	 * twice, the later position wins.
	 */
	private Map<String, Integer> mCtgMap;

	// Scrolls the selected category to the start of the horizontal list
	RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
		@Override
		protected int getHorizontalSnapPreference() {
			return SNAP_TO_START;
		}
	};

	public f_dvpr_cate_2row_1_only(Context context)
	{
		super(context);
	}
	public f_dvpr_cate_2row_1_only(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_dvpr_cate_2row_1_only, this);
		mOnAttachListener = this;
		parent = findViewById(AppResources.ViewIds.parent);
		bottomShadow = findViewById(AppResources.ViewIds.bottom_shadow);
		bottomView = findViewById(AppResources.ViewIds.bottom_view);
		horizontalList = findViewById(AppResources.ViewIds.horizontalList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		horizontalList.setLayoutManager(layoutManager);
		// With no item animator, the notifyItemChanged calls in updateUI repaint the selection
		// without a change animation.
		horizontalList.setItemAnimator(null);
		mCtgMap = new HashMap<>();

	}
	@Override
	public boolean isAttached() {
		return mIsAttached;
	}
	@Override
	public int getFixedHeight() {
		return 0;
	}
	@Override
	public boolean isLastAttach() {
		return false;
	}

	@Override
	public void movePositionTo(int position) {
		Logger.debug(TAG, "movePositionTo() position = " + position);

		if (!mIsAttached || mFragmentListener == null)
			return;

		mFragmentListener.moveListPositionTo(position, 0);

		// Detaching and then re-attaching rebuilds the pinned copy after the list has moved, so it
		// is bound again to the current bean.
		onDetachFromList();
		onAttachToList();
	}
	@Override
	public void collapsing() {

	}
	@Override
	public void onAttachToList() {
		Logger.debug(TAG, "onAttachToList()");

		if (mIsAttached) {
			Logger.error(TAG, "-----------------------------");
			Logger.error(TAG, "Invalid attached status !! in attach");
			Logger.error(TAG, "-----------------------------");
		}
		
		// If there is no listener or the context is inactive, mIsAttached stays false, so a later
		// detach logs the invalid-status warning.
		if (mFragmentListener == null || !EventUtil.isActive(getContext()))
			return;

		mIsAttached = true;
		// The pinned copy is a new view chosen by the hash of this view's sid and is bound with
		// the same index path, bean and meta.
		ItemBaseView itemBaseView = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
		parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(12.0f), parent.getPaddingRight(), parent.getPaddingBottom());

		if(itemBaseView != null) {
			itemBaseView.setAttached(mIsAttached);
			itemBaseView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mFragmentListener.showViewOverList(getSid(), itemBaseView, false, true, params);

			// The pinned copy is hidden when there are no categories to show.
			if (bean != null && bean.list != null && bean.list.size() != 0) {
				itemBaseView.setVisibility(VISIBLE);
			} else {
				itemBaseView.setVisibility(GONE);
			}
		}
	}


	@Override
	protected void onBind(Object item) {
		try {
		    bean = (f_dvpr_best_recom_1_bean)item;
            if (bean == null) {
                setVisibility(GONE);
                return;
            }
            if(bean.list != null) {
				setVisibility(VISIBLE);
			}

			mCtgMap.clear();
			// A selectIndex within range whose entry has an empty selectYn falls back to 0. For
			// example, selectIndex 3 on a 5-item list with an empty selectYn becomes 0.
			if ( bean.list != null && bean.list.size() > 0) {
				if ( bean.list.size() > bean.selectIndex
						&& TextUtils.isEmpty(bean.list.get(bean.selectIndex).selectYn)) {
					bean.selectIndex = 0;
				}
				// Only entries that have a ctgNo enter the map and are reset to "N".
				for ( int i = 0; i < bean.list.size(); i++ ) {
					if ( !TextUtils.isEmpty(bean.list.get(i).ctgNo) ) {
						mCtgMap.put(bean.list.get(i).ctgNo, i);
						bean.list.get(i).selectYn = "N";
					}
				}
				// An unattached bind marks the first entry, while an attached bind keeps the
				// stored selection.
				int index = !mIsAttached ? 0 : bean.selectIndex;
				bean.list.get(index).selectYn = "Y";
			}

			items = bean.list;
			Logger.debug(TAG, "onBind >> " + bean.selectIndex);
		    if(mAdapter == null) {
		    	// The adapter is built once, from meta re-tagged with the item sid; later binds
		    	// only replace its data.
		    	MetaBean meta = MetaBean.copy(getMeta());
		    	meta.sid = "f_dvpr_best_recom_1_item";
                mAdapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, this);
		        horizontalList.setAdapter(mAdapter);
		    } else {
				mAdapter.setData(items);
			}
            // This runs while mPrevSelectedIdx still holds the previous bind's position, so that
            // entry is cleared before the new one is marked.
            updateUI(bean.selectIndex, false);
            mPrevSelectedIdx = bean.selectIndex;
			if (mIsAttached) {
				if (horizontalList != null && horizontalList.getLayoutManager() != null) {
					smoothScroller.setTargetPosition(bean.selectIndex);
					horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
				}
				parent.setPadding(parent.getPaddingLeft(),
						ScreenUtil.getDipToPixel(12.0f), parent.getPaddingRight(), parent.getPaddingBottom());
				bottomShadow.setVisibility(VISIBLE);
				bottomView.setVisibility(GONE);
			} else {
				// An unattached row always rests at its first item.
				if (horizontalList != null && horizontalList.getLayoutManager() != null) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalList.getLayoutManager();
					layoutManager.scrollToPositionWithOffset(0,0);
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}
    private void updateUI(int i, boolean isMoveList) {
        try {
            // Writing the position back into bean.selectIndex keeps the pinned copy and later
            // binds on the same selection.
            bean.selectIndex = mCurrentSelectedIdx = i;
			// For example, with a previous position of 1 and i of 3, entry 1 becomes "N" and entry
			// 3 becomes "Y", and both positions are notified.
			if ( mPrevSelectedIdx >= 0 ) {
				bean.list.get(mPrevSelectedIdx).selectYn = "N";
				horizontalList.getAdapter().notifyItemChanged(mPrevSelectedIdx);
			}
			bean.list.get(i).selectYn = "Y";
            horizontalList.getAdapter().notifyItemChanged(i);
            if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                smoothScroller.setTargetPosition(i);
                horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
            }

			mPrevSelectedIdx = i;
			// Only ctg passes true, so the main list is moved only when a category is chosen in
			// this row; this view's height is passed along with the ctgNo.
			if ( mFragmentListener != null && isMoveList ) {
				mFragmentListener.moveListCategoryTo(bean.list.get(i).ctgNo, getHeight());
			}
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
    @Override
    public void ctg(int position) {
        try {
            Logger.debug(TAG, "ctg()" + position);
            updateUI(position, true);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
    @Override
    public void subCtg(int position, String ctgNo) {

    }
	@Override
	public void onDetachFromList() {
		Logger.debug(TAG, "onDetachFromList()");
		
		if (!mIsAttached) {
			Logger.error(TAG, "-----------------------------");
			Logger.error(TAG, "Invalid attached status !! in detach");
			Logger.error(TAG, "-----------------------------");
		}
		// The shadow and bottom view are switched back even when the early return below is taken.
		bottomShadow.setVisibility(GONE);
		bottomView.setVisibility(VISIBLE);
		if (mFragmentListener == null || !EventUtil.isActive(getContext()))
			return;
		
		mIsAttached = false;
		mFragmentListener.hideViewOverList(getSid());
        parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), parent.getPaddingBottom());
		// After the row is unpinned, the selection goes back to the first category.
		if (bean.list != null && bean.list.size() > 0 && !TextUtils.isEmpty(bean.list.get(0).ctgNo)) {
			onNotifyAttached(bean.list.get(0).ctgNo);
		}
	}
	@Override
	public void onNotifyAttached(String ctgNo) {
        try {
            if ( mCtgMap != null && mCtgMap.size() > 0 ) {

            	// A ctgNo that is not in the map looks up null; unboxing it throws, and the catch
            	// below logs the exception.
            	int idx = mCtgMap.get(ctgNo);

            	Logger.debug(TAG, "onNotifyAttached()" + idx + " , " + mCurrentSelectedIdx);
                // The row selects idx without moving the main list, and an attached row forwards
                // the ctgNo to the fragment listener through notifyAttachedView.
                if (idx >= 0 && idx != mCurrentSelectedIdx ) {
                    updateUI(idx, false);
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(ctgNo);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
	@Override
	public int getViewHeight() {
		return 0;
	}
    @Override
    public void onClick(View v) {

    }
}
