package ocs;

import android.content.DialogInterface;

import com.pririra.launcher.view.LauncherWebView;

import java.io.File;

import app.payment.FileDownloadTask;

/** Saves the long-pressed image of the launcher page. */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    private final LauncherWebView view;

    public PositiveClickListener(LauncherWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = LauncherWebView.getLinkUrl(view);
        if (!StringUtil.isEmpty(url)) {
            new FileDownloadTask(view).execute(url, new File(url).getName());
        }
        dialog.dismiss();
    }
}
