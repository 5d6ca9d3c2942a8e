package ocs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * What the running overlay service shows: its title, the caller's name and the page orientation; kept on the device
 * (load) and taken from a service's launch intent (read). The extras' names are hidden strings.
 */
public class ServiceInfo {
    private static final ServiceInfo instance = new ServiceInfo();
    private static final String PREFS = "pririra_service_info";
    private String title;
    private String name;
    private String orientation;

    public static ServiceInfo getInstance() {
        return instance;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        title = prefs.getString("title", null);
        name = prefs.getString("name", null);
        orientation = prefs.getString("orientation", null);
    }

    ServiceInfo read(Intent launchIntent) {
        if (launchIntent != null) orientation = launchIntent.getStringExtra(StringDecoder.decode(""));
        return this;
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
