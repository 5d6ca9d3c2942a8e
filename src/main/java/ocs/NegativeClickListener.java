/*
 * Closes the launcher page's image dialog when its negative button is pressed, leaving the
 * long-pressed image unsaved, unlike the positive listener.
 */
package ocs;

import android.content.DialogInterface;

import com.pririra.launcher.view.LauncherWebView;

/** "Cancel" on the launcher page's image dialog. */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    private final LauncherWebView activity;

    public NegativeClickListener(LauncherWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
