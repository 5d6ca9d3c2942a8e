/*
 * Uploads one photo, given by a content URI, as a multipart POST and reports the outcome to a
 * Handler. `init` stores the URI, cookie, message codes and image number, then `startUpload`
 * resolves the URI to a file path on the caller's thread and starts `UploadThread`. That thread
 * recompresses the file, posts it and passes the response body to `parseResponse`. Results return
 * as Messages: `successWhat` carries two response fragments and an image name, and `errorWhat`
 * carries an "errorkey" of "100", "101" or "102" plus fixed text. The worker thread reads the
 * fields `init` sets, so a second `init` during an upload overwrites them.
 */
package com.fenretec.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class PhotoReviewUploader {
    private final String UPLOAD_URL = "http://m.shopapp.example/goods/uploadJson.do";
    /**
     * Must match the boundary in the Content-Type header set in `UploadThread`. Body delimiters
     * are this value with "--" in front, and the closing delimiter also has "--" after it.
     */
    private final String BOUNDARY = "--------------14737809831466499882746641449";
    private final String TWO_DASHES = "--";
    private final String CRLF = "\r\n";
    private final String FILE_PARAM_NAME = "p_fname";
    private final String uploadFailedMessage = "죄송합니다.\n\n이미지 업로드에 실패하였습니다.\n\n모바일 웹페이지로 이동하여 등록하시겠습니까?";
    /**
     * 3 MiB (3 × 1024 × 1024); `compressImage` downsamples files at or above this size.
     */
    private final int MAX_FILE_SIZE = 3145728;
    private final String TAG = getClass().getSimpleName();
    private String cookie;
    private int errorWhat;
    private Context context;
    private String imageName;
    private String imagePath;
    private Uri imageUri;
    private int imgNo;
    private Handler progressHandler;
    private int successWhat;

    public PhotoReviewUploader(Context context, Handler progressHandler) {
        this.context = context;
        this.progressHandler = progressHandler;
    }

    /**
     * Runs the network upload off the caller's thread, reading `imagePath`, `cookie`, `imgNo`,
     * `errorWhat` and the handler from the outer instance.
     */
    private class UploadThread extends Thread {
        private UploadThread() {
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            try {
                // The cached file is decoded again and then re-encoded as JPEG by
                // `writeMultipartBody`, so the bytes sent are a second encoding, not the cached
                // file itself.
                File compressedFile = PhotoReviewUploader.this.compressImage(PhotoReviewUploader.this.imagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(compressedFile.getPath());
                URL connectURL = new URL("https://securecs.shopapp.example/goods/uploadJson.do");
                HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--------------14737809831466499882746641449");
                conn.setRequestProperty("Cookie", PhotoReviewUploader.this.cookie);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // The form field name is "p_fname" followed by the image number, e.g. p_fname2 for
                // imgNo 2.
                PhotoReviewUploader.this.writeMultipartBody(dos, "p_fname" + PhotoReviewUploader.this.imgNo, bitmap, compressedFile.getName(), null);
                dos.flush();
                dos.close();
                // Only HTTP 200 leads to reading the body; any other status falls through to error
                // "101" below.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] byteBuffer = new byte[1024];
                    // Reads the body in 1 KB chunks until read returns -1 at end of stream.
                    while (true) {
                        int bytesRead = is.read(byteBuffer, 0, byteBuffer.length);
                        if (bytesRead == -1) {
                            break;
                        }
                        baos.write(byteBuffer, 0, bytesRead);
                    }
                    byte[] responseData = baos.toByteArray();
                    // The body is decoded with the platform default charset.
                    String result = new String(responseData);
                    Logger.d(PhotoReviewUploader.this.TAG, "Photo Review = " + result);
                    baos.close();
                    is.close();
                    conn.disconnect();
                    // `parseResponse` throws when its markers are missing, and that failure
                    // becomes error "102".
                    try {
                        PhotoReviewUploader.this.parseResponse(result);
                        return;
                    } catch (Exception e) {
                        Message message = PhotoReviewUploader.this.progressHandler.obtainMessage(PhotoReviewUploader.this.errorWhat);
                        Bundle data = new Bundle();
                        data.putString("errorkey", "102");
                        data.putString("error", "죄송합니다.\n\n이미지 업로드에 실패하였습니다.\n\n모바일 웹페이지로 이동하여 등록하시겠습니까?");
                        message.setData(data);
                        PhotoReviewUploader.this.progressHandler.sendMessage(message);
                        return;
                    }
                }
                Message message2 = PhotoReviewUploader.this.progressHandler.obtainMessage(PhotoReviewUploader.this.errorWhat);
                Bundle data2 = new Bundle();
                data2.putString("errorkey", "101");
                data2.putString("error", "죄송합니다.\n\n이미지 업로드에 실패하였습니다.\n\n모바일 웹페이지로 이동하여 등록하시겠습니까?");
                message2.setData(data2);
                PhotoReviewUploader.this.progressHandler.sendMessage(message2);
            } catch (Exception e2) {
                Logger.e(PhotoReviewUploader.this.TAG, e2.getMessage());
            }
        }
    }

    private File getImageDownloadDir() {
        // Creates the directory tree if it is absent. Every compression writes the same cache.jpg
        // inside it.
        File dir = new File(Environment.getExternalStorageDirectory() + "/shopapp/imageDown");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Files of 3 MiB or more are decoded at half size (`inSampleSize` 2) and then scaled to
     * exactly 1080x1920, whatever their aspect ratio; smaller files keep their decoded size.
     * Either way the result is written as quality-100 JPEG to cache.jpg, replacing any earlier
     * one, and the written bitmap is recycled.
     */
    private File compressImage(String imagePath) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        File f = new File(imagePath);
        boolean resize = ((int) f.length()) >= 3145728;
        if (resize) {
            o.inSampleSize = 2;
        }
        Bitmap bitmapOriginal = BitmapFactory.decodeFile(imagePath, o);
        Bitmap resizedBitmap = null;
        if (resize) {
            resizedBitmap = Bitmap.createScaledBitmap(bitmapOriginal, 1080, 1920, true);
        }
        File outputFile = getImageDownloadDir();
        File file = new File(outputFile, "cache.jpg");
        FileOutputStream fOut = new FileOutputStream(file);
        if (resizedBitmap == null) {
            resizedBitmap = bitmapOriginal;
        }
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.flush();
        fOut.close();
        resizedBitmap.recycle();
        return file;
    }

    /**
     * Returns the last path segment, or null for a null or empty path; `startUpload` treats null
     * as a failure.
     */
    private String getFileName(String fullPath) {
        if (fullPath != null && fullPath.length() > 0) {
            File file = new File(fullPath);
            return file.getName();
        }
        return null;
    }

    /**
     * Writes three parts in order: img_no with the image number, real_file_name<imgNo> with the
     * file name, then the image under getParameter with its filename and image/jpeg type, followed
     * by the closing delimiter. `writeBytes` keeps only the low eight bits of each char.
     */
    private void writeMultipartBody(DataOutputStream dos, String getParameter, Bitmap originalBitmap, String filename, HashMap<String, String> imageParameterList) throws IOException {
        dos.writeBytes("----------------14737809831466499882746641449\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"img_no\"\r\n\r\n");
        dos.writeBytes(this.imgNo + "\r\n");
        dos.writeBytes("----------------14737809831466499882746641449\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"real_file_name" + this.imgNo + "\"\r\n\r\n");
        dos.writeBytes(filename);
        dos.writeBytes("\r\n");
        dos.writeBytes("----------------14737809831466499882746641449\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"" + getParameter + "\";filename=\"");
        dos.writeBytes(filename);
        dos.writeBytes("\"\r\n");
        dos.writeBytes("Content-Type: image/jpeg \r\n");
        dos.writeBytes("\r\n");
        dos.write(bitMapToByteArray(originalBitmap));
        dos.writeBytes("\r\n");
        dos.writeBytes("----------------14737809831466499882746641449--\r\n");
    }

    /**
     * A path containing ':' is treated as a document URI whose id has the form "type:id", e.g.
     * "image:42". The part after the colon is then looked up as a media _id among external images.
     * Other content URIs are queried directly for "_data", and any other scheme returns the URI
     * path itself. Both queries return "" when no row matches.
     */
    @TargetApi(19)
    private String getRealPathFromUri(Uri fileUri) {
        String path = fileUri.getPath();
        if (path.contains(":")) {
            String docId = DocumentsContract.getDocumentId(fileUri);
            String[] split = docId.split(":");
            // Needs a colon in the document id; without one, split[1] throws.
            String id = split[1];
            String[] columns = {"_data"};
            Cursor cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "_id=?", new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(columns[0]);
            String imagePath = "";
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return imagePath;
        }
        String[] columns2 = {"_data"};
        if (fileUri.getScheme().equalsIgnoreCase("content")) {
            Cursor cursor2 = this.context.getContentResolver().query(fileUri, columns2, null, null, null);
            String imagePath2 = "";
            if (cursor2.moveToFirst()) {
                imagePath2 = cursor2.getString(cursor2.getColumnIndex("_data"));
            }
            cursor2.close();
            return imagePath2;
        }
        return fileUri.getPath();
    }

    /**
     * Runs on the caller's thread, so the content queries finish before the worker starts. An
     * empty or null path gives a null name, so the handler gets error "100" and no upload begins.
     */
    private void startUpload() {
        this.imagePath = getRealPathFromUri(this.imageUri);
        this.imageName = getFileName(this.imagePath);
        if (this.imagePath != null && this.imageName != null) {
            new UploadThread().start();
            return;
        }
        Message message = this.progressHandler.obtainMessage(this.errorWhat);
        Bundle data = new Bundle();
        data.putString("errorkey", "100");
        data.putString("error", "죄송합니다.\n\n이미지 업로드에 실패하였습니다.\n\n모바일 웹페이지로 이동하여 등록하시겠습니까?");
        message.setData(data);
        this.progressHandler.sendMessage(message);
    }

    // Cuts the first two "document.reviewForm." fragments (each ending before "parent.") out of the response
    private void parseResponse(String response) {
        String[] fragments = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each pass jumps to the next "document.reviewForm." and ends the fragment just before
            // the following "parent.". Example: for a document.reviewForm.x="p.jpg|1";parent.b
            // document.reviewForm.y="2";parent.c the fragments are
            // document.reviewForm.x="p.jpg|1"; and document.reviewForm.y="2";. A missing marker
            // makes indexOf return -1, and substring then throws.
            String rest = response.substring(response.indexOf("document.reviewForm."), response.length());
            int fragmentEnd = rest.indexOf("parent.");
            fragments[i] = rest.substring(0, fragmentEnd);
            response = rest.substring(fragmentEnd, rest.length());
        }
        // The image name is the text between the first quote and the first '|' in fragment one,
        // "p.jpg" in the example. The quote must come before the bar or substring throws.
        int index = fragments[0].indexOf("\"");
        int end = fragments[0].indexOf("|");
        String imageName = fragments[0].substring(index + 1, end);
        Message message = this.progressHandler.obtainMessage(this.successWhat);
        Bundle data = new Bundle();
        data.putString("response1", fragments[0]);
        data.putString("response2", fragments[1]);
        data.putString("imageName", imageName);
        message.setData(data);
        this.progressHandler.sendMessage(message);
    }

    /**
     * Re-encodes the bitmap in memory as JPEG at quality 100.
     */
    public byte[] bitMapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public String bitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] arr = baos.toByteArray();
        // Flag 0 is `Base64.DEFAULT`, which inserts line breaks into long output.
        String result = Base64.encodeToString(arr, 0);
        return result;
    }

    /**
     * Entry point: stores the settings, resets the path and name, then starts the upload at once.
     * `successWhat` and `errorWhat` are the `what` codes the handler's Messages will carry.
     */
    public void init(Uri imageUri, String cookie, int successWhat, int errorWhat, int imgNo) {
        this.imageUri = imageUri;
        this.cookie = cookie;
        this.successWhat = successWhat;
        this.errorWhat = errorWhat;
        this.imagePath = new String();
        this.imageName = new String();
        this.imgNo = imgNo;
        startUpload();
    }
}
