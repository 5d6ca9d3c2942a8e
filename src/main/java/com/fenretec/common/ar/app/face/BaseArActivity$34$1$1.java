/*
 * Shows the need-login dialog on the handler's thread. With no dialog it does nothing; a dialog
 * already showing is dismissed first so it can be re-titled, given a fresh button listener and
 * shown again. Errors while showing are ignored.
 */
package com.fenretec.common.ar.app.face;

import com.fenretec.common.ar.R;

class BaseArActivity$34$1$1 implements Runnable {
  final BaseArActivity$34$1 parent;

  BaseArActivity$34$1$1(BaseArActivity$34$1 parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    try {
      if (parent.parent.activity.mPopupD == null) {
        return;
      }

      if (parent.parent.activity.mPopupD.isShowing()) {
        parent.parent.activity.mPopupD.dismiss();
      }

      parent.parent.activity.mPopupD.setTitle(parent.parent.activity.getResources().getString(R.string.info_need_login_msg));

      parent.parent.activity.mPopupD.setCustomDialogListener(new BaseArActivity$34$1$1$1(this));

      parent.parent.activity.mPopupD.show();
    } catch (Exception exce) {
      // 팝업 표시 중 오류는 무시한다.
    }
  }
}
