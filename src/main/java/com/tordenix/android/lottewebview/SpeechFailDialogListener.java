/*
 * Dismisses the dialog for any button tapped.
 */
package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Closes one of the search screen's notice dialogs. */
class SpeechFailDialogListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so subclasses can reach the search screen, as WordSaveOkListener does.
     */
    final SearchActivity activity;

    SpeechFailDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
