/*
 * Keeps SpeechFailDialogListener's click handling unchanged for the empty-input confirm.
 */
package com.tordenix.android.lottewebview;

class EmptyInputOkListener extends SpeechFailDialogListener {
    EmptyInputOkListener(SearchActivity activity) {
        super(activity);
    }
}
