/*
 * Renders one broadcast product unit whose layout depends on the bean's onair code and
 * info-program flag. Code "0" shows an equalizer animation, a disabled progress bar and a
 * countdown to the end time. Code "1" shows a start message, and "-1" shows the raw time text.
 * onBind sets up the static parts and starts the first tick. From then on runnableCode reposts
 * itself every second and calls setBdEndTxt, setSeekTime and setBdStartTxt, each of which returns
 * at once unless onair matches its own state. When the on-air countdown reaches zero, the view
 * asks the fragment listener to reload the unit and swaps the equalizer for a dot animation.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.StringIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.f_vd_prd_bdct_oa_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.Date;

public class f_vd_prd_bdct_oa extends common_prd_view {
    private int seekBarMax = 100;
    /**
     * These flags record which Lottie animation was last started, so the per-second ticks restart
     * an animation only when the state actually switches.
     */
    private boolean isEqPlaying;
    private boolean isDotPlaying;
    private TextView tvBdTime;
    private SeekBar seekBar;
    private TextView baroOrderUrl;
    private TextView togetherGoodsUrl;
    private TextView scheduleBtn;
    private ImageView barotvTalkUrl;
    private LottieAnimationView mEq;
    private LottieAnimationView mDot;
    private TextView infoPrNm;
    private f_vd_prd_bdct_oa_bean bean;
    private TextView headerTitle;
    /**
     * Passed to every reload request in setBdEndTxt; it is created lazily in both init and onBind,
     * whichever runs first.
     */
    private Handler refreshHandler;

    /**
     * Loaded in onBind; getEndDtTime returns it in place of "00:00:00", and setBdEndTxt treats it
     * as the end-of-broadcast signal.
     */
    private String mTxtPrepareTV;
    public f_vd_prd_bdct_oa(Context context) {
        super(context);
    }

    public f_vd_prd_bdct_oa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.f_vd_prd_bdct_oa, this);

        baroOrderUrl = (TextView) findViewById(ViewIds.baroOrderUrl);
        togetherGoodsUrl = (TextView) findViewById(ViewIds.togetherGoodsUrl);

        seekBar = (SeekBar) this.findViewById(ViewIds.seekBar);
        tvBdTime = (TextView) findViewById(ViewIds.bdTime);
        headerTitle = (TextView) findViewById(ViewIds.headerTit);
        scheduleBtn = (TextView) findViewById(ViewIds.scheduleBtn);
        barotvTalkUrl = (ImageView) findViewById(ViewIds.barotvTalkUrl);
        barotvTalkUrl.setOnClickListener(this);

        mEq = (LottieAnimationView) findViewById(ViewIds.equalizer);
        mDot = (LottieAnimationView) findViewById(ViewIds.equalizer_dot);

        infoPrNm = (TextView) findViewById(ViewIds.infoPrNm);

        // Cancelling first makes the equalizer start from its beginning; the flag then tells later
        // binds that it is already running.
        mEq.cancelAnimation();
        if (!mEq.isAnimating()) {
            mEq.playAnimation();
        }
        isEqPlaying = true;

        if(refreshHandler == null){
            refreshHandler = new Handler();
        }

        super.init();
    }


    /**
     * Binds a new bean in a fixed order: cancel any pending tick, lay out the time area by onair
     * code, then the header, order buttons and schedule link, and finally the info-program or
     * product variant, which overrides the earlier visibility choices for the order button and the
     * time text.
     */
    @Override
    protected void onBind(Object object) {
        bean = (f_vd_prd_bdct_oa_bean) object;

        if(refreshHandler == null){
            refreshHandler = new Handler();
        }

        mMdm = bean.mdmCd;
        isImgClick = true;

        super.onBind(object, DrawableIds.img_no_sq_l);

        mTxtPrepareTV = getResources().getString(StringIds.prepare_tv);

        if(baroOrderUrl != null){
            baroOrderUrl.setVisibility(isTrue(bean.infoPrgmYn) ? View.GONE : View.VISIBLE);
        }

        // When rebinding into the on-air state after the dot was showing, the equalizer is
        // restarted 300 ms after being cancelled and the dot is hidden.
        if("0".equals(bean.onair)) {
            if (!isEqPlaying) {
                mEq.setVisibility(View.VISIBLE);
                mEq.pauseAnimation();
                mEq.cancelAnimation();
                mEq.postDelayed(() -> {
                            mEq.playAnimation();
                        }
                        , 300);
                mDot.pauseAnimation();
                isEqPlaying = true;
                isDotPlaying = false;
                mDot.setVisibility(View.GONE);
            }
        }



        try {
            isForcedPlay = true;
            // Removes a tick left from a previous bind, so only one once-per-second loop runs for
            // this view.
            if(runnableCode != null) removeCallbacks(runnableCode);

            // Progress is scaled to the bar's own max from the layout, replacing the field's
            // default of 100.
            seekBarMax = seekBar.getMax();

            seekBar.setVisibility(View.GONE);
            seekBar.setEnabled(false);

            if (!TextUtils.isEmpty(bean.onair)) {
                if ("0".equals(bean.onair)) {
                    mEq.setVisibility(View.VISIBLE);
                    mDot.setVisibility(View.GONE);
                    seekBar.setVisibility(View.VISIBLE);
                    seekBar.setEnabled(false);
                    tvBdTime.setVisibility(View.VISIBLE);
                    if (("Y".equals(bean.infoPrgmYn) || "y".equals(bean.infoPrgmYn)) && TextUtils.isEmpty(bean.bdStTime)) {
                        tvBdTime.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(bean.bdStTime)) {
                        seekBar.setVisibility(View.GONE);
                    }
                    // Times are epoch millis, and for this state bdTime is read as the end time;
                    // an empty or non-digit value becomes -1, which makes setSeekTime show zero
                    // progress.
                    bdStTime = (!TextUtils.isEmpty(bean.bdStTime) && TextUtils.isDigitsOnly(bean.bdStTime)) ? Long.parseLong(bean.bdStTime) : -1;
                    bdEndTime = (!TextUtils.isEmpty(bean.bdTime) && TextUtils.isDigitsOnly(bean.bdTime)) ? Long.parseLong(bean.bdTime) : -1;
                    setSeekTime();
                    setBdEndTxt();
                } else if ("-1".equals(bean.onair)) {
                    mEq.setVisibility(View.GONE);
                    mDot.setVisibility(View.GONE);

                    tvBdTime.setVisibility(View.VISIBLE);
                    tvBdTime.setText(bean.bdTime);

                } else if ("1".equals(bean.onair)) {
                    mEq.setVisibility(View.GONE);
                    mDot.setVisibility(View.GONE);

                    tvBdTime.setVisibility(View.VISIBLE);

                    setBdStartTxt();
                }


            } else {
                seekBar.setVisibility(View.GONE);
                tvBdTime.setVisibility(View.GONE);
            }

            headerTitle.setText(bean.title);
            // With order info, the order button shows its label. The extra-goods button needs both
            // the "Y" flag and a non-empty URL, and it falls back to a fixed label when none is
            // given.
            if(bean.baroOrderInfo != null) {
                baroOrderUrl.setVisibility(View.VISIBLE);
                baroOrderUrl.setText(bean.baroOrderInfo.baroBtnTxt);

                if ("Y".equals(bean.baroOrderInfo.togetherGoodsYn)
                        && !TextUtils.isEmpty(bean.baroOrderInfo.togetherGoodsUrl)) {
                    togetherGoodsUrl.setVisibility(VISIBLE);
                }else{
                    togetherGoodsUrl.setVisibility(GONE);
                }
                String togetherGoodsBtnTxt = "상품 더보기";
                if(!TextUtils.isEmpty(bean.baroOrderInfo.togetherGoodsBtnTxt)){
                    togetherGoodsBtnTxt = bean.baroOrderInfo.togetherGoodsBtnTxt;
                }
                togetherGoodsUrl.setText(togetherGoodsBtnTxt);
            }else{
                baroOrderUrl.setVisibility(INVISIBLE);
                togetherGoodsUrl.setVisibility(GONE);
            }
            // Without a schedule URL the button keeps its space but is invisible; a click logs the
            // tracking string before opening the URL.
            if (!TextUtils.isEmpty(bean.scheduleUrl))
                scheduleBtn.setOnClickListener(view -> {
                    try {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
                        EventUtil.openUrl(getContext(), bean.scheduleUrl);
                    } catch (Exception e) {
                        Logger.info(TAG, e.toString());
                    }
                });
            else scheduleBtn.setVisibility(View.INVISIBLE);
            // Info-program variant (Y or y): shows the program name and comment text and hides the
            // price and order button. The time text is shown only when a start time exists.
            if("Y".equals(bean.infoPrgmYn)||"y".equals(bean.infoPrgmYn)){
                mEq.setVisibility(View.VISIBLE);
                mDot.setVisibility(View.GONE);
                infoPrNm.setVisibility(View.VISIBLE);
                tvGoodsBenefitPrc.setVisibility(View.GONE);

                if(!TextUtils.isEmpty(bean.goodsNm)){
                    infoPrNm.setText(bean.goodsNm);
                }
                tvGoodsNm.setText(bean.bdCommentTxt);

                baroOrderUrl.setVisibility(View.GONE);
                if(TextUtils.isEmpty(bean.bdStTime)){
                    tvBdTime.setVisibility(View.GONE);
                }else{
                    tvBdTime.setVisibility(View.VISIBLE);
                }
            }else{
                infoPrNm.setVisibility(View.GONE);
                baroOrderUrl.setVisibility(View.VISIBLE);
                tvGoodsBenefitPrc.setVisibility(View.VISIBLE);
                // Product variant: the order button is disabled when sold out. A set alarm flag
                // re-enables it, because a click then opens the alarm request instead of the
                // order.
                baroOrderUrl.setEnabled(!"Y".equals(bean.isSoldout));
                baroOrderUrl.setSelected(!"Y".equals(bean.isSoldout));

                if(isTrue(bean.bdAlarmSetYn)){
                    baroOrderUrl.setEnabled(true);
                    baroOrderUrl.setSelected(true);
                }
                baroOrderUrl.setOnClickListener(this);
                togetherGoodsUrl.setOnClickListener(this);
            }

            barotvTalkUrl.setVisibility(TextUtils.isEmpty(bean.barotvTalkUrl) ? GONE : VISIBLE);
        } catch (Exception e) {
        }
    }


    /**
     * One tick per second. Each call returns early unless onair matches, and only the on-air or
     * upcoming branch reposts this runnable, so the loop stops once the countdown ends or the
     * state has no timer.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndTxt();
            setSeekTime();
            setBdStartTxt();

        }
    };


    /**
     * Updates the remaining-time text while on air. At zero or at the prepare text, it requests a
     * reload after 100 ms, with the refresh cycle defaulting to "30" and the count to "3" in the
     * bean, and switches to the dot animation without reposting the tick. Otherwise it reposts the
     * tick and keeps the equalizer shown and running.
     */
    private void setBdEndTxt() {
        if(!bean.onair.equals("0"))return;
        String txt = getEndDtTime(bean.bdTime);
        StringBuilder txtShow = new StringBuilder();
        txtShow.append(txt);
        if (txtShow.toString().equals("00:00:00") || txtShow.toString().equals(mTxtPrepareTV)) {

            if(mFragmentListener != null){
                if(TextUtils.isEmpty(bean.refreshCycle)){
                    bean.refreshCycle  = "30";
                }
                if(TextUtils.isEmpty(bean.refreshCount)){
                    bean.refreshCount = "3";
                }
                new Handler().postDelayed(() -> {
                    mFragmentListener.reloadUnit(mIndexPath, getMeta(),
                            bean.asyncUrl, null, null, true,
                            2, false,getSid()+"_"+bean.goodsNo,
                            bean.asyncUrl, bean.refreshCycle,bean.refreshCount, refreshHandler);
                }, 100);

            }
            if(!"Y".equals(bean.infoPrgmYn) && !"y".equals(bean.infoPrgmYn)){
                if(mDot.getVisibility() == View.GONE) {
                    mDot.setVisibility(View.VISIBLE);
                    if (!isDotPlaying) {
                        mDot.playAnimation();
                    }
                    mEq.setVisibility(View.GONE);

                    mEq.pauseAnimation();
                    isDotPlaying = true;
                    isEqPlaying = false;
                }
            }else {
                // Info programs switch to the dot only when a start time is known.
                if(!android.text.TextUtils.isEmpty(bean.bdStTime)) {
                    if(mDot.getVisibility() == View.GONE) {
                        mDot.setVisibility(View.VISIBLE);
                        if (!isDotPlaying) {
                            mDot.playAnimation();
                        }
                        mEq.setVisibility(GONE);
                        mEq.cancelAnimation();

                        mEq.pauseAnimation();

                        isDotPlaying = true;
                        isEqPlaying = false;
                    }
                }
            }


        }else {
            postDelayed(runnableCode, 1000);

            // Runs only when the equalizer is stopped or hidden, so ordinary ticks leave a running
            // animation untouched.
            if(!isEqPlaying || mEq.getVisibility() == View.GONE){
                mEq.cancelAnimation();
                if (!isEqPlaying) {
                    mEq.postDelayed(() -> {
                        mEq.playAnimation();
                    }
                    , 300);
                }
                mDot.pauseAnimation();

                mEq.setVisibility(VISIBLE);
                mDot.setVisibility(GONE);
                isEqPlaying = true;
                isDotPlaying = false;
            }
        }

        // The time text is always shown for products; for info programs it is shown only when
        // there is a start time.
        if (tvBdTime != null) {

            if(!"Y".equals(bean.infoPrgmYn) && !"y".equals(bean.infoPrgmYn)){
                tvBdTime.setVisibility(View.VISIBLE);
            }else{
                if(TextUtils.isEmpty(bean.bdStTime)){
                    tvBdTime.setVisibility(View.GONE);
                }else{
                    tvBdTime.setVisibility(View.VISIBLE);
                }
            }
            tvBdTime.setText(txtShow.toString());
        }
    }

    // Remaining time until the given epoch millis; the preparing text once it has passed
    private String getEndDtTime(String _bdTime) {

        // Empty or unparseable input returns the literal zero string, not the prepare text;
        // setBdEndTxt treats both as the end.
        if (TextUtils.isEmpty(_bdTime)) {
            return "00:00:00";
        }
        Date currentTime = new Date();
        Date d2 = null;
        try {
            d2 = new Date(Long.parseLong(_bdTime));
        } catch (NumberFormatException e) {
            Logger.error(TAG, e.getMessage());
            return "00:00:00";
        }
        // Example: a diff of 90,061,000 ms gives hour 25, min 1, sec 1, which is formatted as day
        // count 1 followed by 01:01:01.
        long diff = d2.getTime() - currentTime.getTime();
        long hour = diff / (60 * 60 * 1000);
        long min = (diff - (hour * 60 * 60 * 1000)) / (60 * 1000);
        long sec = ((diff - (hour * 60 * 60 * 1000)) - (min * 60 * 1000)) / 1000;


        String remainder;
        // A past end time gives a negative part, and a diff under one second truncates to all
        // zeros. Both become "00:00:00" and then the prepare text; for example, a diff of -5,000
        // yields sec -5.
        if (hour < 0 || min < 0 || sec < 0 || (hour == 0 && min == 0 && sec == 0)) {
            remainder = "00:00:00";
        } else if (hour < 24) {
            remainder = String.format("%02d:%02d:%02d", hour, min, sec);
        } else {
            long day = hour / 24;
            hour = hour % 24;
            remainder = String.format("%d일 %02d:%02d:%02d", day, hour, min, sec);
        }
        if ("00:00:00".equals(remainder)) remainder = mTxtPrepareTV;
        return remainder;
    }


    /**
     * Under one hour to go, including a start that has already passed, this gives a minute count
     * plus a fixed suffix; otherwise it returns the unparsed _bdTime text. An empty or non-numeric
     * start time also falls back to _bdTime.
     */
    private String getStartDtTime(String _bdStTime,  String _bdTime) {

        if (TextUtils.isEmpty(_bdStTime)) {
            return _bdTime;
        }
        Date currentTime = new Date();
        Date d2 = null;
        try {
            d2 = new Date(Long.parseLong(_bdStTime));
        } catch (NumberFormatException e) {
            Logger.error(TAG, e.getMessage());
            return _bdTime;
        }
        long diff = d2.getTime() - currentTime.getTime();
        long hour = diff / (60 * 60 * 1000);
        long min = (diff - (hour * 60 * 60 * 1000)) / (60 * 1000);


        String remainder;

        if(hour < 1) {
            // Division truncates toward zero, so a start 2 minutes in the past gives hour 0 and
            // min -2, clamped here to 0; 25 minutes ahead gives 25.
            if(min < 0) min = 0;
            remainder =  min + "분 후 시작";
        }else{
            remainder =  _bdTime;
        }
        return remainder;
    }


    /**
     * Acts only for onair "1": it schedules the next tick and writes the start message through
     * setBdTime, which hides the view when the text is empty.
     */
    private void setBdStartTxt() {
        if(!bean.onair.equals("1"))return;
        String txt = getEndDtTime(bean.bdStTime);
        if (!txt.equals("00:00:00") || !txt.equals(mTxtPrepareTV)) {
            postDelayed(runnableCode, 1000);
        }

        setBdTime(getStartDtTime(bean.bdStTime, bean.bdTime));
    }

    private void setBdTime(String timeTxt) {
        if (TextUtils.isEmpty(timeTxt)) {
            tvBdTime.setVisibility(View.GONE);
        } else {
                tvBdTime.setVisibility(View.VISIBLE);
                tvBdTime.setText(timeTxt);
        }
    }

    /**
     * Broadcast start and end in epoch millis, parsed in onBind; -1 means unknown.
     */
    private long bdEndTime = -1;
    private long bdStTime = -1;
        /**
         * Progress is the elapsed fraction of the broadcast times the bar max. For example, start
         * 0, end 3,600,000 and now 900,000 give 25 of 100; past the end it is capped at the max.
         */
        private void setSeekTime() {
            if(!bean.onair.equals("0"))return;
            if (bdEndTime != -1 && bdStTime != -1) {
                long currentTime = System.currentTimeMillis();
                long rateTime = currentTime - bdStTime;
                long totalTime = bdEndTime - bdStTime;

                int rate = (int) (((double) rateTime / (double) totalTime) * (double)seekBarMax);
                seekBar.setProgress(rate);

                if(rate <= seekBarMax) {
                    seekBar.setProgress(rate);
                }else{
                    seekBar.setProgress(seekBarMax);
                }

            } else {
                seekBar.setProgress(0);
            }

        }


    /**
     * The order button opens the alarm request when the alarm flag is set, otherwise it runs the
     * order URL. The talk and extra-goods buttons open their URLs only when these are non-empty.
     * Each logs its tracking string first, and the parent's handler runs for every click.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.baroOrderUrl){
            if(bean != null) {
                if(isTrue(bean.bdAlarmSetYn)){
                    if (bean.baroOrderInfo != null) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.baroOrderInfo.gaStr1);
                    }
                    EventUtil.requestBdAlarm(getContext(), bean.bdAlarmPopUrl, null);
                }else if(bean.baroOrderInfo != null) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.baroOrderInfo.gaStr);
                    EventUtil.runBaroOrder(getContext(), bean.baroOrderInfo.baroOrderUrl);
                }
            }
        }else if(view.getId() == ViewIds.barotvTalkUrl){
            if(bean != null && !TextUtils.isEmpty(bean.barotvTalkUrl)){
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr3);
                EventUtil.openUrl(getContext(), bean.barotvTalkUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrTvTalk);
            }
        }else if(view.getId() == ViewIds.togetherGoodsUrl){
            if(bean.baroOrderInfo != null && !TextUtils.isEmpty(bean.baroOrderInfo.togetherGoodsUrl)){
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.baroOrderInfo.gaStr2);
                EventUtil.openUrl(getContext(), bean.baroOrderInfo.togetherGoodsUrl);
            }
        }
        super.onClick(view);
    }

    /**
     * Reported to the parent as always auto-playing.
     */
    @Override
    public boolean isForcedAutoPlaying() {
        return true;
    }
}
