/*
 * Keeps an app-level on/off choice for each runtime permission in a private SharedPreferences file
 * named SHARED_PERMISSION_TITLE. It combines that choice with the platform's grant state to decide
 * whether to show the system prompt, show an in-app consent or settings dialog, or report success
 * at once. One shared instance holds weak references to a context and to the asking activity, a
 * list of five managed permissions with their last known state, and a map from request code to a
 * pending callback. Callers register a callback with setListener and then call a requestPermission
 * variant; answers arrive through commonSetResult or the dialog buttons, which remove and fire the
 * callback. A web page reads these settings as JSON through requestPermissionToWeb and writes them
 * back through receivedPermissionFromWeb, which may then request the permissions it switched on.
 */
package com.fenretec.common.lottewebview.manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import resource.R;

import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionManager extends PermissionsControl {

    private final String TAG = getClass().getSimpleName();

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile PermissionManager instance = null;


    /**
     * Weak references keep this long-lived singleton from holding a context or activity alive.
     * contextRef is replaced by init, by requestPermissionToWeb, and by requestPermission(String)
     * when it is empty.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Set by each request method to the activity that asked; dialogs, rationale checks and
     * settings launches all read it.
     */
    private WeakReference<Activity> mActivityRef = null;
    /**
     * Holds one pending callback per request code, so a second setListener with the same code
     * replaces the first. Most reporting paths remove the entry before calling it, so a callback
     * normally fires once and a later answer for that code finds nothing.
     */
    private final HashMap<Integer, PermissionCallBack> mCallBackManager = new HashMap<>();

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static PermissionManager getInstance() {

        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private final View.OnClickListener mClickeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * A null context keeps any earlier reference. setPermissions runs afterwards because its
     * checks read contextRef: without a context, every permission is recorded as not granted on
     * API 23 and above.
     */
    @Override
    public void init(Context context) {
        if (context != null)
            contextRef = new WeakReference<Context>(context);
        setPermissions();
    }

    @Override
    public PermissionsControl setListener(int requestCode, PermissionCallBack callBack) {
        // Returns the shared instance so a request call can be chained onto the registration.
        mCallBackManager.put(requestCode, callBack);
        return instance;
    }

    /**
     * Rebuilds the five managed permissions in a fixed order and records whether each passes
     * checkLottePermission. The list is cleared first so repeated calls do not add duplicates,
     * while map entries are simply overwritten per key.
     */
    @Override
    public void setPermissions() {
        try {
            if (mLottePermissions == null)
                mLottePermissions = new ArrayList<>();
            if (mGrantedPermissions == null)
                mGrantedPermissions = new HashMap<>();
            mLottePermissions.clear();

            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS
            };
            for (String permission : permissions) {
                mLottePermissions.add(permission);
                mGrantedPermissions.put(permission, checkLottePermission(permission));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Encodes the state as a number. It returns 0 when checkLottePermission passes. Otherwise it
     * starts at 1, becomes 2 when the platform grants the permission (or on API 33+ for
     * WRITE_EXTERNAL_STORAGE), and becomes 3 when the stored flag is on, overriding 2. For
     * example, on API 30 with CAMERA granted by the system but a stored flag of false, the result
     * is 2. With the flag true but the system denying, it is 3. With no context, it is 1.
     */
    @Override
    public int checkPermissions(String permission) {
        int result = 1;
        if (checkLottePermission(permission)) {
            result = 0;
        } else {
            if (contextRef == null || contextRef.get() == null)
                return result;

            if (Build.VERSION.SDK_INT > 22 && contextRef.get().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                result = 2;
            else if (Build.VERSION.SDK_INT >= 33 && permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                result = 2;

            // In this branch a true stored flag can only mean the platform check failed, because
            // flag plus platform grant already returned 0.
            if (getSharedPermission(permission))
                result = 3;
        }
        return result;
    }

    /**
     * Reads the flag under getKey(permKey) and defaults to false both when the key is absent and
     * when no context is held.
     */
    @Override
    public boolean getSharedPermission(String permKey) {
        if (contextRef == null || contextRef.get() == null)
            return false;
        boolean result = contextRef.get().getSharedPreferences("SHARED_PERMISSION_TITLE", Context.MODE_PRIVATE).getBoolean(getKey(permKey), false);
        Logger.i(TAG, " getSharedPermission " + getKey(permKey) + " / " + result);
        return result;
    }

    /**
     * Handles the system's answer for a request code. It updates mGrantedPermissions, sends a 0
     * (all granted), 1 (some denied) or -1 (exception) result to the registered callback, then
     * stores each result as the app-level flag.
     */
    @Override
    public void commonSetResult(int requestCode, String[] permission, int[] result) {
        PermissionCallBack _back = null;
        try {
            boolean[] grantedPermission = new boolean[result.length];
            // Answers for codes with no registered callback return here, so they are neither
            // recorded in the map nor saved.
            if (mCallBackManager == null || mCallBackManager.get(requestCode) == null)
                return;
            _back = mCallBackManager.remove(requestCode);
            int deniedCount = 0;
            boolean isOption = false ;
            for (int i = 0; i < permission.length; i++) {
                boolean isGranted = (result[i] == PackageManager.PERMISSION_GRANTED);

                mGrantedPermissions.put(permission[i], isGranted);

                grantedPermission[i] = isGranted;
                // isOption ends up holding the grant state of the last partial media selection
                // entry in the answer.
                if ("android.permission.READ_MEDIA_VISUAL_USER_SELECTED".equals(permission[i]))
                     isOption = isGranted;
                if (result[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedCount++;
                    // On API 34+, a denied partial media selection permission for which
                    // shouldShowRequestPermissionRationale returns false gets the settings dialog
                    // (type 3). That value is returned, among other cases, after the user declines
                    // further prompts.
                    if (Build.VERSION.SDK_INT >= 34) {
                        final int iRequestCode = requestCode;
                        if ("android.permission.READ_MEDIA_VISUAL_USER_SELECTED".equals(permission[i])) {
                            if (!mActivityRef.get().shouldShowRequestPermissionRationale(permission[i])) {
                                showDialog(iRequestCode, 3, permission[i]);
                            }
                        }
                    }
                }

            }
            // A granted partial selection overrides all denials. For example, the entries
            // [READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED] with results [DENIED, GRANTED]
            // give deniedCount 1 and isOption true, so the callback receives 0.
            if( deniedCount > 0 && isOption ){
                deniedCount = 0;
            }

            // Runs before savePermissions, so the callback sees mGrantedPermissions already
            // updated but the stored flags not yet written.
            _back.onResult(requestCode, deniedCount > 0 ? 1 : 0);

            /** 이미지 파일, 카메라 공용 요청
             * READ_EXTERNAL_STORAGE 는 저장하지 않음
             */
            if (requestCode == 2000403 || requestCode == 2000409) {
                // For the two grouped request codes, READ_EXTERNAL_STORAGE entries in the caller's
                // array are overwritten with an empty string, so their results are not stored
                // under their own key.
                for (int i = 0; i < permission.length; i++) {
                    if (permission[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                        permission[i] = "";
                }
            }

            // A system grant or denial becomes the stored app-level flag, which
            // checkLottePermission later requires to be true.
            savePermissions(permission, grantedPermission);
        } catch (Exception e) {
            // The callback gets -1 only if it was already removed from the map before the
            // exception.
            Logger.e(TAG, e.getMessage());
            if (_back != null)
                _back.onResult(requestCode, -1);
        }

    }

    /**
     * Counts a permission as granted only when its stored flag is on. On API 23+ the platform must
     * also grant it, with WRITE_EXTERNAL_STORAGE accepted on API 33+. For example, a flag of true
     * with CAMERA denied by the system gives false, and a flag of false always gives false
     * whatever the platform says.
     */
    private boolean checkLottePermission(String permission) {
        boolean isGranted = getSharedPermission(permission);
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > 22 && isGranted) {
            if (contextRef != null && contextRef.get() != null) {
                isGranted = contextRef.get().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                if (SDK_INT >= 33 && !isGranted && permission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    isGranted = true;
            } else {
                isGranted = false;
            }
        }
        return isGranted;
    }

    /**
     * Group check used by requestPermission(String[]). It returns true below API 23 and when the
     * activity is gone.
     */
    private boolean checkLottePermission(String[] permissions, int checkType) {
        if (Build.VERSION.SDK_INT > 22) {
            boolean isAllChecked = true;
            if (mActivityRef.get() == null)
                return true;

            // Only 2000403 uses platform grants plus the stored CAMERA flag. Every other code,
            // including 2000409, requires each permission to pass the single check.
            if (checkType == 2000403) {
                for (String permission : permissions) {
                    if (mActivityRef.get().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                        isAllChecked = false;
                }
                if (!getSharedPermission(Manifest.permission.CAMERA))
                    isAllChecked = false;
            } else {
                for (String permission : permissions) {
                    if (!checkLottePermission(permission))
                        isAllChecked = false;
                }
            }
            return isAllChecked;
        } else
            return true;
    }

    /**
     * Looks only at platform grants, with no stored flags. It returns true below API 23 or when
     * the activity is gone.
     */
    private boolean checkAndroidPermission(String[] permission) {
        if(Build.VERSION.SDK_INT > 22) {
            boolean isChecked = true;
            if(mActivityRef.get() == null)
                return true;
            for(String iPermission : permission) {
                if(mActivityRef.get().checkSelfPermission(iPermission) != PackageManager.PERMISSION_GRANTED)
                    isChecked = false;
            }
            return isChecked;
        }
        else return true;
    }

    /**
     * Treats any state other than PERMISSION_DENIED as allowed. From API 30 both phone state and
     * phone numbers are required, and below API 23 the result is always true.
     */
    public boolean isTelPermission(Context context) {
        if(Build.VERSION.SDK_INT >= 33) { // T. Android 13(API 33)
            return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_DENIED;
        } else if(Build.VERSION.SDK_INT >= 30) { // R. Android 11(API 30)
            return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_DENIED;
        } else if(Build.VERSION.SDK_INT >= 23) { // M. Android 6 (API 23)
            return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED;
        } else {
            return true;
        }
    }

    /**
     * Uses the preference file's own name as a flag key. It reports true until setSavedExecuted
     * stores true.
     */
    @Override
    public boolean isFirstExecute() {
        boolean isFirstExeute = getSharedPermission("SHARED_PERMISSION_TITLE");
        return !isFirstExeute;
    }

    public void setSavedExecuted() {
        savePermissions("SHARED_PERMISSION_TITLE", true);
    }


    /**
     * commit writes synchronously, so the value is persisted before returning. Without a context
     * the value is not written.
     */
    @Override
    public void savePermissions(String permission, boolean isGranted) {
        if (contextRef == null || contextRef.get() == null)
            return;
        SharedPreferences.Editor editor = contextRef.get().getSharedPreferences("SHARED_PERMISSION_TITLE", Context.MODE_PRIVATE).edit();
        editor.putBoolean(getKey(permission), isGranted);
        editor.commit();
    }

    /**
     * The two arrays are parallel, and isGranted must be at least as long as permission.
     */
    @Override
    public void savePermissions(String[] permission, boolean[] isGranted) {
        for (int i = 0; i < permission.length; i++) {
            savePermissions(permission[i], isGranted[i]);
        }
    }

    /**
     * Uses the raw permission name as the key rather than getKey, and writes with apply. These
     * flags live in the same file as the getKey ones but under different keys.
     */
    public void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        context.getSharedPreferences("SHARED_PERMISSION_TITLE", Context.MODE_PRIVATE).edit().putBoolean(permission, isFirstTime).apply();
    }

    /**
     * Returns false until firstTimeAskingPermission has stored true for this name.
     */
    public boolean isFirstTimeAskingPermission(Context context, String permission) {
        return context.getSharedPreferences("SHARED_PERMISSION_TITLE", Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    /**
     * Prompts for every managed permission in one system request. mLottePermissions must already
     * be filled by init or setPermissions.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    // 안드로이드 전체 권한을 요청함.
    public void requestPermissionAll(Activity context, int requestCode) {
        mActivityRef = new WeakReference<>(context);
        if (mActivityRef.get() == null)
            return;
        context.requestPermissions(mLottePermissions.toArray(new String[mLottePermissions.size()]), requestCode);
    }

    /**
     * Group request. Already satisfied groups report 100 through the callback, which must already
     * be registered for this code.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(Activity context, String[] permission, int requestCode) {
        mActivityRef = new WeakReference<>(context);
        if (mActivityRef.get() == null)
            return;

        if (Build.VERSION.SDK_INT > 22) {
            if (checkLottePermission(permission, requestCode)) {
                mCallBackManager.remove(requestCode).onResult(requestCode, 100);
            } else {
                // For the two grouped codes, missing platform grants trigger the system prompt. If
                // the platform already grants everything, an in-app consent dialog for CAMERA
                // appears when its stored flag is off.
                if (requestCode == 2000403 || requestCode == 2000409) {
                    //카메라, 파일 공용 권한
                    if (!checkAndroidPermission(permission)) {
                        context.requestPermissions(permission, requestCode);
                    } else {
                        if (!getSharedPermission(Manifest.permission.CAMERA))
                            showDialog(requestCode, 2, Manifest.permission.CAMERA);
                    }
                } else if( requestCode == 1000000) {
                    context.requestPermissions(permission, requestCode);
                }
            }


        } else {
            // Below API 23 the grouped codes fall back to the single-permission path for CAMERA
            // only.
            if (requestCode == 2000403 || requestCode == 2000409)
                requestPermission(context, Manifest.permission.CAMERA, requestCode);
        }
    }


    /**
     * Single-permission request. The callback receives 100 when no prompt is needed; otherwise the
     * answer comes from commonSetResult or a dialog button.
     */
    @Override
    public void requestPermission(Activity context, final String permission, int requestCode) {
        mActivityRef = new WeakReference<>(context);
        if (mActivityRef.get() == null)
            return;
        try {
            // Fills an empty contextRef from the application context so the stored-flag reads
            // below can work.
            if (contextRef == null || contextRef.get() == null) {
                contextRef = new WeakReference<>(mActivityRef.get().getApplicationContext());
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > 22) {
            // On API 34+ a WRITE_EXTERNAL_STORAGE request is answered with 100 without any system
            // prompt.
            if(Build.VERSION.SDK_INT >= 34 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                PermissionCallBack _back = mCallBackManager.remove(requestCode);
                if(_back != null) {
                    _back.onResult(requestCode, 100);
                }
            }
            else if (checkLottePermission(permission)) {            //앱내 저장소를 통해서, 현재 권한 상태를 갖고 옴
                // The stored flag and the platform grant both hold, so 100 is reported and no
                // prompt is shown.
                PermissionCallBack _back = mCallBackManager.remove(requestCode);
                if(_back != null)
                    _back.onResult(requestCode, 100);
                return;
            }

            // While no first-time flag is stored under the raw permission name, the system prompt
            // is used directly.
            if (!isFirstTimeAskingPermission(context, permission)) { // 처음물어보느냐
                //전화권한 처리
                if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                    // READ_PHONE_STATE is requested together with READ_PHONE_NUMBERS, so
                    // commonSetResult receives two entries for this code.
                    context.requestPermissions(new String[]{permission, Manifest.permission.READ_PHONE_NUMBERS}, requestCode);
                }     // 파일 처리 권한
                else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // On API 33+ storage requests report 100 without a prompt.
                    if(Build.VERSION.SDK_INT >= 33) {
                        PermissionCallBack _back = mCallBackManager.remove(requestCode);
                        if (_back != null) {
                            _back.onResult(requestCode, 100);
                        }
                    }
                    else {
                        context.requestPermissions(new String[]{permission}, requestCode);
                    }

                } else {
                    context.requestPermissions(new String[]{permission}, requestCode);
                }



            } else {
                // This branch is reached only after firstTimeAskingPermission has stored true for
                // this permission.
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        context.requestPermissions(new String[]{permission, Manifest.permission.READ_PHONE_NUMBERS}, requestCode);
                    } else if( permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)  ) {
                        // On API 33+ a storage request reports 100 when checkLottePermission
                        // passes; otherwise it shows the in-app consent dialog.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (checkLottePermission(permission)) {
                                PermissionCallBack _back = mCallBackManager.remove(requestCode);
                                if (_back != null)
                                    _back.onResult(requestCode, 100);
                            }
                            else
                                showDialog(requestCode, 2, permission);
                        }
                        else
                            context.requestPermissions(new String[]{permission}, requestCode);
                    }
                    else {
                        context.requestPermissions(new String[]{permission}, requestCode);
                    }
                } else {
                    /** 권한이 이전과 달라진 경우에는 다이얼로그 처리 */
                    showDialog(requestCode, 2, permission);
                }
                // Rewrites the first-time flag as true after this branch has run.
                firstTimeAskingPermission(context, permission, true);
            }
        } else {
            /** PERMISSION_READ_PHONE_STATE는 LOLLIPOP 이하에서 처리지 않음. */
            if (permission.equals(Manifest.permission.READ_PHONE_STATE) || getSharedPermission(permission))
                mCallBackManager.remove(requestCode).onResult(requestCode, 100);
            else
                showDialog(requestCode, 2, permission);
        }
    }

    /**
     * Returns the live map this class mutates, so a caller sees later updates and can change it.
     */
    @Override
    public HashMap<String, Boolean> getGrantedPermission() {
        return mGrantedPermissions;
    }

    /**
     * Returns the live list that setPermissions clears and refills.
     */
    @Override
    public ArrayList<String> getPermission() {
        return mLottePermissions;
    }

    /**
     * Writes the in-memory grant states back as stored flags. Each listed permission needs a map
     * entry, because a missing one would unbox null.
     */
    @Override
    public void syncPermissions() {
        for (String key : mLottePermissions) {
            savePermissions(key, mGrantedPermissions.get(key));
        }
    }

    /**
     * Type 3 shows only the dialog that opens system settings, and type 2 shows only the in-app
     * consent dialog. Any other type value shows both.
     */
    @Override
    public void showDialog(final int requestCode, final int type, final String permissionName) {
        // 권한 설정 팝업 처리
        if (type != 2) {
            if (contextRef == null)
                return;

            if (mActivityRef == null || mActivityRef.get() == null)
                return;

            // Skips the dialog when EventUtil reports the activity as not active; the callback
            // then stays pending.
            if (!EventUtil.isActive(mActivityRef.get()))
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivityRef.get());
            builder.setMessage(getTitleByPermission(permissionName));
            Logger.i(TAG, " showDialog " + getTitleByPermission(permissionName));
            // The settings button opens this package's app details screen. FLAG_ACTIVITY_NEW_TASK
            // is needed because contextRef may not be an activity. It marks the activity result as
            // canceled but neither fires nor removes the callback.
            builder.setPositiveButton(contextRef.get().getString(R.string.request_permission_agree_setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (contextRef != null && contextRef.get() == null)
                        return;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + contextRef.get().getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contextRef.get().startActivity(intent);

                    if (mActivityRef.get() != null)
                        mActivityRef.get().setResult(Activity.RESULT_CANCELED);
                }
            });
            // Declining from the settings dialog reports 1 and removes the callback.
            builder.setNegativeButton(contextRef.get().getString(R.string.request_permission_disagree), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PermissionCallBack _back = mCallBackManager.remove(requestCode);
                    Logger.i(TAG, " requestCode " + requestCode + " / " + (_back != null));
                    if (_back != null)
                        _back.onResult(requestCode, 1);
                }
            });
            // Non-cancelable, so the dialog can only close through one of its buttons.
            builder.setCancelable(false);
            try {
                if (!mActivityRef.get().isFinishing())
                    builder.show();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }

        if (type != 3) {
            try {
                if (mActivityRef == null || mActivityRef.get() == null)
                    return;

                if (contextRef == null || contextRef.get() == null)
                    return;

                if (!EventUtil.isActive(mActivityRef.get()))
                    return;

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivityRef.get());
                builder.setMessage(getTitleByPermission(permissionName));
                // Agreeing stores only the app-level flag as true and reports 0; the platform
                // grant is not changed.
                builder.setPositiveButton(contextRef.get().getString(R.string.request_permission_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionCallBack _back = mCallBackManager.remove(requestCode);
                        savePermissions(permissionName, true);
                        if (_back != null)
                            _back.onResult(requestCode, 0);
                    }
                });
                // Declining stores the flag as false, so checkLottePermission fails until the user
                // agrees again, and reports 1.
                builder.setNegativeButton(contextRef.get().getString(R.string.request_permission_disagree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionCallBack _back = mCallBackManager.remove(requestCode);
                        Logger.i(TAG, " requestCode " + requestCode + " / " + (_back != null));
                        savePermissions(permissionName, false);
                        if (_back != null)
                            _back.onResult(requestCode, 1);
                    }
                });
                builder.setCancelable(false);
                if (!mActivityRef.get().isFinishing())
                    builder.show();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }


    }


    /**
     * Opens this package's app details settings screen from the current activity. Any failure,
     * including an unset reference, is logged at info level.
     */
    @Override
    public void requestOverlayPermission(int userId) {
        try {

            if(contextRef.get() == null)
                return;
            if (mActivityRef.get() == null)
                return;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + contextRef.get().getPackageName()));
            mActivityRef.get().startActivity(intent);
        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }
    }


    /**
     * All flag keys in this class pass through the parent's getKey.
     */
    @Override
    public String getKey(String permssion){
        return  super.getKey(permssion);
    }

    /**
     * Points contextRef at the WebView's context, then calls the page function with the settings
     * JSON as its argument. For example, a call of fnSetAuthSettingCallBack produces
     * "javascript:fnSetAuthSettingCallBack({...})". When getSettingValues returns null, the
     * argument text is null.
     */
    @Override
    public void requestPermissionToWeb(WebView webView, String call) {
        if (webView == null)
            return;

        contextRef = new WeakReference<>(webView.getContext());
        webView.evaluateJavascript("javascript:" + call + "(" + getSettingValues() + ")", null);
    }


    /**
     * Builds the settings snapshot for the page. Each permission field is Y only when
     * checkPermissions returns 0, meaning the stored flag is on and, on API 23+, the platform
     * grants the permission.
     */
    private String getSettingValues() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (contextRef.get() == null)
                return null;

            String boPririRa = AppPreferences.getInstance(contextRef.get()).getStringRegistry("PREF_PRIRIRA_AGREEMENT");
            int autoPrevent = AppPreferences.getInstance(contextRef.get()).getAutoPreventFlag();

            String preventFlag = "N" ;

            // An auto-prevent flag of 0 gives N; any other value gives Y.
            if(autoPrevent == 0) {
                preventFlag ="N";
            } else {
                preventFlag = "Y" ;
            }

            // Only the exact stored string Y counts as agreement; an empty or missing value counts
            // as no.
            boolean isPririraAgreement = TextUtils.isEmpty(boPririRa) ? false : "Y".equals(boPririRa) ? true : false;

            // visualARS is Y only when the agreement is stored, the app can draw overlays (checked
            // on API 23+), and isTelPermission passes.
            if(isPririraAgreement && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isPririraAgreement = Settings.canDrawOverlays(contextRef.get());
            }

            if(isPririraAgreement) {
                isPririraAgreement = isTelPermission(contextRef.get());
            }


            // The telephone field reads READ_PHONE_STATE, although receivedPermissionFromWeb
            // writes its value to the CALL_PHONE flag.
            jsonObject.put("telephone", checkPermissions(Manifest.permission.READ_PHONE_STATE) == 0 ? "Y" : "N");
            jsonObject.put("camera", checkPermissions(Manifest.permission.CAMERA) == 0 ? "Y" : "N");
            jsonObject.put("photo", checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 ? "Y" : "N");
            jsonObject.put("biometric", BiometricManager.sharedManager(contextRef.get()).getBiometricJsonObject());
            jsonObject.put("shake", AppPreferences.getInstance(contextRef.get()).getShakeAble() ? "Y" : "N");
            jsonObject.put("vod", getAutoState());
            jsonObject.put("contacts", checkPermissions(Manifest.permission.READ_CONTACTS) == 0 ? "Y" : "N");
            jsonObject.put("visualARS",isPririraAgreement ? "Y" : "N");
            jsonObject.put("autoRun_Prevent",preventFlag);
            jsonObject.put("mediapanChk", AppPreferences.getInstance(contextRef.get()).getMediapanChk());

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        // If a put throws, the JSON built so far is still returned, without the later keys.
        return jsonObject.toString();
    }


    /**
     * Maps the stored auto-play number to a string: 10000 gives ALWAYS, 10001 gives WIFIONLY,
     * 10002 gives NOTUSE, and any other value gives an empty string. receivedPermissionFromWeb
     * performs the reverse mapping.
     */
    private String getAutoState() {
        if (contextRef == null || contextRef.get() == null)
            return null;
        String result;
        int autoPlay = AppPreferences.getInstance(contextRef.get()).getAutoPlay();

        if (autoPlay == 10000) {
            result = "ALWAYS";
        } else if (autoPlay == 10001) {
            result = "WIFIONLY";
        } else if (autoPlay == 10002) {
            result = "NOTUSE";
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Applies settings sent by the page, then asks for the permissions it switched on under
     * request code 1000000.
     */
    @Override
    public void receivedPermissionFromWeb(Activity context, String result) {
        try {
            // Without a held context the whole message is ignored and nothing is stored.
            if (contextRef == null || contextRef.get() == null)
                return;

            JSONObject jsonObject = new JSONObject(result);
            // Keys are taken from size(), so they run 0, 1, 2 in insertion order: CALL_PHONE,
            // CAMERA, WRITE_EXTERNAL_STORAGE, READ_CONTACTS.
            SparseArray<String> condition = new SparseArray<>();

            try {
                // Any vod value other than ALWAYS or WIFIONLY, including an empty string, stores
                // 10002.
                if (jsonObject.has("vod") && jsonObject.get("vod") != null) {
                    String vod = jsonObject.getString("vod");
                    if (vod.equals("ALWAYS")) {
                        AppPreferences.getInstance(contextRef.get()).setAutoPlay(10000);
                    } else if (vod.equals("WIFIONLY")) {
                        AppPreferences.getInstance(contextRef.get()).setAutoPlay(10001);
                    } else {
                        AppPreferences.getInstance(contextRef.get()).setAutoPlay(10002);
                    }
                }

                // The telephone key stores the CALL_PHONE flag. Only the exact value Y turns it
                // on; anything else stores false.
                if (jsonObject.has("telephone") && jsonObject.get("telephone") != null) {
                    String isAllowed = jsonObject.get("telephone").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    savePermissions(Manifest.permission.CALL_PHONE, canApp);
                    if (canApp)
                        condition.put(condition.size(), Manifest.permission.CALL_PHONE);
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            // Each key has its own try block, so a bad value for one key does not skip the others.
            try {
                if (jsonObject.has("camera") && jsonObject.get("camera") != null) {
                    String isAllowed = jsonObject.get("camera").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    savePermissions(Manifest.permission.CAMERA, canApp);
                    if (canApp)
                        condition.put(condition.size(), Manifest.permission.CAMERA);
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                if (jsonObject.has("photo") && jsonObject.get("photo") != null) {
                    String isAllowed = jsonObject.get("photo").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    savePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, canApp);
                    if (canApp)
                        condition.put(condition.size(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                if (jsonObject.has("shake") && jsonObject.get("shake") != null) {
                    String isAllowed = jsonObject.get("shake").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    AppPreferences.getInstance(contextRef.get()).setShakeAble(canApp);
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                if (jsonObject.has("contacts") && jsonObject.get("contacts") != null) {
                    String isAllowed = jsonObject.get("contacts").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    savePermissions(Manifest.permission.READ_CONTACTS, canApp);
                    if (canApp)
                        condition.put(condition.size(), Manifest.permission.READ_CONTACTS);
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            // Stores the agreement as Y or N. On Y it fires the 1000000 callback with 2000410
            // using get rather than remove, so the callback is still registered for the request at
            // the end.
            try {
                if (jsonObject.has("visualARS") && jsonObject.get("visualARS") != null) {
                    String isAllowed = jsonObject.get("visualARS").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    AppPreferences.getInstance(contextRef.get()).setStringRegistry("PREF_PRIRIRA_AGREEMENT", canApp ? "Y" : "N");


                    if (canApp) {
                        PermissionCallBack _back = mCallBackManager.get(1000000);
                        if (_back != null)
                            _back.onResult(1000000, 2000410);
                    }


                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                if (jsonObject.has("mediapanChk") && jsonObject.get("mediapanChk") != null) {
                    String isAllowed = jsonObject.get("mediapanChk").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;

                    AppPreferences.getInstance(contextRef.get()).setMediapanChk(canApp ? "Y" : "N");
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                // Y stores prevent flag 1, and any other value stores 0.
                if (jsonObject.has("autoRun_Prevent") && jsonObject.get("autoRun_Prevent") != null) {
                    String isAllowed = jsonObject.get("autoRun_Prevent").toString();
                    boolean canApp = isAllowed.equals("Y") ? true : false;
                    // 0 : not use, 1 : use
                    AppPreferences.getInstance(contextRef.get()).setAutoExecutePreventFlag(canApp ? 1 : 0);
                }
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            // When no permission was switched on, no request is made and no further callback
            // fires.
            if (condition.size() == 0)
                return;

            String [] permissions = new String[condition.size()];
            for (int i = 0 ; i <  condition.size(); i++) {
                String data = condition.get(i);
                permissions[i] = data;
            }
            // For example, {"camera":"Y","contacts":"Y"} gives [CAMERA, READ_CONTACTS] with both
            // flags already saved as true. If the platform also grants both, the 1000000 callback
            // gets 100; otherwise the system prompt is shown.
            requestPermission(context, permissions, 1000000);

        } catch (JSONException e) {
            // A message that is not valid JSON lands here before anything is stored.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Public static and not final, so any code can reassign these values at run time.
     */
    public static String APP_PHONE_INPUT_FUNCTION = "fnSetPhoneNum";
    public static String APP_SMS_INPUT_FUNCTION = "fnSetSmsAuthNum";

    public static String APP_FUNCTION = "fnSetAuthSettingCallBack";
}
