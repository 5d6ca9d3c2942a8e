package app.payment;

import android.content.DialogInterface;

import com.pririra.service.callquest.visualLink.VLWebView;

import java.io.File;

/** The save-image dialog's yes: downloads the image the page was long-pressed on, as a page download does. */
public class FileUploadClickListener implements DialogInterface.OnClickListener {
    public final VLWebView view;

    public FileUploadClickListener(VLWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = VLWebView.getHitUrl(view);
        if (!StringUtils.isEmpty(url)) {
            new FileDownloadTask(view).execute(url, new File(url).getName());
        }
        dialog.dismiss();
    }
}
