package com.tordenix.android.lottewebview;

import android.webkit.WebChromeClient;

/** The my-page popup's chrome: the web view's own dialogs for the page's alerts and confirms. */
class ChromeClient extends WebChromeClient {
    ChromeClient(MyPageActivity activity) {
    }
}
