/*
 * storeUrl is the hook subclasses override to open another store page; onClick starts an
 * ACTION_VIEW intent on whatever link it returns.
 */
package com.tordenix.android.lottewebview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens the store page of the payment app (ISP) the page needs. */
class InstallPositiveListener implements DialogInterface.OnClickListener {
    final SubActivity activity;

    InstallPositiveListener(SubActivity activity) {
        this.activity = activity;
    }

    String storeUrl() {
        return "market://details?id=kvp.jjy.MispAndroid320";
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl())));
    }
}
