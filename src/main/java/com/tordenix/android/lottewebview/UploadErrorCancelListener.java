/*
 * Takes InstallNegativeListener's click handling for the upload error's cancel button.
 */
package com.tordenix.android.lottewebview;

class UploadErrorCancelListener extends InstallNegativeListener {
    UploadErrorCancelListener(SubActivity activity) {
        super(activity);
    }
}
