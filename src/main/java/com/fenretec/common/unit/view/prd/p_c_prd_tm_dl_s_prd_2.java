/*
 * Shows a timed-deal product and switches its display between three states by comparing the clock
 * with the deal's start and end times, which arrive as epoch-millisecond strings. init inflates
 * the layout, looks up the views and creates a main-looper Handler. onBind picks the state: before
 * the start it shows the start date, a "Coming Soon" badge and the benefit price; while running it
 * shows days left, or an hh:mm:ss countdown that reposts itself every second; after the end it
 * shows the start date and an ended badge. Before the start, a click opens a notice dialog instead
 * of the base click handling.
 */
package com.fenretec.common.unit.view.prd;

import app.AppResources;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.prd.p_c_prd_tm_dl_s_prd_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.CommonDialog2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class p_c_prd_tm_dl_s_prd_2 extends common_prd_view {

    /**
     * Posts the countdown runnable on the UI thread; onBind removes any pending post before it
     * starts a new countdown.
     */
    private Handler handler;
    private SimpleDateFormat dateFormat;
    private p_c_prd_tm_dl_s_prd_2_bean bean;
    /**
     * Holds the System.currentTimeMillis() value read at the last onBind or onClick, and is -1
     * before either has run.
     */
    private Long currentTime = -1L;
    private MyTextView timeDealTxt;
    private MyTextView timeDealStatusText;
    private MyTextView benefitPrcTime;
    private View soldOutParent;
    private View timeDealStatus;
    private View benefitPrcContainer;

    /**
     * Returns the time left until the given end millis as zero-padded hh:mm:ss by peeling off
     * whole hours, then minutes, then seconds. For example, a difference of 3,723,000 ms gives 1
     * hour, 2 minutes from the remaining 123,000 ms and 3 seconds from the remaining 3,000 ms, so
     * the result is "01:02:03". Hours are not capped at 24. Long.parseLong throws
     * NumberFormatException on non-numeric text.
     */
    private String getEndDtTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return "00:00:00";
        }

        Date to = new Date(Long.parseLong(endTime));
        Date from = new Date();

        long diff = to.getTime() - from.getTime();

        long diffHours = diff / (60 * 60 * 1000); //시
        diff = diff - (diffHours * 60 * 60 * 1000);
        long diffMinutes = diff / (60 * 1000); //분
        diff = diff - (diffMinutes * 60 * 1000);
        long diffSeconds = diff / (1000); //초

        // 끝나기 바로 직전일때 음수가 나올경우 00:00:00 출력
        if (diffHours < 0 || diffMinutes < 0 || diffSeconds < 0 || (diffHours == 0 && diffMinutes == 0 && diffSeconds == 0)) {
            return "00:00:00";
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", diffHours, diffMinutes, diffSeconds);
    }

    public p_c_prd_tm_dl_s_prd_2(Context context) {
        super(context);
    }

    public p_c_prd_tm_dl_s_prd_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept as a single instance so that handler.removeCallbacks in onBind can find and cancel the
     * same runnable that setTimeDealTxt posted.
     */
    private final Runnable runnableCode = this::setTimeDealTxt;

    /**
     * Draws one countdown tick and reschedules itself 1000 ms later. It stops rescheduling once
     * the text reaches "00:00:00", so the loop ends on its own when the deal ends.
     */
    private void setTimeDealTxt() {
        String time = getEndDtTime(bean.timeDealEndDt);
        StringBuilder builder = new StringBuilder();
        builder.append(time);
        if (!time.equals("00:00:00")) {
            handler.postDelayed(runnableCode, 1000);
        }
        if (timeDealTxt != null)
            timeDealTxt.setText(builder.toString());
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_prd_tm_dl_s_prd_2, this);
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        soldOutParent = findViewById(AppResources.ViewIds.soldOutParent);

        timeDealStatus = findViewById(AppResources.ViewIds.timeDealStatus);
        timeDealStatusText = findViewById(AppResources.ViewIds.timeDealStatusText);
        timeDealTxt = findViewById(AppResources.ViewIds.timeDealTxt);
        benefitPrcContainer = findViewById(AppResources.ViewIds.goods_benefit_prc_container);
        benefitPrcTime = findViewById(AppResources.ViewIds.benefitPrcTime);

        //handler 초기화
        handler = new Handler(Looper.getMainLooper());
        super.init();
        setHideState(false);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        this.bean = (p_c_prd_tm_dl_s_prd_2_bean) obj;
        setHideState(false);
        int soldOutVisibility = GONE;
        // 내용이 없으면 숨긴다.
        if (bean.isEmpty) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }


        try {
            // Cancels any countdown from a previous bind, so that a recycled view does not run two
            // loops or keep ticking toward an old end time.
            if (handler != null && runnableCode != null) {
                handler.removeCallbacks(runnableCode);
            }
            if (!TextUtils.isEmpty(bean.timeDealStrDt) && !TextUtils.isEmpty(bean.timeDealEndDt)) {  //딜이멀쩡할때
                currentTime = System.currentTimeMillis();
                benefitPrcContainer.setVisibility(View.VISIBLE);
                benefitPrcTime.setVisibility(View.GONE);
                timeDealTxt.setVisibility(View.VISIBLE);
                // The deal has not started yet: the start time is shown in a form such as
                // "3.5(Tue) 14:00", the price container is made invisible while keeping its space,
                // and the benefit price is shown in its own text view.
                if (currentTime - Long.parseLong(bean.timeDealStrDt) < 0L) {//오픈 전
                    dateFormat = new SimpleDateFormat("M.d(EEE) HH:mm", Locale.getDefault());
                    timeDealTxt.setText(dateFormat.format(Long.parseLong(bean.timeDealStrDt)));

                    timeDealStatus.setVisibility(View.VISIBLE);
                    setTextValue(timeDealStatusText, "Coming Soon");
                    benefitPrcContainer.setVisibility(View.INVISIBLE);
                    benefitPrcTime.setVisibility(View.VISIBLE);
                    benefitPrcTime.setText(bean.benefitPrc);
                } else if (currentTime - Long.parseLong(bean.timeDealStrDt) > 0L && currentTime - Long.parseLong(bean.timeDealEndDt) < 0L) {//진행중
                    // Whole hours left, truncated. For example, 50 hours left is at least 24, so
                    // the text shows 50 / 24 = 2 days; 23 hours left starts the live countdown
                    // instead.
                    long diffTime = (Long.parseLong(bean.timeDealEndDt) - currentTime) / (1000 * 60 * 60); //시
                    if (diffTime < 24) {
                        setTimeDealTxt();
                    } else {
                        diffTime = diffTime / 24; //일

                        timeDealTxt.setText(String.format(Locale.getDefault(), "%d일 남음", diffTime));
                    }
                    timeDealStatus.setVisibility(GONE);
                    // 품절인 경우에만 품절 영역을 노출한다.
                    soldOutVisibility = "y".equalsIgnoreCase(bean.isSoldout) ? View.VISIBLE : View.GONE;

                } else {//종료
                    // The deal has ended. The date shown here is the start date, with no time of
                    // day.
                    dateFormat = new SimpleDateFormat("M.d(EEE)", Locale.getDefault());
                    timeDealTxt.setText(dateFormat.format(Long.parseLong(bean.timeDealStrDt)));

                    timeDealStatus.setVisibility(View.VISIBLE);
                    timeDealStatusText.setText("판매종료");
                }
            } else {
                timeDealStatus.setVisibility(View.GONE);

            }
            // Stays GONE unless the deal is running and isSoldout equals "y", ignoring case.
            setViewVisibility(soldOutParent, soldOutVisibility);
        } catch (Exception e) {
            // Exceptions from parsing or from the views are only logged. super.onBind below still
            // runs, so the base binding happens even when the deal block fails partway through.
            Logger.e(TAG, e.getMessage());
        }
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_m);
    }

    @Override
    public void onClick(View v) {
        // Uses the same before-start test as onBind. A custom alertTxt, when present, replaces the
        // generated "<start time> 오픈됩니다." message. Once the deal has started or ended, the click
        // goes to the base handler.
        currentTime = System.currentTimeMillis();
        if (((currentTime - Long.parseLong(bean.timeDealStrDt))) < 0L) {//오픈 전
            if (!TextUtils.isEmpty(bean.alertTxt)) {
                showOpenDialog(bean.alertTxt);
            } else {
                dateFormat = new SimpleDateFormat("M.d(EEE) HH:mm", Locale.getDefault());
                String time = dateFormat.format(Long.parseLong(bean.timeDealStrDt));
                showOpenDialog(time + " 오픈됩니다.");
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Opens a dialog with the given text. The positive button only logs the text, and the negative
     * button does nothing.
     */
    public void showOpenDialog(String time) {
        CommonDialog2.showCustomDialog(getContext(), time, new CommonDialog2.OnDialogClickListener() {
            @Override
            public void onClickPositive() {
                Logger.d(TAG, "showOpenDialog time : " + time);
            }

            @Override
            public void onClickNegative() {

            }
        });
    }
}
