/*
 * Holds a 3x4 float matrix as twelve fields in row-major order (m00..m03, then m10..m13, then
 * m20..m23), the same order getData returns and the float[] methods read. The first three entries
 * of rows 0, 1 and 2 are exposed as the right, up and forward vectors, column 3 as position, and
 * the diagonal as scale, so these views overlap. Array-taking setData, add and sub first call
 * isInvalidDataArray; a rejected array only logs a warning and leaves the matrix unchanged.
 * Mutators return this so calls can be chained.
 */
package com.fenretec.common.ar.utils;

import android.util.Log;

public class Matrix34F implements MathImpl.IMat34F {
    /**
     * Each mRC names its row R and column C; column 3 (m03, m13, m23) is what position() reads and
     * writes.
     */
    private float m00;
    private float m01;
    private float m02;
    private float m03;
    private float m10;
    private float m11;
    private float m12;
    private float m13;
    private float m20;
    private float m21;
    private float m22;
    private float m23;


    /**
     * Loads IDENTITY_DATA through setData(float[]), which requires exactly 12 elements; if that
     * check failed, every field would keep its default of 0.
     */
    public Matrix34F() {
        identity();
    }


    public static Matrix34F getIdentity() {
        return new Matrix34F();
    }

    @Override
    public Matrix34F add(Matrix34F other) {
        // other.getData() is a fresh copy, so passing this matrix to itself doubles every element,
        // translation included.
        return add(other.getData());
    }

    @Override
    public Matrix34F setData(Matrix34F other) {
        return setData(other.getData());
    }

    @Override
    public Matrix34F sub(Matrix34F other) {
        return sub(other.getData());
    }

    @Override
    public Vec3F right() {
        return new Vec3F(m00, m01, m02);
    }

    @Override
    public Vec3F up() {
        return new Vec3F(m10, m11, m12);
    }

    @Override
    public Vec3F forward() {
        return new Vec3F(m20, m21, m22);
    }

    @Override
    public Vec3F position() {
        return new Vec3F(m03, m13, m23);
    }

    @Override
    public Vec3F scale() {
        // The diagonal shares m00, m11 and m22 with right(), up() and forward(), so this is not
        // independent of those row vectors.
        return new Vec3F(m00, m11, m22);
    }

    @Override
    public Matrix34F forward(Vec3F vec3) {
        return forward(vec3.x, vec3.y, vec3.z);
    }

    @Override
    public Matrix34F forward(float x, float y, float z) {
        m20 = x;
        m21 = y;
        m22 = z;
        return this;
    }

    @Override
    public Matrix34F position(Vec3F vec3) {
        return position(vec3.x, vec3.y, vec3.z);
    }

    @Override
    public Matrix34F position(float x, float y, float z) {
        m03 = x;
        m13 = y;
        m23 = z;
        return this;
    }

    @Override
    public Matrix34F right(Vec3F vec3) {
        return right(vec3.x, vec3.y, vec3.z);
    }

    @Override
    public Matrix34F right(float x, float y, float z) {
        m00 = x;
        m01 = y;
        m02 = z;
        return this;
    }

    @Override
    public Matrix34F scale(Vec3F vec3) {
        return scale(vec3.x, vec3.y, vec3.z);
    }

    /**
     * Overwrites only the diagonal, so afterwards right().x, up().y and forward().z equal x, y and
     * z. The off-diagonal entries and position are kept.
     */
    @Override
    public Matrix34F scale(float x, float y, float z) {
        m00 = x;
        m11 = y;
        m22 = z;
        return this;
    }

    @Override
    public Matrix34F up(Vec3F vec3) {
        return up(vec3.x, vec3.y, vec3.z);
    }

    @Override
    public Matrix34F up(float x, float y, float z) {
        m10 = x;
        m11 = y;
        m12 = z;
        return this;
    }

    @Override
    public Matrix34F setData(float[] data) {
        // Accepts only an array of exactly 12 elements; a longer array is rejected here even
        // though the offset overload would read its first 12. A null array throws
        // NullPointerException inside the check.
        if (isInvalidDataArray(data)) { return this; }
        return setData(data, 0);
    }

    @Override
    public Matrix34F add(float[] data) {
        if (isInvalidDataArray(data)) { return this; }
        return add(data, 0);
    }

    @Override
    public Matrix34F sub(float[] data) {
        if (isInvalidDataArray(data)) { return this; }
        return sub(data, 0);
    }

    @Override
    public Matrix34F setData(float[] data, int offset) {
        if (isInvalidDataArray(data, offset)) { return this; }

        // Reads 12 consecutive values starting at offset, in row-major order. The check above
        // guarantees that offset + 11 is a valid index.
        int i = offset;
        m00 = data[i++];
        m01 = data[i++];
        m02 = data[i++];
        m03 = data[i++];

        m10 = data[i++];
        m11 = data[i++];
        m12 = data[i++];
        m13 = data[i++];

        m20 = data[i++];
        m21 = data[i++];
        m22 = data[i++];
        m23 = data[i++];
        return this;
    }

    @Override
    public Matrix34F add(float[] data, int offset) {
        if (isInvalidDataArray(data, offset)) { return this; }

        int i = offset;
        m00 += data[i++];
        m01 += data[i++];
        m02 += data[i++];
        m03 += data[i++];

        m10 += data[i++];
        m11 += data[i++];
        m12 += data[i++];
        m13 += data[i++];

        m20 += data[i++];
        m21 += data[i++];
        m22 += data[i++];
        m23 += data[i++];
        return this;
    }

    @Override
    public Matrix34F sub(float[] data, int offset) {
        if (isInvalidDataArray(data, offset)) { return this; }

        int i = offset;
        m00 -= data[i++];
        m01 -= data[i++];
        m02 -= data[i++];
        m03 -= data[i++];

        m10 -= data[i++];
        m11 -= data[i++];
        m12 -= data[i++];
        m13 -= data[i++];

        m20 -= data[i++];
        m21 -= data[i++];
        m22 -= data[i++];
        m23 -= data[i++];
        return this;
    }

    @Override
    public float[] getData() {
        // Builds a new array on each call, so callers can modify the result without affecting this
        // matrix.
        return new float[] {m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23};
    }

    public Matrix34F(float[] data) {
        this(data, 0);
    }

    private Matrix34F(float[] data, int offset) {
        setData(data, offset);
    }


    public Matrix34F(Matrix34F m) {
        // Copies through getData, so later changes to m do not reach this matrix.
        setData(m.getData(), 0);
    }

    @Override
    public void identity() {
        setData(IDENTITY_DATA);
    }

    @Override
    public boolean isInvalidDataArray(float[] data) {
        if (data.length != 12) {
            Log.w(TAG, String.format("Parameter data must have %d elements, skip setData", 12));
            return true;
        }
        return false;
    }

    @Override
    public boolean isInvalidDataArray(float[] data, int offset) {
        // Rejects short arrays up front; the lastIndex test below would also catch them.
        if (data.length < 12) {
            Log.w(TAG, String.format("Parameter data must have more than %d elements, skip setData", 12));
            return true;
        }

        if (offset < 0) {
            Log.w(TAG, "Parameter offset is too small, skip setData");
            return true;
        }

        // Example: with data.length 16, offset 4 gives lastIndex 15 and passes, while offset 5
        // gives 16 and is rejected.
        int lastIndex = (offset + 12 - 1);
        if (lastIndex >= data.length) {
            Log.w(TAG, "Parameter offset is too large, skip setData");
            return true;
        }

        return false;
    }
}
