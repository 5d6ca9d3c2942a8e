/*
 * Keeps SpeechFailDialogListener's click handling unchanged for the delete-all cancel button.
 */
package com.tordenix.android.lottewebview;

class DeleteAllCancelListener extends SpeechFailDialogListener {
    DeleteAllCancelListener(SearchActivity activity) {
        super(activity);
    }
}
