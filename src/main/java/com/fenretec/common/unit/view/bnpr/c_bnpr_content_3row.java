/*
 * Rolling carousel of banner pages with a page counter, a progress bar, a play/pause button and a
 * show-all button. init builds the pager and wires the controls. onBind casts the bound object to
 * the content bean, creates the pager adapter once and reuses it on later binds, restores the
 * saved page and installs a parallax page transformer. The selected page is written back into the
 * bean, so a rebind with the same bean reopens where the user left off. Auto-rolling state lives
 * in isAuto, which the control button toggles, and onShow/onHide start and stop the pager timer as
 * the unit enters and leaves view.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_content_3row_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;
import java.util.Locale;

/*
 * [브랜드] - 119 컨텐츠 3line 롤링
 */
public class c_bnpr_content_3row extends ItemBaseView implements ScrollVisibilityListener, View.OnClickListener {

    private GPNBannerViewPager mViewPager;

    private ViewGroup pageContainer;
    private MyTextView currentPage;
    private MyTextView totalPage;
    private ProgressBar mProgressBar;

    private ImageView btnControl;

    /**
     * Last bound bean. The page listener, the click handlers and setAuto read it, and they update
     * it with the current page and auto state.
     */
    private c_bnpr_content_3row_bean bean;

    /**
     * Same list as bean.list. The page listener and onShow read it through this field, so they see
     * the items of the latest bind.
     */
    private ArrayList items;

    /**
     * Auto-rolling starts on. This flag picks the control icon in onBind and the timer state that
     * onShow restores.
     */
    private boolean isAuto = true;

    /**
     * Created on the first bind and kept, so later binds only replace its items instead of
     * building a new adapter and page listener.
     */
    private commonViewPagerAdapter mAdapter;

    public c_bnpr_content_3row(Context context) {
        super(context);
    }

    public c_bnpr_content_3row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onScroll() {

    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_content_3row, this);

