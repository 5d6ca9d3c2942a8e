/*
 * This confirm only dismisses, through InstallNegativeListener's click.
 */
package com.tordenix.android.lottewebview;

class PushFailOkListener extends InstallNegativeListener {
    PushFailOkListener(SubActivity activity) {
        super(activity);
    }
}
