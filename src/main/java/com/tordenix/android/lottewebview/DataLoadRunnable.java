/*
 * Built on the main thread, where it reads the activity's URLs and search box, then run on a
 * worker thread: it downloads the response body and posts it, or a bare failure code, to the
 * activity's handler.
 */
package com.tordenix.android.lottewebview;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches one of the search screen's keyword lists off the main thread: mode 1 the popular keywords, mode 2 the
 * auto-complete keywords of what the search box holds; the handler gets the JSON or the failure.
 */
class DataLoadRunnable implements Runnable {
    private final SearchActivity activity;
    private final int mode;
    private final String url;

    DataLoadRunnable(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        String url;
        try {
            // The URL is fixed at construction, so later typing doesn't change what this run
            // fetches; box text "red shoes" is sent as "red+shoes".
            url = mode == 1 ? activity.popularWordUrl
                    : activity.autoWordUrl + URLEncoder.encode(activity.searchBox.getText().toString().trim(), "UTF-8")
                    + activity.searchUrlSuffix;
        } catch (java.io.UnsupportedEncodingException e) {
            url = null;
        }
        this.url = url;
    }

    @Override
    public void run() {
        // Mode 1 uses the popular codes; any other mode uses the auto-complete ones.
        int loaded = mode == 1 ? SearchHandler.POPULAR_LOADED : SearchHandler.AUTO_WORDS_LOADED;
        int failed = mode == 1 ? SearchHandler.POPULAR_FAILED : SearchHandler.AUTO_WORDS_FAILED;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect or read taking over ten seconds throws and is reported as a failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                activity.handler.obtainMessage(loaded, out.toString("UTF-8")).sendToTarget();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any error, such as a null url or an HTTP error status that makes getInputStream
            // throw, sends only the failed code.
            activity.handler.sendEmptyMessage(failed);
        }
    }
}
