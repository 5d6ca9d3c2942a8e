/*
 * Shows or hides the render loading overlay on the Handler's thread, driving the image with id
 * loading_render_img. SHOW_LOADING_DIALOG makes mLoadingDialogContainer visible and starts the
 * animation, and HIDE_LOADING_DIALOG hides it and stops it. Messages are ignored once the weakly
 * held activity is collected. mLoadingDialogContainer must be set before the first message
 * arrives.
 */
package com.fenretec.common.ar.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;

/**
 * 랜더 인식 로딩바 핸들러
 * */
public final class RenderLoadingDialogHandler extends Handler {
    public static final int SHOW_LOADING_DIALOG = 1;
    public static final int HIDE_LOADING_DIALOG = 0;

    // 로딩바 Context Reference
    private final WeakReference<Activity> mActivity;

    // 로딩바 View
    public View mLoadingDialogContainer;

    public RenderLoadingDialogHandler(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity imageTargetActivity = mActivity.get();

        if (imageTargetActivity == null)
            return;

        // When the container has no such view the result is null; start and stop are then skipped
        // but visibility still changes.
        ProgressImageBgTransparency image =
                (ProgressImageBgTransparency) mLoadingDialogContainer
                    .findViewById(R.id.loading_render_img);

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
