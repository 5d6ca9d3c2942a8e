/*
 * Runs a two-stage 3D flip on a view. applyRotation starts a Rotate3dAnimation from st to mid
 * about the view's centre, and when that ends a FlipAnimationListener posts a second one from mid
 * to end with an accelerating interpolator. Both stages use the current duration, 150 ms unless
 * setDuration changes it, so a full flip takes twice that. The lazily created shared manager holds
 * one listener, which init overwrites on every call, so a flip started before the first stage of
 * an earlier one ends makes that pending second stage use the newer values.
 */
package com.fenretec.common.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.fenretec.common.layoutmanager.Rotate3dAnimation;

import java.util.HashMap;

public class RotationAnimationManager
{
    private final String TAG = this.getClass().getSimpleName();
    private int duration = 150;

    private static volatile RotationAnimationManager instance = null;

    private FlipAnimationListener flipListener;
    public static RotationAnimationManager sharedManager()
    {
        if(instance == null) {
            instance = new RotationAnimationManager();
        }
        return instance;
    }

    public void applyRotation(View view, float st, float mid, float end, float depth)
    {
        if(flipListener == null)
            flipListener = new FlipAnimationListener();

        // The pivot is the view's centre at its current size: a 200 by 100 px view pivots at (100,
        // 50), and a view not yet laid out, with size 0, pivots at (0, 0).
        final float centerX = (float) view.getWidth() / 2.0f;
        final float centerY = (float) view.getHeight() / 2.0f;

        // The values are packed into a map because FlipAnimationListener.init reads them by these
        // keys.
        HashMap<String, Float> valueMap = new HashMap<>();
        valueMap.put("st", st);
        valueMap.put("mid", mid);
        valueMap.put("end", end);
        valueMap.put("depth", depth);
        valueMap.put("centerX", centerX);
        valueMap.put("centerY", centerY);

        flipListener.init(view, valueMap);
        final Rotate3dAnimation rotation = new Rotate3dAnimation(st, mid, centerX, centerY, depth, true);

        rotation.setDuration(duration);

        rotation.setAnimationListener(flipListener);
        view.startAnimation(rotation);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The caller's map must hold st, mid, end and depth, since a missing key fails when unboxed.
     * The map itself is changed by adding the centre keys, which the second stage then reads.
     */
    public void applyRotation(View view, HashMap<String, Float> valueMap)
    {
        if(flipListener == null)
            flipListener = new FlipAnimationListener();

        valueMap.put("centerX", (float) view.getWidth() / 2.0f);
        valueMap.put("centerY", (float) view.getHeight() / 2.0f);

        flipListener.init(view, valueMap);
        final Rotate3dAnimation rotation = new Rotate3dAnimation(valueMap.get("st"), valueMap.get("mid"), valueMap.get("centerX"), valueMap.get("centerY"), valueMap.get("depth"), true);

        rotation.setDuration(duration);
        rotation.setAnimationListener(flipListener);
        view.startAnimation(rotation);
    }

    // 첫 회전이 끝나면 나머지 절반을 회전
    private class FlipAnimationListener implements Animation.AnimationListener
    {
        private float  mid;
        private float  end;
        private float  depth;
        private View   targetView;
        private float  centerX = 0;
        private float  centerY = 0;

        public FlipAnimationListener() {}
        public FlipAnimationListener(View v, float mid, float end, float depth, float centerX, float centerY)
        {
            this.mid = mid;
            this.end = end;
            this.depth = depth;
            this.targetView = v;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        public FlipAnimationListener(View v, HashMap<String, Float> valueMap)
        {
            this(v, valueMap.get("mid"), valueMap.get("end"), valueMap.get("depth"), valueMap.get("centerX"), valueMap.get("centerY"));
        }

        public void init(View v, HashMap<String, Float> valueMap)
        {
            this.mid = valueMap.get("mid");
            this.end = valueMap.get("end");
            this.depth = valueMap.get("depth");
            this.targetView = v;
            this.centerX = valueMap.get("centerX");
            this.centerY = valueMap.get("centerY");
        }

        @Override public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // Posting moves the second stage onto the view's message queue instead of starting it
            // inside the first stage's end callback; duration is read when it runs, so a
            // setDuration call between the stages changes the second one.
            targetView.post(new Runnable()
            {
                public void run() {
                    Animation rotation = new Rotate3dAnimation(mid, end, centerX, centerY, depth, false);
                    rotation.setDuration(duration);
                    rotation.setInterpolator(new AccelerateInterpolator());
                    targetView.startAnimation(rotation);
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }
}
