// Stand-in for the CameraX alpha configuration type (the AR hand screen; that API is not served).
package androidx.camera.core;

public interface CameraXConfig {
}
