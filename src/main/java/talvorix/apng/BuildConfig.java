package talvorix.apng;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "talvorix.apng";
    public static final String BUILD_TYPE = "release";
}
