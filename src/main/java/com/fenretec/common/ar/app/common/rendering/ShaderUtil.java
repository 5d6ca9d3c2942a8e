/*
 * Reads GLSL text from the assets folder, compiles and links it into programs, uploads bitmaps as
 * textures, and turns pending GL errors into exceptions. buildShaderProgram calls loadGLShader,
 * which calls readAsset. checkGLError is also used by other renderers, such as BackgroundRenderer
 * after each draw.
 */
package com.fenretec.common.ar.app.common.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Compiles GLSL shaders read from the app's assets and uploads textures. Needs a current GL
 * context.
 */
public class ShaderUtil {

    /**
     * Compiles the shader held in the asset file. A compile error is logged and gives shader 0.
     */
    public static int loadGLShader(String tag, Context context, int type, String filename) throws IOException {
        // An unreadable asset makes readAsset throw IOException rather than giving 0.
        String code = readAsset(context, filename);
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);

        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // The failed shader is deleted and 0 is returned, and the log names the asset file.
        if (compileStatus[0] == 0) {
            Log.e(tag, "Error compiling shader " + filename + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Compiles the two asset shaders and links them into a program.
     */
    public static int buildShaderProgram(String tag, Context context, String vertexFile, String fragmentFile) throws IOException {
        int vertexShader = loadGLShader(tag, context, GLES20.GL_VERTEX_SHADER, vertexFile);
        int fragmentShader = loadGLShader(tag, context, GLES20.GL_FRAGMENT_SHADER, fragmentFile);

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A link failure is only logged, and the program id is returned either way.
        if (linkStatus[0] == 0) {
            Log.e(tag, "Error linking program: " + GLES20.glGetProgramInfoLog(program));
        }
        // Throws if any GL call during the build left an error pending.
        checkGLError(tag, "buildShaderProgram");
        return program;
    }

    /**
     * Uploads the bitmap as a mipmapped 2D texture and returns its id.
     */
    public static int loadTexture(Context context, Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // The minifying filter samples mipmaps, which glGenerateMipmap fills in after the upload.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // With a null bitmap the id is still returned, but no image is uploaded.
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }

    /**
     * Logs every pending GL error with the label; throws when there was one.
     */
    public static void checkGLError(String tag, String label) {
        int lastError = GLES20.GL_NO_ERROR;
        int error;
        // Each glGetError call returns and clears one pending error, so it is called until
        // GL_NO_ERROR to log them all. With two pending errors, both are logged and the exception
        // names the second.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(tag, label + ": glError " + error);
            lastError = error;
        }
        if (lastError != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(label + ": glError " + lastError);
        }
    }

    static String readAsset(Context context, String filename) throws IOException {
        try (InputStream in = context.getAssets().open(filename)) {
            // The buffer is sized from available(), and reading stops when the buffer is full or
            // the stream ends; n is the number of bytes actually read and decoded as UTF-8.
            byte[] buffer = new byte[in.available()];
            int n = 0;
            while (n < buffer.length) {
                int r = in.read(buffer, n, buffer.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(buffer, 0, n, StandardCharsets.UTF_8);
        }
    }
}
