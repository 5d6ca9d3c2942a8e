/*
 * Takes InstallNegativeListener's click handling for the upload error's OK button.
 */
package com.tordenix.android.lottewebview;

class UploadErrorOkListener extends InstallNegativeListener {
    UploadErrorOkListener(SubActivity activity) {
        super(activity);
    }
}
