/*
 * Holds a 4x4 float matrix as sixteen fields in the same order as the 16-element arrays that
 * android.opengl.Matrix and ARCore's Pose use, so getData and setData copy straight between the
 * two, and the columns hold right, up, forward and position. Static factories start from identity
 * and call the fluent mutators, which change this instance and return it. Arithmetic reads fresh
 * arrays from getData and writes back through setData, which checks length and offset and leaves
 * the matrix unchanged on bad input. The quaternion-based Euler getters and getScreenPosition,
 * which projects the matrix origin through the ARCore camera to pixels, read the same fields.
 */
package com.fenretec.common.ar.utils;

import android.opengl.Matrix;
import android.util.DisplayMetrics;
import android.util.Log;

import compat.core.math.Mathf;

import com.google.ar.core.Camera;
import com.google.ar.core.Pose;
import com.fenretec.common.ar.app.GroundPlane.GroundPlane;

import java.util.Locale;

public class Matrix44F implements MathImpl.IMat44F {

    /**
     * Field mRC holds array index 4*R+C, so in Android's column-major layout R is the column: m30,
     * m31 and m32 are the translation at indices 12 to 14.
     */
    private float m00, m01, m02, m03,
            m10, m11, m12, m13,
            m20, m21, m22, m23,
            m30, m31, m32, m33;


    /**
     * Starts as identity; the other constructors go through setData instead, whose checks leave
     * every field zero if the array is rejected.
     */
    public Matrix44F() {
        identity();
    }

    public Matrix44F(Matrix44F other) {
        // Copies through a fresh array from getData, so later changes to other do not reach this
        // matrix.
        this.setData(other.getData(), 0);
    }

    public Matrix44F(float[] data) {
        this(data, 0);
    }

    /**
     * Reads 16 floats starting at offset; data must reach index offset + 15 or the matrix stays
     * all zero.
     */
    public Matrix44F(float[] data, int offset) {
        this.setData(data, offset);
    }

    /**
     * Each constant carries a unit vector along its axis; rotationMatrix switches on the constant
     * itself.
     */
    public enum Axis {
        X(new Vec3F(1, 0, 0)),
        Y(new Vec3F(0, 1, 0)),
        Z(new Vec3F(0, 0, 1));

        Vec3F axis;

        Axis(Vec3F axis) {
            this.axis = axis;
        }
    }


    /**
     * Uniform scale on identity: getScaleMatrix(2) has 2, 2, 2 and 1 on the diagonal.
     */
    public static Matrix44F getScaleMatrix(float scale) {
        return getIdentity().setScale(scale);
    }

    /**
     * Returns projection x view x object; temp is identity, so res equals objectMatrix. The order
     * matters because multiplyMM(r, a, b) computes a x b and points are column vectors multiplied
     * on the right.
     */
    private float[] calculateWorld2CameraMatrix(float[] objectMatrix, float[] worldMatrix, float[] projectionMatrix)
    {



        float[] modelViewMatrix = new float[16]; // view x model

        float[] modelViewProjectionMatrix = new float[16]; // projection x view x model

        float[] res = new float[16];

        float[] temp = new float[16];
        Matrix.setIdentityM(temp, 0);
        temp[0] = temp[5] = temp[10] = 1;



        Matrix.multiplyMM(res, 0, objectMatrix, 0, temp, 0);

        // view x model
        Matrix.multiplyMM(modelViewMatrix, 0, worldMatrix, 0, res, 0);

        // projection x view x model
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0,
                modelViewMatrix, 0);

