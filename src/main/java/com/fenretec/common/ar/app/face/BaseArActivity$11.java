/*
 * Handles the buttons of a type-A dialog: OK switches the activity to the goods detail state, and
 * any button, cancel included, then dismisses the dialog.
 */
package com.fenretec.common.ar.app.face;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeA;

class BaseArActivity$11 implements ArFaceDialogTypeA.CustomDialogListener {
  final BaseArActivity activity;

  BaseArActivity$11(BaseArActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCustomDialogButtonClick(int buttonClickId) {
    if (buttonClickId == R.id.btn_dialog_type_a_ok) {
      activity.uiEventProcessing(BaseArActivity.UIState.SHOW_GOODS_DETAIL);
    }

    activity.mPopupA.dismiss();
  }
}
