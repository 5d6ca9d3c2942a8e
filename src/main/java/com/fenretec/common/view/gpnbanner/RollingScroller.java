/*
 * Scroller that, once it is given a non-zero duration, uses that duration for every startScroll in
 * place of the one the caller asks for; GPNBannerViewPager installs it into ViewPager to set the
 * page-turn speed.
 */
package com.fenretec.common.view.gpnbanner;

import android.content.Context;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class RollingScroller extends Scroller {

    private int rollingDuration = 0;

    public RollingScroller(Context context) {
        super(context);
    }

    public RollingScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public RollingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setRollingSpeedDuration(int duration) {
        rollingDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        Log.d("duration", duration + "");
        // With rollingDuration 600, a requested 250 ms scroll runs for 600 ms; a value of 0 keeps
        // the caller's duration.
        super.startScroll(startX, startY, dx, dy, (rollingDuration == 0) ? duration : rollingDuration);
    }
}
