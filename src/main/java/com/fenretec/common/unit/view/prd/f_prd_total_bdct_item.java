/*
 * Renders one broadcast-schedule card: a badge for the live, earlier or upcoming state taken from
 * onair, a time line, and the title and product name joined into one styled text. While the item
 * is live, runnableCode and setBdEndTxt form a loop that reposts itself about once per second,
 * recomputing time left from bdTime read as epoch millis. When the countdown hits zero, the loop
 * stops and refreshListener is asked to refresh with goodsNo. onBind cancels any pending tick
 * before binding a new item. Clicking the parent view opens linkUrl.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.util.CenteredImageSpan;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.Date;

public class f_prd_total_bdct_item extends common_prd_view {

    /**
     * Item from the latest onBind; the countdown tick and the click handler both read this field,
     * so they always act on whatever item the recycled view currently shows.
     */
    private f_prd_total_bdct_bean.f_prd_total_bdct_item_bean bean;
    private ViewGroup dimGroup;
    private MyTextView onair;
    private MyTextView bdTime;
    private LottieAnimationView equalizer;
    private LinearLayout bdctState;

    public f_prd_total_bdct_item(Context context) {
        super(context);
    }

    public f_prd_total_bdct_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflating first means every findViewById below and in super.init() searches this layout.
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_total_bdct_item, this);
        super.init();
        equalizer = findViewById(AppResources.ViewIds.equalizer);
        bdctState = findViewById(AppResources.ViewIds.bdctState);
        onair = findViewById(AppResources.ViewIds.onair);
        bdTime = findViewById(AppResources.ViewIds.bdTime);
        dimGroup = findViewById(AppResources.ViewIds.dimGroup);
    }

    @Override
    protected void onBind(Object bean) {
        if (bean == null)
            return;

        super.onBind(bean, AppResources.DrawableIds.img_no_sq_l);
        try {
            this.bean = (f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) bean;

            // Cancels a tick queued for the previously bound item; without it a recycled view
            // could end up with two self-reposting loops, updating the text twice per tick and
            // calling refresh twice.
            if (runnableCode != null)
                removeCallbacks(runnableCode);

            // Empty onair hides the badge and dim layer; "0" is live, "-1" is earlier, and any
            // other non-empty value is treated as upcoming.
            if (TextUtils.isEmpty(this.bean.onair)) {
                bdctState.setVisibility(GONE);
                dimGroup.setVisibility(GONE);
            } else {
                onair.setVisibility(VISIBLE);
                if ("0".equals(this.bean.onair)) {
                    //방송중
                    equalizer.setVisibility(VISIBLE);
                    equalizer.playAnimation();
                    onair.setText("방송중");
                    bdctState.setBackgroundResource(AppResources.DrawableIds.bdct_red);
                    // The dim layer shows while live only when isSoldout is not "Y"
                    // (case-insensitive).
                    if (!TextUtils.isEmpty(this.bean.isSoldout) && this.bean.isSoldout.equalsIgnoreCase("Y"))
                        dimGroup.setVisibility(GONE);
                    else
                        dimGroup.setVisibility(VISIBLE);

                    // For live items bdTime holds the end time in epoch millis; this draws the
                    // first countdown text and starts the repost loop.
                    if (!TextUtils.isEmpty(this.bean.bdTime))
                        setBdEndTxt();
                } else if ("-1".equals(this.bean.onair)) {
                    //이전방송
                    onair.setText("이전방송");
                    bdctState.setBackgroundResource(AppResources.DrawableIds.bdct_gray);
                    equalizer.setVisibility(GONE);
                    equalizer.pauseAnimation();
                    dimGroup.setVisibility(GONE);
                    // Non-live items show bdTime as stored, not as a countdown.
                    setBdTime();
                } else {
                    //다음방송
                    onair.setText("다음방송");
                    bdctState.setBackgroundResource(AppResources.DrawableIds.bdct_gray);
                    equalizer.setVisibility(GONE);
                    equalizer.pauseAnimation();
                    dimGroup.setVisibility(GONE);
                    setBdTime();
                }
            }


            // start and end mark the span range inside txt. With title "ABC": bold dark colour
            // covers 0 to 3, the appended space at 3 to 4 is drawn as the divider image, and the
            // product name starts at 4; with no title it starts at 0.
            SpannableStringBuilder txt = new SpannableStringBuilder();
            int start = 0;
            int end = 0;
            if (!TextUtils.isEmpty(this.bean.title)) {
                txt.append(this.bean.title);

                start = 0;
                end = 0 + this.bean.title.length();

                txt.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                txt.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), start, end, 0);

                start = end;
                txt.append(" ");
                end += 1;

                // The divider drawable must be a BitmapDrawable for this cast; two 4dp values are
                // converted to pixels for the image span.
                Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), AppResources.DrawableIds.bdct_title_divider)).getBitmap();
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(getContext(), bitmap, ScreenUtil.getDipToPixel(4.0F), ScreenUtil.getDipToPixel(4.0F));
                txt.setSpan(centeredImageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(this.bean.goodsNm)) {
                start = end;
                // Spaces become non-breaking so wrapping cannot split at them, and raw and
                // HTML-escaped br tags become newlines; end grows by the replaced length, which
                // matches what is appended.
                String goodsNm = this.bean.goodsNm.replaceAll(" ", "\u00A0").replaceAll("<br>", "\n").replaceAll("&lt;br&gt;", "\n");
                end += goodsNm.length();
                txt.append(goodsNm);
                txt.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvGoodsNm.setText(txt);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Only the parent view with a non-empty linkUrl logs gaStr and opens the link; any other
        // click goes to the base handler.
        if (v.getId() == AppResources.ViewIds.parent && !TextUtils.isEmpty(bean.linkUrl)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            EventUtil.openUrl(this.getContext(), bean.linkUrl);
        } else
            super.onClick(v);
    }

    /**
     * Tick for the live countdown; setBdEndTxt reposts it with a one-second delay.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            setBdEndTxt();
        }
    };

    private void setBdEndTxt() {
        // Ends the loop once the bound item is not live, for example after the view was rebound to
        // an earlier broadcast.
        if (!bean.onair.equals("0"))
            return;

        String THOUR_END_TXT = getEndDtTime(bean.bdTime);
        StringBuilder sb = new StringBuilder();
        sb.append(THOUR_END_TXT);
        // Any remaining time schedules the next tick; 00:00:00 ends the loop and asks
        // refreshListener to reload with goodsNo.
        if (!THOUR_END_TXT.equals("00:00:00")) {
            postDelayed(runnableCode, 1000);
        } else if (THOUR_END_TXT.equals("00:00:00")) {
            if (this.refreshListener != null)
                this.refreshListener.refresh(bean.goodsNo);
        }

        if (bdTime != null) {
            bdTime.setVisibility(VISIBLE);
            bdTime.setText(sb.toString());
        }
    }

    private void setBdTime() {
        if (!TextUtils.isEmpty(bean.bdTime)) {
            bdTime.setVisibility(VISIBLE);
            bdTime.setText(bean.bdTime);
        } else
            bdTime.setVisibility(GONE);
    }

    // Remaining time until the given epoch millis, as HH:mm:ss with a leading day count past 24 hours
    private String getEndDtTime(String bdTime) {
        // A missing or unparsable bdTime yields 00:00:00, which setBdEndTxt treats as finished and
        // so triggers a refresh.
        if (TextUtils.isEmpty(bdTime))
            return "00:00:00";
        Date currentDate = new Date();
        Date endDate = null;
        try {
            endDate = new Date(Long.parseLong(bdTime));
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.getMessage());
            return "00:00:00";
        }

        // Example: a diff of 90,061,000 ms gives h 25, m 1, s 1, shown as day count 1 with the day
        // suffix, then 01:01:01; a diff of 3,725,000 ms gives 01:02:05.
        long diff = endDate.getTime() - currentDate.getTime();
        long h = diff / (60 * 60 * 1000);
        long m = (diff - h * 60 * 60 * 1000) / (60 * 1000);
        long s = (diff - h * 60 * 60 * 1000 - m * 60 * 1000) / 1000;

        String day = "";
        String formattedTime = "00:00:00";

        // A past end time makes h, m or s negative, and a diff under one second truncates all
        // three to zero; both cases return 00:00:00.
        if (h >= 0 && m >= 0 && s >= 0) {
            if (h == 0 && m == 0 && s == 0)
                return formattedTime;

            if (h < 24) {
                formattedTime = String.format("%02d:%02d:%02d", h, m, s);
            } else {
                day = h / 24 + "일";
                formattedTime = String.format("%s %02d:%02d:%02d", day, h % 24, m, s);
            }
        } else
            return formattedTime;

        return formattedTime;
    }
}
