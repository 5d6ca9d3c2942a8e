package app.payment;

import android.os.Handler;

public class HandlerPingThread extends Thread {
    public final OverlayManager2 owner;

    private HandlerPingThread(OverlayManager2 manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        if (PreferenceHelper.isOverlayAllowed()) {
            OverlayManager2.setOverlayShown(owner, true);
        }
        Handler handler = OverlayManager2.getHandler(owner);
        handler.sendEmptyMessage(1000);
    }
}
