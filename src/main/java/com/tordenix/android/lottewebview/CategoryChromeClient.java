package com.tordenix.android.lottewebview;

import android.webkit.WebChromeClient;

/** The category page's chrome: the web view's own dialogs for the page's alerts and confirms. */
class CategoryChromeClient extends WebChromeClient {
    CategoryChromeClient(CategoryActivity activity) {
    }
}
