package com.fenretec.common.ar.app.common.objrender;

import android.content.Context;
import android.opengl.GLES20;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.ui.RenderObjItemData;
import com.fenretec.common.ar.ui.StringTexture;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.Vec3F;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Line 을 그리고, 길이 정보를 게시
 */

public class RulerLineRenderer {

    private static final String TAG = "RulerLineRenderer";

    private LineRenderer lineRenderer; //openGL RGB변환된 선을 그려내는 클래스
    private StringTexture stringTexture; //텍스쳐 생성 클래스 스트링 텍스쳐

    private float distance; //distance는 두지점간의 거리

    //글자 텍스쳐를 붙일 사각형 버텍스
    private static final float[] verticesArr = new float[]{
            -0.5f, -0.5f, 0.0f,
            0.5f, -0.5f, 0.0f,
            0.5f, 0.5f, 0.0f,
            -0.5f, 0.5f, 0.0f
    };

    //텍스쳐 좌표
    private static final float[] texCoordsArr = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f
    };

    private static final short[] indicesArr = new short[]{
            0, 1, 2, 0, 2, 3
    };

    public RulerLineRenderer(Context context) {
        lineRenderer = new LineRenderer(context);
        distance = 0f;

        stringTexture = new StringTexture("0 cm", 26, 0.5f, 0.547f);
    }

    /**
     * stringTexture의 텍스쳐를 갱신
     *
     * @param distance
     * @param rulerCalcConvert
     * @param alpha
     */
    private void setStringTexture(float distance, RenderObjItemData.RULER_CALC_CONVERT rulerCalcConvert, int alpha) {
        this.distance = distance;

        String message = distance + " " + rulerCalcConvert.toString();
        stringTexture.setStringTexture(message, alpha);
    }

    /**
     * Synchronized because each call mutates lineRenderer and the label texture held by this
     * object.
     */
    public synchronized void draw(RenderObjItemData src, RenderObjItemData dst, float[] mViewmtx, float[] mProjmtx, float[] cameraPosition, GroundPlane groundPlane) {
        //지금 선 긋는 객체 두개가 같으면 return 해줌
        if (src == dst) {
            return;
        }
        // src, dst 가 모두 ruler 인지 확인
        if (!src.isRulerObj() || !dst.isRulerObj()) {
            return;
        } else if (src.getRulerPair() != dst.getRulerPair()) {
            return;
        }
        //RenderObjItem의 포지션에 boundingBox 중심을 더해 가져 오자
        Vec3F srcVec = src.getPoseMatrix().position().add(src.getObjectRenderer().getBoundingBox().getCenter());
        Vec3F dstVec = dst.getPoseMatrix().position().add(dst.getObjectRenderer().getBoundingBox().getCenter());

        // Zero ends or coinciding ends give no line, so nothing is drawn.
        if (srcVec.isZero() || dstVec.isZero()) {
            return;
        } else if (srcVec.equals(dstVec))
            return;

        //현재는 캠으로 선을 그을때 두 지점의 거리를 구하여 선을 그리게 해줌

        RenderObjItemData.RULER_CALC_CONVERT rulerCalcConvert = src.getRulerCalcConvert(); //오브젝트 단위 enum타입 불러옴
        float transparency = src.getObjectRenderer().getTransparency();

        //두 지점간의 거리를 구해와서 단위 환산 후 소수점 둘째 자리까지 반올림
        double rawDistance = Vec3F.distance(srcVec, dstVec) * 100000.0;
        // Distance ×100000 is truncated to int, divided by 1000 and by the unit factor, then
        // rounded to two places. E.g. 0.5234567 → 52345 → 52.345; with a factor of 1 this gives
        // 52.35.
        float calc = Math.round((int) rawDistance / 1000f / rulerCalcConvert.get() * 100f) / 100f;

        lineRenderer.setVerts(srcVec, dstVec); //두 지점 값 넣어줌
        lineRenderer.setTransparency(transparency); //trasparancy 값 넣어줌
        lineRenderer.draw(mViewmtx, mProjmtx); //두 지점사이 선을 그려주자!!

        //글자를 그려주자!!
        Matrix44F p = new Matrix44F(mProjmtx); //글자 그려주는 projection 매트릭스

        Vec3F center = Vec3F.center(srcVec, dstVec);
        Matrix44F translationM44 = Matrix44F.getTranslateMatrix(center);

        // Label basis: up runs along the line and right points from the midpoint to the camera.
        // normal, from the two cross products, faces the camera side.
        Vec3F up = Vec3F.direction(srcVec, dstVec);
        Vec3F right = Vec3F.direction(center, new Vec3F(cameraPosition));
        Vec3F forward = Vec3F.cross(up, right);
        Vec3F normal = Vec3F.cross(forward, up);

        double angle = Math.toDegrees(Vec3F.angleRadian(right, normal));

        //글자가 카메라 반대편을 보면 뒤집어 줌
        if (angle > 90) {
            up.scale(-1f);
            normal = Vec3F.cross(forward, up);
        }

        Matrix44F rotateM44 = Matrix44F.getRightUpForwardMatrix(up, forward, normal);
        Matrix44F mm44 = Matrix44F.getIdentity();
        // Transparency 0..1 is scaled to 0..255 and truncated, e.g. 0.5 → 127.
        int curAlpha = (int) (transparency*255f);

        // The label texture is rebuilt only when the shown value or alpha changes. this.distance
        // keeps the last shown value.
        if (this.distance != calc || stringTexture.getAlpha() != curAlpha) { //거리 달라지거나 trasparancy 달라지면 텍스쳐 다시 설정
            setStringTexture(calc, rulerCalcConvert, curAlpha);
        }

        Matrix44F modelMatrix = Matrix44F.getTranslateRotateScaleMatrix(translationM44, rotateM44, mm44);

        // Rebuilt every frame from the static arrays. position(0) rewinds after put so GL reads
        // from the first element.
        FloatBuffer mVerticesBuffer = BufferUtils.createDirectFloatBuffer(verticesArr.length);
        mVerticesBuffer.put(verticesArr);
        mVerticesBuffer.position(0);

        FloatBuffer mTexCoordsBuffer = BufferUtils.createDirectFloatBuffer(texCoordsArr.length);
        mTexCoordsBuffer.put(texCoordsArr);
        mTexCoordsBuffer.position(0);

        ShortBuffer mIndicesBuffer = BufferUtils.createDirectShortBuffer(indicesArr.length);
        mIndicesBuffer.put(indicesArr);
        mIndicesBuffer.position(0);

        //깊이 검사를 끄고 글자를 그린 뒤 OpenGL 설정을 다시 돌려주자
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        groundPlane.renderPlaneTexturedWithProjectionMatrix(p, modelMatrix,
                stringTexture.getTextureID(), false, false,
                mVerticesBuffer, mTexCoordsBuffer, mIndicesBuffer);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // Leaves blending in the usual alpha mode with the additive equation for whatever draws
        // next.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
    }

    public void recycle() {
        stringTexture.recycle();
    }

}
