/*
 * Draws a measured distance as a text label on a quad placed halfway between two 3D points. Each
 * draw call rounds the distance and re-renders the string texture only when that value changes. It
 * then builds a transform that either lays the label flat along the segment or turns it toward the
 * camera. The quad is drawn through the ground plane's textured renderer with depth testing off,
 * then depth testing is restored and alpha blending is set. recycle releases the label texture.
 */
package com.fenretec.common.ar.app.common.objrender;

import android.opengl.GLES20;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.ui.RenderObjItemData;
import com.fenretec.common.ar.ui.StringTexture;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.Vec3F;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SizeTextRenderer {
    private static final String TAG = "SizeTextRenderer";

    /**
     * A unit square centred on the origin in the XY plane, so the label's size in world units is
     * set only by the transform.
     */
    private static final float[] verticesArr = {
            -0.5f, -0.5f, 0.0f,
            0.5f, -0.5f, 0.0f,
            0.5f, 0.5f, 0.0f,
            -0.5f, 0.5f, 0.0f };

    private static final float[] texCoordsArr = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f };

    /**
     * Two triangles, 0-1-2 and 0-2-3, cover the quad.
     */
    private static final short[] indicesArr = {0, 1, 2, 0, 2, 3};
    private static final RenderObjItemData.RULER_CALC_CONVERT calc_convert = RenderObjItemData.RULER_CALC_CONVERT.MM;
    private float distance = 0;
    /**
     * Holds the label texture and is regenerated in place by setStringTexture. distance caches the
     * value the texture currently shows.
     */
    private StringTexture stringTexture = new StringTexture("0 cm", 28, 0.5f, 0.553f);


    private void setStringTexture(float distance){

        this.distance = distance;
        stringTexture.setStringTexture(distance + " " + calc_convert.toString(), 0xFF);
    }


    public synchronized void draw(Vec3F startPoint, Vec3F endPoint, float[] projectionMatrix, float[] cameraWorldPos, GroundPlane groundPlane, boolean lockOnTheGround) {

        // Zero vectors are treated as points not yet placed, so nothing is drawn.
        if (startPoint.isZero() || endPoint.isZero())
            return;

        // Equal points would give a zero-length segment, with no usable direction for the rotation
        // below.
        if (startPoint.equals(endPoint))
            return;

        // 거리를 단위로 환산한 뒤 소수점 둘째 자리까지 반올림
        float textDistance = (int)(Vec3F.distance(startPoint, endPoint)*100000.0)/1000.0f;
        // The raw distance is truncated to three decimals after multiplying by 100, so 0.123456
        // becomes 12.345. It is then divided by the unit factor and rounded to two decimals.
        textDistance = Math.round((textDistance / calc_convert.get())*100)/100.0f;


        // Exact float comparison, so the texture is rebuilt only when the rounded value changes.
        if(distance != textDistance){
            setStringTexture(textDistance);
        }

        // 시작점과 끝점의 중심으로 이동하는 매트릭스
        Vec3F center = Vec3F.center(startPoint, endPoint);
        Matrix44F modelMatrix = Matrix44F.getTranslateMatrix(center);

        // ============================================================================================================
        // 좌표축 회전
        // ============================================================================================================
        Vec3F vposZAxis = null;
        Vec3F vdirStartToEnd = null;

        Matrix44F rotateMatrix = null;

        if(lockOnTheGround) {
            //평면에 락 걸면
            vdirStartToEnd = Vec3F.direction(startPoint, endPoint);

            Vec3F vposYAxis = Vec3F.UP;
            vposZAxis = Vec3F.cross(vdirStartToEnd, vposYAxis);

            // The label's right axis runs along the segment, its up axis is world up, and its
            // forward axis is their cross product.
            rotateMatrix = Matrix44F.getRightUpForwardMatrix(vdirStartToEnd, vposZAxis, vposYAxis);
        }
        else{
            //카메라를 바라본다
            vposZAxis =Vec3F.DOWN;

            Vec3F vdirPointToCamera = Vec3F.direction(center, new Vec3F(cameraWorldPos));
            Vec3F vCross1 = Vec3F.cross(vposZAxis, vdirPointToCamera);
            // Taking the cross of vCross1 with DOWN gives the camera direction projected onto the
            // plane perpendicular to DOWN.
            Vec3F vCross2 = Vec3F.cross(vCross1, vposZAxis);

            double angle = Math.toDegrees(Vec3F.angleRadian(vdirPointToCamera, vCross2));

            // If the projected axis points away from the camera, it is flipped so the text faces
            // the viewer.
            if(angle  > 90){
                vCross2.scale(-1);
            }

            rotateMatrix = Matrix44F.getRightUpForwardMatrix( vposZAxis , vCross1, vCross2);
        }


        // An identity scale keeps the quad at its unit size.
        Matrix44F scaleMatrix = Matrix44F.getIdentity();

        // ============================================================================================================
        // 이동, 회전, 스케일 매트릭스 합성
        // ============================================================================================================
        Matrix44F TRSMatrix     = Matrix44F.getTranslateRotateScaleMatrix(modelMatrix, rotateMatrix, scaleMatrix);
        Matrix44F projMatrix     = new Matrix44F(projectionMatrix);

        // New direct buffers are built on every call. position(0) rewinds each one so GL reads
        // from the first element.
        FloatBuffer pVBO    = BufferUtils.createDirectFloatBuffer(verticesArr.length);
        pVBO.put(verticesArr);
        pVBO.position(0);

        FloatBuffer pCord    = BufferUtils.createDirectFloatBuffer(texCoordsArr.length);
        pCord.put(texCoordsArr);
        pCord.position(0);

        ShortBuffer pIndex  = BufferUtils.createDirectShortBuffer(indicesArr.length);
        pIndex.put(indicesArr);
        pIndex.position(0);

        // 깊이 테스트 없이 그린다
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // 텍스트를 그린다.
        groundPlane.renderPlaneTexturedWithProjectionMatrix(projMatrix, TRSMatrix, stringTexture.getTextureID(), false, false, pVBO, pCord, pIndex);

        // Depth testing is restored and standard alpha blending is set for later draws.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);

    }

    public void recycle(){
        stringTexture.recycle();
    }



}
