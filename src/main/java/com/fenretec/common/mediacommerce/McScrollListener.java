/*
 * Callback contract for touch-driven scrolling: move, up and down each report a vertical distance,
 * while cancel reports none.
 */
package com.fenretec.common.mediacommerce;

public interface McScrollListener {
    void onActionMove(float distanceY);
    void onActionUp(float distanceY);
    void onActionDown(float distanceY);
    void onActionCancel();
}
