/*
 * Binds a product card in its deal variant: a stamp shown as text or image, a promotion line, and
 * a deal-end countdown that refreshes itself every second through a Handler. onBind(data,
 * position) stores the product bean that isControllerShow later reads to restore those overlays,
 * so binding must come before the controller is toggled off. setBdEndDtTxt and runnableCode form
 * the timer loop: each run recomputes the remaining time from the clock and posts the next run,
 * and stopBdEndTimer removes the pending runs. Failures in binding or in the countdown are logged,
 * not thrown.
 */
package com.fenretec.common.unit_new.view.common;

import a3.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.Date;

public class common_new_prd_deal_view extends common_new_prd_view {
    private ImageView stapImgUrl;
    private MyTextView stapText;
    protected MyTextView promText;
    private LinearLayout bdEndDtContainer;
    private LinearLayout bdEndDtTimeContainer;
    private TextView bdEndDtHours;
    private TextView bdEndDtMinutes;
    private TextView bdEndDtSeconds;
    private TextView bdEndDtRemainText;
    private TextView bdEndDtDays;
    private final String REMAIN_ZERO_TEXT = "00 : 00 : 00";
    /**
     * Created in init; it carries the countdown ticks posted by setBdEndDtTxt.
     */
    private Handler handler;
    private common_new_product_bean prdBean;
    private common_new_bdct_info_bean bdctInfoBean;

    public common_new_prd_deal_view(Context context) {
        super(context);
    }

