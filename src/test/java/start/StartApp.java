package start;

import android.content.Context;

import com.fenretec.common.lottewebview.AppPreferences;
import com.tordenix.android.lottewebview.MainApplication;

/**
 * The manifest's Application with two host steps before it starts, as Robolectric runs it on a JVM:
 * - the app's own LOCAL server setting (server index 19 and the local address, as the server dialog saves
 *   them) points it at the stand-in server (-Dstart.local=host:port);
 * - Retrofit picks its platform by the VM name: on a JVM it would deliver the app's REST callbacks on
 *   OkHttp's threads, on Android it delivers them on the main thread. It is let see Android (OkHttp, which
 *   would then look for Android's TLS classes, keeps the JVM platform).
 * Robolectric creates the Application before any test code, so this happens in attachBaseContext.
 * Used by Start and the start tests (@Config(application = StartApp.class)).
 */
public class StartApp extends MainApplication {
    public static final int LOCAL = 19;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        String address = System.getProperty("start.local");
        if (address != null) {
            AppPreferences prefs = AppPreferences.getInstance(base);
            prefs.set_control_Server(LOCAL);
            prefs.setLocalServer(address);
        }
    }
}
