/*
 * Shows two text banners taken from the first two entries of the bean's list. Each banner sits in
 * its own clickable container. Tapping a container logs that entry's gaStr and opens its linkUrl.
 * Entries past the second are ignored.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_bnr_2row_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class f_etc_letit_bnr_2row extends ItemBaseView implements View.OnClickListener
{
	f_etc_letit_bnr_2row_bean bean;

	MyTextView bannerTxt1;
	MyTextView bannerTxt2;
	ViewGroup linkUrl1;
	ViewGroup linkUrl2;

	public f_etc_letit_bnr_2row(Context context)
	{
		super(context);
	}

	public f_etc_letit_bnr_2row(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void init()
	{
		View.inflate(getContext(), AppResources.LayoutIds.f_etc_letit_bnr_2row, this);
		
		// Both containers get click listeners before any data is bound. onClick therefore reads
		// the bean from the last bind.
		linkUrl1 = (ViewGroup) findViewById(AppResources.ViewIds.linkUrl1);
		linkUrl1.setOnClickListener(this);
		linkUrl2 = (ViewGroup) findViewById(AppResources.ViewIds.linkUrl2);
		linkUrl2.setOnClickListener(this);
		
		bannerTxt1 = (MyTextView) findViewById(AppResources.ViewIds.bannerTxt1);
		bannerTxt2 = (MyTextView) findViewById(AppResources.ViewIds.bannerTxt2);
	}

	@Override
	protected void onBind(Object data)
	{
		if (data == null) return;

		try
		{
			bean = (f_etc_letit_bnr_2row_bean) data;

			// The size checks let a list with one entry fill only the first banner. An empty list
			// leaves both texts as they were.
			if (bean.list.size() > 0)
				bannerTxt1.setText(bean.list.get(0).bannerTxt);

			if (bean.list.size() > 1)
				bannerTxt2.setText(bean.list.get(1).bannerTxt);

		} catch (Exception e)
		{
			
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each branch checks the list size again, so tapping a banner with no entry behind it does
		// nothing.
		if (v.getId() == AppResources.ViewIds.linkUrl1)
		{
			if (bean.list.size() > 0)
			{
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(0).gaStr);
				EventUtil.openUrl(getContext(), bean.list.get(0).linkUrl);
			}
		} else if (v.getId() == AppResources.ViewIds.linkUrl2)
			if (bean.list.size() > 1)
			{
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(1).gaStr);
				EventUtil.openUrl(getContext(), bean.list.get(1).linkUrl);
			}
	}
}
