package com.prinotix.upload;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.prinotix.httpmultypart.PhotoReviewUploader;

/** The older web screen's photo-review upload: {@link PhotoReviewUploader} under its old name, answering 5003 / 5004. */
public class ImageUploader extends PhotoReviewUploader {
    public ImageUploader(Activity activity, Handler handler) {
        super(activity, handler);
    }

    public void upload(Uri uri, String cookie) {
        init(uri, cookie, 5003, 5004);
    }
}
