/*
 * One-shot layout hook for a NotificationOverlay. After the next global layout pass, it reports
 * the overlay view's current visibility and the overlay's notification builder to the overlay's
 * listener, if one is set. It then unregisters itself, so later layout passes do not call it
 * again.
 */
package app.payment;

import android.view.ViewTreeObserver;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NotificationOverlay holder;

    public LayoutReadyListener(NotificationOverlay holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        int visibility = NotificationOverlay.getViewOf(this.holder).getVisibility();
        if(NotificationOverlay.getListenerOf(this.holder) != null) {
            Logging.Logger.d( StringDecoder.decodeString( "" ), StringDecoder.decodeString( "" ) );
            NotificationOverlay.getListenerOf(this.holder).onVisibilityChanged(visibility, NotificationOverlay.getNotificationBuilder(this.holder));
        }
        // Removal runs even when no listener is set, so the hook fires at most once.
        NotificationOverlay.getViewOf(this.holder).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
