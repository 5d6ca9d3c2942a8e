/*
 * Item view that shows bound bean items in a looping banner pager. init inflates the layout and
 * adds a GPNBannerViewPager with right padding, so part of the next page shows, plus a transformer
 * that shifts nearby pages left. onBind takes the bean's list, decides whether to auto-play, and
 * creates the adapter on the first bind or swaps its items on later binds. As its own position
 * listener, the view stops the pager timer in onHide and restores it with the saved autoPlay in
 * onShow.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_1_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class GoodDetailRelVideoView extends ItemBaseView implements ScrollVisibilityListener {

    private GPNBannerViewPager viewPager;
    private commonViewPagerAdapter adapter;
    private ArrayList<f_bnr_letit_recom_1_bean.letit_recom_bean> items;
    private ViewGroup container;
    private boolean autoPlay = true;
    private f_bnr_letit_recom_1_bean bean;
    /**
     * Right padding in dp; because clipToPadding is off, the neighbouring page is drawn in this
     * strip.
     */
    private static final int PADDING_DP = 49;
    /**
     * Leftward shift in dp applied to pages to the right of the current one.
     */
    private static final int TRANSLATION_DP = 9;

    public GoodDetailRelVideoView(Context context) {
        super(context);
    }

    public GoodDetailRelVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), ResourceIds.IdGroup.LayoutIds.f_bnr_letit_recom_1, this);
        container = (ViewGroup) findViewById(ResourceIds.IdGroup.DetailIds.itemContainer);

        viewPager = ViewUtil.addDynamicViewPager(getContext(), container);
        // Keeps three pages on each side attached, so shifted neighbours are already laid out
        // before they scroll in.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(0, 0, DisplayUtil.getDipToPixel(PADDING_DP),0);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Pages between one and two widths to the right shift left by the full 9 dp. Pages
                // between the current page and the next shift in proportion, so position 0.5 gets
                // half of that pixel value. The current page, pages to the left and pages two or
                // more widths away get no shift.
                if (position >= 1 && position < 2) {
                    page.setTranslationX(-DisplayUtil.getDipToPixel(TRANSLATION_DP));
                } else if (position >= 0 && position < 1) {
                    page.setTranslationX(-DisplayUtil.getDipToPixel(TRANSLATION_DP) * position);
                } else {
                    page.setTranslationX(0);
                }
            }
        });

        // Points the inherited mOnPositionListener at this view, whose onShow and onHide drive the
        // pager timer.
        mOnPositionListener = this;
    }

    @Override
    protected void onBind(Object object) {
        // A null bind leaves the earlier items and adapter as they were.
        if (object == null)
            return;

        try {
            bean = (f_bnr_letit_recom_1_bean) object;
            items = bean.list;

            if (items != null) {
                // Auto-play runs only with two or more items. A single item is duplicated below,
                // in the bean's own list, so the looping pager has two pages while its timer stays
                // off.
                if (items.size() > 1)
                    autoPlay = true;
                else
                    autoPlay = false;

                if (items.size() == 1)
                    items.add(items.get(0));

                if (viewPager != null) {
                    viewPager.setTimer(autoPlay, 2300L, true);
                }
            }

            // The adapter and the pager's speed and looping settings are set up on the first bind
            // only; later binds just replace the items.
            if (adapter == null) {
                adapter = new commonViewPagerAdapter(viewPager.getContext(), ((FragmentActivity) viewPager.getContext()).getSupportFragmentManager(), (ArrayList) items, this.getClass().getSimpleName());
                // The 9 passed here equals TRANSLATION_DP in value.
                adapter.setAddViewSetTranslationX(9);
                viewPager.setGpViewPagerAdapter(adapter);
                viewPager.setRollingSpeed(800);
                viewPager.setInfinity(true);
            } else {
                adapter.setItems(items);
            }
            // Any exception, including a failed cast of the bound object, is swallowed, and the
            // view keeps whatever the bind had done before it.
            viewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * onHide turns the timer off and cancels it; onShow restores it with autoPlay, so a
     * single-item pager stays still.
     */
    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");
        viewPager.setTimer(false, 2300L, true);
        viewPager.cancelTimer();
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");
        viewPager.setTimer(autoPlay, 2300L, true);
    }

    @Override
    public void onScroll() {

    }
}
