/*
 * Wraps Android media effects applied between OpenGL textures, keeping one Effect per chosen Type
 * in a cache. initEffect must run on a thread with a current GL context before setType() builds
 * any effect, because creation goes through the factory it obtains. setType(Type) only switches
 * the type and picks an already cached effect, while setType() builds, configures and caches the
 * effect for the current type; apply then renders the source texture into the destination through
 * it. Brightness and contrast also carry an adjustable progress value held in screenEffectItems.
 */
package com.fenretec.common.ar.app.face;

import android.graphics.Color;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreenEffect {

    private EffectContext mEffectContext;
    private Effect mEffect;
    private EffectFactory effectFactory;

    /**
     * Selected type; setType() reads it to decide which effect to build.
     */
    public Type mCurrentEffectType = Type.none;
    /**
     * Cache of built effects by type; none is stored as a null entry, so later lookups yield no
     * effect without rebuilding.
     */
    HashMap<Type, Effect> effectDictionary = new HashMap<Type, Effect>();

    /**
     * Only brightness and contrast are adjustable; each starts at progress 50 and names the effect
     * parameter key it drives.
     */
    public List<ScreenEffectItem> screenEffectItems = new ArrayList<ScreenEffectItem>() {
        {
            add(new ScreenEffectItem(Type.brightness, "brightness", 50));
            add(new ScreenEffectItem(Type.contrast, "contrast", 50));
        }
    };

    /**
     * Returns the adjustable item for the current type, or null for any type without one.
     */
    private ScreenEffectItem getEffectItem() {
        for (ScreenEffectItem item : screenEffectItems) {
            if (mCurrentEffectType == item.type) {
                return item;
            }
        }

        return null;
    }

    /**
     * Scale from slider progress to effect parameter: progress 50 gives 0.03 × 50 = 1.5.
     */
    private float paramValue = 0.03f;

    /**
     * Whether the last apply call wrote into the destination texture.
     */
    public boolean isRenderDestTexture = false;

    /**
     * Renders textureSrc into textureDst at the given size through the current effect and returns
     * true; with no effect nothing is drawn and false is returned.
     */
    public boolean apply(int textureSrc, int width, int height, int textureDst) {
        if(mEffect != null) {
            mEffect.apply(textureSrc, width, height, textureDst);
            isRenderDestTexture = true;
            return true;
        }else {
            isRenderDestTexture = false;
            return false;
        }
    }

    /**
     * True only when an effect is selected and the last apply wrote the destination texture.
     */
    public boolean getIsEffectMapping() {
        return (mEffect != null && isRenderDestTexture);
    }

    /**
     * Progress of the current adjustable item; the current type must be brightness or contrast,
     * since other types have no item.
     */
    public int getProgress() {

        ScreenEffectItem item = getEffectItem();
        return item.progress;
    }

    /**
     * Binds the effect context to the GL context current on the calling thread; the factory kept
     * here is what setType() creates effects with.
     */
    public void initEffect() {
        mEffectContext = EffectContext.createWithCurrentGlContext();
        effectFactory = mEffectContext.getFactory();
    }


    /**
     * Stores the progress on the current type's item and pushes the scaled value to the effect,
     * for example progress 80 sets 2.4; for types without an item nothing happens.
     */
    public void setParameter(int progress) {

        for (ScreenEffectItem item : screenEffectItems) {
            if (mCurrentEffectType == item.type) {
                item.progress = progress;
                float applyParam = paramValue * progress;
                mEffect.setParameter(item.parameterKey, applyParam);
                break;
            }
        }
    }

    /**
     * Switches the type and selects its cached effect if one exists; an uncached type leaves the
     * previous effect in place until setType() is called.
     */
    public void setType(Type type) {
        if(mCurrentEffectType != type) {
            mCurrentEffectType = type;
        }

        if(effectDictionary.containsKey(mCurrentEffectType)) {
            mEffect = effectDictionary.get(mCurrentEffectType);
        }
    }

    /**
     * Uses the cached effect when present; otherwise builds one for the current type with fixed
     * starting parameters and caches it, so later calls reuse the same instance along with its
     * parameter changes.
     */
    public void setType() {
        if (effectDictionary.containsKey(mCurrentEffectType)) {
            mEffect = effectDictionary.get(mCurrentEffectType);
        } else {
            switch (mCurrentEffectType) {
                case none:
                    mEffect = null;
                    break;

                case autofix:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
                    mEffect.setParameter("scale", .5f);
                    break;

                case bw:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);
                    mEffect.setParameter("black", .1f);
                    mEffect.setParameter("white", .7f);
                    break;

                case brightness:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
                    // Starts at 2.0 regardless of the item's stored progress; setParameter
                    // replaces it with the scaled progress.
                    mEffect.setParameter(getEffectItem().parameterKey, 2.f);
                    break;

                case contrast:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CONTRAST);
                    mEffect.setParameter(getEffectItem().parameterKey, 2.f);
                    break;

                case crossprocess:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
                    break;

                case documentary:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DOCUMENTARY);
                    break;

                case duotone:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DUOTONE);
                    mEffect.setParameter("first_color", Color.YELLOW);
                    mEffect.setParameter("second_color", Color.DKGRAY);
                    break;

                case filllight:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FILLLIGHT);
                    mEffect.setParameter("strength", .8f);
                    break;

                case fisheye:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FISHEYE);
                    mEffect.setParameter("scale", .5f);
                    break;

                case flipvert:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
                    mEffect.setParameter("vertical", true);
                    break;

                case fliphor:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
                    mEffect.setParameter("horizontal", true);
                    break;

                case grain:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAIN);
                    mEffect.setParameter("strength", 1.0f);
                    break;

                case grayscale:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
                    break;

                case lomoish:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_LOMOISH);
                    break;

                case negative:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_NEGATIVE);
                    break;

                case posterize:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_POSTERIZE);
                    break;

                case rotate:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_ROTATE);
                    mEffect.setParameter("angle", 180);
                    break;

                case saturate:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SATURATE);
                    mEffect.setParameter("scale", .5f);
                    break;

                case sepia:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SEPIA);
                    break;

                case sharpen:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
                    break;

                case temperature:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
                    mEffect.setParameter("scale", .9f);
                    break;

                case tint:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
                    mEffect.setParameter("tint", Color.MAGENTA);
                    break;

                case vignette:
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_VIGNETTE);
                    mEffect.setParameter("scale", .5f);
                    break;
            }

            // Caches the result, including null for none, so each type is built only once.
            effectDictionary.put(mCurrentEffectType, mEffect);
        }
    }

    /**
     * Constant order is the row order in ScreenFilterListAdapater, whose positions index values().
     */
    public enum Type {
        none,
        autofix,
        bw,
        brightness,
        contrast,
        crossprocess,
        documentary,
        duotone,
        filllight,
        fisheye,
        flipvert,
        fliphor,
        grain,
        grayscale,
        lomoish,
        negative,
        posterize,
        rotate,
        saturate,
        sepia,
        sharpen,
        temperature,
        tint,
        vignette
    }


    /**
     * Adjustable setting: the type it belongs to, the effect parameter it sets, and its slider
     * progress.
     */
    public class ScreenEffectItem {
        public Type type;
        public String parameterKey;
        public int progress;

        public ScreenEffectItem(Type type, String parameterKey, int progress) {
            this.type = type;
            this.parameterKey = parameterKey;
            this.progress = progress;
        }
    }
}
