package com.fenretec.common.main.list;

/**
 *
 * @Description : view visible event listener
 *
 */
public interface ScrollVisibilityListener {

    /**
     * onHide and onShow report visibility changes; onScroll reports scrolling.
     */
    void onHide();

    void onShow();

    void onScroll();
}
