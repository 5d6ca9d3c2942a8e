/*
 * Uploads images from the app's web view to a server as multipart HTTP posts and shows the result
 * to the user. In the single-image path, FileUpload stores the listener and runs ImageShrinkTask.
 * When that task reports back, ReduceCallback starts an UploadThread that calls postImageFile. The
 * multi-image FileUpload posts form fields and files on the caller's own thread. Both paths parse
 * the JSON reply into shared result fields and call uploadFinishDialog, which either passes
 * returnUrl to the listener or posts an AlertDialog or BannerDialog to the UI thread, whose
 * buttons navigate the web view through replaceLocation.
 */
package com.fenretec.common.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.FileUtils;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.BannerDialog;
import com.fenretec.common.view.CommonDialog2;
import com.fenretec.common.web.CustomWebView;

import resources.AppResources.StringIds;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    /**
     * Package-private so that ReduceCallback and UploadThread log under this class's name.
     */
    final String logTag = this.getClass().getSimpleName();

    private final Context context;
    private CustomWebView webView;
    /**
     * May be null; both network methods check it before hiding the center progress bar in their
     * finally blocks.
     */
    private final UploadProgressListener progressController;
    /**
     * Set only by the single-file FileUpload; when non-null, uploadFinishDialog reports success
     * through it instead of showing a dialog.
     */
    private UploadResultListener listener;

    /**
     * One builder reused for every resultCode "99" dialog; it stays null if building it in the
     * constructor throws.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * Written by the network code and read later by the UI-thread dialog runnable; preset to the
     * upload_error string so that a failure before any reply still has text.
     */
    private String resultMsg;
    /**
     * Empty means no redirect target, which uploadFinishDialog counts as failure when a listener
     * is set.
     */
    private String returnUrl = "";
    /**
     * "99" selects the plain AlertDialog; any other value, null included, selects BannerDialog.
     */
    private String resultCode;
    private String resultSubMsg;
    private String dialogTitle;
    private String resultType;
    private String imageUrl;
    /**
     * Texts, URLs and tracking codes come from the btn1/btn2 objects of the multi-upload reply;
     * with an empty confirmText the AlertDialog falls back to a plain OK button.
     */
    private String confirmText;
    private String confirmUrl;
    private String confirmGaCode;
    private String cancelText;
    private String cancelUrl;
    private String cancelGaCode;

    /**
     * One client per uploader, shared by both network methods, so params set on it stay in effect
     * for later requests.
     */
    private final HttpClient httpClient = new DefaultHttpClient();

    /**
     * Stops a second AlertDialog from opening while one is up; only that dialog's button handlers
     * clear it.
     */
    private boolean dialogShowing;

    private final File storageDir = new File(Environment.getExternalStorageDirectory(), ".LotteHomeShopping");

    /**
     * If creating the builder or reading the string resource throws, the error is only logged and
     * those fields stay null.
     */
    public ImageUploader(final Context _context, final UploadProgressListener _progressController) {
        context = _context;
        progressController = _progressController;
        try {
            dialogBuilder = new AlertDialog.Builder(_context);
            resultMsg = _context.getResources().getString(StringIds.upload_error);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    /**
     * 이미지 서버에 전송 후 완료 팝업을 실행하는 메소드
     *
     * @param fileUri 이미지 내부 접근 URI
     * @param cookie  웹 Cookie 값
     * @param url     업로드 하고자 하는 URL
     */
    final void postImageFile(final Uri fileUri, final String cookie, final String url) throws ClientProtocolException {
        // 사진 업로드

        try {
            // HTTP/1.1 and 30-second connect and read timeouts are set on the shared client params
            // before each request.
            final HttpParams params = httpClient.getParams();
            params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);

            final HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("User-Agent", "Android");
            httpPost.setHeader("Connection", "Keep-Alive");
            httpPost.setHeader("Accept-Charset", "UTF-8");
            httpPost.setHeader("Cookie", cookie);
            httpPost.setHeader("ENCTYPE", "multipart/form-data");
            final MultipartEntity entity = new MultipartEntity();
            try {
                Charset charset = StandardCharsets.UTF_8;
                // fileUri must map to a local file path, and that file is sent as it is. The size
                // is logged in whole KB, so 2047 bytes logs as 1KB.
                final File fileFromUri = new File(fileUri.getPath());
                final long file_size = (fileFromUri.length()) / 1024;
                Logger.debug(logTag, "after reduce file size = " + file_size + "KB");
                // The image goes in a part named fName, and a separate text part named name
                // carries the string fName.
                entity.addPart("fName", new FileBody(fileFromUri, "image/jpeg"));
                entity.addPart("name", new StringBody("fName", charset));
            } catch (Exception e) {
                uploadFinishDialog(true);
                Logger.error(logTag, e.getMessage());
            }
            httpPost.setEntity(entity);
            // Blocking network call, made on the UploadThread that ReduceCallback starts.
            final HttpResponse response = httpClient.execute(httpPost);
            final HttpEntity resEntity = response.getEntity();
            // The body is read as UTF-8 text and parsed as a single JSON object.
            final String responseString = EntityUtils.toString(resEntity, HTTP.UTF_8);
            JSONObject json;
            try {
                Logger.debug(logTag, "responseString = " + responseString);
                json = new JSONObject(responseString);
                // JSONObject.get throws JSONException when a key is absent, so a reply without
                // checkUploadImg or returnUrl goes to the catch below.
                if (json.get("checkUploadImg") != null) {
                    resultMsg = json.get("checkUploadImg").toString();
                }
                if (json.get("returnUrl") != null) {
                    returnUrl = json.get("returnUrl").toString();
                }
            } catch (JSONException e) {
                uploadFinishDialog(true);
                Logger.error(logTag, e.getMessage());
            }
            // When a listener is set, uploadFinishDialog(false) reports success only if resultMsg
            // is exactly "success" and returnUrl is non-empty.
            uploadFinishDialog(false);
        } catch (ClientProtocolException e) {
            uploadFinishDialog(true);
            Logger.error(logTag, e.getMessage());
        } catch (Exception e) {
            uploadFinishDialog(true);
            Logger.error(logTag, e.getMessage());
        } finally {
            if (progressController != null) {
                progressController.setCenterProgressBar(false);
            }
        }
    }

    /**
     * JSON 에서 String 형식으로 필요한 값만 추출하는 메소드
     */
    private String getJsonString(final JSONObject jsonObject, final String key) throws JSONException {
        // Gives "" for a null object, a missing key or a JSON null, so callers never get null; for
        // example {"title":null} yields "".
        String result = "";
        if (jsonObject != null && !jsonObject.isNull(key)) {
            result = jsonObject.getString(key);
        }
        return result;
    }

    /**
     * 이미지들을 서버로 전송 후 완료 팝업을 실행하는 메소드
     *
     * @param jsonArray json 자료형으로 받아온 웹에서 전송한 값들
     * @param fileUri   이미지들 내부 저장 접근 URI
     * @param cookie    웹 Cookie 값
     */
    public void FileUpload(final JSONArray jsonArray, final ArrayList<Uri> fileUri, final String cookie) throws ClientProtocolException {
        // The whole post runs on the calling thread; the cookie is logged only by its length.
        Logger.debug(logTag, "FileUpload()");
        Logger.debug(logTag, "jsonArray = " + jsonArray);
        Logger.debug(logTag, "fileUri = " + fileUri);
        Logger.debug(logTag, "cookie length = " + (cookie == null ? 0 : cookie.length()));

        String realFileNameVal;

        try {
            String multiFileUploadUrl = "";
            final HttpParams params = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            Charset charset = StandardCharsets.UTF_8;

            // Set url
            for (int i = 0; i < jsonArray.length(); i++) {
                // The first element whose name contains "action", such as "form_action", supplies
                // the post URL. If no element matches, the URL stays empty.
                if (!jsonArray.getJSONObject(i).isNull("name") &&
                        !jsonArray.getJSONObject(i).isNull("value") &&
                        jsonArray.getJSONObject(i).get("name").toString().contains("action")) {
                    multiFileUploadUrl = jsonArray.getJSONObject(i).get("value").toString();
                    break;
                }
            }

            // Set formData
            HttpPost httpPost = new HttpPost(multiFileUploadUrl);
            httpPost.setHeader("User-Agent", CommonApplication.getUserAgent());
            httpPost.setHeader("Connection", "Keep-Alive");
            httpPost.setHeader("Accept-Charset", "UTF-8");
            httpPost.setHeader("Cookie", cookie);
            httpPost.setHeader("ENCTYPE", "multipart/form-data");
            MultipartEntity entity = new MultipartEntity();

            String nameKey = "";
            String valKey = "";

            // Every element that has both name and value becomes a UTF-8 text part, the action
            // entry included; elements missing either key are skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                Logger.info(logTag, "jsonArray is " + jsonArray.getJSONObject(i).toString());
                if (!jsonArray.getJSONObject(i).isNull("name") &&
                        !jsonArray.getJSONObject(i).isNull("value")) {
                    nameKey = jsonArray.getJSONObject(i).get("name").toString();
                    valKey = jsonArray.getJSONObject(i).get("value").toString();

                    // A pair is left out only when its name contains both real_file_name and
                    // p_fname; the file loop below adds its own p_fnameN and real_file_nameN
                    // parts.
                    if (!(nameKey.contains("real_file_name") && nameKey.contains("p_fname"))) {
                        entity.addPart(nameKey, new StringBody(valKey, charset));
                    }
                }
            }

            // Part keys count from 1 while file names count from 0. Two URIs give p_fname1 with
            // real_file_name1=cache0.jpg and p_fname2 with real_file_name2=cache1.jpg.
            for (int i = 0; i < fileUri.size(); i++) {
                realFileNameVal = "cache" + i + ".jpg";

                // Add Body
                try {
                    final File fileFromUri = new File(fileUri.get(i).getPath());
                    FileBody fbody = new FileBody(fileFromUri, "image/jpeg");
                    final String partKey = "p_fname" + (i + 1);
                    final String realFileNameKey = "real_file_name" + (i + 1);
                    entity.addPart(partKey, fbody);
                    entity.addPart(realFileNameKey, new StringBody(realFileNameVal, charset));
                } catch (Exception e) {
                    // A file that fails to attach shows the error dialog, and the loop goes on
                    // with the remaining files.
                    uploadFinishDialog(true);
                    Logger.error(logTag, e.getMessage());
                }
            }

            httpPost.setEntity(entity);

            final HttpResponse response = httpClient.execute(httpPost);
            final HttpEntity resEntity = response.getEntity();
            final String responseString = EntityUtils.toString(resEntity, HTTP.UTF_8);
            JSONObject json;
            Logger.debug(logTag, "responseString = " + responseString);
            try {
                json = new JSONObject(responseString);
                // Each field goes through getJsonString, so a missing key becomes an empty string
                // instead of breaking the parse.
                resultMsg = getJsonString(json, "result_msg");
                resultCode = getJsonString(json, "result_cd");
                resultSubMsg = getJsonString(json, "result_sub_msg");
                dialogTitle = getJsonString(json, "title");
                resultType = getJsonString(json, "type");
                imageUrl = getJsonString(json, "imgUrl");

                // Button fields are reset before parsing so that values from an earlier upload on
                // this instance do not carry into this dialog.
                confirmText = "";
                cancelText = "";
                confirmUrl = "";
                cancelUrl = "";
                confirmGaCode = "";
                cancelGaCode = "";

                if (!json.isNull("btn1")) {
                    // btn1 and btn2 are re-parsed from their string form, and each of txt, url and
                    // gaStr falls back to "" when it is missing or null.
                    JSONObject temp = new JSONObject(json.get("btn1").toString());
                    confirmText = temp.isNull("txt") ? "" : temp.get("txt").toString();
                    confirmUrl = temp.isNull("url") ? "" : temp.get("url").toString();
                    confirmGaCode = temp.isNull("gaStr") ? "" : temp.get("gaStr").toString();
                }

                if (!json.isNull("btn2")) {
                    JSONObject temp = new JSONObject(json.get("btn2").toString());
                    cancelText = temp.isNull("txt") ? "" : temp.get("txt").toString();
                    cancelUrl = temp.isNull("url") ? "" : temp.get("url").toString();
                    cancelGaCode = temp.isNull("gaStr") ? "" : temp.get("gaStr").toString();
                }
            } catch (JSONException e) {
                uploadFinishDialog(true);
                Logger.error(logTag, e.getMessage());
            }
            // resultCode from the reply picks the dialog: "99" gives the AlertDialog, anything
            // else the BannerDialog with title, messages and an optional image.
            uploadFinishDialog(false);

        } catch (ClientProtocolException e) {
            uploadFinishDialog(true);
            Logger.error(logTag, e.getMessage());

        } catch (Exception e) {
            uploadFinishDialog(true);
            Logger.error(logTag, e.getMessage());

        } finally {
            if (progressController != null) {
                progressController.setCenterProgressBar(false);
            }
        }
    }

    /**
     * URL Decoder
     */
    public String decode(final String url)
            throws UnsupportedEncodingException {
        // A '+' becomes a space and %XX sequences are read as UTF-8, so "a%2Fb+c" becomes "a/b c".
        // A malformed escape throws, and the dialog handlers catch that.
        return URLDecoder.decode(url, "UTF-8");
    }

    /**
     * 웹뷰에서 location.replace 로 URL 이동
     */
    private void replaceLocation(final String url) {
        // Control characters and spaces (0x00-0x20) are removed and the text lower-cased before
        // the check, so " JavaScript:" and "java\tscript:" are refused as well.
        final String scheme = url.replaceAll("[\\x00-\\x20]", "").toLowerCase(Locale.ROOT);
        if (scheme.startsWith("javascript:")) {
            Logger.error(logTag, "unsupported url scheme");
            return;
        }
        // The URL is embedded as an escaped single-quoted literal, so quotes or parentheses in it
        // stay inside the string argument. webView must already be set through setWebView.
        webView.loadUrl("javascript:location.replace(" + toJsStringLiteral(url) + ")");
    }

    /**
     * JavaScript 문자열 리터럴로 변환
     */
    private static String toJsStringLiteral(final String value) {
        final StringBuilder sb = new StringBuilder(value.length() * 6 + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * 디렉토리 내부의 파일들을 모두 삭제하는 메소드
     *
     * @param path 삭제할 디렉토리 경로
     */
    public void deleteDir(String path) {
        File dir;
        File[] childrens;
        dir = new File(path);
        // listFiles returns null when the path is missing or is not a directory; the exception
        // that follows is logged and nothing is deleted.
        childrens = dir.listFiles();
        try {
            for (int i = 0; i < childrens.length; i++) {
                // Only direct children are removed; File.delete fails on a non-empty subdirectory,
                // and its result is ignored.
                childrens[i].delete();
            }
        } catch (NullPointerException e) {
            Logger.error(logTag, e.getMessage());
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * 디렉토리 생성 메소드
     *
     * @param sdcard 디렉토리 명칭
     */
    public File makeDirectory(String sdcard) {
        File filepath = new File(sdcard);
        if (!filepath.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so the File is
            // returned whether or not the directory now exists.
            filepath.mkdirs();
        }
        return filepath;
    }

    /**
     * Must be set before any dialog button calls replaceLocation, which loads its script into this
     * view.
     */
    public void setWebView(CustomWebView webView) {
        this.webView = webView;
    }


    /**
     * 이미지 업로드 완료 팝업을 실행하는 메소드
     *
     * @param error 업로드 실패 여부
     */
    public void uploadFinishDialog(boolean error) {
        Logger.debug(logTag, "uploadFinishDialog() error = " + error + ", result_msg = " + resultMsg + ", retUrl = " + returnUrl);

        // An error replaces any server message with the upload_error string, forces code "99" so
        // the AlertDialog is used, and clears returnUrl.
        if (error) {
            resultMsg = context.getResources().getString(StringIds.upload_error);
            resultCode = "99";
            returnUrl = "";
        } else {
            // 캐시 이미지 제거
            try {
                // The folder name string is appended directly to the cache path with no separator
                // added. getExternalCacheDir can return null, and that case is caught here.
                deleteDir(context.getExternalCacheDir().getAbsolutePath() + context.getString(StringIds.foldername));
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }

        // With a listener, success needs no error, a non-empty returnUrl and a resultMsg of
        // exactly "success". In that case onUploadSuccess runs on the calling thread and no dialog
        // appears. Otherwise the message becomes upload_error with code "99" and the dialog is
        // shown.
        if (listener != null) {
            if (error || TextUtils.isEmpty(returnUrl) || resultMsg == null || !resultMsg.equals("success")) {
                resultMsg = context.getResources().getString(StringIds.upload_error);
                resultCode = "99";
            } else {
                listener.onUploadSuccess(returnUrl);
                return;
            }
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // No dialog is shown when EventUtil.isActive returns false for the context.
                    if (!EventUtil.isActive(context)) {
                        return;
                    }

                    // Show dialog
                    if ("99".equals(resultCode)) {
                        // not use imgUrl, btn1 - txt, btn2 - txt
                        dialogBuilder.setMessage(resultMsg);
                        // The dialog is not cancelable, so it closes only through a button, and
                        // every button handler clears dialogShowing.
                        dialogBuilder.setCancelable(false);

                        // While an earlier AlertDialog is still open, this call shows nothing.
                        if (dialogShowing) {
                            return;
                        }
                        dialogShowing = true;

                        if (!TextUtils.isEmpty(confirmText)) {
                            // The server's button decodes confirmUrl, navigates the web view to it
                            // and passes confirmGaCode to WebManager tracking. Without a server
                            // text, a plain OK button only dismisses the dialog.
                            dialogBuilder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialogShowing = false;
                                    if (!TextUtils.isEmpty(confirmUrl)) {
                                        try {
                                            // The decoded value replaces the field; if decoding
                                            // throws, the undecoded text is used.
                                            confirmUrl = decode(confirmUrl);
                                        } catch (Exception e) {
                                            Logger.error(logTag, e.getMessage());
                                        }

                                        replaceLocation(confirmUrl);
                                    }
                                    if (!TextUtils.isEmpty(confirmGaCode)) {
                                        WebManager.sharedManager().addUnitGaWebLogTracking(confirmGaCode);
                                    }
                                }
                            });
                        } else {
                            dialogBuilder.setPositiveButton(context.getResources().getString(StringIds.popup_ok01), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialogShowing = false;
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (!TextUtils.isEmpty(cancelText)) {
                            dialogBuilder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialogShowing = false;
                                    if (!TextUtils.isEmpty(cancelUrl)) {
                                        try {
                                            cancelUrl = decode(cancelUrl);
                                        } catch (Exception e) {
                                            Logger.error(logTag, e.getMessage());
                                        }
                                        replaceLocation(cancelUrl);
                                    }
                                    if (!TextUtils.isEmpty(cancelGaCode)) {
                                        WebManager.sharedManager().addUnitGaWebLogTracking(cancelGaCode);
                                    }
                                }
                            });

                        }
                        dialogBuilder.show();
                    } else {
                        // d1 handles the BannerDialog's confirm button in the same order as the
                        // AlertDialog's server buttons: decode, navigate, then track.
                        CommonDialog2.OnDialogClickListener d1 = new CommonDialog2.OnDialogClickListener() {
                            @Override
                            public void onClickPositive() {
                                if (!TextUtils.isEmpty(confirmUrl)) {
                                    try {
                                        confirmUrl = decode(confirmUrl);
                                    } catch (Exception e) {
                                        Logger.error(logTag, e.getMessage());
                                    }
                                    replaceLocation(confirmUrl);
                                }
                                if (!TextUtils.isEmpty(confirmGaCode)) {
                                    WebManager.sharedManager().addUnitGaWebLogTracking(confirmGaCode);
                                }
                            }

                            @Override
                            public void onClickNegative() {
                                if (!TextUtils.isEmpty(cancelUrl)) {
                                    try {
                                        cancelUrl = decode(cancelUrl);
                                    } catch (Exception e) {
                                        Logger.error(logTag, e.getMessage());
                                    }
                                    replaceLocation(cancelUrl);
                                }
                                if (!TextUtils.isEmpty(cancelGaCode)) {
                                    WebManager.sharedManager().addUnitGaWebLogTracking(cancelGaCode);
                                }
                            }
                        };


                        BannerDialog dialog = new BannerDialog(context);
                        dialog.setCustomTitle(dialogTitle, resultMsg, resultSubMsg);

                        // The image and the confirm and cancel buttons are added only for
                        // non-empty values, so a reply without them shows just the title and
                        // messages.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            dialog.setImageUrl(context, imageUrl, resultType);
                        }
                        if (!TextUtils.isEmpty(confirmText)) {
                            dialog.setConfirmButton(confirmText, d1);
                        }
                        if (!TextUtils.isEmpty(cancelText)) {
                            dialog.setCancelButton(cancelText);
                        }
                        dialog.show();

                    }
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Logger.error(logTag, e.getMessage());
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * 이미지를 resize 하는 메소드
     *
     * @param fileUri   원하는 이미지의 URI
     * @param cookie    웹 Cookie 값
     * @param listener  세팅한 callback 을 실행하는 메소드
     * @param uploadUrl 업로드 하고자 하는 URL
     */
    public void FileUpload(Uri fileUri, String cookie, UploadResultListener listener, String uploadUrl) {
        Logger.debug(logTag, "FileUpload()");
        Logger.debug(logTag, "fileUri = " + fileUri);
        Logger.debug(logTag, "uploadUrl = " + uploadUrl);
        Logger.debug(logTag, "cookie length = " + (cookie == null ? 0 : cookie.length()));
        // Kept on the instance for uploadFinishDialog, which runs only after the shrink and the
        // upload have finished.
        this.listener = listener;
        // This method returns right after starting the task. When ImageShrinkTask reports back,
        // ReduceCallback starts an UploadThread that calls postImageFile with this URI, cookie and
        // URL.
        ReduceCallback callback = new ReduceCallback(this, fileUri, cookie, uploadUrl);

        File fileFromUri = new File(fileUri.getPath());
        final long file_size = (fileFromUri.length()) / 1024;
        Logger.debug(logTag, "before reduce file size = " + file_size + "KB");

        // 리사이즈 완성 시 Callback 이벤트
        new ImageShrinkTask(context, callback).execute(FileUtils.getRealPathFromURI(fileUri, context), fileFromUri.getAbsolutePath());
    }
}
