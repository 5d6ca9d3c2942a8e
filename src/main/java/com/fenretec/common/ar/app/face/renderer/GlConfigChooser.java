/*
 * Asks EGL for one surface config with 8-bit red, green and blue, a 16-bit depth buffer, 8-sample
 * multisampling and OpenGL ES 2 rendering.
 */
package com.fenretec.common.ar.app.face.renderer;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GlConfigChooser implements GLSurfaceView.EGLConfigChooser {

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // General config attributes.
        int[] attribList = new int[] {
                EGL10.EGL_LEVEL,
                0,
                EGL10.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_COLOR_BUFFER_TYPE,
                EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_RED_SIZE,
                8,
                EGL10.EGL_GREEN_SIZE,
                8,
                EGL10.EGL_BLUE_SIZE,
                8,
                EGL10.EGL_DEPTH_SIZE,
                16,
                EGL10.EGL_SAMPLE_BUFFERS,
                1,
                EGL10.EGL_SAMPLES,
                8,
                EGL10.EGL_NONE,
        };

        // Room for a single match, so only the first config EGL returns is used.
        EGLConfig[] resultConfig = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, attribList, resultConfig, 1, numConfigs);
        // When no config matches, numConfigs is 0 and null is returned instead of the empty array
        // slot.
        return (numConfigs[0] == 0) ? null : resultConfig[0];
    }
}
