/*
 * Downloads the model and texture files of an AR face item one after another, not all at once.
 * addDownloadQueue puts a task, URL and file name into a static FIFO queue shared by every
 * instance. startDownload polls one entry and executes it, and each task calls startDownload again
 * when it ends, so downloads chain until the queue is empty. At that point finishDownload becomes
 * true. DownloadFileRunnable checks every 100 ms for an empty queue with finishDownload set, then
 * hides the loading indicator and calls onFinishDownload.
 */
package com.fenretec.common.ar.app.face.internet;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.ArFaceSubDataInfo;
import com.fenretec.common.util.StringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Queue;

public class DownloadHandler2
{
    private static final String TAG = DownloadHandler2.class.getName();
    private static final boolean USE_EXTERNAL_STORAGE = true;
    private static final String RES_DOWN_FOLDER = "ArResDownload";

    /**
     * Takes two parameters, the URL and the file name; no id is passed.
     */
    public static class DownloadAsyncTask extends AsyncTask<String, Void, Boolean>
    {
        private final WeakReference<DownloadHandler2> downloader;
        private DownloadAsyncTask(DownloadHandler2 downloader)
        {
            super();
            this.downloader = new WeakReference<>(downloader);
        }


        // AsyncTask<Params, Progress, Result>
        @Override
        protected Boolean doInBackground(String... data) {
            String urlStr = data[0];
            String fileNm = data[1];

            boolean returnResult = false;

            long startLogTime123 = System.currentTimeMillis(); // 지금 현재 시간 (ms 단위)
            Date startDate123 = new Date(startLogTime123);
            SimpleDateFormat startFormatter123 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String startStrDate123 = startFormatter123.format(startDate123);

            try
            {
                URL url = null;
                int imageSize = 0;
                DownloadHandler2 downloader = this.downloader.get();
                if(downloader != null)
                {
                    //디렉토리가 없으면 만든다.
                    String folderPath = downloader.getPathFolderAr();
                    File externalSdRootDir = new File(folderPath);
                    // Returning here still runs the finally block, which starts the next queued
                    // download.
                    if (!externalSdRootDir.exists() && !externalSdRootDir.mkdirs()) {
                        return false;
                    }
                    //파일이 없으면 만든다.
                    File saveFile = new File(downloader.getPathFolderAr() + fileNm);
                    if (!saveFile.exists() && !saveFile.createNewFile()) {
                        return false;
                    }

                    url = new URL(urlStr);
                    // A value of -1, meaning no length was sent, makes the completeness check
                    // below pass.
                    imageSize = url.openConnection().getContentLength();
                    DataInputStream is = new DataInputStream(url.openStream());
                    DataOutputStream os = new DataOutputStream(new FileOutputStream(saveFile));
                    long totalRead = 0;
                    try
                    {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = is.read(buffer)) != -1) //파일 바이트 담기기
                        {
                            os.write(buffer, 0, read);
                            totalRead += read;
                        }
                        os.flush();
                    }
                    finally
                    {
                        is.close();
                        os.close();
                    }
                    // Example: 50000 bytes announced but 30000 received throws EOFException, which
                    // the catch turns into a false result.
                    if (imageSize >= 0 && totalRead < imageSize) {
                        throw new EOFException();
                    }

                    returnResult = true;
                }
            }
            catch(Exception e)
            {
                // 실패 시 false 를 반환한다.
            }
            finally
            {
                long afterLogTime123 = System.currentTimeMillis(); // 지금 현재 시간 (ms 단위)
                Date afterDate123 = new Date(afterLogTime123);
                SimpleDateFormat afterFormatter123 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String afterStrDate123 = afterFormatter123.format(afterDate123);

                DownloadHandler2 handler = downloader.get();
                // Continues the chain after success and after failure alike, so one failed file
                // does not stop the rest; the next task is started from this background thread.
                if (downloader != null && handler != null)
                {
                    handler.startDownload();
                }
                else
                    return false;
            }

