/*
 * Renders one broadcast-goods search result row and keeps its live countdown and alarm icon in
 * step with the item and with shared wish-list data. onBind shows either a live badge with a
 * per-second countdown to broadcast end, or a bold date plus time for past and upcoming
 * broadcasts. It then selects the alarm icon when the shared wish-list data holds an alarm with
 * the same classNm. A row tap opens goodsUrl; an alarm tap either requests an alarm (registering
 * on EventBus and awaiting onEvent) or deletes the held alarm through a Retrofit callback.
 * alarmBean is the state shared by setAlarm, onClick and onEvent: non-null means the icon is
 * selected and the next tap sends a delete.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.subnative.searchresult.bean.search_result_bdct_goods_info_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class search_result_bdct_goods_info_item extends common_prd_view {
    private ImageView alarmImg;
    private search_result_bdct_goods_info_bean.search_result_bdct_goods_info_item_bean bean;
    private LinearLayout onairContainer;
    private MyTextView onair;
    private MyTextView bdDate;
    private LottieAnimationView onairLottieIcon;
    private LinearLayout bdTimeContainer;
    private MyTextView bdctEndTime;
    /**
     * Reposts itself through setBdEndTxt once a second; each run re-reads the current bean, so a
     * rebound view counts for its new item or stops when onair is no longer "0".
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndTxt();
        }
    };
    /**
     * Alarm matched to this item, or null when none; its bdctNtcSgtSeq is the key a delete request
     * sends.
     */
    private BdAlarmBean alarmBean;

    public search_result_bdct_goods_info_item(Context context) {
        super(context);
    }

    public search_result_bdct_goods_info_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflating before super.init() lets the parent's view lookups find the inflated children.
        inflate(getContext(), AppResources.LayoutIds.search_result_bdct_goods_info_item, this);
        super.init();
        alarmImg = findViewById(AppResources.ViewIds.alarmImg);
        // Alarm taps reach this class's onClick, which also handles the row tap before deferring
        // to the parent.
        alarmImg.setOnClickListener(this);

        onair = findViewById(AppResources.ViewIds.onair);
        onairContainer = findViewById(AppResources.ViewIds.onairContainer);
        bdTimeContainer = findViewById(AppResources.ViewIds.bdTimeContainer);
        bdctEndTime = findViewById(AppResources.ViewIds.bdctEndTime);
        bdDate = findViewById(AppResources.ViewIds.bdDate);
        onairLottieIcon = findViewById(AppResources.ViewIds.onairLottieIcon);
    }

    @Override
    protected void onBind(Object data) {
        // Null data leaves the previous binding, countdown included, untouched.
        if (data == null) return;
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);
        try {
            bean = (search_result_bdct_goods_info_bean.search_result_bdct_goods_info_item_bean) data;
            // Empty onair hides both the badge and the time block and stops the animation.
            if (TextUtils.isEmpty(bean.onair)) {
                onairContainer.setVisibility(INVISIBLE);
                bdTimeContainer.setVisibility(INVISIBLE);
                onairLottieIcon.pauseAnimation();
            } else {
                // "0" marks a live broadcast; any pending tick is removed first, because each tick
                // reposts itself and two queued runnables would make the countdown advance twice
                // per second.
                if ("0".equals(bean.onair)) {
                    if (runnableCode != null)
                        removeCallbacks(runnableCode);

                    onairContainer.setVisibility(VISIBLE);
                    bdTimeContainer.setVisibility(INVISIBLE);
                    onair.setText("방송중");
                    onair.setBackgroundColor(Color.parseColor("#B3111111"));

                    onairLottieIcon.playAnimation();
                    setBdEndTxt();
                } else {
                    onairContainer.setVisibility(INVISIBLE);
                    bdTimeContainer.setVisibility(VISIBLE);
                    onair.setBackgroundColor(Color.parseColor("#B3777777"));

                    // "-1" gets the past-broadcast label; any other non-empty value gets the
                    // upcoming label.
                    if("-1".equals(bean.onair)){
                        onair.setText("지난방송");
                    }else{
                        onair.setText("방송예정");
                    }

                    onairLottieIcon.pauseAnimation();

                    // Missing date or time becomes an empty string around the single space; e.g. a
                    // five-character date and a five-character time give an eleven-character text.
                    String showText = (TextUtils.isEmpty(bean.bdDate) ? "" : bean.bdDate) + " " +
                            (TextUtils.isEmpty(bean.bdTime) ? "" : bean.bdTime);
                    SpannableStringBuilder spannableDate = new SpannableStringBuilder(showText);
                    // Bold covers characters 0 to the date length, so in that example only the
                    // first five characters are bold.
                    spannableDate.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.bdDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    bdDate.setText(spannableDate);
                }
            }

            // The price unit label is shown here for product types that ViewUtil.isProcuct accepts
            // and is never hidden in this method.
            if (!TextUtils.isEmpty(bean.goodsType) && ViewUtil.isProcuct(bean.goodsType)) {
                tvGoodsBenefitPrcUnit.setVisibility(VISIBLE);
            }

            alarmImg.setVisibility(VISIBLE);

            // Alarm state is recomputed on every bind, so a recycled view drops the previous
            // item's alarmBean.
            setAlarm();
        } catch (Exception e) {
        }
    }

    /**
     * 알람 설정 관련한 UI 변경 처리
     */
    private void setAlarm(){
        // Scans searchBdAlarmList in order; the first entry whose classNm equals this item's wins.
        wish_list_bean data = ViewObserverHub.getInstance().getData();

        if(data!=null && data.body != null){
            ArrayList<BdAlarmBean> searchBdAlarmList = data.body.searchBdAlarmList;

            if(searchBdAlarmList != null){
                for(BdAlarmBean tmpBean : searchBdAlarmList){
                    if(tmpBean.classNm.equals(bean.classNm)){
                        alarmBean = tmpBean;
                        setAlarm(true);
                        return;
                    }
                }
            }
        }

        // Reached when the shared data, its body or the list is null, or no entry matches.
        setAlarm(false);
    }

    /**
     * Passing false clears alarmBean so the icon and the held alarm never disagree; true keeps
     * whatever the caller stored.
     */
    private void setAlarm(boolean enable){
        if(!enable)
            alarmBean = null;

        alarmImg.setSelected(enable);
    }

    @Override
    public void onClick(View v) {
        // A row tap with a goodsUrl is consumed here; with an empty goodsUrl it falls through to
        // the parent's handling.
        if(v.getId() == AppResources.ViewIds.parent && !TextUtils.isEmpty(bean.goodsUrl)){
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            EventUtil.openUrl(getContext(), bean.goodsUrl);
            return;
        }

        super.onClick(v);

        if(v.getId() == AppResources.ViewIds.alarmImg){
            // Alarm taps are ignored when bdAlarmPopUrl is empty.
            if(!TextUtils.isEmpty(bean.bdAlarmPopUrl)) {
                if (alarmBean == null) {

                    // Registers at most once; onEvent unregisters after success or close, so each
                    // request gets one listener.
                    if (!EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().register(this);

                    if(bean != null && !TextUtils.isEmpty(bean.gaStrBdAlarmOn))
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrBdAlarmOn);

                    // 방송알림 신청
                    EventUtil.requestBdAlarm(getContext(), bean.bdAlarmPopUrl, null);
                } else {
                    // 알람 해제처리

                    EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>() {
                        @Override
                        public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                            // Failure is only logged, so the icon stays selected and alarmBean is
                            // kept.
                            Logger.d(TAG, "onFailure : " + t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                            Logger.d(TAG, "onResponse");
                            // A null body leaves the alarm state unchanged.
                            BdAlarmBean rsp = response.body();
                            if (rsp != null) {
                                mFragmentListener.response(rsp);

                                wish_list_bean data = ViewObserverHub.getInstance().getData();

                                if(data!=null && data.body != null){
                                    // Removing the entry from the shared list keeps later
                                    // setAlarm() calls, on this or other rows, from matching it
                                    // again.
                                    data.body.searchBdAlarmList.remove(alarmBean);
                                }

                                alarmBean = null;
                                setAlarm(false);

                                if(bean != null && !TextUtils.isEmpty(bean.gaStrBdAlarmOff))
                                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrBdAlarmOff);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the time left until endTime (epoch milliseconds as a decimal string) as HH:MM:SS
     * with hours not wrapped at 24; e.g. 90061000 ms left gives hours 25, minutes 1, seconds 1, so
     * "25:01:01".
     */
    private String getEndDtTime(String endTime) {
        String defaultTimeStr = "00:00:00";

        if (TextUtils.isEmpty(endTime)) {
            return defaultTimeStr;
        }

        Date edt = new Date();
        Date endDate;
        try {
            endDate = new Date(Long.parseLong(endTime));
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.getMessage());
            return defaultTimeStr;
        }

        // Negative once the end has passed; the check below then returns the default.
        long diffMilli = endDate.getTime() - edt.getTime();

        // 3,600,000 msec 를 1시간으로 나누어 주면 된다.
        long hours = diffMilli / (60 * 60 * 1000);
        // 나머지...
        long minutes = (diffMilli - (hours * 60 * 60 * 1000)) / (60 * 1000);
        // 또 나머지...
        long seconds = (diffMilli - (hours * 60 * 60 * 1000) - (60 * minutes * 1000)) / 1000;

        // 차이가 하루이 이상 발생하지만 시간으로만 표기.
        if ((hours >= 0) && (minutes >= 0) && (seconds >= 0) && (hours != 0 || minutes != 0 || seconds != 0)) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return defaultTimeStr;
        }
    }

    private void setBdEndTxt() {
        // Only live items tick; for other items the runnable does nothing and is not reposted.
        if (bean != null && "0".equals(bean.onair)) {
            String time = getEndDtTime(bean.bdctEndTime);

            // Reposting stops at zero, and also for a missing or unparseable end time, since both
            // yield "00:00:00".
            if (!time.equals("00:00:00"))
                postDelayed(runnableCode, 1000);

            bdctEndTime.setText(time);
        }
    }

    /**
     * Result codes "00" and "10" both mark the alarm as set; every non-null result is forwarded to
     * mFragmentListener either way.
     */
    public void onEvent(DataEvent e){
        DataEvent.Type type = e.type;
        if(type == DataEvent.Type.TYPE_ALARM_SUCCESS){
            if (e.bdAlarmBean != null) {
                try {
                    if ("00".equals(e.bdAlarmBean.resultCd)
                            || "10".equals(e.bdAlarmBean.resultCd)) {
                        alarmBean = e.bdAlarmBean;
                        setAlarm(true);
                        bean.bdAlarmSetYn = "Y";
                    }
                } catch (Exception exception) {
                    Logger.e(TAG, exception.getMessage());
                }
                mFragmentListener.response(e.bdAlarmBean);
            }

            // Unregistering after handling keeps later alarm events meant for other rows from
            // reaching this view.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);

        }else if(type == DataEvent.Type.TYPE_ALARM_CLOSE){
            // A closed request leaves the alarm state unchanged and only drops the registration.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }
}
