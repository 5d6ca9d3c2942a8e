/*
 * Renders an ARCore face mesh with a one-colour shader while colour writes are switched off, so
 * the mesh changes only the depth buffer. The calls run in this order: createOnGlThread compiles
 * the program and caches the attribute and uniform locations, setToAugmentedFace takes the mesh
 * buffers, updateModelMatrix sets the pose, and draw combines the stored model matrix with the
 * camera matrices. The matrices and material values are kept in fields that every frame reuses, so
 * draw allocates no new arrays.
 */
package com.fenretec.common.ar.app.face.renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.fenretec.common.ar.app.common.rendering.GLToolbox;
import com.google.ar.core.AugmentedFace;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws the tracked face mesh of ARCore's Augmented Faces into the depth buffer only, so the parts
 * of worn goods behind the head (glasses temples, the back of a necklace) are hidden.
 */
public class ObjectRendererForFace {
    /**
     * Moves each mesh vertex by the one combined matrix that draw uploads; no normals or texture
     * coordinates are used.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelViewProjection;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_ModelViewProjection * a_Position;\n"
                    + "}\n";

    /**
     * The colour is the tint times the colour correction, scaled by y of the material values,
     * which is the diffuse value from setMaterialProperties.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_ColorCorrection;\n"
                    + "uniform vec4 u_Tint;\n"
                    + "uniform vec4 u_MaterialParameters;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = u_Tint * u_ColorCorrection * u_MaterialParameters.y;\n"
                    + "}\n";

    /**
     * Starts as identity, so until updateModelMatrix runs the mesh vertices pass through
     * unchanged.
     */
    private final float[] modelMatrix = new float[16];
    private final float[] modelViewMatrix = new float[16];
    private final float[] modelViewProjectionMatrix = new float[16];
    private final float[] materialParameters = new float[4];

    /**
     * Both buffers stay null until setToAugmentedFace runs, and draw returns without drawing while
     * either is null.
     */
    private FloatBuffer vertices;
    private ShortBuffer indices;

    private int program;
    private int positionAttribute;
    private int mvpUniform;
    private int colorCorrectionUniform;
    private int tintUniform;
    private int materialUniform;

    public ObjectRendererForFace() {
        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * Must run on the thread that owns the GL context, and before draw, because draw reads the
     * program handle and locations set here.
     */
    public void createOnGlThread(Context context) throws java.io.IOException {
        program = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        mvpUniform = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");
        colorCorrectionUniform = GLES20.glGetUniformLocation(program, "u_ColorCorrection");
        tintUniform = GLES20.glGetUniformLocation(program, "u_Tint");
        materialUniform = GLES20.glGetUniformLocation(program, "u_MaterialParameters");
    }

    public void setMaterialProperties(float ambient, float diffuse, float specular, float specularPower) {
        materialParameters[0] = ambient;
        materialParameters[1] = diffuse;
        materialParameters[2] = specular;
        materialParameters[3] = specularPower;
    }

    /**
     * Takes the face's current mesh; it changes every frame.
     */
    public void setToAugmentedFace(AugmentedFace face) {
        vertices = face.getMeshVertices();
        indices = face.getMeshTriangleIndices();
    }

    /**
     * The face's centre pose, scaled.
     */
    public void updateModelMatrix(float[] poseMatrix, float scaleFactor) {
        // Builds diag(s, s, s, 1), and multiplyMM(pose, scale) gives pose × scale, so vertices are
        // scaled about the face centre first and then posed. For example, s = 2 turns a vertex at
        // (0.05, 0, 0) into (0.1, 0, 0) before the pose moves it.
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        scaleMatrix[0] = scaleFactor;
        scaleMatrix[5] = scaleFactor;
        scaleMatrix[10] = scaleFactor;
        Matrix.multiplyMM(modelMatrix, 0, poseMatrix, 0, scaleMatrix, 0);
    }

    /**
     * The mesh vertices are in the face's centre-pose space, so they are drawn with the model
     * matrix of updateModelMatrix. Only depth is written.
     */
    public void draw(float[] cameraView, float[] cameraPerspective, float[] colorCorrectionRgba, float[] tintRgba, AugmentedFace face) {
        if (vertices == null || indices == null) {
            return;
        }
        // The order is projection × view × model, because the shader applies a single matrix to
        // each vertex.
        Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0);
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, cameraPerspective, 0, modelViewMatrix, 0);

        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, modelViewProjectionMatrix, 0);
        GLES20.glUniform4fv(colorCorrectionUniform, 1, colorCorrectionRgba, 0);
        GLES20.glUniform4fv(tintUniform, 1, tintRgba, 0);
        GLES20.glUniform4fv(materialUniform, 1, materialParameters, 0);

        // GL reads from each buffer's current position, so both are rewound in case an earlier
        // read moved them.
        vertices.position(0);
        indices.position(0);
        // Each vertex is three tightly packed floats, so the stride is 0.
        GLES20.glVertexAttribPointer(positionAttribute, 3, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionAttribute);

        GLES20.glColorMask(false, false, false, false);
        // indices.limit() is the index count, each three indices form one triangle, and each index
        // is read as an unsigned 16-bit value.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.limit(), GLES20.GL_UNSIGNED_SHORT, indices);
        // Colour writes are switched back on so that later draws in the frame show again.
        GLES20.glColorMask(true, true, true, true);

        // Leaves this attribute slot disabled again, as it was before draw.
        GLES20.glDisableVertexAttribArray(positionAttribute);
    }
}
