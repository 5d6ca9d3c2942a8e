package ocs;

import android.content.Context;
import android.content.SharedPreferences;

/** The launcher service's stored info (title, name, page orientation), the fallback of its notification. */
public class ServiceInfo {
    private static final ServiceInfo INSTANCE = new ServiceInfo();
    private String title;
    private String name;
    private String orientation;

    public static ServiceInfo getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".serviceInfo", Context.MODE_PRIVATE);
        title = prefs.getString("title", null);
        name = prefs.getString("name", null);
        orientation = prefs.getString("orientation", null);
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getOrientation() {
        return orientation;
    }
}
