package app.payment;

import android.annotation.SuppressLint;

public class ServiceRegistry {

    @SuppressLint("StaticFieldLeak")
    private static final OverlayManager2 instance = new OverlayManager2();

    private ServiceRegistry() {

        super();
    }


    public static OverlayManager2 getInstance() {

        return instance;
    }
}
