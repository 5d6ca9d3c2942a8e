/*
 * Renders a schedule header: an optional title, a link button, and a row of day tabs built from
 * dataList. Binding hides every child of tabContainer, then shows and styles one tab pair per
 * entry, marking the one at bean.selectPos as selected. Tapping a tab asks mFragmentListener to
 * reload the unit with that day's linkUrl. It then moves the selected styling from the old tab to
 * the new one, stores the new selectPos in the bean and logs the day's gaStr. The link button logs
 * the bean's gaStr and opens linkUrl when it is present.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_schedule_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_vd_llive_schedule_1 extends ItemBaseView implements View.OnClickListener{

    private ConstraintLayout titleContainer;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private MyTextView linkUrl;

    private LinearLayout tabContainer;
    /**
     * Bound data: the tab listeners and onClick read it, and tab taps write selectPos back into
     * it.
     */
    private f_n_vd_llive_schedule_1_bean bean;

    public f_n_vd_llive_schedule_1(Context context) {
        super(context);
    }

    public f_n_vd_llive_schedule_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_llive_schedule_1, this);
        titleContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.titleContainer);
        mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);
        linkUrl = (MyTextView) findViewById(AppResources.ViewIds.linkUrl);
        tabContainer = (LinearLayout) findViewById(AppResources.ViewIds.tabContainer);

        linkUrl.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }
        try {
            bean = (f_n_vd_llive_schedule_1_bean) data;

            // The title block shows only when titleMap has a non-empty main title; subTitleText is
            // set from titleMap without a check of its own.
            if(bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.mainTitleText)) {
                titleContainer.setVisibility(View.VISIBLE);
                mainTitleText.setText(bean.titleMap.mainTitleText);
                subTitleText.setText(bean.titleMap.subTitleText);
            }else
                titleContainer.setVisibility(View.GONE);

            // buttonText is applied even when the button is hidden.
            linkUrl.setVisibility(!TextUtils.isEmpty(bean.linkUrl) ? VISIBLE : GONE);
            linkUrl.setText(bean.buttonText);

            // Hiding every child first means that a list shorter than the previous bind's leaves
            // no extra tabs visible.
            for(int i=0;i<tabContainer.getChildCount();i++){
                tabContainer.getChildAt(i).setVisibility(View.GONE);
            }

            // A null or empty dataList leaves all tabs hidden.
            if(bean.dataList != null && bean.dataList.size() > 0) {

                // 각 날짜 탭은 짝수 인덱스 자식이고, 바로 다음 자식도 함께 보여준다
                for (int i = 0; i < bean.dataList.size(); i++) {
                    // A selectPos outside 0..size-1 marks no tab as selected. If dataList has more
                    // entries than tabContainer has tab children, getChildAt returns null here;
                    // the exception is caught below and the remaining entries are left unbound.
                    tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.parent).setSelected(i == bean.selectPos);
                    ((TextView) tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.dayNm)).setTextColor(Color.parseColor(i == bean.selectPos ? "#111111" : "#777777"));
                    ((TextView) tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.dayNm)).setTypeface(i == bean.selectPos ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                    ((TextView) tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.dayNo)).setTextColor(Color.parseColor(i == bean.selectPos ? "#111111" : "#777777"));
                    ((TextView) tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.dayNo)).setTypeface(i == bean.selectPos ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                    ((TextView) tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.dayNm)).setText(bean.dataList.get(i).dayNm);
                    ((TextView) tabContainer.getChildAt(i * 2).findViewById(AppResources.ViewIds.dayNo)).setText(bean.dataList.get(i).dayNo);
                    if (tabContainer.getChildCount() > (i * 2)) {
                        tabContainer.getChildAt(i * 2).setVisibility(View.VISIBLE);
                    }
                    // Checked so that the last tab may have no following child; with three
                    // entries, children 0 to 5 are shown where they exist.
                    if (tabContainer.getChildCount() > (i * 2) + 1) {
                        tabContainer.getChildAt((i * 2) + 1).setVisibility(View.VISIBLE);
                    }
                    // Copied into a final local because the anonymous listener captures it.
                    final int index = i;
                    tabContainer.getChildAt(i * 2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The reload comes first; if it throws, the styling and selectPos
                                // stay unchanged.
                                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.dataList.get(index).linkUrl, null, null, true, 5, true);
                                // The old tab is reset before the new one is styled, so tapping
                                // the tab that is already selected leaves it selected.
                                tabContainer.getChildAt(bean.selectPos * 2).findViewById(AppResources.ViewIds.parent).setSelected(false);
                                ((TextView) tabContainer.getChildAt(bean.selectPos * 2).findViewById(AppResources.ViewIds.dayNm)).setTextColor(Color.parseColor("#777777"));
                                ((TextView) tabContainer.getChildAt(bean.selectPos * 2).findViewById(AppResources.ViewIds.dayNm)).setTypeface(Typeface.DEFAULT);

                                ((TextView) tabContainer.getChildAt(bean.selectPos * 2).findViewById(AppResources.ViewIds.dayNo)).setTextColor(Color.parseColor("#777777"));
                                ((TextView) tabContainer.getChildAt(bean.selectPos * 2).findViewById(AppResources.ViewIds.dayNo)).setTypeface(Typeface.DEFAULT);

                                tabContainer.getChildAt(index * 2).findViewById(AppResources.ViewIds.parent).setSelected(true);
                                ((TextView) tabContainer.getChildAt(index * 2).findViewById(AppResources.ViewIds.dayNm)).setTextColor(Color.parseColor("#111111"));
                                ((TextView) tabContainer.getChildAt(index * 2).findViewById(AppResources.ViewIds.dayNm)).setTypeface(Typeface.DEFAULT_BOLD);

                                ((TextView) tabContainer.getChildAt(index * 2).findViewById(AppResources.ViewIds.dayNo)).setTextColor(Color.parseColor("#111111"));
                                ((TextView) tabContainer.getChildAt(index * 2).findViewById(AppResources.ViewIds.dayNo)).setTypeface(Typeface.DEFAULT_BOLD);


                                // Stored in the bean so that the next tap knows which tab to
                                // reset, and a later bind of the same bean marks this tab.
                                bean.selectPos = index;

                                WebManager.sharedManager().addUnitGaWebLogTracking(bean.dataList.get(index).gaStr);
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                    });
                }
            }

        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The null check covers a tap that comes before the first bind.
        if (v.getId() == AppResources.ViewIds.linkUrl && bean != null) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // The gaStr log happens even when linkUrl is empty, although the button is hidden in
            // that case.
            if(!TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
