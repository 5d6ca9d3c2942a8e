package ocs;

import android.view.View;

/** Where an overlay service puts its views: windows over other apps, removed when it ends. */
public interface NavigationContainer {
    void show(View view, int gravity);

    void finish();
}
