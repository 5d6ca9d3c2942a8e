/*
 * Turns app bar offset changes into EXPANDED, COLLAPSED or IDLE states and calls onStateChanged
 * only when the state changes, recording the new state after the callback. The starting state is
 * IDLE, so a first offset that lands in the IDLE band produces no callback.
 */
package com.fenretec.common.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE;

        public String toString() {
            return ordinal() == 0 ? "EXPANDED" : ordinal() == 1 ? "COLLAPSED" : ordinal() == 2 ? "IDLE" : "";
        }
    }

    private AppBarState state = AppBarState.IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState appBarState);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            AppBarState appBarState = state;
            AppBarState appBarState2 = AppBarState.EXPANDED;
            if (appBarState != appBarState2) {
                onStateChanged(appBarLayout, appBarState2);
                state = appBarState2;
            }
        } else if (Math.abs(Math.abs(i) - appBarLayout.getTotalScrollRange()) <= 2) {
            AppBarState appBarState3 = state;
            AppBarState appBarState4 = AppBarState.COLLAPSED;
            if (appBarState3 != appBarState4) {
                onStateChanged(appBarLayout, appBarState4);
                state = appBarState4;
            }
        } else if (Math.abs(Math.abs(i) - appBarLayout.getTotalScrollRange()) >= 10) {
            AppBarState appBarState5 = state;
            AppBarState appBarState6 = AppBarState.IDLE;
            if (appBarState5 != appBarState6) {
                onStateChanged(appBarLayout, appBarState6);
                state = appBarState6;
            }
        }
    }
}
