package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Turns the keeping of recent keywords over, keeps the choice and redraws the recent list. */
class WordSaveOkListener extends SpeechFailDialogListener {
    WordSaveOkListener(SearchActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wordSaveOn = !activity.wordSaveOn;
        activity.settingsManager.setSearchWordSaveMode(activity.wordSaveOn);
        SearchActivity.doSetWordSaveMode(activity, activity.wordSaveOn);
        activity.updateLatelyView();
        super.onClick(dialog, which);
    }
}
