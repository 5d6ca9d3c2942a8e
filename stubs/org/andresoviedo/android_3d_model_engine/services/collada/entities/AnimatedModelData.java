// Stand-in for the andresoviedo 3D engine's AnimatedModelData (the ground-plane screen's animated
// models; the engine is not served and is not rebuilt).
package org.andresoviedo.android_3d_model_engine.services.collada.entities;

public class AnimatedModelData {
}
