/*
 * Allocates an empty floating-point cube map on the GL thread, gives it mipmaps and clears each
 * face through a framebuffer. It then binds the map to texture unit 5 for a shader's reflection
 * sampler. createOnGlThread must run with a current GL context before active is used, since active
 * binds whatever texId holds, and setTexId can replace that id.
 */
package com.fenretec.common.ar.app.face.renderer;

import android.content.Context;
import android.opengl.GLES30;

public class CubeMapRenderer {

    private static final String TAG = CubeMapRenderer.class.getName();

    private int[] envTextures = new int[2];
    private int[] envFbo = new int[1];
    private int cubeVAO = 0, cubeVBO = 0;
    private int texId = 0;
    int glCallCount = 0;

    /**
     * Number of mip levels cleared in createOnGlThread; at 1, only level 0 is visited.
     */
    int RadianceMipmap = 1;


    public void createOnGlThread(Context context, int texId) {

        GLES30.glGenTextures(1, envTextures, 0);
        callError();
        GLES30.glGenFramebuffers(1, envFbo, 0);
        callError();

        int Fbo = envFbo[0];
        callError();
        this.texId = envTextures[0];
        callError();

        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, Fbo);
        callError();
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, this.texId);
        callError();

        // Each of the six faces gets 128x128 RGB16F storage with no pixel data; the face targets
        // are consecutive, so POSITIVE_X + i walks all six.
        for (int i = 0; i < 6; i++) {
            GLES30.glTexImage2D(
                GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i,
                0,
                GLES30.GL_RGB16F,
                128,
                128,
                0,
                GLES30.GL_RGB,
                GLES30.GL_FLOAT,
                null);
        }

        callError();

        // Trilinear filtering needs a mip chain, so glGenerateMipmap follows at once.
        setCubemapTexParam(true);
        callError();
        GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_CUBE_MAP);
        callError();

        // Create Radiance MipMap Texture
        for (int mipLevel = 0; mipLevel < RadianceMipmap; mipLevel++) {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, texId);

            // Edge length halves per level: level 0 is 128, and level 1 would be 64.
            int tempFileSize = (int) (128 * Math.pow(0.5, (double) mipLevel));

            callError();

            GLES30.glBindRenderbuffer(GLES30.GL_RENDERBUFFER, Fbo);
            callError();
            GLES30.glRenderbufferStorage(GLES30.GL_RENDERBUFFER, GLES30.GL_DEPTH_COMPONENT24, tempFileSize, tempFileSize);
            callError();

            callError();
            for (int i = 0; i < 6; i++) {
                callError();
                // Attaches each face at this mip level as the color target, then clears it with
                // the current clear color.
                GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, this.texId, mipLevel);
                GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
                callError();
            }
        }
        callError();
        // Restores the default framebuffer and unbinds the cube map so later drawing does not
        // target or sample it by accident.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, 0);
    }

    void setCubemapTexParam(boolean mipMap) {
        if(mipMap)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR);
        else
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);

        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_R, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
    }


    void active(int reflection){

        GLES30.glActiveTexture(GLES30.GL_TEXTURE5); // reflection texture allocate
        // Binding 0 first, then texId, leaves unit 5 holding this cube map; the uniform call
        // applies to whichever program is currently in use.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, texId);
        GLES30.glUniform1i(reflection, 5); // texture id -> layout = 5 위치를 구체 텍스처

    }

    public int getTexId() {
        return this.texId;
    }

    public void setTexId(int texId) {
        this.texId = texId;
    }

    /**
     * Only counts calls in glCallCount; it does not query glGetError.
     */
    public void callError() {
        glCallCount++;
    }
}
