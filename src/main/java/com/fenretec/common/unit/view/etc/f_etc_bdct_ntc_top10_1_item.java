/*
 * Renders one ranked broadcast item with a toggle to add or remove a broadcast alarm, drawing on
 * the shared alarm list in ViewObserverHub. On bind, setAlarm() looks up this item's classNm in
 * that list to pick the on or off icon. Tapping the icon either sends an alarm request and waits
 * for a DataEvent on EventBus, or deletes the stored alarm through a Retrofit callback. Both paths
 * update alarmBean, the shared list or bean, and the icon.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.unit.view.prd.common_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_etc_bdct_ntc_top10_1_item extends common_prd_view
{
	product_info_bean bean;
	ImageView alarmImg;
	MyTextView rank;
	MyTextView pgm_Nm;
	/**
	 * The alarm entry matched to this item, or null when none is set. A null value makes the next
	 * icon tap add an alarm; otherwise the tap deletes it.
	 */
	private BdAlarmBean alarmBean;

	public f_etc_bdct_ntc_top10_1_item(Context context) {
		super(context);
	}

	public f_etc_bdct_ntc_top10_1_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.f_etc_bdct_ntc_top10_1_item, this);
		super.init();

		alarmImg = (ImageView) findViewById(AppResources.ViewIds.alarmImg);
		rank = (MyTextView) findViewById(AppResources.ViewIds.rank);
		pgm_Nm = (MyTextView) findViewById(AppResources.ViewIds.pgm_Nm);
		alarmImg.setOnClickListener(this);
	}

	@Override
	protected void onBind(Object data)
	{
		if (data == null) return;

		super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

		try
		{
			bean = (product_info_bean) data;

			// The rank is the 1-based adapter position, so position 0 shows "1".
			if (rank != null) rank.setText((getCurrentPosition()+1) + "");

			if (pgm_Nm != null)
			{
				// Visibility depends on pgmNm, but the text shown is bdTime.
				if (!TextUtils.isEmpty(bean.pgmNm))
				{
					pgm_Nm.setVisibility(VISIBLE);
					pgm_Nm.setText(bean.bdTime);
				} else
				{
					pgm_Nm.setVisibility(GONE);
				}
			}

			if (alarmImg != null)
				setAlarm();
		} catch (Exception e)
		{
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == AppResources.ViewIds.alarmImg)
		{
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
			if (!TextUtils.isEmpty(bean.bdAlarmPopUrl))
			{
				// The add path registers on EventBus right before the request. onEvent then
				// receives the outcome and unregisters. The isRegistered check keeps repeated taps
				// from registering twice.
				if (alarmBean == null)
				{
					if ( !EventBus.getDefault().isRegistered( this ) )
					{
						EventBus.getDefault().register( this );
					}
					EventUtil.requestBdAlarm(getContext(), bean.bdAlarmPopUrl, null);
				} else
				{
					//삭제
					 
					EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>()
					{
						@Override
						public void onResponse( Call<BdAlarmBean> call, Response<BdAlarmBean> response)
						{
							BdAlarmBean body = response.body();
							if ( body != null)
							{
								f_etc_bdct_ntc_top10_1_item.this.mFragmentListener.response(body);
								// The entry is removed from the shared list so that later binds of
								// this item, and the alarm count elsewhere, no longer see it.
								ViewObserverHub.getInstance().getData().body.searchBdAlarmList.remove(alarmBean);
								alarmBean = null;
								setAlarm(false);
							}
						}

						@Override
						public void onFailure( Call<BdAlarmBean> call, Throwable t) {

						}
					});
					 
				}
			}
		}
	}

	/**
	 * Handles EventBus results for the alarm request started in onClick. Result code "00" or "10"
	 * marks the alarm as set and stores the returned bean. A success or a close event always
	 * unregisters this view, so only one result is handled per tap.
	 */
	public void onEvent( DataEvent dataEvent )
	{
		if( dataEvent.type == DataEvent.Type.TYPE_ALARM_SUCCESS )
		{

			if( dataEvent.bdAlarmBean!= null )
			{
				try
				{
					if( "00".equals(dataEvent.bdAlarmBean.resultCd) || "10".equals(dataEvent.bdAlarmBean.resultCd) )
					{
						alarmBean = dataEvent.bdAlarmBean;
						setAlarm(true);
						bean.bdAlarmSetYn = "Y";
					}
				} catch( Exception e )
				{
					Logger.e(TAG, e.getMessage() );
				}
				
				// The response is forwarded to the fragment even when the result code is not a
				// success code.
				mFragmentListener.response( dataEvent.bdAlarmBean );
			}

			if( EventBus.getDefault().isRegistered( this ) )
			{
				EventBus.getDefault().unregister( this );
			}
		} else if( dataEvent.type == DataEvent.Type.TYPE_ALARM_CLOSE )
		{
			if( EventBus.getDefault().isRegistered( this ) )
			{
				EventBus.getDefault().unregister( this );
			}
		}
	}

	/**
	 * The on state plays the alarm GIF with a loop count of 1. The listener returns false, so
	 * Glide still puts the drawable into alarmImg. The off state sets a static image.
	 */
	private void setAlarm(boolean onOff)
	{
		if (onOff)
		{
			Glide.with(getContext())
					.asGif()
					.load(AppResources.DrawableIds.alarm_on_sub)
					.addListener(new RequestListener<GifDrawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
							resource.setLoopCount(1);
							return false;
						}
					})
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.into(alarmImg);
		} else
		{
			alarmImg.setImageResource(AppResources.DrawableIds.alarm_off_sub);
		}
	}

	/**
	 * Takes the first entry in the shared alarm list whose classNm equals this item's and shows
	 * the icon as on. If no entry matches or the list is absent, it shows off.
	 */
	private void setAlarm()
	{
		wish_list_bean data = ViewObserverHub.getInstance().getData();
		if (data != null && data.body != null && data.body.searchBdAlarmList != null)
		{
			ArrayList<BdAlarmBean> list = data.body.searchBdAlarmList;
			for (BdAlarmBean bdAlarmBean : list)
			{
				if (bdAlarmBean.classNm.equals(bean.classNm))
				{
					alarmBean = bdAlarmBean;
					setAlarm(true);
					return;
				}
			}
		}

		setAlarm(false);
	}
}
