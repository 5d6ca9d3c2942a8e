/*
 * Shows or hides a loading view in response to messages handled on this handler's looper thread.
 * The activity is only weakly held, and messages are dropped once it is gone. The view is a public
 * field that must be set before any show or hide message arrives. Messages with other codes are
 * ignored.
 */
package com.fenretec.common.ar.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Handler for updating the loading dialog
 */
public final class LoadingDialogHandler extends Handler {
  public static final int HIDE_LOADING_DIALOG = 0;
  public static final int SHOW_LOADING_DIALOG = 1;
  public View mLoadingDialogContainer;
  // Weak reference to the outer activity to avoid memory leaks
  private final WeakReference<Activity> mActivity;

  public LoadingDialogHandler(Activity activity) {
    mActivity = new WeakReference<>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    Activity imageTargets = mActivity.get();
    if (imageTargets == null) {
      return;
    }

    if (msg.what == SHOW_LOADING_DIALOG) {
      mLoadingDialogContainer.setVisibility(View.VISIBLE);
    } else if (msg.what == HIDE_LOADING_DIALOG) {
      mLoadingDialogContainer.setVisibility(View.GONE);
    }
  }
}
