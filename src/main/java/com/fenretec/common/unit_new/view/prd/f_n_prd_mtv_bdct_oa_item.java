/*
 * Shows one product detail card that autoplays a broadcast video, binding product, broadcast and
 * player data onto the shared product view it extends. onBind picks which status labels, counters
 * and alarm controls show based on the broadcast status flag. For a live broadcast it starts a
 * one-second countdown loop (runnableCode calling setBdEndTxt) that writes the time left and, once
 * it hits zero, switches the card to its ended look and may ask the listener to refresh. The
 * container class drives the card through isSelectedView, onAttachView, onDetachView and vodPlay,
 * and each of these first cancels any pending tick so only one countdown loop runs.
 */
package com.fenretec.common.unit_new.view.prd;

import app.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_mtv_bdct_oa_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

/**
 * 상품디테일(자동재생 방송사용)
 *
 * @file f_n_prd_mtv_bdct_oa_item
 */


public class f_n_prd_mtv_bdct_oa_item extends common_new_prd_view {

    /**
     * Set by onBind and read later by isControllerShow, vodPlay and onClick, so those assume a
     * bind has already happened.
     */
    private f_n_prd_mtv_bdct_oa_bean.f_n_prd_mtv_bdct_oa_item_bean bean;
    private ImageView vodThumbImgUrl;
    private View viewDimming;
    private TextView  bdctEndView;
    private MyTextView nextBdctTime;
    private MyTextView mtvJoinCnt;
    private MyTextView mtvLiveJoinCnt;
    private common_new_product_bean prdBean;

    private ConstraintLayout bdctStatFlagTextContainer;
    private ConstraintLayout bdctStatFlagLiveTextContainer;
    private ConstraintLayout goods_container;
    private common_new_bdct_info_bean bdctInfoBean;
    private MyTextView bdctStatFlagText;
    private MyTextView bdctStatFlagLiveText;
    private LottieAnimationView equalizer;

    private MyTextView promText;
    /**
     * Set through isSelectedView; when a live countdown ends, only a selected card asks
     * refreshListener to reload its goods.
     */
    private boolean isSelected = false;

    public f_n_prd_mtv_bdct_oa_item(Context context) {
        super(context);
    }

    public f_n_prd_mtv_bdct_oa_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns an end time in epoch milliseconds into the time left from now, e.g. 3,725,000 ms ahead
     * gives 1 h, 2 min, 5 s, so "01:02:05". Empty, unparsable, past or sub-second values all
     * return "00:00:00", which callers treat as "ended".
     */
    private String getEndDtTime(String endTime) {
        String resultTxt = "00:00:00";
        if (TextUtils.isEmpty(endTime)) {
            return resultTxt;
        }

        Date date = new Date();
        Date enDate;

        try {
            enDate = new Date(Long.parseLong(endTime));
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.getMessage());
            return resultTxt;
        }

        // Negative once the end time has passed.
        long diffTime = enDate.getTime() - date.getTime();

        long diffHour = diffTime / (60 * 60 * 1000);
        diffTime -= diffHour * 60 * 60 * 1000;

        long diffMin = diffTime / (60 * 1000);
        diffTime -= diffMin * 60 * 1000;

        long diffSec = diffTime / 1000;

