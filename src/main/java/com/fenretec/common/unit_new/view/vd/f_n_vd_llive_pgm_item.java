/*
 * Shows one product of a live program with its broadcast state, then hands the goods, broadcast
 * and player info to the parent view's onBind. The state flag in bdctInfo decides which of these
 * are shown: the status label, the count text, the additional text, the alarm area and the dimming
 * overlay. While the flag is "0", mtvJoinCnt becomes a countdown to bdctEndTime that reschedules
 * itself every second through runnableCode until it reads 00:00:00. A tap on the thumbnail or
 * program name opens the player's chat URL, a tap on the goods area opens the goods URL, and the
 * tap is then passed to the parent's onClick.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_pgm_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

public class f_n_vd_llive_pgm_item extends common_new_prd_view implements View.OnClickListener{

    private f_n_vd_llive_pgm_item_bean bean;

    private ViewGroup goods_container;
    /**
     * Kept from the last bean whose bdctInfo was non-null; setBdEndTxt reads it on every timer
     * tick.
     */
    private common_new_bdct_info_bean bdctInfoBean;
    private ImageView vodThumbImgUrl;

    private LinearLayout bdctStatFlagTextContainer;
    private MyTextView bdctStatFlagText;
    private LinearLayout bdctAlarmPopUrl;
    private MyTextView pgmCntAdditionalText;
    private MyTextView bdctPrgmNm;
    private MyTextView mtvJoinCnt;
    private View viewDimming;


    public f_n_vd_llive_pgm_item(Context context) {
        super(context);
    }

    public f_n_vd_llive_pgm_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_llive_pgm_item, this);

        mVideoCallBack = this;

        bdctStatFlagTextContainer = (LinearLayout) findViewById(AppResources.ViewIds.bdctStatFlagTextContainer);

        bdctStatFlagText = (MyTextView) findViewById(AppResources.ViewIds.bdctStatFlagText);
        bdctAlarmPopUrl = (LinearLayout) findViewById(AppResources.ViewIds.bdctAlarmPopUrl);
        pgmCntAdditionalText = (MyTextView) findViewById(AppResources.ViewIds.pgmCntAdditionalText);
        bdctPrgmNm = (MyTextView) findViewById(AppResources.ViewIds.bdctPrgmNm);
        mtvJoinCnt = (MyTextView) findViewById(AppResources.ViewIds.mtvJoinCnt);
        viewDimming = (View) findViewById(AppResources.ViewIds.viewDimming);

        goods_container = (ViewGroup) findViewById(AppResources.ViewIds.goods_container);
        vodThumbImgUrl = (ImageView) findViewById(AppResources.ViewIds.vodThumbImgUrl);

        goods_container.setOnClickListener(this);
        bdctPrgmNm.setOnClickListener(this);
        vodThumbImgUrl.setOnClickListener(this);
        // viewDimming has no branch of its own in onClick, so its taps only reach super.onClick.
        viewDimming.setOnClickListener(this);

        // The parent's init runs after this view's lookups, listeners and mVideoCallBack are in
        // place.
        super.init();
    }

    /**
     * endTime is parsed as epoch milliseconds, and an empty or non-numeric value gives 00:00:00.
     * Example: with 3,723,500 ms left, hour is 1 with 123,500 remaining, minute is 2, and second
     * is (123,500 - 120,000) / 1000 = 3, giving "01:02:03".
     */
    private String getEndDtTime(String endTime) {
        if(TextUtils.isEmpty(endTime)) {return "00:00:00"; }

        Date now = new Date();
        Date timer;
        try {
            timer = new Date(Long.parseLong(endTime));
        }catch (NumberFormatException e){
            Logger.e(TAG, e.getMessage());
            return "00:00:00";
        }

        long showMS = timer.getTime() - now.getTime();

        long hour = showMS / (60 * 60 * 1000);
        showMS -= hour * 60 * 60 * 1000;
        long minute = showMS / (60 * 1000);
        long second = (showMS - minute * 60 * 1000) / 1000;

        // A past end time makes the difference negative; -5,000 ms gives second -5 and so
        // 00:00:00. Less than one second left also rounds down to all zeros.
        if(hour < 0 || minute < 0 || second < 0) return "00:00:00";

        if(hour == 0 && minute == 0 && second == 0){
            return "00:00:00";
        }

        // Hours are not capped, so 120 hours left prints as 120:00:00.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Only the "0" flag writes the countdown; with another flag or a null bdctInfoBean nothing is
     * reposted, so the chain of ticks ends.
     */
    private void setBdEndTxt() {
        if(bdctInfoBean == null){
            return;
        }

        if("0".equals(bdctInfoBean.bdctStatFlag)) //방송중
        {
            String text = getEndDtTime(bdctInfoBean.bdctEndTime);

            if (!text.equals("00:00:00")) {
                // Each tick posts the next one a second later while time remains; a zero result
                // stops the chain.
                postDelayed(runnableCode, 1000);
            }

            mtvJoinCnt.setText(text);
        }
    }

    /**
     * One instance per view, so every scheduled tick runs the same setBdEndTxt.
     */
    private final Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndTxt();
        }
    };

    @Override
    protected void onBind(Object data) {
        try {
            bean = (f_n_vd_llive_pgm_item_bean) data;

            // Reset before the flag checks so a reused view starts with no forced play and no
            // dimming; the "0" branch sets isForcedPlay again and the "1" branch shows the
            // dimming.
            isForcedPlay = false;
            setViewVisibility(viewDimming, GONE);

            if(bean.bdctInfo != null) {
                bdctInfoBean = bean.bdctInfo;
                bdctStatFlagTextContainer.setVisibility(VISIBLE);

                // A non-empty bdctFlagText wins; the "0" branch fills in its own label only when
                // this text is empty.
                if(!TextUtils.isEmpty(bean.bdctInfo.bdctFlagText)) {
                    bdctStatFlagText.setText(bean.bdctInfo.bdctFlagText);
                }

                if("0".equals(bean.bdctInfo.bdctStatFlag)) //방송중일때
                {
                    isForcedPlay = true;

                    if(TextUtils.isEmpty(bean.bdctInfo.bdctFlagText)) {
                        bdctStatFlagText.setText("방송중");
                    }

                    bdctStatFlagText.setVisibility(View.VISIBLE);
                    mtvJoinCnt.setVisibility(View.VISIBLE);

                    pgmCntAdditionalText.setVisibility(View.GONE); //누적 시청자수 가린다
                    bdctAlarmPopUrl.setVisibility(View.GONE);

                    setBdEndTxt();
                }
                else if("-1".equals(bean.bdctInfo.bdctStatFlag)) //방송끝났을때,, 누적 시청자 수
                {
                    // Reads playerInfo; if it is null, the exception is caught below and
                    // super.onBind is skipped for this bind.
                    mtvJoinCnt.setText(bean.playerInfo.mtvJoinCnt);
                    pgmCntAdditionalText.setText(" " + bean.playerInfo.cntAdditionalText);

                    mtvJoinCnt.setVisibility(View.VISIBLE);
                    pgmCntAdditionalText.setVisibility(View.VISIBLE);

                    bdctStatFlagText.setVisibility(View.GONE);
                    bdctAlarmPopUrl.setVisibility(View.GONE);
                }
                else if("1".equals(bean.bdctInfo.bdctStatFlag)) //방송 전
                {
                    mtvJoinCnt.setText(bean.bdctInfo.bdctTime);  // 방송시작시간이 넘어왔네,,

                    pgmCntAdditionalText.setVisibility(View.GONE);
                    bdctAlarmPopUrl.setVisibility(View.VISIBLE);
                    bdctStatFlagText.setVisibility(GONE);

                    setViewVisibility(viewDimming, VISIBLE);
                }
                else
                {
                    // Any other flag clears the label text but leaves the earlier visibility
                    // settings as they were.
                    bdctStatFlagText.setText("");
                }
            }

            // Runs even when bdctInfo is null, passing null on to the parent.
            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);

        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // In this branch the URL is opened before logging; the goods branch logs first.
        if (v.getId() == AppResources.ViewIds.vodThumbImgUrl || v.getId() == AppResources.ViewIds.bdctPrgmNm) {
            EventUtil.openUrl(getContext(), bean.playerInfo.mtvChtUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.playerInfo.gaStrMtvCht);
        }
        else if (v.getId() == AppResources.ViewIds.goods_container) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsInfo.gaStr);
            product_info_bean goodsInfo = bean.goodsInfo;
            EventUtil.openUrl(getContext(), goodsInfo.goodsUrl, goodsInfo);
        }

        // Reached for every tapped view, including viewDimming and any id with no branch above.
        super.onClick(v);
    }


}
