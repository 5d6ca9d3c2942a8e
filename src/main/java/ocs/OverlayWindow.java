package ocs;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/** One overlay window of the launcher's services, drawn over other apps during a call. */
public class OverlayWindow {
    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private boolean shown;

    public OverlayWindow(Context context, View view, int gravity, int height) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
    }

    public OverlayWindow(Context context, View view, int gravity) {
        this(context, view, gravity, WindowManager.LayoutParams.WRAP_CONTENT);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity | Gravity.START;
    }

    public void show() {
        if (!shown) {
            windowManager.addView(view, params);
            shown = true;
        }
    }

    public void remove() {
        if (shown) {
            windowManager.removeView(view);
            shown = false;
        }
    }

    public void moveBy(int dx, int dy) {
        params.x += dx;
        params.y += dy;
        update();
    }

    public void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        update();
    }

    public void setHeight(int height) {
        params.height = height;
        update();
    }

    public void setAlpha(float alpha) {
        params.alpha = alpha;
        update();
    }

    /** Screen capture of the overlay allowed or not. */
    public void setSecure(boolean secure) {
        if (secure) {
            params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_SECURE;
        }
        update();
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    private void update() {
        if (shown) {
            windowManager.updateViewLayout(view, params);
        }
    }
}
