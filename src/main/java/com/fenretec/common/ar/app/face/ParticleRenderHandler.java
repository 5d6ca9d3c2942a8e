/*
 * Draws decorative effects on a ParticleRenderView through its render callbacks. On the first size
 * callback it builds one leonids ParticleSystem per flower sprite, and start, clear, onPause and
 * onResume turn their emission on and off. setParticleStyle decodes the chosen style's bitmap on
 * the activity's handler and then sets isReady. onRender then draws the particle fields, stretches
 * the bitmap over the view, or places it at sixteen fixed spots while rotating it. The context
 * passed in must be a BaseArActivity.
 */
package com.fenretec.common.ar.app.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.rendering.ParticleRenderView;
import com.plattysoft.leonids.ParticleField;
import com.plattysoft.leonids.ParticleSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ParticleRenderHandler implements ParticleRenderView.ParticleRenderListener {

    /**
     * Style drawn by onRender; it is assigned inside the handler task posted by setParticleStyle.
     */
    public ParticleStyle mSelectParticleStyle = ParticleStyle.none;

    public ParticleRenderView mParticleRenderView;

    /**
     * Filled once by onSetParticleEmitter and empty until the view reports its size, so starting
     * before then emits nothing.
     */
    private ArrayList<ParticleSystem> particleSystems = null;

    /**
     * 선택된 효과 스타일의 이미지
     */
    public HashMap<ParticleStyle, Bitmap> mEffectBitmaps;

    /**
     * True while the particle systems emit; onPause clears it and sets isOnResume so that onResume
     * restarts them.
     */
    public boolean isParticleEmit = false;

    public boolean isOnResume = false;

    /**
     * Sixteen positions given as fractions of view width and height; for example (0.4, 0.8) on a
     * 1000 by 2000 view lands at 400, 1600 before the sprite offset is applied.
     */
    final ArrayList<ParticleCoordinate> mCoordinate = new ArrayList<ParticleCoordinate>() {
        {

            add(new ParticleCoordinate(0.1f, 0.09f));
            add(new ParticleCoordinate(0.4f, 0.11f));
            add(new ParticleCoordinate(0.6f, 0.15f));
            add(new ParticleCoordinate(0.8f, 0.06f));
            add(new ParticleCoordinate(0.15f, 0.25f));
            add(new ParticleCoordinate(0.95f, 0.28f));
            add(new ParticleCoordinate(0.45f, 0.1f));
            add(new ParticleCoordinate(0.85f, 0.55f));
            add(new ParticleCoordinate(0.05f, 0.65f));
            add(new ParticleCoordinate(0.97f, 0.7f));
            add(new ParticleCoordinate(0.2f, 0.75f));
            add(new ParticleCoordinate(0.4f, 0.8f));
            add(new ParticleCoordinate(0.7f, 0.75f));
            add(new ParticleCoordinate(0.45f, 0.9f));
            add(new ParticleCoordinate(0.6f, 0.91f));
            add(new ParticleCoordinate(0.92f, 0.86f));

        }
    };

    /**
     * A non-static inner class, so each instance keeps a reference to its handler.
     */
    public class ParticleCoordinate {

        public float x;
        public float y;

        public ParticleCoordinate(float mX, float mY) {
            this.x = mX;
            this.y = mY;
        }
    }

    /**
     * flower uses the particle systems; spring through birthday stretch a bitmap, star spins it,
     * and apple, heart and lemon swing it; none draws nothing.
     */
    public enum ParticleStyle {
                               none, flower, spring, summer, fall, winter, birthday, apple, star, lemon, heart
    }

    protected WeakReference<Context> mContext;
    protected WeakReference<BaseArActivity> mActivity; 

    /**
     * The context is cast to BaseArActivity, so any other Context type throws ClassCastException
     * here; showing the render view is posted to that activity's handler.
     */
    public ParticleRenderHandler(Context context, ParticleRenderView renderView) {
        mParticleRenderView = renderView;
        mEffectBitmaps = new HashMap<ParticleRenderHandler.ParticleStyle, Bitmap>();
        particleSystems = new ArrayList<ParticleSystem>();
        mContext = new WeakReference<Context>(context);
        mActivity = new WeakReference<BaseArActivity>((BaseArActivity) context);
        mParticleRenderView.addListener(this);
        ((BaseArActivity) mActivity.get()).mHandler.post(() -> {
            mParticleRenderView.setVisibility(View.VISIBLE);
        });
    }
    
    /**
     * Makes onSetParticleEmitter build the systems only on the first size callback; later size
     * changes do not rebuild them.
     */
    boolean isOnce = true;
    @Override
    public void onSetParticleEmitter(final int w , final int h) {
        if(!isOnce) return;
        isOnce = false;
        
        int[] g = particleSpriteIds;

        for (int i = 0; i < g.length; i++) {
            // Each system holds up to 10 particles of one sprite with a 12000 ms lifetime; the
            // leonids constructor needs an Activity, so mContext must hold one.
            ParticleSystem ps = new ParticleSystem((Activity) mContext.get(), 10, (int) g[i], 12000);
            ps.setContext(mContext.get());
            ps.setScaleRange(1f, 1f);
            ps.setAcceleration(0, 90);
            ps.setInitialRotationRange(0, 360);
            ps.setRotationSpeed(150);
            // No horizontal speed and a vertical speed of 0.1 to 0.2, so sprites move straight
            // along the vertical axis while spinning from a random starting angle.
            ps.setSpeedByComponentsRange(.0f, .0f, .1f, .2f);
            ps.setFadeOut(200, new AccelerateInterpolator());
            ps.setView(mParticleRenderView);
            ps.setEmitterPosY(-1000, 0);
            particleSystems.add(ps);
        }
    }

    /**
     * Reset and reused for each sprite that applyAnimation draws.
     */
    protected Matrix mParticleMatrix = new Matrix();

    /**
     * Half the bitmap's width, set on each applyAnimation call; -1 until the first call, and
     * likewise for the height.
     */
    protected float mParticleWidth = -1f;

    protected float mParticleHeight = -1f;

    /**
     * A quarter of the bitmap's size, subtracted from each target point.
     */
    protected float mParticleHalfWidth = -1f;

    protected float mParticleHalfHeight = -1f;

    public void startEmitter() {

        for (ParticleSystem ps : particleSystems) {
            ps.customEmitGravity(1, 2000, mParticleRenderView);
        }

    }

    public void clearEmitter() {

        for (ParticleSystem ps : particleSystems) {
            ps.clear();
        }

    }

    /**
     * Each copy is shifted by minus half the bitmap size, scaled by 0.25 (0.5 for lemon and star),
     * rotated by angle about the origin, and moved to the point minus a quarter size. For example,
     * a 200 px wide bitmap gives width 100 and half-width 50, so x fraction 0.1 on a 1080 px view
     * ends at 108 - 50 = 58. It relies on the style's bitmap being loaded, which isReady
     * guarantees.
     */
    protected void applyAnimation(Canvas canvas, int width, int height) {

        Bitmap target = mEffectBitmaps.get(mSelectParticleStyle);

        float scale, centerX, centerY;
        scale = 0.25f;

        if (mSelectParticleStyle == ParticleStyle.lemon || mSelectParticleStyle == ParticleStyle.star) {
            scale = 0.5f;
        }
        mParticleWidth = target.getWidth() * 0.5f;
        mParticleHeight = target.getHeight() * 0.5f;

        mParticleHalfWidth = (mParticleWidth * 0.5f);
        mParticleHalfHeight = (mParticleHeight * 0.5f);

        for (ParticleCoordinate point : mCoordinate) {
            mParticleMatrix.reset();
            mParticleMatrix.postTranslate(-mParticleWidth, -mParticleHeight);
            mParticleMatrix.postScale(scale, scale);
            mParticleMatrix.postRotate(angle);

            centerX = width * point.x - mParticleHalfWidth;
            centerY = height * point.y - mParticleHalfHeight;

            mParticleMatrix.postTranslate(centerX, centerY);
            canvas.drawBitmap(target, mParticleMatrix, null);
        }
    }

    /**
     * Rotation in degrees, reset to 0 whenever a new style is loaded.
     */
    protected float angle = 0;

    /**
     * Swing limit in degrees for apple, heart and lemon.
     */
    protected float maxAngle = 10;

    /**
     * Swing direction: true increases angle, false decreases it.
     */
    protected boolean mAnimationFlag = true;

    /**
     * False while setParticleStyle swaps bitmaps, so onRender draws nothing until the new bitmap
     * is in place.
     */
    protected boolean isReady = false;

    /**
     * Clears isReady at once, then on the activity's handler recycles the old bitmap, loads the
     * one for t and resets angle; none and flower load no bitmap because their drawing does not
     * use one.
     */
    public void setParticleStyle(final ParticleStyle t) {

        isReady = false;

        // 핸들러로 넘겨 이미지를 교체한다
        ((BaseArActivity) mActivity.get()).mHandler.post(() -> { 
            // mSelectParticleStyle still names the previous style here, so it is that bitmap whose
            // pixel memory is released before the map is cleared.
            if (mEffectBitmaps.containsKey(mSelectParticleStyle)) {
                mEffectBitmaps.get(mSelectParticleStyle).recycle();
            }
            
            mEffectBitmaps.clear();

            mSelectParticleStyle = t;
            switch (t) {
                case spring:
                    mEffectBitmaps.put(ParticleStyle.spring, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_spring));
                    break;
                case summer:
                    mEffectBitmaps.put(ParticleStyle.summer, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_summer));
                    break;
                case fall:
                    mEffectBitmaps.put(ParticleStyle.fall, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_autumn));
                    break;
                case winter:
                    mEffectBitmaps.put(ParticleStyle.winter, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_winter));
                    break;
                case birthday:
                    mEffectBitmaps.put(ParticleStyle.birthday, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_birthday));
                    break;
                case star:
                    mEffectBitmaps.put(ParticleStyle.star, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_star));
                    break;
                case apple:
                    mEffectBitmaps.put(ParticleStyle.apple, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_apple));
                    break;
                case heart:
                    mEffectBitmaps.put(ParticleStyle.heart, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_heart));
                    break;
                case lemon:
                    mEffectBitmaps.put(ParticleStyle.lemon, BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.arface_effect_lemon));
                    break;
            }

            angle = 0f;
            isReady = true;
        });
    }

    /**
     * Four sprite drawables, with one ParticleSystem built for each.
     */
    private int[] particleSpriteIds = { R.drawable.particle_sprite_flower_pink1, R.drawable.particle_sprite_flower_pink2, R.drawable.particle_sprite_flower_pink3, R.drawable.particle_sprite_flower_white2, };

    /**
     * Called for each frame the view draws; nothing appears until setParticleStyle has finished at
     * least once, even for flower.
     */
    @Override
    public void onRender(Canvas canvas, int width, int height) {

        if (!isReady) return;

        switch (mSelectParticleStyle) {
            case none:

                break;
            case flower:
                for (ParticleSystem ps : particleSystems) {
                    ParticleField ms = ps.particleCanvas;

                    if (ms != null) {
                        ms.onDraw(canvas);
                    }
                }

                break;
            case spring:
            case summer:
            case fall:
            case winter:
            case birthday:
                // Stretches the bitmap over the full view with bitmap filtering, making a new Rect
                // and Paint each frame.
                Rect r = new Rect(0, 0, width, height);
                Paint pp = new Paint();
                pp.setFilterBitmap(true);
                canvas.drawBitmap(mEffectBitmaps.get(mSelectParticleStyle), null, r, pp);
                break;
            case star:
                // angle starts at 0 and moves by 2, so it reaches exactly 360 and wraps to 0, and
                // then to 2 on the same frame.
                if (angle == 360) angle = 0;
                angle += 2;

                applyAnimation(canvas, width, height);

                break;
            case apple:
            case heart:
            case lemon:
                // -maxAngle ~ maxAngle 사이를 왕복 회전
                if (maxAngle < angle) {
                    mAnimationFlag = false;
                } else if (-maxAngle > angle) {
                    mAnimationFlag = true;
                }

                // The direction flips only after angle passes the limit, so with steps of 2 the
                // swing runs from -12 to 12: 10 goes to 12, then the flag flips and it comes back
                // to 10.
                if (mAnimationFlag) angle += 2;
                else angle -= 2;

                applyAnimation(canvas, width, height);

                break;
        }
    }

    /**
     * Stops emission and records that it was running so onResume can restart it; it does nothing
     * when not emitting.
     */
    public void onPause() {
        if (isParticleEmit) {
            isOnResume = true;
            isParticleEmit = false;
            clearEmitter();
        }
    }
    
    public void onRenderStart(){
        mParticleRenderView.onRenderStart();
    }

    

    public void onResume() {
        if (!isOnResume) return;
        isOnResume = false;
        start();
    }

    /**
     * A second call while emitting returns early; after onPause, isParticleEmit is already false,
     * so the restart from onResume passes this guard.
     */
    public void start() {
        if (isParticleEmit && !isOnResume) return;

        isParticleEmit = true;
        isOnResume = false;

        startEmitter();
    }

    /**
     * Stops emission without setting isOnResume, so onResume restarts it only if an earlier
     * onPause had stopped it.
     */
    public void clear() {
        if (isParticleEmit) {
            isParticleEmit = false;
            clearEmitter();
        }
    }

    public boolean isRenderParticle() {
        return isParticleEmit;
    }
}
