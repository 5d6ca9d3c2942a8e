/*
 * Binds a large product unit whose goods entries appear in a horizontal recycler list. onBind
 * first lets common_prd_wide_view bind the shared product fields. It then sets the benefit flag,
 * links each goods entry back to this bean as its parentBean, and builds the item list, adding a
 * more-link entry when linkUrl is set. The adapter is created once with a copied MetaBean whose
 * sid is c_prd_list_item, and later binds only swap its data. A null or empty list hides the list
 * area and shows the bottom space instead.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.unit.bean.common.common_horizontal_small_more_link_bean;
import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

/**
 * 공통 상품 Wide(대형)
 */
public class c_prd_wide extends common_prd_wide_view {

	private GPNLinearRecyclerView recyclerView;
	private UnitAdapter adapter;
	private View space;
	private ConstraintLayout goods_info_area;
	private LinearLayout llGoodsList;
	/**
	 * Reused across binds: it is cleared and refilled each time, so the adapter keeps holding the
	 * same list instance.
	 */
	private ArrayList items;
	private c_prd_wide_bean prdBean;

	public c_prd_wide(Context context) {
		super(context);
	}

	public c_prd_wide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.c_prd_wide, this);
		// The layout is inflated before super.init so that the parent's view lookups find the
		// shared product views in this layout.
		super.init();
		recyclerView = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.list);
		space = findViewById(AppResources.ViewIds.bottom_space);
		goods_info_area = (ConstraintLayout) findViewById(AppResources.ViewIds.goods_info_area);
		llGoodsList = (LinearLayout) findViewById(AppResources.ViewIds.goods_list_area);
	}

	@Override
	protected void onBind(Object data) {
		super.onBind(data);
		try {
			prdBean = (c_prd_wide_bean) data;
			// The benefit flag views are filled from the bean's flag and benefitList before the
			// goods list is built.
			ViewUtil.setNewBenefitFlag(prdBean.flag, prdBean.benefitList, llGoodsBenefitFlag, benefitFlagLeftLine, tvGoodsBenefitFlag);

			//상품정보 List
			if (prdBean.list != null && prdBean.list.size() != 0) {
				space.setVisibility(View.GONE);
				llGoodsList.setVisibility(View.VISIBLE);

				//상품 리스트 parentBean 처리
				for (int i = 0; i < prdBean.list.size(); i++) {
					// Every goods entry gets this bean as its parentBean, so a tapped row can open
					// the unit's goodsUrl. Entries that are null or of another type are left as
					// they are.
					if (prdBean.list.get(i) != null && prdBean.list.get(i) instanceof c_prd_wide_bean.goods_list) {
						prdBean.list.get(i).parentBean = prdBean;
					}
				}
				//아이템 리스트 처리
				if (items == null) {
					items = new ArrayList();
				}
				// Clearing before addAll stops a rebind from stacking old entries. For example, 3
				// goods with a linkUrl give 4 items on every bind, not 8 after a second one.
				items.clear();
				items.addAll(prdBean.list);
				//전체보기
				if(!TextUtils.isEmpty(prdBean.linkUrl)){
					// The more-link entry goes last, after all goods entries, and carries this
					// bean as its parent.
					common_horizontal_small_more_link_bean moreLinkBean = new common_horizontal_small_more_link_bean();
					moreLinkBean.moreTxt = "전체보기";
					moreLinkBean.moreLinkUrl = prdBean.linkUrl;
					moreLinkBean.parentBean = prdBean;
					items.add(moreLinkBean);
				}

				if (adapter == null) {

					// The meta is copied, so setting sid for the child rows leaves this unit's own
					// meta unchanged.
					MetaBean meta = MetaBean.copy(getMeta());
					meta.sid = "c_prd_list_item";

					adapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, null);
					recyclerView.setAdapter(adapter);
				} else {
					adapter.setData(items);
				}
				// This runs on both paths, so a new adapter and a reused one are both refreshed.
				recyclerView.getAdapter().notifyDataSetChanged();
			} else {
				space.setVisibility(View.VISIBLE);
				llGoodsList.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			Logger.e(TAG, ex.getMessage());
		}
	}
}
