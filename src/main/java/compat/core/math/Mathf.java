package compat.core.math;

/**
 * Float helpers used by the AR matrix code.
 */
public final class Mathf {
    private Mathf() {
    }

    /**
     * Limits value to the range [min, max].
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
