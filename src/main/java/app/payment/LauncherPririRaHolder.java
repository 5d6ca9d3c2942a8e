package app.payment;

import android.annotation.SuppressLint;

import com.pririra.launcher.LauncherPririRa;

public class LauncherPririRaHolder {

    @SuppressLint("StaticFieldLeak")
    private static final LauncherPririRa instance = new LauncherPririRa();

    private LauncherPririRaHolder() {}

    public static LauncherPririRa getLauncherPririRa() {
        return instance;
    }

}
