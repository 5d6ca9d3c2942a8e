/*
 * Fetches the files for one AR face item, saves them in a folder under the app's external files
 * directory, and tells a listener whether the whole set arrived. downloadFiles counts the expected
 * files and starts one Retrofit call per file, each with a DownloadCallback tagged by an id. Each
 * callback either retries once or hands the body to writeResponseBodyToDisk, which copies it on a
 * background task. Every outcome goes to isCheckDownloadFinish, which records it in collectCheck;
 * once as many ids have reported as MAX_DOWNLOAD_COUNT expects, it calls onDownloadFinish or
 * onDownloadFailure. The listener also drives the loading indicator and folder deletion.
 */
package com.fenretec.common.ar.app.face.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.fenretec.common.ar.app.face.BaseArActivity;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.ArFaceSubDataInfo;
import com.fenretec.common.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadManager {

    private final String                    TAG  = "AR_" + DownloadManager.class.getName();

    /**
     * Held weakly so a pending download does not keep the Context alive; getPathFolderAr returns
     * null once it is cleared.
     */
    public  WeakReference<Context>          context;
    public DownloadManagerListener          listener;

    public Callback<ResponseBody>           response;
    public ArFaceDataInfo                   info;


    protected ConnectivityManager cm;

    /**
     * Number of per-file results that must arrive before the set is judged; downloadFiles resets
     * it to 0 and recounts, so the initial 5 is replaced on each run.
     */
    public int MAX_DOWNLOAD_COUNT = 5;
    /**
     * Maps each download id to whether that file was saved; a second report for the same id
     * replaces the first, so the size counts distinct ids.
     */
    public HashMap<Integer, Boolean>        collectCheck = new HashMap<>();

    private final static boolean            USE_EXTERNAL_STORAGE = true;
    private final static String             RES_DOWN_FOLDER      = "ArResDownload";

    private Timer timer;
    private TimerTask timerTask;



    public DownloadManager(Context context) {
        this.context = new WeakReference<Context>(context);
    }



    /**
     * Looks for the named file inside the download folder; downloadFiles uses it on the model file
     * alone to decide whether to skip the network.
     */
    private boolean isFileExistsAr(String mobjUrl){
        File checkFile = new File(getPathFolderAr(), mobjUrl );
        return checkFile.exists();
    }



    /**
     * Copies the response body to fileSavePath on an AsyncTask worker thread, creating the folder
     * and file first if needed, and reports success or failure for id through
     * isCheckDownloadFinish from that worker thread.
     */
    private void writeResponseBodyToDisk(int id, String fileSavePath, ResponseBody body) {

        DownloadManager manager = this;

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                try {
                    File file = null;
                    OutputStream outputStream = null;
                    InputStream inputStream = null;


                    try {

                        file = new File(fileSavePath);

                        File mDir = new File(manager.getPathFolderAr());
                        if ( !mDir.exists() ) {
                            if (!mDir.mkdirs()) {
                                manager.isCheckDownloadFinish(id, false);
                            }
                        }

                        if (!file.exists()) {
                            if (!file.createNewFile()) {
                                manager.isCheckDownloadFinish(id, false);
                            }
                        }
                    } catch (IOException e){
                        // A creation error ends the task here, so no stream is opened for a file
                        // that could not be made.
                        manager.isCheckDownloadFinish(id, false);
                        return null;
                    }

                    try {
                        // Streams in 4096-byte chunks until read returns -1, so the whole body
                        // never sits in memory at once.
                        byte[] fileReader = new byte[4096];

                        inputStream = body.byteStream();
                        outputStream = new FileOutputStream(file);

                        while (true) {
                            int read = inputStream.read(fileReader);

                            if (read == -1) {
                                break;
                            }
                            outputStream.write(fileReader, 0, read);
                        }

                        // Success is reported only after flush, once every chunk has been written.
                        outputStream.flush();
                        manager.isCheckDownloadFinish(id, true);

                    } catch (IOException e) {
                        manager.isCheckDownloadFinish(id, false);
                    } finally {
                        // Closing happens whether the copy worked or not; an IOException from
                        // close falls to the outer catch and reports failure for the same id.
                        if (inputStream != null) {
                            inputStream.close();
                        }

                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    manager.isCheckDownloadFinish(id, false);
                }

                return null;
            }
        }.execute();

    }



    public void addListener(DownloadManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves the deletion to the listener, passing it the folder path; nothing happens without a
     * listener.
     */
    public synchronized void deleteFolderAr() {
        if ( listener != null ) {
            listener.deleteFolderAr(getPathFolderAr());
        }
    }

    /**
     * If the model file already exists locally, the set is treated as complete and no request is
     * made, including for textures. Otherwise it requests the model plus four textures per sub
     * item, with id 0 for the model and 4i+1 to 4i+4 for sub item i. With two sub items,
     * MAX_DOWNLOAD_COUNT ends at 9 and ids 0 to 8 are expected.
     */
    public void downloadFiles(ArFaceDataInfo info)  {

        MAX_DOWNLOAD_COUNT = 0;
        collectCheck.clear();
        this.info = info;
        info.setFilePath();

        showLoadingNetwork(true);

        // The Context is cast to BaseArActivity, which supplies the Retrofit calls.
        BaseArActivity activity = ( BaseArActivity ) context.get();

        if ( isFileExistsAr(info.mObjFile) ) {

            onDownloadFinish();

        } else {

            Call<ResponseBody> modelCall = activity.IDownloadGoods(info.mObjURL);
            DownloadCallback modelCallback = new DownloadCallback(modelCall, 0, this, info.mObjFile);
            MAX_DOWNLOAD_COUNT++;

            for ( int i = 0; i < info.mArrArSubDataInfo.size(); i++ ) {

                ArFaceSubDataInfo subArFace = info.mArrArSubDataInfo.get(i);

                Call<ResponseBody> call0 = activity.IDownloadGoods(subArFace.mDefuseTexture);
                Call<ResponseBody> call1 = activity.IDownloadGoods(subArFace.mNormalTexture);
                Call<ResponseBody> call2 = activity.IDownloadGoods(subArFace.mMetalTexture);
                Call<ResponseBody> call3 = activity.IDownloadGoods(subArFace.mRoughnessTexture);

                int cnt = i * 4;
                DownloadCallback callback0 = new DownloadCallback(call0, cnt + 1, this, subArFace.mDefuseTxtFileName);
                DownloadCallback callback1 = new DownloadCallback(call1, cnt + 2, this, subArFace.mNormalTxtFileName);
                DownloadCallback callback2 = new DownloadCallback(call2, cnt + 3, this, subArFace.mMetalTxtFileName);
                DownloadCallback callback3 = new DownloadCallback(call3, cnt + 4, this, subArFace.mRoughnessTxtFileName);

                call0.enqueue(callback0);
                call1.enqueue(callback1);
                call2.enqueue(callback2);
                call3.enqueue(callback3);

                MAX_DOWNLOAD_COUNT += 4;
            }

            // The model call is enqueued only after the loop, when the count already includes
            // every texture.
            modelCall.enqueue(modelCallback);
        }

    }

    /**
     * Builds the path from the app's external files directory plus the download folder name and a
     * trailing slash, so callers can append a file name directly; returns null if the Context is
     * gone.
     */
    public String getPathFolderAr(){

        String path = null;

        Context mContext = context.get();

        if ( null == mContext) return null;

        File externalDir = mContext.getExternalFilesDir(null);
        path = externalDir.getAbsolutePath()+"/" + RES_DOWN_FOLDER + "/";

        return path;
    }


    /**
     * Divides by the largest unit the size stays under and formats to two decimals, so 1536 gives
     * 1.50 Kb and 500 gives 0.49 Kb. Anything below 1 Mb is shown in Kb, and sizes of 1024 Gb or
     * more give an empty string.
     */
    public String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        float fileSize = (float) size;

        if(fileSize < sizeMb)
            return df.format(fileSize / sizeKb)+ " Kb";
        else if(fileSize < sizeGb)
            return df.format(fileSize / sizeMb) + " Mb";
        else if(fileSize < sizeTerra)
            return df.format(fileSize / sizeGb) + " Gb";

        return "";
    }



    /**
     * Handles one file's request, keeping the call for cloning, the id reported to
     * isCheckDownloadFinish and the target path.
     */
    public class DownloadCallback implements Callback<ResponseBody>
    {
        private Call<ResponseBody>  call;
        public WeakReference<DownloadManager>   manager;
        public String               fileSavePath = "";

        private final int MAX_RETRY = 1;
        public int  id  = 0;
        public int  retryCount  = 0;

        public DownloadCallback(Call<ResponseBody> call, int id, DownloadManager downLoadManager, String filePath)
        {
            this.call = call;
            this.id = id;

            manager = new WeakReference<>(downLoadManager);
            // The file name is taken from the path part of the given URI and appended to the
            // download folder path.
            String fileNm = StringUtils.getFileNameFromUri(  Uri.parse(filePath).getPath());
            fileSavePath = new File(getPathFolderAr() + fileNm).getAbsolutePath();

        }

        private void retry() {
            // A Retrofit call can run only once, so a retry needs a fresh clone; this same
            // callback is reused, keeping its retryCount.
            Call<ResponseBody> newCall = call.clone();
            newCall.enqueue(this);
        }

        private void retryCheck(){
            // The count goes 0 then 1: the first failure sees 0 and retries, the second sees 1 and
            // reports failure, so each file gets one retry.
            if ( retryCount++ == MAX_RETRY ) {
                isCheckDownloadFinish(id, false);
            } else {
                retry();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t)
        {
            retryCheck();
        }


        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
        {
            // A response outside the 2xx range counts as a failure and goes through the same retry
            // rule as a network error.
            if ( response.isSuccessful() ) {
                writeResponseBodyToDisk(id, fileSavePath, response.body());
            } else
                retryCheck();
        }
    }


    /**
     * Nothing is decided until the number of distinct ids equals MAX_DOWNLOAD_COUNT; then a single
     * false among them gives onDownloadFailure, otherwise onDownloadFinish.
     */
    public void isCheckDownloadFinish(int id, boolean isFinish) {
        collectCheck.put(id, isFinish);

        if( collectCheck.size() == MAX_DOWNLOAD_COUNT) {

            boolean isAllfinish = true;
            // Stops at the first false entry, so isAllfinish ends false if any file failed.
            for ( Map.Entry<Integer, Boolean> elem : collectCheck.entrySet() ) {
                isAllfinish = elem.getValue();
                if (!isAllfinish) break;
            }
            if ( isAllfinish ) {
                onDownloadFinish();
            } else {
                onDownloadFailure();
            }
        }
    }


    public void onDownloadFailure(){

        if ( listener != null ) {
            listener.onFailure();
        }
    }

    /**
     * Hides the loading indicator before handing the info to the listener.
     */
    public void onDownloadFinish(){

        showLoadingNetwork(false);

        if ( listener != null ) {
            listener.onFinishDownload( info );
        }
    }


    public void showLoadingNetwork(boolean isShow) {

        if ( listener != null ) {
            listener.onShowLoadingNetwork(isShow);
        }
    }


    /**
     * Callbacks the manager relies on for results, the loading indicator and folder removal.
     */
    public interface DownloadManagerListener {
        void onFinishDownload(ArFaceDataInfo info);
        void onFailure();
        void onShowLoadingNetwork(boolean isShow);
        void deleteFolderAr(String getPathFolderAr);
        void postDelayed(Runnable runnable, int duration) ;
    }
}
