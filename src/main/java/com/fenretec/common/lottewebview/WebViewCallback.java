/*
 * Declares, without implementing them, the calls a host object must answer. They cover video
 * playback, banner popups, scroll and swipe events, keyboard, progress bar, toolbar, container and
 * floating visibility, a String-keyed store of MainListBean values, and tab movement. Queries
 * return booleans, ints or the current Fragment, and most other calls return nothing.
 */
package com.fenretec.common.lottewebview;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.util.ViewUtil;

public interface WebViewCallback {

    void stopVod();

    void setVodPlayer(final String m3u8Url);

    void setVodScroll(int scroll);

    void openBannerPopup(String url);

    void closeBannerPopup();

    /**
     * The first four parameters follow the shape of GestureDetector's onScroll callback, and a
     * ViewUtil.Direction value is added after them.
     */
    void onScrollDetect(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, ViewUtil.Direction dir);

    void onScrollStateChanged(int newState, boolean scrolledUp);

    void controlSwipe(boolean status);

    void openKeyboard(boolean status);

    void showCategoryMenu();

    boolean isMainActivityActive();

    boolean isSubNativeActivityActive();

    void showProgressBar(boolean isShow);

    boolean isProgressBarShowing();

    boolean showContainer();

    boolean hideContainer();

    void notifyTopBtnShowHide(boolean scrolledUp);

    void hideToolbarContainer();

    void showToolbarContainer();

    void setGnbToCenter();

    void hideToolbarScheduleContainer();

    void showToolbarScheduleContainer();

    void showToast(Object o);

    void setFloatingVisible(boolean isVisible);

    /**
     * These four methods work on a store keyed by String: remove, put, clear and get.
     */
    void removeMainListModel(String key);

    void setMainListModel(String key, MainListBean mainListBean);

    void clearMainListModel();

    MainListBean getMainListModel(String key);

    void openAppbarLayer();

    int getFirstMenuIdx();

    /**
     * Both overloads take a group code and a first-menu lock flag; only this one also takes a
     * category id.
     */
    void moveTabPosition(String moveCtgId, String moveGrpTpCd, boolean isFirstMenuLocked);

    void moveTabPosition(String moveGrpTpCd, boolean isFirstMenuLocked);

    void mainTabLoaded(String moveGrpTpCd, boolean isFirstMenuLocked);

    boolean isRefreshAvailable();

    Fragment getCurrentFragment();

    boolean isHomeTapRequest();

    int getCurrentTab();


}
