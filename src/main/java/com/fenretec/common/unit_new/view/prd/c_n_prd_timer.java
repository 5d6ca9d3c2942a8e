/*
 * A list section showing a sale countdown header above a one-column recycler of timer goods.
 * onBind stores the bean, sets the header from titleMap, and then feeds goodsList to a
 * ListenerSectionAdapter as a single synthetic section. saleStatFlag picks the header state: "0"
 * counts down to saleStartDt, "1" counts down to saleEndDt, and any other value shows 00:00:00.
 * While a countdown runs, a Runnable reposts itself every second. When the time left reaches zero,
 * requestRefresh fetches the section again and rebinds header and list. setTitleView copies the
 * flag into AppConfig.SALE_STAT_FLAG, which each item reads when it binds, so the header is always
 * set before the list.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_item_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class c_n_prd_timer extends ItemBaseView {
	private SectionRecyclerView mRecyclerView;

	private c_n_prd_timer_bean bean;
	private ListenerSectionAdapter mAdapter;

	private MyTextView bannerTit;
	private MyTextView saleTxt;
	private TextView bdEndDtHours;
	private TextView bdEndDtMinutes;
	private TextView bdEndDtSeconds;
	private LinearLayout bdEndDtTimeContainer;
	private View left_line;
	private View right_line;

	public c_n_prd_timer(Context context) {
		super(context);
	}

	public c_n_prd_timer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_n_prd_timer, this);

		bannerTit = (MyTextView) findViewById(AppResources.ViewIds.bannerTit);
		saleTxt = (MyTextView) findViewById(AppResources.ViewIds.saleTxt);
		bdEndDtHours = (TextView) findViewById(AppResources.ViewIds.bdEndDtHours);
		bdEndDtMinutes = (TextView) findViewById(AppResources.ViewIds.bdEndDtMinutes);
		bdEndDtSeconds = (TextView) findViewById(AppResources.ViewIds.bdEndDtSeconds);
		bdEndDtTimeContainer = (LinearLayout)findViewById(AppResources.ViewIds.bdEndDtTimeContainer);
		left_line = (View) findViewById(AppResources.ViewIds.left_line);
		right_line = (View) findViewById(AppResources.ViewIds.right_line);

		mRecyclerView = (SectionRecyclerView) findViewById(AppResources.ViewIds.recycler_view);
		// A default LinearLayoutManager stacks the goods vertically.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	private void setBdEndTxt(){
		// For the ended state the labels are fixed at zero and no tick is posted, so the countdown
		// stops.
		if(bean.titleMap!=null && "2".equals(bean.titleMap.saleStatFlag)) {
			bdEndDtHours.setText("00");
			bdEndDtMinutes.setText("00");
			bdEndDtSeconds.setText("00");
			saleTxt.setVisibility(GONE);
			bdEndDtTimeContainer.setVisibility(VISIBLE);
		}
	}

	// Counts down to the sale start and refreshes once it is reached
	private void setBdBeforeTxt(){
		// Each tick calls both setBd methods, and each returns unless its own flag matches, so at
		// most one of them posts the next tick.
		if(!bean.titleMap.saleStatFlag.equals("0")) return;

		String time = getEndDtTime(bean.titleMap.saleStartDt);
		// A nonzero time schedules the next tick one second later; zero triggers a refresh and
		// posts no further tick.
		if(!time.equals("00:00:00")){
			postDelayed(runnableCode,1000);
		}
		else if(time.equals("00:00:00"))
			requestRefresh(bean.titleMap.refreshUrl);
	}

	private void setBdIngTxt(){
		if(bean.titleMap == null)return;

		if(!"1".equals(bean.titleMap.saleStatFlag)) return;

		String time = getEndDtTime(bean.titleMap.saleEndDt);
		if(!time.equals("00:00:00")){
			postDelayed(runnableCode,1000);
		}
		else if(time.equals("00:00:00"))
			requestRefresh(bean.titleMap.refreshUrl);

		// On every on-sale tick the timer is shown and saleTxt is hidden.
		saleTxt.setVisibility(GONE);
		bdEndDtTimeContainer.setVisibility(VISIBLE);
	}

	private final Runnable runnableCode = new Runnable() {
		@Override
		public void run() {
			setBdBeforeTxt();
			setBdIngTxt();
		}
	};

	// Shows the time left until endDt (epoch millis) and returns it as HH:mm:ss, or "00:00:00" when over
	private String getEndDtTime(String endDt){
		if(TextUtils.isEmpty(endDt)) return "00:00:00";

		Date currentTime = new Date();
		Date endDate = null;
		try{
			// endDt is read as epoch milliseconds; a non-numeric value yields "00:00:00", which
			// callers treat as expired.
			endDate = new Date(Long.parseLong(endDt));
		}catch (NumberFormatException e){
			Logger.error(TAG, e.getMessage());
			return "00:00:00";
		}

		long diff = endDate.getTime() - currentTime.getTime();
		
		// Example: a diff of 3,725,000 ms gives hour 1, then min (3,725,000 − 3,600,000) / 60,000
		// = 2, then sec 5,000 / 1000 = 5, so the result is "01:02:05". Hours are not capped, so 26
		// hours left shows "26".
		long hour = diff / (60 * 60 * 1000);
		long min = (diff - hour * 60 * 60 * 1000) / (60 * 1000);
		long sec = (diff - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;

		String time = "00:00:00";
		// Past the end, the diff is negative and the labels are not updated. For example, −1500 ms
		// gives sec −1, and −500 ms truncates to all zeros; both return "00:00:00". Less than one
		// second left, such as 800 ms, also rounds to zeros and triggers the refresh.
		if(hour >= 0 && min >= 0 && sec >= 0){
			if(hour != 0 || min != 0 || sec != 0){
				bdEndDtHours.setText(String.format("%02d", hour));
				bdEndDtMinutes.setText(String.format("%02d", min));
				bdEndDtSeconds.setText(String.format("%02d", sec));

				time = String.format("%02d:%02d:%02d", hour, min, sec);
			}else{
				time = "00:00:00";
			}
		}

		return time;
	}


	private void setTitleView(c_n_prd_timer_bean.TitleMap titleMap){
		// This global is written before the list binds, so each item row picks up the current
		// state.
		AppConfig.SALE_STAT_FLAG = titleMap.saleStatFlag;

		bannerTit.setText(!TextUtils.isEmpty(titleMap.bannerTit)?titleMap.bannerTit:"");
		if("0".equals(titleMap.saleStatFlag)){
			left_line.setVisibility(GONE);
			right_line.setVisibility(GONE);
			// INVISIBLE keeps the timer's space in the layout while saleTxt is shown;
			// setBdBeforeTxt still updates the hidden labels.
			bdEndDtTimeContainer.setVisibility(INVISIBLE);
			saleTxt.setVisibility(VISIBLE);
			saleTxt.setText(titleMap.saleTxt);
			setBdBeforeTxt();
		}else if("1".equals(titleMap.saleStatFlag)){
			left_line.setVisibility(VISIBLE);
			right_line.setVisibility(VISIBLE);
			setBdIngTxt();
		}else{
			left_line.setVisibility(VISIBLE);
			right_line.setVisibility(VISIBLE);
			setBdEndTxt();
		}


	}

	private void setItemRecyclerView(final ArrayList<c_n_prd_timer_item_bean> arrayList) {
		try{
			if(mAdapter == null) {
				// The adapter is created once and reused across refreshes.
				mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
				mRecyclerView.setAdapter(mAdapter);
			}
			ArrayList<ItemBaseBean> items = new ArrayList<>();
			// All goods are wrapped into one section with sid "c_n_prd_timer_item" and a single
			// column; sidInt is that string's hashCode, so it has the same value on every bind.
			ItemBaseBean itemBase = new ItemBaseBean();
			itemBase.meta = new MetaBean();
			itemBase.data = new ArrayList<>();
			itemBase.meta.sid = "c_n_prd_timer_item";
			itemBase.meta.colCnt="1";
			itemBase.meta.sidInt = "c_n_prd_timer_item".hashCode();

			// A null or empty list still yields one section, with no data.
			if(arrayList != null && arrayList.size()> 0) {
				itemBase.data.addAll(arrayList);
			}

			items.add(itemBase);

			mAdapter.setItems(items);
			// A full refresh rebinds every row, so items re-read SALE_STAT_FLAG after a state
			// change.
			mRecyclerView.getAdapter().notifyDataSetChanged();

		}catch (Exception e){
			Logger.info(TAG,e.toString());
		}
	}

	@Override
	protected void onBind(Object obj) {
		if(obj == null) return;

		try{
			bean = (c_n_prd_timer_bean)obj;
			if(bean.titleMap != null){
				setTitleView(bean.titleMap);
			}
			if(bean.goodsList != null){
				setItemRecyclerView(bean.goodsList);
			}
		}catch (Exception e){
			Logger.error(TAG, e.getMessage());
		}
	}

	private void requestRefresh(String url){
		try {
			// Relative refresh paths are prefixed with the web server base URL; a null url throws
			// here and is logged.
			if (!url.startsWith("http"))
				url = WebUrlHelper.getWebServerUrl() + url;

			DataManager dmRequest = DataManager.sharedManager();
			dmRequest.requestTimeRefresh(url, new Callback<MainListBean>() {
				@Override
				public void onResponse(Call<MainListBean> call, Response<MainListBean> response) {
					try {
						if (response == null) return;
						// An unsuccessful response is ignored, leaving the header at zero with no
						// further ticks.
						if (!response.isSuccessful()) {

						} else {
							if (response.body() == null)
								return;

							if (response.body().body != null && response.body().body.size() > 0) {
								try {

									Gson mGson = new Gson();
									// Only the first element of the response body is parsed, into
									// ParseObjectDataBean; its data is then parsed as a timer
									// bean.
									MainListBean.ParseObjectDataBean parse_data_bean = mGson.fromJson(response.body().body.get(0), MainListBean.ParseObjectDataBean.class);

									c_n_prd_timer_bean temp_bean = mGson.fromJson(parse_data_bean.data, c_n_prd_timer_bean.class);

									// The new values are copied into the existing bean, so later
									// ticks read the refreshed titleMap.
									bean.titleMap = temp_bean.titleMap;
									bean.goodsList = temp_bean.goodsList;
									setTitleView(bean.titleMap);
									setItemRecyclerView(bean.goodsList);
								} catch (Exception e) {
									Logger.error(TAG, e.getMessage());
								}
							}
						}
					} catch (Exception e) {
						Logger.error(TAG, e.getMessage());
					}
				}

				@Override
				public void onFailure(Call<MainListBean> call, Throwable t) {
					// A failed request is only logged and not retried.
					Logger.debug(TAG, t.getMessage());
				}
			});
		}catch (Exception e){
			Logger.error(TAG, e.getMessage());
		}
	}
}
