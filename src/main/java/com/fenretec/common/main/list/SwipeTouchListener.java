/*
 * Watches touches on a RecyclerView, noting the X position at each press and counting move events.
 * It returns false for every action, so all touches still reach the RecyclerView and its children.
 */
package com.fenretec.common.main.list;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.MainActionListener;

/**
 *
 * @Description : 터치 모션 리스너
 *
 */
public class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

    MainActionListener listener;

    public SwipeTouchListener(MainActionListener listener) {
        this.listener = listener;
    }

    private final String TAG = this.getClass().getSimpleName();

    private int moveCount;
    private float downX;
    private final int minSwipeDistance = 70;
    private final int minMoveCount = 5;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(event).getX();
                // The move count restarts with each new gesture.
                moveCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveCount++;
                // Horizontal distance from the press point, ignoring direction.
                float movedDist = Math.abs(event.getX()  - downX);

            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
