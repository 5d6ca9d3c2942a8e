package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** After a network error the screen goes back a page, or closes. */
class NetworkErrorOkListener extends InstallNegativeListener {
    NetworkErrorOkListener(SubActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.goBackOrFinish();
    }
}
