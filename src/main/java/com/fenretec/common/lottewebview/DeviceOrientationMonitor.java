/*
 * Turns raw sensor angles from OrientationEventListener into portrait or landscape changes for one
 * registered listener. A single shared instance keeps the last reading and the current
 * orientation. It seeds that orientation from the resource configuration on the first known
 * reading, then switches only when the angle crosses fixed thresholds. On a threshold switch the
 * listener is called before the stored value changes.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

public class DeviceOrientationMonitor extends OrientationEventListener {
    private static final String TAG = "com.fenretec.common.lottewebview.d2";
    private static DeviceOrientationMonitor instance;

    private Context context;

    /**
     * Previous known angle; a switch needs the reading to cross a threshold between this and the
     * current angle, not just lie past it.
     */
    private int lastAngle = 0;

    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    private OrientationChangedListener listener;

    private DeviceOrientationMonitor(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * Created on the first call; later calls return that object and ignore their context argument.
     */
    public static DeviceOrientationMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceOrientationMonitor(context);
        }

        return instance;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int angle) {
        // angle : 0(세로), 90(가로), 270(가로 반대), 180(세로반대)

        if (angle == ORIENTATION_UNKNOWN) {
            // Unknown readings, such as when the device lies flat, change nothing, not even
            // lastAngle.
            return;
        }

        if (orientation == Configuration.ORIENTATION_UNDEFINED) {
            orientation = context.getResources().getConfiguration().orientation;
            if (listener != null)
                listener.onOrientationChanged(orientation);
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: portrait with lastAngle 80 and a new angle 95 crosses 90 and becomes
            // landscape; lastAngle 300 dropping to 275 crosses 280 and does too.
            if (lastAngle < 90 && angle >= 90 && angle < 270) {
                if (listener != null)
                    listener.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            } else if (lastAngle > 280 && angle <= 280 && angle > 180) {
                if (listener != null)
                    listener.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: landscape with lastAngle 20 and a new angle 5 becomes portrait, as does
            // lastAngle 340 rising to 355.
            if (lastAngle > 10 && angle <= 10) {
                if (listener != null)
                    listener.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else if (lastAngle < 350 && lastAngle > 270 && angle >= 350) {
                if (listener != null)
                    listener.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                orientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        lastAngle = angle;
    }

    /**
     * Overrides the tracked state without notifying; ORIENTATION_UNDEFINED makes the next known
     * reading re-seed from the configuration.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    public interface OrientationChangedListener {
        void onOrientationChanged(int orientation);
    }
}
