/*
 * Maps the dispose_op and blend_op bytes of an fcTL to enums, falling back to the first value of
 * each enum for anything it does not recognise.
 */
package talvorix.apng.utils;

/**
 * The APNG frame operations (fcTL's dispose_op and blend_op bytes), in the order of their values.
 */
public final class Utils {
    private Utils() {
    }

    public static final class Companion {
        private Companion() {
        }

        public enum DisposeOp {
            APNG_DISPOSE_OP_NONE, APNG_DISPOSE_OP_BACKGROUND, APNG_DISPOSE_OP_PREVIOUS
        }

        public enum BlendOp {
            APNG_BLEND_OP_SOURCE, APNG_BLEND_OP_OVER
        }

        public static DisposeOp disposeOp(int value) {
            DisposeOp[] ops = DisposeOp.values();
            // Indexes the enum by value, so any value outside 0 to 2 (3, or a negative byte) gives
            // NONE.
            return value >= 0 && value < ops.length ? ops[value] : DisposeOp.APNG_DISPOSE_OP_NONE;
        }

        public static BlendOp blendOp(int value) {
            // Only 1 gives OVER, and 0 and any other value give SOURCE.
            return value == 1 ? BlendOp.APNG_BLEND_OP_OVER : BlendOp.APNG_BLEND_OP_SOURCE;
        }
    }
}
