/*
 * Shows a more button under a paged list and cycles the bean's currentIndex through pages of
 * SHOW_ITEM_COUNT items. onBind works out the last zero-based page index and shows the button only
 * when there are more items than one page and the bean is not marked as showing the last page.
 * Each click advances the page, wrapping to 0 after the last, and asks the fragment listener to
 * apply the loop count, whose answer decides whether the button stays.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_3_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_inv_3 extends ItemBaseView implements View.OnClickListener {
	/**
	 * Page size; also passed to setLoopCnt on each click.
	 */
	public int SHOW_ITEM_COUNT = 3;
	/**
	 * Zero-based index of the last page, set in onBind.
	 */
	private int totalPageIndex;

	private LinearLayout moreContainer;

	private MyTextView buttonText;

	private g_n_prd_deal_inv_3_bean bean;




	public g_n_prd_deal_inv_3(Context context) {
		super(context);
	}

	public g_n_prd_deal_inv_3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_inv_3, this);

		moreContainer = (LinearLayout) findViewById(AppResources.ViewIds.moreContainer);

		buttonText = (MyTextView) findViewById(AppResources.ViewIds.buttonText);

		moreContainer.setOnClickListener(this);
	}

	@Override
	protected void onBind(Object data) {
		if(data == null) return;

		try {
			this.bean = (g_n_prd_deal_inv_3_bean) data;


			// 7 items give 7 / 3 = 2 since 7 % 3 = 1; 6 items give 6 / 3 - 1 = 1; a null or empty
			// list gives 0.
			if(bean.list != null && bean.list.data.size() > 0)
				totalPageIndex = (bean.list.data.size() % SHOW_ITEM_COUNT > 0) ? bean.list.data.size() / SHOW_ITEM_COUNT : bean.list.data.size() / SHOW_ITEM_COUNT - 1;
			else
				totalPageIndex = 0;

			//갯수가 스페이스 값보다 크면 버튼 나옴
			if(bean.list != null && bean.list.data.size() > SHOW_ITEM_COUNT && !bean.isShowLast) {
				// isShowLast keeps the button hidden when the unit is rebound after the last page
				// was reached.
				moreContainer.setVisibility(VISIBLE);
			} else {
				moreContainer.setVisibility(GONE);
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if(id == AppResources.ViewIds.moreContainer) {
			int startIndex;

			// With totalPageIndex 2, currentIndex goes 0, 1, 2, then back to 0.
			if(bean.currentIndex < totalPageIndex) {
				startIndex = bean.currentIndex + 1;
				bean.currentIndex = startIndex;
			} else {
				bean.currentIndex = 0;
			}

			// Without a fragment listener the index still changes, but nothing is logged and the
			// button is left as it is.
			if(mFragmentListener != null){
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);

				// The listener's answer is stored in the bean so the next onBind keeps the same
				// button state.
				bean.isShowLast = mFragmentListener.setLoopCnt(mIndexPath.section, SHOW_ITEM_COUNT);

				if(bean.isShowLast){
					moreContainer.setVisibility(GONE);
				}else{
					moreContainer.setVisibility(VISIBLE);
				}
			}
		}
	}
}
