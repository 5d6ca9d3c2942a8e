/*
 * Downscales an image file on a background thread and writes the result as JPEG to a destination
 * path, showing a progress dialog meanwhile. execute takes the source path first and the
 * destination path second; doInBackground returns the destination path on success or null.
 * onPostExecute closes the dialog, checks that the file exists, and reports either to a WebView
 * file chooser callback as a Uri or to a ReduceListener as a success flag. Each constructor sets
 * only one of these two, leaving the other null.
 */
package com.fenretec.common.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.ValueCallback;
import android.widget.Toast;

import res.AppResources;

import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageUtil;
import com.fenretec.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 선택한 이미지를 업로드 하기위해 감소처리가 필요한 경우에 대한 처리 작업
 */
public class ImageShrinkTask extends AsyncTask<String, Void, String> {

    private final String logTag = this.getClass().getSimpleName();
    private ProgressDialog progressDialog;
    private ReduceListener reduceSizeListener;

    private Context context;
    private ValueCallback<Uri> callback;

    public ImageShrinkTask(Context context, ReduceListener listener) {
        this.context = context;
        this.reduceSizeListener = listener;
    }

    public ImageShrinkTask(Context context, ValueCallback<Uri> callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean ShrinkBitmap(String file, String destFilePath) {
        Logger.d(logTag, "ShrinkBitmap() file = " + file + ", destFilePath = " + destFilePath);
        // A null bitmap means decoding or resizing failed, so false is returned and nothing is
        // written.
        Bitmap bmp = ImageUtil.resize(new File(file), 1024, 1024);
        boolean foreSave = false;
        if (bmp == null) {
            return false;
        }

        try {
            FileOutputStream out = new FileOutputStream(destFilePath);
            // Quality 100 is the highest JPEG setting; the output is JPEG whatever the source
            // format was.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            foreSave = true;
        } catch (Exception e) {
            Logger.e(logTag, "Error on saving file");
            Logger.e(logTag, e.getMessage());
        }
        // Frees the bitmap's pixel memory once writing has either finished or failed, since the
        // bitmap is not used again.
        bmp.recycle();

        return foreSave;
    }

    @Override
    protected String doInBackground(String... arg) {
        Logger.d(logTag, "doInBackground()");
        String file = null;
        String desPathCvt = null;
        boolean result = false;
        try {
            // Fewer than two arguments throws here; the catch turns that into a null result, as
            // for a failed shrink.
            file = arg[0];
            desPathCvt = arg[1];
            result = ShrinkBitmap(file, desPathCvt);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            return null;
        }
        if (result) {
            return desPathCvt;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        Logger.d(logTag, "onPostExecute() result = " + result + ", mReduceSizeListener = " + reduceSizeListener);
        // The dialog is created in onPreExecute, which AsyncTask runs on the UI thread before
        // doInBackground.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        boolean isSuccess = false;
        File savedFile = null;
        if (result != null) {
            savedFile = new File(result);
            // The result counts as success only if the file is actually on disk; otherwise a toast
            // is shown if EventUtil.isActive reports the context as active.
            if (savedFile.exists()) {
                isSuccess = true;
            } else {
                if (EventUtil.isActive(context)) {
                    Toast.makeText(context, context.getString(AppResources.StringIds.err_msg_fail_upload), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // 웹뷰 파일 선택 콜백에 결과 전달
        if (callback != null) {
            if (savedFile != null) {
                // Uri.parse on an absolute path such as /storage/x.jpg gives a Uri with no scheme
                // whose path is that file path.
                callback.onReceiveValue(Uri.parse(savedFile.getAbsolutePath()));

            } else {
                callback.onReceiveValue(null);
            }
            // Clearing the field ensures the chooser callback is answered only once.
            callback = null;
        }

        if (reduceSizeListener != null) {
            reduceSizeListener.OnReduceFinished(isSuccess);
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        Logger.d(logTag, "onPreExecute()");
        // ProgressDialog.show needs a context that can host a dialog, and runs on the UI thread as
        // onPreExecute does.
        progressDialog = ProgressDialog.show(context, "", "이미지 처리중입니다...");
        super.onPreExecute();
    }

}
