/*
 * Binds one live-broadcast product row: an optional promo label with its own color, and either a
 * countdown timer with a running equalizer animation while the broadcast status is "0" or a dim
 * overlay otherwise. Product, broadcast and player data are passed on to
 * common_new_prd_view.onBind. While live, setBdEndTxt formats the time left with getEndDtTime and
 * reposts runnableCode on this view every second, stopping when the text reaches "00:00:00". A
 * thumbnail click opens the player's mtvChtUrl and logs its tracking string, and other clicks go
 * to the parent class.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_schedule_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

public class f_n_vd_llive_schedule_2_item extends common_new_prd_view {

    private f_n_vd_llive_schedule_2_bean.f_n_vd_llive_schedule_2_item_bean bean;
    private ImageView vodThumbImgUrl;
    private LinearLayout bdctTimerContainer;
    private LottieAnimationView equalizer;
    private MyTextView bdctEndTime;
    private LinearLayout nextBdctDim;
    private MyTextView promText;

    public f_n_vd_llive_schedule_2_item(Context context) {
        super(context);
    }
    public f_n_vd_llive_schedule_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflated before super.init() so the views in this layout already exist when the parent's
        // init and the lookups below run.
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_llive_schedule_2_item, this);

        super.init();

        vodThumbImgUrl = findViewById(AppResources.ViewIds.vodThumbImgUrl);
        bdctTimerContainer = findViewById(AppResources.ViewIds.bdctTimerContainer);
        equalizer = findViewById(AppResources.ViewIds.equalizer);
        bdctEndTime = findViewById(AppResources.ViewIds.bdctEndTime);
        nextBdctDim = findViewById(AppResources.ViewIds.nextBdctDim);
        promText = findViewById(AppResources.ViewIds.promText);

        vodThumbImgUrl.setOnClickListener(this);

    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_n_vd_llive_schedule_2_bean.f_n_vd_llive_schedule_2_item_bean) data;

            if(bean.bdctInfo != null) {
                if (!TextUtils.isEmpty(bean.bdctInfo.promText)) { //특가
                    promText.setVisibility(View.VISIBLE);
                    promText.setText(bean.bdctInfo.promText);

                    try {
                        if(!TextUtils.isEmpty(bean.bdctInfo.textColor)) {
                            // Color.parseColor throws on an unparseable string, and the inner
                            // catch keeps the label's earlier color and lets binding continue.
                            promText.setTextColor(Color.parseColor(bean.bdctInfo.textColor));
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                    }

                } else promText.setVisibility(View.GONE);

                // Any other value, including null, counts as not live: the timer is hidden, the
                // overlay shown and the animation paused.
                if ("0".equals(bean.bdctInfo.bdctStatFlag)) {
                    bdctTimerContainer.setVisibility(View.VISIBLE);
                    nextBdctDim.setVisibility(View.GONE);
                    equalizer.resumeAnimation();
                    setBdEndTxt();
                } else {
                    bdctTimerContainer.setVisibility(View.GONE);
                    nextBdctDim.setVisibility(View.VISIBLE);
                    equalizer.pauseAnimation();
                }
            }

            // Runs even when bdctInfo is null, but an exception earlier in the try skips it.
            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.ViewIds.vodThumbImgUrl) { //라이브 썸네일 클릭
            // Clicks before any bind, or without a player URL, do nothing.
            if(bean == null || bean.playerInfo == null || TextUtils.isEmpty(bean.playerInfo.mtvChtUrl)) {
                return;
            }
            EventUtil.openUrl(getContext(), bean.playerInfo.mtvChtUrl);

            if(!TextUtils.isEmpty(bean.playerInfo.gaStrMtvCht)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.playerInfo.gaStrMtvCht);
            }

        } else super.onClick(view);
    }

    /**
     * 매초 반복실행 하면서 바뀐 값으로 업데이트 하는 핸들러 함수
     */
    private final Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            // Each tick recomputes from the current clock instead of counting down, so a late tick
            // does not drift.
            setBdEndTxt();
        }
    };

    /**
     * 방송 종료시간 세팅하는 함수 (방송중일 때 매초 반복실행됨)
     */
    private void setBdEndTxt() {
        if(bean == null) return;

        if(bean.bdctInfo != null && "0".equals(bean.bdctInfo.bdctStatFlag)) { //방송중일때
            String endTime = getEndDtTime(bean.bdctInfo.bdctEndTime);
            // Cancelling first keeps repeated binds from stacking several one-second chains on the
            // same view.
            removeCallbacks(runnableCode); //이전에 예약된 반복실행은 취소
            // Zero also stands for missing, unparseable or past end times, so those never schedule
            // a tick.
            if(!endTime.equals("00:00:00")) { //default값이면 반복실행 하지않는다
                postDelayed(runnableCode, 1000); //1초 후 다시 실행
            }

            bdctEndTime.setText(endTime); //매초마다 반복실행 하면서 엔드타임 set
        }
    }

    /**
     * 종료시간 String 세팅해주는 함수
     * 1일이상이면 1일 00:00:00 로 세팅되고 24시간 미만일시 00:00:00 으로 세팅해주어야 함
     * @param dateString
     * @return String hh:mm:ss or dd 00:00:00
     */
    private String getEndDtTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "00:00:00";
        }

        Date currentDate = new Date();
        Date futureDate;
        try {
            // The end time is read as epoch milliseconds.
            futureDate = new Date(Long.parseLong(dateString));
        } catch (NumberFormatException e) {
            Logger.error(TAG, e.getMessage());
            return "00:00:00";
        }

        long diffInMillis = futureDate.getTime() - currentDate.getTime();
        // For example, 3,725,000 ms left gives 1 hour, 2 minutes and 5 seconds, formatted as
        // "01:02:05".
        long diffInHours = diffInMillis / (60 * 60 * 1000);
        long diffInMinutes = (diffInMillis - diffInHours * 60 * 60 * 1000) / (60 * 1000);
        long diffInSeconds = (diffInMillis - diffInHours * 60 * 60 * 1000 - diffInMinutes * 60 * 1000) / 1000;

        // Java division truncates toward zero, so a past end time yields a negative part (−5,000
        // ms gives seconds −5), and under one second left all parts are 0; both cases show as
        // zero.
        if(diffInHours < 0 || diffInMinutes < 0 || diffInSeconds < 0 || (diffInHours == 0 && diffInMinutes == 0 && diffInSeconds == 0)) {
            return "00:00:00";
        }

        if (diffInHours < 24) {
            return String.format("%02d:%02d:%02d", diffInHours, diffInMinutes, diffInSeconds);
        } else {
            // For example, 90,061,000 ms left gives 25 hours, so days is 1 and hours is 1, giving
            // the output "1일 01:01:01".
            long days = diffInHours / 24;
            diffInHours %= 24;
            return String.format("%d일 %02d:%02d:%02d", days, diffInHours, diffInMinutes, diffInSeconds);
        }
    }

}
