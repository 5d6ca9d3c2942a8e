package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Confirms the push choice the settings' push button shows: the PMS server and the settings get it. */
class PushOkListener extends InstallNegativeListener {
    PushOkListener(SubActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.setPushAgree(activity.findViewById(R.id.btn_new_push).isSelected());
    }
}
