package app.payment;

import android.app.Notification;

public interface NotificationCustomizer {
    void customize(int groupId, Notification.Builder builder);
}
