// Stand-in for the CameraX alpha API's Camera2AppConfig (the AR hand screen; not served).
package androidx.camera.camera2;

import android.content.Context;

import androidx.camera.core.CameraXConfig;

public final class Camera2AppConfig implements CameraXConfig {
    private Camera2AppConfig() {
    }

    public static Camera2AppConfig create(Context context) {
        return new Camera2AppConfig();
    }
}
