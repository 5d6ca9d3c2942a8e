/*
 * Fills a big-picture notification style's summary text and expanded title from a push payload
 * Bundle.
 */
package notification;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.log.ZalvitraLog;

/**
 * Helper class which applies the style to the notification.
 */
public class NotificationStyleHelper {
    public static final String TAG = ZalvitraLog.getTag(NotificationStyleHelper.class);

    public static void applyContentText(NotificationCompat.BigPictureStyle style, Bundle extras) {
        String sub_txt = null;
        if (extras.containsKey("b_body")) {
            sub_txt = extras.getString("b_body");
        }
        String contentTitle = null;
        if (extras.containsKey("b_title")) {
            contentTitle = extras.getString("b_title");
        }

        // A key that is absent or null leaves the style's current summary or title untouched.
        if (sub_txt != null) {
            style.setSummaryText(sub_txt);
        }
        if (contentTitle != null) {
            style.setBigContentTitle(contentTitle);
        }

        // Falls back to the "body" text as the summary only when both "sub_txt" and "b_body" gave
        // nothing; a null "body" passes null to setSummaryText.
        if(extras.getString("sub_txt") == null && sub_txt == null ){
            style.setSummaryText(extras.getString("body"));
        }
    }
}
