package app.payment;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

/**
 * 전화 상태 callback 인터페이스를 등록 하는 클래스.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class CallStateRegistry {

    private TelephonyManager telephony = null;
    private Context context;
    private String key;
    private Handler handler;
    private CallStateCallback3 callback;

    private final PhoneStateListener listener = new CallStateListener(this);

    public void start(Context context, String key, Handler handler) {
        this.context = context;
        this.key = key;
        this.handler = handler;

        if (telephony == null) {
            registerListener();
        } else {
            stop();
            registerListener();
        }
    }

    public void stop() {
        if (telephony == null) return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                telephony.unregisterTelephonyCallback(callback);
            else
                telephony.listen(listener, PhoneStateListener.LISTEN_NONE);

            telephony = null;
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
    }

    public static Handler getHandlerOf(CallStateRegistry registry) {
        return registry.handler;
    }

    private void registerListener() {
        try {
            telephony = PreferenceHelper.findTelephonyManager(context, key);
            if (telephony == null) {
                telephony = (TelephonyManager) context.getSystemService(StringDecoder.decodeString(""));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                callback = new CallStateCallback3(this);
                telephony.registerTelephonyCallback(context.getMainExecutor(), callback);
            } else {
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
    }

    public static CallStateRegistry getInstance() {
        return CallStateRegistryHolder.getInstance();
    }

}
