/*
 * Turns raw device angles from OrientationEventListener into portrait or landscape switches and
 * reports each switch to a single registered listener. One shared instance keeps the current
 * orientation and the previous angle between readings. The first valid reading takes the
 * orientation from the resource configuration. Later readings flip it only when the angle crosses
 * fixed thresholds, and the thresholds differ for each direction, so small wobbles near a boundary
 * do not toggle it back and forth.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * 화면 방향 감지
 */
public class OrientationTracker extends OrientationEventListener {

    private static final String TAG = "com.fenretec.common.lottewebview.v2";

    /**
     * Created once; a context passed to any later getInstance call is ignored, and the first one
     * is kept.
     */
    private static OrientationTracker instance;
    private Context context;
    private int currentOrientation;
    /**
     * Starts at 0 and afterwards holds the previous valid angle, so each reading is compared with
     * the one before it.
     */
    private int lastAngle;

    private OrientationTracker(Context context) {
        super(context);
        this.context = context;
    }

    public static OrientationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationTracker(context);
        }
        return instance;
    }

    public int getOrientation() {
        return currentOrientation;
    }

    @Override
    public void onOrientationChanged(int angle) {

        // -1 is OrientationEventListener's unknown-orientation value, reported when the device
        // lies flat; such readings leave lastAngle unchanged.
        if(angle==-1){
            return;
        }

        // currentOrientation starts at 0, which is ORIENTATION_UNDEFINED, so the first valid
        // reading seeds it from the configuration.
        if (currentOrientation == Configuration.ORIENTATION_UNDEFINED) {
            currentOrientation = context.getResources().getConfiguration().orientation;
            if (listener != null) {
                listener.onOrientationChanged(currentOrientation);
            }
        }

        // Landscape turns into portrait on a crossing down to 10 or below, e.g. 15 then 8, or on a
        // crossing up from between 270 and 350 to 350 or above.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (lastAngle > 10 && angle <= 10 || lastAngle < 350 && lastAngle > 270 && angle >= 350) {
                if (listener != null) {
                    // The listener runs before currentOrientation changes, so a getOrientation
                    // call inside it still returns landscape.
                    listener.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                }
                currentOrientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }
        // A flip made just above cannot be undone in the same call, because an angle of 10 or
        // less, or 350 or more, fails both portrait tests.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (lastAngle < 90 && angle >= 90 && angle < 270 || lastAngle > 280 && angle <= 280 && angle > 180) {
                if (listener != null) {
                    listener.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
                }
                currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        lastAngle = angle;
    }

    /**
     * Setting ORIENTATION_UNDEFINED makes the next valid reading re-seed the orientation from the
     * configuration.
     */
    public void setOrientation(int currentOrientation) {
        this.currentOrientation = currentOrientation;
    }

    private OrientationChangedListener listener;

    public interface OrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    /**
     * Only one listener is held; each call replaces the previous one, and null turns notifications
     * off.
     */
    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }
}
