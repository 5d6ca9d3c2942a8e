/*
 * Keeps one process-wide pool of views with their load state and decides when each may start
 * loading. Registering or creating a view appends a ManagedView, trims the pool to poolCountMax by
 * dropping the oldest entries, and usually schedules a load check. The check runs once, 50 ms
 * after the last request on the handler. It starts HIGH views first and holds NORMAL ones until
 * every started HIGH view has reported completion or error. Notices match views by url prefix and
 * trigger another check.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class WebViewManager {
    /**
     * Per-view record; the flags move from not started to started to complete, with isLoadError
     * marking a completion that failed.
     */
    public class ManagedView {
        public boolean isFirstLoadStart = false;
        public boolean isFirstLoadComplete = false;
        public boolean isLoadError = false;
        public String key = null;
        public String url;
        public View view;
        public LoadPriority loadPriority;
        public TextView mBaroTalkView;

        public ManagedView(String key, View view, LoadPriority loadPriority) {
            this.key          = key;
            this.view         = view;
            this.loadPriority = loadPriority;
        }

        /**
         * Only logs and resets the flags; no content is fetched here.
         */
        public void load() {
            Logger.info(WebViewManager.TAG, "load " + this.loadPriority + " " + this.url);
            isFirstLoadStart = true;
            isLoadError = false;
        }

        public ManagedView(String key,String url, View view, LoadPriority loadPriority, TextView mBaroTalkView) {
            this.key          = key;
            this.url          = url;
            this.view         = view;
            this.loadPriority = loadPriority;
            this.mBaroTalkView = mBaroTalkView; 
        }
    } // E: ManagedView

    public enum LoadPriority {
        NORMAL,
        HIGH
    } // E: LoadPriority

    /**
     * Created eagerly when the class loads, so sharedManager always returns the same object.
     */
    private static volatile WebViewManager instance = new WebViewManager();
    public static final String TAG                  = "b2";

    public static synchronized WebViewManager sharedManager() {
        return instance;
    } // E: sharedManager


    /**
     * Handler() binds to the looper of the thread that builds the instance, so checks run on that
     * thread.
     */
    private volatile Handler handler                = new Handler();
    private volatile ArrayList<ManagedView> views   = new ArrayList<ManagedView>();
    /**
     * Pool cap; with the default 13, a fourteenth entry pushes out the one at index 0.
     */
    private volatile int poolCountMax               = 13;

    private WebViewManager() {
        super();
    }

    private volatile Runnable checkLoadTask = new Runnable() {
        @Override
        public void run() {

            checkLoadInternal();
        }
    };

    /**
     * Removing the pending task before posting collapses a burst of calls into one check 50 ms
     * after the last.
     */
    public synchronized void checkLoad() {
        Logger.info(TAG, "checkLoad");
        handler.removeCallbacks(checkLoadTask);
        handler.postDelayed(checkLoadTask, 50);
    }

    public synchronized void checkLoadInternal() {
        Logger.info(TAG, "checkLoadInternal");

        // True while any HIGH view is unstarted, or started but not complete; an error also counts
        // as complete.
        boolean isHighLoading = false;
        for (int i = 0; i < views.size(); i++) {
            ManagedView mv = views.get(i);
            if (mv.loadPriority == LoadPriority.HIGH) {
                if (mv.isFirstLoadStart == false) {
                    mv.load();
                    isHighLoading = true;
                } else if (mv.isFirstLoadComplete == false) {
                    isHighLoading = true;
                }
            }
        }

        // Example: with A HIGH and unstarted and B NORMAL, the first pass starts A and B waits;
        // after a completion notice for A's url, the next pass finds no HIGH view pending and
        // starts B.
        if (isHighLoading == false) {
            for (int i = 0; i < views.size(); i++) {
                ManagedView mv = views.get(i);
                if (mv.loadPriority == LoadPriority.NORMAL && mv.isFirstLoadStart == false) {
                    mv.load();
                }
            }
        }
    }

    public synchronized void checkPoolOverSize() {
        // Removes from the front, so the earliest-registered entries go first; a cap of 0 or below
        // empties the pool.
        while(views.size() > poolCountMax) {
            views.remove(0);
        }
    } // E: checkPoolOverSize

    public synchronized View createView(Context context, String key, String url, LoadPriority loadPriority) {
        Logger.info(WebViewManager.TAG, "createWebView " + key);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        w.getDefaultDisplay().getSize(outSize);

        // The placeholder is a plain View sized to the display's full width and height.
        View view = new View(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(outSize.x, outSize.y);
        view.setLayoutParams(layoutParams);

        ManagedView mv = new ManagedView(key, view, loadPriority);
        views.add(mv);

        checkPoolOverSize();
        checkLoad();

        return view;
    } // E: createView

    /**
     * Returns the live list, not a copy, so changes made by either side are shared.
     */
    public synchronized ArrayList<ManagedView> getAllView() {
        return views;
    } // E: getAllView

    public synchronized ManagedView getView(String key) {
        Logger.info(WebViewManager.TAG, "getWebView " + key);

        for (int i = 0; i < views.size(); i++) {
            ManagedView mv = views.get(i);
            if (mv.key.equals(key)) {
                // Detaching lets the caller attach the returned view to a new parent.
                if (mv.view.getParent() != null && mv.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup)mv.view.getParent()).removeView(mv.view);
                }
                // A failed view is restarted on retrieval; returns null when no key matches.
                if (mv.isLoadError) {
                    mv.load();
                }
                return mv;
            }
        }

        return null;
    } // E: getView

    public synchronized void notifyWebViewLoadComplete(String url) {
        Logger.info(WebViewManager.TAG, "notifyWebViewLoadComplete " + url);

        for (int i = 0; i < views.size(); i++) {
            ManagedView mv = views.get(i);
            // Prefix match, so one notice can mark several views whose stored url begins with the
            // given string.
            if (mv.url.startsWith(url)) {
                mv.isFirstLoadComplete = true;
                Logger.info(WebViewManager.TAG, "isFirstLoadComplete = true");
            }
        }

        checkLoad();
    } // E: notifyWebViewLoadComplete

    public synchronized void notifyWebViewLoadError(String url) {
        Logger.info(WebViewManager.TAG, "notifyWebViewLoadComplete " + url);

        for (int i = 0; i < views.size(); i++) {
            ManagedView mv = views.get(i);
            if (mv.url.startsWith(url)) {
                mv.isFirstLoadComplete = true;
                // Also marking the view complete keeps a failed HIGH view from blocking NORMAL
                // loads.
                mv.isLoadError = true;
                Logger.info(WebViewManager.TAG, "isFirstLoadComplete = true");
            }
        }

        checkLoad();
    } // E: notifyWebViewLoadError

    /**
     * Unlike the other overload, this stores no url and schedules no load check, so the view waits
     * for the next checkLoad.
     */
    public synchronized void registerView(Context context, View view, String key, LoadPriority loadPriority) {
        Logger.info(WebViewManager.TAG, "registerView " + key + " / " + views.size());

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        w.getDefaultDisplay().getSize(outSize);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(outSize.x, outSize.y);
        view.setLayoutParams(layoutParams);

        ManagedView mv = new ManagedView(key, view, loadPriority);
        views.add(mv);

        checkPoolOverSize();
    }

    public synchronized void registerView(Context context, View view, String key, String url, LoadPriority loadPriority, TextView mBaroTalkView) {
        Logger.info(WebViewManager.TAG, "registerView " + key + " / " + views.size());

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        WindowManager w = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        w.getDefaultDisplay().getSize(outSize);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(outSize.x, outSize.y);
        view.setLayoutParams(lp);

        ManagedView mv = new ManagedView(key,url, view, loadPriority, mBaroTalkView);
        views.add(mv);

        checkPoolOverSize();

        checkLoad();
    }

    /**
     * Lowering the cap trims at once; for example, 8 views with a new cap of 5 drops the first 3.
     */
    public synchronized void setPoolCountMax(int poolCountAllow) {
        poolCountMax = poolCountAllow;
        checkPoolOverSize();
    } // E: setPoolCountMax

    public synchronized void unregisterAllViews() {
        Logger.info(WebViewManager.TAG, "unregisterAllWebViews");

        for(int i = 0; i < views.size(); i++) {
            ManagedView mw = views.get(i);
            if (mw.view != null) {
                // Nulls each record's view before clearing, so records still held through
                // getAllView no longer reference their views.
                mw.view = null;
            }
        }

        views.clear();
    } // E: unregisterAllViews
}
