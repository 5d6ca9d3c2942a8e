/*
 * Renders a video onto one material group of a ground-plane model. The constructor builds an
 * external OES texture, with a SurfaceTexture and Surface over it, and a MediaPlayer that decodes
 * into that Surface and prepares asynchronously. The player signals each new frame through
 * onFrameAvailable, and draw latches the newest frame into the texture on the GL thread before
 * drawing the group's triangles. Before preparation, play and stop only record the request, which
 * onPrepared carries out, and the end of playback is reported back to the GroundPlane.
 */
package com.fenretec.common.ar.app.common.objrender;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.app.common.rendering.GLToolbox;
import com.fenretec.common.ar.utils.BufferUtils;

import de.javagl.obj.ObjGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Plays a video file on the "screen" material group of a ground-plane object: the player decodes
 * into an external texture that is drawn on that group's faces. Create it on the GL thread.
 */
public class VideoRenderer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = VideoRenderer.class.getSimpleName();

    /**
     * Flips the vertical texture coordinate, so an input y of 0.25 samples the video at 0.75.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelViewProjection;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  v_TexCoord = vec2(a_TexCoord.x, 1.0 - a_TexCoord.y);\n"
                    + "  gl_Position = u_ModelViewProjection * a_Position;\n"
                    + "}\n";

    /**
     * Samples the external video texture and scales its alpha by u_transparency, so 0.5 draws the
     * video at half opacity, provided blending is enabled.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES u_Texture;\n"
                    + "uniform float u_transparency;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  vec4 color = texture2D(u_Texture, v_TexCoord);\n"
                    + "  gl_FragColor = vec4(color.rgb, color.a * u_transparency);\n"
                    + "}\n";

    private final GroundPlane groundPlane;
    private final FloatBuffer vertices;
    private final FloatBuffer texCoords;
    private final ShortBuffer indices;
    private final float[] modelView = new float[16];
    private final float[] modelViewProjection = new float[16];

    private final MediaPlayer player;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    private final int textureId;
    private final int program;
    private final int positionAttribute;
    private final int texCoordAttribute;
    private final int mvpUniform;
    private final int textureUniform;
    private final int transparencyUniform;

    /**
     * prepared is set by onPrepared, and until then play and stop only change playOnPrepare.
     * frameAvailable is shared with the synchronized onFrameAvailable and is read under this
     * object's lock.
     */
    private boolean prepared = false;
    private boolean playOnPrepare = false;
    private boolean frameAvailable = false;

    public VideoRenderer(GroundPlane groundPlane, String path, ObjGroup screenGroup, FloatBuffer vertices, FloatBuffer texCoords) throws IOException {
        this.groundPlane = groundPlane;
        this.vertices = vertices;
        this.texCoords = texCoords;
        // Only the screen group's faces are indexed, but the vertex and texture-coordinate buffers
        // hold the whole model, so these indices point into those shared buffers.
        this.indices = BufferUtils.getIndicesBufferFromObjGroup(screenGroup);

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // External textures take no mipmaps, so both filters are linear, and the texture is
        // unbound again once it is configured.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        program = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordAttribute = GLES20.glGetAttribLocation(program, "a_TexCoord");
        mvpUniform = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");
        textureUniform = GLES20.glGetUniformLocation(program, "u_Texture");
        transparencyUniform = GLES20.glGetUniformLocation(program, "u_transparency");

        // The SurfaceTexture streams decoded frames into textureId, and the Surface wrapping it is
        // what the player renders to.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);

        player = new MediaPlayer();
        player.setDataSource(new FileInputStream(path).getFD());
        player.setSurface(surface);
        player.setLooping(false);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // Returns at once; onPrepared runs later, and only after that may the player be started.
        player.prepareAsync();
    }

    public void draw(float[] viewMatrix, float[] projectionMatrix, float[] modelMatrix, float transparency) {
        // The decoder only flags a new frame, so updateTexImage must run here on the GL thread to
        // latch it into the texture. The flag is tested and cleared under the same lock that
        // onFrameAvailable takes.
        synchronized (this) {
            if (frameAvailable) {
                surfaceTexture.updateTexImage();
                frameAvailable = false;
            }
        }
        // MVP = projection × view × model, built in two steps because multiplyMM needs a result
        // array that does not overlap its inputs.
        Matrix.multiplyMM(modelView, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(modelViewProjection, 0, projectionMatrix, 0, modelView, 0);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glUniform1f(transparencyUniform, transparency);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, modelViewProjection, 0);

        // Buffer-backed attribute pointers read from each buffer's current position, so every
        // buffer is rewound first.
        vertices.position(0);
        texCoords.position(0);
        indices.position(0);
        // Each position takes three floats and each texture coordinate two, and indices.limit() is
        // the number of indices, three per triangle.
        GLES20.glVertexAttribPointer(positionAttribute, 3, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(texCoordAttribute);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.limit(), GLES20.GL_UNSIGNED_SHORT, indices);
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(texCoordAttribute);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    public boolean isPlaying() {
        try {
            // Before preparation this reports the pending play request, and a player in an illegal
            // state counts as not playing.
            return prepared ? player.isPlaying() : playOnPrepare;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Skips the start if the player is already playing; before preparation it stores the request
     * for onPrepared to carry out.
     */
    public void play() {
        if (prepared) {
            if (!player.isPlaying()) {
                player.start();
            }
        } else {
            playOnPrepare = true;
        }
    }

    /**
     * Pauses; reset rewinds to the first frame.
     */
    public void stop(boolean reset) {
        // Uses pause rather than MediaPlayer.stop, so the player stays prepared and can start
        // again; before preparation it cancels a pending play.
        if (prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
            if (reset) {
                player.seekTo(0);
            }
        } else {
            playOnPrepare = false;
        }
    }

    public void release() {
        try {
            // stop throws IllegalStateException in some player states; the exception is logged,
            // and the surfaces are still released afterwards.
            player.stop();
            player.release();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.toString());
        }
        surface.release();
        surfaceTexture.release();
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture texture) {
        frameAvailable = true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts now if play was called while the player was still preparing.
        prepared = true;
        if (playOnPrepare) {
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Looping is off, so this runs once when the video ends and lets the ground plane update
        // its play-media button.
        groundPlane.UpdatePlayMediaButton();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        Log.e(TAG, "video error " + what + "/" + extra);
        return true;
    }
}
