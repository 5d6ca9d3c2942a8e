package com.fenretec.common.ar.app.common.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Area of the AR screen where effects (particles, seasonal frames) are drawn. Once rendering
 * starts, every animation frame clears the render surface (the GL scene's external texture, so the
 * effect is part of the picture and of captures) and lets the listeners draw on it.
 */
public class ParticleRenderView extends View {

    public interface ParticleRenderListener {
        void onSetParticleEmitter(int width, int height);

        void onRender(Canvas canvas, int width, int height);
    }

    private final List<ParticleRenderListener> listeners = new ArrayList<>();
    private Surface renderSurface;
    private boolean rendering;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!rendering) {
                return;
            }
            drawFrame();
            postOnAnimation(this);
        }
    };

    public ParticleRenderView(Context context) {
        super(context);
    }

    public ParticleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(ParticleRenderListener listener) {
        listeners.add(listener);
        if (getWidth() > 0 && getHeight() > 0) {
            listener.onSetParticleEmitter(getWidth(), getHeight());
        }
    }

    /** The surface the effects are drawn on. */
    public void setRenderSurface(Surface surface) {
        renderSurface = surface;
    }

    /**
     * Starts the frame loop; may be called from any thread.
     */
    public void onRenderStart() {
        post(() -> {
            if (!rendering) {
                rendering = true;
                postOnAnimation(frame);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (ParticleRenderListener listener : listeners) {
            listener.onSetParticleEmitter(w, h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rendering = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    private void drawFrame() {
        Surface surface = renderSurface;
        if (surface == null || !surface.isValid() || getWidth() == 0) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (ParticleRenderListener listener : listeners) {
                listener.onRender(canvas, getWidth(), getHeight());
            }
        } catch (IllegalArgumentException | Surface.OutOfResourcesException e) {
            canvas = null;
        } finally {
            if (canvas != null) {
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }
}
