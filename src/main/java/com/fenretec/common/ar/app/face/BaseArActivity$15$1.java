/*
 * Waits for the media scan of a saved capture and, when it completes, hands the gallery display
 * over to the UI thread.
 */
package com.fenretec.common.ar.app.face;

import android.media.MediaScannerConnection;
import android.net.Uri;

class BaseArActivity$15$1 implements MediaScannerConnection.MediaScannerConnectionClient {
  final BaseArActivity$15 parent;

  BaseArActivity$15$1(BaseArActivity$15 parent) {
    this.parent = parent;
  }

  @Override
  public void onMediaScannerConnected() {
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    parent.activity.runOnUiThread(new BaseArActivity$15$1$1(this));
  }
}
