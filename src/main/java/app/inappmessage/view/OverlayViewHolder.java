/*
 * Holds the in-app message view currently added to a window, and reports whether it is visible, so
 * InAppMessageManager can decide whether to add or remove it.
 */
package app.inappmessage.view;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.log.ZalvitraLog;
import app.inapp.popup.InAppMessageView;

@Singleton
public class OverlayViewHolder {
    public static final String TAG = ZalvitraLog.getTag(OverlayViewHolder.class);
    public InAppMessageView view;

    @Inject
    public OverlayViewHolder() {
    }

    public boolean isShowing() {
        InAppMessageView inAppMessageView = this.view;
        if (inAppMessageView == null) {
            return false;
        }
        // isShown is true only when the root and all its ancestors are visible and attached.
        return inAppMessageView.getRootLayout().isShown();
    }
}
