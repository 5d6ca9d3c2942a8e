/*
 * Builds two shader programs when constructed and uses them to draw textured quads with blending
 * on and depth testing off. draw takes the shadow texture, bounding box and model matrix from the
 * wrapped ObjectRenderer, lays a quad flat under the object and renders it with the shadow
 * program. drawTexture renders caller-supplied geometry with the plane program through a fixed
 * top-down camera and orthographic projection. Both draw methods turn depth testing and face
 * culling back on at the end, whatever state they found, and unbind the program and texture. The
 * constructor issues GL calls, so it needs a current GL context.
 */
package com.fenretec.common.ar.app.common.objrender;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.Vec3F;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * 오브젝트의 그림자를 그려내는 쉐이드 렌더 클래스
 */
public final class ShadowRenderer {
    private static final String TAG = "ShadowRenderer";

    /**
     * Source of the context, the shadow texture id, the bounding box and the model matrix read by
     * draw.
     */
    private final ObjectRenderer renderer; //객체 렌더

    /**
     * Stays 0 when program creation or linking fails; the handles below then keep their field
     * default of 0.
     */
    private int shadowShaderProgramID; //그림자 쉐이더 프로그램 아이디
    private int shadowVertexHandle; // 버텍스의 좌표값
    private int shadowTextureCoordHandle;
    private int shadowMvpMatrixHandle;
    private int shadowTexSampler2DHandle;
    private int shadowColorHandle;
    private int shadowBlurHandle;
    private int shadowDirHandle;

    // 텍스쳐 쉐이더 변수 핸들링
    private int planeShaderProgramID;
    private int planeVertexHandle;
    private int planeTextureCoordHandle;
    private int planeMvpMatrixHandle;
    private int planeTexSampler2DHandle;//텍스처 샘플러
    private int planeColorHandle;//색

    private Context context;

    /**
     * Loads the plane program first and the shadow program second; the two are independent, so the
     * order has no effect on the result.
     */
    public ShadowRenderer(ObjectRenderer renderer) {
        this.renderer = renderer;
        context = renderer.getContext();

        readShaderForTexture();
        readShaderForShadow();
    }

