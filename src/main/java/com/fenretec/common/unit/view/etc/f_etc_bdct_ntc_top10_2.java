/*
 * Header unit that shows the member name and the number of broadcast alarms, with a tappable link.
 * The whole unit is hidden when there is no data or no member name. The count prefers the live
 * shared alarm list over the count in the bean.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import callback.TaskExecutor;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_bdct_ntc_top10_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class f_etc_bdct_ntc_top10_2 extends ItemBaseView implements View.OnClickListener, TaskExecutor
{
	f_etc_bdct_ntc_top10_2_bean bean;

	MyTextView mbrNm;
	MyTextView bdAlarmCnt;
	ViewGroup linkUrl;

	public f_etc_bdct_ntc_top10_2(Context context)
	{
		super(context);
	}

	public f_etc_bdct_ntc_top10_2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void init()
	{
		View.inflate(getContext(), AppResources.LayoutIds.f_etc_bdct_ntc_top10_2, this);
		mbrNm = (MyTextView) findViewById(AppResources.ViewIds.mbrNm);
		bdAlarmCnt = (MyTextView) findViewById(AppResources.ViewIds.bdAlarmCnt);
		linkUrl = (ViewGroup) findViewById(AppResources.ViewIds.linkUrl);
		linkUrl.setOnClickListener(this);
	}

	@Override
	protected void onBind(Object data)
	{
		// Both a null bind and an empty mbrNm hide the unit, and a later valid bind makes it
		// visible again.
		if (data == null) {
			setVisibility(View.GONE);
			return;
		}
		try
		{
			bean = (f_etc_bdct_ntc_top10_2_bean) data;

			if (TextUtils.isEmpty(bean.mbrNm))
			{
				setVisibility(View.GONE);
				return;
			}

			setVisibility(View.VISIBLE);
			
			mbrNm.setText(!TextUtils.isEmpty(bean.mbrNm) ? bean.mbrNm  : "");
			// Takes the count from the shared alarm list when it exists, so it reflects adds and
			// deletes made by the item views. Example: 3 entries show "3건" and an empty list shows
			// "0건". Without the list, the bean's bdAlarmCnt is used, or only the suffix when that
			// is empty.
			wish_list_bean data2 = ViewObserverHub.getInstance().getData();
			if (data2 != null && data2.body != null && data2.body.searchBdAlarmList != null)
			{
				if (data2.body.searchBdAlarmList.size() > 0 )
					bdAlarmCnt.setText(data2.body.searchBdAlarmList.size() + "건");
				else
					bdAlarmCnt.setText("0" + "건");
			} else
			{
				bdAlarmCnt.setText(!TextUtils.isEmpty(bean.bdAlarmCnt) ? bean.bdAlarmCnt + "건" : "건");
			}
			
		} catch (Exception e)
		{

		}
	}

	@Override
	public void onClick(View v)
	{
		// Logs the click with gaStr and then opens the bean's linkUrl.
		if (v.getId() == AppResources.ViewIds.linkUrl)	{
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
			EventUtil.openUrl(getContext(), bean.linkUrl);
		}
	}
}
