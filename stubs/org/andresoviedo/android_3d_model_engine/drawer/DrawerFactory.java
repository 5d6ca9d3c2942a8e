// Stand-in for the andresoviedo 3D engine's DrawerFactory (the ground-plane screen's animated
// models). The engine's GL drawers are a renderer and are not rebuilt: the drawer it hands out
// draws nothing.
package org.andresoviedo.android_3d_model_engine.drawer;

import android.content.Context;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;

public class DrawerFactory {
    private final Object3D drawer = new Object3D();

    public DrawerFactory(Context context) {
    }

    public Object3D getDrawer(Object3DData obj, boolean usingTextures, boolean usingLights,
                              boolean usingAnimation, boolean drawColors) {
        return drawer;
    }

    /** A drawer of the engine. */
    public static class Object3D {
        public void draw(Object3DData obj, float[] pMatrix, float[] vMatrix, int textureId, float[] lightPosInEyeSpace) {
        }

        public void draw(Object3DData obj, float[] pMatrix, float[] vMatrix, int drawType, int drawSize,
                         int textureId, float[] lightPosInEyeSpace, float[] colorMask) {
        }
    }
}
