/*
 * Shows a popup push as an alert dialog over a dialog-only activity. The activity finishes on
 * every exit: no pushInfo, OK, Cancel or back. OK first starts the target screen with the same
 * pushInfo, and open() chooses between mActivityName and the app's launch intent.
 */
package com.veltania.pushlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.veltania.pushlib.util.SystemUtil;

/**
 * The popup of a popup push (POPUP_YN "Y") while the app runs: the message's title and text; OK opens
 * the screen the notification would open, with the same pushInfo, and Cancel closes the popup.
 */
public class SafeOnPopupPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PushInfo comes back as a deserialized copy of what was put in the "pushInfo" extra.
        final PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        // Without a PushInfo there is nothing to show, so the activity ends without UI.
        if (pushInfo == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(pushInfo.getPushInfo("title"))
                .setMessage(pushInfo.getPushInfo("alert"))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The target starts before finish(), so it opens from this still-live
                    // activity.
                    open(pushInfo);
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> finish())
                .setOnCancelListener(d -> finish())
                .show();
    }

    private void open(PushInfo pushInfo) {
        Intent intent;
        // A non-empty mActivityName names a component inside this package; otherwise the package's
        // launcher activity is used.
        if (SafeOnFcmListenerService.mActivityName != null && SafeOnFcmListenerService.mActivityName.length() > 0) {
            intent = new Intent().setComponent(new ComponentName(SystemUtil.getPackageName(this), SafeOnFcmListenerService.mActivityName));
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(SystemUtil.getPackageName(this));
        }
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then nothing is opened.
        if (intent == null) return;
        // NEW_TASK lets the screen start as its own task; CLEAR_TOP reuses an existing instance of
        // that screen by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushInfo", pushInfo);
        startActivity(intent);
    }
}
