/*
 * Any editor action opens the address bar's trimmed text through SubActivity.openUrl.
 */
package com.tordenix.android.lottewebview;

import android.view.KeyEvent;
import android.widget.TextView;

/** The address bar's go key opens what it holds. */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final SubActivity activity;

    EditorActionListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String url = v.getText().toString().trim();
        if (url.length() > 0) {
            activity.openUrl(url.contains("://") ? url : "http://" + url);
        }
        // True claims every action, blank or not.
        return true;
    }
}
