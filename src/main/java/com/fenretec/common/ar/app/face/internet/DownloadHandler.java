/*
 * Downloads the model file and texture files of an AR face item into an app-specific folder,
 * running each download on its own AsyncTask. downloadFiles queues a download for each non-empty
 * URL whose target file is missing, and registers each one under an id in downloadList and
 * downloadTasks. Each task removes its own id when it ends. A DownloadFileRunnable, scheduled
 * through the listener, waits until downloadList is empty, then hides the loading indicator and
 * passes the item to onFinishDownload. The listener should be set with addListener before
 * downloading, because every callback goes through it.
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
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadHandler
{
    private static final String TAG = DownloadHandler.class.getName();
    /**
     * Chooses getExternalFilesDir over getFilesDir in getPathFolderAr; as a constant true, the
     * internal-storage branch is never taken.
     */
    private static final boolean USE_EXTERNAL_STORAGE = true;
    private static final String RES_DOWN_FOLDER = "ArResDownload";

    /**
     * Downloads one URL into one file; its parameters are the URL, the file name and the decimal
     * id string given by startDownloadFileAsync.
     */
    public static class DownloadAsyncTask extends AsyncTask<String, Void, Boolean>
    {
        /**
         * Held weakly so that a pending task does not keep the handler, and through it the
         * context, reachable.
         */
        private final WeakReference<DownloadHandler> downloader;
        private DownloadAsyncTask(DownloadHandler downloader)
        {
            super();
            this.downloader = new WeakReference<>(downloader);
        }
        // AsyncTask<Params, Progress, Result>
        @Override
        protected Boolean doInBackground(String... data) {
            String urlStr = data[0];
            String fileNm = data[1];
            // Parsed before the try block, so the third parameter must be a numeric string; it is
            // the key used in downloadList and downloadTasks.
            long id = Long.parseLong(data[2]);
            boolean returnResult = false;

            try
            {
                URL url = null;
                int imageSize = 0;
                DownloadHandler downloader = this.downloader.get();
                if(downloader != null)
                {
                    //디렉토리가 없으면 만든다.
                    String folderPath = downloader.getPathFolderAr();
                    File externalSdRootDir = new File(folderPath);
                    // Returning here still runs the finally block below, so the id is still
                    // removed from both collections.
                    if (!externalSdRootDir.exists() && !externalSdRootDir.mkdirs()) {
                        return false;
                    }
                    //파일이 없으면 만든다.
                    File saveFile = new File(downloader.getPathFolderAr() + fileNm);
                    // An existing file is reused; the FileOutputStream below truncates it before
                    // writing.
                    if (!saveFile.exists() && !saveFile.createNewFile()) {
                        return false;
                    }

                    url = new URL(urlStr);
                    // getContentLength gives -1 when the server sends no length, which makes the
                    // check after the copy pass; this opens a separate connection from openStream.
                    imageSize = url.openConnection().getContentLength();
                    DataInputStream is = new DataInputStream(url.openStream());
                    DataOutputStream os = new DataOutputStream(new FileOutputStream(saveFile));
                    long totalRead = 0;
                    try
                    {
                        byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8192-byte chunks until read returns -1, keeping a byte count
                        // for the length check.
                        while ((read = is.read(buffer)) != -1) //파일 바이트 담기기
                        {
                            os.write(buffer, 0, read);
                            totalRead += read;
                        }
                        os.flush();
                    }
                    finally
                    {
                        // Closing in finally releases both streams even when a read or write
                        // throws.
                        is.close();
                        os.close();
                    }
                    // Example: Content-Length 50000 but only 30000 bytes read, so EOFException is
                    // thrown, caught below, and the task returns false.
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
                // Runs on success, on failure and on every early return, so each finished task
                // removes its id.
                DownloadHandler handler = downloader.get();
                if (downloader != null && handler != null)
                {
                    boolean listChanged = false;
                    if (handler.downloadList.contains(id))
                    {
                        // id is a primitive long, which cannot widen to int, so it is boxed to
                        // Long and ArrayList.remove(Object) removes the value, not an index.
                        handler.downloadList.remove(id);
                        listChanged = true;
                    }

                    if (handler.downloadTasks.containsKey(id))
                    {
                        handler.downloadTasks.remove(id);
                        listChanged = true;
                    }

                    // Only when this task was the last outstanding one, the loading indicator is
                    // hidden; this call runs on the background thread.
                    if (listChanged && handler.downloadList.isEmpty())
                    {
                        handler.listener.onShowLoadingNetwork(false);
                        // A downloadCheck of -1 means nothing is pending; after a successful last
                        // download the stored values are passed on and the field is reset to -1.
                        if (handler.downloadCheck != -1 && returnResult)
                        {
                            handler.addItem(handler.downloadCheck, 0, handler.downloadCheckSub);
                            handler.downloadCheck = -1;
                        }
                    }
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
     * Ends with a slash, so callers can append a file name directly; returns null once the context
     * has been collected.
     */
    public String getPathFolderAr() {
        Context context = this.context.get();
        if (context == null) return null;
        if (USE_EXTERNAL_STORAGE)
            return context.getExternalFilesDir(null).getAbsolutePath() + "/" + RES_DOWN_FOLDER + "/";
        else
            return context.getFilesDir().getAbsolutePath() + "/" + RES_DOWN_FOLDER + "/";
    }

    /**
     * Only existence is tested, so any file already present under that name makes addDownloadQueue
     * skip the download.
     */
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

    /**
     * The host supplies the UI updates, folder deletion and scheduling; postDelayed decides which
     * thread runs DownloadFileRunnable.
     */
    public interface DownloadHandlerListener
    {
        public void deleteFolderAr(String path);
        public void onShowLoadingNetwork(boolean visible);
        public void onFinishDownload(ArFaceDataInfo arFaceDataInfo);
        public void postDelayed(Runnable runnable, int delayMillis);
    }

    public WeakReference<Context> context;
    /**
     * Ids of downloads in flight; its emptiness is the completion signal checked by each task and
     * by DownloadFileRunnable.
     */
    public ArrayList<Long> downloadList = new ArrayList<>();
    public HashMap<Long, DownloadAsyncTask> downloadTasks = new HashMap<>();
    public DownloadHandlerListener listener;


    /**
     * The item last passed to downloadFiles, handed to onFinishDownload when all downloads end.
     */
    public ArFaceDataInfo downloadData = null;
    public DownloadHandler(Context context)
    {
        this.context = new WeakReference<>(context);
    }

    public void addListener(DownloadHandlerListener listener)
    {
        this.listener = listener;
    }

    private void startDownloadFileAsync(String url, String fileName)
    {
        // The id is the current list size; for example, with two downloads outstanding the next id
        // is 2.
        long id = downloadList.size();
        downloadList.add(id);

        //비동기 처리로 다운로딩..ㅠ
        DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(this);
        // The id travels as a string because the task's parameters are all String.
        downloadAsyncTask.execute(url, fileName, String.valueOf(id)); // 명시한 String 값을 doInBackground()로 넘길 수 있다.
        downloadTasks.put(id,downloadAsyncTask);
    }

    /**
     * Read and reset by the last finishing task in DownloadAsyncTask.
     */
    public int downloadCheck;
    public int downloadCheckSub;

    public void addDownloadQueue(String url, String fileUri)
    {
        if(StringUtils.IsNullOrEmpty(url))
            return;

        // The local file name comes from the path part of fileUri, while url only names the
        // source.
        String fileName = StringUtils.getFileNameFromUri(Uri.parse(fileUri).getPath());
        if (!isFileExistsAr(fileName))
            startDownloadFileAsync(url, fileName);
    }

    public void downloadFiles(ArFaceDataInfo arFaceDataInfo)
    {
        showLoadingNetwork(true);
        ArFaceDataInfo faceData = arFaceDataInfo.getData();
        addDownloadQueue(faceData.mObjURL, faceData.mObjFile);
        // The object file is queued before the item is stored; the loop then queues the four
        // textures of each sub-item.
        downloadData = arFaceDataInfo;
        for (ArFaceSubDataInfo face : arFaceDataInfo.mArrArSubDataInfo)
        {
            addDownloadQueue(face.mDefuseTexture, face.mDefuseTxtFileName);
            addDownloadQueue(face.mNormalTexture, face.mNormalTxtFileName);
            addDownloadQueue(face.mMetalTexture, face.mMetalTxtFileName);
            addDownloadQueue(face.mRoughnessTexture, face.mRoughnessTxtFileName);
        }

        // Scheduled 500 ms later; the runnable then occupies whichever thread the listener runs it
        // on until every download ends.
        postDelayed(new DownloadFileRunnable(this), 500);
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

    private void addItem(int Check, int genderCheck, int subCheck)
    {
    }

    private static class DownloadFileRunnable implements Runnable
    {
        private final WeakReference<DownloadHandler> handler;
        private DownloadFileRunnable(DownloadHandler handler)
        {
            this.handler = new WeakReference<>(handler);
        }

        public void run() {
            DownloadHandler handler = this.handler.get();
            if(handler == null)
                return;

            // Spins with no pause until every task has removed its id from downloadList.
            while(handler.downloadList.size() != 0)
            {
                // 모든 다운로드가 끝날 때까지 대기
            }
            handler.showLoadingNetwork(false);

            if(handler.listener != null)
                handler.listener.onFinishDownload(handler.downloadData);
        }
    }

    /**
     * Passes this handler's own folder path; synchronized on the handler instance.
     */
    public synchronized void deleteFolderAr()
    {
        if(listener != null)
            listener.deleteFolderAr(getPathFolderAr());
    }
}
