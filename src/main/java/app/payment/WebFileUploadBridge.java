package app.payment;

import com.pririra.service.callquest.visualLink.VLWebView;

import java.io.File;

public class WebFileUploadBridge {
    public final VLWebView webView;

    public WebFileUploadBridge(VLWebView webView) {
        this.webView = webView;
    }

    public void uploadFile(String url) {
        VLWebView.setHitUrl(this.webView, url);
        if (VLWebView.getHitUrl(this.webView) != null && VLWebView.getHitUrl(this.webView).length() != 0) {
            new FileDownloadTask(this.webView).execute(new String[]{VLWebView.getHitUrl(this.webView), (new File(VLWebView.getHitUrl(this.webView))).getName()});
        }
    }
}
