/*
 * Shows a "more" button below a deal benefit list and pages through it three items at a time.
 * onBind works out the last page index from the list size and shows the button only when there are
 * more than three items and the last page is not yet shown. Each click advances the bean's page
 * index, or wraps it to 0. It then asks the fragment listener to show three more items for this
 * section and hides the button once the listener reports the end.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_3_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_benefit_3 extends ItemBaseView implements View.OnClickListener {
    public g_n_prd_deal_benefit_3(Context context) {
        super(context);
    }

    public g_n_prd_deal_benefit_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The page size. It is used both for the page count and as the step passed to setLoopCnt.
     */
    public int SHOW_ITEM_COUNT = 3;

    private g_n_prd_deal_benefit_3_bean bean;

    private LinearLayout moreContainer;
    private MyTextView buttonText;

    /**
     * Zero-based index of the last page, worked out in onBind and compared against
     * bean.currentIndex on click.
     */
    private int totalPageIndex;

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_benefit_3, this);
        //더보기컨테이너
        moreContainer = (LinearLayout) findViewById(AppResources.ViewIds.moreContainer);
        //버튼 텍스트
        buttonText = (MyTextView) findViewById(AppResources.ViewIds.buttonText);

        moreContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object dataObj) {
        if(dataObj==null) {
            return;
        }
        try {
            bean = (g_n_prd_deal_benefit_3_bean) dataObj;
            if(bean.list != null && bean.list.data.size() > 0) {
                //총페이지 ( 최초 영역 3개 , 더보기하기 눌러서 상품 보일때 3개씩 증가 )
                totalPageIndex = bean.list.data.size() % SHOW_ITEM_COUNT > 0 ? bean.list.data.size() / SHOW_ITEM_COUNT : (bean.list.data.size() / SHOW_ITEM_COUNT) - 1;
            } else { totalPageIndex = 0; }

            //버튼 노출 유무 ( 전체 리스트 노출시 버튼 미노출 )
            if(bean.list != null && bean.list.data.size() > SHOW_ITEM_COUNT &&!bean.isShowLast) {
                moreContainer.setVisibility(VISIBLE);
            }else{
                moreContainer.setVisibility(GONE);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.moreContainer) {
            // The page index lives on the bean, so it carries across rebinds of the same data. It
            // moves to the next page until the last one, then wraps to 0.
            int currentIndex = bean.currentIndex;
            //마지막페이지 처리
            if (currentIndex < totalPageIndex) {
                bean.currentIndex = ++currentIndex;
            } else {
                bean.currentIndex = 0;
            }
            // Without a fragment listener, only the page index changes. The tracking log and the
            // button update need the listener.
            if (mFragmentListener != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);
                // The listener reports whether the whole list is now shown, and the result is
                // stored on the bean, so the next onBind keeps the button hidden.
                bean.isShowLast = mFragmentListener.setLoopCnt(mIndexPath.section, SHOW_ITEM_COUNT);
                //버튼 노출 유무 ( 전체 리스트 노출시 버튼 미노출 )
                if(bean.isShowLast) {
                    moreContainer.setVisibility(View.GONE);
                }else{
                    moreContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }



}
