package app.payment;

import android.app.Notification;
import android.os.Build;

import com.pririra.service.visualars.webview.WVService;

public class ForegroundNotifier2 implements NotificationCustomizer {
    public final WVService service;
    public ForegroundNotifier2(WVService service) {
        this.service = service;
    }

    @Override
    public void customize(int notificationId, Notification.Builder builder) {
        if (notificationId == 0) {
            if (Build.VERSION.SDK_INT >= 34) {
                service.startForeground(3000, builder.build(), 1073741824);    // FOREGROUND_SERVICE_TYPE_SPECIAL_USE = 0x40000000;
            }else{
                service.startForeground(3000, builder.build());
            }
        }
    }
}
