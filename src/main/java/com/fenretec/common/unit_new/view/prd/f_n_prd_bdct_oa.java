/*
 * Shows one broadcast product card. onBind reads only the first entry of the bound bean's data
 * list and hands its goods, broadcast and player info to the parent product view. It then sets the
 * broadcast type label, a time label, the on-air animation and the optional talk, together-goods,
 * promotion, link-button and benefit parts. The time label depends on a status flag: a live
 * broadcast counts down to its end and an upcoming one counts toward its start, both driven by one
 * runnable that re-posts itself every second. When the live countdown reaches zero, the unit asks
 * the fragment listener to reload it from the async URL.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.popup.PrdTogetherListWebviewActivity;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_oa_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

public class f_n_prd_bdct_oa extends common_new_prd_view {
    private LottieAnimationView onairLottieIcon;
    private MyTextView bdctTypeText;
    private MyTextView bdTime;
    private LinearLayout linkBtnContainer;
    private MyTextView linkUrl;
    private ImageView tvTalkUrl;
    private LinearLayout withBdctGoodsUrl;

    private ConstraintLayout bdctPromTextContainer;
    private MyTextView bdctPromText;
    private MyTextView mblFlagYn;

    /**
     * Set from the first data list entry in onBind and read later by the countdown steps and the
     * click handlers.
     */
    private common_new_bdct_info_bean bdctInfoBean;
    private common_new_product_bean goodsInfoBean;
    private LinearLayout benefit_layout;
    private f_n_prd_bdct_oa_bean bean;

    /**
     * Created in init or onBind only if still null, so one handler is kept across rebinds and
     * passed to reloadUnit with the refresh cycle and count.
     */
    private Handler refreshHandler;

    public f_n_prd_bdct_oa(Context context) {
        super(context);
    }

    public f_n_prd_bdct_oa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Epoch milliseconds parsed in onBind for a live broadcast; -1 when the string is empty or not
     * all digits.
     */
    private long bdEndTime = -1;
    private long bdStTime = -1;

    /**
     * Turns an epoch-millisecond string into the time left from now, as "HH:mm:ss" or, from 24
     * hours on, a day count with a day suffix before it. Returns "00:00:00" for an empty or
     * unparsable value and for any time already reached, and callers test for that exact string to
     * detect the end.
     */
    private String getEndDtTime(String bdctEndTime) {
        String startEndTime = "00:00:00";
        if (TextUtils.isEmpty(bdctEndTime)) return startEndTime;

        Date today = new Date();
        Date end;
        try {
            end = new Date(Long.parseLong(bdctEndTime));
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.getMessage());
            return startEndTime;
        }
        long diff = end.getTime() - today.getTime();

        // Example: diff 90,061,000 ms gives 25 hours, leaving 61,000 ms, so 1 minute, then
        // (90,061,000 - 60,000 - 90,000,000) / 1000 = 1 second.
        long diffHours = diff / (60 * 60 * 1000);
        long diffMin = ((diff) - (diffHours * 60 * 60 * 1000)) / (60 * 1000);
        long diffSec = ((diff) - (diffMin * 60 * 1000) - (diffHours * 60 * 60 * 1000)) / 1000;

        // Division truncates toward zero, so a time up to 999 ms in the past yields all zeros and
        // one further back gives a negative part; both cases fall back to "00:00:00".
        if (diffHours < 0 || diffMin < 0 || diffSec < 0 || (diffHours == 0 && diffMin == 0 && diffSec == 0))
            return startEndTime;

        long diffDay = -1;
        // For the example above, 25 hours becomes 1 day and 1 hour, giving the day form with
        // "01:01:01".
        if (diffHours >= 24) {
            diffDay = diffHours / 24;
            diffHours = diffHours % 24;
            //하루 이상
            startEndTime = String.format("%d일 %02d:%02d:%02d", diffDay, diffHours, diffMin, diffSec);
        } else { //하루 미만
            startEndTime = String.format("%02d:%02d:%02d", diffHours, diffMin, diffSec);
        }

        return startEndTime;
    }

    /**
     * Builds the "starts in" label: whole minutes when less than an hour remains, otherwise whole
     * hours. If the start string is empty or unparsable, the second argument is returned
     * unchanged.
     */
    private String getStartDtTime(String bdctStrtTme, String endTime) {
        if (TextUtils.isEmpty(bdctStrtTme)) return endTime;

        Date today = new Date();
        Date start;
        try {
            start = new Date(Long.parseLong(bdctStrtTme));
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.getMessage());
            return endTime;
        }

        long diff = start.getTime() - today.getTime();

        long diffHours = diff / (60 * 60 * 1000);
        long diffMin = ((diff) - (diffHours * 60 * 60 * 1000)) / (60 * 1000);
        // Example: 2,999,999 ms gives 0 hours and 49 minutes; 5,400,000 ms gives 1 hour. A start
        // already past yields negative minutes, which are clamped so the label shows 0 minutes.
        if (diffHours < 1) {
            if (diffMin < 0)
                diffMin = 0;
            return diffMin + "분 후 시작";
        } else {
            return diffHours + "시간 후 시작";
        }
    }


    /**
     * Shared tick for both countdowns. Each setter acts only for its own status flag, so one
     * runnable serves whichever state is bound.
     */
    private final Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndTxt();
            setBdStartTxt();
        }
    };

    /**
     * Live state ("0") only. It shows the remaining time, and while time is left it posts the next
     * tick one second later, so the label refreshes each second.
     */
    private void setBdEndTxt() {
        if (bdctInfoBean != null && "0".equals(bdctInfoBean.bdctStatFlag)) {
            String endTime = getEndDtTime(bdctInfoBean.bdctEndTime);
            if (endTime.equals("00:00:00")) {
                //방송한시간이종료됐을시 api 재호출
                if (endTime.equals("00:00:00") && mFragmentListener != null) {
                    //약간의 딜레이를 주고 api를 재호출한다 1백 mils
                    new Handler().postDelayed(() -> {
                        mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.asyncUrl,
                                null, null, true, 2, false, getSid() + "_" + goodsInfoBean.goodsNo, bean.asyncUrl, bean.refreshCycle, bean.refreshCount, refreshHandler);
                    }, 100);

                }
            } else {
                postDelayed(runnableCode, 1000);
            }
            // Also runs at zero, so the label ends on "00:00:00" while the reload is pending.
            bdTime.setText(endTime);
        }
    }

    /**
     * Upcoming state ("1") only. It reuses the end-time countdown on the start time just to decide
     * whether to keep ticking: once the start is reached it returns "00:00:00" and ticking stops.
     */
    private void setBdStartTxt() {
        if (bdctInfoBean != null && "1".equals(bdctInfoBean.bdctStatFlag)) {
            String endTime = getEndDtTime(bdctInfoBean.bdctStrtTime);
            if (!endTime.equals("00:00:00")) {
                postDelayed(runnableCode, 1000);
            }
            // The end time is passed as the fallback, so an empty or unparsable start time shows
            // the raw end-time string.
            setBdTime(getStartDtTime(bdctInfoBean.bdctStrtTime, bdctInfoBean.bdctEndTime));
        }
    }

    /**
     * An empty label hides the time view instead of showing blank text.
     */
    private void setBdTime(String strttime) {
        if (!TextUtils.isEmpty(strttime)) {
            bdTime.setVisibility(VISIBLE);
            bdTime.setText(strttime);
        } else {
            bdTime.setVisibility(GONE);
        }
    }

    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.f_n_prd_bdct_oa, this);
        // Registers this view as the video callback of the parent product view.
        mVideoCallBack = this;
        onairLottieIcon = findViewById(ViewIds.onairLottieIcon);
        bdctTypeText = findViewById(ViewIds.bdctTypeText);
        bdTime = findViewById(ViewIds.bdTime);

        linkBtnContainer = findViewById(ViewIds.linkBtnContainer);
        linkBtnContainer.setOnClickListener(this);
        linkUrl = findViewById(ViewIds.linkUrl);
        tvTalkUrl = findViewById(ViewIds.tvTalkUrl);
        tvTalkUrl.setOnClickListener(this);
        withBdctGoodsUrl = findViewById(ViewIds.withBdctGoodsUrl);
        withBdctGoodsUrl.setOnClickListener(this);

        bdctPromTextContainer = findViewById(ViewIds.bdctPromTextContainer);
        bdctPromText = findViewById(ViewIds.bdctPromText);
        mblFlagYn = findViewById(ViewIds.mblFlagYn);
        benefit_layout = findViewById(ViewIds.benefit_layout);

        if (refreshHandler == null)
            refreshHandler = new Handler();
        // Runs after this layout is inflated and its views are looked up.
        super.init();
    }
    
    @Override
    public void isControllerShow(boolean isShow) {
        super.isControllerShow(isShow);
    }

    @Override
    protected void onBind(Object obj) {
        // A null bind keeps whatever was shown before.
        if (obj == null) return;
        try {
            if (refreshHandler == null)
                refreshHandler = new Handler();

            bean = (f_n_prd_bdct_oa_bean) obj;
            // An empty or null data list leaves every part as it was; only index 0 is ever used.
            if (bean.dataList != null && bean.dataList.size() > 0) {
                isForcedPlay = true;
                bdctInfoBean = bean.dataList.get(0).bdctInfo;
                goodsInfoBean = bean.dataList.get(0).goodsInfo;

                super.onBind(goodsInfoBean, bdctInfoBean, bean.dataList.get(0).playerInfo, DrawableIds.img_no_sq_l);
                // When the player has a VOD thumbnail, it replaces the goods image that
                // super.onBind loaded, with the same placeholder.
                if (bean.dataList.get(0).playerInfo != null && !TextUtils.isEmpty(bean.dataList.get(0).playerInfo.vodThumbImgUrl)) {
                    ImageLoader2.Load(getContext(), bean.dataList.get(0).playerInfo.vodThumbImgUrl, ivGoods, DrawableIds.img_no_sq_l);
                }
                // Type codes "L" and "O" map to fixed labels. Any other code leaves the previous
                // text.
                if ("L".equals(bdctInfoBean.bdctTypeText)) {
                    bdctTypeText.setText("라이브TV");
                } else if ("O".equals(bdctInfoBean.bdctTypeText)) {
                    bdctTypeText.setText("원TV");
                }

                // An empty flag hides the time label; a flag other than "0", "-1" or "1" leaves it
                // unchanged.
                if (!TextUtils.isEmpty(bdctInfoBean.bdctStatFlag)) {
                    if ("0".equals(bdctInfoBean.bdctStatFlag)) {
                        bdTime.setVisibility(VISIBLE);
                        bdStTime = (!TextUtils.isEmpty(bdctInfoBean.bdctStrtTime) && TextUtils.isDigitsOnly(bdctInfoBean.bdctStrtTime)) ? Long.parseLong(bdctInfoBean.bdctStrtTime) : -1;
                        bdEndTime = (!TextUtils.isEmpty(bdctInfoBean.bdctEndTime) && TextUtils.isDigitsOnly(bdctInfoBean.bdctEndTime)) ? Long.parseLong(bdctInfoBean.bdctEndTime) : -1;
                        setBdEndTxt();
                        //애니메이션시작
                        onairLottieIcon.resumeAnimation();
                        onairLottieIcon.setVisibility(VISIBLE);
                    } else if ("-1".equals(bdctInfoBean.bdctStatFlag)) {
                        bdTime.setVisibility(VISIBLE);
                        bdTime.setText(bdctInfoBean.bdctEndTime);

                        onairLottieIcon.pauseAnimation();
                        onairLottieIcon.setVisibility(GONE);
                    } else if ("1".equals(bdctInfoBean.bdctStatFlag)) { //방송시작전
                        bdTime.setVisibility(VISIBLE);
                        setBdStartTxt();
                        //방송시작전에는 애니메이션 중단
                        onairLottieIcon.pauseAnimation();
                        onairLottieIcon.setVisibility(GONE);
                    }
                } else {
                    bdTime.setVisibility(GONE);
                }

                if ("Y".equals(bdctInfoBean.talkViewYn)) {
                    tvTalkUrl.setVisibility(VISIBLE);
                } else {
                    tvTalkUrl.setVisibility(GONE);
                }

                // Shown only when a URL exists and the flag is "Y" in any letter case.
                if (!TextUtils.isEmpty(bean.withBdctGoodsUrl) && "Y".equalsIgnoreCase(bean.withBdctGoodsYn)) {
                    withBdctGoodsUrl.setVisibility(VISIBLE);
                } else {
                    withBdctGoodsUrl.setVisibility(GONE);
                }

                // The promotion row hides only when there is no promotion text and the mobile flag
                // is not "Y". Otherwise, each of its two parts toggles on its own condition below.
                if (TextUtils.isEmpty(bdctInfoBean.bdctPromText) && !"Y".equals(bdctInfoBean.mblFlagYn)) {
                    bdctPromTextContainer.setVisibility(GONE);
                } else {
                    bdctPromTextContainer.setVisibility(VISIBLE);
                    bdctPromText.setText(!TextUtils.isEmpty(bdctInfoBean.bdctPromText) ? bdctInfoBean.bdctPromText : "");
                    if (!TextUtils.isEmpty(bdctInfoBean.bdctPromText)) {
                        bdctPromText.setVisibility(View.VISIBLE);
                    } else {
                        bdctPromText.setVisibility(View.GONE);
                    }
                    if ("Y".equals(bdctInfoBean.mblFlagYn)) {
                        mblFlagYn.setVisibility(View.VISIBLE);
                    } else {
                        mblFlagYn.setVisibility(View.GONE);
                    }
                }

                // Both button text and link URL are needed; either one missing hides the whole
                // button.
                if (!TextUtils.isEmpty(bean.buttonText) && !TextUtils.isEmpty(bean.linkUrl)) {
                    linkUrl.setText(bean.buttonText);
                    linkBtnContainer.setVisibility(VISIBLE);
                } else {
                    linkBtnContainer.setVisibility(GONE);
                }
                //혜택정보
                if (goodsInfoBean.benefitList != null && goodsInfoBean.benefitList.size() != 0) {
                    benefit_layout.setVisibility(VISIBLE);
                } else {
                    benefit_layout.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a bean of another type, is logged, leaving the card partly
            // bound.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Talk icon: opens the talk URL, then logs its tracking string.
        if (v.getId() == ViewIds.tvTalkUrl) {
            if (bdctInfoBean != null) {
                EventUtil.openUrl(getContext(), bdctInfoBean.barotvTalkUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(bdctInfoBean.gaStrTvTalk);
            }
        } else if (v.getId() == ViewIds.withBdctGoodsUrl) {
            if(bean != null){
                if( !TextUtils.isEmpty(bean.gaStr1))
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
            }
            // Opens the together-goods list screen, passing the URL as the "url" extra.
            Intent mIntent = new Intent(getContext(), PrdTogetherListWebviewActivity.class);
            mIntent.putExtra("url", bean.withBdctGoodsUrl);
            getContext().startActivity(mIntent);

        } else if (v.getId() == ViewIds.linkBtnContainer) {
            EventUtil.openUrl(getContext(), bean.linkUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        }
        // Every click, handled here or not, also goes to the parent view's click handling.
        super.onClick(v);
    }
}
