package app.payment;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log and resource helper (the code names it under several packages): log lines go to logcat under the
 * tag given; resources are looked up by type and name in the host app's package.
 */
public final class Logging {
    private Logging() {
    }

    public static final class Logger {
        private Logger() {
        }

        public static void d(String tag, String message) {
            Log.d(tag, String.valueOf(message));
        }

        public static void debug(String tag, String message) {
            d(tag, message);
        }

        public static void i(String tag, String message) {
            Log.i(tag, String.valueOf(message));
        }

        public static void info(String tag, String message) {
            i(tag, message);
        }

        public static void e(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }

        public static void printStackTrace(Throwable t) {
            Log.w("Logging", t);
        }
    }

    public static final class ResourceLookup {
        private ResourceLookup() {
        }

        /** The resource id of {@code name} of type {@code type} ("layout", "id", "string", ...), 0 if none. */
        public static int getIdentifier(Context context, String type, String name) {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }
    }
}
