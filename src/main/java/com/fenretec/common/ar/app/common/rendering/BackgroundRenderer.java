/*
 * Draws ARCore's camera image as the scene background. createOnGlThread must run first on the GL
 * thread, because it creates the external texture whose id getTextureId returns and builds the
 * shader program. Each draw recomputes the texture coordinates when the display geometry has
 * changed. It then paints a full-screen quad with depth testing and depth writes turned off, and
 * restores both afterwards.
 */
package com.fenretec.common.ar.app.common.rendering;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Coordinates2d;
import com.google.ar.core.Frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the ARCore camera image behind the scene: a full-screen quad sampling the camera's
 * external (OES) texture.
 */
public class BackgroundRenderer {
    private static final String TAG = BackgroundRenderer.class.getSimpleName();

    private static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = a_Position;\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, v_TexCoord);\n"
                    + "}\n";

    /** Full-screen quad in normalized device coordinates, drawn as a triangle strip. */
    private static final float[] QUAD_COORDS = {-1f, -1f, +1f, -1f, -1f, +1f, +1f, +1f};

    private FloatBuffer quadCoords;
    private FloatBuffer quadTexCoords;

    private int program;
    private int positionAttrib;
    private int texCoordAttrib;
    private int textureUniform;
    /**
     * -1 until createOnGlThread generates the texture.
     */
    private int textureId = -1;

    public int getTextureId() {
        return textureId;
    }

    /**
     * Creates the camera texture and the program; call on the GL thread.
     */
    public void createOnGlThread(Context context) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glBindTexture(target, textureId);
        // Clamping keeps samples at the image edge from wrapping to the opposite side.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // GL reads these buffers outside the Java heap, so they must be direct and in native byte
        // order; at 4 bytes per float, the 8 floats cover 4 corners.
        quadCoords = ByteBuffer.allocateDirect(QUAD_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quadCoords.put(QUAD_COORDS).position(0);
        // Same size as the positions: one (u, v) pair per corner, filled in by draw from ARCore.
        quadTexCoords = ByteBuffer.allocateDirect(QUAD_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        program = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionAttrib = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_TexCoord");
        textureUniform = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /**
     * Draws the camera image of the frame, with depth writes off so the scene draws over it.
     */
    public void draw(Frame frame) {
        if (frame.hasDisplayGeometryChanged()) {
            // ARCore maps the quad's corners to camera-texture coordinates that account for
            // display rotation and cropping. The mapping only changes after setDisplayGeometry, so
            // it is skipped on other frames.
            frame.transformCoordinates2d(Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES, quadCoords,
                    Coordinates2d.TEXTURE_NORMALIZED, quadTexCoords);
        }
        if (frame.getTimestamp() == 0) {
            // No camera image yet.
            return;
        }
        // The attribute pointers read from each buffer's current position, so both buffers are
        // rewound.
        quadCoords.position(0);
        quadTexCoords.position(0);

        // The background must neither hide scene geometry nor be depth-tested against it, and both
        // settings are restored at the end so later draws test depth normally.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(textureUniform, 0);

        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, quadCoords);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, quadTexCoords);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        // The four strip vertices, in the order bottom-left, bottom-right, top-left, top-right,
        // form the two triangles that cover the screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);

        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // Throws if any GL error is pending after the draw.
        ShaderUtil.checkGLError(TAG, "BackgroundRendererDraw");
    }
}
