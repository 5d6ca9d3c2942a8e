/*
 * A ViewPager with two switches. pagingEnabled turns off all touch handling, while swipeEnabled
 * only stops drag paging by claiming that a child can scroll. While paging is on, it also reports
 * drags past the first or last page to a SwipeOutListener, comparing each move against the x
 * position of the last ACTION_DOWN.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.util.Logger;

public class MainViewPager extends ViewPager {
    private final String simpleName = this.getClass().getSimpleName();
    public interface SwipeOutListener {
        void onSwipeOutAtStart();
        void onSwipeOutAtEnd();
    }
    private boolean pagingEnabled = true;
    private boolean swipeEnabled = true;
    private float lastTouchX;
    private SwipeOutListener swipeOutListener;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager lets a child handle a horizontal drag when canScroll is true, so returning true
     * here leaves every drag to the child and swiping does not change pages.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (!swipeEnabled) {  // 스와이프 비활성화 상태라면..
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 차단 설정이 되어있다면 모든 이벤트 처리 안함.
        if (this.pagingEnabled) {
            try {
                float curX = event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        lastTouchX = curX;
                        break;
                    }
                    // lastTouchX holds the ACTION_DOWN x, so each move compares against the
                    // gesture start and can fire the listener many times per drag. On page 0, a
                    // down at 100 followed by moves at 120 and 140 calls onSwipeOutAtStart twice.
                    case MotionEvent.ACTION_MOVE: {
                        // 터치 시작시점 X 값과 현재 X 값 비교후 처리
                        if (lastTouchX < curX && getCurrentItem() == 0) {
                            // 첫 페이지에서 오른쪽으로 스와이프 시에 이벤트 처리
                            swipeOutListener.onSwipeOutAtStart();
                        } else if (lastTouchX > curX && getCurrentItem() == getAdapter().getCount() - 1) {
                            // 끝 페이지에서 왼쪽으로 스와이프시 이벤트 처리
                            swipeOutListener.onSwipeOutAtEnd();
                        }
                        break;
                    }
                }
                // Swipe-out detection never consumes the event; whether to intercept is still
                // decided by ViewPager.
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                // Exceptions, including ones thrown from listener callbacks, are logged, and the
                // event is then not intercepted.
                Logger.e(simpleName,e.getMessage());
            }
        }
        return false;
    }

    /**
     * Returning false while paging is disabled leaves touches unconsumed, so together with
     * onInterceptTouchEvent the pager ignores drags entirely.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) { // 페이징 차단설정이 거짓일때
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setOnSwipeOutListener(SwipeOutListener swipeOutListener) {
        this.swipeOutListener = swipeOutListener;
    }
    // 페이징 가능 Setter
    public void setPagingEnabled(boolean mPagingEnabled) {
        this.pagingEnabled = mPagingEnabled;
    }

    public boolean getPagingEnabled() {
        return pagingEnabled;
    }
    // 스와이프 가능 Setter
    public void setSwipe(boolean mSwipe) {
        this.swipeEnabled = mSwipe;
    }
}