            return returnResult;
        }

        // * AsyncTask 의 기본 메소드들 *
        // 1. onPreExecute() : doInBackground() 전에 호출되는 메소드, 기본적으로 초기화 담당
        // 2. doInBackground() : 백그라운드에서 작업할 내용을 구현하는 메소드
        // 3. onProgressUpdate() : publishProgress() 호출하면 수행되는 부분으로, UI 작업을 수행함
        // 4. onPostExecute() : 이 메소드는 doInBackground() 가 반환 값을 반환하면 호출된다(리턴값은 이 메소드의 파라미터로 들어옴), UI 작업을 수행함
    }

    /**
     * Ends with a slash so file names can be appended; returns null after the context has been
     * collected.
     */
    public String getPathFolderAr() {
        Context context = this.context.get();
        if (context == null) return null;
        if (USE_EXTERNAL_STORAGE)
            return context.getExternalFilesDir(null).getAbsolutePath() + "/" + RES_DOWN_FOLDER + "/";
        else
            return context.getFilesDir().getAbsolutePath() + "/" + RES_DOWN_FOLDER + "/";
    }

    private boolean isFileExistsAr(String fileName)
    {
        File file = new File(getPathFolderAr(), fileName);
        return file.exists();
    }

    public void deleteFolderAr(String path)
    {
        if(listener != null)
            listener.deleteFolderAr(path);
    }

    public interface DownloadHandlerListener
    {
        public void deleteFolderAr(String path);
        public void onShowLoadingNetwork(boolean visible);
        public void onFinishDownload(ArFaceDataInfo arFaceDataInfo);
        public void postDelayed(Runnable runnable, int delayMillis);
    }

    public WeakReference<Context> context;
    public ArrayList<Long> downloadList = new ArrayList<>();
    public HashMap<Long, DownloadAsyncTask> downloadTasks = new HashMap<>();
    public DownloadHandlerListener listener;


    public ArFaceDataInfo downloadData = null;
    public DownloadHandler2(Context context)
    {
        this.context = new WeakReference<>(context);
    }

    public void addListener(DownloadHandlerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Static, so all instances share one pending list; FIFO order decides download order.
     */
    public static Queue<DownloadData> downloadDataQueue = new ArrayDeque<>();

    public void addDownloadQueue(String url, String fileUri)
    {
        if(StringUtils.IsNullOrEmpty(url))
            return;

        String fileName = StringUtils.getFileNameFromUri(Uri.parse(fileUri).getPath());
        if (!isFileExistsAr(fileName))
        {
            //비동기 처리로 다운로딩..ㅠ
            DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(this);
            // The task is created now but runs only when startDownload polls it; an AsyncTask can
            // execute once, so each entry gets its own.
            downloadDataQueue.add(new DownloadData(downloadAsyncTask, url, fileName));
        }
    }

    /**
     * Inner (non-static) class holding one pending download: the task that will run it, the source
     * URL and the target file name.
     */
    public class DownloadData
    {
        DownloadAsyncTask task;
        String url;
        String fileName;

        public DownloadData(DownloadAsyncTask task, String url, String fileName)
        {
            this.task = task;
            this.url = url;
            this.fileName = fileName;
        }
    }

    public void downloadFiles(ArFaceDataInfo arFaceDataInfo)
    {
        showLoadingNetwork(true);
        // Drops any entries still pending from an earlier call before this item is queued.
        downloadDataQueue.clear();

        ArFaceDataInfo faceData = arFaceDataInfo.getData();
        addDownloadQueue(faceData.mObjURL, faceData.mObjFile);
        downloadData = arFaceDataInfo;
        for (ArFaceSubDataInfo face : arFaceDataInfo.mArrArSubDataInfo)
        {
            addDownloadQueue(face.mDefuseTexture, face.mDefuseTxtFileName);
            addDownloadQueue(face.mNormalTexture, face.mNormalTxtFileName);
            addDownloadQueue(face.mMetalTexture, face.mMetalTxtFileName);
            addDownloadQueue(face.mRoughnessTexture, face.mRoughnessTxtFileName);
        }


        // Scheduled before startDownload; with nothing queued, startDownload sets finishDownload
        // at once and the runnable ends at its first check.
        postDelayed(new DownloadFileRunnable(this), 100);
        startDownload();
    }

    public void showLoadingNetwork(boolean isShow)
    {
        if(listener != null)
            listener.onShowLoadingNetwork(isShow);
    }
    public void postDelayed(Runnable runnable, int delayMillis)
    {
        if(listener != null)
            listener.postDelayed(runnable, delayMillis);
    }

    /**
     * True only after startDownload has found the queue empty; written from task threads and read
     * by DownloadFileRunnable.
     */
    boolean finishDownload = false;
    public void startDownload()
    {
        if(downloadDataQueue.size() == 0)
        {
            // Marks the chain as finished when there is no download left to start.
            finishDownload = true;
            return;
        }

        // Reset before each download so the waiting runnable does not stop while a task is still
        // running.
        finishDownload = false;
        DownloadData data = downloadDataQueue.poll();
        data.task.execute(data.url, data.fileName);
    }

    private static class DownloadFileRunnable implements Runnable
    {
        private final WeakReference<DownloadHandler2> handler;
        private int count = 0;

        private DownloadFileRunnable(DownloadHandler2 handler)
        {
            this.handler = new WeakReference<>(handler);
        }

        public void run() {
            DownloadHandler2 handler = this.handler.get();
            if(handler == null)
                return;

            // Both conditions are needed, because the queue becomes empty as soon as the last
            // entry is polled, while that task is still running. Example with three files: each
            // task's finally polls the next, and only the third task's finally finds the queue
            // empty and sets finishDownload, so the runnable exits within 100 ms.
            do
            {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // 인터럽트는 무시하고 계속 대기한다.
                }

                if(downloadDataQueue.size() == 0 && handler.finishDownload)
                    break;
            }while(true);

            // Cleared once the completion has been handled.
            handler.finishDownload = false;
            handler.showLoadingNetwork(false);

            if(handler.listener != null)
                handler.listener.onFinishDownload(handler.downloadData);
        }
    }

    /**
     * Hands this handler's own folder path to the listener for deletion; synchronized on the
     * instance.
     */
    public synchronized void deleteFolderAr()
    {
        if(listener != null)
            listener.deleteFolderAr(getPathFolderAr());
    }
}
