/*
 * Keeps VideoCancelListener's handling unchanged, bound to a TVActivity; it adds nothing.
 */
package com.tordenix.android.lottewebview;

class CancelDialogListener extends VideoCancelListener {
    CancelDialogListener(TVActivity activity) {
        super(activity);
    }
}
