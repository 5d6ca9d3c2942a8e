/*
 * Carries one upload's uploader, URI, cookie and URL from the resize step to the network step. On
 * a successful shrink it starts an UploadThread; otherwise it calls uploadFinishDialog(false).
 */
package com.fenretec.common.upload;

import android.net.Uri;

import com.fenretec.common.util.Logger;

class ReduceCallback implements ReduceListener {

    /**
     * Package-private so that UploadThread can read these fields directly.
     */
    final ImageUploader uploader;
    final Uri uri;
    final String cookie;
    final String url;

    ReduceCallback(ImageUploader uploader, Uri uri, String cookie, String url) {
        this.uploader = uploader;
        this.uri = uri;
        this.cookie = cookie;
        this.url = url;
    }

    @Override
    public void OnReduceFinished(final boolean finished) {
        Logger.debug(uploader.logTag, "OnReduceFinished() success = " + finished);

        if (finished) {
            try {
                new UploadThread(this).start();
            } catch (Exception e) {
                Logger.error(uploader.logTag, e.getMessage());
            }
        } else {
            uploader.uploadFinishDialog(false);
        }
    }
}
