/*
 * Controls a two-page help overlay: it binds the overlay's views, moves between pages by prev/next
 * buttons, swipes or taps, and keeps arrow visibility matched to the page. openFirstTime starts a
 * FIRST run in which taps step forward and, past the last page, report completion through
 * HelpHandlerListener before reverting to NORMAL; in NORMAL mode a tap just hides the overlay.
 */
package com.fenretec.common.ar.app.face;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;

/**
 * 페이스 딕셔너리 도움말 UI를 제어한다.
 */
public class ArFaceHelpHandler implements View.OnClickListener {
  public View helpView;
  private ImageView prevBtn;
  private ImageView nextBtn;

  private ViewPager viewPager;
  private ArFaceHelpViewPagerAdapter pagerAdapter;
  private GestureDetector tapGestureDetector;

  private int currentPage = 0;
  /**
   * Last page index, matching the adapter's two pages 0 and 1.
   */
  private int maxPage = 1;

  /**
   * 도움말을 처음 보여주는 상태인지에 대한 타입을 설정한다.
   */
  public enum HelpViewType {
    FIRST,
    NORMAL
  }

  /**
   * 도움말을 처음 보여주는 상태인지에 대한 타입을 설정한다. (초기값은 {@code NORMAL})
   */
  public HelpViewType viewType = HelpViewType.NORMAL;

  private WeakReference<Activity> contextWeakReference;
  public HelpHandlerListener mListener;

  /**
   * The context must be an Activity, or the cast throws; later methods use the bound views without
   * null checks, so contentView must not be null.
   */
  public ArFaceHelpHandler(View contentView, Context context) {
    WeakReference<View> contentWeakReference = new WeakReference<>(contentView);
    this.contextWeakReference = new WeakReference<Activity>((Activity) context);

    View view = contentWeakReference.get();
    if(view != null) {
      helpView = view.findViewById(R.id.arface_layout_help);

      prevBtn = view.findViewById(R.id.arface_btn_prev_help);
      nextBtn = view.findViewById(R.id.arface_btn_next_help);

      viewPager = view.findViewById(R.id.arface_viewPager_help);
      pagerAdapter = new ArFaceHelpViewPagerAdapter(contextWeakReference.get(), maxPage);

      tapGestureDetector = new GestureDetector(contextWeakReference.get(), new TapGestureListener());

      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
          // Swipes refresh the arrows too, so they follow the page however it changed.
          setUIState(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
      });
      // Returning false leaves the touch unconsumed, so the pager still scrolls while the detector
      // only picks up single taps.
      viewPager.setOnTouchListener((view1, motionEvent) -> {
        tapGestureDetector.onTouchEvent(motionEvent);
        return false;
      });

      prevBtn.setOnClickListener(this);
      nextBtn.setOnClickListener(this);

      viewPager.setAdapter(pagerAdapter);
    }
  }

  public void addListener(HelpHandlerListener listener) {
    this.mListener = listener;
  }

  /**
   * 도움말 이전/다음 버튼 누름에 따른 사용자 인터렉션을 감지한다.
   * @param view {@code this} 의 {@code OnClickListener}에 등록된 {@code view}를 전달한다.
   */
  @Override
  public void onClick(View view) {
    int currentPosition = viewPager.getCurrentItem();
    if (view.getId() == R.id.arface_btn_prev_help) {
      onPreviousPage(currentPosition);
    } else if (view.getId() == R.id.arface_btn_next_help) {
      onNextPage(currentPosition);
    }
  }

  /**
   * 다음 페이지로 이동한다.
   * @param currentPosition 현재 페이지 위치를 전달한다.
   */
  public void onNextPage(int currentPosition) {
    // ViewPager keeps the item inside its page range, so on the last page nothing moves; reading
    // the current item back feeds setUIState the position actually reached.
    setCurrentItem(currentPosition + 1, true);
    setUIState(viewPager.getCurrentItem());
  }

  /**
   * 이전 페이지로 이동한다.
   * @param currentPosition 현재 페이지 위치를 전달한다.
   */
  public void onPreviousPage(int currentPosition) {
    setCurrentItem(currentPosition - 1, true);
    setUIState(viewPager.getCurrentItem());
  }

  class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
      int position = viewPager.getCurrentItem();

      // Example in FIRST mode: a tap on page 0 (below maxPage 1) moves to page 1, and a tap on
      // page 1 reports completion and closes the overlay.
      if (viewType == HelpViewType.FIRST && position < maxPage) {
        onNextPage(position);
      } else {
        if (viewType == HelpViewType.FIRST) {
          // Called without a null check, so addListener must run before a FIRST run ends.
          mListener.onHelpFinish();
        }
        viewType = HelpViewType.NORMAL;
        helpView.setVisibility(View.GONE);
      }

      return false;
    }
  }

  /**
   * 도움말 버튼(prev/next Button)의 visibility 를 조절한다.
   * @param position 현재 선택된 페이지 위치를 전달한다.
   */
  public void setUIState(int position) {
    // In FIRST mode both arrows are hidden and taps advance the pages; otherwise page 0 shows only
    // next, page 1 only prev, and any other position both.
    if (viewType == HelpViewType.FIRST) {
      prevBtn.setVisibility(View.INVISIBLE);
      nextBtn.setVisibility(View.INVISIBLE);
    } else {
      if (position == 0) {
        prevBtn.setVisibility(View.INVISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
      } else if (position == 1) {
        prevBtn.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.INVISIBLE);
      } else {
        prevBtn.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * VIEW PAGER 의 선택된 페이지 위치를 설정한다.
   * @param position 선택된 페이지 위치를 전달한다.
   * @param smoothScroll 선택된 페이지 위치로 스크롤링 효과의 실행 여부를 설정한다.
   */
  public void setCurrentItem(int position, boolean smoothScroll) {
    viewPager.setCurrentItem(position, smoothScroll);
  }

  public void onSelectItem(int position) {
    viewPager.setCurrentItem(position);
    helpView.setVisibility(View.VISIBLE);

    setUIState(position);
  }

  /**
   * Opens the overlay at a page without animation; visibleGoods true hides the page-1 popup view
   * and false shows it, and that view exists only after the adapter has built page 1.
   */
  public void onSelectItem(int position, boolean visibleGoods) {
    setCurrentItem(position, false);
    helpView.setVisibility(View.VISIBLE);

    setUIState(position);
    if( visibleGoods ){
      if(pagerAdapter.popupView != null) pagerAdapter.popupView.setVisibility(View.GONE);
    }else{
      if(pagerAdapter.popupView != null) pagerAdapter.popupView.setVisibility(View.VISIBLE);
    }
  }

  public void openFirstTime() {
    // Set before setUIState so the arrows start hidden and taps walk forward from page 0.
    viewType = HelpViewType.FIRST;
    viewPager.setCurrentItem(0);
    helpView.setVisibility(View.VISIBLE);
    setUIState(0);
  }

  public interface HelpHandlerListener {
    void onHelpFinish();
  }
}
