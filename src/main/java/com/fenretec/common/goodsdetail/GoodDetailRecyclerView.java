/*
 * RecyclerView that, once setWebView is called, takes mostly vertical drags and turns them into
 * scrolls of that WebView through GoodDetailActivity.setWebViewScrollTo. The list pages and
 * scrolls by itself only while pagingEnabled is true. Both touch methods run the same drag logic
 * on the shared lastX and lastY anchor, so a drag can start in interception and carry on in
 * onTouchEvent.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

public class GoodDetailRecyclerView extends RecyclerView {
    public GoodDetailRecyclerView(Context context) {
        super(context);
    }

    public GoodDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean pagingEnabled = false;
    private WebView webView = null;
    private Context context = null;

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.pagingEnabled = isPagingEnabled;
    }

    /**
     * The context must be a GoodDetailActivity, because the move handling casts it to one.
     */
    public void setWebView(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * Raw screen coordinates of the last down event or consumed move; each move's deltas are
     * measured from here.
     */
    int lastX = 0, lastY = 0;
    /**
     * Slop in pixels: a vertical move of 5 pixels or fewer is not taken.
     */
    int touchSlop = 5;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(webView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int mMoveX = (int) event.getRawX() - lastX;
                    int mMoveY = (int) event.getRawY() - lastY;
                    int mScrollY = webView.getScrollY();
                    int mThumbY = lastY - (int) event.getRawY();
                    // A move is taken only if it is more vertical than horizontal, longer than
                    // touchSlop, and the WebView scroll is not negative. Example: lastY is 500,
                    // the finger is now at 460 and scrollY is 100, so mThumbY is 40 and the
                    // WebView is scrolled to 140. A drag down past the top clamps to 0.
                    if(Math.abs(mMoveY) > Math.abs(mMoveX) && Math.abs(mMoveY) > touchSlop && mScrollY >= 0){
                        mScrollY = mThumbY + mScrollY;
                        if(mScrollY < 0) {
                            mScrollY = 0;
                        }
                        ((GoodDetailActivity) context).setWebViewScrollTo(0, mScrollY);
                        // The anchor moves only after a move is taken, so small moves add up until
                        // they pass the slop.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        return true;
                    }
                    break;
            }
        }

        // With paging off, every event not taken above is refused, so the list neither intercepts
        // nor scrolls by itself.
        if(pagingEnabled)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    /**
     * Repeats the interception drag logic for events delivered to the list directly, including
     * those that follow an intercepted move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(webView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int mMoveX = (int) event.getRawX() - lastX;
                    int mMoveY = (int) event.getRawY() - lastY;
                    int mScrollY = webView.getScrollY();
                    int mThumbY = lastY - (int) event.getRawY();
                    if(Math.abs(mMoveY) > Math.abs(mMoveX) && Math.abs(mMoveY) > touchSlop && mScrollY >= 0){
                        mScrollY = mThumbY + mScrollY;
                        if(mScrollY < 0) {
                            mScrollY = 0;
                        }
                        ((GoodDetailActivity) context).setWebViewScrollTo(0, mScrollY);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        return true;
                    }
                    break;
            }
        }

        if(pagingEnabled) {
            return super.onTouchEvent(event);
        }
        else
            return false;
    }
}
