/*
 * Binds one experience-group event card. It shows the image, a status badge colored from
 * server-supplied color strings, applicant and capacity counts, the application period, the
 * announcement date and an action button. Both the button's style and the tracking string logged
 * on tap depend on whether eventStatus equals "1". The image and the button share one click
 * handler, which opens the event URL. The whole bind runs inside one try, so a failure stops every
 * field after it.
 */
package com.fenretec.common.unit_new.view.etc;

import app.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_n_etc_expr_evt_square_2_item extends ItemBaseView implements View.OnClickListener {
    /**
     * Set by onBind and read by onClick.
     */
    private c_n_etc_expr_evt_wide_2_bean.dataList bean;

    private ImageView goodsImgUrl; //이벤트 이미지
    private MyTextView eventStatusNm; //이벤트 상태 값
    private MyTextView goodsNm; //이벤트 명
    private MyTextView totalcnt; //신청가능인원
    private MyTextView payPrct; //신청인원
    private MyTextView strSbscSgtDtime; //신청시작~종료일시
    private MyTextView winAncmDt; //당첨발표일
    private MyTextView buttonText; //이벤트 상세보기


    public c_n_etc_expr_evt_square_2_item(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_square_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_etc_expr_evt_square_2_item, this);
        goodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        eventStatusNm = findViewById(AppResources.ViewIds.eventStatusNm);
        goodsNm = findViewById(AppResources.ViewIds.goodsNm);
        totalcnt = findViewById(AppResources.ViewIds.totalcnt);
        payPrct = findViewById(AppResources.ViewIds.payPrct);
        strSbscSgtDtime = findViewById(AppResources.ViewIds.strSbscSgtDtime);
        winAncmDt = findViewById(AppResources.ViewIds.winAncmDt);
        buttonText = findViewById(AppResources.ViewIds.buttonText);
        // The image and the button both route to onClick, which does not check the view id, so
        // they act the same.
        goodsImgUrl.setOnClickListener(this);
        buttonText.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object objData) {
        if (objData == null) return;
        try {
            bean = (c_n_etc_expr_evt_wide_2_bean.dataList) objData;

            // Without goodsInfo, the local placeholder is loaded in place of a remote image.
            if(bean.goodsInfo != null) {
                ImageLoader2.Load(getContext(), bean.goodsInfo.subGoodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_l);
            }else{
                ImageLoader2.loadLocal(getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_l);
            }
            // The content description comes from eventInfo.evtNm, and the visible title comes from
            // goodsInfo.goodsNm. Null or empty values become "".
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.eventInfo.evtNm) ? bean.eventInfo.evtNm : "");
            goodsNm.setText(!TextUtils.isEmpty(bean.goodsInfo.goodsNm) ? bean.goodsInfo.goodsNm : ""); //이벤트 명

            if (bean.eventInfo.eventStatusNm != null) { //이벤트 상태
                eventStatusNm.setText(bean.eventInfo.eventStatusNm);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // That ends the bind at this point, and the catch logs it.
                eventStatusNm.setBackgroundColor(Color.parseColor(bean.stapTxtBgColor));
                eventStatusNm.setTextColor(Color.parseColor(bean.stapTxtFontColor));
            }

            if (bean.eventInfo.totalcnt != null) { //신청가능인원
                // Appends a unit suffix to the count. A null count leaves the view's existing text
                // in place.
                totalcnt.setText(bean.eventInfo.totalcnt + "명");
            }

            if (bean.eventInfo.payPrct != null) { //신청인원
                payPrct.setText(bean.eventInfo.payPrct+ "명");
                // Only eventStatus "1" gets the accent color. Every other value, including null,
                // gets the dark color.
                if("1".equals(bean.eventInfo.eventStatus)){
                    payPrct.setTextColor(Color.parseColor("#6A46D3"));
                }else{
                    payPrct.setTextColor(Color.parseColor("#111111"));
                }
            }

            // The range is shown only when both start and end are non-empty, joined with " ~ ".
            if (bean.eventInfo.strSbscSgtStrtDtime != null && !TextUtils.isEmpty(bean.eventInfo.strSbscSgtStrtDtime) && !TextUtils.isEmpty(bean.eventInfo.strSbscSgtEndDtime)){ //신청기간
                strSbscSgtDtime.setText(bean.eventInfo.strSbscSgtStrtDtime + " ~ " + bean.eventInfo.strSbscSgtEndDtime);
            }

            if(bean.eventInfo.winAncmDt != null){ //당첨발표일
                winAncmDt.setText(bean.eventInfo.winAncmDt);
            }

            // A null button text leaves the button untouched. An empty one falls back to a default
            // label that depends on the status.
            if(bean.buttonText != null){
                // Status "1" gives a black button with white text. Any other status gives a white
                // button with dark text.
                if("1".equals(bean.eventInfo.eventStatus)){
                    buttonText.setBackgroundResource(AppResources.DrawableIds.c_n_etc_expr_evt_btn_black);
                    buttonText.setTextColor(Color.parseColor("#ffffff"));
                    buttonText.setText(!TextUtils.isEmpty(bean.buttonText) ? bean.buttonText : "체험단 신청하기");
                }else{
                    buttonText.setBackgroundResource(AppResources.DrawableIds.c_n_etc_expr_evt_btn_white);
                    buttonText.setTextColor(Color.parseColor("#111111"));
                    buttonText.setText(!TextUtils.isEmpty(bean.buttonText) ? bean.buttonText : "체험단 상세보기");
                }
            }

        } catch (Exception e) {
            // Logs the message only, and fields after the failing step keep their previous
            // content.
            Logger.e(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        if (bean == null) return;
        // Status "1" logs gaStr2, and every other status logs gaStr1. The same URL opens in both
        // cases.
        if("1".equals(bean.eventInfo.eventStatus)){
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
        }else{
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
        }
        EventUtil.openUrl(getContext(), bean.eventInfo.evtUrlAddr);
    }

}
