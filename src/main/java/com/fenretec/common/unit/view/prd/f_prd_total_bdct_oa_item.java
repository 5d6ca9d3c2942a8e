/*
 * Renders one broadcast product item whose state comes from the onair code, adding to the plain
 * row a Lottie equalizer while live, a "방송 준비 중" dot animation once the live end time passes, an
 * information-program mode and a broadcast-alarm mode for the button. onBind picks the branch, and
 * a one-second loop through runnableCode then refreshes the end countdown, progress bar and start
 * countdown. Each updater returns unless onair matches its state, and reposts only while time
 * remains. Animations are reset with pause and cancel, then restarted 300 ms later by small
 * runnables. Rebinding removes the pending countdown before a new one is scheduled.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

/**
 * 통합 상품의 방송, 예약, 라이브를 관리하는 클래스
 */
public class f_prd_total_bdct_oa_item extends common_prd_view {

    private f_prd_total_bdct_bean.f_prd_total_bdct_item_bean bean;
    private MyTextView title;
    private MyTextView baroOrderUrl;    // 바로주문 버튼

    private MyTextView bdTime;          //브로드캐스트 시간/종료 소요시간
    private SeekBar seekBar;
    private int seekBarMax = 100;

    /**
     * Plays while the item is live.
     */
    private LottieAnimationView equalizer; // 이퀄라이저 Lottie json
    /**
     * Shown in place of the equalizer once the live end time has passed.
     */
    private LottieAnimationView equalizer_dot;  //방송준비 dot

    private LinearLayout prcGroup;
    private MyTextView infoPrNm;

    /**
     * Epoch millis parsed from the bean; -1 marks a missing or non-numeric value and makes
     * setSeekTime show zero progress.
     */
    private long bdEndTime = -1; //방송 종료시간
    private long bdStTime = -1; //방속 시작시간

    public f_prd_total_bdct_oa_item(Context context) {
        super(context);
    }

