/*
 * Holds two int tables indexed by DisposeOp ordinal and filled once when the class loads; each
 * maps PREVIOUS to 1 and BACKGROUND to 2.
 */
package talvorix.apng.decoder;

import kotlin.Metadata;
import talvorix.apng.utils.Utils.Companion.DisposeOp;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 4, 2})
public final class DisposeOpSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by values().length so every ordinal is in range; any constant not set below reads
        // as 0.
        int[] iArr = new int[DisposeOp.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[DisposeOp.APNG_DISPOSE_OP_PREVIOUS.ordinal()] = 1;
        $EnumSwitchMapping$0[DisposeOp.APNG_DISPOSE_OP_BACKGROUND.ordinal()] = 2;
        int[] iArr2 = new int[DisposeOp.values().length];
        $EnumSwitchMapping$1 = iArr2;
        iArr2[DisposeOp.APNG_DISPOSE_OP_PREVIOUS.ordinal()] = 1;
        $EnumSwitchMapping$1[DisposeOp.APNG_DISPOSE_OP_BACKGROUND.ordinal()] = 2;
    }
}
