/*
 * Turns a raw-resource GLSL file into a compiled GL shader: readRawTextFile pulls the resource
 * text, and loadGLShader compiles it, logging and returning 0 when reading or compiling fails.
 */
package com.fenretec.common.ar.app.common.objrender;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compiles the ground-plane renderers' GLSL shaders from res/raw. Needs a current GL context.
 */
public class ShaderUtil {

    /**
     * @return the shader, or 0 when the resource cannot be read or does not compile (logged)
     */
    public static int loadGLShader(String tag, Context context, int type, int resId) {
        String code = readRawTextFile(context, resId);
        if (code == null) {
            Log.e(tag, "Shader resource not readable: " + resId);
            return 0;
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);

        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // A zero status means failure, so the shader is deleted to avoid leaking a broken object,
        // and 0 tells the caller nothing usable came back.
        if (compileStatus[0] == 0) {
            Log.e(tag, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    private static String readRawTextFile(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so a resource of any length is
            // read whole before it is decoded as UTF-8.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure becomes null, which loadGLShader turns into a logged 0.
            return null;
        }
    }
}
