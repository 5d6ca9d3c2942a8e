// Stand-in for the andresoviedo 3D engine's ColladaLoader (the ground-plane screen's animated
// models). Loading skinned Collada models is the engine's and is not rebuilt: buildAnimatedModel
// reports the model as not loadable, and the project's code then shows the object unanimated.
package org.andresoviedo.android_3d_model_engine.services.collada.loader;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.services.collada.entities.AnimatedModelData;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public final class ColladaLoader {
    private ColladaLoader() {
    }

    public static Object[] buildAnimatedModel(URL url) throws IOException {
        throw new IOException("Collada animation needs the 3D engine: " + url);
    }

    public static void populateAnimatedModel(URL url, List<Object3DData> objs, AnimatedModelData model) {
    }
}
