// Stand-in for the CameraX alpha API's CameraX.init (the AR hand screen; the pre-1.0 API is not
// served). The camera is the device's; init only records the configuration.
package androidx.camera.core;

import android.content.Context;

public final class CameraX {
    private static CameraXConfig config;

    private CameraX() {
    }

    public static void init(Context context, CameraXConfig appConfig) {
        config = appConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
