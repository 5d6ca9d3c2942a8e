/*
 * Runs as a JobIntentService that fetches the current Firebase token and delivers it according to
 * the queued intent's action. onHandleWork reads two string resources by name into fields, then
 * requests the token asynchronously. The completion callback calls sendToken, which reads those
 * fields, so they must be set before the request. A registration action broadcasts the token with
 * this package name. An update action with a non-empty token initialises the PRIRIRA SDK, updates
 * SafeOnPushClient and posts the token, login cookies and device id through DataManager.
 */
package com.fenretec.common.fcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.pririra.launcher.PririraConstants;
import com.pririra.launcher.LauncherLinker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.CookieUtil;
import com.veltania.pushlib.SafeOnPushClient;

/**
 * 토큰 및 전송값을 처리하는 JobIntentService
 * */
public class RegistrationIntentService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 0x1234;

    private final String TAG = this.getClass().getSimpleName();

    public static String KEY = "c2dmPref_ojh";            // 등록 키
    public static String REGISTRATION_KEY = "registrationKey";            // 등록 키

    private String mPririraUserID = null;
    private String mApplicationSenderID = null;

    /**
     * Every call uses the same JOB_ID, as JobIntentService requires one job id per service class.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    /**
     * Task 완료 후 전달할 데이터 설정
     * @param token
     */
    private void sendToken(Intent intent, String token) {
        // PUSH 서비스 등록 호출인 경우
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(PririraConstants.PRIRIRA_ACTION_PUSH_REGISTRATION)) {
                // 설정된 App의 Package로 브로드 캐스트 전달
                Intent it = new Intent(PririraConstants.PRIRIRA_ACTION_BROADCAST_TOKEN);
                it.putExtra("token", token);
                it.putExtra("package", getPackageName());
                sendBroadcast(it);
                // 푸시업데이트인경우 Token 업데이트
            } else if (intent.getAction().equals(PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE)) {
                try {
                    LauncherLinker linker = new LauncherLinker(getApplicationContext());
                    // A failed token task arrives as an empty string, which skips every update
                    // step.
                    if (!TextUtils.isEmpty(token)) {
                        linker.initPririraSDK(mPririraUserID, MainActivity.PRIRIRA_ACCESS_SERVER);

                        SafeOnPushClient pushClient = SafeOnPushClient.getInstance(getApplicationContext());
                        pushClient.updateToken(token);

                        int is_control = AppPreferences.getInstance(this).get_control_Server();

                        DataManager.sharedManager().safeOnPush(this
                                , AppPreferences.getInstance(this).getAppUpdateUser()
                                , CookieUtil.getCookie("MC_ALOGIN_YN")
                                , CookieUtil.getCookie("MBRNO")
                                , token // PUSHTOKEN
                                , is_control
                                , CommonApplication.getDeviceIdForLotte()
                        );
                    }
                } catch (Exception e) {
                    AppLog.i(TAG, e.toString());
                }
            }
        }

        stopSelf(JOB_ID);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        try {
            // getIdentifier returns 0 for a missing name, and getString(0) then throws into the
            // catch below, so no token is requested.
            int pririraUserIdRes = getResources().getIdentifier("fcm_id", "string", getPackageName());
            int senderIdRes = getResources().getIdentifier("fcm_project_id", "string", getPackageName());

            mPririraUserID = getString(pririraUserIdRes);
            mApplicationSenderID = getString(senderIdRes);

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task ->
                sendToken(intent, task != null && task.isSuccessful() ? task.getResult() : "")
            );

        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }


}
