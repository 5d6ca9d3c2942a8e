package app.payment;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import app.payment.Logging.Logger;

public class NotificationOverlay
{
    private Context context;
    private View view;
    private boolean attached;

    private LayoutParams layoutParams;
    private WindowManager windowManager;
    private NotificationCustomizer listener;
    private Notification.Builder notificationBuilder;

    public NotificationOverlay(Context context)
    {
        attached = false;
        listener = null;
        notificationBuilder = null;

        if(context == null) return;
        this.context = context;
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi", "RtlHardcoded" })
    private void createView()
    {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if(context == null) return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view = new View(context);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setCallbacks(NotificationCustomizer customizer, Notification.Builder builder)
    {
        listener = customizer;
        notificationBuilder = builder;
    }

    public void show()
    {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        createView();
        if(view == null || context == null) return;
        
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        
        layoutParams = new LayoutParams(1, 1,
        		LayoutParams.TYPE_TOAST,
        		0
        		| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE		// 뒤에서 터치 가능
			    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
			    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
			    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        		,
				PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (Settings.canDrawOverlays(context)) {
                layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }

        windowManager = (WindowManager)context.getSystemService(StringDecoder.decodeString(""));
        try
        {
        	if(listener != null)
        	{
        		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        	}
            windowManager.addView(view, layoutParams);
        }
        catch(BadTokenException e)
        {
            Logger.printStackTrace(e);
            return;
        }
        catch(Exception e)
        {
            Logger.printStackTrace(e);
            return;
        }
        attached = true;

    }

    public void hide()
    {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if(windowManager == null && view == null) return;
        try
        {
            if(attached && windowManager != null)
            {
                windowManager.removeView(view);
            }
            attached = false;
        }
        catch(IllegalArgumentException ex)
        {
            Logger.printStackTrace(ex);
        }
        view = null;
    }

    public static Notification.Builder getNotificationBuilder(NotificationOverlay overlay)
    {
        return overlay.notificationBuilder;
    }

    public static View getViewOf(NotificationOverlay overlay)
    {
        return overlay.view;
    }

    public static NotificationCustomizer getListenerOf(NotificationOverlay overlay)
    {
        return overlay.listener;
    }
}
