/*
 * Shows the activity's gallery view, run on the UI thread once a media scan finishes.
 */
package com.fenretec.common.ar.app.face;

class BaseArActivity$15$1$1 implements Runnable {
  final BaseArActivity$15$1 parent;

  BaseArActivity$15$1$1(BaseArActivity$15$1 parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.parent.activity.showGalleryView();
  }
}
