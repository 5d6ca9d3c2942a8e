package com.selviza.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.selviza.framework.manager.GPCryptoManager;

/**
 * Static holder for framework-wide flags; the manager singletons return null from sharedManager
 * until authorized is true.
 */
public class SelviZa
{
    //=============================================================
    /* Constants */
    //=============================================================
    public static final int RELEASE_MODE = 0;
    /**
     * Equal to ApplicationInfo.FLAG_DEBUGGABLE (0x2), so the masked flags from getDebugMode can be
     * compared with it directly.
     */
    public static final int DEBUG_MODE = 2;

    //=============================================================
    /* Static fields */
    //=============================================================
    private static boolean authorized = false;
    private static boolean useLog = false;
    private static boolean useOnlineTrace = false;
    private static boolean useDebuggingTool = false;

    /**
     * Joined in order as the AES key; authKeyHead is also the IV. Changing any part changes which
     * user keys decrypt.
     */
    private static String authKeyHead = "YOUR_AUTH_KEY_01";
    private static String authKeyMiddle = "KEY_PT_2";
    private static String authKeyTail = "KEY_PT_3";

    //=============================================================
    /* Methods */
    //=============================================================
    /**
     * SelviZa 프레임워크가 정식 승인 되었는지의 여부를 반환한다.
     * @return 승인: true, 무승인: false
     */
    public static boolean getAuthorized()
    {
        return authorized;
    }

    /**
     * 애플리케이션이 디버그 가능한 빌드인지의 여부를 반환한다.
     * @return SelviZa.RELEASE_MODE, SelviZa.DEBUG_MODE
     */
    public static int getDebugMode(Context context)
    {
        // Masking drops every other flag bit, so the result is only 0 (RELEASE_MODE) or 2
        // (DEBUG_MODE).
        return context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /**
     * SelviZa 내장 디버깅 도구가 사용중인지의 여부를 반환한다.
     * @return 사용중: true, 사용중 아님: false
     */
    public static boolean getUseDebuggingTool()
    {
        return useDebuggingTool;
    }

    /**
     * SelviZa 프레임워크 내부 로그가 사용중인지의 여부를 반환한다.
     * @return 사용중: true, 사용중 아님: false
     */
    public static boolean getUseLog()
    {
        return useLog;
    }

    /**
     * SelviZa 프레임워크 온라인 트레이스 기능을 사용하는지의 여부를 반환한다.
     * @return 사용중: true, 사용중 아님: false
     */
    public static boolean getUseOnlineTrace()
    {
        return useOnlineTrace;
    }

    /**
     * SelviZa 프레임워크를 초기화한다.
     * @param key SelviZa 승인 키
     * @param context 컨텍스트
     */
    public static void initializeWithKey(String key, Context context)
    {
        // A null key returns early and leaves authorized at its previous value, which starts as
        // false.
        if(key == null)
            return;

        // 디버깅 모드를 사용할 경우
        if(getDebugMode(context) == DEBUG_MODE)
        {
            // Debuggable builds are authorized without checking the key.
            authorized = true;

            Log.i("SELVIZA", "SelviZa Framework Authorize Success.");
            return;
        }
        // 디버그 모드가 아닐 경우
        else
        {
            // 사용자 키 생성
            String userKey = key.substring(1) + key.substring(0, 1);
            // 복호화에 실패하면 승인되지 않는다
            String packageName = null;

            // 패키지명 복호화
            try
            {
                // userKey above is the key rotated left by one character, e.g. "abcd" becomes
                // "bcda", so the key must be non-empty. It is the Base64 data argument; any
                // exception leaves packageName null.
                packageName = GPCryptoManager.shardManager().AESDecrypt(authKeyHead + String.format("%s", authKeyMiddle) + authKeyTail, authKeyHead, userKey);
            }
            catch(Exception exception)
            { exception.printStackTrace(); }

            // 패키지가 일치하는 경우
            if(context.getPackageName().equals(packageName))
            {
                authorized = true;
                // 프레임워크 승인 성공
                Log.i("SELVIZA", "SelviZa Framework Authorize Success");
            }
            // 패키지가 일치하지 않는 경우
            else
            {
                // Set explicitly so that a failed re-initialization revokes an earlier success.
                authorized = false;
                // 프레임워크 승인 실패
                Log.i("SELVIZA", "SelviZa Framework Authorize Fail");
            }
        }
    }

    /**
     * SelviZa 내장 디버깅 도구를 켜거나 끈다.
     * @param value 비활성화:false, 활성화:true
     */
    public static void setUseDebuggingTool(boolean value)
    {
        useDebuggingTool = value;
    }

    /**
     * SelviZa 프레임워크 내부 로그를 사용할지 결정한다.
     * @param value GP 내부 디버깅 로그를 사용하려면 true, 사용하지 않으려면 false를 전달한다.
     */
    public static void setUseLog(boolean value)
    {
        useLog = value;
    }

    /**
     * SelviZa 프레임워크 온라인 트레이스 기능을 활성화한다.
     * @param value 온라인 트레이스 기능 사용시 true, 사용하지 않을 경우 false를 전달한다.
     */
    public static void setUseOnlineTrace(boolean value)
    {
        useOnlineTrace = value;
    }

    /**
     * SelviZa 프레임워크 빌드 버전을 반환한다.
     * @return 프레임워크 빌드 버전
     */
    public static String getBuildVersion()
    {
        return "1";
    }

    /**
     * SelviZa 프레임워크 버전을 반환한다.
     * @return 프레임워크 버전
     */
    public static String getVersion()
    {
        return "1.00";
    }

    //=============================================================
    /* Inner class :: sub */
    //=============================================================
    /**
     * SelviZa 프레임워크 내부 로그를 간편하게 처리하기 위한 클래스
     */
    public static class log
    {
        /**
         * These wrappers log under the "SELVIZA" tag and only emit after setUseLog(true).
         */
        public static void d(String message)
        {
            if(useLog == false)
                return;

            Log.d("SELVIZA", message);
        }

        public static void e(String message)
        {
            if(useLog == false)
                return;

            Log.e("SELVIZA", message);
        }

        public static void i(String message)
        {
            if(useLog == false)
                return;

            Log.i("SELVIZA", message);
        }

        public static void v(String message)
        {
            if(useLog == false)
                return;

            Log.v("SELVIZA", message);
        }
    }
}
