/*
 * Shows a 50dp horizontal strip of category chips, one styled text view per entry, and keeps the
 * bean's currentSelectIndex in step with the list beneath it. onBind filters the bean's entries
 * into list, indexes their ctg_disp_no values in mCtgMap and builds the chips. onAttachToList lays
 * a view made by ItemViewFactory and bound to the same bean over the list, and onDetachFromList
 * hides it. A chip tap logs the entry's gaStr and asks the fragment listener to scroll to that
 * category. onNotifyAttached moves the selection when a category value is reported.
 */
package com.fenretec.common.unit.view.etc;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @see <pre>
 * 
 *   f_etc_letit_conts_1
 *   레잇 소카테고리 영역
 * 
 * </pre>
 * 
 * */
public class f_etc_letit_conts_1 extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
	
	/**
	 * Bound data; its currentSelectIndex is the selection read and written by the bind, click,
	 * notify and detach paths.
	 */
	private f_etc_letit_conts_1_bean bean;
	/**
	 * Entries of bean.list that have a name or a ctg_disp_no; the chips are built from this list.
	 */
	private ArrayList<f_etc_letit_conts_1_bean.letit_ctg_list_inner> list;
	private LinearLayout mScrollContainer ;
	/**
	 * Maps ctg_disp_no to its index in bean.list; when a value repeats, the last index wins.
	 */
	private Map<String, Integer> mCtgMap ; 
		
	public f_etc_letit_conts_1(Context context) {
		super(context);
	}
	
	public f_etc_letit_conts_1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isAttached() {
		return mIsAttached;
	}

	@Override
	public boolean isLastAttach() {
		return true;
	}

	@Override
	public int getViewHeight() {
		// The same 50dp is the scroll offset used in movePositionTo and doSelectAction.
		return ScreenUtil.getDipToPixel(50);
	}

	@Override
	public int getFixedHeight() {
		return ScreenUtil.getDipToPixel(50);
	}

	@Override
	protected void init() {
		
		// onBind and initScrollChildItem rely on the container and collections created here.
		View.inflate(getContext(), AppResources.layout.f_etc_letit_conts_1, this);
		
		list = new ArrayList<f_etc_letit_conts_1_bean.letit_ctg_list_inner>();
		mScrollContainer = (LinearLayout)findViewById(AppResources.id.scroll_position_container);
		mOnAttachListener = this;
		mCtgMap = new HashMap<String, Integer>();
	}
	
	@Override
	protected void onBind(Object object) {
		bean = (f_etc_letit_conts_1_bean)object;
		
		// A null or empty list leaves the previous chips and map as they were.
		if(bean != null && bean.list != null && bean.list.size() > 0){
			
			mCtgMap.clear();
			
			itemExtract(bean);
			// Each bind resets the selection to the first entry, whatever was selected before.
			bean.currentSelectIndex = 0;
			
			for (int i = 0; i < bean.list.size(); i++) {
				
				f_etc_letit_conts_1_bean.letit_ctg_list_inner innerItem = bean.list.get(i);
				
				if(!TextUtils.isEmpty(innerItem.ctg_disp_no)){
					mCtgMap.put(innerItem.ctg_disp_no, i);
				}
				
				// Clears isSelect on every other entry, so only index 0 is drawn as selected.
				if(i != bean.currentSelectIndex && bean.list.get(i).isSelect){
					bean.list.get(i).isSelect = false;				
				}
				
			}
			
			bean.list.get(bean.currentSelectIndex).isSelect = true;

			initScrollChildItem();
			
		}
		
	}
	
	private void itemExtract(f_etc_letit_conts_1_bean bean){
		
		list.clear();
		
		if(bean != null && bean.list != null){
			for (int i = 0; i < bean.list.size(); i++) {
				f_etc_letit_conts_1_bean.letit_ctg_list_inner item = bean.list.get(i);		
				// An entry is kept when either field is non-empty, so an entry with only a code
				// gives a chip with no text.
				if(!TextUtils.isEmpty(item.ctgNm) || !TextUtils.isEmpty(item.ctg_disp_no)){
					list.add(item);		
				}
				
			}
			
		}
		
	}
	
	private void initScrollChildItem(){
		
		mScrollContainer.removeAllViews();			
		
		for (int i = 0; i < list.size(); i++) {
			
			final f_etc_letit_conts_1_bean.letit_ctg_list_inner item = list.get(i);
			MyTextView textview = new MyTextView(getContext());
			
			textview.setText(item.ctgNm);
			textview.setPadding(ScreenUtil.getDipToPixel(11), 0, ScreenUtil.getDipToPixel(11), 0);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			textview.setGravity(android.view.Gravity.CENTER);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
			params.rightMargin = ScreenUtil.getDipToPixel(8);
			params.gravity = android.view.Gravity.CENTER;
			textview.setLayoutParams(params);
			
			// Unselected chips get dark regular text on the unselect drawable; the selected chip
			// gets white bold text on the select drawable.
			if (!item.isSelect) {
				
				textview.setTextColor(Color.parseColor("#111111"));
				textview.setBackgroundResource(AppResources.drawable.f_etc_letit_conts_1_unselect);
				textview.setTypeface(Typeface.DEFAULT);
				
			} else {
				
				textview.setTextColor(Color.parseColor("#ffffff"));
				textview.setBackgroundResource(AppResources.drawable.f_etc_letit_conts_1_select);
				textview.setTypeface(Typeface.DEFAULT_BOLD);
				
			}
		
			// The tag is the chip's position in list, which onClick reads back as its index.
			textview.setTag(i);
			textview.setOnClickListener(this);
			mScrollContainer.addView(textview);
			
		}
		
		AppLog.d(TAG, "bean.selectIndex = " + bean.currentSelectIndex);
	
	}

	@Override
	public void onDetachFromList() {
		
		// A detach while not attached is logged, but the method still runs.
		if(!mIsAttached){
			AppLog.e(TAG, "Invalid attached status !! in detach");
		}
		
		// Because the index is reset to 0 before the first entry's code is sent, the notify below
		// only proceeds if mCtgMap holds a different index for that code, for example when the
		// code also appears later in the list.
		bean.currentSelectIndex = 0;
		if(mFragmentListener != null && EventUtil.isActive(getContext())){
			
			mFragmentListener.hideViewOverList(getSid());
			// The attached flag is cleared only when the listener exists and the context is
			// active.
			mIsAttached = false;
		}
		
		if(bean != null && bean.list != null && bean.list.size() > 0){
			
			f_etc_letit_conts_1_bean.letit_ctg_list_inner item = bean.list.get(0);
			
			if(item != null && !TextUtils.isEmpty(item.ctg_disp_no)){
				
				try {
					onNotifyAttached(item.ctg_disp_no);
				} catch (Exception e) {
					AppLog.e(TAG, e.getMessage());
				}
				
			}
			
		}
		
	}
	
	@Override
	public void onAttachToList() {
		
		// A second attach while already attached is ignored.
		if(mIsAttached){
			AppLog.e(TAG, "Invalid attached status !! in attach");
			return;
		}
		
		if (mFragmentListener != null && EventUtil.isActive(getContext())) {
			mIsAttached = true;
			// The created view is bound to the same bean and meta and shown full size over the
			// list under this view's sid.
			ItemBaseView newView = ItemViewFactory.getInstance().create(this.getContext(), -467742324);
			
			if (newView != null) {
				newView.setAttached(this.mIsAttached);
				newView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
				RelativeLayout.LayoutParams lpparentRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				mFragmentListener.showViewOverList(getSid(), newView, false, false, lpparentRl);
			} else {
				AppLog.e(TAG, "newView is null when attach");
			}
		}
	}
	
	@Override
	public void collapsing() {}

	@Override
	public void movePositionTo(int ctgType) {
		
		if(mIsAttached && mFragmentListener != null){
			
			int namePadding = ScreenUtil.getDipToPixel(50);
		
			 // Example: for type 0 the offset is 50dp − 11dp = 39dp, which leaves out the chip's
			 // side padding; any other type uses the full 50dp. The value is negated before it is
			 // passed on.
			 if(ctgType == 0){
				namePadding = ScreenUtil.getDipToPixel(50) - ScreenUtil.getDipToPixel(11);
			}
			
			mFragmentListener.moveListPositionTo(ctgType, -namePadding);
		}
		
	}
	
	@Override
	public void onNotifyAttached(String ctgValue) {
		
		try {
			
			if(mCtgMap != null && mCtgMap.size() > 0){
				
				// An unknown ctgValue yields null here, and the exception from unboxing it ends
				// the call through the catch below.
				int changeIndex =  mCtgMap.get(ctgValue);
				
				// Nothing happens when the index is already selected; only a real change is
				// forwarded to the overlay.
				if(changeIndex < 0 || changeIndex == bean.currentSelectIndex){
					return;
				}
				
				AppLog.d(TAG, "onNotifyAttached() ctgValue = " + ctgValue);
				bean.currentSelectIndex = changeIndex;
				
				if(mIsAttached && mFragmentListener != null) {
					mFragmentListener.notifyAttachedView(ctgValue);		
				}
				
			}
			
		} catch (Exception e) {
			AppLog.e(TAG, e.getMessage());
		}
		
	}
	

	@Override
	public void onClick(View v) {
		
		AppLog.d(TAG, "onClick() v = " + v);

		try {
			
			// The tag is treated as an index into bean.list in the lines below.
			int selectIndex = (Integer) v.getTag();
			bean.currentSelectIndex = selectIndex;
			
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(selectIndex).gaStr);
			
			if(mFragmentListener != null){
				
				AppLog.d(TAG, "moveToSection ctgNo >> " + bean.list.get(selectIndex).ctg_disp_no);
				
				// The selection action runs only when a fragment listener is set.
				doSelectAction(selectIndex);
			}
			
		} catch (Exception e) {
			AppLog.e(TAG, e.getMessage());
		}
		
	}
	
	private void doSelectAction(int currentSelectIndex) {
		
		if(bean != null && bean.list != null && bean.list.size() > currentSelectIndex){
			
			f_etc_letit_conts_1_bean.letit_ctg_list_inner innerItem = bean.list.get(currentSelectIndex);
			
			// Entries without a ctg_disp_no are not scrolled to.
			if(!TextUtils.isEmpty(innerItem.ctg_disp_no)) {
		
				try {
						if(mFragmentListener != null){
							
							bean.currentSelectIndex = currentSelectIndex;						
						
							int namePadding = ScreenUtil.getDipToPixel(50);
						
							// The same 39dp rule as movePositionTo applies, but the offset is
							// passed positive to moveListCategoryTo.
							if(currentSelectIndex == 0){
								namePadding = ScreenUtil.getDipToPixel(50) - ScreenUtil.getDipToPixel(11);
							}
							
							mFragmentListener.moveListCategoryTo(innerItem.ctg_disp_no, namePadding);
						}
				
				} catch (Exception e) {
				
				}
			}					
		}
		
	}

}
