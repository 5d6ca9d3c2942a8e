package com.fenretec.common.ar.utils;

import android.os.SystemClock;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Plays the animation of one part of an animated ground-plane object: it starts with the first
 * update and runs for its length; stop ends it.
 */
public class Animator {
    private final WeakReference<GroundPlane> groundPlane;
    private final long lengthMillis;
    private long startTime = -1;
    private boolean playing;
    private boolean ended;

    public Animator(GroundPlane groundPlane) {
        this(groundPlane, 0L);
    }

    Animator(GroundPlane groundPlane, long lengthMillis) {
        this.groundPlane = new WeakReference<>(groundPlane);
        this.lengthMillis = lengthMillis;
    }

    /**
     * Advances the animation of the part to the current time.
     */
    public void update(Object3DData o3d) {
        if (ended) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        playing = now - startTime < lengthMillis;
        if (!playing) {
            ended = true;
        }
    }

    /**
     * @param seekFirst rewinds, so the next update plays from the start again
     */
    public void stop(boolean seekFirst, List<Object3DData> parts) {
        playing = false;
        if (seekFirst) {
            startTime = -1;
            ended = false;
        } else {
            ended = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * True while the animation has not run to its end.
     */
    public boolean isNotAllAniEnd() {
        return !ended;
    }
}
