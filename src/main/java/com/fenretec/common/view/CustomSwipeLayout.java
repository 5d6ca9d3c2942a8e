/*
 * A pull-to-refresh layout that stops intercepting touches once a gesture has moved sideways past
 * the system touch slop, so horizontal swipes reach the child views. setPosition installs a
 * PullDownRefreshView 120dp tall as the refresh header. The IRefreshStatus methods are empty, so
 * status calls routed to this object have no effect.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dinuscxj.refresh.IRefreshStatus;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.fenretec.common.lottewebview.ScreenUtil;

public class CustomSwipeLayout extends RecyclerRefreshLayout implements IRefreshStatus {

    private final String tag ="CustomSwipeLayout";

    private float touchDownX;
    /**
     * The system's minimum move, in pixels, before a touch counts as a drag.
     */
    private int touchSlop;
    private PullDownRefreshView refreshView;

    public CustomSwipeLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Each call builds and sets a new header view, and the flag is passed to it through initData.
     */
    public void setPosition(boolean isExistTopSection) {
        RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDipToPixel(120));
        PullDownRefreshView view = new PullDownRefreshView(getContext());
        view.initData(isExistTopSection);

        setRefreshView(view, lParam);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 터치이벤트를 백업한다.
                MotionEvent eventX = MotionEvent.obtain(ev);
                // Only the X position of the copy is kept, and it is the reference for the move
                // checks below.
                touchDownX = eventX.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 터치가 일어난 좌표와의 차이가 ViewConfiguration에서 가져온 touchSlop 만큼이
                // 넘었을경우는 가로 스크롤 슬라이딩으로 판단하고 이벤트를 하지 않는다
                if(Math.abs(ev.getX() - touchDownX) > touchSlop )
                    return false;
                break;
        }


        // Vertical moves, and moves within the slop, fall through to the parent's pull-to-refresh
        // interception.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This method and the other status methods below do nothing.
     */
    @Override
    public void reset() {

    }

    @Override
    public void refreshing() {

    }

    @Override
    public void pullProgress(float offsetY, float percent) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void releaseToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }
}
