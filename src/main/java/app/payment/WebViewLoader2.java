/*
 * When run, loads one of two fixed addresses into the app-wide WebView, chosen by comparing url
 * with a constant; url itself is only compared.
 */
package app.payment;

import android.webkit.WebView;

public class WebViewLoader2 implements Runnable {

  public final String url;

  public WebViewLoader2(String url) {
    this.url = url;
  }

  @Override
  public void run() {
    WebView webview = AppContext.getWebView();
    // Nothing loads when no WebView is registered or url is null or empty.
    if (webview == null) {
      return;
    }

    if (!StringUtils.isEmpty(url)) {
      if (url.equals(StringDecoder.decodeString(""))) {
        webview.loadUrl(StringDecoder.decodeString(""));
      } else {
        webview.loadUrl(StringDecoder.decodeString(""));
      }
    }
  }
}