    public f_prd_total_bdct_oa_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_total_bdct_oa_item, this);
        super.init();

        title = findViewById(AppResources.ViewIds.title);
        bdTime = findViewById(AppResources.ViewIds.bdTime);
        equalizer = findViewById(AppResources.ViewIds.equalizer);
        equalizer_dot = findViewById(AppResources.ViewIds.equalizer_dot);
        seekBar = findViewById(AppResources.ViewIds.seekBar);

        prcGroup = findViewById(AppResources.ViewIds.prcGroup);
        infoPrNm = findViewById(AppResources.ViewIds.infoPrNm);

        baroOrderUrl = findViewById(AppResources.ViewIds.baroOrderUrl);
        baroOrderUrl.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }

        try {
            bean = (f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) data;
            // mMdm and isImgClick are base-class fields, set before the base bind runs.
            super.mMdm = bean.mdmCd;
            super.isImgClick = true;

            super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

            // Cancels a countdown left by the previous bind, so loops never stack on a recycled
            // view.
            if(runnableCode != null){
                removeCallbacks(runnableCode);
            }

            seekBarMax = seekBar.getMax();

            if(!TextUtils.isEmpty(bean.onair)){
                /*
                    0:방송중
                    1:방송예정
                    -1:방송종료
                    빈값:방송종료
                 */
                 //방송중
                if("0".equals(bean.onair)){
                    equalizer.setVisibility(VISIBLE);
                    // Pause and cancel reset the animation; equalizerRunnable starts playback 300
                    // ms later.
                    equalizer.pauseAnimation();
                    equalizer.cancelAnimation();
                    postDelayed(equalizerRunnable, 300);
                    equalizer_dot.setVisibility(GONE);
                    equalizer_dot.pauseAnimation();
                    
                    // With either time missing the bar is hidden, the parsed fields keep their
                    // previous values and setSeekTime is skipped.
                    if(TextUtils.isEmpty(bean.bdStTime) || TextUtils.isEmpty(bean.bdTime)){
                        seekBar.setVisibility(GONE);
                    }else{
                        bdStTime = TextUtils.isDigitsOnly(bean.bdStTime) ? Long.parseLong(bean.bdStTime) : -1;
                        bdEndTime = TextUtils.isDigitsOnly(bean.bdTime) ? Long.parseLong(bean.bdTime) : -1; //방송 종료시간
                        seekBar.setVisibility(VISIBLE);
                        seekBar.setEnabled(false);
                        setSeekTime();
                    }
                    // The label's visibility depends only on a start time being present, while
                    // setBdEndTxt fills its text from the end time.
                    bdTime.setVisibility(TextUtils.isEmpty(bean.bdStTime) ? GONE : VISIBLE);
                    setBdEndTxt();      //방송중일시 '남은 소요시간'을 보여줌.
                    //방송종료
                }else  if("-1".equals(bean.onair)){
                    equalizer.setVisibility(GONE);
                    equalizer.pauseAnimation();
                    equalizer_dot.setVisibility(GONE);
                    equalizer_dot.pauseAnimation();
                    
                    seekBar.setVisibility(GONE);
                    // Ended items show bdTime as raw text, or hide the label if it is empty.
                    setBdTime(bean.bdTime);
                    //방송예정
                }else{
                    equalizer.setVisibility(GONE);
                    equalizer.pauseAnimation();
                    equalizer_dot.setVisibility(GONE);
                    equalizer_dot.pauseAnimation();
                    
                    seekBar.setVisibility(GONE);
                    // Reached for "1" and for any other non-empty code.
                    setBdStartTxt();
                }
            }else{
                seekBar.setVisibility(GONE);
                bdTime.setVisibility(GONE);
            }

            title.setText(bean.title);

            if(bean.baroOrderInfo != null){
                baroOrderUrl.setVisibility(VISIBLE);
                baroOrderUrl.setText(bean.baroOrderInfo.baroBtnTxt);
            } else{
                baroOrderUrl.setVisibility(INVISIBLE);
            }
            // Enabled when an alarm is set (case-insensitive "Y") or the item is not sold out, so
            // a sold-out item with an alarm keeps a working button for the alarm request in
            // onClick.
            baroOrderUrl.setEnabled("Y".equalsIgnoreCase(bean.bdAlarmSetYn) || !"Y".equals(bean.isSoldout));
            // Same condition as setEnabled, written as a negation: false only for a sold-out item
            // without an alarm.
            baroOrderUrl.setSelected(
                    !"Y".equalsIgnoreCase(bean.bdAlarmSetYn) && "Y".equals(bean.isSoldout) ? false : true);

            // 정보제공(infoPrgmYn="Y") : 가격정보 안보이게 / 바로구매 버튼 / 상품명 노출용 추가
            // tvGoodsNm 대신에 코멘트명(bdCommentTxt)
            // infoPrNm : 상품명(goodsNm), tvGoodsNm : 코멘트명(bdCommentTxt)(memo)
            if ("Y".equalsIgnoreCase(bean.infoPrgmYn)) {
                // This branch overrides the button visibility set above and hides the button for
                // information programs even when baroOrderInfo exists.
                prcGroup.setVisibility(INVISIBLE);
                baroOrderUrl.setVisibility(INVISIBLE);
                infoPrNm.setVisibility(VISIBLE);
                infoPrNm.setText(bean.goodsNm);
                // tvGoodsNm is a base-class label; here it shows the comment text instead of the
                // goods name.
                tvGoodsNm.setText(bean.bdCommentTxt);
            }  else {
                prcGroup.setVisibility(VISIBLE);
                baroOrderUrl.setVisibility(VISIBLE);
                infoPrNm.setVisibility(GONE);
            }

        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /*
        24시간 이상 :  **일 hh:mm:ss
        24시간  이하 (1~23시간) : hh:mm:ss
        1시간 이하 : 00:mm:ss
        (0시간 0분 0초~1초 : 00:00:00 / 00:00:00 이하는 비노출)
    */
    private String getEndDtTime(String endTime) {
        if(TextUtils.isEmpty(endTime)){
            return "00:00:00";
        }

        Date nowTime = new Date();
        Date bdTime;

        try {
            bdTime = new Date(Long.parseLong(endTime));
        }catch(NumberFormatException e){
            Logger.e(TAG, e.getMessage());
            return "00:00:00";
        }

        // Example: diff 86,400,000 ms gives hours 24, minutes 0, seconds 0, printed as "1일
        // 00:00:00"; diff 59,000 gives "00:00:59".
        long diff = bdTime.getTime() - nowTime.getTime();
        long hours = diff / (60 * 60 * 1000);
        long minutes = (diff - (hours * 60 * 60 * 1000)) / (60 * 1000);
        long seconds = (diff - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000)) / 1000L;        // 몇 초 나머지 값

        String endDttm = "00:00:00";

        // Past or sub-second differences return "00:00:00", the value callers treat as time up.
        if( hours >= 0 && minutes >= 0 && seconds >= 0 &&
                (hours != 0 || minutes != 0 || seconds != 0)  ){
            if (hours < 24) {
                endDttm = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                long day = hours / 24;
                hours = hours % 24;
                endDttm = String.format("%d일 %02d:%02d:%02d", day, hours, minutes, seconds);
            }
        }
        return endDttm;
    }

    /**
     * 방송시작까지 남은 시간을 계산
     *  - *분 후 시작
     */
    private String getStartDtTime(String startTime, String roadStTime) {
        //시작시간
        if(TextUtils.isEmpty(startTime))  return roadStTime;

        Date nowTime = new Date();
        Date bdTime;

        try {
            bdTime = new Date(Long.parseLong(startTime));
        }catch(NumberFormatException e){
            Logger.e(TAG, e.getMessage());
            return roadStTime;
        }

        long diff = bdTime.getTime() - nowTime.getTime();
        long hours = diff / (60 * 60 * 1000);
        long minutes = (diff - (hours * 60 * 60 * 1000)) / (60 * 1000);

        String str = roadStTime;
        // Example: a start 10 minutes away gives "10분 후 시작"; an hour or more returns roadStTime; a
        // past start is clamped to "0분 후 시작". Hours are truncated, so 59 minutes 59 seconds still
        // counts as under an hour.
        if(hours < 1) {
            if(minutes < 0){
                minutes = 0;
            }
            str =  minutes + "분 후 시작";
        }

        return str;
    }

    /**
     * 방송방료시 남은 시간 갱신
     */
    private void setBdEndTxt(){

        if(!bean.onair.equals("0")){    //방송중이 아닌 경우
            return;
        }

        //갱신시간 계산
        String remainTime = getEndDtTime(bean.bdTime);
        StringBuilder builder = new StringBuilder();

        builder.append(remainTime);

        //시간이 지나면 자동 refresh
        if(!remainTime.equals("00:00:00")){
            postDelayed(runnableCode, 1000);
            bdTime.setText(builder.toString());
        }

        // At zero the bar is filled, the refresh listener gets the goods number, and the equalizer
        // is swapped for the dot animation.
        if(remainTime.equals("00:00:00")){
            seekBar.setProgress(seekBarMax);
            if(refreshListener != null){
                refreshListener.refresh(bean.goodsNo);
            }

            // Information programs without a start time keep their current equalizer and text.
            if ("Y".equalsIgnoreCase(bean.infoPrgmYn) && TextUtils.isEmpty(bean.bdStTime)) {
                return;
            }

            //종료시간 Stop
            equalizer.setVisibility(GONE);
            equalizer.pauseAnimation();
            equalizer_dot.setVisibility(VISIBLE);
            equalizer_dot.pauseAnimation();
            equalizer_dot.cancelAnimation();
            // Uses the same pause, cancel and delayed-play reset as the equalizer; since no tick
            // is reposted at zero, this switch runs once per bind.
            postDelayed(equalizerDotRunnable, 300);
            bdTime.setText("방송 준비 중");
        }
    }

    /**
     * 방송시작 갱신 시간
     */
    private void setBdStartTxt() {
        if(!bean.onair.equals("1")) return;

        //시간 갱신
        String remainTime = getEndDtTime(bean.bdStTime);
        if(!remainTime.equals("00:00:00")){
            //시작 전까지 1초마다 갱신
            postDelayed(runnableCode, 1000);
        }

        //시간 설정
        setBdTime(getStartDtTime(bean.bdStTime, bean.bdTime));
    }

    private void setBdTime(String startTime) {
        if(!TextUtils.isEmpty(startTime)){
            bdTime.setVisibility(View.VISIBLE);
            bdTime.setText(startTime);
        }else{
            bdTime.setVisibility(GONE);
        }
    }

    /**
     * TAT 진행률 계산
     */
    private void setSeekTime() {
        if(!bean.onair.equals("0")){    //현재 방송 중이 아닌 경우
            return;
        }

        // If either time is missing or non-numeric, the bar stays empty.
        if(bdEndTime == -1 || bdStTime == -1){
            seekBar.setProgress(0);
        }else{

            long Now = System.currentTimeMillis();  //현재시간

            //방송 정상진행시 0<n<100 값
            //방송 진행 시간이 초과되면 setProgress(100) 값으로 들어옴
            int taxProgress = (int)(((Now - bdStTime) / (double) (bdEndTime - bdStTime)) * seekBarMax);

            seekBar.setProgress(taxProgress);
            if(taxProgress <= seekBarMax){
                seekBar.setProgress(taxProgress);
            }else{
                seekBar.setProgress(seekBarMax);
            }
        }

    }

    // runnableCode 실행해야 하는 동작들에 대한 처리
    // 소요시간, 진행률, 방송시작시간 처리 하기 위함
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            // 소요시간 계산하기
            setBdEndTxt();
            // 진행률 표시하기
            setSeekTime();
            // 방송시작까지 남은시간
            setBdStartTxt();
        }
    };

    /**
     * Posted with a delay so playback starts only after the pause and cancel issued in onBind.
     */
    private Runnable equalizerRunnable = new Runnable() {
        @Override
        public void run() {
            equalizer.playAnimation();
        }
    };

    private Runnable equalizerDotRunnable = new Runnable() {
        @Override
        public void run() {
            equalizer_dot.playAnimation();
        }
    };

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.baroOrderUrl){
            // With an alarm set, the click logs gaStr1 and sends an alarm request through the
            // alarm popup URL; otherwise it runs the order flow. This check is exact-case "Y",
            // while the enabled state above ignores case.
            if("Y".equals(bean.bdAlarmSetYn)){
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.baroOrderInfo.gaStr1);
                EventUtil.requestBdAlarm(getContext(), bean.bdAlarmPopUrl, null);
            } else {
                if(bean != null){
                    if(bean.baroOrderInfo != null){
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.baroOrderInfo.gaStr);
                        EventUtil.runBaroOrder(getContext(), bean.baroOrderInfo.baroOrderUrl);
                    }
                }
            }
        }

        // The base class still receives the click afterwards for its own views.
        super.onClick(v);
    }

}
