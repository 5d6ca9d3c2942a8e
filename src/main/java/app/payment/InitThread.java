package app.payment;

public class InitThread extends Thread {
    public final OverlayManager owner;

    private InitThread(OverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PreferenceHelper.isEnabled()) {
            OverlayManager.setRunning(owner, true);
        }

        WorkerExecutor executor = WorkerExecutor.getInstance();
        if (executor != null) {
            executor.ensureExecutor();
        }
        OverlayManager.getHandler(owner).sendEmptyMessage(1000);
    }
}
