/*
 * Supplies a base permission controller whose request, dialog and persistence hooks are empty
 * defaults for subclasses to override, plus shared constants and three lookup switches. A
 * permission string, either an Android manifest permission or the literal gallery key, is turned
 * into a prompt text by getTitleByPermission, a numeric request code by getRequestKey and a
 * stored-preference key by getKey. The three switches must stay in step when a permission is
 * added. The permission list and granted map are public fields whose getters return the same
 * instances, so every holder of the controller shares and can change them.
 */
package com.fenretec.common.lottewebview.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class PermissionsControl {
    public void syncPermissions() { }

    public interface PermissionCallBack {
        void onResult(int dialogId, int permissionId);
        void exceptionOccured(Exception e);
        void cancelled();
    }

    /**
     * Ignores both arguments and returns this so calls can be chained; a subclass must override it
     * to keep the callback.
     */
    public PermissionsControl setListener(int responseId, PermissionCallBack base) {
        return this;
    }

    /**
     * Defaults to 1, the value of PERMISSION_RESULT_CODE_NOT_GRANTED, so a controller that does
     * not override this reports every permission as not granted.
     */
    public int checkPermissions(String reqPermission) { return 1; }
    public boolean getSharedPermission(String permissionVal) { return false; }
    public void init(Context context) { }
    public void setPermissions() { }
    public void savePermissions(String permission, boolean isChecked) { }
    public void commonSetResult(int requestCode, String[] permissions, int[] grantResults) { }

    /**
     * Request codes sent with permission requests; getRequestKey maps permission strings onto the
     * storage, call, gallery, contact and camera codes among them.
     */
    public static final int REQUEST_PERMISSION_CAMERA = 2000403;
    public static final int REQUEST_PERMISSION_SDCARD = 2000404;
    public static final int REQUEST_PERMISSION_GALLERY = 2000405;
    public static final int REQUEST_PERMISSION_CALL = 2000406;
    public static final int REQUEST_PERMISSION_CONTACT = 2000407;
    public static final int REQUEST_PERMISSION_VOICE = 2000409;
    public static final int REQUEST_PERMISSION_VISUAL_ARS = 2000410;
    public static final int REQUEST_PERMISSION_FROM_WEB = 1000000;

    public static final int PERMISSION_RESULT_CODE_ERROR = -1;              // 에러
    public static final int PERMISSION_RESULT_CODE_GRANTED = 0;             // 성공(동의)
    public static final int PERMISSION_RESULT_CODE_NOT_GRANTED = 1;         // 거부(한번이상)
    public static final int PERMISSION_RESULT_CODE_NOT_LOTTE_GRANTED = 2;   // 영구거부(동의 안함)
    public static final int PERMISSION_RESULT_CODE_NOT_ANDROID_GRANTED = 3; // 영구거부(다시묻지 않음)
    public static final int PERMISSION_RESULT_CODE_ALREADY_GRANTED = 100;
    public static final int PERMISSION_RESULT_CODE_APP_FINISHED = 256456465;

    /**
     * Preference keys returned by getKey; the gallery key's text is also accepted directly as
     * input by all three lookup switches.
     */
    public static final String SHARED_PERMISSION_TITLE = "SHARED_PERMISSION_TITLE";
    public static final String SHARED_PERMISSION_SDCARD = "SHARED_PERMISSION_SDCARD";
    public static final String SHARED_PERMISSION_CAMERA = "SHARED_PERMISSION_CAMERA";
    public static final String SHARED_PERMISSION_VOICE = "SHARED_PERMISSION_VOICE";
    public static final String SHARED_PERMISSION_GALLERY = "SHARED_PERMISSION_GALLERY";
    public static final String SHARED_PERMISSION_CALL = "SHARED_PERMISSION_CALL";
    public static final String SHARED_PERMISSION_CONTACT = "SHARED_PERMISSION_CONTACT";

    public static final int REQUEST_PERMISSION_VIDEO = 2000409;

    /**
     * Shared, mutable state exposed both directly and through getPermission and
     * getGrantedPermission.
     */
    public ArrayList<String> mLottePermissions = new ArrayList<String>();
    public HashMap<String, Boolean> mGrantedPermissions = new HashMap<String, Boolean>();

    public boolean isFirstExecute() {
        return false;
    }
    public void receivedPermissionFromWeb(Activity activity, String str) { }
    public void requestPermissionAll(Activity activity, int requestCode) { }
    public void requestPermission(Activity activity, String permission, int requestCode) { }
    public void requestPermission(Activity activity, String[] permissions, int requestCode) { }
    public void requestPermissionToWeb(WebView webView, String requestCode) { }
    public void requestOverlayPermission(int requestCode) { }
    public void showDialog(int permissionId, int dialogId, String message) { }
    public void savePermissions(String[] permissions, boolean[] isCheckeds) { }
    /**
     * Returns the live map rather than a copy, so changes made by callers are seen by this
     * controller.
     */
    public HashMap<String, Boolean> getGrantedPermission() {
        return mGrantedPermissions;
    }
    public ArrayList<String> getPermission() { return mLottePermissions; }
    /**
     * Switching on a null String throws NullPointerException, so callers must pass a non-null
     * value; permissions not listed here yield an empty string.
     */
    public String getTitleByPermission(String requestCode) {
        switch (requestCode) {
            // GET_ACCOUNTS falls through to the same phone prompt as CALL_PHONE.
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.CALL_PHONE:
                return "가나몰앱이 \"전화\"에\n접근 및 사용을 승인하시겠습니까?";
            // Unlike the other prompts, this one states that phone access is mandatory and that
            // cancelling closes the app.
            case Manifest.permission.READ_PHONE_STATE:
                return "가나몰앱을 이용하시려면 \"전화\"에\n접근 및 사용에 대한 승인이 필수로 필요합니다. 승인하시겠습니까?\n(취소 시 앱이 종료 됩니다.)";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return "가나몰앱이 \"사진\"에\n접근 및 사용을 승인하시겠습니까?";
            // The gallery key gets the same photo prompt as the storage and media permissions.
            case "SHARED_PERMISSION_GALLERY":
                return "가나몰앱이 \"사진\"에\n접근 및 사용을 승인하시겠습니까?";
            case Manifest.permission.READ_CONTACTS:
                return "가나몰앱이 \"연락처\"에\n접근 및 사용을 승인하시겠습니까?";
            case Manifest.permission.CAMERA:
                return "가나몰앱이 \"카메라\"에\n접근 및 사용을 승인하시겠습니까?";
            default:
                return "";
        }
    }
    /**
     * Example: Manifest.permission.CAMERA returns 2000403, while an unmapped string returns -1,
     * the same value as PERMISSION_RESULT_CODE_ERROR; a null argument throws NullPointerException.
     */
    public int getRequestKey(String requestCode) {
        switch (requestCode) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return PermissionsControl.REQUEST_PERMISSION_SDCARD;
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return PermissionsControl.REQUEST_PERMISSION_CALL;
            case "SHARED_PERMISSION_GALLERY":
                return PermissionsControl.REQUEST_PERMISSION_GALLERY;
            case Manifest.permission.READ_CONTACTS:
                return PermissionsControl.REQUEST_PERMISSION_CONTACT;
            case Manifest.permission.CAMERA:
                return PermissionsControl.REQUEST_PERMISSION_CAMERA;
            default:
                return -1;
        }
    }
    /**
     * Unlike the other two lookups, this one also accepts the title key and returns it unchanged;
     * unmapped strings return an empty string.
     */
    public String getKey(String requestCode) {
        switch (requestCode) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return PermissionsControl.SHARED_PERMISSION_SDCARD;
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return PermissionsControl.SHARED_PERMISSION_CALL;
            case "SHARED_PERMISSION_GALLERY":
                return PermissionsControl.SHARED_PERMISSION_GALLERY;
            case Manifest.permission.READ_CONTACTS:
                return PermissionsControl.SHARED_PERMISSION_CONTACT;
            case Manifest.permission.CAMERA:
                return PermissionsControl.SHARED_PERMISSION_CAMERA;
            case "SHARED_PERMISSION_TITLE":
                return PermissionsControl.SHARED_PERMISSION_TITLE;
            default:
                return "";
        }
    }
}
