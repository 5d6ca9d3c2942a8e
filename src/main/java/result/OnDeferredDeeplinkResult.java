/*
 * Adds an integer outcome code to a deeplink result and converts it to a DeferredResultType on
 * each getResult call, including inside toString.
 */
package result;

import android.content.Context;

import io.selvedex.sdk.utils.CommonUtils;

import java.util.HashMap;

public class OnDeferredDeeplinkResult extends DeeplinkResult {

    /**
     * The raw code is kept as given and is mapped only when read.
     */
    private final int resultValue;

    public OnDeferredDeeplinkResult(Context context, String deeplink, int value) {
        this.context = context;
        this.deeplink = deeplink;
        this.resultValue = value;
    }

    public DeferredResultType getResult() {
        return DeferredResultType.getResultByValue(resultValue);
    }

    @Override
    public String toString() {
        return "OnDeferredDeeplinkResult{" +
                "result=" + getResult() +
                ", deeplink='" + deeplink + '\'' +
                '}';
    }

    public enum DeferredResultType {
        CONVERSION(0),
        ORGANIC(1),
        ORGANIC_POLICY_VIOLATION(2),
        ORGANIC_IN_NCPI_PROGRESS(3),
        NO_CONVERSION(-1),
        UNKNOWN_ERROR(-255);

        /**
         * Filled once in the static block from every constant and keyed by value; the six values
         * are distinct, so no entry overwrites another.
         */
        private static final HashMap<Integer, DeferredResultType> VALUE_MAP = new HashMap<>();
        private final int value;

        static {
            for (DeferredResultType type : DeferredResultType.values()) {
                VALUE_MAP.put(type.getValue(), type);
            }
        }

        DeferredResultType(int value) {
            this.value = value;
        }

        /**
         * Looks the code up in VALUE_MAP and returns UNKNOWN_ERROR for any unlisted code, so 1
         * gives ORGANIC while 7 gives UNKNOWN_ERROR.
         */
        public static DeferredResultType getResultByValue(int value) {
            DeferredResultType resultType = VALUE_MAP.get(value);
            return CommonUtils.isNull(resultType) ? UNKNOWN_ERROR : resultType;
        }

        public int getValue() {
            return value;
        }
    }
}
