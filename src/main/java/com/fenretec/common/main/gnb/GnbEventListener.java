/*
 * Callbacks from the navigation menu items, one for selecting a position and one for a finished
 * image load.
 */
package com.fenretec.common.main.gnb;

/**
 *
 * @Description : GNB 컨트롤 리스너
 *
 */
public interface GnbEventListener {
    void setCurrentItem(int position, int realpostion, boolean update, boolean forceUpdate);

    void gnbLoadComplete();
}
