/*
 * Shows a product section split into pages, one page at a time; each entry of the bean's list
 * carries its own title block and its own product list. onBind returns to the first page and
 * records the page count with setItemList. Both updateBannerAndTitle and setItemRecyclerView then
 * read the entry at currentPageIndex, so an entry must exist at that index. Tapping the reset
 * control advances the index, wrapping after the last page, and redraws. Tapping the title link
 * opens the current page's link.
 */
package com.fenretec.common.unit_new.view.bnpr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_prd_swp_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.util.StringUtils;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class f_n_bnpr_prd_swp extends ItemBaseView implements View.OnClickListener{

	private f_n_bnpr_prd_swp_bean prdBean;
	
	private MyTextView mainTitleText;
	private MyTextView subTitleText;
	private MyTextView mainTitleLinkText;
	private GPNLinearRecyclerView productList;//상품 가로 스크롤
	private UnitAdapter adapter;
	private LinearLayout reset;
	private MyTextView currentPage, totalPage;
	/**
	 * Zero-based index of the page shown; the counter text displays it plus one.
	 */
	private int currentPageIndex = 0;
	/**
	 * Holds the page count, that is the list size, not an index; it is 0 for a null or empty list.
	 */
	private int totalPageIndex = 0;	
	private MyTextView buttonText;
	
	/**
	 * Buffer handed to the adapter; it is cleared and refilled on each page change rather than
	 * replaced.
	 */
	private ArrayList<f_n_bnpr_prd_swp_bean.dataList_bean> dataArray;
	private ArrayList items;
	
	public f_n_bnpr_prd_swp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public f_n_bnpr_prd_swp(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_prd_swp, this);
		
		mainTitleText = (MyTextView) this.findViewById(AppResources.ViewIds.mainTitleText);
		subTitleText = (MyTextView) this.findViewById(AppResources.ViewIds.subTitleText);
		mainTitleLinkText = (MyTextView)findViewById(AppResources.ViewIds.mainTitleLinkText);
		mainTitleLinkText.setOnClickListener(this);
		productList = (GPNLinearRecyclerView)this.findViewById(AppResources.ViewIds.productList);
		reset = (LinearLayout) this.findViewById(AppResources.ViewIds.reset);
		currentPage = (MyTextView) this.findViewById(AppResources.ViewIds.currentPage);
		totalPage = (MyTextView) this.findViewById(AppResources.ViewIds.totalPage);
		buttonText = (MyTextView) this.findViewById(AppResources.ViewIds.buttonText);
	}

	/**
	 * Uses the hosting fragment's listener when one is attached. Otherwise it posts a tab-move
	 * event on the default EventBus, followed by an event marking the banner list as finished.
	 */
	void moveTabPositionFrom(final String moveTabMenuId, final String moveTabLinkUrl, final boolean moveTabIsHome) {
        if (this.mFragmentListener != null) {
			this.mFragmentListener.moveTabPositionFrom(moveTabMenuId, moveTabLinkUrl, moveTabIsHome);
		} else {
			DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
			event.moveTabMenuId = moveTabMenuId;
			event.moveTabLinkUrl = moveTabLinkUrl;
			event.moveTabIsHome = moveTabIsHome;
			EventBus.getDefault().post(event);
			EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
		}
    }
	
	@Override
	protected void onBind(Object obj) {

		if (obj == null){
			return;
		}
		
		try {
			// Each bind starts again at the first page, so a recycled view does not keep the page
			// of its previous data.
			currentPageIndex = 0;
			prdBean = (f_n_bnpr_prd_swp_bean)obj;
			setItemList(prdBean.list);
			updateBannerAndTitle();
			setItemRecyclerView();	

			if(reset != null){
				// The page counter appears only with two or more pages; for example, a list of 3
				// shows "1" and "3".
				if(prdBean.list != null && prdBean.list.size() > 1){
					reset.setVisibility(View.VISIBLE);
					reset.setOnClickListener(this);

					if(currentPage != null) {
						currentPage.setText((currentPageIndex + 1) + "");
					}
					if(totalPage != null) {
						totalPage.setText(totalPageIndex + "");
					}
				}else{
					reset.setVisibility(View.GONE);
				}
			}
			if(!TextUtils.isEmpty(prdBean.buttonText)) {
				buttonText.setText(prdBean.buttonText);
			}
		} catch (Exception e) {
		}
		
	}
	
	@Override
	public void onClick(View v) {
		
		if (v.getId() == AppResources.ViewIds.reset) {
			
			// Steps to the next page and wraps. With 3 pages the index goes 0, 1, 2, then reaches
			// 3, which equals the count, and is reset to 0.
			if(currentPageIndex < totalPageIndex){
				currentPageIndex++;
			}else{
				currentPageIndex = 0;
			}

			if(currentPageIndex == totalPageIndex){
				currentPageIndex = 0;
			}			
			
			setItemRecyclerView();
			updateBannerAndTitle();

			if(currentPage != null) {
				currentPage.setText((currentPageIndex + 1) + "");
			}
			WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr21);
		} else if(v.getId() == AppResources.ViewIds.mainTitleLinkText){
			// The link and its tracking string come from the page currently shown.
			WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.list.get(currentPageIndex).titleMap.mainTitleLinkGaStr);
			moveTabPositionFrom( "", prdBean.list.get(currentPageIndex).titleMap.mainTitleLinkUrl, false );
		}
		
	}
	
	public void setItemList(ArrayList item){
		if(item != null && item.size() > 0){
			totalPageIndex = item.size();
		}else{
			totalPageIndex = 0;
		}
	}	


	//상품 list view
	public void setItemRecyclerView(){
		if(productList != null){
			items = prdBean.list.get(currentPageIndex).dataList;

			// The buffer is created once and only cleared afterwards, so the same list object is
			// passed to the adapter for every page.
			if (this.dataArray == null) {
				this.dataArray = new ArrayList<f_n_bnpr_prd_swp_bean.dataList_bean>();
			} else {
				this.dataArray.clear();
			}

			f_n_bnpr_prd_swp_bean.dataList_bean obj = null;
			if(items != null && items.size() > 0){
				for(int i=0; i<items.size(); i++){
					obj = (f_n_bnpr_prd_swp_bean.dataList_bean)items.get(i);
					this.dataArray.add(obj);
				}
			}

			// The adapter is built on first use, with a copy of this unit's meta whose sid gets an
			// "_item" suffix. Later pages only swap in the data.
			if (this.adapter == null) {
				MetaBean copyMeta = MetaBean.copy(getMeta());
				copyMeta.sid = getSid() + "_item";
				this.adapter = new UnitAdapter(copyMeta, mIndexPath,this.dataArray, mFragmentListener, null);
				productList.setAdapter(this.adapter);
			} else{
				this.adapter.setData(this.dataArray);
			}
			// Scrolling back to the start makes each newly shown page begin at its first product.
			productList.scrollToPosition(0);
			productList.getAdapter().notifyDataSetChanged();
		}
	}

	public void updateBannerAndTitle(){
		common_new_title_bean titleBean = prdBean.list.get(currentPageIndex).titleMap;
		mainTitleText.setText(StringUtils.convertNewLineLabel(titleBean.mainTitleText, true));
		subTitleText.setText(StringUtils.convertNewLineLabel(titleBean.subTitleText, false));
		// The link text shows only when both its label and its URL are present.
		if(!TextUtils.isEmpty(titleBean.mainTitleLinkText) && !TextUtils.isEmpty(titleBean.mainTitleLinkUrl)) {
			setViewVisibility(mainTitleLinkText, VISIBLE);
			setTextValue(mainTitleLinkText, titleBean.mainTitleLinkText);
		}else{
			setViewVisibility(mainTitleLinkText, GONE);
		}
	}

}
