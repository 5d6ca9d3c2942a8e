/*
 * Shows a horizontal list of broadcast-alarm items, either straight from the bound bean or, first,
 * by asking the fragment to reload the unit from the bean's apiUrl. onBind runs twice in the
 * reload case. The first pass fires reloadUnit and clears isApiUrlCall. A later bind then builds
 * or refreshes the UnitAdapter on the goods list, with a trailing "more" link item.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import callback.TaskExecutor;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.bean.etc.f_etc_bdct_ntc_top10_1_bean;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_etc_bdct_ntc_top10_1 extends ItemBaseView implements CategoryListener, TaskExecutor
{

	private f_etc_bdct_ntc_top10_1_bean bean;
	private ArrayList items;
	private UnitAdapter mAdapter;
	private GPNLinearRecyclerView horizontalList;
	/**
	 * Whether the next bind should reload from apiUrl instead of rendering. It starts true and is
	 * cleared once the reload is requested. A bean with loginYn set overrides it on each bind.
	 */
	boolean isApiUrlCall = true;

	public f_etc_bdct_ntc_top10_1(Context context)
	{
		super(context);
	}

	public f_etc_bdct_ntc_top10_1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void init()
	{
		View.inflate(getContext(), AppResources.LayoutIds.f_etc_bdct_ntc_top10_1, this);
		horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
	}

	@Override
	protected void onBind(Object data)
	{
		if (data == null) return;

		try
		{
			bean = (f_etc_bdct_ntc_top10_1_bean) data;


			// When loginYn is set, a reload is needed if the login state differs from the one the
			// data was built for. Example: logged in with loginYn "n" gives true; logged in with
			// "Y" gives false. When loginYn is empty the flag keeps its previous value.
			if (!TextUtils.isEmpty(bean.loginYn))
			{
				if (CommonApplication.getGlobalApplicationContext().gLogin && bean.loginYn.toLowerCase().equals("n"))
				{
					isApiUrlCall = true;
				} else if (!CommonApplication.getGlobalApplicationContext().gLogin && bean.loginYn.toLowerCase().equals("y"))
				{
					isApiUrlCall = true;
				} else
				{
					isApiUrlCall = false;
				}
			}

			if ( isApiUrlCall && !TextUtils.isEmpty( bean.apiUrl ) )
			{
				// Cleared before reloadUnit so that the data coming back from the reload is
				// rendered instead of triggering another reload.
				isApiUrlCall = false;
				IndexPath index = new IndexPath( mIndexPath.section, mIndexPath.item);
				mFragmentListener.reloadUnit( index, getMeta(), bean.apiUrl, null, null, false, 2, false );

			} else
			{
				items = bean.goodsList;

				// The more-link item is appended to the goods list only when the adapter is first
				// created. The adapter gets a copied meta with "_item" added to the sid, so the
				// item views log under their own id.
				if (mAdapter == null)
				{
					common_horizontal_more_link_bean moreBean = new common_horizontal_more_link_bean();
					moreBean.moreTxt = "방송알림\n더보기";
					moreBean.moreLinkUrl = bean.linkUrl;
					items.add(moreBean);

					MetaBean meta = MetaBean.copy(getMeta());
					meta.sid = getSid() + "_item";
					mAdapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, this);
					horizontalList.setAdapter(mAdapter);
				} else
				{
					mAdapter.setData(items);
				}
				// Called on both paths so the list redraws after creating the adapter or swapping
				// its data.
				horizontalList.getAdapter().notifyDataSetChanged();
			}


		} catch (Exception e)
		{

		}
	}

	@Override
	public void subCtg(int cd1, String cd2)
	{

	}

	@Override
	public void onClick(View v)
	{

	}

	@Override
	public void ctg(int maxCount)
	{

	}
}
