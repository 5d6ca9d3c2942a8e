/*
 * Draws a "more" bar that pages through a unit's list three items at a time. onBind works out the
 * last page index and whether the bar should show. Each tap moves bean.currentIndex forward, or
 * back to 0 after the last page. It also logs a tracking string and asks the fragment listener,
 * through setLoopCnt, whether the final page is now showing. Paging state lives in the bean, so it
 * survives a rebind.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_3_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_timer_3 extends ItemBaseView implements View.OnClickListener {
    private LinearLayout moreContainer;
    private MyTextView buttonText;

    private g_n_prd_deal_timer_3_bean bean;
    /**
     * Zero-based index of the last page, recomputed on every bind.
     */
    private int totalPageIndex;

    /**
     * Page size, used both for the page math and as the count passed to setLoopCnt.
     */
    public int SHOW_ITEM_COUNT = 3;

    public g_n_prd_deal_timer_3(Context context) {
        super(context);
    }

    public g_n_prd_deal_timer_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_timer_3, this);

        moreContainer = (LinearLayout) findViewById(AppResources.ViewIds.moreContainer);
        buttonText = (MyTextView) findViewById(AppResources.ViewIds.buttonText);

        moreContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        try {
            bean = (g_n_prd_deal_timer_3_bean) object;

            // Index of the last page when the items are shown SHOW_ITEM_COUNT at a time.
            if (bean.list != null && bean.list.data.size() > 0) {
                // With 7 items, 7 % 3 = 1, so the index is 7 / 3 = 2, which covers pages 0, 1 and
                // 2. With 6 items, 6 % 3 = 0, so the index is 6 / 3 - 1 = 1.
                totalPageIndex = bean.list.data.size() % SHOW_ITEM_COUNT > 0 ? bean.list.data.size() / SHOW_ITEM_COUNT : bean.list.data.size() / SHOW_ITEM_COUNT - 1;
            } else {
                totalPageIndex = 0;
            }

            // The bar appears only when there are more items than fit on one page and the bean
            // does not already record that the last page is shown.
            if (bean.list != null && bean.list.data.size() > SHOW_ITEM_COUNT && !bean.isShowLast) {
                moreContainer.setVisibility(View.VISIBLE);
            } else {
                moreContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.moreContainer) {
            // The index advances one page per tap. Once it reaches totalPageIndex it wraps to 0.
            // This happens even when no fragment listener is attached.
            int nextIndex = bean.currentIndex;

            if (nextIndex < totalPageIndex) {
                nextIndex += 1;
                bean.currentIndex = nextIndex;
            } else {
                bean.currentIndex = 0;
            }

            if (mFragmentListener != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);

                // The listener's answer decides whether the bar stays. When it returns true, the
                // bar hides, and the saved flag keeps it hidden on later binds.
                bean.isShowLast = mFragmentListener.setLoopCnt(mIndexPath.section, SHOW_ITEM_COUNT);

                if (bean.isShowLast) {
                    moreContainer.setVisibility(View.GONE);
                } else {
                    moreContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
