/*
 * Serves as an overlay container for a service. show adds a view to the window manager as a
 * full-width, content-high overlay at the given gravity and remembers it. finish removes the
 * remembered views still attached, forgets them, drops the foreground notification and stops the
 * service.
 */
package ocs;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/** Adds an overlay service's views as windows over other apps and, at the end, removes them and stops the service. */
public class ServiceHelper implements NavigationContainer {
    private final Service service;
    private final List<View> views = new ArrayList<>();

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static WindowManager.LayoutParams overlayParams(int gravity) {
        // TYPE_APPLICATION_OVERLAY is used from API 26 on, where TYPE_PHONE is no longer accepted
        // for app overlays.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    @Override
    public void show(View view, int gravity) {
        service.getSystemService(WindowManager.class).addView(view, overlayParams(gravity));
        views.add(view);
    }

    @Override
    public void finish() {
        WindowManager wm = service.getSystemService(WindowManager.class);
        for (View view : views) {
            // The attachment check avoids removeView's exception for a view that is already gone.
            if (view.isAttachedToWindow()) wm.removeView(view);
        }
        views.clear();
        service.stopForeground(true);
        service.stopSelf();
    }
}
