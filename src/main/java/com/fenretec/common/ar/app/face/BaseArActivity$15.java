/*
 * Handles the save or discard dialog for a screen capture. OK saves the capture, frees the preview
 * bitmap, hides the preview and asks the media scanner to index the saved file, showing the
 * gallery only after the scan completes; cancel frees the preview, drops the captured bitmap and
 * returns to the gallery at once. Either button then dismisses the dialog.
 */
package com.fenretec.common.ar.app.face;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.view.View;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeA;

class BaseArActivity$15 implements ArFaceDialogTypeA.CustomDialogListener {
  final BaseArActivity activity;

  BaseArActivity$15(BaseArActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCustomDialogButtonClick(int buttonClickId) {
    if (buttonClickId == R.id.btn_dialog_type_a_ok) {
      activity.onSaveScreenCapture();

      Bitmap b = ((BitmapDrawable)activity.captureGalleryImage.getDrawable()).getBitmap();
      b.recycle();

      activity.captureGalleryView.setVisibility(View.INVISIBLE);

      MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[] { activity.captureAbsolutePath },
                    null, new BaseArActivity$15$1(this));
    } else if (buttonClickId == R.id.btn_dialog_type_a_cancel) {
      Bitmap b = ((BitmapDrawable)activity.captureGalleryImage.getDrawable()).getBitmap();
      b.recycle();

      if (activity.capturedBitmap != null) {
        activity.capturedBitmap = null;
      }

      activity.captureGalleryView.setVisibility(View.INVISIBLE);
      activity.showGalleryView();
    }

    activity.mPopupA.dismiss();
  }
}
