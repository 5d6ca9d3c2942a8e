// Stand-in for the Leonids particle library's ParticleField (the AR face screen; Leonids is not
// served): holds the live particles of one ParticleSystem, steps them by the time since the last
// draw, and draws them.
package com.plattysoft.leonids;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike Leonids, where ParticleField is a View whose onDraw only paints the particles that
 * ParticleSystem moves on its own timer, this one is a plain object. Its onDraw also advances the
 * simulation by the time since the previous draw, so particles move and are emitted only while
 * something keeps calling onDraw.
 */
public class ParticleField {
    private final ParticleSystem system;
    private final List<Particle> particles = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private long lastTime = -1;
    private float pendingEmission;

    ParticleField(ParticleSystem system) {
        this.system = system;
    }

    synchronized void restart() {
        lastTime = -1;
        pendingEmission = 0;
    }

    synchronized void clear() {
        particles.clear();
        lastTime = -1;
    }

    public synchronized void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        long dt = lastTime < 0 ? 0 : now - lastTime;
        lastTime = now;
        step(dt, canvas.getWidth());

        if (system.image == null) {
            return;
        }
        float halfW = system.image.getWidth() / 2f;
        float halfH = system.image.getHeight() / 2f;
        for (Particle p : particles) {
            matrix.reset();
            matrix.postTranslate(-halfW, -halfH);
            matrix.postScale(p.scale, p.scale);
            matrix.postRotate(p.rotation);
            matrix.postTranslate(p.x, p.y);
            paint.setAlpha(p.alpha);
            canvas.drawBitmap(system.image, matrix, paint);
        }
    }

    private void step(long dt, int width) {
        if (system.emitRate > 0) {
            pendingEmission += system.emitRate * dt;
            while (pendingEmission >= 1f && particles.size() < system.maxParticles) {
                pendingEmission -= 1f;
                particles.add(newParticle(width));
            }
            if (particles.size() >= system.maxParticles) {
                pendingEmission = 0;
            }
        }

        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            p.age += dt;
            if (p.age >= system.timeToLive) {
                it.remove();
                continue;
            }
            float t = p.age;
            p.x = p.startX + p.speedX * t + 0.5f * system.accelerationX * t * t;
            p.y = p.startY + p.speedY * t + 0.5f * system.accelerationY * t * t;
            p.rotation = p.startRotation + system.rotationSpeed * t / 1000f;
            long left = system.timeToLive - p.age;
            if (system.fadeOutDuration > 0 && left < system.fadeOutDuration) {
                float fraction = (float) left / system.fadeOutDuration;
                if (system.fadeOutInterpolator != null) {
                    fraction = system.fadeOutInterpolator.getInterpolation(fraction);
                }
                p.alpha = Math.max(0, Math.min(255, Math.round(255 * fraction)));
            } else {
                p.alpha = 255;
            }
        }
    }

    private Particle newParticle(int width) {
        Particle p = new Particle();
        p.startX = system.random.nextFloat() * Math.max(width, 1);
        p.startY = system.randomBetween(system.minEmitterY, system.maxEmitterY);
        p.x = p.startX;
        p.y = p.startY;
        p.speedX = system.randomBetween(system.minSpeedX, system.maxSpeedX);
        p.speedY = system.randomBetween(system.minSpeedY, system.maxSpeedY);
        p.scale = system.randomBetween(system.minScale, system.maxScale);
        p.startRotation = system.randomBetween(system.minInitialRotation, system.maxInitialRotation);
        p.rotation = p.startRotation;
        return p;
    }

    private static final class Particle {
        float startX;
        float startY;
        float x;
        float y;
        float speedX;
        float speedY;
        float scale;
        float startRotation;
        float rotation;
        int alpha = 255;
        long age;
    }
}
