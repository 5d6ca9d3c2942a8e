/*
 * A scroll view that drives two outside controllers from its scroll position: a top button that
 * shows whenever the view is away from the top, and a container and toolbar that hide on downward
 * scrolling and show again on upward scrolling or at the top. The direction is measured against
 * lastScrollY, which is only captured on ACTION_DOWN, so the delta is the distance since the
 * finger went down rather than since the last frame. While a fling is in progress, ACTION_UP skips
 * its show-at-top step. Both controllers come from setListener, and a null controller is skipped.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.MainTabCallback;

/**
 * Called from onMeasure with the final width and height.
 */
public class CustomScrollView extends ScrollView {

    private final String tag = getClass().getSimpleName();

    private MainActivityBridge containerController;
    private MainTabCallback topButtonController;
    /**
     * Thresholds are in dp and converted to pixels once, so they scale with screen density.
     */
    private final int scrollThreshold = ScreenUtil.getDipToPixel(5.0F);
    private final int toggleThreshold = ScreenUtil.getDipToPixel(10.0F);
    private boolean flinging = false;
    private int lastScrollY = 0;
    private int scrollDelta = 0;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // top button visibility control
        if (t == 0) {
            if (topButtonController != null) {
                topButtonController.setTopBtnVisible(false);
            }
        } else {
            if (topButtonController != null) {
                topButtonController.setTopBtnVisible(true);
            }
        }

        // A fling that reaches the top clears the flag and brings the toolbar back.
        if(flinging) {
            if ( t == 0 ) {
                flinging = false;
                if (containerController != null) {
                    containerController.showToolbarContainer();
                }
            } else if( getScrollY() + getHeight() >= getMeasuredHeight()) {
                flinging = false;
            }
        }

        // A positive value means the view moved back toward the top since touch down. With 5 px
        // and 10 px thresholds, going from 300 to 310 gives -10 and hides the container and
        // toolbar. Going from 300 to 292 gives 8, which passes the first threshold but not the
        // second, so nothing changes.
        scrollDelta = lastScrollY - t;

        if (containerController != null) {

            if (Math.abs(scrollDelta) >= scrollThreshold) {
                if (scrollDelta < 0) { // hide

                    containerController.hideContainer();
                    containerController.hideToolbarContainer();

                } else if (Math.abs(scrollDelta) >= toggleThreshold) { // show

                    containerController.showContainer();
                    if (t == 0) {
                        containerController.showToolbarContainer();
                    }
                }
            } else if (scrollDelta > 0 && t == 0) {

                containerController.showContainer();
                containerController.showToolbarContainer();

            } else if (scrollDelta == 0) {  //현재처럼 밑의 컨테이너를 감추는 부분이 작동하지 않는 조건일 경우에는 컨테이너를 보이도록 처리한다.
                containerController.showContainer();
            }
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // The flag is set after super.fling so that scroll changes during the fling are handled as
        // flinging.
        flinging = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if( event.getAction() == MotionEvent.ACTION_DOWN) {

            // Sets the reference point for scrollDelta for the whole gesture.
            lastScrollY = getScrollY();

        } else if( event.getAction() == MotionEvent.ACTION_UP) {

            // A plain release at the top restores the container and toolbar. This is skipped
            // during a fling, since onScrollChanged handles that case.
            if( flinging == false ) {
                if (getScrollY() == 0) {
                    if (containerController != null) {
                        containerController.showContainer();
                        containerController.showToolbarContainer();
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setListener(MainActivityBridge contCon, MainTabCallback topCon) {
        containerController = contCon;
        topButtonController = topCon;
    }
}