    public common_new_prd_deal_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Hands this view to the base class as its video callback.
        mVideoCallBack = this;
        stapImgUrl = findViewById(R.id.stapImgUrl);
        stapText = findViewById(R.id.stapText);
        promText = findViewById(R.id.promText);
        bdEndDtContainer = findViewById(R.id.bdEndDtContainer);
        bdEndDtTimeContainer = findViewById(R.id.bdEndDtTimeContainer);
        bdEndDtHours = findViewById(R.id.bdEndDtHours);
        bdEndDtMinutes = findViewById(R.id.bdEndDtMinutes);
        bdEndDtSeconds = findViewById(R.id.bdEndDtSeconds);
        bdEndDtRemainText = findViewById(R.id.bdEndDtRemainText);
        bdEndDtDays = findViewById(R.id.bdEndDtDays);
        handler = new Handler();
        setIsNoSpace(true);
    }

    @Override
    public void isControllerShow(boolean isOn) {
        super.isControllerShow(isOn);
        if (isOn) {
            if (stapImgUrl != null) {
                stapImgUrl.setVisibility(GONE);
            }
            if (stapText != null) {
                stapText.setVisibility(GONE);
            }
            if (bdEndDtContainer != null) {
                bdEndDtContainer.setVisibility(GONE);
            }
        } else {
            if ("N".equals(prdBean.stapImgYN) && !TextUtils.isEmpty(prdBean.stapText)) {
                if (stapImgUrl != null) {
                    stapImgUrl.setVisibility(GONE);
                }
                if (stapText != null) {
                    stapText.setVisibility(VISIBLE);
                }
            } else if ("Y".equals(prdBean.stapImgYN) && !TextUtils.isEmpty(prdBean.stapImgUrl)) {
                if (stapImgUrl != null) {
                    stapImgUrl.setVisibility(VISIBLE);
                }
                if (stapText != null) {
                    stapText.setVisibility(GONE);
                }
            } else {
                if (stapImgUrl != null) {
                    stapImgUrl.setVisibility(GONE);
                }
                if (stapText != null) {
                    stapText.setVisibility(GONE);
                }
            }
            if (bdEndDtContainer != null) {
                // The countdown appears only for a "time" deal that is not sold out.
                if ("time".equals(prdBean.tnkDealType) && !"Y".equals(prdBean.isSoldout)) {
                    if (bdEndDtContainer != null) {
                        bdEndDtContainer.setVisibility(VISIBLE);
                    }
                } else {
                    if (bdEndDtContainer != null) {
                        bdEndDtContainer.setVisibility(GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data);
    }

    @Override
    protected void onBind(Object data, common_new_bdct_info_bean bdctInfoBean, VideoInfo videoInfo, int videoType) {
        super.onBind(data, bdctInfoBean, videoInfo, videoType);
    }

    @Override
    protected void onBind(Object data, int position) {
        try {
            setIsNoSpace(true);
            super.onBind(data, position);
            this.prdBean = (common_new_product_bean) data;

            if (stapImgUrl != null && stapText != null) {
                // A stapImgYN of "N" with text shows the text stamp, "Y" with a URL shows the
                // image stamp, and any other combination hides both.
                if ("N".equals(prdBean.stapImgYN) && !TextUtils.isEmpty(prdBean.stapText)) {
                    setViewVisibility(stapImgUrl, GONE);
                    setViewVisibility(stapText, VISIBLE);
                    setTextValue(stapText, prdBean.stapText);
                    // Colors are applied only when both are present. A malformed color string
                    // makes Color.parseColor throw, and the outer catch then skips every later
                    // step of this bind.
                    if (stapText != null &&
                            !TextUtils.isEmpty(prdBean.stapTxtFontColor) && !TextUtils.isEmpty(prdBean.stapTxtBgColor)) {
                        stapText.setTextColor(Color.parseColor(prdBean.stapTxtFontColor));
                        stapText.setBackgroundColor(Color.parseColor(prdBean.stapTxtBgColor));
                    }
                } else if ("Y".equals(prdBean.stapImgYN) && !TextUtils.isEmpty(prdBean.stapImgUrl)) {
                    setViewVisibility(stapImgUrl, VISIBLE);
                    setViewVisibility(stapText, GONE);
                    ImageLoader2.Load(getContext(), prdBean.stapImgUrl, stapImgUrl, 0);
                } else {
                    setViewVisibility(stapImgUrl, GONE);
                    setViewVisibility(stapText, GONE);
                }
            }
            if (promText != null) {
                promText.setText(!TextUtils.isEmpty(prdBean.promText) ? prdBean.promText : "");
            }
            // Every countdown view must exist, the same guard that setBdEndDtTxt applies.
            if (bdEndDtContainer != null && bdEndDtTimeContainer != null && bdEndDtHours != null && bdEndDtMinutes != null && bdEndDtSeconds != null && bdEndDtDays != null) {
                if ("time".equals(prdBean.tnkDealType) && !"Y".equals(prdBean.isSoldout)) {
                    bdEndDtContainer.setVisibility(VISIBLE);
                    // Draws the remaining time and, while time is left, schedules the next refresh
                    // one second later.
                    setBdEndDtTxt();
                } else {
                    bdEndDtContainer.setVisibility(GONE);
                }
            }
            
            String invQtyExpYn = prdBean.invQtyExpYn;
            // "Y" hides the order count; any other value, including null, shows it.
            if (("Y").equals(invQtyExpYn)) {
                tvGoodsOrdCnt.setVisibility(View.GONE);
            } else {
                tvGoodsOrdCnt.setVisibility(View.VISIBLE);
            }
            ArrayList<product_info_bean.common_benefit_list> benefitList = prdBean.benefitList;
            // A null or empty benefit list leaves the benefit flag views untouched.
            if (benefitList != null && benefitList.size() > 0) {
                ViewUtil.setNewBenefitFlag(prdBean.flag, prdBean.benefitList, llGoodsBenefitFlag, benefitFlagLeftLine,tvGoodsBenefitFlag);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * removeCallbacks drops every pending post of runnableCode, which ends the countdown loop
     * until the next bind restarts it.
     */
    protected void stopBdEndTimer() {
        try {
            if (handler != null && runnableCode != null) {
                handler.removeCallbacks(runnableCode);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Reads bdEndDt as epoch milliseconds and redraws from the current clock each time, so every
     * tick corrects itself rather than counting down a stored value.
     */
    private void setBdEndDtTxt() {
        if (bdEndDtContainer == null || bdEndDtTimeContainer == null || bdEndDtHours == null || bdEndDtMinutes == null || bdEndDtSeconds == null || bdEndDtDays == null) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(prdBean.bdEndDt)) {
                Date bdEndDt = new Date(Long.parseLong(prdBean.bdEndDt));
                Date crrDt = new Date();
                long remain = bdEndDt.getTime() - crrDt.getTime();

                // The gap is split by successive division. Example: 90,061,000 ms gives 25 h, and
                // the 61,000 ms left give 1 min and 1 s. Because hours reach 24, the days label
                // shows 25 / 24 = 1.
                long hours = remain / (60 * 60 * 1000);
                remain = remain - (hours * 60 * 60 * 1000);
                long minutes = remain / (60 * 1000);
                remain = remain - (minutes * 60 * 1000);
                long seconds = remain / 1000;
                // A passed deadline gives a negative part, so the method returns before posting;
                // the loop stops and the last text stays.
                if (hours < 0 || minutes < 0 || seconds < 0) {
                    return;
                }
                // The next tick is posted before the zero check, so an exact-zero remainder keeps
                // the loop running without changing the text.
                handler.postDelayed(runnableCode, 1000);

                if (hours == 0 && minutes == 0 && seconds == 0) {
                    return;
                }

                // Example: 3,725,000 ms left gives 1 h, 2 min and 5 s, shown as 01, 02, 05.
                if (hours < 24) {
                    // 24시간 이내이면 시:분:초 표시.
                    bdEndDtTimeContainer.setVisibility(View.VISIBLE);
                    bdEndDtDays.setVisibility(View.GONE);

                    // 시(Hours)
                    bdEndDtHours.setText(String.format("%02d", hours));
                    // 분(Minutes)
                    bdEndDtMinutes.setText(String.format("%02d", minutes));
                    // 초(Seconds)
                    bdEndDtSeconds.setText(String.format("%02d", seconds));
                } else {
                    // 24시간 이상이면 x일 후 종료표시.
                    bdEndDtTimeContainer.setVisibility(View.GONE);
                    bdEndDtDays.setVisibility(View.VISIBLE);

                    // hours is reused to hold whole days; 47 hours gives 1.
                    hours = hours / 24;
                    bdEndDtDays.setText(hours + "일 후 종료");
                }
            } else {
                // 할인마감일시(bdEndDt)값이 없으면 영역 숨김
                bdEndDtContainer.setVisibility(GONE);
            }
        } catch (Exception e) {
            // An unparsable bdEndDt lands here and hides the countdown; no further tick has been
            // posted.
            Logger.e(TAG, e.getMessage());
            bdEndDtContainer.setVisibility(GONE);
        }
    }

    /**
     * Each run redraws the countdown, and that redraw posts this same Runnable again.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndDtTxt();
        }
    };

}
