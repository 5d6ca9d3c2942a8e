package com.fenretec.common.ar.app.common.rendering;

/**
 * The screen filter of the face and hand screens: the face package's ScreenEffect, applied on the
 * GL thread. setType(Type) may be called from the UI thread; apply() then creates or switches the
 * effect on the GL thread, after initEffect().
 */
public class ScreenEffect extends com.fenretec.common.ar.app.face.ScreenEffect {

    public void apply() {
        setType();
    }

    /**
     * Puts every slider back at its starting value.
     */
    public void resetProgress() {
        for (ScreenEffectItem item : screenEffectItems) {
            item.progress = 50;
        }
    }
}
