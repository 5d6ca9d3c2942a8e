package app.payment;

import android.annotation.SuppressLint;

public class PushTokenThreadHolder
{
    private PushTokenThreadHolder()
    {
    }

    @SuppressLint("StaticFieldLeak")
    private static final PushTokenThread INSTANCE = new PushTokenThread();

    public static PushTokenThread getInstance()
    {
        return INSTANCE;
    }
}
