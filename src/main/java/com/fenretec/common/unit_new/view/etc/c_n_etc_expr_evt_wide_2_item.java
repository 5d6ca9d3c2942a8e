/*
 * Draws one event entry: image and product name come from goodsInfo, while status, title, counts,
 * period, announcement date and button come from eventInfo. An eventStatus of "1" chooses a purple
 * winner count and a black button with an "apply" default label; any other value gives dark text
 * and a white button with a "view details" default label. A tap on the image, title or button logs
 * gaStr2 or gaStr1 by the same status test, opens evtUrlAddr and posts TYPE_BANNER_LIST_FINISH on
 * the default EventBus.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class c_n_etc_expr_evt_wide_2_item extends ItemBaseView implements View.OnClickListener {

    private ImageView goodsImgUrl;
    private MyTextView eventStatusNm; //진행중 , 진행전, 진행완료
    private MyTextView evtNm; //이벤트(연계되는 dp)명
    private MyTextView totalcnt; //신청인원
    private MyTextView goodsNm; //상품명
    private MyTextView payPrct; //당첨인원
    private MyTextView strSbscSgtDtime; //이벤트 기간
    private MyTextView winAncmDt; //당첨자 발표
    private MyTextView buttonText;

    /**
     * Last bound entry, read by onClick.
     */
    private c_n_etc_expr_evt_wide_2_bean.dataList bean;

    public c_n_etc_expr_evt_wide_2_item(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_wide_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_etc_expr_evt_wide_2_item, this);
        goodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        eventStatusNm = findViewById(AppResources.ViewIds.eventStatusNm);
        evtNm = findViewById(AppResources.ViewIds.evtNm);
        totalcnt = findViewById(AppResources.ViewIds.totalcnt);
        goodsNm = findViewById(AppResources.ViewIds.goodsNm);
        payPrct = findViewById(AppResources.ViewIds.payPrct);
        strSbscSgtDtime = findViewById(AppResources.ViewIds.strSbscSgtDtime);
        winAncmDt = findViewById(AppResources.ViewIds.winAncmDt);
        buttonText = findViewById(AppResources.ViewIds.buttonText);

        // All three views share one onClick and so do the same thing.
        goodsImgUrl.setOnClickListener(this);
        evtNm.setOnClickListener(this);
        buttonText.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {

        // A null bind keeps what was drawn before.
        if (data == null) return;

        try {
            bean = (c_n_etc_expr_evt_wide_2_bean.dataList) data;

            if (bean.goodsInfo != null) {
                // Without goodsInfo the local img_no_sq_l drawable is loaded instead of a remote
                // image.
                ImageLoader2.Load(getContext(), bean.goodsInfo.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_l);//image
            } else {
                ImageLoader2.loadLocal(getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_l);
            }

            // A missing goodsInfo or an empty name gives a blank product name.
            goodsNm.setText(bean.goodsInfo != null && !TextUtils.isEmpty(bean.goodsInfo.goodsNm) ? bean.goodsInfo.goodsNm : "");

            // The event name doubles as the image's accessibility text; if eventInfo is null this
            // line throws, and the rest of the bind is skipped and logged.
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.eventInfo.evtNm) ? bean.eventInfo.evtNm : "");

            if (bean.eventInfo.eventStatusNm != null) {
                eventStatusNm.setText(bean.eventInfo.eventStatusNm);
                // The status badge colours come as strings in the bean; Color.parseColor throws on
                // a string it can't parse, which also ends the bind in the catch.
                eventStatusNm.setBackgroundColor(Color.parseColor(bean.stapTxtBgColor));
                eventStatusNm.setTextColor(Color.parseColor(bean.stapTxtFontColor));
            }

            if (bean.eventInfo.evtNm != null) {
                evtNm.setText(bean.eventInfo.evtNm);
            }

            // The count gets the Korean counter for people, so "120" shows as "120명".
            if (bean.eventInfo.totalcnt != null)
                totalcnt.setText(bean.eventInfo.totalcnt + "명");

            if (bean.eventInfo.payPrct != null) {

                payPrct.setText(bean.eventInfo.payPrct + "명");

                // The winner count is highlighted only for status "1".
                if ("1".equals(bean.eventInfo.eventStatus))
                    payPrct.setTextColor(Color.parseColor("#6A46D3"));
                else
                    payPrct.setTextColor(Color.parseColor("#111111"));
            }

            // The period shows only when both start and end are non-empty, as "start ~ end".
            if (bean.eventInfo.strSbscSgtStrtDtime != null && !TextUtils.isEmpty(bean.eventInfo.strSbscSgtStrtDtime) && !TextUtils.isEmpty(bean.eventInfo.strSbscSgtEndDtime))
                strSbscSgtDtime.setText(bean.eventInfo.strSbscSgtStrtDtime + " ~ " + bean.eventInfo.strSbscSgtEndDtime);

            if (bean.eventInfo.winAncmDt != null) {
                winAncmDt.setText(bean.eventInfo.winAncmDt);
            }

            // The button is styled only when buttonText is not null; an empty string still gets
            // the default label for its status.
            if (bean.buttonText != null) {

                if ("1".equals(bean.eventInfo.eventStatus)) {
                    buttonText.setBackgroundResource(AppResources.DrawableIds.c_n_etc_expr_evt_btn_black);
                    buttonText.setTextColor(Color.parseColor("#ffffff"));
                    buttonText.setText(!TextUtils.isEmpty(bean.buttonText) ? bean.buttonText : "체험단 신청하기");
                } else {
                    buttonText.setBackgroundResource(AppResources.DrawableIds.c_n_etc_expr_evt_btn_white);
                    buttonText.setTextColor(Color.parseColor("#111111"));
                    buttonText.setText(!TextUtils.isEmpty(bean.buttonText) ? bean.buttonText : "체험단 상세보기");
                }

            }

        } catch (Exception e) {
            // Fields set before the failure keep their new values.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that come before the first bind.
        if (bean == null) return;

        // The status decides which analytics string is logged: "1" logs gaStr2, anything else logs
        // gaStr1.
        if ("1".equals(bean.eventInfo.eventStatus))
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2); //ga
        else
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1); //ga

        EventUtil.openUrl(getContext(), bean.eventInfo.evtUrlAddr);
        // Posted after the URL is opened.
        EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
    }

}
