/*
 * One banner card. It binds product, broadcast and player data through common_new_prd_view and
 * shows a talk link plus either a live countdown or a VOD type label. The countdown reposts a
 * runnable every second until the end time is reached, then asks refreshListener to refresh, but
 * only if this card is selected. vodPlay maps the parent's status codes to play or stop.
 * isSelectedView updates the selection, restarts the countdown and animates the labels, and
 * onDetachView cancels the pending tick.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_un_bdct_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

public class f_n_vd_un_bdct_item extends common_new_prd_view {

    /**
     * Epoch-millisecond times parsed from digits-only strings; they stay -1 when a string is empty
     * or not all digits.
     */
    private long bdEndTime = -1L;
    private long bdStTime = -1L;
    private LinearLayout tvTalkUrl, bdTimeContainer;
    private MyTextView bdctTime, bdctFlagText, vodTypeNm;
    private View vodDim;
    private f_n_vd_un_bdct_bean.f_n_vd_un_bdct_item_bean bean;
    private common_new_bdct_info_bean bdctInfoBean;
    private common_new_product_bean prdBean;
    /**
     * Gates the refresh when the countdown hits zero, so only the selected card asks for a reload.
     */
    private boolean isSelected = false;
    private Animation flagAnim;

    public f_n_vd_un_bdct_item(Context context) {
        super(context);
    }

    public f_n_vd_un_bdct_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View view = inflate(getContext(), AppResources.LayoutIds.f_n_vd_un_bdct_item, this);
        mVideoCallBack = this;

        tvTalkUrl = (LinearLayout) view.findViewById(AppResources.ViewIds.tvTalkUrl);
        tvTalkUrl.setOnClickListener(this);

        bdTimeContainer = (LinearLayout) view.findViewById(AppResources.ViewIds.bdTimeContainer);
        bdctFlagText = (MyTextView) view.findViewById(AppResources.ViewIds.bdctFlagText);
        bdctTime = (MyTextView) view.findViewById(AppResources.ViewIds.bdctTime);
        vodTypeNm = (MyTextView) view.findViewById(AppResources.ViewIds.vodTypeNm);

        vodDim = view.findViewById(AppResources.ViewIds.vodDim);
        vodDim.setOnClickListener(this);

        flagAnim = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.start_enter_left);

        super.init();
    }

    @Override
    protected void onBind(Object item) {
        try {
            // A null or wrongly typed item throws here or just below; the catch logs it and
            // nothing further is bound.
            bean = (f_n_vd_un_bdct_bean.f_n_vd_un_bdct_item_bean) item;

            bdctInfoBean = bean.bdctInfo;
            prdBean = bean.goodsInfo;

            if (bean != null && bean.playerInfo != null) {

                // Portrait videos get a 2:3 box sized from the width, and others get a 16:9 box
                // sized from the height.
                bean.playerInfo.controllerType = VideoInfo.ControllerType.SQUARE;

                if (bean.playerInfo.isPortraitVod()) {
                    ((ConstraintLayout.LayoutParams) videoWrap.getLayoutParams()).dimensionRatio = "W,2:3";
                } else {
                    ((ConstraintLayout.LayoutParams) videoWrap.getLayoutParams()).dimensionRatio = "H,16:9";
                }
            }

            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);

            if (bdctInfoBean != null) {
                if ("Y".equals(bdctInfoBean.talkViewYn)) {
                    tvTalkUrl.setVisibility(VISIBLE);
                } else {
                    tvTalkUrl.setVisibility(GONE);
                }
                // Status "0" shows the countdown row, and any other non-empty status shows the VOD
                // type label instead. An empty status only hides bdctTime.
                if (!TextUtils.isEmpty(bdctInfoBean.bdctStatFlag)) {
                    if ("0".equals(bdctInfoBean.bdctStatFlag)) {
                        bdTimeContainer.setVisibility(VISIBLE);
                        vodTypeNm.setVisibility(GONE);
                        bdctFlagText.setText(bdctInfoBean.bdctFlagText);
                        bdctTime.setVisibility(VISIBLE);
                        bdStTime = !TextUtils.isEmpty(bdctInfoBean.bdctStrtTime) && TextUtils.isDigitsOnly(bdctInfoBean.bdctStrtTime)
                                ? Long.parseLong(bdctInfoBean.bdctStrtTime) : -1L;
                        bdEndTime = !TextUtils.isEmpty(bdctInfoBean.bdctEndTime) && TextUtils.isDigitsOnly(bdctInfoBean.bdctEndTime)
                                ? Long.parseLong(bdctInfoBean.bdctEndTime) : -1L;

                        // Starts the countdown at once instead of waiting for the first tick.
                        setBdEndTxt();
                    } else {
                        bdTimeContainer.setVisibility(GONE);
                        vodTypeNm.setVisibility(VISIBLE);
                        vodTypeNm.setText(bdctInfoBean.vodTypeNm);
                    }
                } else {
                    bdctTime.setVisibility(GONE);
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == AppResources.ViewIds.tvTalkUrl) {
            if (bdctInfoBean != null) {
                EventUtil.openUrl(getContext(), bdctInfoBean.barotvTalkUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(bdctInfoBean.gaStrTvTalk);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Takes the end time in epoch ms and subtracts now. The difference is split into hours,
     * minutes and seconds by integer division. A difference of 3,723,000 ms gives "01:02:03", and
     * 90,000,000 ms (25 hours) gives "1일 01:00:00". A past time or under a second left gives
     * "00:00:00" because a component is negative or all are zero. A non-numeric string is logged
     * and also gives "00:00:00".
     */
    private String getEndDtTime(String soyrc1) {
        if (TextUtils.isEmpty(soyrc1))
            return "00:00:00";
        Date today = new Date();
        long hhmin, mimin;
        String rtnDtTime = "00:00:00";

        try {
            Date targetDate = new Date(Long.parseLong(soyrc1));

            //미래 시간에서 현재 시간을 뺀 후, 시,분,초로 나누는 로직
            long diff = targetDate.getTime() - today.getTime();
            hhmin = 1000 * 60 * 60;       // 시 단위 나누기용
            mimin = 1000 * 60;            // 분 단위 나누기용

            long hh = diff / hhmin;
            diff = diff - (hh * hhmin);
            long mi = diff / mimin;
            diff = diff - (mi * mimin);
            long ss = diff / 1000;

            // hh, mi, ss 들 중 음수가 있으면 00:00:00으로 리턴
            if (hh >= 0 && mi >= 0 && ss >= 0) {
                if (hh == 0 && mi == 0 && ss == 0) {
                    rtnDtTime = "00:00:00";
                } else if (hh < 24) {
                    //less than 24 hours remain
                    String hhStr = String.format("%02d", hh);
                    String miStr = String.format("%02d", mi);
                    String ssStr = String.format("%02d", ss);
                    rtnDtTime = hhStr + ":" + miStr + ":" + ssStr;
                } else {
                    String ddStr = String.format("%d", hh / 24);
                    String hhStr = String.format("%02d", hh % 24);
                    String miStr = String.format("%02d", mi);
                    String ssStr = String.format("%02d", ss);
                    rtnDtTime = ddStr + "일 " + hhStr + ":" + miStr + ":" + ssStr;
                }
            }
        } catch (NumberFormatException e) {
            Logger.e(TAG,e.getMessage());
        }
        return rtnDtTime;
    }

    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            // setBdEndTxt posts this again every second while time remains
            setBdEndTxt();
        }
    };

    /**
     * Cancelling first keeps at most one tick queued. Any non-zero time reposts a tick in one
     * second. Zero stops the ticking and, if this card is selected, calls refresh with the
     * product's goodsNo as tag. The label shows vodTypeNm followed by the remaining time.
     */
    private void setBdEndTxt() {
        if (runnableCode != null)
            removeCallbacks(runnableCode);
        if (bdctInfoBean != null && "0".equals(bdctInfoBean.bdctStatFlag)) {
            String rtnDay = getEndDtTime(bdctInfoBean.bdctEndTime) + "";

            if (!rtnDay.equals("00:00:00")) {
                postDelayed(runnableCode, 1000); // second arg is delay in millis
            } else if (rtnDay.equals("00:00:00")) {
                if (refreshListener != null && isSelected) {
                    refreshListener.refresh(prdBean.goodsNo);
                }
            }
            bdctTime.setText(bdctInfoBean.vodTypeNm + " " + rtnDay + "");
        }
    }

    /**
     * Cancels the pending countdown tick so it stops posting after detach.
     */
    public void onDetachView() {
        if (runnableCode != null)
            removeCallbacks(runnableCode);
    }

    /**
     * Status 0 starts playback only if nothing is playing and one condition holds: forced play, an
     * auto-play preference of 10000, or 10001 with checkNetwork returning 1001. Status -1 calls
     * stopVod, and any other status stops the player and calls onStop.
     */
    public void vodPlay(int vodStatus) {
        if (vodStatus == 0) {
            int oAuto = AppPreferences.getInstance(getContext()).getAutoPlay();
            int nType = GPNetworkManager.sharedManager(getContext()).checkNetwork();
            if ((mPlayer == null || !mPlayer.isPlaying()) && (isForcedPlay || oAuto == 10000 || (oAuto == 10001 && nType == 1001))) {
                onPlay();
            }
        } else if (vodStatus == -1) {
            stopVod();
        } else {
            if (mPlayer != null)
                mPlayer.stopVod();
            onStop();
        }
    }

    @Override
    public void isControllerShow(boolean isShow) {
        super.isControllerShow(isShow);
    }

    @Override
    public void isShowVodDim(boolean isShow) {
        vodDim.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public ViewGroup getVideoView() {
        return videoWrap;
    }

    /**
     * Re-running setBdEndTxt after updating isSelected means a newly selected card whose countdown
     * is already at zero triggers its refresh immediately. Only selection, not deselection,
     * replays the entry animation on the three labels.
     */
    public void isSelectedView(boolean isSelected) {
        this.isSelected = isSelected;

        if (runnableCode != null)
            removeCallbacks(runnableCode);

        setBdEndTxt();

        if (isSelected) {
            try {
                vodTypeNm.startAnimation(flagAnim);
                bdctFlagText.startAnimation(flagAnim);
                bdctTime.startAnimation(flagAnim);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }
}
