/*
 * The warning's confirm only dismisses, as InstallNegativeListener does.
 */
package com.tordenix.android.lottewebview;

class NetworkWarningOkListener extends InstallNegativeListener {
    NetworkWarningOkListener(SubActivity activity) {
        super(activity);
    }
}
