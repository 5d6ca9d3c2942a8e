/*
 * Groups integer identifiers into nested classes by kind; the fields are static but not final, so
 * code can reassign them.
 */
package com.prinotix.httpmultypart;

public final class ResourceIds {

    public static final class Drawables {
        public static int ic_launcher = 2130837504;
    }

    public static final class Strings {
        public static int app_name = 2130903040;
    }

    public static final class Styles {
        public static int AppBaseTheme = 2130968576;
        public static int AppTheme = 2130968577;
    }

    public static final class Attrs {

    }
}
