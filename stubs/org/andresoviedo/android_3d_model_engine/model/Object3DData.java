// Stand-in for the andresoviedo 3D engine's Object3DData (the ground-plane screen's animated
// models; the engine is not served and is not rebuilt). Only the members the project calls: a
// mesh's buffers, colour, texture data and model matrix, with the engine's centre-and-scale.
package org.andresoviedo.android_3d_model_engine.model;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

public class Object3DData {
    private FloatBuffer vertexBuffer;
    private IntBuffer drawOrder;
    private float[] position = new float[] {0f, 0f, 0f};
    private float[] color;
    private float[] modelMatrix;
    private byte[] textureData;
    private int drawMode;
    private int drawSize;

    public Object3DData(FloatBuffer vertexBuffer, IntBuffer drawOrder, int drawMode, int drawSize) {
        this.vertexBuffer = vertexBuffer;
        this.drawOrder = drawOrder;
        this.drawMode = drawMode;
        this.drawSize = drawSize;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public IntBuffer getDrawOrder() {
        return drawOrder;
    }

    public float[] getPosition() {
        return position;
    }

    public void setColor(float[] color) {
        this.color = color;
    }

    public void setModelMatrix(float[] modelMatrix) {
        this.modelMatrix = modelMatrix;
    }

    public void setTextureData(byte[] textureData) {
        this.textureData = textureData;
    }

    public int getDrawMode() {
        return drawMode;
    }

    public int getDrawSize() {
        return drawSize;
    }

    /**
     * Moves the vertices so their bounding box is centred on newPosition and scales them so its
     * largest side is maxSize.
     */
    public void centerAndScale(float maxSize, float[] newPosition) {
        float[] bounds = bounds(vertexBuffer, null);
        apply(vertexBuffer, bounds, maxSize, newPosition);
    }

    /** Like centerAndScale, with one bounding box around all the objects. */
    public static void centerAndScale(List<Object3DData> objects, float maxSize, float[] newPosition) {
        float[] bounds = null;
        for (Object3DData o : objects) {
            bounds = bounds(o.vertexBuffer, bounds);
        }
        for (Object3DData o : objects) {
            apply(o.vertexBuffer, bounds, maxSize, newPosition);
        }
    }

    private static float[] bounds(FloatBuffer v, float[] b) {
        if (b == null) {
            b = new float[] {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        }
        for (int i = 0; i + 2 < v.limit(); i += 3) {
            for (int k = 0; k < 3; k++) {
                b[k] = Math.min(b[k], v.get(i + k));
                b[k + 3] = Math.max(b[k + 3], v.get(i + k));
            }
        }
        return b;
    }

    private static void apply(FloatBuffer v, float[] b, float maxSize, float[] newPosition) {
        float largest = Math.max(b[3] - b[0], Math.max(b[4] - b[1], b[5] - b[2]));
        float scale = largest > 0 ? maxSize / largest : 1f;
        for (int i = 0; i + 2 < v.limit(); i += 3) {
            for (int k = 0; k < 3; k++) {
                float center = (b[k] + b[k + 3]) / 2f;
                v.put(i + k, (v.get(i + k) - center) * scale + newPosition[k]);
            }
        }
    }
}
