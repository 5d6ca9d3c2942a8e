/*
 * Handles a type-A dialog: cancel closes the activity, OK sets isAgreeLTE, and the dialog is
 * dismissed after either button.
 */
package com.fenretec.common.ar.app.face;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeA;

class BaseArActivity$5 implements ArFaceDialogTypeA.CustomDialogListener {
  final BaseArActivity activity;

  BaseArActivity$5(BaseArActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCustomDialogButtonClick(int buttonClickId) {
    if (buttonClickId == R.id.btn_dialog_type_a_cancel) {
      activity.finish();
    } else if (buttonClickId == R.id.btn_dialog_type_a_ok) {
      activity.isAgreeLTE = true;
    }

    activity.mPopupA.dismiss();
  }
}
