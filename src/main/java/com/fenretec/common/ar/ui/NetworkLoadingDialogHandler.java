/*
 * Shows or hides the network loading overlay on the Handler's thread. SHOW_LOADING_DIALOG makes
 * mLoadingDialogContainer visible and starts its animated image, and HIDE_LOADING_DIALOG hides it
 * and stops the image. The activity is held weakly and messages are dropped once it is gone.
 * mLoadingDialogContainer must be assigned before any message is handled.
 */
package com.fenretec.common.ar.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;

/**
 * 네트워크 통신 로딩바 핸들러
 * */
public final class NetworkLoadingDialogHandler extends Handler {
    public static final int SHOW_LOADING_DIALOG = 1;
    public static final int HIDE_LOADING_DIALOG = 0;

    // 로딩바 Context Reference
    private final WeakReference<Activity> mActivity;
    // 로딩바 View
    public View mLoadingDialogContainer;

    public NetworkLoadingDialogHandler(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity imageTargetActivity = mActivity.get();
        if (imageTargetActivity == null)
            return;

        ProgressImageBgTransparency image =
                (ProgressImageBgTransparency) mLoadingDialogContainer
                        .findViewById(R.id.loading_network_img);


        // Any other what value is ignored and leaves the overlay as it was.
        if (msg.what == SHOW_LOADING_DIALOG) {

            mLoadingDialogContainer.setVisibility(View.VISIBLE);

            if(image != null){
                image.start();
            }
        } else if (msg.what == HIDE_LOADING_DIALOG) {

            mLoadingDialogContainer.setVisibility(View.GONE);

            if(image != null){
                image.stop();
            }
        }
    }
}
