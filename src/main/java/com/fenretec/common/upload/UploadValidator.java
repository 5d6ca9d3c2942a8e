/*
 * Checks images before upload. checkExtension accepts JPG, JPEG or PNG, judged from the content
 * MIME type for "PICTURE" and from the URI text for "CAMERA". checkImageSize compares the byte
 * size with OVER_IMAGE_SIZE, while checkUpload applies only the extension check. sharedManager
 * hands out one shared instance, and pathExtension holds the last extension read.
 */
package com.fenretec.common.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.fenretec.common.util.Logger;

import java.io.File;

public class UploadValidator {

    private volatile static UploadValidator sharedInstance;
    private final String logTag = this.getClass().getSimpleName();
    private String pathExtension;
    /**
     * The limit is in bytes; a file passes only when it is strictly smaller.
     */
    public static final int OVER_IMAGE_SIZE = 15360000;
    public static final int IMAGE_UPLOAD = 10010;
    public static final int REQUEST_PICK_IMAGE = 10011;
    public static final int RESULT_EXTENSION_FAIL = 10012;

    /***
     * Singleton
     */
    public static UploadValidator sharedManager() {
        if (sharedInstance == null) {
            sharedInstance = new UploadValidator();
        }

        return sharedInstance;
    }

    /**
     * 업로드 이미지 확장자 체크 (JPG, JPEG, PNG)
     */
    public boolean checkExtension(Context context, Uri data, String type) {
        boolean t=false;

        try {
            Logger.info(logTag, "checkExtension data is "+data.toString() + " // " + type);

            // PICTURE maps the resolver's MIME type to an extension, so image/jpeg gives jpg and
            // then JPG. A null or unknown type leaves a null extension; the exception is caught
            // and the method returns false.
            if(type.equals("PICTURE")){

                ContentResolver cR = context.getContentResolver();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                pathExtension = mime.getExtensionFromMimeType(cR.getType(data)).toUpperCase();

                Logger.info(logTag, "pathExtension : "+pathExtension);

                if(pathExtension.equals("JPG") || pathExtension.equals("JPEG") || pathExtension.equals("PNG")) {
                    t = true;
                }

        }else if(type.equals("CAMERA")){
                // CAMERA reads the extension from the URI string itself, so a URI ending in
                // temp.jpg gives JPG. No extension gives "" and fails, and any other type returns
                // false.
                pathExtension = MimeTypeMap.getFileExtensionFromUrl(data.toString()).toUpperCase(); //temp.jpg
                if(pathExtension.equals("JPG") || pathExtension.equals("JPEG") || pathExtension.equals("PNG")) {
                    t = true;
                }
            }

        }catch(SecurityException e){
            Logger.error(logTag, e.getMessage());
            t= false;
        } catch(Exception e){
            Logger.error(logTag, e.getMessage());
            t = false;
        }
        return t;
    }

    /**
     * 업로드 이미지 용량 체크
     *
     * @param context 컨텍스트
     * @param data    이미지 URI
     * @param type    PICTURE - 앨범 이미지, CAMERA- 카메라로 촬영한 이미지
     * @return 통과 여부 true - 업로드 가능, false - 업로드 불가
     */
    public boolean checkImageSize(Context context, Uri data, String type) {
        boolean t = false;

        if (type.equals("PICTURE")) {
            Cursor cursor = null;
            try {
                // Uses the _size column of the first row; an empty or non-numeric value counts as
                // 0 and passes, while an empty cursor throws and returns false.
                cursor = context.getContentResolver().query(data,
                        null, null, null, null);
                cursor.moveToNext();
                final String column_size = cursor.getString(cursor.getColumnIndex("_size"));

                long file_size = 0;
                if (!TextUtils.isEmpty(column_size) && TextUtils.isDigitsOnly(column_size)) {
                    file_size = Long.parseLong(column_size);
                }

                if (file_size < OVER_IMAGE_SIZE) {
                    t = true;
                } else {
                    t = false;
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (type.equals("CAMERA")) {
            try {
                // CAMERA ignores data and measures the fixed capture file; File.length is 0 for a
                // missing file, so that case passes.
                File fileFromCamera = new File(context.getFilesDir() + "/.capture", "temp.jpg");
                long file_size = fileFromCamera.length();

                if (file_size < OVER_IMAGE_SIZE) {
                    t = true;
                } else {
                    t = false;
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }
        return t;
    }

    /**
     * 업로드 가능 여부 체크
     *
     * @param context 컨텍스트
     * @param data    이미지 데이터
     * @param type    PICTURE - 앨범 이미지, CAMERA- 카메라로 촬영한 이미지
     * @return 통과 여부 true - 업로드 가능, false - 업로드 불가
     */
    public boolean checkUpload(Context context, Intent data, String type) {
        boolean t = false;
        // 파일 확장자 체크
        if (checkExtension(context, data.getData(), type)) {
            t = true;
        }
        return t;
    }

}
