/* Stand-in for the offerwall SDK's preference store (the SDK core is not in the tree): values kept in memory. */
package co.vellezo.offerwall;

import java.util.EnumMap;
import java.util.Map;

public class PreferenceManager {
    public enum Field { SERVER_TIME_GAP }

    private static final Map<Field, Long> longs = new EnumMap<>(Field.class);

    public static long getLong(Field field, long defaultValue) {
        Long value = longs.get(field);
        return value == null ? defaultValue : value;
    }

    public static void putLong(Field field, long value) {
        longs.put(field, value);
    }
}
