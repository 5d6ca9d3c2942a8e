/*
 * Posts the login popup task to the activity's handler and carries the flag that the popup's OK
 * button sets.
 */
package com.fenretec.common.ar.app.face;

class BaseArActivity$34$1 implements Runnable {
  final BaseArActivity$34 parent;

  BaseArActivity$34$1(BaseArActivity$34 parent) {
    this.parent = parent;

    isLoginFinshed = false;
  }

  boolean isLoginFinshed;

  @Override
  public void run() {
    parent.activity.mHandler.post(new BaseArActivity$34$1$1(this));
  }
}
