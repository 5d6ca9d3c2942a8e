/*
 * Fills one compact event card from an evtInfo entry: image, a status label whose text and
 * background colors come from the entry, gift name, head counts, period, announcement date and
 * button label. init registers both the image and the button as click targets, but only the
 * button's id leads anywhere. A button click records gaStr through WebManager and opens linkUrl. A
 * null obj returns early and keeps the earlier content and bean.
 */
package com.fenretec.common.unit_new.view.etc;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * class : f_n_etc_expr_evt_sub_item<br>
 * - f_n_etc_expr_evt_sub 의 체험단 이벤트 아이템<br>
 */

public class f_n_etc_expr_evt_sub_item extends ItemBaseView implements View.OnClickListener {
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_expr_evt_sub_item,this);
        goodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        stapEvent = findViewById(AppResources.ViewIds.stapEvent);
        giftGoodsNm = findViewById(AppResources.ViewIds.giftGoodsNm);
        totalcnt = findViewById(AppResources.ViewIds.totalcnt);
        payPrct = findViewById(AppResources.ViewIds.payPrct);
        strSbscSgtDtime = findViewById(AppResources.ViewIds.strSbscSgtDtime);
        winAncmDt = findViewById(AppResources.ViewIds.winAncmDt);
        goodsImgUrl.setOnClickListener(this);
        buttonText = findViewById(AppResources.ViewIds.buttonText);
        buttonText.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj==null){
            return;
        }
        try {
            bean = (f_n_etc_expr_evt_bean.evtInfo) obj;
            // Loads goodsImgUrl directly, with a drawable as fallback.
            ImageLoader2.Load(getContext(),bean.goodsImgUrl,goodsImgUrl,AppResources.DrawableIds.img_no_sq_m);
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.evtNm)?bean.evtNm:"");

            // Each color parse has its own try. A color string that parseColor rejects is logged
            // and skipped, and the text fields below are still filled.
            try {
                stapEvent.setTextColor(Color.parseColor(bean.stapTxtFontColor));
            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

            try {
                stapEvent.setBackgroundColor(Color.parseColor(bean.stapTxtBgColor));
            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
            }

            setTextValue(stapEvent,bean.eventStatusNm);
            setTextValue(giftGoodsNm,bean.giftGoodsNm);
            // Counts get the Korean head-count suffix, so 8 becomes 8명.
            setTextValue(totalcnt,bean.totalcnt+"명");
            setTextValue(payPrct,bean.payPrct+"명");
            // The period is always written as "start ~ end", with no check on either part.
            setTextValue(strSbscSgtDtime,bean.strSbscSgtStrtDtime+" ~ "+bean.strSbscSgtEndDtime);
            setTextValue(winAncmDt,bean.winAncmDt);

            if (buttonText!=null){
                // A null or empty buttonText falls back to the fixed Korean detail label.
                buttonText.setText(!TextUtils.isEmpty(bean.buttonText)?bean.buttonText:"체험단 상세보기");
            }else {
                buttonText.setText("체험단 상세보기");
            }

        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }

    private f_n_etc_expr_evt_bean.evtInfo bean;

    private ImageView goodsImgUrl;
    private MyTextView stapEvent;
    private MyTextView giftGoodsNm;
    private MyTextView totalcnt;
    private MyTextView payPrct;
    private MyTextView strSbscSgtDtime;
    private MyTextView winAncmDt;
    private Button buttonText;

    public f_n_etc_expr_evt_sub_item(Context context) {
        super(context);
    }

    public f_n_etc_expr_evt_sub_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (bean==null){
            return;
        }

        int id = v.getId();
        // The image is registered as a listener too, but only the button's id passes this check,
        // so a tap on the image returns here without acting.
        if (id==AppResources.ViewIds.buttonText){
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            EventUtil.openUrl(getContext(),bean.linkUrl,false);
        }
    }
}