    /**
     * Compiles, attaches and links the shadow program, then checks the link status; a failed link
     * deletes the program and resets the id to 0 before any uniform lookup.
     */
    private void readShaderForShadow() {//쉐도 쉐이더 구성 함수

        int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.texture_shadow_v); //버텍스 쉐이더 불러옴
        int fragmentShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.texture_shadow_f); //프래그먼트 쉐이더 불러옴

        shadowShaderProgramID = GLES20.glCreateProgram();//쉐도 쉐이더 프로그램 만들어줌

        if (shadowShaderProgramID != 0) {
            GLES20.glAttachShader(shadowShaderProgramID, vertexShader);
            GLES20.glAttachShader(shadowShaderProgramID, fragmentShader);

            GLES20.glLinkProgram(shadowShaderProgramID);

            // Preset to GL_FALSE so that a query which writes nothing still counts as a failed
            // link.
            final int[] linkStatus = new int[]{GLES20.GL_FALSE};//값 초기화
            GLES20.glGetProgramiv(shadowShaderProgramID, GLES20.GL_LINK_STATUS, linkStatus, 0);

            if (linkStatus[0] == GLES20.GL_FALSE) {
                Log.e("TEST", "Could NOT link program : " + GLES20.glGetProgramInfoLog(shadowShaderProgramID));
                GLES20.glDeleteProgram(shadowShaderProgramID);
                shadowShaderProgramID = 0;
            }
        }

        // A test for greater than zero covers both a zero from glCreateProgram and the reset after
        // a failed link.
        if (shadowShaderProgramID > 0) {
            shadowVertexHandle = GLES20.glGetAttribLocation(shadowShaderProgramID, "vertexPosition");
            shadowTextureCoordHandle = GLES20.glGetAttribLocation(shadowShaderProgramID, "vertexTexCoord");
            shadowMvpMatrixHandle = GLES20.glGetUniformLocation(shadowShaderProgramID, "modelViewProjectionMatrix");
            shadowTexSampler2DHandle = GLES20.glGetUniformLocation(shadowShaderProgramID, "texSampler2D");
            shadowColorHandle = GLES20.glGetUniformLocation(shadowShaderProgramID, "uniformColor");
            shadowBlurHandle = GLES20.glGetUniformLocation(shadowShaderProgramID, "blur");
            shadowDirHandle = GLES20.glGetUniformLocation(shadowShaderProgramID, "dir");

        } else {
            Log.e(TAG, "Could not init shadow shader");
        }
    }

    /**
     * Same build-and-check sequence as readShaderForShadow, for the program used by drawTexture;
     * it has no blur or dir uniforms.
     */
    private void readShaderForTexture() {
        int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.texture_color_v);
        int fragmentShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.texture_color_f);

        planeShaderProgramID = GLES20.glCreateProgram();

        if (planeShaderProgramID != 0) {
            GLES20.glAttachShader(planeShaderProgramID, vertexShader);
            GLES20.glAttachShader(planeShaderProgramID, fragmentShader);

            GLES20.glLinkProgram(planeShaderProgramID);

            final int[] linkStatus = new int[]{GLES20.GL_FALSE};
            GLES20.glGetProgramiv(planeShaderProgramID, GLES20.GL_LINK_STATUS, linkStatus, 0);

            if (linkStatus[0] == GLES20.GL_FALSE) {
                Log.e("TEST", "Could NOT link program : " + GLES20.glGetProgramInfoLog(planeShaderProgramID));
                GLES20.glDeleteProgram(planeShaderProgramID);
                planeShaderProgramID = 0;
            }
        }

        if (planeShaderProgramID > 0) {
            planeVertexHandle = GLES20.glGetAttribLocation(planeShaderProgramID, "vertexPosition");
            planeTextureCoordHandle = GLES20.glGetAttribLocation(planeShaderProgramID, "vertexTexCoord");
            planeMvpMatrixHandle = GLES20.glGetUniformLocation(planeShaderProgramID, "modelViewProjectionMatrix");
            planeTexSampler2DHandle = GLES20.glGetUniformLocation(planeShaderProgramID, "texSampler2D");
            planeColorHandle = GLES20.glGetUniformLocation(planeShaderProgramID, "uniformColor");
        } else {
            Log.e(TAG, "Could not init plane shader");
        }
    }

    /**
     * Draws the shadow quad for the wrapped object with the current view and projection; it does
     * nothing when no shadow texture is available.
     */
    public void draw(float[] viewmtx, float[] projmtx) {
        //renderer : objectRenderer
        //그림자 텍스처가 없으면(-1) 그리지 않음
        if (renderer.getShadowTexture() == -1) {
            Log.d(TAG, "shadow texture id is -1, skip draw shadow");
            return;
        }

        //objectRender의 box를 받아오자(기본 박스)
        BoundingBox box = renderer.getBoundingBox();

        // The quad spans center ± size on x and z and has 0 as its third component. For example, a
        // center of (0, 0.5, 0) and a size of (0.2, 1, 0.4) give corners from (-0.2, -0.4, 0) to
        // (0.2, 0.4, 0). The y of the center is ignored.
        Vec3F center = box.getCenter();
        Vec3F size = box.getSize();

        //shadow 값
        float[] vertexValueArr = new float[]{
                center.x() - size.x(), center.z() - size.z(), 0.f,
                center.x() + size.x(), center.z() - size.z(), 0.f,
                center.x() + size.x(), center.z() + size.z(), 0.f,
                center.x() - size.x(), center.z() + size.z(), 0.f
        };

        // All three buffers are rebuilt as new direct buffers on every call; position(0) is needed
        // so GL reads from the first element.
        FloatBuffer vertexBuffer = BufferUtils.createDirectFloatBuffer(vertexValueArr.length);
        vertexBuffer.put(vertexValueArr);
        vertexBuffer.position(0);

        float[] texCoordValueArr = new float[]{
                0.f, 0.f,
                1.f, 0.f,
                1.f, 1.f,
                0.f, 1.f
        };

        FloatBuffer texCoordBuffer = BufferUtils.createDirectFloatBuffer(texCoordValueArr.length);
        texCoordBuffer.put(texCoordValueArr);
        texCoordBuffer.position(0);

        short[] indexValueArr = new short[]{
                0, 1, 2,
                0, 2, 3
        };

        ShortBuffer indexBuffer = BufferUtils.createDirectShortBuffer(indexValueArr.length);
        indexBuffer.put(indexValueArr);
        indexBuffer.position(0);

        // With depth testing off, the quad is not hidden by geometry that was drawn earlier.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST); //openGl 기능중 깊이검사하는걸 끈다

        /*오브젝트 좌표를 쉐도우 좌표에 넣어주기 위한 작업*/
        Matrix44F tempShadowMatrix44F = renderer.getModelMatrix44F(); //객체의 모델 매트릭스를 받아와서 tempShadowMatrix에 저장해줌
        float[] tempShadowArr = tempShadowMatrix44F.getData(); //모델 매트리스를 받아온다
        // Rotating 90° about X in model space turns local (x, y, 0) into (x, 0, y). The corner
        // (0.2, 0.4, 0) therefore lands at (0.2, 0, 0.4), flat on the model's y = 0 plane.
        Matrix.rotateM(tempShadowArr, 0, 90f, 1f, 0, 0);
        tempShadowMatrix44F.setData(tempShadowArr); //데이터 값 셋팅해줌

        float[] pmtx = new float[16];           // Model View Projection Matrix
        float[] mvmtx = new float[16];          // Model View Matrix

        // Builds projection × view × rotated model, the order the MVP uniform expects.
        Matrix.multiplyMM(mvmtx, 0, viewmtx, 0, tempShadowMatrix44F.getData(), 0);
        Matrix.multiplyMM(pmtx, 0, projmtx, 0, mvmtx, 0);

        // Culling is turned off so the quad shows from either side.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);

        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Binds the shadow texture to unit 0, the unit that texSampler2D is set to below.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.getShadowTexture());

        GLES20.glEnableVertexAttribArray(shadowVertexHandle);//그림자 버텍스 속성 설정
        GLES20.glVertexAttribPointer(shadowVertexHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(shadowTextureCoordHandle);
        GLES20.glVertexAttribPointer(shadowTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glUseProgram(shadowShaderProgramID);
        GLES20.glUniformMatrix4fv(shadowMvpMatrixHandle, 1, false, pmtx, 0);
        // A white colour with alpha 0.01, a blur of 0.003 and a dir of (1, 1) are fixed inputs to
        // the shadow shader on every draw.
        GLES20.glUniform4f(shadowColorHandle, 1f, 1f, 1f, 0.01f);
        GLES20.glUniform1i(shadowTexSampler2DHandle, 0);
        GLES20.glUniform1f(shadowBlurHandle, 0.003f);
        GLES20.glUniform2fv(shadowDirHandle, 1, new float[]{1f, 1f}, 0);

        // Six indices make the two triangles 0-1-2 and 0-2-3 that cover the quad.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        GLES20.glDisableVertexAttribArray(shadowTextureCoordHandle);
        GLES20.glDisableVertexAttribArray(shadowVertexHandle);

        // Unbinds the program and texture so later renderers do not pick them up.
        GLES20.glUseProgram(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // This blend function stays set after blending is disabled, and it applies the next time
        // any code enables blending.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_DST_ALPHA, GLES20.GL_SRC_ALPHA, GLES20.GL_DST_ALPHA);
        GLES20.glBlendEquationSeparate(GLES20.GL_FUNC_ADD, GLES20.GL_FUNC_ADD);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

    }

    /**
     * Draws the caller's geometry with the plane program and binds the given texture to unit 0.
     * The index count comes from indexBuffer.limit(), so the caller's limit sets how many indices
     * are drawn, and the buffer must be at position 0.
     */
    void drawTexture(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, ShortBuffer indexBuffer, int textureID ) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // Three triples for setLookAtM: eye at (0, 1, 0), target at the origin and up along +Z.
        float[] temp = new float[]{
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f,
        };

        //뷰 매트릭스
        float[] vmtx = new float[16];
        // Looking straight down −Y with +Z as up, screen x follows −X and screen y follows +Z. A
        // vertex at world (0.5, 0, 0) ends up at x = −0.5 on screen.
        Matrix.setLookAtM(vmtx, 0,
                temp[0], temp[1], temp[2],
                temp[3], temp[4], temp[5],
                temp[6], temp[7], temp[8]);

        //프로젝션 매트릭스
        float[] tempMtx = new float[16];
        // Covers −1..1 in both screen axes, so points with |x| ≤ 1 and |z| ≤ 1 fill the viewport.
        // A near plane of −1 keeps geometry up to one unit behind the eye.
        Matrix.orthoM(tempMtx, 0,
                -1f, 1f,
                -1f, 1f,
                -1f, 10000f
        );

        float[] pmtx = new float[16];
        Matrix.multiplyMM(pmtx, 0, tempMtx, 0, vmtx, 0);

        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_BLEND);

        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);

        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);

        GLES20.glEnableVertexAttribArray(planeVertexHandle);
        GLES20.glVertexAttribPointer(planeVertexHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(planeTextureCoordHandle);
        GLES20.glVertexAttribPointer(planeTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glUseProgram(planeShaderProgramID);
        GLES20.glUniformMatrix4fv(planeMvpMatrixHandle, 1, false, pmtx, 0);
        GLES20.glUniform4f(planeColorHandle, 1f, 1f, 1f, 1f);
        GLES20.glUniform1i(planeTexSampler2DHandle, 0);

        // With indexBuffer.limit() as the count, any index array length works, not only the six of
        // a single quad.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.limit()
                , GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        GLES20.glDisableVertexAttribArray(planeTextureCoordHandle);
        GLES20.glDisableVertexAttribArray(planeVertexHandle);

        GLES20.glUseProgram(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Leaves the same blend state behind as draw does, so both methods hand the same GL
        // settings to the next renderer.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_DST_ALPHA, GLES20.GL_SRC_ALPHA, GLES20.GL_DST_ALPHA);
        GLES20.glBlendEquationSeparate(GLES20.GL_FUNC_ADD, GLES20.GL_FUNC_ADD);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

}//End class ShadowRenderer
