/*
 * Holds two floats sorted on construction, so (5, 2) gives min 2 and max 5.
 */
package com.fenretec.common.ar.utils;

public class FloatMinMaxPair {
  private final float min;
  private final float max;

  public FloatMinMaxPair(float value1, float value2) {
    min = Math.min(value1, value2);
    max = Math.max(value1, value2);
  }

  public float getMax() {
    return max;
  }

  public float getMin() {
    return min;
  }
}
