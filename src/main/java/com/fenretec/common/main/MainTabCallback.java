/*
 * Contract a main tab host implements to move to another tab by key and path, toggle the top
 * button and refresh.
 */
package com.fenretec.common.main;

public interface MainTabCallback {
    void moveTabPositionFrom(String key, String path, boolean fromBnr);
    void setTopBtnVisible(boolean isVisible);
    void refresh();
}
