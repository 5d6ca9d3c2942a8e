/*
 * Callbacks for web view page selection and loading, reload, start, stop and swipe control.
 */
package com.fenretec.common.listener;

public interface WebviewListener {
    void pageSelected();
    void pageFinished();
    void reloadWebview();
    void startWebview();
    void stopWebview();
    void controlSwipe(boolean control);
}
