// Stand-in for the Leonids particle library's ParticleSystem, in the customised form the AR face
// screen calls (Leonids is not served by a registry). Only the called members. Particles of one
// drawable are emitted along the top of a view and move, turn and fade over their lifetime; they
// are stepped and drawn each time particleCanvas.onDraw is called.
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.Random;

public class ParticleSystem {
    final int maxParticles;
    final long timeToLive;
    final int drawableResId;
    final Random random = new Random();

    Context context;
    Bitmap image;
    View view;

    float minScale = 1f;
    float maxScale = 1f;
    float accelerationX;
    float accelerationY;
    int minInitialRotation;
    int maxInitialRotation;
    float rotationSpeed;
    float minSpeedX;
    float maxSpeedX;
    float minSpeedY;
    float maxSpeedY;
    long fadeOutDuration;
    Interpolator fadeOutInterpolator;
    int minEmitterY;
    int maxEmitterY;

    /** Particles per millisecond while emitting; 0 when stopped. */
    float emitRate;

    /** The particles of this system, drawn by the AR screen's particle view. */
    public ParticleField particleCanvas;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
        this.context = activity;
        this.particleCanvas = new ParticleField(this);
    }

    public ParticleSystem setContext(Context context) {
        this.context = context;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /**
     * @param acceleration pixels per millisecond squared
     * @param angle direction in degrees, 0 = right, 90 = down
     */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        double radians = Math.toRadians(angle);
        accelerationX = (float) (acceleration * Math.cos(radians));
        accelerationY = (float) (acceleration * Math.sin(radians));
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        minInitialRotation = minAngle;
        maxInitialRotation = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** Pixels per millisecond. */
    public ParticleSystem setSpeedByComponentsRange(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
        this.minSpeedX = minSpeedX;
        this.maxSpeedX = maxSpeedX;
        this.minSpeedY = minSpeedY;
        this.maxSpeedY = maxSpeedY;
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        fadeOutDuration = duration;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem setView(View view) {
        this.view = view;
        return this;
    }

    /** Vertical range of the emitter, relative to the top of the view. */
    public ParticleSystem setEmitterPosY(int minY, int maxY) {
        minEmitterY = minY;
        maxEmitterY = maxY;
        return this;
    }

    /**
     * Starts emitting particlesPerSecond particles along the top edge of the view.
     */
    public void customEmitGravity(int gravity, int particlesPerSecond, View emitter) {
        if (view == null) {
            view = emitter;
        }
        if (image == null && context != null) {
            image = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        }
        emitRate = particlesPerSecond / 1000f;
        particleCanvas.restart();
    }

    /** Stops emitting and removes every particle. */
    public void clear() {
        emitRate = 0;
        particleCanvas.clear();
    }

    float randomBetween(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
