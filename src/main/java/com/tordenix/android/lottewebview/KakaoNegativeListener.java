/*
 * Keeps InstallNegativeListener's dismiss-only click unchanged; adds nothing.
 */
package com.tordenix.android.lottewebview;

class KakaoNegativeListener extends InstallNegativeListener {
    KakaoNegativeListener(SubActivity activity) {
        super(activity);
    }
}
