/*
 * Handles the need-login dialog. The dialog is dismissed first whatever the button; OK then opens
 * the login path over HTTPS with the selected goods' shared URL as its return parameter, marks the
 * login step finished and closes the activity, while cancel only hides the loading indicator.
 */
package com.fenretec.common.ar.app.face;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeD;

class BaseArActivity$34$1$1$1 implements ArFaceDialogTypeD.CustomDialogListener {
  final BaseArActivity$34$1$1 parent;

  BaseArActivity$34$1$1$1(BaseArActivity$34$1$1 parent) {
    this.parent = parent;
  }

  @Override
  public void onCustomDialogButtonClick(int buttonClickId) {
    parent.parent.parent.activity.mPopupD.dismiss();

    if (buttonClickId == R.id.btn_dialog_type_d_ok) {
      parent.parent.parent.activity.IOpenUrl("/member" +

              "/login/forward.LCLoginMem.lotte?ret=" +

              parent.parent.parent.activity.mGoodsHandler.selectedDataInfo.getSharedURL(), "HTTPS");

      parent.parent.isLoginFinshed = true;
      parent.parent.parent.activity.finish();
    } else if (buttonClickId == R.id.btn_dialog_type_d_cancel) {
      parent.parent.parent.activity.showLoadingNetwork(false);
    }
  }
}
