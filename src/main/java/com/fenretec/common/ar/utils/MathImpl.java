/*
 * Declares the contracts for the package's float math types: a base data interface, then vector
 * and matrix interfaces built on it. IMathObj covers copying, adding and subtracting from another
 * object or a float array. IVecF adds length, scaling and normalizing, and IMatF adds axis,
 * position and scale access. Each concrete interface binds its type parameter to one class and
 * supplies SIZE, a TAG and, for matrices, identity data.
 */
package com.fenretec.common.ar.utils;

/**
 * 수학 연산 인터페이스 모음
 */
class MathImpl {
  /**
   * Generic over its implementing type, so mutators are declared to return that type and calls can
   * be chained.
   */
  interface IMathObj<T> {
    float[] getData();

    T setData(T copyFrom);

    T setData(float[] copyFrom);

    T setData(float[] copyFrom, int startIndex);

    T add(T other);

    T add(float[] other);

    T add(float[] other, int startIndex);

    T sub(T other);

    T sub(float[] other);

    T sub(float[] other, int startIndex);

    boolean isInvalidDataArray(float[] copyFrom);

    boolean isInvalidDataArray(float[] copyFrom, int startIndex);
  }

  /**
   * Common to both matrix interfaces; each axis and the position are set either from a Vec3F or
   * from three components, and are read back as a Vec3F.
   */
  interface IMatF<M> extends IMathObj<M> {
    //transform
    void identity();

    //gettor/settor
    M right(Vec3F copyFrom);

    M right(float x, float y, float z);

    M up(Vec3F copyFrom);

    M up(float x, float y, float z);

    M forward(Vec3F copyFrom);

    M forward(float x, float y, float z);

    M position(Vec3F copyFrom);

    M position(float x, float y, float z);

    M scale(Vec3F v3f);

    M scale(float x, float y, float z);

    Vec3F right();

    Vec3F up();

    Vec3F forward();

    Vec3F position();

    Vec3F scale();
  }

  /**
   * Shared by the 2-, 3- and 4-component vector interfaces below; scale is declared both for a
   * single factor and for another vector.
   */
  interface IVecF<V> extends IMathObj<V> {
    boolean isNaN();

    boolean isZero();

    float length();

    V length(float length);

    V scale(float scalar);

    V scale(V vec);

    V normalize();
  }

  interface IVec2F extends IVecF<Vec2F> {
    int SIZE = 2;
    /**
     * Tag strings are taken from the implementing class names.
     */
    String TAG = Vec2F.class.getSimpleName();

    float x();

    void x(float x);

    float y();

    void y(float y);

    Vec2F setData(float x, float y);

    Vec2F add(float x, float y);

    Vec2F sub(float x, float y);

    Vec2F scale(float x, float y);
  }

  interface IVec3F extends IVecF<Vec3F> {
    int SIZE = 3;
    String TAG = Vec3F.class.getSimpleName();

    float x();

    void x(float x);

    float y();

    void y(float y);

    float z();

    void z(float z);

    Vec3F setData(float x, float y, float z);

    Vec3F add(float x, float y, float z);

    Vec3F sub(float x, float y, float z);

    Vec3F scale(float x, float y, float z);
  }

  interface IVec4F extends IVecF<Vec4F> {
    int SIZE = 4;
    String TAG = Vec4F.class.getSimpleName();

    float x();

    void x(float x);

    float y();

    void y(float y);

    float z();

    void z(float z);

    float w();

    void w(float w);

    Vec4F setData(float x, float y, float z, float w);

    Vec4F add(float x, float y, float z, float w);

    Vec4F sub(float x, float y, float z, float w);

    Vec4F scale(float x, float y, float z, float w);
  }

  /**
   * 3x4 matrix
   */
  interface IMat34F extends IMatF<Matrix34F> {
    /**
     * Element count of the data array: 3 times 4.
     */
    int SIZE = 12;
    String TAG = Matrix34F.class.getSimpleName();
    /**
     * Twelve values with ones at indices 0, 5 and 10, which is a 3x4 identity when read as three
     * rows of four.
     */
    float[] IDENTITY_DATA = new float[] {
      1f, 0f, 0f, 0f,
      0f, 1f, 0f, 0f,
      0f, 0f, 1f, 0f
    };
  }

  /**
   * 4x4 matrix
   */
  interface IMat44F extends IMatF<Matrix44F> {
    String TAG = Matrix44F.class.getSimpleName();
    int SIZE = 16;
    /**
     * Sixteen values with ones at indices 0, 5, 10 and 15, the same whether read by rows or by
     * columns.
     */
    float[] IDENTITY_DATA = new float[] {
      1f, 0f, 0f, 0f,
      0f, 1f, 0f, 0f,
      0f, 0f, 1f, 0f,
      0f, 0f, 0f, 1f
    };

    Matrix44F setScale(Vec3F scale);
    Matrix44F setScale(float sx, float sy, float sz);
    Matrix44F setScale(float scale);

    Matrix44F setTranslate(Vec3F vec);
    Matrix44F setTranslate(float x, float y, float z);

    Matrix44F setRightUpForward(Vec3F reference, Vec3F reference2, Vec3F reference3);

    float getEulerAngleXRadian();

    float getEulerAngleYRadian();

    float getEulerAngleZRadian();

    Matrix44F setTranslateRotateScale(Matrix44F ref, Matrix44F ref2, Matrix44F ref3);

    Matrix44F multiplyLeft(Matrix44F lhs);

    Matrix44F multiplyRight(Matrix44F rhs);
  }
}
