/*
 * Two static entry points that pass a Context or an Application, together with the app and secret
 * keys, straight to f_2.init; the Context form is deprecated.
 */
package sdk;

import android.app.Application;
import android.content.Context;

import com.igaworks.v2.core.f_2;

/**
 * SDK 초기화 용 클래스
 */
public class SdkInitializer
{
    @Deprecated
    public static void initializeSdk(Context context, String appKey, String secretKey) {
        f_2.init(context, appKey, secretKey);
    }

    public static void initializeSdk (Application application, String appKey, String secretKey) {
        f_2.init(application, appKey, secretKey);
    }

}
