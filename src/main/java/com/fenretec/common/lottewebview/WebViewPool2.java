/*
 * Keeps one process-wide list of CustomWebView entries, each keyed by a string and holding a URL
 * and a load priority, and loads them in stages. HIGH entries start first, and NORMAL entries
 * start only once no HIGH entry is still loading. Registering a view appends an entry, trims the
 * list to poolCountMax by dropping the oldest entries, and schedules a load check 50 ms later. The
 * notify methods mark entries finished by URL prefix and schedule the check again, and getWebView
 * hands a view out after detaching it from its parent. Every public method synchronizes on the
 * single instance.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenretec.common.util.Logger;
import com.fenretec.common.web.CustomWebView;

import java.util.ArrayList;

public class WebViewPool2 {
    public static final String TAG = "y2";

    /**
     * Built eagerly at class load. The no-argument Handler binds to the Looper of the thread that
     * first loads this class, and it throws if that thread has no Looper.
     */
    private volatile static WebViewPool2 sharedInstance = new WebViewPool2();

    private volatile ArrayList<PoolEntry> entries = new ArrayList<>();
    /**
     * The default of 1 keeps only the most recently added entry until setPoolCountMax raises the
     * limit.
     */
    private volatile int poolCountMax = 1;
    private volatile Handler handler = new Handler();
    private volatile Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            checkLoadInternal();
        }
    };

    public synchronized static WebViewPool2 sharedManager() {
        return WebViewPool2.sharedInstance;
    }

    private WebViewPool2() {}

    public enum LoadPriority {
        NORMAL,
        HIGH
    }

    public class PoolEntry {
        public String key;
        public String url;
        public CustomWebView webView;
        public LoadPriority loadPriority;
        public boolean isFirstLoadStart = false;
        public boolean isFirstLoadComplete = false;
        public boolean isLoadError = false;

        public PoolEntry(String idStr, String urlStr, CustomWebView cWebView, LoadPriority pLoadPriority) {
            key = idStr;
            url = urlStr;
            webView = cWebView;
            loadPriority = pLoadPriority;
        }

        /**
         * isFirstLoadStart is set only after loadUrl returns, so if loadUrl throws, the entry
         * stays unstarted and the next check tries it again.
         */
        public void load() {
            try {
                Logger.d(TAG, "WebViewPoolObject load " + loadPriority + " " + url);
                webView.loadUrl(url);
                isFirstLoadStart = true;
                isLoadError = false;
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Index 0 holds the oldest addition, so the newest entries survive; a re-registered key moves
     * to the end.
     */
    public synchronized void checkPoolOverSize() {
        while (entries.size() > poolCountMax) {
            entries.remove(0);
        }
    }

    public synchronized void checkLoad() {
        Logger.d(TAG, "checkLoad");
        // Debounces: calls that come within 50 ms of each other replace the pending run, so three
        // quick registrations lead to a single checkLoadInternal.
        handler.removeCallbacks(loadRunnable);
        handler.postDelayed(loadRunnable, 50);
    }

    public synchronized void checkLoadInternal() {
        Logger.d(TAG, "checkLoadInternal " + entries.size());
        boolean hasLoadingHigh = false;

        // 높은 Priority 우선 검사
        for (int i=0; i<entries.size(); i++) {
            PoolEntry poolEntry = entries.get(i);

            if (poolEntry.loadPriority == LoadPriority.HIGH) {
                // Every unstarted HIGH entry starts in the same pass, not one at a time.
                if (!poolEntry.isFirstLoadStart) {
                    poolEntry.load();
                    hasLoadingHigh = true;
                } else if (!poolEntry.isFirstLoadComplete) {
                    // 로딩 중이면 다음 로드 진행 없음
                    hasLoadingHigh = true;
                }
            }
        }

        // 높은 Priority Load 진행 없다면 나머지 로드 진행
        if (!hasLoadingHigh) {
            // Reached only when no HIGH entry is unstarted or still loading, and all unstarted
            // NORMAL entries then start together.
            for (int i = 0; i < entries.size(); i++) {
                PoolEntry poolEntry = entries.get(i);

                if (poolEntry.loadPriority == LoadPriority.NORMAL) {
                    if (!poolEntry.isFirstLoadStart) {
                        poolEntry.load();
                    }
                }
            }
        }
    }

    public synchronized CustomWebView createWebView(Context context, String idStr, String urlStr, LoadPriority loadPriority) {
        Logger.d(TAG, "createWebView " + idStr);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        CustomWebView customWebView = new CustomWebView(context);
        // Sizes the view to the full size of the default display in pixels.
        customWebView.setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));

        PoolEntry poolWebView = new PoolEntry(idStr, urlStr, customWebView, loadPriority);
        entries.add(poolWebView);
        // The new entry is added before trimming, so it survives; with a limit of 1, a list
        // holding A becomes A and B, and then only B.
        checkPoolOverSize();
        checkLoad();
        return customWebView;
    }

    public synchronized void registerWebView(Context context, CustomWebView customWebView, String idStr, String urlStr, LoadPriority loadPriority) {
        Logger.d(TAG, "registerWebView " + idStr);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        customWebView.setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));

        PoolEntry poolWebView = new PoolEntry(idStr, urlStr, customWebView, loadPriority);
        // 같은 key가 이미 있으면 교체
        for (PoolEntry entry : entries) {
            if (entry.key.equals(poolWebView.key)) {
                entries.remove(entry);
                break;
            }
        }
        entries.add(poolWebView);
        checkPoolOverSize();
        checkLoad();
    }

    /**
     * Only the pool entry is dropped; the WebView object itself is not stopped and no load check
     * is scheduled.
     */
    public synchronized void removeView(String idStr) {
        for (int i=0; i<entries.size(); i++) {
            PoolEntry poolEntry = entries.get(i);
            if (poolEntry.key.equals(idStr)) {
                entries.remove(i);
            }
        }
    }

    public synchronized void notifyWebViewLoadComplete(String urlStr) {
        Logger.d(TAG, "notifyWebViewLoadComplete " + urlStr);
        for (int i=0; i<entries.size(); i++) {
            PoolEntry poolEntry = entries.get(i);
            // Matches by prefix, so a report for "/main" marks the entries for "/main" and
            // "/main?tab=1" alike.
            if (poolEntry.url.startsWith(urlStr)) {
                poolEntry.isFirstLoadComplete = true;
                Logger.d(TAG, "isFirstLoadComplete = true");
            }
        }

        checkLoad();
    }

    public synchronized void notifyWebViewLoadError(String urlStr) {
        Logger.d(TAG, "notifyWebViewLoadComplete " + urlStr);
        for (int i=0; i<entries.size(); i++) {
            PoolEntry poolEntry = entries.get(i);
            if (poolEntry.url.startsWith(urlStr)) {
                // An error also counts as complete, so a failed HIGH entry no longer holds NORMAL
                // entries back; isLoadError lets getWebView retry it later.
                poolEntry.isFirstLoadComplete = true;
                poolEntry.isLoadError = true;
                Logger.d(TAG, "isFirstLoadComplete = true");
            }
        }

        checkLoad();
    }

    /**
     * Returns the first entry with a matching key, or null. The view is first detached from its
     * parent because a View can have only one parent. A failed entry is reloaded, and load()
     * clears its error flag.
     */
    public synchronized CustomWebView getWebView(String idStr) {
        Logger.d(TAG, "getWebView " + idStr);
        for (int i=0; i<entries.size(); i++) {
            PoolEntry poolEntry = entries.get(i);
            if (poolEntry.key.equals(idStr)) {
                // Remove from parent
                if ( poolEntry.webView.getParent() != null && poolEntry.webView.getParent() instanceof ViewGroup) {
                    ( (ViewGroup) poolEntry.webView.getParent() ).removeView( poolEntry.webView );
                }
                if (poolEntry.isLoadError) {
                    poolEntry.load();
                }
                return poolEntry.webView;
            }
        }
        return null;
    }

    /**
     * Lowering the limit trims the oldest entries at once; raising it brings none of them back.
     */
    public synchronized void setPoolCountMax(int newPoolCountMax) {
        poolCountMax = newPoolCountMax;

        checkPoolOverSize();
    }

    public synchronized void unregisterAllWebViews() {
        Logger.d(TAG, "unregisterAllWebViews");
        // Exceptions are caught per entry, so a failure on one view does not stop the others from
        // being processed before the list is cleared.
        for (int i = 0; i < entries.size(); i++) {
            PoolEntry poolEntry = entries.get(i);
            try {
                if (poolEntry.webView != null) {
                    poolEntry.webView.stopLoading();
                    poolEntry.webView.setWebChromeClient(null);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        entries.clear();
    }
}
