/*
 * Extends the common product view with a stamp image and a countdown to bdEndDt, an end time in
 * milliseconds held as a string. onBind binds the base fields with the large placeholder, shows or
 * hides the stamp, and starts the countdown when bdEndDt is set. setBdEndTxt formats the remaining
 * time with the time part in bold and posts itself again through the Handler every second until
 * the time reads 00:00:00. stopBdEndTimer removes any pending post. The Handler is created in
 * init, so init must run before any bind.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

/**
 * 공통 상품 Wide(대형/중형)
 */
public class common_prd_wide_view extends common_prd_view {
	protected MyTextView tvBdEndDt; // 남은시간
	
	private c_prd_wide_bean prdBean;
	private ImageView ivStamp;
	
	private Handler handler;
	private int hh = -1, mm = -1, ss = -1;
	
	public common_prd_wide_view(Context context) {
		super(context);
	}
	
	public common_prd_wide_view(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		// Created without a Looper argument, so it posts to the looper of the thread that runs
		// init.
		handler = new Handler();
		ivStamp = (ImageView) findViewById(AppResources.ViewIds.stampImgUrl);
		tvBdEndDt = (MyTextView) findViewById(AppResources.ViewIds.bdEndDt);
	}

	@Override
	protected void onBind(Object obj) {
		super.onBind(obj, AppResources.DrawableIds.img_no_sq_l);

		// The cast comes after the parent bind, and a ClassCastException from another object type
		// is not caught in this method.
		prdBean = (c_prd_wide_bean) obj;

		//스탬프
		if (ivStamp != null) {
			if (TextUtils.isEmpty(prdBean.stapImgUrl)) {
				ivStamp.setVisibility(View.GONE);
			} else {
				ivStamp.setVisibility(View.VISIBLE);
				ImageLoader2.Load(getContext(), prdBean.stapImgUrl, ivStamp, 0);
			}
		}

		//bdEndDt 제한시간용 밀리세컨드값
		if (!TextUtils.isEmpty(prdBean.bdEndDt)) {
			tvBdEndDt.setVisibility(View.VISIBLE);
			setBdEndTxt();
		} else {
			tvBdEndDt.setVisibility(View.GONE);
		}
	}

	private Runnable runnableCode = new Runnable() {
		public void run() {
			setBdEndTxt();
		}
	};

	private void setBdEndTxt() {
		String endDtTime = getEndDtTime(prdBean.bdEndDt);

		StringBuilder sbf = new StringBuilder();

		sbf.append(endDtTime);
		// The next tick is scheduled only while time remains. Once getEndDtTime returns 00:00:00,
		// including for past or empty end times, the chain stops.
		if(!endDtTime.equals("00:00:00")) {
			handler.postDelayed(runnableCode, 1000);
		}
		sbf.append(" 남음");

		SpannableStringBuilder span = new SpannableStringBuilder(sbf.toString());

		try {
			// The suffix gets a fixed size of 15, where the true flag means dip units, and
			// everything before it is bold. For example, with 01:02:03 the suffix starts at index
			// 9, so the bold span covers indexes 0 to 9, which is the time plus the space.
			span.setSpan(new AbsoluteSizeSpan(15, true), sbf.toString().indexOf("남음"), sbf.toString().indexOf("남음") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new StyleSpan(Typeface.BOLD), 0, sbf.toString().indexOf("남음"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}

		if (tvBdEndDt != null) {
			tvBdEndDt.setText(span);
		}
	}

	/**
	 * Removes any queued tick of runnableCode, which halts the once-a-second refresh until
	 * setBdEndTxt runs again.
	 */
	protected void stopBdEndTimer() {
		try {
		if (handler != null && runnableCode != null) {
				handler.removeCallbacks(runnableCode);
		}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}


	/**
	 * Turns the end time in milliseconds into the time left, measured against the device clock.
	 */
	private String getEndDtTime(String sAndroidTimeMillis) {
		if(TextUtils.isEmpty(sAndroidTimeMillis)){
			return "00:00:00";
		}

		String timeStr = "";

		long time;
		// Long.parseLong throws NumberFormatException for non-numeric text, and this method does
		// not catch it.
		Date dateTiem = new Date(Long.parseLong(sAndroidTimeMillis));
		Date todayDttm = new Date();

		time = dateTiem.getTime() - todayDttm.getTime();

		// Integer division splits the difference into parts. For example, 90,061,000 ms gives 25
		// hours, then 1 minute from the 61,000 ms left, then 1 second.
		long hours = (time / (60 * 60 * 1000));
		time = time - (hours * 60 * 60 * 1000);

		long minutes = (time / (60 * 1000));
		time = time - (minutes * 60 * 1000);

		long seconds = (time / 1000);
		long day = 0;
		// A past end time gives negative parts and a difference under one second gives all zeros.
		// Both return 00:00:00, which stops the timer.
		if (hours < 0 || minutes < 0 || seconds < 0 || (hours == 0 && minutes == 0 && seconds == 0)) {
			timeStr = "00:00:00";
			return timeStr;
		}

		// Under 24 hours the text is zero-padded hh:mm:ss. From 24 hours on, whole days are split
		// off, so the 25-hour example becomes 1, the day marker, then 01:01:01.
		if (hours < 24) {
			timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		} else {
			day = (hours / 24);
			hours = hours % 24;
			timeStr = String.format("%d일 %02d:%02d:%02d", day, hours, minutes, seconds);
		}
		return timeStr;
	}
}
