package app.payment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class DownloadStartListener implements DownloadListener
{
    public final CustomWebChromeClient client;

    public DownloadStartListener(CustomWebChromeClient webChromeClient)
    {
        client = webChromeClient;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        Intent i = new Intent(StringDecoder.decodeString(""));
        i.setData(Uri.parse(url));
        CustomWebChromeClient.getContext(client).startActivity(i);
    }
}
