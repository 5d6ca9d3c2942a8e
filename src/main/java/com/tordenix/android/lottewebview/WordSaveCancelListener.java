/*
 * Just dismisses the word-save dialog, inherited from SpeechFailDialogListener.
 */
package com.tordenix.android.lottewebview;

class WordSaveCancelListener extends SpeechFailDialogListener {
    WordSaveCancelListener(SearchActivity activity) {
        super(activity);
    }
}
