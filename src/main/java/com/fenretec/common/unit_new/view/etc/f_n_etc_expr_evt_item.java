/*
 * Fills one event card from an evtInfo entry: image, status label, event name, gift name, two head
 * counts, application period, announcement date and button text. init looks up every view and
 * makes the image, the name and the button clickable. All three share onClick, which records
 * gaStr2 through WebManager and then opens the entry's linkUrl. A click does something only after
 * onBind has stored an entry.
 */
package com.fenretec.common.unit_new.view.etc;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * class : f_n_etc_expr_evt_item<br>
 * - f_n_etc_expr_evt 의 체험단 이벤트 아이템<br>
 */

public class f_n_etc_expr_evt_item extends ItemBaseView implements View.OnClickListener {
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_expr_evt_item,this);
        goodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        eventStatusNm = findViewById(AppResources.ViewIds.eventStatusNm);
        evtNm = findViewById(AppResources.ViewIds.evtNm);
        giftGoodsNm = findViewById(AppResources.ViewIds.giftGoodsNm);
        totalcnt = findViewById(AppResources.ViewIds.totalcnt);
        payPrct = findViewById(AppResources.ViewIds.payPrct);
        strSbscSgtDt = findViewById(AppResources.ViewIds.strSbscSgtDt);
        winAncmDt = findViewById(AppResources.ViewIds.winAncmDt);
        buttonText = findViewById(AppResources.ViewIds.buttonText);

        goodsImgUrl.setOnClickListener(this);
        evtNm.setOnClickListener(this);
        buttonText.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (f_n_etc_expr_evt_bean.evtInfo) obj;

            if (goodsImgUrl!=null){

                // Image choice order: goodsWideImgUrl first, then goodsImgUrl, then a local
                // drawable when both are empty.
                if (!TextUtils.isEmpty(bean.goodsWideImgUrl)){
                    ImageLoader2.Load(getContext(),bean.goodsWideImgUrl,goodsImgUrl,AppResources.DrawableIds.img_no_sq_l);
                }else if (!TextUtils.isEmpty(bean.goodsImgUrl)){
                    ImageLoader2.Load(getContext(),bean.goodsImgUrl,goodsImgUrl,AppResources.DrawableIds.img_no_sq_l);
                } else {
                    ImageLoader2.loadLocal(getContext(),goodsImgUrl,AppResources.DrawableIds.img_no_sq_l);
                }
                // The event name also serves as the image's content description; a null or empty
                // name becomes "".
                goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.evtNm)?bean.evtNm:"");
            }

            if (eventStatusNm!=null){
                eventStatusNm.setText(bean.eventStatusNm);
                // Status "1" and status "2" each get their own background color. Any other value,
                // including null, keeps the default color set here.
                String eventStatusColor = "#777777";
                if ("1".equals(bean.eventStatus)){
                    eventStatusColor = "#6A46D3";
                }else if("2".equals(bean.eventStatus)){
                    eventStatusColor = "#111111";
                }
                eventStatusNm.setBackgroundColor(Color.parseColor(eventStatusColor));
            }

            if (evtNm!=null){
                evtNm.setText(bean.evtNm);
            }
            if (giftGoodsNm!=null){
                giftGoodsNm.setText(bean.giftGoodsNm);
            }
            if (totalcnt!=null){
                // Appends the Korean head-count suffix, so a count of 12 shows as 12명.
                totalcnt.setText(bean.totalcnt+"명");
            }
            if (payPrct!=null){
                payPrct.setText(bean.payPrct+"명");
            }
            if (strSbscSgtDt!=null){
                // The period is written as "start ~ end" only when both parts are non-empty;
                // otherwise the view keeps its earlier text.
                if (!TextUtils.isEmpty(bean.strSbscSgtStrtDtime)&&!TextUtils.isEmpty(bean.strSbscSgtEndDtime))
                strSbscSgtDt.setText(bean.strSbscSgtStrtDtime+" ~ "+bean.strSbscSgtEndDtime);
            }
            if (winAncmDt!=null){
                winAncmDt.setText(bean.winAncmDt);
            }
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
    private MyTextView eventStatusNm;
    private MyTextView evtNm;
    private MyTextView giftGoodsNm;
    private MyTextView totalcnt;
    private MyTextView payPrct;
    private MyTextView strSbscSgtDt;
    private MyTextView winAncmDt;
    private MyTextView buttonText;

    public f_n_etc_expr_evt_item(Context context) {
        super(context);
    }

    public f_n_etc_expr_evt_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Clicks before any successful bind do nothing. After a bind, the image, the name and the
        // button all lead to the same tracking and navigation.
        if (bean == null) return;
        // Tracking is recorded before the URL is opened.
        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
        EventUtil.openUrl(getContext(), bean.linkUrl, false);
    }
}
