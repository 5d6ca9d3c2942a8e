/*
 * Shows a deal benefit section made of an optional title block, an optional link and a list of
 * items handed to common_reset_unit_view. init inflates the layout, registers this view as the
 * base class's video listeners and wires the link click, then calls the base init. onBind sets up
 * the title and link, sets the item list to one column of three items, then calls the base onBind.
 * Clicking the link asks for a tab change, either through the fragment listener or, when there is
 * none, through EventBus.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_bean;
import com.fenretec.common.unit_new.view.common.common_reset_unit_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class g_n_prd_deal_benefit extends common_reset_unit_view implements View.OnClickListener{
    public g_n_prd_deal_benefit(Context context) {
        super(context);
    }

    public g_n_prd_deal_benefit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private g_n_prd_deal_benefit_bean bean;

    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private MyTextView mainTitleLinkText;
    private View titleContainer;

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_benefit, this);
        // This view registers itself as both the video-stop and video listener, before
        // super.init().
        mOnVideoStopListener = this;
        //비디오 재생
        mOnVideoListener = this;
        titleContainer = findViewById(AppResources.ViewIds.titleContainer);
        //타이틀
        mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
        //서브 타이틀
        subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);
        //하단 링크 타이틀
        mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);


        mainTitleLinkText.setOnClickListener(this);
        super.init();
    }

    @Override
    protected void onBind(Object dataObj) {
        if(dataObj==null) {
            return;
        }
        try {
            bean = (g_n_prd_deal_benefit_bean) dataObj;
            // With no titleMap, both the title block and the link are hidden. The link is shown
            // only when both its text and its URL are non-empty.
            if(bean.titleMap==null){
                setViewVisibility(titleContainer, View.GONE);
                setViewVisibility(mainTitleLinkText, View.GONE);
            }else{
                if(TextUtils.isEmpty(bean.titleMap.mainTitleText)&&TextUtils.isEmpty(bean.titleMap.subTitleText)){
                    setViewVisibility(titleContainer, View.GONE);
                }else{
                    setViewVisibility(titleContainer, View.VISIBLE);
                    //타이틀
                    setTextValue(mainTitleText, bean.titleMap.mainTitleText);
                    //타이틀 설명
                    setTextValue(subTitleText, bean.titleMap.subTitleText);
                    if(!TextUtils.isEmpty(bean.titleMap.mainTitleLinkText)&&!TextUtils.isEmpty(bean.titleMap.mainTitleLinkUrl)){
                        setViewVisibility(mainTitleLinkText, View.VISIBLE);
                        setTextValue(mainTitleLinkText, bean.titleMap.mainTitleLinkText);
                    }else{
                        setViewVisibility(mainTitleLinkText, View.GONE);
                    }
                }
            }


            //스크롤 방향
            setColCnt("1");
            //페이지당 아이템 갯수
            setShowItemCount(3);
            if(bean.dataList != null) {
                setItemList(bean.dataList);
            }

            super.onBind(dataObj);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the link is handled here, and every other click goes to the base class. The
        // tracking string is logged only when it is non-empty, and the tab move needs a bean with
        // a titleMap.
        if (view.getId() == AppResources.ViewIds.mainTitleLinkText) {
            if (bean != null&&bean.titleMap!=null) {
                if(!TextUtils.isEmpty(bean.titleMap.mainTitleLinkGaStr)) {
                    //GA
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.titleMap.mainTitleLinkGaStr);
                }
                //탭 이동
                moveTabPositionFrom(bean.titleMap.mainTitleLinkUrl);
            }
        }else{
            super.onClick(view);
        }
    }


    /**
     * 링크 선택시 탭이동
     * 리스너가 없으면 이벤트 버스로 전송
     * @param moveTabLinkUrl 비어 있으면 무시
     */
    private void moveTabPositionFrom(String moveTabLinkUrl) {

        if(TextUtils.isEmpty(moveTabLinkUrl)) return;
        // Prefers the fragment listener, passing an empty menu id and false for the home tab.
        // Without a listener, it posts a move-tab event with the same values, followed by a
        // separate banner-list-finish event, in that order.
        if (mFragmentListener != null) {
            //탭변경 요청
            mFragmentListener.moveTabPositionFrom("", moveTabLinkUrl, false);
        } else {
            //탭변경 요청 이벤트 전송
            DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
            dataEvent.moveTabMenuId = "";
            dataEvent.moveTabLinkUrl = moveTabLinkUrl;
            dataEvent.moveTabIsHome = false;
            EventBus.getDefault().post(dataEvent);
            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
        }
    }
}
