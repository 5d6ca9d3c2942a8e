/*
 * An Animation that rotates a view about the Y axis through a Camera while moving it along Z by
 * depth. It pivots around a given centre point. The Camera is created in initialize, so
 * applyTransformation relies on initialize running first.
 */
package com.fenretec.common.layoutmanager;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private Camera camera;
    private final boolean reverse;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fromDegrees = this.fromDegrees;
        // Interpolates the angle linearly: from 0 to 90 at time 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();
        camera.save();
        // When reverse is set, Z goes from 0 to depth over the animation. Otherwise it goes from
        // depth back to 0.
        if (reverse) {
            camera.translate(0.0F, 0.0F, depth * interpolatedTime);
        } else {
            camera.translate(0.0F, 0.0F, depth * (1.0F - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by the centre before and after the rotation makes it turn about (centerX,
        // centerY) rather than the view origin.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
