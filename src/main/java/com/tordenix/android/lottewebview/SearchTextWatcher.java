package com.tordenix.android.lottewebview;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing shows the clear button and the auto-complete panel and loads its keywords; an empty box goes back to the lists. */
class SearchTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            activity.setClearButtonVisible(1);
            SearchActivity.setAutoWordPanelMode(activity, 1);
            SearchActivity.startDataLoad(activity);
        } else {
            activity.setClearButtonVisible(2);
            SearchActivity.setAutoWordPanelMode(activity, 2);
        }
    }
}
