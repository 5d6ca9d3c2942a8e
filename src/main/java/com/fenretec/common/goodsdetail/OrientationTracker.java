/*
 * Singleton orientation listener that decides portrait or landscape from raw sensor angles and
 * reports each decision to one listener. The first valid angle seeds the state from the current
 * configuration and reports it. After that, an angle flips the state only when it crosses a
 * threshold, and the thresholds differ for each direction, so small wobbles near a border do not
 * cause repeated flips. getInstance keeps the context from its first call.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

public class OrientationTracker extends OrientationEventListener {
    private static final String TAG = "com.fenretec.common.goodsdetail.a";

    private Context context;
    private int orientation;
    private int previousAngle;

    private static OrientationTracker instance = null;
    private OrientationChangedListener listener;

    private OrientationTracker(Context context) {
        super(context);
        this.context = context;
    }

    public static OrientationTracker getInstance(Context context) {
        if(instance == null) {
            instance = new OrientationTracker(context);
        }
        return instance;
    }

    public int getOrientation() {
        return orientation;
    }

    // 최초의 onOrientationChanged 메서드 호출시에 orientation이 0이면 현재 설정의 orientation으로 초기화함.
    // 270도를 넘는 경우와 0도를 넘는 경우를 따로 처리해서 판별함.
    // 그 외로는, 말 그대로 이전과 각도의 변화를 비교해서 landscape인지 portrait인지 판별함

    @Override
    public void onOrientationChanged(int angle) {
        // -1 is what OrientationEventListener passes when the device lies too flat to tell. It is
        // neither stored nor compared.
        if(angle == -1) return;

        if(orientation == 0) {
            orientation = context.getResources().getConfiguration().orientation;
            if(listener != null) listener.onOrientationChanged(orientation);
        }

        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if( (previousAngle > 10 && angle <= 10) || (previousAngle < 350 && previousAngle > 270 && angle >= 350) ) {
                if(listener != null) listener.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                // 1 and 2 equal Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE. The
                // listener hears the new value before it is stored.
                orientation = 1;
            }
        }

        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: previousAngle 85 and angle 92 flips to landscape. Going back then needs the
            // angle to drop to 10 or below, or to rise past 350 from above 270.
            if( (previousAngle < 90 && angle >= 90 && angle < 270) || (previousAngle > 280 && angle <= 280 && angle > 180) ) {
                if(listener != null) listener.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
                orientation = 2;
            }
        }

        // Stored on every valid call, even ones that change nothing, so each test compares two
        // consecutive readings.
        previousAngle = angle;
    }

    /**
     * Setting 0 makes the next valid reading reseed the state from the configuration.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    public interface OrientationChangedListener {
        public void onOrientationChanged(int ori);
    }
}
