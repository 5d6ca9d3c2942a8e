/*
 * A mutable 3D float vector for positions and directions in the AR scene. Its static helpers for
 * sums, cross products, midpoints, unit directions and angles return new objects and leave their
 * arguments alone. Instance methods write into this object and return it, so they chain but also
 * change every reference to the same vector. Dist adds a read-only distance to a copied vector,
 * and toVec2F_XZ and Vec2F.toVec3F_XZ move between the scene and its floor plane by dropping or
 * supplying the height.
 */
package com.fenretec.common.ar.utils;

import android.util.Log;

/**
 * 3D float vector. The instance operations change this vector and return it; the static ones
 * return a new vector.
 */
public class Vec3F implements MathImpl.IVec3F {
    /**
     * UP and DOWN are shared instances with public fields; an instance operation called on them
     * changes them for every user, so work on a copy.
     */
    public static final Vec3F UP = new Vec3F(0, 1, 0);
    public static final Vec3F DOWN = new Vec3F(0, -1, 0);

    /** Corner directions of a box: left/right on x, down/up on y, back/forward on z. */
    public static final Vec3F DIR_LEFT_DOWN_BACK = new Vec3F(-1, -1, -1);
    /**
     * The corner directions are not unit vectors: each has length √3 ≈ 1.732, so normalize a copy
     * when a unit direction is needed.
     */
    public static final Vec3F DIR_RIGHT_DOWN_BACK = new Vec3F(1, -1, -1);
    public static final Vec3F DIR_LEFT_DOWN_FORWARD = new Vec3F(-1, -1, 1);
    public static final Vec3F DIR_RIGHT_DOWN_FORWARD = new Vec3F(1, -1, 1);
    public static final Vec3F DIR_LEFT_UP_BACK = new Vec3F(-1, 1, -1);
    public static final Vec3F DIR_RIGHT_UP_BACK = new Vec3F(1, 1, -1);
    public static final Vec3F DIR_LEFT_UP_FORWARD = new Vec3F(-1, 1, 1);
    public static final Vec3F DIR_RIGHT_UP_FORWARD = new Vec3F(1, 1, 1);

    public float x;
    public float y;
    public float z;

    public Vec3F() {
    }

