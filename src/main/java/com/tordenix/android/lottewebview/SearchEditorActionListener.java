package com.tordenix.android.lottewebview;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key searches what the box holds, as the search button does. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = v.getText().toString().trim();
        if (keyword.length() > 0) {
            SearchActivity.doSubmitSearch(activity, keyword);
        } else {
            activity.showEmptyInputDialog();
        }
        return true;
    }
}
