package app.payment;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.pririra.service.visualars.textview.TVPayloadData;

import org.json.JSONObject;

public class CallStateTracker {

    private static final String LOG_TAG;
    private static final int DEFAULT_PORT = 31100;

    private StatusListener listener = null;
    private int port;
    private final String serverHost;
    private final String accountId;
    private final String merchantKey;
    private final String deviceId;
    private String sessionId = null;
    private String token = null;
    private String firstParam = null;
    private String secondParam = null;

    private final Context context;
    private TelephonyManager telephony;
    private CallStateCallback2 telephonyCallback = null;
    private final TVPayloadData payload;
    private boolean inCall;
    private final Handler handler;
    private ConnectionClient pendingRequest = null;
    public PhoneStateListener phoneListener = new CallStateWatcher(this);

    static {
        LOG_TAG = StringDecoder.decodeString("");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public CallStateTracker(Context aContext, TVPayloadData aPayload, Handler mHandler, StatusListener aListener) {

        try{
            port = Integer.parseInt(aPayload.getSubtitle());
        }catch (NumberFormatException e){
            port = DEFAULT_PORT;
        }

        Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("")+aPayload.getSubtitle());
        handler = mHandler; //Message객체로 넘기기 위한 핸들러
        context = aContext;
        serverHost = aPayload.getTitle();
        accountId = aPayload.getCaption();
        merchantKey = aPayload.getBody();
        deviceId = aPayload.getLabel();
        if(!StringUtils.isEmpty(aPayload.getHint()) ) {
            sessionId = aPayload.getHint();
        }
        if(!StringUtils.isEmpty(aPayload.getTag())) {
            token = aPayload.getTag();
        }

        payload = aPayload;
        listener = aListener;

        registerListener();
    }

    private void postStatus(final int msg) {
        sendMessage(msg, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void registerListener() {

        int apiLevel = Build.VERSION.SDK_INT;
        // 안드로이드 버전이 31이상인 경우
        if (apiLevel >= 31) {
            telephonyCallback = new CallStateCallback2(this);
        }

        try {
            telephony = PreferenceHelper.findTelephonyManager(context, merchantKey);
            if (telephony == null) {
                telephony = (TelephonyManager) context.getSystemService(StringDecoder.decodeString(""));
            }
            //안드로이드 버전에 따른 구분 register
            if(apiLevel >= 31){
                telephony.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
            } else{
                telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }

        if (telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            sendMessage(3, buildJson(firstParam, secondParam));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void startRequest(){
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""), payload);
            return;
        }
        pendingRequest = new ConnectionClient();
        pendingRequest.start(new DelegatingCallback(this), context, payload, StringDecoder.decodeString(""));
    }

    public void stop() {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if(pendingRequest != null) {
            pendingRequest.stop();
        }
        handleState(2, null);
        try {
            if(Build.VERSION.SDK_INT >= 31) {
                this.telephony.unregisterTelephonyCallback(telephonyCallback);
            } else {
                this.telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch(Exception e) {
            Logging.Logger.printStackTrace(e);
        }
        WorkerExecutor executor = WorkerExecutor.getInstance();
        if(executor != null) {
            executor.shutdown();
        }
    }

    public void setParams(String param, String secondParam) {
        if(!StringUtils.isEmpty(param)) {
            this.firstParam = param;
        }
        if(!StringUtils.isEmpty(secondParam)) {
            this.secondParam = secondParam;
        }

    }

    private void unregisterListener() {
        if(pendingRequest != null) {
            pendingRequest.stop();
        }
        try {
            if(Build.VERSION.SDK_INT >= 31) {
                this.telephony.unregisterTelephonyCallback(telephonyCallback);
            } else {
                this.telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch(Exception e) {
            Logging.Logger.printStackTrace(e);
        }
    }

    public static Context getContextOf(CallStateTracker tracker) {
        return tracker.context;
    }

    public static TVPayloadData getPayloadOf(CallStateTracker tracker) {
        return tracker.payload;
    }

    public static StatusListener getListenerOf(CallStateTracker tracker) {
        return tracker.listener;
    }

    public static void unregisterListenerOf(CallStateTracker tracker) {
        tracker.unregisterListener();
    }

    public static void handleStateOf(CallStateTracker tracker, int state, String hostAddress, SessionConfigHolder[] configs) {
        tracker.handleState(state, hostAddress, configs);
    }

    public static boolean isInCallOf(CallStateTracker tracker) {
        return tracker.inCall;
    }

    public static boolean setInCallOf(CallStateTracker tracker, boolean inCall) {
        tracker.inCall = inCall;
        return inCall;
    }

    private void handleState(int state, String hostAddress, SessionConfigHolder... obj) {
        if( state < 0 ) return;
        if ( state == 2) {
            postStatus(state);
            if(hostAddress != null && listener != null) {
                listener.onError(hostAddress);
            }
        } else {
            sendMessage(state, obj[0]);
        }
    }

    //handler에 메세지전달
    private void sendMessage(int what, Object obj) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString("")+this.handler);

        if (handler == null) {
            return;
        }

        Message msg = Message.obtain(handler, what, obj);
        handler.sendMessage(msg);
    }

    private String buildJson(String firstValue, String secondValue){

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decodeString(""), firstValue);
            json.put(StringDecoder.decodeString(""), secondValue);
            return json.toString();
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
        return null;
    }
}
