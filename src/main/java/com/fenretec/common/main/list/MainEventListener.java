/*
 * Receives a main event as an integer type plus an untyped value.
 */
package com.fenretec.common.main.list;

public interface MainEventListener {
    void onMainEventReceived(int type, Object value);
}