        // Java division truncates toward zero, so a past end time gives no positive part and at
        // least one negative part, which falls to the else branch.
        if (diffHour >= 0 && diffMin >= 0 && diffSec >= 0) {
            if (diffHour == 0 && diffMin == 0 && diffSec == 0) {
                return resultTxt;
            } else {

                if (diffHour < 24) {
                    return String.format("%02d:%02d:%02d", diffHour, diffMin, diffSec);
                } else {
                    // For example 90,000,000 ms is 25 hours, which gives a day count of 1 and an
                    // hour of 1, formatted as "1일 01:00:00".
                    long days = diffHour / 24;
                    long hour = diffHour % 24;
                    return String.format("%d일 %02d:%02d:%02d", days, hour, diffMin, diffSec);
                }
            }
        } else {
            return resultTxt; // 이텀 종료
        }
    }

    /**
     * One countdown tick; setBdEndTxt re-posts this same instance, so
     * removeCallbacks(runnableCode) stops the whole loop.
     */
    private final Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndTxt();
        }
    };

    /**
     * Only a live broadcast (flag "0") runs the countdown; for any other status this does nothing
     * and schedules no further tick.
     */
    private void setBdEndTxt() {


        if (bdctInfoBean!=null&&"0".equals(bdctInfoBean.bdctStatFlag)) {   //  라이브
            String time = getEndDtTime(bdctInfoBean.bdctEndTime);
            if (!time.equals("00:00:00")) {
                // Schedules the next tick one second later while time remains.
                postDelayed(runnableCode, 1000);
            }else{
                // At zero, swaps the play and status overlays for the ended view and stops
                // playback instead of scheduling another tick.
                bdctEndView.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                promText.setVisibility(View.GONE);
                bdctStatFlagTextContainer.setVisibility(View.GONE);
                bdctStatFlagLiveTextContainer.setVisibility(View.GONE);
                onStop();
                if (refreshListener != null && isSelected) {
                    refreshListener.refresh(prdBean.goodsNo);
                }
            }
             // Writes the countdown into the live counter field, and on the last tick writes
             // "00:00:00" there too.
             mtvLiveJoinCnt.setText(time);
        }
    }

    /**
     * Cancels any pending tick before the immediate refresh so page changes never stack two loops.
     */
    public void isSelectedView(boolean isSelected) {
        this.isSelected = isSelected;
        if(runnableCode != null) {
            removeCallbacks(runnableCode);
        }
        setBdEndTxt();
    }

    @Override
    public ViewGroup getVideoView() {
        return videoWrap;
    }

    /**
     * Stops the countdown while the card is off screen; onAttachView restarts it.
     */
    public void onDetachView() {
        if(runnableCode != null) {
            removeCallbacks(runnableCode);
        }
    }

    public void onAttachView() {
        if(runnableCode != null) {
            removeCallbacks(runnableCode);
        }
        setBdEndTxt();
    }

    @Override
    protected void init() {
        // The layout must be inflated before the findViewById calls below, and the fields are
        // assigned before super.init runs.
        View.inflate(getContext(), R.layout.f_n_prd_mtv_bdct_oa_item, this);
        mVideoCallBack = this;

        bdctStatFlagTextContainer = findViewById(R.id.bdctStatFlagTextContainer);
        bdctStatFlagLiveTextContainer = findViewById(R.id.bdctStatFlagLiveTextContainer);
        goods_container = findViewById(R.id.goods_container);
        equalizer = findViewById(R.id.equalizer);
        bdctStatFlagText = findViewById(R.id.bdctStatFlagText);
        bdctStatFlagLiveText = findViewById(R.id.bdctStatFlagLiveText);
        mtvJoinCnt = findViewById(R.id.mtvJoinCnt);
        mtvLiveJoinCnt = findViewById(R.id.mtvLiveJoinCnt);
        viewDimming = findViewById(R.id.viewDimming);
        bdctEndView = findViewById(R.id.bdctEndView);
        promText = findViewById(R.id.promText);
        nextBdctTime = findViewById(R.id.nextBdctTime);
        vodThumbImgUrl = findViewById(R.id.vodThumbImgUrl);
        viewDimming.setOnClickListener(this);
        bdctEndView.setOnClickListener(this);
        vodThumbImgUrl.setOnClickListener(this);
        goods_container.setOnClickListener(this);
        super.init();
    }

    @Override
    public void isControllerShow(boolean isShow) {
        super.isControllerShow(isShow);
        if (isShow) {
            if ("0".equals(bean.bdctInfo.bdctStatFlag)) {
                bdctStatFlagLiveTextContainer.setVisibility(INVISIBLE);
            } else {
                bdctStatFlagTextContainer.setVisibility(INVISIBLE);
            }
            promText.setVisibility(View.GONE);
        }else{
            if ("0".equals(bean.bdctInfo.bdctStatFlag)) {
                bdctStatFlagLiveTextContainer.setVisibility(VISIBLE);
            } else {
                bdctStatFlagTextContainer.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onBind(Object data) {

        try {
            // A data object of another type throws here and is only logged by the catch at the
            // end.
            bean = (f_n_prd_mtv_bdct_oa_bean.f_n_prd_mtv_bdct_oa_item_bean) data;
            prdBean = bean.goodsInfo;
            // Reset on every bind; only the live branch below turns forced play back on.
            isForcedPlay = false;
            isShowMtv = true;
            setIsNoSpace(true);

            if (bean != null && bean.bdctInfo != null && !TextUtils.isEmpty(bean.bdctInfo.promText)) {
                promText.setText(bean.bdctInfo.promText);
                promText.setVisibility(View.VISIBLE);
            } else {
                promText.setVisibility(View.GONE);
            }

            // The base view is bound before the overlays below are adjusted.
            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, R.drawable.img_no_sq_m);

            setViewVisibility(viewDimming, GONE);
            bdctEndView.setVisibility(GONE);


            // The shared bdctInfoBean is only replaced when the new data carries broadcast info.
            if(bean.bdctInfo!=null){
                bdctInfoBean = bean.bdctInfo;
                bdctStatFlagTextContainer.setVisibility(VISIBLE);
                if(!TextUtils.isEmpty(bean.bdctInfo.bdctFlagText)){
                    bdctStatFlagText.setText(bean.bdctInfo.bdctFlagText);
                    bdctStatFlagLiveText.setText(bean.bdctInfo.bdctFlagText);
                }
                // Status "0" is live: it forces autoplay, shows the live container with a running
                // equalizer, and starts the countdown.
                if ("0".equals(bean.bdctInfo.bdctStatFlag)) {
                    isForcedPlay = true;
                    bdctStatFlagTextContainer.setVisibility(View.GONE);
                    bdctStatFlagLiveTextContainer.setVisibility(VISIBLE);
                    equalizer.setVisibility(VISIBLE);
                    equalizer.resumeAnimation();
                    setBdEndTxt();

                } else if ("-1".equals(bean.bdctInfo.bdctStatFlag)) {
                    bdctStatFlagLiveTextContainer.setVisibility(View.GONE);
                    bdctStatFlagTextContainer.setVisibility(VISIBLE);
                    equalizer.setVisibility(GONE);
                    equalizer.pauseAnimation();
                } else if ("1".equals(bean.bdctInfo.bdctStatFlag)) {
                    // Status "1" replaces the flag text with the next-broadcast text when one is
                    // given.
                    if (!TextUtils.isEmpty(bean.bdctInfo.nextBdctText)) {
                        bdctStatFlagText.setText(bean.bdctInfo.nextBdctText);
                    }
                    bdctStatFlagTextContainer.setVisibility(View.VISIBLE);
                    bdctStatFlagLiveTextContainer.setVisibility(View.GONE);

                    equalizer.setVisibility(GONE);
                    equalizer.pauseAnimation();
                }else{
                    // Any other status clears both flag labels.
                    bdctStatFlagText.setText("");
                    bdctStatFlagLiveText.setText("");
                }

            }

            // Only status "-1" shows the join count; for example a count "120" with an empty
            // suffix shows "120". Every other case shows the next broadcast time instead.
            if (bean.playerInfo != null && bdctInfoBean != null && "-1".equals(bdctInfoBean.bdctStatFlag)) {
                mtvJoinCnt.setText(
                        !TextUtils.isEmpty(
                                bean.playerInfo.mtvJoinCnt
                        ) ?
                                (bean.playerInfo.mtvJoinCnt +
                                        (!TextUtils.isEmpty(bean.playerInfo.cntAdditionalText) ?
                                                bean.playerInfo.cntAdditionalText : ""))
                                : ""
                );
                mtvJoinCnt.setVisibility(VISIBLE);
                nextBdctTime.setVisibility(GONE);
            } else {
                mtvJoinCnt.setVisibility(GONE);
                nextBdctTime.setVisibility(VISIBLE);
                nextBdctTime.setText(
                        !TextUtils.isEmpty(bean.bdctInfo.nextBdctTime) ? bean.bdctInfo.nextBdctTime : ""
                );

            }

            if (!TextUtils.isEmpty(bean.goodsInfo.bdAlarmPopUrl)) {
                bdctAlarmContainer.setVisibility(View.VISIBLE);
            } else {
                bdctAlarmContainer.setVisibility(View.GONE);
            }

            // A sold-out product ("Y") disables the direct-order button.
            baroOrderUrl.setEnabled(!"Y".equals(bean.goodsInfo.isSoldout));
            baroOrderUrl.setSelected(!"Y".equals(bean.goodsInfo.isSoldout));

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * A state of 0 asks the card to play, -1 calls stopVod, and any other value stops the player
     * and the view.
     */
    public void vodPlay(int playState) {

        bdctEndView.setVisibility(GONE);

        if (playState == 0) {
            try {
                // A live broadcast whose countdown is already at zero shows the ended view and
                // never starts playback.
                if ("0".equals(bean.bdctInfo.bdctStatFlag) && "00:00:00".equals(getEndDtTime(bdctInfoBean.bdctEndTime))) {
                    bdctEndView.setVisibility(VISIBLE);
                    btnPlay.setVisibility(GONE);
                    promText.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }

            int autoPlay = AppPreferences.getInstance(getContext()).getAutoPlay();
            int networkType = GPNetworkManager.sharedManager(getContext()).checkNetwork();

            if (mPlayer == null || !mPlayer.isPlaying()) {
                // && binds tighter than ||, so the preference value 10001 plays only when the
                // network check also returns 1001, while forced play or 10000 always plays.
                if (isForcedPlay || autoPlay == 10000 || autoPlay == 10001 && networkType == 1001) {
                    onPlay();
                }
            }
        } else if (playState == -1) {

            stopVod();

        } else {
            if (mPlayer != null) mPlayer.stopVod();
            onStop();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewDimming || v.getId() == R.id.vodThumbImgUrl) {
            // Taps on the dimming layer or thumbnail open the chat page and log it, but only when
            // a chat URL exists; otherwise the tap does nothing.
            if (bean != null && bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.mtvChtUrl)) {    //  mtvChtUrl이 있으면 채팅을 보여줌
                EventUtil.openUrl(getContext(), bean.playerInfo.mtvChtUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.playerInfo.gaStrMtvCht);
            }
        } else if (v.getId() == R.id.goods_container) {
            // Logs the unit tag before opening the product page.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsInfo.gaStr); // 유닛 로그 추가
            EventUtil.openUrl(getContext(), bean.goodsInfo.goodsUrl, bean.goodsInfo);
        } else {
            // Other ids, such as the base view's buttons, fall through to the base handler.
            super.onClick(v);
        }
    }
}
