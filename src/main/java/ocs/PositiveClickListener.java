/*
 * Downloads the launcher page's long-pressed link address with DownloadTask, saving it under its
 * last path segment, then closes the dialog.
 */
package ocs;

import android.content.DialogInterface;

import com.pririra.launcher.view.LauncherWebView;

import java.io.File;

/** "Save" on the launcher page's image dialog: the long-pressed image is downloaded. */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    private final LauncherWebView activity;

    public PositiveClickListener(LauncherWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = LauncherWebView.getLinkUrl(activity);
        // The file name is what File.getName gives for the whole address: one ending /img/a.png is
        // saved as a.png. An empty address only dismisses the dialog.
        if (!StringUtil.isEmpty(url)) new DownloadTask(activity).execute(url, new File(url).getName());
        dialog.dismiss();
    }
}