    public Vec3F(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads elements 0 to 2. A shorter array throws ArrayIndexOutOfBoundsException, and extra
     * elements are ignored.
     */
    public Vec3F(float[] xyz) {
        this(xyz[0], xyz[1], xyz[2]);
    }

    public Vec3F(Vec3F other) {
        this(other.x, other.y, other.z);
    }

    /**
     * A vector that also carries a distance value, such as the signed gap to another object.
     */
    public static class Dist extends Vec3F {
        /**
         * Fixed at construction, while the inherited components stay mutable.
         */
        private final float dist;

        public Dist(Vec3F vec, float dist) {
            // super(vec) copies the components, so later changes to vec do not reach this Dist.
            super(vec);
            this.dist = dist;
        }

        public float dist() {
            return dist;
        }
    }

    public static Vec3F add(Vec3F a, Vec3F b) {
        return new Vec3F(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public static Vec3F sub(Vec3F a, Vec3F b) {
        return new Vec3F(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static float dot(Vec3F a, Vec3F b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static Vec3F cross(Vec3F a, Vec3F b) {
        // The cross product is right-handed: (1, 0, 0) × (0, 1, 0) gives (0, 0, 1), and swapping
        // the arguments flips the sign.
        return new Vec3F(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static float distance(Vec3F a, Vec3F b) {
        return sub(a, b).length();
    }

    /**
     * Unit vector pointing from "from" to "to".
     */
    public static Vec3F direction(Vec3F from, Vec3F to) {
        // When from equals to, the difference is zero and normalize leaves it zero, so the result
        // is (0, 0, 0) rather than NaN.
        return sub(to, from).normalize();
    }

    public static Vec3F center(Vec3F a, Vec3F b) {
        // Gives the midpoint; for example, (0, 0, 0) and (2, 4, 6) give (1, 2, 3).
        return new Vec3F((a.x + b.x) * 0.5f, (a.y + b.y) * 0.5f, (a.z + b.z) * 0.5f);
    }

    /**
     * Angle between the two vectors, 0 to pi.
     */
    public static float angleRadian(Vec3F a, Vec3F b) {
        float lengths = a.length() * b.length();
        // A zero-length argument has no direction, so 0 is returned instead of dividing by zero.
        if (lengths == 0) {
            return 0f;
        }
        float cos = dot(a, b) / lengths;
        // Rounding can push the cosine just past ±1, where acos returns NaN, so it is clamped
        // first. For example, (1, 0, 0) and (0, 2, 0) give a dot product of 0 and a length product
        // of 2, so cos is 0 and the angle is π/2.
        return (float) Math.acos(Math.max(-1f, Math.min(1f, cos)));
    }

    public Dist toDist(float dist) {
        return new Dist(this, dist);
    }

    /**
     * The floor-plane part (x, z) as a 2D vector.
     */
    public Vec2F toVec2F_XZ() {
        // Drops y, the height, and keeps x and z as the 2D x and y.
        return new Vec2F(x, z);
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
    public Vec3F setData(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public Vec3F add(float x, float y, float z) {
        return setData(this.x + x, this.y + y, this.z + z);
    }

    @Override
    public Vec3F sub(float x, float y, float z) {
        return setData(this.x - x, this.y - y, this.z - z);
    }

    @Override
    public Vec3F scale(float x, float y, float z) {
        return setData(this.x * x, this.y * y, this.z * z);
    }

    @Override
    public boolean isNaN() {
        return Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(z);
    }

    @Override
    public boolean isZero() {
        return x == 0 && y == 0 && z == 0;
    }

    @Override
    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Keeps the direction and sets the length. A zero vector stays zero.
     */
    @Override
    public Vec3F length(float length) {
        // For example, (0, 3, 4) set to length 1 has a current length of 5 and is scaled by 0.2 to
        // (0, 0.6, 0.8).
        float current = length();
        if (current == 0) {
            return this;
        }
        return scale(length / current);
    }

    @Override
    public Vec3F scale(float scalar) {
        return scale(scalar, scalar, scalar);
    }

    @Override
    public Vec3F scale(Vec3F vec) {
        // Multiplies matching components only; this is neither a dot nor a cross product.
        return scale(vec.x, vec.y, vec.z);
    }

    @Override
    public Vec3F normalize() {
        return length(1f);
    }

    @Override
    public float[] getData() {
        // Returns a new array on every call, so changes to it do not reach this vector.
        return new float[] {x, y, z};
    }

    @Override
    public Vec3F setData(Vec3F copyFrom) {
        return setData(copyFrom.x, copyFrom.y, copyFrom.z);
    }

    @Override
    public Vec3F setData(float[] copyFrom) {
        // Here the array length must equal SIZE exactly, while the offset form also accepts longer
        // arrays.
        if (isInvalidDataArray(copyFrom)) { return this; }
        return setData(copyFrom, 0);
    }

    @Override
    public Vec3F setData(float[] copyFrom, int startIndex) {
        if (isInvalidDataArray(copyFrom, startIndex)) { return this; }
        return setData(copyFrom[startIndex], copyFrom[startIndex + 1], copyFrom[startIndex + 2]);
    }

    @Override
    public Vec3F add(Vec3F other) {
        return add(other.x, other.y, other.z);
    }

    @Override
    public Vec3F add(float[] other) {
        if (isInvalidDataArray(other)) { return this; }
        return add(other, 0);
    }

    @Override
    public Vec3F add(float[] other, int startIndex) {
        if (isInvalidDataArray(other, startIndex)) { return this; }
        return add(other[startIndex], other[startIndex + 1], other[startIndex + 2]);
    }

    @Override
    public Vec3F sub(Vec3F other) {
        return sub(other.x, other.y, other.z);
    }

    @Override
    public Vec3F sub(float[] other) {
        if (isInvalidDataArray(other)) { return this; }
        return sub(other, 0);
    }

    @Override
    public Vec3F sub(float[] other, int startIndex) {
        if (isInvalidDataArray(other, startIndex)) { return this; }
        return sub(other[startIndex], other[startIndex + 1], other[startIndex + 2]);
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
        // end, logs a warning and skips the operation.
        if (startIndex < 0 || startIndex + SIZE > copyFrom.length) {
            Log.w(TAG, "Parameter offset is out of range, skip setData");
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
