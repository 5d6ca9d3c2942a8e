/*
 * Runs on the delete-all confirm: the shared list is emptied first, so the adapter and the lately
 * view both see it empty, then the base listener's click handling runs last.
 */
package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Deletes every recent keyword, shown and stored. */
class DeleteAllOkListener extends SpeechFailDialogListener {
    DeleteAllOkListener(SearchActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recentWords.clear();
        activity.latelyAdapter.setData(activity.recentWords);
        activity.clearSavedWords();
        activity.updateLatelyView();
        super.onClick(dialog, which);
    }
}
