package com.tordenix.android.lottewebview;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

/** The photo a page's file input picked, saved as a JPEG off the main thread and handed to the page's input. */
class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
    private final SubActivity activity;
    private String outPath;

    ImageUploadTask(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        outPath = paths[1];
        return paths[0] != null && SubActivity.saveBitmapAsJpeg(paths[0], outPath);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (activity.uploadCallback != null) {
            activity.uploadCallback.onReceiveValue(saved ? Uri.fromFile(new File(outPath)) : null);
            activity.uploadCallback = null;
        }
    }
}
