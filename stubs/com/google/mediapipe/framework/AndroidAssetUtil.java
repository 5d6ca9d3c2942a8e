// Stand-in for MediaPipe's AndroidAssetUtil (the AR hand screen; MediaPipe is not served). The
// real one hands the asset manager to MediaPipe's native graph loader, which is the device's; here
// it only keeps the context's asset manager.
package com.google.mediapipe.framework;

import android.content.Context;
import android.content.res.AssetManager;

public final class AndroidAssetUtil {
    private static AssetManager assetManager;

    private AndroidAssetUtil() {
    }

    public static boolean initializeNativeAssetManager(Context context) {
        assetManager = context.getAssets();
        return assetManager != null;
    }
}
