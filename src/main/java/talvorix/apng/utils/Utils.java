package talvorix.apng.utils;

/**
 * The APNG frame control's dispose and blend operations, by the byte values an fcTL chunk carries.
 */
public class Utils {
    public static final class Companion {
        public enum DisposeOp {
            APNG_DISPOSE_OP_NONE, APNG_DISPOSE_OP_BACKGROUND, APNG_DISPOSE_OP_PREVIOUS;

            public static DisposeOp of(int value) {
                return value == 1 ? APNG_DISPOSE_OP_BACKGROUND : value == 2 ? APNG_DISPOSE_OP_PREVIOUS : APNG_DISPOSE_OP_NONE;
            }
        }

        public enum BlendOp {
            APNG_BLEND_OP_SOURCE, APNG_BLEND_OP_OVER;

            public static BlendOp of(int value) {
                return value == 1 ? APNG_BLEND_OP_OVER : APNG_BLEND_OP_SOURCE;
            }
        }
    }
}
