/*
 * Draws a category tab bar, 56 dp tall, for an event list and keeps its selection in step with the
 * list. onBind maps each item's ctgNo to its index and calls setCtg. setCtg creates the tab views
 * and dividers once, and on later calls restyles them by tag. The selected tab is bold, uses an
 * edge-specific border, and has dark dividers on both sides. As a CollapsibleListItem, attaching
 * creates a second instance from ItemViewFactory, bound to the same bean, and shows it over the
 * list; detaching hides it. onNotifyAttached moves the selection to the category the list reports.
 */
package com.fenretec.common.unit_new.view.bnr;

import app.AppResources.DrawableIds;
import app.AppResources.LayoutIds;
import app.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_evnt_prg_1_bean;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_evnt_prg_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_n_bnr_evnt_prg_1 extends ItemBaseView implements CollapsibleListItem {
	private f_n_bnr_evnt_prg_1_bean bean;
	private ViewGroup ctgArea;
	private ViewGroup ctgGroup;
	/**
	 * Holds the same list as bean.list and is used for counts and position checks.
	 */
	private ArrayList items;
	/**
	 * Maps ctgNo to the tab index. For duplicate ctgNo values the later index wins, because put
	 * overwrites the earlier entry.
	 */
	private Map<String, Integer> mCtgMap;
	/**
	 * The last index applied by setCtg. It restores the selection on attach and suppresses
	 * repeated notifications for the same tab.
	 */
	private int mCurIndex = 0;

	public f_n_bnr_evnt_prg_1(Context context) {
		super(context);
	}

	public f_n_bnr_evnt_prg_1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), LayoutIds.f_n_bnr_evnt_prg_1, this);

		ctgArea = (ViewGroup) findViewById(ViewIds.ctgArea);
		ctgGroup = (ViewGroup) findViewById(ViewIds.ctgGroup);
		// Registers this view as its own attach listener.
		mOnAttachListener = this;
		mCtgMap = new HashMap();
	}

	@Override
	protected void onBind(Object data) {
		if (data == null) return;

		try {
			bean = (f_n_bnr_evnt_prg_1_bean) data;
			items = bean.list;

			// 리스트 카테고리 매핑 정보
			mCtgMap.clear();
			// Items with an empty ctgNo are left out of the map, so onNotifyAttached can never
			// select them.
			for(int i = 0; i < bean.list.size(); i++){
				f_n_bnr_evnt_prg_2_bean item = bean.list.get(i);
				if(!TextUtils.isEmpty(item.ctgNo)){
					mCtgMap.put(item.ctgNo, i);
				}
			}

			// bean.selectIndex is written back by setCtg, so rebinding the same bean restores the
			// last selection. isClick is false, so the list does not scroll.
			setCtg(bean.selectIndex, false);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

	private void setCtg(int idx, boolean isClick){
		Logger.debug(TAG, "setCtg() idx = " + idx);

		// 방어로직
		if(bean == null || bean.list == null || bean.list.size() < idx){
			return;
		}
		if(items == null || items.size() <= 0){
			Logger.error(TAG, "items is null");
			return;
		}
		// -1 is treated as the first tab.
		if(idx == -1){
			idx = 0;
		}

		//최초 바인딩 함수 호출 --> addView
		if(ctgGroup.getChildCount() == 0){
			for(int i = 0; i < items.size(); i++){
				final MyTextView tv = new MyTextView(getContext());
				// Zero width with weight 1 gives every tab an equal share of the bar.
				tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setMaxLines(1);
				tv.setText(bean.list.get(i).ctgTxt);
				// The Integer tag drives both the click handler and the findViewWithTag lookup
				// below. The divider tags are Strings such as "divider0", so they never match an
				// Integer tag.
				tv.setTag(i);
				final int index = i;
				tv.setOnClickListener((v)->{
					// The tapped item's gaStr is logged before the selection changes, and isClick
					// true makes setCtg scroll the list.
					WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(index).gaStr);
					setCtg(Integer.parseInt(v.getTag().toString()),true);
				});
				setCtgTxt(tv,i,idx);
				ctgGroup.addView(tv);

				// 마지막 항목이 아니면 구분선 추가
				if(i != items.size() - 1){
					View divider = new View(getContext());
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtil.getDipToPixel(1.0F), ViewGroup.LayoutParams.MATCH_PARENT);
					divider.setLayoutParams(params);
					divider.setTag("divider" + i);
					setDividerColor(divider,i,idx);
					ctgGroup.addView(divider);
				}
			}
		}
		//이미 생성된 상태
		else{
			for(int i = 0; i < items.size(); i++){
				setCtgTxt((MyTextView) ctgGroup.findViewWithTag(i),i,idx);
				// The last index has no divider, so findViewWithTag returns null and
				// setDividerColor ignores it.
				setDividerColor(ctgGroup.findViewWithTag("divider" + i),i,idx);
			}
		}

		bean.selectIndex = idx;
		mCurIndex = idx;

		// Only taps scroll the list, using the selected ctgNo and the bar's current height.
		// Programmatic changes just restyle the tabs.
		if(mFragmentListener != null &&  isClick){
			mFragmentListener.moveListCategoryTo(bean.list.get(idx).ctgNo, ctgArea.getHeight());
		}
	}

	private void setCtgTxt(MyTextView tv, int i, int idx){
		if(tv == null){
			return;
		}

		// With three tabs and idx 1, tab 0 gets the left unselected border, tab 1 the centre
		// selected border, and tab 2 the right unselected border. A single tab counts as leftmost
		// because i == 0 is checked first.
		if(i == idx){
			tv.setTextColor(Color.parseColor("#111111"));
			tv.setTypeface(null,Typeface.BOLD);
			//case1 - 가장 좌측
			if(i == 0){
				tv.setBackgroundResource(DrawableIds.list_left_select_border_new);
			}
			//case2 - 가장 우측
			else if(i == items.size() - 1){
				tv.setBackgroundResource(DrawableIds.list_right_select_border_new);
			}
			//case3 - 중앙
			else{
				tv.setBackgroundResource(DrawableIds.list_center_select_border_new);
			}
		}
		//그외
		else{
			tv.setTextColor(Color.parseColor("#777777"));
			tv.setTypeface(null,Typeface.NORMAL);
			//case1 - 가장 좌측
			if(i == 0){
				tv.setBackgroundResource(DrawableIds.list_left_unselect_border_new);
			}
			//case2 - 가장 우측
			else if(i == items.size() - 1){
				tv.setBackgroundResource(DrawableIds.list_right_unselect_border_new);
			}
			//case3 - 중앙
			else{
				tv.setBackgroundResource(DrawableIds.list_center_unselect_border_new);
			}
		}
	}

	private void setDividerColor(View view, int i, int idx){
		if(view == null){
			return;
		}

		// Divider i borders tabs i and i+1, so it turns dark when either neighbour is selected.
		// With idx 2, dividers 1 and 2 are #111111 and divider 0 is #d8d8d8.
		if(i == idx || i == idx - 1){
			view.setBackgroundColor(Color.parseColor("#111111"));
		} else{
			view.setBackgroundColor(Color.parseColor("#d8d8d8"));
		}
	}

	@Override
	public int getFixedHeight() {
		// Both height methods return 56 dp converted to pixels.
		int height = ScreenUtil.getDipToPixel(56.0F);
		return height;
	}

	@Override
	public int getViewHeight() {
		int height = ScreenUtil.getDipToPixel(56.0F);
		return height;
	}


	// region @@ ListItem Interface
	@Override
	public boolean isAttached() {
		return mIsAttached;
	}

	@Override
	public void movePositionTo(int position) {
		Logger.debug(TAG, "movePositionTo() position = " + position);

		if (mIsAttached && mFragmentListener != null) {
			mFragmentListener.moveListPositionTo(position, 0);
		}
	}

	@Override
	public void onAttachToList() {
		Logger.debug(TAG, "onAttachToList() sid = " + getSid() );

		// A second attach is only logged, and the code still goes on to create another overlay.
		if (mIsAttached) {
			Logger.error(TAG, "-----------------------------");
			Logger.error(TAG, "Invalid attached status !! in attach");
			Logger.error(TAG, "-----------------------------");
		}

		if (mFragmentListener != null && EventUtil.isActive(getContext())) {
			mIsAttached = true;
			// The overlay is a new instance of this view, chosen from the sid's hash code. It is
			// bound with the same bean, whose selectIndex carries the current tab.
			ItemBaseView view = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
			if (view != null) {
				view.setAttached(mIsAttached);
				view.bind(mIndexPath, bean, getMeta(), mFragmentListener);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mFragmentListener.showViewOverList(getSid(), view, false, false, params);
				// Restyles this instance to the last selected tab without scrolling.
				setCtg(mCurIndex,false);
			}
		}
	}

	@Override
	public void collapsing() {

	}

	@Override
	public boolean isLastAttach() {
		// Always true.
		return true;
	}

	@Override
	public void onDetachFromList() {
		Logger.debug(TAG, "onDetachFromList()" );

		if (!mIsAttached) {
			Logger.error(TAG, "-----------------------------");
			Logger.error(TAG, "Invalid attached status !! in detach");
			Logger.error(TAG, "-----------------------------");
		}

		if (mFragmentListener != null && EventUtil.isActive(getContext())) {
			mFragmentListener.hideViewOverList(getSid());
			mIsAttached = false;
		}
		// Runs even when the listener or context check fails, so detaching always resets the
		// selection to the first tab.
		setCtg(0,false);
	}

	@Override
	public void onNotifyAttached(String ctgValue) {
		try {
			if(mCtgMap != null && mCtgMap.size() > 0){
				Integer index = mCtgMap.get(ctgValue);

				// With a map {"A":0,"B":1}, mCurIndex 0 and ctgValue "B", setCtg(1) runs. Unknown
				// values, and the tab that is already selected, are ignored.
				if (index != null && index >= 0 && index != mCurIndex) {
					Logger.debug(TAG, "onNotifyAttached() ctgValue = " + ctgValue);
					setCtg(index,false);

					if (mIsAttached && mFragmentListener != null){
						// The change is forwarded only while the overlay is shown.
						mFragmentListener.notifyAttachedView(ctgValue);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

}