        return modelViewProjectionMatrix;
    }

    /**
     * Projects the local origin (0,0,0,1) through worldToClip and divides x and y by clip w to get
     * normalized device coordinates. It then maps them to pixels with y flipped, so 0 is the top
     * edge. Example: on a 1080x1920 screen, NDC (0, 0) gives (540, 960) and NDC (1, 1) gives
     * (1080, 0).
     */
    private double[] world2Screen(int screenWidth, int screenHeight, float[] worldToClip) {
        float[] objectCoord = new float[]{0, 0, 0, 1f};

        float[] objectCoord1 = new float[4];
        Matrix.multiplyMV(objectCoord1, 0, worldToClip, 0,
                objectCoord, 0);



        objectCoord1[0] = objectCoord1[0] / objectCoord1[3];
        objectCoord1[1] = objectCoord1[1] / objectCoord1[3];


        double[] screenCoord = new double[]{0, 0};


        screenCoord[0] = screenWidth * ((objectCoord1[0] + 1.0) / 2.0);
        screenCoord[1] = screenHeight
                * ((1.0 - objectCoord1[1]) / 2.0);

        return screenCoord;
    }
    
    /**
     * Uses the display's pixel size from the GroundPlane's window manager and the camera of the
     * frame the GroundPlane currently holds, with near and far planes at 0.1 and 100, so the
     * result is only as current as that frame.
     */
    public Vec2F getScreenPosition(GroundPlane groundPlane){



        // 렌더 오브젝트의 위치 정보를 얻습니다.
        int screenHeight;
        int screenWidth;

        DisplayMetrics screenSize = new DisplayMetrics();
        groundPlane.getWindowManager().getDefaultDisplay().getMetrics(screenSize);
        screenHeight = screenSize.heightPixels;
        screenWidth = screenSize.widthPixels;

        Camera camera = groundPlane.frame.getCamera();

        float[] projectionMatrix = new float[16];
        camera.getProjectionMatrix(projectionMatrix,0,0.1f, 100.0f);

        float[] viewMatrix = new float[16];
        camera.getViewMatrix(viewMatrix, 0);


                // The whole matrix serves as the model matrix, so the projected point is its
                // translation column m30..m32.
                float[] summatrix = this.getData();


                float[] matrix = calculateWorld2CameraMatrix(summatrix, viewMatrix, projectionMatrix);

                double[] res = world2Screen(
                        screenWidth, screenHeight, matrix);


                Vec2F position = new Vec2F(res);



        return position;
    }



    /**
     * Converts the upper-left 3x3 to a quaternion (x, y, z, w). With a non-negative trace it uses
     * w = sqrt(trace + 1) / 2; identity gives trace 3, s = 2 and (0, 0, 0, 1). With a negative
     * trace it bases s on the largest diagonal entry instead: a half turn about X has diagonal (1,
     * -1, -1), so s = sqrt(1 + 1 + 1 + 1) = 2 and x = 1.
     */
    private Vec4F toQuaternion() {
        float trace = m00 + m11 + m22;
        if (trace < 0) {
            float max = Math.max(Math.max(m00, m11), m22);
            float s = (float) Math.sqrt(2 * max - (m00 + m11 + m22) + 1);
            if (max == m00) {
                return new Vec4F(0.5f * s, 0.5f * (m10 + m01) / s, 0.5f * (m02 + m20) / s,
                        0.5f * (m21 - m12) / s);
            } else if (max == m11) {
                return new Vec4F(0.5f * (m10 + m01) / s, 0.5f * s, 0.5f * (m21 + m12) / s,
                        0.5f * (m02 - m20) / s);
            } else if (max == m22) {
                return new Vec4F(0.5f * (m02 + m20) / s, 0.5f * (m21 + m12) / s, 0.5f * s,
                        0.5f * (m10 - m01) / s);
            }
        }
        float s = (float) Math.sqrt(trace + 1);
        return new Vec4F(0.5f * (m21 - m12) / s, 0.5f * (m02 - m20) / s, 0.5f * (m10 - m01) / s,
                0.5f * s);
    }

    public static Matrix44F getRightUpForwardMatrix(Vec3F right, Vec3F up, Vec3F forward) {
        return getIdentity().setRightUpForward(right, up, forward);
    }

    public static Matrix44F getIdentity() {
        return new Matrix44F();
    }

    /**
     * Returns left x right as a new matrix and changes neither argument; the overloads only turn
     * their Matrix44F side into an array with getData.
     */
    public static Matrix44F getMultiplied(Matrix44F left, Matrix44F right) {
        float[] leftData = left.getData();
        float[] rightData = right.getData();

        return Matrix44F.getMultiplied(leftData, rightData);
    }

    public static Matrix44F getMultiplied(Matrix44F left, float[] right) {
        return Matrix44F.getMultiplied(left.getData(), right);
    }

    public static Matrix44F getMultiplied(float[] left, Matrix44F right) {
        return Matrix44F.getMultiplied(left, right.getData());
    }

    /**
     * Both arrays are read as 16 floats from index 0.
     */
    public static Matrix44F getMultiplied(float[] left, float[] right) {
        float[] product = new float[16];
        Matrix.multiplyMM(product, 0, left, 0, right, 0);

        return new Matrix44F(product);
    }

    public static Matrix44F getTranslateMatrix(Vec3F translate) {
        return getIdentity().setTranslate(translate);
    }

    public static Matrix44F getTranslateRotateScaleMatrix(Matrix44F translate,
                                                          Matrix44F rotate, Matrix44F scale) {
        return getIdentity().setTranslateRotateScale(translate, rotate, scale);
    }

    /**
     * getData returns a copy, so Pose.toMatrix fills that array and setData writes it back into
     * the fields.
     */
    public static Matrix44F poseToMatrix(Pose pose) {
        Matrix44F matrix = new Matrix44F();

        float[] data = matrix.getData();
        pose.toMatrix(data, 0);

        matrix.setData(data);
        return matrix;
    }

    /**
     * The literals are typed in rows, but setData and Android's Matrix take each group of four as
     * a column, so each printed row acts as a column when the result is multiplied.
     */
    public static Matrix44F rotationMatrix(Axis axis, float radian) {
        float sin = (float) Math.sin(radian);
        float cos = (float) Math.cos(radian);

        switch (axis) {
            case X:
                return new Matrix44F(new float[]{
                                1, 0, 0, 0,
                                0, cos, -sin, 0,
                                0, sin, cos, 0,
                                0, 0, 0, 1
                        }
                );
            case Y:
                return new Matrix44F(new float[]{
                                cos, 0, sin, 0,
                                0, 1, 0, 0,
                                -sin, 0, cos, 0,
                                0, 0, 0, 1
                        }
                );
            case Z:
                return new Matrix44F(new float[]{
                                cos, -sin, 0, 0,
                                sin, cos, 0, 0,
                                0, 0, 1, 0,
                                0, 0, 0, 1
                        }
                );
            default:
                break;
        }

        // Reached only through the default branch, giving identity.
        return new Matrix44F();
    }

    @Override
    public Matrix44F add(Matrix44F other) {
        return this.add(other.getData());
    }

    /**
     * If Object.clone throws CloneNotSupportedException, the copy constructor builds an equal
     * matrix instead; on the clone path, setData copies all 16 fields again.
     */
    @Override
    public Matrix44F clone() {
        try {
            return ((Matrix44F) super.clone()).setData(this);
        } catch (CloneNotSupportedException e) {
            return new Matrix44F(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Matrix44F) {
            Matrix44F other = (Matrix44F) obj;
            // Exact float comparison: 0.0 equals -0.0, a NaN field makes the matrices unequal, and
            // a one-ulp rounding difference counts as different.
            return (m00 == other.m00 &&
                    m01 == other.m01 &&
                    m02 == other.m02 &&
                    m03 == other.m03 &&
                    m10 == other.m10 &&
                    m11 == other.m11 &&
                    m12 == other.m12 &&
                    m13 == other.m13 &&
                    m20 == other.m20 &&
                    m21 == other.m21 &&
                    m22 == other.m22 &&
                    m23 == other.m23 &&
                    m30 == other.m30 &&
                    m31 == other.m31 &&
                    m32 == other.m32 &&
                    m33 == other.m33);
        }

        return false;
    }

    @Override
    public Vec3F forward() {
        // forward, up and right read x, y and z of the third, second and first columns; the
        // matching setters write the same three fields and leave m03, m13 and m23 as they are.
        return new Vec3F(m20, m21, m22);
    }

    @Override
    public float[] getData() {
        // Always a new array, so callers may change it freely; changes reach this matrix only
        // through setData.
        return new float[]{
                m00, m01, m02, m03,
                m10, m11, m12, m13,
                m20, m21, m22, m23,
                m30, m31, m32, m33
        };
    }

    @Override
    public float getEulerAngleXRadian() {
        Vec4F quaternion = toQuaternion();

        // A test value near 0.5 marks the gimbal-lock case, and all three getters share this
        // threshold and test, so their branches agree. Example: identity gives quaternion (0, 0,
        // 0, 1), test value 0, and all three angles 0.
        float threshold = 0.499f;

        float x = quaternion.x;
        float y = quaternion.y;
        float z = quaternion.z;
        float w = quaternion.w;

        if (Math.abs(x * y + x * w) > threshold) {
            // abs(v) / v is the sign of v, so the angle is plus or minus pi/2.
            return (int) (Math.abs(x * y + x * w) / (x * y + x * w)) * (float) Math.PI * 0.5f;
        } else {
            // Clamping keeps the argument of asin within [-1, 1] when rounding pushes it just
            // outside.
            return (float) Math.asin(Mathf.clamp(2f * (w * x - y * z), -1f, 1f));
        }
    }

    @Override
    public float getEulerAngleYRadian() {
        Vec4F quaternion = toQuaternion();

        float threshold = 0.499f;

        float x = quaternion.x;
        float y = quaternion.y;
        float z = quaternion.z;
        float w = quaternion.w;

        if (Math.abs(x * y + x * w) > threshold) {
            // In the locked case the rotation is reported on X and Z, so Y is zero.
            return 0.0f;
        } else {
            return (float) Math.atan2(2f * (w * y + x * z), 1f - 2f * (y * y + x * x));
        }
    }

    @Override
    public float getEulerAngleZRadian() {
        Vec4F quaternion = toQuaternion();

        float threshold = 0.499f;

        float x = quaternion.x;
        float y = quaternion.y;
        float z = quaternion.z;
        float w = quaternion.w;

        if (Math.abs(x * y + x * w) > threshold) {
            // In the locked case the signed 2 * atan2(y, w) carries the combined rotation.
            return 2f * (int) (Math.abs(x * y + x * w) / (x * y + x * w)) * (float) Math.atan2(y, w);
        } else {
            return (float) Math.atan2(2f * (w * z + y * x), 1f - 2f * (x * x + z * z));
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void identity() {
        // Copies from the interface's IDENTITY_DATA, which setData accepts only with exactly 16
        // elements.
        this.setData(MathImpl.IMat44F.IDENTITY_DATA);
    }

    /**
     * Returns a new matrix and leaves this one unchanged.
     */
    public Matrix44F inverse() {
        float[] identity = new float[16];
        Matrix.invertM(identity, 0, getData(), 0);

        return new Matrix44F(identity);
    }

    @Override
    public boolean isInvalidDataArray(float[] data) {
        // Without an offset the array must have exactly 16 elements, so a longer array is rejected
        // here even though the offset overload would accept it.
        if (data.length != 16) {
            Log.w(TAG, String.format("Parameter data must have %d elements, skip setData", 16));
            return true;
        }

        return false;
    }

    @Override
    public boolean isInvalidDataArray(float[] data, int offset) {
        if (data.length < 16) {
            Log.w(TAG, String.format("Parameter data must have more than %d elements, skip setData", 16));
            return true;
        } else if (offset < 0) {
            Log.w(TAG, "Parameter offset is too small, skip setData");
            return true;
        } else if (offset + 16 - 1 >= data.length) {
            Log.w(TAG, "Parameter offset is too large, skip setData");
            return true;
        }

        return false;
    }

    @Override
    public Matrix44F multiplyLeft(Matrix44F other) {
        float[] product = new float[16];
        Matrix.multiplyMM(product, 0, other.getData(), 0, getData(), 0);

        return setData(product);
    }

    @Override
    public Matrix44F multiplyRight(Matrix44F other) {
        float[] product = new float[16];
        Matrix.multiplyMM(product, 0, getData(), 0, other.getData(), 0);

        return setData(product);
    }

    @Override
    public Vec3F position() {
        return new Vec3F(m30, m31, m32);
    }

    @Override
    public Vec3F right() {
        return new Vec3F(m00, m01, m02);
    }

    @Override
    public Vec3F scale() {
        // Reads the diagonal, which equals the scale factors only while the matrix has no rotation
        // or shear.
        return new Vec3F(m00, m11, m22);
    }

    @Override
    public Matrix44F setRightUpForward(Vec3F right, Vec3F up, Vec3F forward) {
        // Overwrites only x, y and z of the first three columns and keeps the position and the
        // fourth entries.
        return right(right)
                .up(up)
                .forward(forward);
    }

    @Override
    public Matrix44F setScale(Vec3F scale) {
        return setScale(scale.x, scale.y, scale.z);
    }

    @Override
    public Matrix44F setScale(float scale) {
        return setScale(scale, scale, scale);
    }

    @Override
    public Matrix44F setTranslate(Vec3F translate) {
        return setTranslate(translate.x, translate.y, translate.z);
    }

    @Override
    public Matrix44F setTranslateRotateScale(Matrix44F translate, Matrix44F rotate, Matrix44F scale) {
        // The result is this x translate x rotate x scale, so a point is scaled first, then
        // rotated, then translated, then transformed by the old matrix.
        float[] data = getData();
        float[] result = new float[16];

        // multiplyMM's result must not overlap its inputs, so the products alternate arrays.
        Matrix.multiplyMM(result, 0, data, 0, translate.getData(), 0);
        Matrix.multiplyMM(data, 0, result, 0, rotate.getData(), 0);
        Matrix.multiplyMM(result, 0, data, 0, scale.getData(), 0);

        return setData(result);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "\n(%f, %f, %f, %f)\n(%f, %f, %f, %f)\n(%f, %f, %f, %f)\n(%f, %f, %f, %f)",
                m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33);
    }

    @Override
    public Vec3F up() {
        return new Vec3F(m10, m11, m12);
    }

    @Override
    public Matrix44F setData(Matrix44F other) {
        return setData(other.getData());
    }

    @Override
    public Matrix44F setData(float[] data) {
        if (isInvalidDataArray(data)) {
            return this;
        }

        return setData(data, 0);
    }


    @Override
    public Matrix44F setTranslate(float x, float y, float z) {
        // translateM post-multiplies by a translation, adding x, y and z along the current axes to
        // the position column. On identity, (1, 2, 3) sets position (1, 2, 3), and a second call
        // with (1, 0, 0) moves it to (2, 2, 3).
        float[] data = getData();

        Matrix.translateM(data, 0, x, y, z);
        return setData(data);
    }

    @Override
    public Matrix44F setScale(float x, float y, float z) {
        // scaleM multiplies the first three columns by x, y and z, so the scale composes with what
        // is already there rather than replacing the diagonal.
        float[] data = getData();

        Matrix.scaleM(data, 0, x, y, z);
        return setData(data);
    }

    @Override
    public Matrix44F forward(Vec3F forward) {
        return forward(forward.x, forward.y, forward.z);
    }

    @Override
    public Matrix44F forward(float m20, float m21, float m22) {
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
        return this;
    }

    @Override
    public Matrix44F position(Vec3F position) {
        return position(position.x, position.y, position.z);
    }

    @Override
    public Matrix44F position(float m30, float m31, float m32) {
        this.m30 = m30;
        this.m31 = m31;
        this.m32 = m32;
        return this;
    }

    @Override
    public Matrix44F right(Vec3F right) {
        return right(right.x, right.y, right.z);
    }

    @Override
    public Matrix44F right(float m00, float m01, float m02) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        return this;
    }

    @Override
    public Matrix44F scale(Vec3F scale) {
        return scale(scale.x, scale.y, scale.z);
    }

    /**
     * Sets the diagonal entries directly, replacing them where setScale multiplies.
     */
    @Override
    public Matrix44F scale(float m00, float m11, float m22) {
        this.m00 = m00;
        this.m11 = m11;
        this.m22 = m22;
        return this;
    }

    @Override
    public Matrix44F up(Vec3F up) {
        return up(up.x, up.y, up.z);
    }

    @Override
    public Matrix44F up(float m10, float m11, float m12) {
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        return this;
    }


    @Override
    public Matrix44F add(float[] data) {
        if (isInvalidDataArray(data)) {
            return this;
        }

        return add(data, 0);
    }


    /**
     * Checks bounds first, so a bad array or offset leaves all 16 fields untouched and returns
     * this.
     */
    @Override
    public Matrix44F setData(float[] data, int offset) {
        if (isInvalidDataArray(data, offset)) {
            return this;
        }

        this.m00 = data[offset++];
        this.m01 = data[offset++];
        this.m02 = data[offset++];
        this.m03 = data[offset++];

        this.m10 = data[offset++];
        this.m11 = data[offset++];
        this.m12 = data[offset++];
        this.m13 = data[offset++];

        this.m20 = data[offset++];
        this.m21 = data[offset++];
        this.m22 = data[offset++];
        this.m23 = data[offset++];

        this.m30 = data[offset++];
        this.m31 = data[offset++];
        this.m32 = data[offset++];
        this.m33 = data[offset];

        return this;
    }

    @Override
    public Matrix44F sub(Matrix44F other) {
        return this.sub(other.getData());
    }

    @Override
    public Matrix44F sub(float[] data) {
        if (isInvalidDataArray(data)) {
            return this;
        }

        return sub(data, 0);
    }

    @Override
    public Matrix44F add(float[] data, int offset) {
        if (isInvalidDataArray(data, offset)) {
            return this;
        }

        this.m00 += data[offset++];
        this.m01 += data[offset++];
        this.m02 += data[offset++];
        this.m03 += data[offset++];

        this.m10 += data[offset++];
        this.m11 += data[offset++];
        this.m12 += data[offset++];
        this.m13 += data[offset++];

        this.m20 += data[offset++];
        this.m21 += data[offset++];
        this.m22 += data[offset++];
        this.m23 += data[offset++];

        this.m30 += data[offset++];
        this.m31 += data[offset++];
        this.m32 += data[offset++];
        this.m33 += data[offset];

        return this;
    }

    @Override
    public Matrix44F sub(float[] data, int offset) {
        if (isInvalidDataArray(data, offset)) {
            return this;
        }

        this.m00 -= data[offset++];
        this.m01 -= data[offset++];
        this.m02 -= data[offset++];
        this.m03 -= data[offset++];

        this.m10 -= data[offset++];
        this.m11 -= data[offset++];
        this.m12 -= data[offset++];
        this.m13 -= data[offset++];

        this.m20 -= data[offset++];
        this.m21 -= data[offset++];
        this.m22 -= data[offset++];
        this.m23 -= data[offset++];

        this.m30 -= data[offset++];
        this.m31 -= data[offset++];
        this.m32 -= data[offset++];
        this.m33 -= data[offset];

        return this;
    }
}
