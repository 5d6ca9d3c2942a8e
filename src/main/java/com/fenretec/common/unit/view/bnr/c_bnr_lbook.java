/*
 * Shows a rolling card banner. A dynamically added GPNBannerViewPager pages through the bean's
 * list, with a numeric and progress-bar indicator and a play/pause button. The bound bean holds
 * the current page and the auto-play flag, so a rebound view resumes where it was: onPageSelected
 * writes the page back, and setAuto writes the flag back. Visibility callbacks stop the timer in
 * onHide, and onShow sets it from the auto flag when there is more than one page.
 */
package com.fenretec.common.unit.view.bnr;

import resources.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_lbook_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_bnr_lbook extends ItemBaseView implements ScrollVisibilityListener, View.OnClickListener {

    private static final int PREV_VIEW_VISIBLE_DP = 0;      //이전 뷰 보여지는 padding dp
    private static final int NEXT_VIEW_VISIBLE_DP = 48;      //다음 뷰 보여지는 padding dp

    private ViewGroup bannerContainer;             //뷰 페이저가 담길 그룹
    private ConstraintLayout pageContainer;        //인디케이터 담길 컨테이너
    private ProgressBar mProgressBar;              //인디케이터2(현재페이지 지시인디케이터)
    private MyTextView currentPage, totalPage;     //인디케이터 텍스트
    private ImageView btnControl;                  //인디케이터 오토 컨트롤 버튼

    protected GPNBannerViewPager mViewPager;       //카드 배너 ViewPager
    private ArrayList items;
    private c_bnr_lbook_bean bean;              //bnr 객체
    private commonViewPagerAdapter mAdapter;

    /**
     * Overwritten from bean.isAuto on every bind. setAuto flips it and copies the new value back
     * into the bean.
     */
    private boolean isAuto = true;

    /**
     * Passed to setSidePadding along with the combined side padding.
     */
    private final float ratio = 0.77037036f;   //뷰페이저 사이즈 비율

    public c_bnr_lbook(Context context) {
        super(context);
    }

    public c_bnr_lbook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * AutoSlide Set
     */
    private void setAuto() {
        // Toggles from the current state. When auto-play is on, it stops and cancels the timer and
        // shows the play icon; when off, it starts the timer and shows the pause icon. The flip
        // comes last, so afterwards isAuto holds the new state.
        if (isAuto) {
            if (btnControl != null) btnControl.setImageResource(R.drawable.icon_indicator_play);
            if (mViewPager != null) {
                mViewPager.setTimer(false, 2300, true);
                mViewPager.cancelTimer();
            }
        } else {
            if (btnControl != null) btnControl.setImageResource(R.drawable.icon_indicator_pause);
            if (mViewPager != null) mViewPager.setTimer(true, 2300, true);
        }

        isAuto = !isAuto;
        // Saving the flag in the bean keeps the user's choice across rebinds, because onBind reads
        // it back. This line expects a bean to be bound already.
        bean.isAuto = isAuto;
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.c_bnr_lbook, this);

        bannerContainer = (ViewGroup)findViewById(R.id.bannerContainer);

        mOnPositionListener = this;

        //뷰 페이저 생성
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        // The pager is created once per view in init, so every later bind reuses it.
        mViewPager.setRollingSpeed(800);   //스크롤 자체 속도 설정

        //인디케이터
        pageContainer = (ConstraintLayout) findViewById(R.id.pageContainer);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        currentPage = (MyTextView) findViewById(R.id.currentPage);
        totalPage = (MyTextView) findViewById(R.id.totalPage);
        btnControl = (ImageView) findViewById(R.id.btnControl);

        btnControl.setOnClickListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBind(Object obj) {
        try {
            bean = (c_bnr_lbook_bean) obj;

            // A null list throws at the size check below; the whole bind is then abandoned and
            // only logged.
            items = bean.list;
            // Restores the auto-play state saved by an earlier bind or by setAuto.
            isAuto = bean.isAuto;

            //에러케이스 방어
            if(bean.currentPage >= items.size()) bean.currentPage = 0;

            // The adapter and the page listener are created only on the first bind. Later binds
            // swap the items and reattach the adapter, so the listener is never added twice.
            if(mAdapter == null) {
                // The pager's context must be a FragmentActivity; it supplies the fragment
                // manager. The class's simple name and the fragment listener are also handed to
                // the adapter.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity)mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);

                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);         //페이지 보관 갯수(이전+현재+다음)

                mViewPager.setInfinity(true);//무제한 스크롤

                // The listener reads the items and bean fields rather than captured copies, so it
                // follows whichever bean was bound last.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (items != null && items.size() != 0) {
                            // With infinite scrolling the position can run past the list size, so
                            // it is reduced modulo the count. For example, with 5 items position
                            // 12 gives index 2, shown as "03" with progress 3.
                            int actualIndex = position % items.size();
                            mProgressBar.setProgress(actualIndex + 1);
                            currentPage.setText(String.format("%02d", actualIndex + 1));

                            // Writing the index back lets the next bind of this bean start on the
                            // same page.
                            bean.currentPage = actualIndex;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                mAdapter.setItems(items);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);         //페이지 보관 갯수(이전+현재+다음)
                mViewPager.setInfinity(true);//무제한 스크롤
            }

            //Padding  조정
            mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);
            mViewPager.setClipToPadding(false);
            // Left padding 0 and right padding 48dp, with clipToPadding off, let the next card
            // draw into the right padding and peek in at the edge. setSidePadding above gets the
            // same total of 0 + 48dp.
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);

            //페이지 인디케이터 유무
            if (items != null && items.size() > 1) {
                pageContainer.setVisibility(VISIBLE);

                //현재 페이지 지정(키값)
                mViewPager.setCurrentItem(bean.currentPage);

                //인디케이터2 수치 설정
                mProgressBar.setMax(items.size());
                // Progress is one-based against a max equal to the item count. For example, index
                // 0 of 4 items shows 1 of 4, with "01" and "04".
                mProgressBar.setProgress(bean.currentPage + 1);

                // %02d pads to two digits, so page 7 shows as "07".
                currentPage.setText(String.format("%02d",bean.currentPage + 1));
                totalPage.setText(String.format("%02d",items.size()));
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so a single-card banner
                // keeps the same layout.
                pageContainer.setVisibility(INVISIBLE);
            }

            //어댑터 새로고침
            mViewPager.getAdapter().notifyDataSetChanged();

            //오토 체크
            if (isAuto) {
                // The icon shows the action a tap would take: pause while auto-play is on and play
                // while it is off, matching setAuto. This bind does not start the timer itself;
                // onShow does.
                btnControl.setImageResource(R.drawable.icon_indicator_pause);
            } else {
                btnControl.setImageResource(R.drawable.icon_indicator_play);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The toggle runs before logging, so an empty gaStr1 or a logging failure never blocks it.
        if (id == R.id.btnControl) {
            setAuto();

            try {
                if (bean != null && !TextUtils.isEmpty(bean.gaStr1)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 슬라이즈 숨김
     */
    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");

        // Stops the timer without touching isAuto, so onShow can restore the user's choice.
        if (mViewPager != null) {
            mViewPager.setTimer(false, 2300, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onScroll() {

    }

    /**
     * 슬라이즈 보임
     */
    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");

        // A banner with zero or one card never starts the timer. Otherwise the timer follows
        // isAuto, so a banner the user paused stays paused when it scrolls back into view.
        if (mViewPager != null && items != null && items.size() > 1)
            mViewPager.setTimer(isAuto, 2300, true);
    }
}
