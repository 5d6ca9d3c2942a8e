/*
 * Static helpers for the push library: device identifiers, app version and package, settings read
 * from the app's manifest meta-data, image download, phone-number formatting and inspection of
 * running tasks and processes. Every meta-data lookup resolves the package through getPackageName,
 * which prefers an override held in SafeOnFcmListenerService, and getBaseURL likewise prefers that
 * service's BASE_URL. Most methods catch exceptions and return an empty string, null, 0 or false
 * instead of throwing.
 */
package com.veltania.pushlib.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.veltania.pushlib.SafeOnFcmListenerService;
import com.veltania.pushlib.SafeOnLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.UUID;

public class SystemUtil {

    private final static String TAG = "SystemUtil";
    private static String API_KEY = "";
    /**
     * Country prefix that getLocalPhoneNumber swaps for a leading 0.
     */
    private static final String INTERNATIONAL_CODE = "+82";


    /**
     * On Android 10 and later the result is ANDROID_ID as is; on older versions it is a UUID built
     * from ANDROID_ID, the telephony device ID and the SIM serial number, and any exception, such
     * as a null ANDROID_ID, gives an empty string.
     */
    public static String GetDeviceUUID(Context _context) {
        try {
            String deviceId ="";
            String simSerialNumber ="";
            String androidId ="";
            //Android 10(Q) 이상에서는 android_id 를 그대로 사용
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }else {
                final TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // Each telephony value is read in its own try so that a missing permission or
                    // an absent SIM drops only that value to an empty string and the UUID can
                    // still be built.
                    if (!TextUtils.isEmpty(tm.getDeviceId())) {
                        deviceId = tm.getDeviceId();
                    } else {
                        deviceId = "";
                    }
                } catch (Exception e) {
                    deviceId = "";
                }

                try {
                    if (!TextUtils.isEmpty(tm.getSimSerialNumber())) {
                        simSerialNumber = tm.getSimSerialNumber();
                    } else {
                        simSerialNumber = "";
                    }
                } catch (Exception e) {
                    simSerialNumber = "";
                }

                androidId = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The hash code of ANDROID_ID forms the most significant bits and the device ID
                // and SIM serial hash codes are combined into the least significant bits, so the
                // same three inputs always give the same UUID string.
                UUID deviceUuid = new UUID(androidId.hashCode(), deviceId.hashCode() << 32 | simSerialNumber.hashCode());
                return deviceUuid.toString();
            }
        }catch(Exception e) {
            return "";
        }
    }

    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns ANDROID_ID on Android 10 and later and the telephony device ID before that; the
     * older call may return null, which callers such as CCSUtil treat as empty, and any exception
     * returns an empty string.
     */
    public static String getDeviceId(Context context)
    {
        try {
            String deviceId = "";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }else{
                TelephonyManager tel = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
                deviceId = tel.getDeviceId();
            }

            return deviceId;
        }catch(Exception e)
        {
            return "";
        }
    }

    /**
     * Gives an empty string only when the package is not found; versionName itself may be null.
     */
    public static String getAppVersion(Context context) {
        String version = "";

        try {
            PackageInfo i = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            version = i.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Resolves the pushIcon meta-data path to a drawable resource ID in the app's package,
     * returning 0 when the entry is missing, the resource does not exist or any step throws.
     */
    public static int getPushIconId(Context context) {
        int id = 0;
        try {
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle b   = ai.metaData;
            // icon path example: android.resource://com.example.app/drawable/noti_icon
            String icon_path =  (String)b.get("pushIcon");
            String[] icon_path_split = icon_path.split("/");
            // Keeps the last path segment and drops anything after its first dot: both
            // .../drawable/noti_icon and .../drawable/noti_icon.png give noti_icon.
            String icon_name = icon_path_split[icon_path_split.length-1].split("\\.")[0];
            id = context.getResources().getIdentifier(icon_name, "drawable", getPackageName(context));

        } catch (Exception e) {
            SafeOnLog.e(TAG,"getPushIconId:"+e.getMessage(),e);
        }
        return  id;
    }

    /**
     * A non-empty BASE_URL set on SafeOnFcmListenerService wins over the baseURL meta-data;
     * without either, getString gives null, and an exception such as missing meta-data gives an
     * empty string.
     */
    public static String getBaseURL(Context context)
    {
        try{
            if (SafeOnFcmListenerService.BASE_URL != null && SafeOnFcmListenerService.BASE_URL.length() > 0)
            {
                return SafeOnFcmListenerService.BASE_URL;
            }

            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle b   = ai.metaData;

            String url = b.getString("baseURL");


            return url;
        }catch(Exception e)
        {
            SafeOnLog.e(TAG,"getBaseURL:"+e.getMessage(),e);
            return "";
        }
    }

    public static String getApiKey()
    {
        return SafeOnFcmListenerService.API_KEY;
    }

    /**
     * The override matters beyond this method: every meta-data lookup in this class asks the
     * package manager for this name, so an override naming a package that is not installed makes
     * those lookups fail and fall back to their defaults.
     */
    public static String getPackageName(Context context)
    {
        try{
            if (SafeOnFcmListenerService.PACKAGE_NAME != null && SafeOnFcmListenerService.PACKAGE_NAME.length() > 0)
            {
                return SafeOnFcmListenerService.PACKAGE_NAME;
            }

            return context.getApplicationContext().getPackageName();
        }catch(Exception e)
        {
            SafeOnLog.e(TAG,"getPakageName:"+e.getMessage(),e);
            return  "";
        }
    }

    /**
     * Returns the GCMIntentService meta-data string as is, null when the key is absent and an
     * empty string on an exception.
     */
    public static String getGCMIntentServiceName(Context context)
    {
        try{
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle b   = ai.metaData;

            String gcmi = b.getString("GCMIntentService");

            return gcmi;
        }catch(Exception e)
        {
            SafeOnLog.e(TAG,"getGCMIntentServiceName:"+e.getMessage(),e);
            return "";
        }
    }

    /**
     * Same lookup pattern for the localPushAction meta-data entry.
     */
    public static String getLocalPushAction(Context context)
    {
        try{
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle b   = ai.metaData;

            String gcmi = b.getString("localPushAction");
            return gcmi;
        }catch(Exception e)
        {
            SafeOnLog.e(TAG,"getLocalPushAction:"+e.getMessage(),e);
            return "";
        }
    }

    /**
     * Same lookup pattern for BigTextYn; the value is returned raw, not turned into a boolean.
     */
    public static String getBigTextYn(Context context)
    {
        try{
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle b   = ai.metaData;

            String gcmi = b.getString("BigTextYn");
            return gcmi;
        }catch(Exception e)
        {
            SafeOnLog.e(TAG,"getBigTextYn:"+e.getMessage(),e);
            return "";
        }
    }

    public static boolean isEncryptEnabled(Context context)
    {
        boolean flag = false;
        try{
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle b   = ai.metaData;

            String enc = b.getString("EnableEncryptYn");
            // Only the exact string Y enables encryption; y, Yes, a non-string value or a missing
            // key all leave it false.
            if ("Y".equals(enc))
                flag = true;
        }catch(Exception e)
        {
            SafeOnLog.e(TAG,"EnableEncryptYn:"+e.getMessage(),e);
            flag = false;
        }
        return flag;
    }


    /**
     * Returns null when the URL is malformed, the connection or read fails, or the stream does not
     * decode as an image; only MalformedURLException and IOException are caught.
     */
    public static Bitmap downloadBitmapImage(String urlStr)
    {
        HttpURLConnection urlConnection = null;
        URL url = null;
        Bitmap bm = null;
        BufferedInputStream bis;

        try{
            url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            bis = new BufferedInputStream(urlConnection.getInputStream(), 1024*10);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
        }catch(MalformedURLException me)
        {
            SafeOnLog.e(TAG,"downloadBitmapImage:"+me.getMessage(),me);
        }catch(IOException ie)
        {
            SafeOnLog.e(TAG,"downloadBitmapImage:"+ie.getMessage(),ie);
        }

        return bm;
    }

    public static String getLocalPhoneNumber(String phoneNumber)
    {
        // replace substitutes every occurrence of +82, not only the prefix; for example
        // +821012345678 becomes 01012345678.
        if(phoneNumber.startsWith(INTERNATIONAL_CODE))
            return phoneNumber.replace(INTERNATIONAL_CODE, "0");
        else
            return phoneNumber;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * Checks up to size recent tasks from the most recent on and returns the first top-activity
     * class name that contains this app's package name, or an empty string when none matches.
     */
    public static String getTopActivityName(Context context,int size) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(size); // 작업의 개수 지정
        for (int i = 0; i < Info.size(); i++) {
            ComponentName topActivity = Info.get(i).topActivity;
            String packageName = topActivity.getClassName();
            if (packageName.contains(getPackageName(context))) {
                return packageName;
            }
        }
        return "";
    }

    /**
     * The result is the task's index in the recent-tasks list, so 0 means the match is the most
     * recent task and -1 means no top activity among the first sizeStack tasks contains
     * packageName.
     */
    public static int getAppRunningOrder(Context context, String packageName, int sizeStack) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(sizeStack); // 작업의 개수 지정
        for (int i = 0; i < Info.size(); i++) {
            ComponentName topActivity = Info.get(i).topActivity;
            String pkgName = topActivity.getClassName();
            if (pkgName.contains(packageName)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Kills only the first running process whose name starts with com.veltania and then returns
     * true; it returns false when there is no such process.
     */
    public static boolean finishRunningApp(Context context) {
        ActivityManager aManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> rList = aManager.getRunningAppProcesses();
        for(int i=0; i<rList.size(); i++)
        {
            if (rList.get(i).processName.startsWith("com.veltania")) {
                android.os.Process.killProcess(rList.get(i).pid);
                return true;
            }
        }
        return false;
    }

}
