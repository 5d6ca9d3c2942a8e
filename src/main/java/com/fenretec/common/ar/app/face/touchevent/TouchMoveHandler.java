/*
 * Turns touch events on a view into drag state that callers poll through public fields. onTouch
 * records the raw press point and, while the finger moves, the drag from that point as a fraction
 * of the view size, clamped to a range. getPointX and getPointY hand out the press point once and
 * zero it. onTouchForDontMove tracks presses without computing a drag. reset zeroes the point and
 * the drag values, then calls every registered listener in the order it was added.
 */
package com.fenretec.common.ar.app.face.touchevent;

import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TouchMoveHandler implements View.OnTouchListener {

    /**
     * Listeners called by reset. The same listener can be added twice, and removeListener drops
     * only its first occurrence.
     */
    private ArrayList<onResetSelectObject> listeners;

    public boolean isTouched;
    public boolean isMoving;
    /**
     * Raw screen coordinates of the last press. They are kept until read by getPointX or getPointY
     * or cleared by reset, and are not cleared when the finger lifts.
     */
    public float dX;
    public float dY;
    public float downTouchX;
    public float downTouchY;

    public float maxTouch;
    public float minTouch;

    /**
     * Drag from the press point as a fraction of the view size, after scaling and clamping. Values
     * are positive when the finger moves left or up.
     */
    public float moveTouchPerX;
    public float moveTouchPerY;

    /**
     * Scale factors for the horizontal and vertical drag fractions, applied before clamping.
     */
    public float mTouchOffset;
    public float mTouchOffsetY;


    public TouchMoveHandler() {
        isTouched = false;
        isMoving = false;
        maxTouch = 0.4f;
        minTouch = -0.4f;
        mTouchOffset = 0.5f;
        mTouchOffsetY = 1.0f;
        this.listeners = new ArrayList<onResetSelectObject>();
    }

    public void addListener(onResetSelectObject observer) {
        listeners.add(observer);
    }

    /**
     * Returns the pending press X and zeroes it, so a second call before the next press returns 0.
     */
    public float getPointX() {
        float ret = dX;
        dX = 0;
        return ret;

    }

    public float getPointY() {
        float ret = dY;
        dY = 0;
        return ret;
    }

    public boolean onTouch(View view, MotionEvent event) {

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isMoving = false;
                isTouched = true;
                dX = event.getRawX();
                dY = event.getRawY();
                downTouchX = event.getRawX();
                downTouchY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isMoving = true;
                isTouched = true;
                // Example: a press at x=500 moved to x=300 on a view 1000 wide gives
                // (500-300)/1000*0.5 = 0.1. A vertical move from 400 to 0 on a view 800 high gives
                // 0.5, which is clamped to 0.4.
                moveTouchPerX = new BigDecimal(((double) downTouchX - event.getRawX()) / view.getWidth() * mTouchOffset).floatValue();

                moveTouchPerY = new BigDecimal(((double) downTouchY - event.getRawY()) / view.getHeight() * mTouchOffsetY).floatValue();

                if (moveTouchPerX > maxTouch) {
                    moveTouchPerX = maxTouch;
                } else if (moveTouchPerX < minTouch) {
                    moveTouchPerX = minTouch;
                }

                if (moveTouchPerY > maxTouch) {
                    moveTouchPerY = maxTouch;
                } else if (moveTouchPerY < minTouch) {
                    moveTouchPerY = minTouch;
                }

                break;
            }
            // Up, cancel and any other action end the touch and clear the press point. dX, dY and
            // the last drag fractions are kept.
            default: {
                isMoving = false;
                isTouched = false;
                downTouchX = 0;
                downTouchY = 0;
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return  false;

    }

    /**
     * Tracks presses the same way as onTouch but computes no drag. moveTouchPerX and moveTouchPerY
     * keep their earlier values and isMoving stays false.
     */
    public boolean onTouchForDontMove(View view, MotionEvent event) {

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isMoving = false;
                isTouched = true;
                dX = event.getRawX();
                dY = event.getRawY();
                downTouchX = event.getRawX();
                downTouchY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isMoving = false;
                isTouched = true;
                break;
            }
            default: {
                isMoving = false;
                isTouched = false;
                downTouchX = 0;
                downTouchY = 0;
                break;
            }
        }
        return  false;
    }

    public void removeListener(onResetSelectObject observer) {
        if (listeners.contains(observer) == true) {
            listeners.remove(observer);
        }
    }

    //받은 Point 를 0으로 치환및 좌표이동 초기화
    public void reset() {
        dX = 0;
        dY = 0;
        moveTouchPerX = 0;
        moveTouchPerY = 0;
        for (onResetSelectObject listener : listeners) {
            listener.onReset();
        }
    }

    public interface onResetSelectObject {
        public void onReset();
    }
}