        ViewGroup bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);

        // Registers this view as the position listener held by the base item view.
        mOnPositionListener = this;

        // The pager is created in code and added to bannerContainer, and is then given a rolling
        // speed of 800.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setRollingSpeed(800);

        pageContainer = (ViewGroup) findViewById(AppResources.ViewIds.pageContainer);

        mProgressBar = (ProgressBar) findViewById(AppResources.ViewIds.progress_bar);

        currentPage = (MyTextView) findViewById(AppResources.ViewIds.currentPage);
        totalPage = (MyTextView) findViewById(AppResources.ViewIds.totalPage);

        btnControl = (ImageView) findViewById(AppResources.ViewIds.btnControl);
        btnControl.setOnClickListener(this);

        ImageView btnShowAll = (ImageView) findViewById(AppResources.ViewIds.btnShowAll);
        btnShowAll.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        try {
            bean = (c_bnpr_content_3row_bean) obj;

            items = bean.list;

            if (mAdapter == null) {
                // The cast needs the activity's support fragment manager, so the view must live in
                // a FragmentActivity. Otherwise the cast fails and the outer catch logs it.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(),
                        ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(),
                        items,
                        this.getClass().getSimpleName(),
                        mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (items != null && items.size() != 0) {
                            // The modulo folds any pager position back into the item range: with 5
                            // items, position 7 gives page 2, progress 3 and the label "03".
                            int page = position % items.size();
                            mProgressBar.setProgress(page + 1);

                            setTextValue(currentPage, String.format(Locale.getDefault(), "%02d", page + 1));
                            // Stored in the bean so the next onBind can restore this page through
                            // setCurrentItem.
                            bean.currentPage = page;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } else {
                // Rebinding keeps the existing page listener, which reads items and bean from the
                // fields just updated.
                mAdapter.setItems(items);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);
            }

            // The counter appears only with two or more items. With 3 items and currentPage 0 it
            // shows "01" of "03", with progress 1 of max 3.
            if (items != null && items.size() > 1) {
                pageContainer.setVisibility(VISIBLE);

                mViewPager.setCurrentItem(bean.currentPage);

                mProgressBar.setMax(items.size());
                mProgressBar.setProgress(bean.currentPage + 1);

                setTextValue(currentPage, String.format(Locale.getDefault(), "%02d", bean.currentPage + 1));
                setTextValue(totalPage, String.format(Locale.getDefault(), "%02d", items.size()));

            } else {
                // INVISIBLE rather than GONE keeps the counter area's space in the layout.
                pageContainer.setVisibility(INVISIBLE);
            }

            // 배너 정보와 상품 영역을 서로 다른 속도로 이동시키는 시차 효과
            ViewPager.PageTransformer w = new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {

                    try {
                        ConstraintLayout bannerLayout = (ConstraintLayout) page.findViewById(AppResources.ViewIds.bannerInfoArea);
                        LinearLayout goodsLayout = (LinearLayout) page.findViewById(AppResources.ViewIds.goodsContainer);

                        double coeff = 1.2;
                        double coeff2 = 3.8;

                        // Both areas move in proportion to a quarter of the page width. On a
                        // 1000px page at position 0.5 the banner info shifts 150px and the goods
                        // list 475px, so the goods slide faster than the banner.
                        int value = page.getWidth() / 4;
                        bannerLayout.setTranslationX((float) (coeff * position * value));
                        goodsLayout.setTranslationX((float) (position * coeff2 * value));

                    } catch (Exception e) {
                        // A page whose layout lacks either area fails here and is only logged, so
                        // the other pages keep transforming.
                        Logger.e(TAG, e.getMessage());
                    }
                }
            };

            mViewPager.setPageTransformer(false, w);
            // Refreshes the pages after the adapter was set or given new items.
            mViewPager.getAdapter().notifyDataSetChanged();

            // The pause icon shows while rolling and the play icon while stopped.
            if (isAuto)
                btnControl.setImageResource(AppResources.DrawableIds.icon_indicator_pause);
            else
                btnControl.setImageResource(AppResources.DrawableIds.icon_indicator_play);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles rolling, then logs the control click with gaStr1 when that string is present.
        if (v.getId() == AppResources.ViewIds.btnControl) {
            setAuto();

            //GAWebLog
            try {
                if (bean != null && !TextUtils.isEmpty(bean.gaStr1))
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
            } catch (Exception e) {
                Logger.i(TAG, e.toString());
            }
        } else if (v.getId() == AppResources.ViewIds.btnShowAll) {
            try {
                if (items != null && items.size() > 0) {
                    // The whole bean is serialised to JSON and handed to the full-list viewer
                    // together with this unit's sid.
                    String data = new Gson().toJson(bean);

                    if (items != null && items.size() > 0) {
                        EventUtil.runBannerListViewer(getContext(), data, getSid());
                    }

                    //GA 로그
                    if (bean != null && !TextUtils.isEmpty(bean.gaStr))
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Flips between rolling and stopped. Stopping swaps in the play icon, turns the 2300 ms timer
     * off and cancels it. Starting swaps in the pause icon and turns the timer back on.
     */
    private void setAuto() {
        if (isAuto) {
            if (btnControl != null) {
                btnControl.setImageResource(AppResources.DrawableIds.icon_indicator_play);
            }

            if (mViewPager != null) {
                mViewPager.setTimer(false, 2300L, true);
                mViewPager.cancelTimer();
            }

        } else {
            if (btnControl != null) {
                btnControl.setImageResource(AppResources.DrawableIds.icon_indicator_pause);
            }

            if (mViewPager != null) {
                mViewPager.setTimer(true, 2300L, true);
            }
        }

        isAuto = !isAuto;

        // Mirrors the new state into the bound bean.
        bean.isAuto = isAuto;
    }

    @Override
    public void onHide() {
        // Called when the unit leaves view. Rolling stops whatever isAuto says, and isAuto is left
        // as it is so onShow can resume from it.
        Logger.d(TAG, "onHide()");

        if (mViewPager != null) {
            mViewPager.setTimer(false, 2300L, true);

            // 자동 롤링 타이머 중지
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");

        // With two or more items the timer is set back to the isAuto state. A single item never
        // rolls.
        if (mViewPager != null && items != null && items.size() > 1) {
            mViewPager.setTimer(isAuto, 2300L, true);
        }
    }

}
