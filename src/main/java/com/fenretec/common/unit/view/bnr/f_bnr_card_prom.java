/*
 * Shows two groups of card promotions, today's from list and the next from tmrList, in one of two
 * prebuilt layouts. The scrolling layout is used when either list has more than one entry;
 * otherwise the static layout is used. setCardProm fills a fixed set of child slots already in the
 * layout: slots beyond the list size are hidden, and each shown slot gets its image, colours,
 * texts and a tap handler that logs gaStr and navigates to linkUrl. The first card's date goes
 * into the group's date label, and an empty or null list hides that group's container.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_card_prom_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class f_bnr_card_prom extends ItemBaseView{
    private MyTextView title;

    private MyTextView cardPromDate1;
    private MyTextView cardPromDate2;

    /**
     * Views for the scrolling layout; the NotScroll fields below play the same roles in the static
     * layout.
     */
    private ViewGroup scrollView;
    private ViewGroup todayContainer;
    private ViewGroup nextContainer;
    private ViewGroup todayGrp;
    private ViewGroup nextGrp;

    private ViewGroup notScrollContainer;
    private ViewGroup todayContainerNotScroll;
    private ViewGroup nextContainerNotScroll;
    private ViewGroup todayGrpNotScroll;
    private ViewGroup nextGrpNotScroll;
    private MyTextView cardPromDate1NotScroll;
    private MyTextView cardPromDate2NotScroll;

    private f_bnr_card_prom_bean bean;

    public f_bnr_card_prom(Context context) {
        super(context);
    }

    public f_bnr_card_prom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_bnr_card_prom, this);

        title = (MyTextView) findViewById(AppResources.ViewIds.title);

        scrollView = (ViewGroup) findViewById(AppResources.ViewIds.scrollView);
        todayContainer = (ViewGroup) findViewById(AppResources.ViewIds.todayContainer);
        nextContainer = (ViewGroup) findViewById(AppResources.ViewIds.nextContainer);
        todayGrp = (ViewGroup) findViewById(AppResources.ViewIds.todayGrp);
        nextGrp = (ViewGroup) findViewById(AppResources.ViewIds.nextGrp);

        cardPromDate1 = (MyTextView) findViewById(AppResources.ViewIds.cardPromDate1);
        cardPromDate2 = (MyTextView) findViewById(AppResources.ViewIds.cardPromDate2);

        notScrollContainer = (ViewGroup) findViewById(AppResources.ViewIds.notScrollContainer);
        todayContainerNotScroll = (ViewGroup) findViewById(AppResources.ViewIds.todayContainerNotScroll);
        nextContainerNotScroll = (ViewGroup) findViewById(AppResources.ViewIds.nextContainerNotScroll);
        todayGrpNotScroll = (ViewGroup) findViewById(AppResources.ViewIds.todayGrpNotScroll);
        nextGrpNotScroll = (ViewGroup) findViewById(AppResources.ViewIds.nextGrpNotScroll);
        cardPromDate1NotScroll = (MyTextView) findViewById(AppResources.ViewIds.cardPromDate1NotScroll);
        cardPromDate2NotScroll = (MyTextView) findViewById(AppResources.ViewIds.cardPromDate2NotScroll);

    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }
        try {
            bean = (f_bnr_card_prom_bean) data;
            title.setText(!TextUtils.isEmpty(bean.title) ? bean.title : "");


            if(bean != null) {
                // For example, list of 2 and tmrList of 1 picks the scrolling layout; 1 and 1
                // picks the static one; both null picks the static one with both groups hidden.
                if((bean.list != null && bean.list.size() > 1)
                        || (bean.tmrList != null && bean.tmrList.size() > 1)){
                    scrollView.setVisibility(View.VISIBLE);
                    notScrollContainer.setVisibility(View.GONE);

                    // isToday is true only for the list group, and isScroll tells setCardProm
                    // which layout it is filling, which controls the first card's width.
                    setCardProm(todayContainer, todayGrp, cardPromDate1, bean.list, true, true);
                    setCardProm(nextContainer, nextGrp, cardPromDate2, bean.tmrList, false, true);
                }else{
                    scrollView.setVisibility(View.GONE);
                    notScrollContainer.setVisibility(View.VISIBLE);

                    setCardProm(todayContainerNotScroll, todayGrpNotScroll, cardPromDate1NotScroll, bean.list, true, false);
                    setCardProm(nextContainerNotScroll, nextGrpNotScroll, cardPromDate2NotScroll, bean.tmrList, false, false);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Fills grp's existing child slots from list; container is shown or hidden as a whole, and
     * date receives the first card's date.
     */
    private void setCardProm(ViewGroup container, ViewGroup grp, MyTextView date, ArrayList<f_bnr_card_prom_bean.card_prom_bean> list , boolean isToday, boolean isScroll) {
        // A null list counts as empty.
        int size = list != null ? list.size() : 0 ;
        Logger.d(TAG,"setCardProm " + size + " , " + grp.getChildCount() + " , " + list);
        if(size != 0) {
            container.setVisibility(View.VISIBLE);
            // The loop runs over the layout's slots, not the list, so at most grp.getChildCount()
            // cards appear and extra list entries are ignored.
            for(int i=0; i<grp.getChildCount(); i++){
                try {
                    if(i >= size){
                        Logger.d(TAG,"child " + i + " gone");
                        grp.getChildAt(i).setVisibility(View.GONE);
                    }else{
                        Logger.d(TAG,"child " + i + " visible");
                        grp.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    ViewGroup cardParent = (ViewGroup) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardParent);
                    ImageView cardImgUrl = (ImageView) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardImgUrl);
                    MyTextView cardNm = (MyTextView) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardNm);
                    MyTextView cardFvrSubTxt = (MyTextView) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardFvrSubTxt);
                    MyTextView cardPromType = (MyTextView) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardPromType);
                    MyTextView cardFvr = (MyTextView) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardFvr);
                    MyTextView cardPromBenefitUnit = (MyTextView) grp.getChildAt(i).findViewById(AppResources.ViewIds.cardPromBenefitUnit);

                    // Only the first today card in the scrolling layout is resized: 160dp when it
                    // is the only card, 98dp otherwise.
                    if(isScroll && isToday && i == 0){
                        if(list.size() == 1) {
                            cardParent.getLayoutParams().width = ScreenUtil.getDipToPixel(160);
                        }else{
                            cardParent.getLayoutParams().width = ScreenUtil.getDipToPixel(98);
                        }
                    }

                    // Hidden slots are not rebound, so they keep their previous content and tap
                    // handlers.
                    if(i >= size){
                        continue;
                    }

                    f_bnr_card_prom_bean.card_prom_bean cardPromBean = list.get(i);
                    // The date label comes from the first card only; an empty date leaves the
                    // label's earlier text in place.
                    if(i == 0 && !TextUtils.isEmpty(cardPromBean.cardPromDate)) {
                        date.setText(cardPromBean.cardPromDate);
                    }
                    Logger.d(TAG,"cardPromBean.cardImgUrl " + cardPromBean.cardImgUrl);
                    Load(getContext(), cardPromBean.cardImgUrl, cardImgUrl, AppResources.DrawableIds.img_no_sq_m);
                    // An unparsable bgColor or txtColor throws, which the catch below logs, and
                    // the remaining setup of that slot is skipped while later slots still bind.
                    grp.getChildAt(i).setBackgroundColor(Color.parseColor(cardPromBean.bgColor));
                    // The card body gets the resource background drawable recoloured with the same
                    // bgColor as the slot.
                    GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(),
                            AppResources.DrawableIds.bg_f_bnr_card_prom_item);
                    drawable.setColor(Color.parseColor(cardPromBean.bgColor));
                    cardParent.setBackground(drawable);
                    cardNm.setText(!TextUtils.isEmpty(cardPromBean.cardNm) ? cardPromBean.cardNm : "");
                    cardPromType.setText(!TextUtils.isEmpty(cardPromBean.cardPromType) ? cardPromBean.cardPromType : "");
                    if(!TextUtils.isEmpty(cardPromBean.cardFvrSubTxt)) {
                        cardFvrSubTxt.setText(cardPromBean.cardFvrSubTxt);
                        cardFvrSubTxt.setVisibility(View.VISIBLE);
                    }else{
                        cardFvrSubTxt.setVisibility(View.GONE);
                    }
                    // The benefit unit label is shown only together with a benefit value.
                    if(!TextUtils.isEmpty(cardPromBean.cardFvr)) {
                        cardFvr.setText(cardPromBean.cardFvr);
                        cardPromBenefitUnit.setVisibility(View.VISIBLE);
                    }else{
                        cardFvr.setText("");
                        cardPromBenefitUnit.setVisibility(View.GONE);
                    }

                    // One txtColor is applied to all five texts of the card.
                    cardNm.setTextColor(Color.parseColor(cardPromBean.txtColor));
                    cardFvrSubTxt.setTextColor(Color.parseColor(cardPromBean.txtColor));
                    cardFvr.setTextColor(Color.parseColor(cardPromBean.txtColor));
                    cardPromBenefitUnit.setTextColor(Color.parseColor(cardPromBean.txtColor));
                    cardPromType.setTextColor(Color.parseColor(cardPromBean.txtColor));

                    // The handler captures this slot's bean; a tap does nothing when its linkUrl
                    // is empty, and the fallback posts only the move-tab event.
                    grp.getChildAt(i).setOnClickListener(v -> {
                        if(TextUtils.isEmpty(cardPromBean.linkUrl)) {
                            return;
                        }
                        WebManager.sharedManager().addUnitGaWebLogTracking(cardPromBean.gaStr);

                        if(mFragmentListener != null){
                            mFragmentListener.moveTabPositionFrom("", cardPromBean.linkUrl,false);
                        }else{
                            DataEvent evt = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                            evt.moveTabMenuId = "";
                            evt.moveTabLinkUrl = cardPromBean.linkUrl;
                            evt.moveTabIsHome = false;
                            EventBus.getDefault().post(evt);
                        }
                    });
                } catch (Exception ex) {
                    Logger.e(TAG, ex.getMessage());
                }
            }
        }else{
            Logger.d(TAG,"size is 0");
            // With no entries the whole group is hidden, and its slots and date label are left
            // untouched.
            container.setVisibility(View.GONE);
        }
    }
}
