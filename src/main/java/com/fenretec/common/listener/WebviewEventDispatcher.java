/*
 * Fans WebviewListener events out to registered listeners while itself implementing
 * WebviewListener, so it can be handed to code that expects a single listener. pageSelected,
 * reloadWebview and controlSwipe forward to each observer in registration order. pageFinished does
 * nothing and stopWebview only logs. startWebview forwards only while the pendingStart flag is
 * set.
 */
package com.fenretec.common.listener;

import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class WebviewEventDispatcher implements WebviewListener {
    private final String tag = getClass().getSimpleName();
    private ArrayList<WebviewListener> observers = new ArrayList<>();

    /**
     * Uses double-checked locking over the holder class. The holder creates the single instance on
     * first use, and the volatile field makes the cached reference visible across threads.
     */
    public static WebviewEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (DispatcherHolder.class) {
                if (instance == null) {
                    instance = DispatcherHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    public void addObserver(WebviewListener webviewListener) {
        // Duplicates, judged by equals, are skipped.
        if (!observers.contains(webviewListener))
            observers.add(webviewListener);
    }

    @Override
    public void pageSelected() {
        for (WebviewListener webviewListener : observers)
            webviewListener.pageSelected();
    }

    @Override
    public void pageFinished() {

    }

    @Override
    public void reloadWebview() {
        Logger.i(tag, " reloadWebivew >> " + observers.size());
        for (WebviewListener webviewListener : observers)
            webviewListener.reloadWebview();
    }

    public void removeObserver(WebviewListener webviewListener) {
        observers.remove(webviewListener);
    }

    @Override
    public void controlSwipe(boolean enableSwipe) {
        for (WebviewListener webviewListener : observers)
            webviewListener.controlSwipe(enableSwipe);
    }

    private boolean pendingStart = false;

    @Override
    public void startWebview() {
        Logger.i(tag, " startWebview >> " + observers.size());
        if (!pendingStart)
            return;

        // The flag is cleared before notifying, so a repeated startWebview call made from an
        // observer returns early and is not forwarded again.
        pendingStart = false;
        for (WebviewListener webviewListener : observers)
            webviewListener.startWebview();
    }

    @Override
    public void stopWebview() {
        Logger.i(tag, " stopWebview >> " + observers.size());
    }

    // static volatile inits
    private static volatile WebviewEventDispatcher instance;

    static class DispatcherHolder {
        static final WebviewEventDispatcher INSTANCE = new WebviewEventDispatcher();
    }
}
