package app.payment;

public class DelayedStopTask implements Runnable {
    public final TapPayHost host;

    public DelayedStopTask(TapPayHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.owner.stop();
    }
}
