/*
 * Only dismisses; the shown subclasses that override onClick call it before their own step, using
 * the package-visible activity.
 */
package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Closes one of the older web screen's dialogs. */
class InstallNegativeListener implements DialogInterface.OnClickListener {
    final SubActivity activity;

    InstallNegativeListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
