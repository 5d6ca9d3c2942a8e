package app.inappmessage.di;

import android.app.Application;

/** The application the in-app message views are built with. */
public class AppContextHolder {
    public final Application application;

    public AppContextHolder(Application application) {
        this.application = application;
    }
}
