/*
 * Nested scroll view that, once given a web view and its host activity, takes over vertical drags
 * and turns them into web view scrolling instead of scrolling itself. Both touch handlers run the
 * same steps. A down event records the raw screen position. Each later move that is mostly
 * vertical and longer than touchSlop pixels asks the activity to scroll the web view by the
 * finger's travel, then moves the recorded point forward. Until setWebView is called, every move
 * is ignored and is not intercepted.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.Logger;

public class GoodDetailScrollView extends NestedScrollView {
    private final String tag = this.getClass().getSimpleName();
    private final int pullThreshold = ScreenUtil.getDipToPixel(5.0F);
    private final int touchSlopDip = ScreenUtil.getDipToPixel(10.0F);
    private boolean interceptEnabled = false;
    private int mode = 0;
    private int extraOffset = 0;
    public GoodDetailScrollView(Context context) {
        super(context);
    }
    public GoodDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Raw screen coordinates of the last handled point. Both handlers share them, so whichever
     * handler gets the next move measures from the point the other last stored.
     */
    int lastTouchX, lastTouchY;
    int touchSlop = 5;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug(tag,"onInterceptTouchEvent event : "+ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;


            case MotionEvent.ACTION_MOVE:
                if(webView == null) {
                    break;
                }

                int deltaX = Math.abs((int)ev.getRawX() - lastTouchX);
                int deltaY = Math.abs((int)ev.getRawY() - lastTouchY);
                int scrollY = webView.getScrollY();
                // Positive when the finger moves up. Example: scrollY 100, lastTouchY 500 and rawY
                // 470 give offsetY 30 and a target of 130.
                int offsetY = lastTouchY - (int)ev.getRawY();

                if(deltaY > deltaX && deltaY > touchSlop && scrollY >= 0) {
                    int scrollTo = scrollY + offsetY;
                    // Dragging down near the top is clamped: scrollY 10 with offsetY -30 would
                    // give -20, which becomes 0.
                    if(scrollTo < 0) {
                        scrollTo = 0;
                    }
                    ((GoodDetailActivity) context).setWebViewScrollTo(0, scrollTo);
                    // Resetting the point makes the next offset count only the travel since this
                    // move, not the travel since the down event.
                    lastTouchX = (int)ev.getRawX();
                    lastTouchY = (int)ev.getRawY();
                    // Returning true takes the gesture away from the children, so later moves
                    // arrive in onTouchEvent.
                    return true;
                }
                break;


        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;


            case MotionEvent.ACTION_MOVE:
                if(webView == null) {
                    break;
                }

                int deltaX = Math.abs((int)ev.getRawX() - lastTouchX);
                int deltaY = Math.abs((int)ev.getRawY() - lastTouchY);
                int scrollY = webView.getScrollY();
                int offsetY = lastTouchY - (int)ev.getRawY();

                if(deltaY > deltaX && deltaY > touchSlop && scrollY >= 0) {
                    int scrollTo = scrollY + offsetY;
                    if(scrollTo < 0) {
                        scrollTo = 0;
                    }
                    ((GoodDetailActivity) context).setWebViewScrollTo(0, scrollTo);
                    lastTouchX = (int)ev.getRawX();
                    lastTouchY = (int)ev.getRawY();
                    return true;
                }

                break;


        }
        return false;
    }

    private WebView webView = null;
    private Context context = null;
    public void setWebView(Context context, WebView webView){
        this.webView = webView;
        this.context = context;
    }


}
