/*
 * A mutable four-component float vector holding either plain 4D values or quaternions in x, y, z,
 * w order. Every operation works component by component, so scale(Vec4F) is not a quaternion
 * product, and normalize gives a unit quaternion by dividing all four components by the 4D length.
 * Instance methods write into this object and return it so calls can chain. Array-based methods
 * log a warning and leave the vector unchanged when the array has the wrong length or the offset
 * is out of range.
 */
package com.fenretec.common.ar.utils;

import android.util.Log;

/**
 * 4D float vector, also used for quaternions (x, y, z, w). The instance operations change this
 * vector and return it.
 */
public class Vec4F implements MathImpl.IVec4F {
    public float x;
    public float y;
    public float z;
    public float w;

    public Vec4F() {
    }

    /**
     * Goes through setData, so construction and later assignment follow the same path.
     */
    public Vec4F(float x, float y, float z, float w) {
        setData(x, y, z, w);
    }

    @Override
    public float x() {
        return x;
    }

    @Override
    public void x(float x) {
        this.x = x;
    }

    @Override
    public float y() {
        return y;
    }

    @Override
    public void y(float y) {
        this.y = y;
    }

    @Override
    public float z() {
        return z;
    }

    @Override
    public void z(float z) {
        this.z = z;
    }

    @Override
    public float w() {
        return w;
    }

    @Override
    public void w(float w) {
        this.w = w;
    }

    @Override
    public Vec4F setData(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        return this;
    }

    @Override
    public Vec4F add(float x, float y, float z, float w) {
        return setData(this.x + x, this.y + y, this.z + z, this.w + w);
    }

    @Override
    public Vec4F sub(float x, float y, float z, float w) {
        return setData(this.x - x, this.y - y, this.z - z, this.w - w);
    }

    @Override
    public Vec4F scale(float x, float y, float z, float w) {
        return setData(this.x * x, this.y * y, this.z * z, this.w * w);
    }

    @Override
    public boolean isNaN() {
        return Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(z) || Float.isNaN(w);
    }

    @Override
    public boolean isZero() {
        // When all components are zero there is no direction, and length(float) and normalize
        // leave such a vector unchanged.
        return x == 0 && y == 0 && z == 0 && w == 0;
    }

    @Override
    public float length() {
        // Uses all four components; a unit quaternion has length 1.
        return (float) Math.sqrt(x * x + y * y + z * z + w * w);
    }

    @Override
    public Vec4F length(float length) {
        // For example, the quaternion (0, 0, 0, 2) has length 2 and normalizes to (0, 0, 0, 1),
        // the identity rotation.
        float current = length();
        if (current == 0) {
            return this;
        }
        return scale(length / current);
    }

    @Override
    public Vec4F scale(float scalar) {
        return scale(scalar, scalar, scalar, scalar);
    }

    @Override
    public Vec4F scale(Vec4F vec) {
        // Multiplies matching components only, with w scaled by w as well.
        return scale(vec.x, vec.y, vec.z, vec.w);
    }

    @Override
    public Vec4F normalize() {
        return length(1f);
    }

    @Override
    public float[] getData() {
        // Returns a new array on every call, so writing to it does not change this vector.
        return new float[] {x, y, z, w};
    }

    @Override
    public Vec4F setData(Vec4F copyFrom) {
        return setData(copyFrom.x, copyFrom.y, copyFrom.z, copyFrom.w);
    }

    @Override
    public Vec4F setData(float[] copyFrom) {
        // Here the array length must equal SIZE exactly, while the offset form also accepts longer
        // arrays.
        if (isInvalidDataArray(copyFrom)) { return this; }
        return setData(copyFrom, 0);
    }

    @Override
    public Vec4F setData(float[] copyFrom, int startIndex) {
        if (isInvalidDataArray(copyFrom, startIndex)) { return this; }
        // i is the first of the four consecutive elements read, which isInvalidDataArray has
        // already checked.
        int i = startIndex;
        return setData(copyFrom[i], copyFrom[i + 1], copyFrom[i + 2], copyFrom[i + 3]);
    }

    @Override
    public Vec4F add(Vec4F other) {
        return add(other.x, other.y, other.z, other.w);
    }

    @Override
    public Vec4F add(float[] other) {
        if (isInvalidDataArray(other)) { return this; }
        return add(other, 0);
    }

    @Override
    public Vec4F add(float[] other, int startIndex) {
        if (isInvalidDataArray(other, startIndex)) { return this; }
        int i = startIndex;
        return add(other[i], other[i + 1], other[i + 2], other[i + 3]);
    }

    @Override
    public Vec4F sub(Vec4F other) {
        return sub(other.x, other.y, other.z, other.w);
    }

    @Override
    public Vec4F sub(float[] other) {
        if (isInvalidDataArray(other)) { return this; }
        return sub(other, 0);
    }

    @Override
    public Vec4F sub(float[] other, int startIndex) {
        if (isInvalidDataArray(other, startIndex)) { return this; }
        int i = startIndex;
        return sub(other[i], other[i + 1], other[i + 2], other[i + 3]);
    }

    @Override
    public boolean isInvalidDataArray(float[] copyFrom) {
        if (copyFrom.length != SIZE) {
            Log.w(TAG, String.format("Parameter data must have %d elements, skip setData", SIZE));
            return true;
        }
        return false;
    }

    @Override
    public boolean isInvalidDataArray(float[] copyFrom, int startIndex) {
        // Needs SIZE elements from startIndex on; a negative start, or a start too close to the
        // end, logs a warning and leaves the vector unchanged.
        if (startIndex < 0 || startIndex + SIZE > copyFrom.length) {
            Log.w(TAG, "Parameter offset is out of range, skip setData");
            return true;
        }
        return false;
    }
}
