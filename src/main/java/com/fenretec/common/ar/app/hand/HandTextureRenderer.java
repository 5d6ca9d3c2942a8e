/*
 * Draws a texture onto a quad covering the viewport with OpenGL ES 2.0, using either inline
 * shaders (init, initForOES) or shaders loaded from assets (init(Context),
 * genEffectTextureProgram). genEffectTextureProgram builds five effect programs keyed 0 to 4, and
 * setEffectTexture makes one of them current by copying its handle into mProgram and re-querying
 * its uniform and attribute locations. Every draw method uses whichever mProgram and handles were
 * set last, and the vertex buffers exist only after an init or genEffectTextureProgram. Size
 * updates reshape the quad in mPosVertices, and every call needs a current GL context.
 */
package com.fenretec.common.ar.app.hand;

import android.content.Context;
import android.opengl.GLES20;

import com.fenretec.common.ar.app.common.rendering.GLToolbox;
import com.fenretec.common.ar.app.common.rendering.ShaderUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

public class HandTextureRenderer {
    private static final int FILTER_COUNT = 5;
    private static final int FLOAT_SIZE_BYTES = 4;
    private static final String FRAGMENT_SHADER = "precision mediump float;\nuniform sampler2D tex_sampler;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n}\n";
    private static final String FRAGMENT_SHADER_NAME_BRIGHTNESS = "shaders/hand_brightness.frag";
    private static final String FRAGMENT_SHADER_NAME_BUTTY = "shaders/hand_blur_brightness.frag";
    private static final String FRAGMENT_SHADER_NAME_CONTRAST = "shaders/hand_contrast.frag";
    private static final String FRAGMENT_SHADER_NAME_DEFAULT = "shaders/hand_default.frag";
    private static final String FRAGMENT_SHADER_NAME_GRAYSCALE = "shaders/hand_grayscale.frag";
    private static final String FRAGMENT_SHADER_OES = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES tex_sampler;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n}\n";
    private static final float[] POS_VERTICES;
    private static final float[] TEX_VERTICES;
    private static final String VERTEX_SHADER = "attribute vec4 a_position;\nattribute vec2 a_texcoord;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_Position = a_position;\n  v_texcoord = a_texcoord;\n}\n";
    private static final String VERTEX_SHADER_NAME = "shaders/hand_default.vert";
    private int mBrightProgram;
    private int mContrastProgram;
    private int mGrayScaleProgram;
    private int mPosCoordHandle;
    private FloatBuffer mPosVertices;
    private int mProgram;
    /**
     * Null until setEffectTexture runs; onRenderEffectTexture reads its progress, so an effect
     * must be selected first.
     */
    public EffectTexture mSelectEffectTexture;
    private int mShaderValueHandle;
    private int mTexCoordHandle;
    private int mTexHeight;
    private int mTexSamplerHandle;
    private FloatBuffer mTexVertices;
    private int mTexWidth;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Viewport size used by customRenderTexture and onRenderEffectTexture, while the mView sizes
     * drive renderTexture, renderTextureOES and the aspect fit.
     */
    private int mViewportHeight;
    private int mViewportWidth;
    public float mShaderValue = 1.0f;
    /**
     * Effect programs keyed by effect index 0 to 4; an index whose shader failed to load has no
     * entry.
     */
    protected HashMap<Integer, EffectTexture> mIndexByProgram = new HashMap<>();

    static {
        // Corners are in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
        // Texture coordinates run from 0 to 1, and POS_VERTICES below lists the same corners in
        // clip space from -1 to 1.
        float[] fArr = new float[8];
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        fArr[2] = 1.0f;
        fArr[3] = 0.0f;
        fArr[4] = 0.0f;
        fArr[5] = 1.0f;
        fArr[6] = 1.0f;
        fArr[7] = 1.0f;
        TEX_VERTICES = fArr;
        float[] fArr2 = new float[8];
        fArr2[0] = -1.0f;
        fArr2[1] = -1.0f;
        fArr2[2] = 1.0f;
        fArr2[3] = -1.0f;
        fArr2[4] = -1.0f;
        fArr2[5] = 1.0f;
        fArr2[6] = 1.0f;
        fArr2[7] = 1.0f;
        POS_VERTICES = fArr2;
    }

    // Shrinks the quad along one axis so the texture keeps its aspect ratio in the view.
    private void computeOutputVertices() {
        // Before any init the buffer is null and only the sizes are stored. Any later init refills
        // the buffer with the full-screen quad, so the sizes must be pushed again after init. f is
        // the view aspect divided by the texture aspect.
        if (this.mPosVertices != null) {
            float ratio = (float) this.mTexWidth / this.mTexHeight;
            float f = ((float) this.mViewWidth / this.mViewHeight) / ratio;
            float[] verts = new float[8];
            // Example: a 1080x1920 texture in a 1920x1080 view gives ratio 0.5625 and f 3.16, so x
            // spans ±0.316 and y stays ±1; swapped sizes give f 0.316, x ±1 and y ±0.316. If
            // either size is still 0x0, its ratio is 0/0, which is NaN, so the else branch runs
            // and y becomes NaN.
            if (f > 1.0f) {
                float f2 = 1.0f / f;
                verts[6] = f2;
                verts[2] = f2;
                float f3 = -1.0f / f;
                verts[4] = f3;
                verts[0] = f3;
                f = 1.0f;
            } else {
                verts[6] = 1.0f;
                verts[4] = -1.0f;
                verts[2] = 1.0f;
                verts[0] = -1.0f;
            }
            // Indices 1 and 3 hold the bottom y and 5 and 7 the top y, matching the strip order of
            // TEX_VERTICES.
            float coeff = -f;
            verts[3] = coeff;
            verts[1] = coeff;
            verts[7] = f;
            verts[5] = f;
            this.mPosVertices.put(verts).position(0);
        }
    }

    /**
     * Draws into whatever framebuffer is bound, at the viewport size, with no clear and no effect
     * uniform. The texture is bound on unit GL_TEXTURE4 (33988), and the sampler is pointed at 4
     * to match.
     */
    public void customRenderTexture(int texture, double sx) {
        GLES20.glUseProgram(this.mProgram);
        GLES20.glViewport(0, 0, this.mViewportWidth, this.mViewportHeight);
        GLES20.glVertexAttribPointer(this.mTexCoordHandle, 2, 5126, false, 0, (Buffer) this.mTexVertices);
        GLES20.glEnableVertexAttribArray(this.mTexCoordHandle);
        GLES20.glVertexAttribPointer(this.mPosCoordHandle, 2, 5126, false, 0, (Buffer) this.mPosVertices);
        GLES20.glEnableVertexAttribArray(this.mPosCoordHandle);
        GLES20.glActiveTexture(33988);
        GLES20.glBindTexture(3553, texture);
        GLES20.glUniform1i(this.mTexSamplerHandle, 4);
        GLES20.glDrawArrays(5, 0, 4);
    }

    /**
     * Only rebuilds the vertex buffers and fills mIndexByProgram; mProgram and the handles are
     * left unchanged, so setEffectTexture must run before drawing. Like init, it resets
     * mPosVertices to the full-screen quad.
     */
    public void genEffectTextureProgram(Context context) {
        ByteBuffer order = ByteBuffer.allocateDirect(TEX_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mTexVertices = order.asFloatBuffer();
        this.mTexVertices.put(TEX_VERTICES).position(0);
        ByteBuffer order2 = ByteBuffer.allocateDirect(POS_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mPosVertices = order2.asFloatBuffer();
        this.mPosVertices.put(POS_VERTICES).position(0);
        String name = FRAGMENT_SHADER_NAME_DEFAULT;
        // The loop index fixes what each setEffectTexture index selects: 0 default, 1 brightness,
        // 2 contrast, 3 grayscale, 4 blur-brightness.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                name = FRAGMENT_SHADER_NAME_DEFAULT;
            } else if (i == 1) {
                name = FRAGMENT_SHADER_NAME_BRIGHTNESS;
            } else if (i == 2) {
                name = FRAGMENT_SHADER_NAME_CONTRAST;
            } else if (i == 3) {
                name = FRAGMENT_SHADER_NAME_GRAYSCALE;
            } else if (i == 4) {
                name = FRAGMENT_SHADER_NAME_BUTTY;
            }
            try {
                // The vertex shader is loaded and compiled again for each program; 35633 is
                // GL_VERTEX_SHADER and 35632 is GL_FRAGMENT_SHADER.
                int vshader = ShaderUtil.loadGLShader("tttt", context, 35633, VERTEX_SHADER_NAME);
                int fshader = ShaderUtil.loadGLShader("tttt", context, 35632, name);
                int programHandle = GLES20.glCreateProgram();
                GLES20.glAttachShader(programHandle, vshader);
                GLES20.glAttachShader(programHandle, fshader);
                GLES20.glLinkProgram(programHandle);
                GLES20.glUseProgram(programHandle);
                // Reached only when both shader files loaded; on IOException the index gets no
                // entry and the loop moves on.
                this.mIndexByProgram.put(Integer.valueOf(i), new EffectTexture(i, programHandle));
            } catch (IOException e) {
            }
        }
    }

    /**
     * Builds the inline plain 2D-sampler program, fetches its handles and resets both vertex
     * buffers, so any earlier aspect fit is replaced by the full-screen quad.
     */
    public void init() {
        this.mProgram = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        this.mTexSamplerHandle = GLES20.glGetUniformLocation(this.mProgram, "tex_sampler");
        this.mTexCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_texcoord");
        this.mPosCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_position");
        ByteBuffer order = ByteBuffer.allocateDirect(TEX_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mTexVertices = order.asFloatBuffer();
        this.mTexVertices.put(TEX_VERTICES).position(0);
        ByteBuffer order2 = ByteBuffer.allocateDirect(POS_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mPosVertices = order2.asFloatBuffer();
        this.mPosVertices.put(POS_VERTICES).position(0);
    }

    /**
     * Same as init, but the fragment shader samples through samplerExternalOES, so textures must
     * be bound to GL_TEXTURE_EXTERNAL_OES, as renderTextureOES does.
     */
    public void initForOES() {
        this.mProgram = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
        this.mTexSamplerHandle = GLES20.glGetUniformLocation(this.mProgram, "tex_sampler");
        this.mTexCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_texcoord");
        this.mPosCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_position");
        ByteBuffer order = ByteBuffer.allocateDirect(TEX_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mTexVertices = order.asFloatBuffer();
        this.mTexVertices.put(TEX_VERTICES).position(0);
        ByteBuffer order2 = ByteBuffer.allocateDirect(POS_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mPosVertices = order2.asFloatBuffer();
        this.mPosVertices.put(POS_VERTICES).position(0);
    }

    /**
     * Draws with the selected effect program on texture unit GL_TEXTURE5 (33989) and passes its
     * progress as the value uniform. sx scales the viewport around its center, so anything beyond
     * the window edges is not drawn.
     */
    public void onRenderEffectTexture(int texture, double sx) {
        GLES20.glUseProgram(this.mProgram);
        int width = this.mViewportWidth;
        int height = this.mViewportHeight;
        // Offset the enlarged viewport so it stays centered.
        double texX2 = (width * sx) - width;
        double texY2 = (height * sx) - height;
        // Example: a 1000x800 viewport with sx 1.2 gives an overflow of 200x160 and offsets of 100
        // and 80, so glViewport(-100, -80, 1200, 960). An sx below 1 gives negative overflow, so
        // the image is smaller and still centered.
        int viewX2 = (int) (texX2 / 2.0d);
        int viewY2 = (int) (texY2 / 2.0d);
        GLES20.glViewport(-viewX2, -viewY2, (int) (this.mViewportWidth * sx), (int) (this.mViewportHeight * sx));
        GLES20.glVertexAttribPointer(this.mTexCoordHandle, 2, 5126, false, 0, (Buffer) this.mTexVertices);
        GLES20.glEnableVertexAttribArray(this.mTexCoordHandle);
        GLES20.glVertexAttribPointer(this.mPosCoordHandle, 2, 5126, false, 0, (Buffer) this.mPosVertices);
        GLES20.glEnableVertexAttribArray(this.mPosCoordHandle);
        GLES20.glActiveTexture(33989);
        GLES20.glBindTexture(3553, texture);
        // If the current program has no value uniform, its location is -1 and GL ignores this
        // call.
        GLES20.glUniform1f(this.mShaderValueHandle, this.mSelectEffectTexture.progress);
        GLES20.glUniform1i(this.mTexSamplerHandle, 5);
        GLES20.glDrawArrays(5, 0, 4);
    }

    /**
     * Draws to the default framebuffer (36160 is GL_FRAMEBUFFER, 0 the window) at view size,
     * opaque with GL_BLEND (3042) off, through texture unit 0.
     */
    public void renderTexture(int texture) {
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glUseProgram(this.mProgram);
        GLES20.glViewport(0, 0, this.mViewWidth, this.mViewHeight);
        GLES20.glDisable(3042);
        GLES20.glVertexAttribPointer(this.mTexCoordHandle, 2, 5126, false, 0, (Buffer) this.mTexVertices);
        GLES20.glEnableVertexAttribArray(this.mTexCoordHandle);
        GLES20.glVertexAttribPointer(this.mPosCoordHandle, 2, 5126, false, 0, (Buffer) this.mPosVertices);
        GLES20.glEnableVertexAttribArray(this.mPosCoordHandle);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, texture);
        GLES20.glUniform1i(this.mTexSamplerHandle, 0);
        // 16640 clears both the color and depth buffers before the single draw, so the target
        // shows only this quad.
        GLES20.glClear(16640);
        GLES20.glDrawArrays(5, 0, 4);
    }

    /**
     * Blends with source alpha (770 and 771), so transparent texels let earlier drawing show
     * through, then turns blending off so later draws are opaque.
     */
    public void renderTextureOES(int texture) {
        GLES20.glUseProgram(this.mProgram);
        GLES20.glViewport(0, 0, this.mViewWidth, this.mViewHeight);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
        GLES20.glVertexAttribPointer(this.mTexCoordHandle, 2, 5126, false, 0, (Buffer) this.mTexVertices);
        GLES20.glEnableVertexAttribArray(this.mTexCoordHandle);
        GLES20.glVertexAttribPointer(this.mPosCoordHandle, 2, 5126, false, 0, (Buffer) this.mPosVertices);
        GLES20.glEnableVertexAttribArray(this.mPosCoordHandle);
        // 36197 is GL_TEXTURE_EXTERNAL_OES. No glActiveTexture call comes before it, so the
        // texture binds to whichever unit is active, while the sampler is told to use unit 0.
        GLES20.glBindTexture(36197, texture);
        GLES20.glUniform1i(this.mTexSamplerHandle, 0);
        // Only sets the clear color used by later glClear calls; nothing is cleared here.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisable(3042);
    }

    /**
     * The index must be a key present in mIndexByProgram; otherwise get returns null and reading
     * program throws. The locations are re-queried because each linked program has its own.
     */
    public void setEffectTexture(int index) {
        synchronized (this) {
            this.mSelectEffectTexture = this.mIndexByProgram.get(Integer.valueOf(index));
            this.mProgram = this.mSelectEffectTexture.program;
            GLES20.glUseProgram(this.mProgram);
            this.mTexSamplerHandle = GLES20.glGetUniformLocation(this.mProgram, "tex_sampler");
            this.mShaderValueHandle = GLES20.glGetUniformLocation(this.mProgram, "value");
            this.mTexCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_texcoord");
            this.mPosCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_position");
        }
    }

    /**
     * Sets only the size used by customRenderTexture and onRenderEffectTexture; the quad is not
     * recomputed.
     */
    public void setViewPortSize(int width, int height) {
        this.mViewportWidth = width;
        this.mViewportHeight = height;
    }

    /**
     * Deletes only the program currently held in mProgram; the other programs in mIndexByProgram
     * remain.
     */
    public void tearDown() {
        GLES20.glDeleteProgram(this.mProgram);
    }

    /**
     * Each size update recomputes the quad at once, so the quad is only correct after both the
     * texture and the view sizes are set.
     */
    public void updateTextureSize(int texWidth, int texHeight) {
        this.mTexWidth = texWidth;
        this.mTexHeight = texHeight;
        computeOutputVertices();
    }

    public void updateViewSize(int viewWidth, int viewHeight) {
        this.mViewWidth = viewWidth;
        this.mViewHeight = viewHeight;
        computeOutputVertices();
    }

    /**
     * Pairs an effect index with its linked program and a strength, progress, which
     * onRenderEffectTexture sends as the value uniform.
     */
    public class EffectTexture {
        public int index;
        public int program;
        public float progress = 0.5f;

        public EffectTexture(int index, int program) {
            this.index = index;
            this.program = program;
        }

        /**
         * Scales progress to a 0–100 value, truncating: 0.5 gives 50 and 0.337 gives 33.
         */
        public int getProgressBar() {
            return (int) (this.progress * 100.0f);
        }
    }

    /**
     * Loads the default asset shaders into mProgram and fetches handles from it. On IOException,
     * mProgram keeps its previous value and the handle lookups run against that.
     */
    public void init(Context context) {
        try {
            int vshader = ShaderUtil.loadGLShader("tttt", context, 35633, VERTEX_SHADER_NAME);
            int fshader = ShaderUtil.loadGLShader("tttt", context, 35632, FRAGMENT_SHADER_NAME_DEFAULT);
            this.mProgram = GLES20.glCreateProgram();
            GLES20.glAttachShader(this.mProgram, vshader);
            GLES20.glAttachShader(this.mProgram, fshader);
            GLES20.glLinkProgram(this.mProgram);
            GLES20.glUseProgram(this.mProgram);
        } catch (IOException e) {
        }
        this.mTexSamplerHandle = GLES20.glGetUniformLocation(this.mProgram, "tex_sampler");
        this.mTexCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_texcoord");
        this.mPosCoordHandle = GLES20.glGetAttribLocation(this.mProgram, "a_position");
        ByteBuffer order = ByteBuffer.allocateDirect(TEX_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mTexVertices = order.asFloatBuffer();
        this.mTexVertices.put(TEX_VERTICES).position(0);
        ByteBuffer order2 = ByteBuffer.allocateDirect(POS_VERTICES.length * 4).order(ByteOrder.nativeOrder());
        this.mPosVertices = order2.asFloatBuffer();
        this.mPosVertices.put(POS_VERTICES).position(0);
    }

    /**
     * Like renderTexture(int), but scales the view-sized viewport around its center, as
     * onRenderEffectTexture does, and skips the clear, so earlier contents outside the quad
     * remain.
     */
    public void renderTexture(int texture, double scale) {
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glUseProgram(this.mProgram);
        int width = this.mViewWidth;
        int height = this.mViewHeight;
        // Offset the enlarged viewport so it stays centered.
        double texX2 = (width * scale) - width;
        double texY2 = (height * scale) - height;
        int viewX2 = (int) (texX2 / 2.0d);
        int viewY2 = (int) (texY2 / 2.0d);
        GLES20.glViewport(-viewX2, -viewY2, (int) (width * scale), (int) (height * scale));
        GLES20.glDisable(3042);
        GLES20.glVertexAttribPointer(this.mTexCoordHandle, 2, 5126, false, 0, (Buffer) this.mTexVertices);
        GLES20.glEnableVertexAttribArray(this.mTexCoordHandle);
        GLES20.glVertexAttribPointer(this.mPosCoordHandle, 2, 5126, false, 0, (Buffer) this.mPosVertices);
        GLES20.glEnableVertexAttribArray(this.mPosCoordHandle);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, texture);
        GLES20.glUniform1i(this.mTexSamplerHandle, 0);
        GLES20.glDrawArrays(5, 0, 4);
    }
}
