/*
 * Refreshes the FCM token after a reboot with a changed OS version, or after the app package is
 * replaced. It acts only when push_Info.dat holds a member number. Each refresh writes the token
 * to regId.dat and posts the member number, token, OS version, app version and model to
 * /device/android. reregisterGCM must set mContext and mMemberNo first, because the token callback
 * and the AsyncTask read those fields later.
 */
package com.veltania.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veltania.pushlib.util.AES256Util;
import com.veltania.pushlib.util.SystemUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
* GCM TokenID Reregister 리시버
* */

public class SafeOnGCMReregisterReceiver extends BroadcastReceiver implements PushConst
{
    public final static String TAG = SafeOnGCMReregisterReceiver.class.getSimpleName();
    Context mContext;
    PushCoreHttp mPushCoreHttp;

    String mSenderId = "";
    String mMemberNo = "";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Uses the sender ID kept static in SafeOnFcmListenerService.
        reregisterGCM(context, intent, SafeOnFcmListenerService.mSenderId);
    }

    /**
     * Token refresh happens only for a device that already has a stored member number.
     */
    public void reregisterGCM(Context context, Intent intent, String SenderId)
    {

        SafeOnLog.d(TAG, "action:" + intent.getAction());

        mContext = context;
        mSenderId = SenderId;
        // Must follow the mContext assignment, since getRegisteredMemberNo opens files through
        // mContext; an empty result skips every refresh path.
        mMemberNo = getRegisteredMemberNo();

        if (!TextUtils.isEmpty(mMemberNo))
        {
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction()))
            {
                // OS Upgrade 여부 체크
                String curOSVersion = Build.VERSION.RELEASE;
                String prevOSVersion = getRegisteredOsVersion();
                // A missing or unreadable version_Info.dat yields "", which never equals a release
                // string, so the token is refreshed.
                if (!curOSVersion.equals(prevOSVersion))
                {
                    SafeOnLog.d(TAG, "OsVersionUpgraded : " + prevOSVersion + "->" + curOSVersion);
                    getFirebaseInstanceToken();
                }
            }
            else if ("android.intent.action.PACKAGE_REPLACED".equals(intent.getAction()))
            {
                try
                {
                    Uri appInfo = intent.getData();
                    // PACKAGE_REPLACED arrives for any replaced app with a package: URI, so its
                    // scheme-specific part is compared with this app's package; a null URI throws
                    // and is caught.
                    String appNameOfReplaced = appInfo.getSchemeSpecificPart();

                    if (SystemUtil.getPackageName(context).equals(appNameOfReplaced))
                    {
                        getFirebaseInstanceToken();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if ("android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()))
            {
                try
                {
                    getFirebaseInstanceToken();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getFirebaseInstanceToken()
    {
        // Get token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token fetch is logged and dropped, with no retry.
                        if (!task.isSuccessful()) {
                            SafeOnLog.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        SafeOnLog.d(TAG, "getInstanceId :" + token);

                        if(token!=null && !token.isEmpty())
                        {
                            try
                            {
                                SafeOnLog.d(TAG, "setPushToken:" + token);

                                FileOutputStream fos = null;

                                // Writes the same private regId.dat that
                                // SafeOnFcmListenerService.saveNewToken writes; the server request
                                // is sent even if this write fails.
                                fos = mContext.openFileOutput("regId.dat", Context.MODE_PRIVATE);

                                fos.write(token.getBytes());
                                fos.close();
                            }
                            catch (IOException e)
                            {
                                SafeOnLog.e(TAG, "getFirebaseInstanceToken:" + e.getMessage(), e);
                            }

                            registerInBackgroundAndRegPushService(token);
                        }
                    }
                });
    }


    /**
     * 기 등록된 단말번호 확인
     */
    private String getRegisteredMemberNo()
    {
        String memberNo = "";
        FileInputStream fi = null;
        // A single read of at most 5 KB; longer content is cut at that size.
        byte[] buffer = new byte[1024 * 5];

        String aesEncData = "";
        String[] saveDataSplit = null;

        try
        {
            fi = mContext.openFileInput("push_Info.dat");

            int read = fi.read(buffer);
            fi.close();

            if (read > 0)
            {
                aesEncData = new String(buffer, 0, read);

                SafeOnLog.d(TAG, "Read save data (ORG): " + aesEncData);
                // The AES key comes from the device UUID; the text is decrypted only when it looks
                // like Base64, otherwise it is used as read.
                AES256Util aes = new AES256Util(SystemUtil.GetDeviceUUID(mContext));

                if (aes.isBase64(aesEncData) == true)
                {
                    // Decrypt data
                    aesEncData = aes.decrypt(aesEncData);
                }
            }

            // The first comma-separated field is the member number, so "M1,x,y" gives "M1"; an
            // empty file gives "", and any exception, such as a missing file, also returns "".
            saveDataSplit = aesEncData.split(",");

            if (0 < saveDataSplit.length)
            {
                memberNo = saveDataSplit[0];
            }
        }
        catch (Exception e)
        {
        }

        return memberNo;
    }

    /**
     * 기 등록된 OS 버전 확인
     */
    private String getRegisteredOsVersion()
    {
        String prevVerion = "";
        FileInputStream fi = null;
        byte[] buffer = new byte[1024 * 5];
        String readData = "";

        try
        {
            fi = mContext.openFileInput("version_Info.dat");

            int read = fi.read(buffer);
            fi.close();

            if (read > 0)
            {
                readData = new String(buffer, 0, read);
            }

            // Same layout as the member file: the first comma-separated field of version_Info.dat,
            // or "" on empty content or error.
            String[] versionSplit = readData.split(",");

            if (0 < versionSplit.length)
            {
                prevVerion = versionSplit[0];
            }
        }
        catch (Exception e)
        {
        }

        return prevVerion;
    }


    /**
     * 푸시 서비스 등록
     */
    private void registerInBackgroundAndRegPushService(final String orgToken)
    {

        SafeOnLog.d(TAG,"registerInBackgroundAndRegPushService");
        // doInBackground does nothing. The request is built in onPostExecute, which AsyncTask runs
        // on the main thread.
        new AsyncTask<Void, Void, Void>()
        {


            @Override
            protected Void doInBackground(Void... params)
            {
                return null;
            }


            @Override
            protected void onPostExecute(Void v)
            {
                String token = orgToken;
                mPushCoreHttp = new PushCoreHttp(mContext);

                String model = Build.MODEL;
                String applicationVer = "";
                try
                {
                    // If the package lookup fails, applicationVer stays "" and the request is
                    // still sent.
                    applicationVer = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    SafeOnLog.e(TAG,"registerInBackgroundAndRegPushService:"+e.getMessage(),e);
                }
                String osVersion = SystemUtil.getOSVersion();

                SafeOnLog.d(TAG, "regPushService-------------------");

                Map<String, String> params = new HashMap<String, String>();
                params.put("memberNo", mMemberNo);
                params.put("pushToken", token);
                params.put("osVer", osVersion);
                params.put("applicationVer", applicationVer);
                params.put("model", model);

                mPushCoreHttp.request("/device/android", params);
            }

        }.execute();


    }
}
