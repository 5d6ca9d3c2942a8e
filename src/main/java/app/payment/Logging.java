package app.payment;

/** The SDK's log and resource helper, as the payment classes name it. */
public class Logging {
    public static class Logger extends com.pririra.util.Logger {
    }

    public static class ResourceLookup extends com.pririra.util.ResourceUtil {
    }
}
