/*
 * A mutable 2D float vector used for screen points and floor-plane positions, which maps its y to
 * the 3D z when converting to and from Vec3F. Instance methods write into this object and return
 * it, so calls can chain, but a change reaches every holder of the same reference. Array-based
 * methods check the array first; on a bad length or offset they log a warning and leave the vector
 * unchanged instead of throwing.
 */
package com.fenretec.common.ar.utils;

import android.util.Log;

/**
 * 2D float vector. The instance operations change this vector and return it; the static ones
 * return a new vector.
 */
public class Vec2F implements MathImpl.IVec2F {
    /**
     * MAX is one shared instance with public fields, so any instance operation called on it
     * changes it for all users; copy it with new Vec2F(MAX) before changing it.
     */
    public static final Vec2F MAX = new Vec2F(Float.MAX_VALUE, Float.MAX_VALUE);

    public float x;
    public float y;

    public Vec2F() {
    }

    public Vec2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reads elements 0 and 1, narrowed to float. A shorter array throws
     * ArrayIndexOutOfBoundsException, and extra elements are ignored.
     */
    public Vec2F(double[] xy) {
        this((float) xy[0], (float) xy[1]);
    }

    public Vec2F(Vec2F other) {
        this(other.x, other.y);
    }

    public static Vec2F add(Vec2F a, Vec2F b) {
        return new Vec2F(a.x + b.x, a.y + b.y);
    }

    public static Vec2F sub(Vec2F a, Vec2F b) {
        return new Vec2F(a.x - b.x, a.y - b.y);
    }

    public static float dot(Vec2F a, Vec2F b) {
        return a.x * b.x + a.y * b.y;
    }

    /**
     * Works on a new difference vector, so neither a nor b changes.
     */
    public static float distance(Vec2F a, Vec2F b) {
        return sub(a, b).length();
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

    /**
     * Turns this vector counter-clockwise by the angle (radians).
     */
    public Vec2F rotateRadian(float radian) {
        // Applies the standard rotation matrix. For example, (1, 0) turned by π/2 has cos ≈ 0 and
        // sin = 1, so it becomes about (0, 1).
        float cos = (float) Math.cos(radian);
        float sin = (float) Math.sin(radian);
        return setData(x * cos - y * sin, x * sin + y * cos);
    }

    public Vec2F rotateRadian(double radian) {
        return rotateRadian((float) radian);
    }

    /**
     * (x, y) of this vector as (x, height, y): the floor plane of a 3D scene.
     */
    public Vec3F toVec3F_XZ(float height) {
        // This is the reverse of Vec3F.toVec3F_XZ, which drops the height; here the caller
        // supplies it.
        return new Vec3F(x, height, y);
    }

    @Override
    public Vec2F setData(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    @Override
    public Vec2F add(float x, float y) {
        return setData(this.x + x, this.y + y);
    }

    @Override
    public Vec2F sub(float x, float y) {
        return setData(this.x - x, this.y - y);
    }

    @Override
    public Vec2F scale(float x, float y) {
        return setData(this.x * x, this.y * y);
    }

    @Override
    public boolean isNaN() {
        return Float.isNaN(x) || Float.isNaN(y);
    }

    @Override
    public boolean isZero() {
        // The comparison is exact: a tiny nonzero value left by rounding is not zero, while -0f
        // counts as zero.
        return x == 0 && y == 0;
    }

    @Override
    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Keeps the direction and sets the length. A zero vector stays zero.
     */
    @Override
    public Vec2F length(float length) {
        // For example, (3, 4) set to length 10 has a current length of 5, so it is scaled by 2 to
        // (6, 8). A negative length reverses the direction.
        float current = length();
        if (current == 0) {
            return this;
        }
        return scale(length / current);
    }

    @Override
    public Vec2F scale(float scalar) {
        return scale(scalar, scalar);
    }

    @Override
    public Vec2F scale(Vec2F vec) {
        return scale(vec.x, vec.y);
    }

    @Override
    public Vec2F normalize() {
        return length(1f);
    }

    @Override
    public float[] getData() {
        // Returns a new array on every call, so writing to it does not change this vector.
        return new float[] {x, y};
    }

    @Override
    public Vec2F setData(Vec2F copyFrom) {
        return setData(copyFrom.x, copyFrom.y);
    }

    @Override
    public Vec2F setData(float[] copyFrom) {
        // Here the array length must equal SIZE exactly, while the offset form also accepts longer
        // arrays.
        if (isInvalidDataArray(copyFrom)) { return this; }
        return setData(copyFrom, 0);
    }

    @Override
    public Vec2F setData(float[] copyFrom, int startIndex) {
        if (isInvalidDataArray(copyFrom, startIndex)) { return this; }
        return setData(copyFrom[startIndex], copyFrom[startIndex + 1]);
    }

    @Override
    public Vec2F add(Vec2F other) {
        return add(other.x, other.y);
    }

    @Override
    public Vec2F add(float[] other) {
        if (isInvalidDataArray(other)) { return this; }
        return add(other, 0);
    }

    @Override
    public Vec2F add(float[] other, int startIndex) {
        if (isInvalidDataArray(other, startIndex)) { return this; }
        return add(other[startIndex], other[startIndex + 1]);
    }

    @Override
    public Vec2F sub(Vec2F other) {
        return sub(other.x, other.y);
    }

    @Override
    public Vec2F sub(float[] other) {
        if (isInvalidDataArray(other)) { return this; }
        return sub(other, 0);
    }

    @Override
    public Vec2F sub(float[] other, int startIndex) {
        if (isInvalidDataArray(other, startIndex)) { return this; }
        return sub(other[startIndex], other[startIndex + 1]);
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
        // end, is refused with a warning.
        if (startIndex < 0 || startIndex + SIZE > copyFrom.length) {
            Log.w(TAG, "Parameter offset is out of range, skip setData");
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
