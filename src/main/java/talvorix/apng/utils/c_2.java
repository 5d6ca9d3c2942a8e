package talvorix.apng.utils;

import kotlin.Metadata;

/**
 * Lookup tables that map APNG dispose and blend operation constants, by ordinal, to case numbers
 * starting at 1 for switch statements.
 */
@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 4, 2})
public final class c_2 {
    // Any DisposeOp constant not assigned below keeps 0, which matches no case.
    public static final int[] $EnumSwitchMapping$0 = new int[Utils.Companion.DisposeOp.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Utils.Companion.DisposeOp.APNG_DISPOSE_OP_NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[Utils.Companion.DisposeOp.APNG_DISPOSE_OP_BACKGROUND.ordinal()] = 2;
        $EnumSwitchMapping$0[Utils.Companion.DisposeOp.APNG_DISPOSE_OP_PREVIOUS.ordinal()] = 3;
        // Sized from values(), so every BlendOp ordinal is in range; for example,
        // APNG_BLEND_OP_OVER maps to 2.
        $EnumSwitchMapping$1 = new int[Utils.Companion.BlendOp.values().length];
        $EnumSwitchMapping$1[Utils.Companion.BlendOp.APNG_BLEND_OP_SOURCE.ordinal()] = 1;
        $EnumSwitchMapping$1[Utils.Companion.BlendOp.APNG_BLEND_OP_OVER.ordinal()] = 2;
    }
}
