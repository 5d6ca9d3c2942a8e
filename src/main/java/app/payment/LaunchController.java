package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.visualars.textview.TVPayloadData;
import com.pririra.service.visualars.textview.TVService;
import com.pririra.service.visualars.webview.WVPayloadData;
import com.pririra.service.visualars.webview.WVService;

public class LaunchController {

    private Context context = null;
    private Intent intent = null;
    private CallQuestPayloadData callQuestPayload = null;
    private TVPayloadData tvPayload = null;
    private WVPayloadData wvPayload = null;

    private boolean prepareTvLaunch(OverlayManager2 service)
    {
        if (context == null) {
            return false;
        } else {
            if (intent == null) {
                FeedbackReporter.reportFeedback(context, decodeString(""),
                        decodeString(""),
                        decodeString("")
                );
                return false;
            } else {
                PayloadParser parser = new PayloadParser(intent);
                String result = parser.parseIntent();
                if (decodeString("").equals(result)) {

                    tvPayload = parser.getPayload();
                    Boolean check = canLaunch(decodeString(""));
                    if (!check) {
                        return false;
                    } else {
                        boolean started = startServiceFor(decodeString(""));
                        if (!started) {
                            return false;

                        } else {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }

        }
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean tryLaunch() {
        if (context == null) {
            return false;
        }
        boolean launched = prepareWvLaunch(OverlayManager.getInstance());

        if (launched) {
            return true;
        }
        launched = prepareTvLaunch(OverlayManager2.getInstance());

        if (launched) {
            return true;
        }
        return startCallQuest(CallQuestSession.getInstance());
    }

    public void attach(Intent i, Context c) {
        intent = i;
        context = c;
    }

    /**
     * 01.Parsing Intent Object.
     * 02.Check payload data. code & allowedSource
     * 03.Check preconditions.
     * 04.Run the registration manager.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean startCallQuest(CallQuestSession session) {
        if (context == null) {
            return false;
        }
        IntentPayloadParser parser = null;
        String result = null;
        if (intent == null) {
            FeedbackReporter.reportFeedback(context, decodeString(""),
                    decodeString(""),
                    decodeString("")
            );
            return false;
        } else {
            parser = new IntentPayloadParser(intent);
            result = parser.parseIntent();
            if (decodeString("").equals(result)) {
                callQuestPayload = parser.getPayload();
                if (!checkPreconditions(decodeString(""), callQuestPayload.getCallNumber())) {
                    return false;
                }
            } else {
                return false;
            }

            if (session == null) {
                FeedbackReporter.reportFeedback(context, decodeString(""),
                        decodeString(""),
                        decodeString("")
                );
                return false;

            } else {
                session.setPayload(callQuestPayload);
                PrefsStore2 pref = PrefsStore2.getInstance();
                pref.attach(context);
                SessionPrefs sessionStore = SessionPrefs.getInstance();
                sessionStore.init(context);
                if (!decodeString("").equals(pref.getPrimaryToken())) {
                    if (!decodeString("").equals(sessionStore.getSessionValue())) {
                        RegistrationManager manager = RegistrationManager.getInstance();
                        manager.init(context, CallStatus.CALL_QUEST);
                        return manager.processState();
                    } else {
                        FeedbackReporter.reportFeedback(context,
                                decodeString(""),
                                "",
                                decodeString(""),
                                callQuestPayload
                        );
                        return false;
                    }

                } else {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            "",
                            decodeString(""),
                            callQuestPayload
                    );
                    return false;
                }
            }

        }
    }

    public static LaunchController getInstance() {
        return IoHolder.getInstance();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean prepareWvLaunch(OverlayManager service) {
        if (context == null) {
            return false;
        } else {
            if (intent == null) {
                FeedbackReporter.reportFeedback(context, decodeString(""),
                        decodeString(""),
                        decodeString("")
                );
                return false;
            } else {
                IntentPayloadReader reader = new IntentPayloadReader(intent);
                String result = reader.parse();
                if (decodeString("").equals(result)) {

                    wvPayload = reader.getPayloadData();
                    Boolean check = canLaunch(decodeString(""));
                    if (!check) {
                        return false;
                    } else {
                        boolean started = startServiceFor(decodeString(""));
                        if (!started) {
                            return false;

                        } else {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }

        }
    }

    private Boolean canLaunch(String serviceType) {
        return checkPreconditions(serviceType, null);
    }

    private void sendResult2(int i, String s) {
        LauncherPririRa.getInstance().sendResult(i, s);
    }

    private boolean checkPreconditions(String serviceType, String phoneNumber) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(decodeString(""));
        // Check Network
        boolean hasNetwork = false;
        if (!decodeString("").equals(phoneNumber)) {
            if (!NetworkStatus.getInstance().isNetworkAvailable(context)) {
                Logging.Logger.d(decodeString(""), decodeString("")
                );
                FeedbackReporter.reportFeedback(context,
                        decodeString(""),
                        decodeString(""),
                        "",
                        callQuestPayload
                );
                return false;

            }
        }
        //Check Sim card.
        boolean simReady = SimCardChecker.isSimReady(context);
        int eventCode = -241;
        String message = null;
        if (!simReady) {
            int id = Logging.ResourceLookup.getIdentifier(context, decodeString(""), decodeString(""));
            Resources res = context.getResources();
            sendResult2(eventCode, res.getString(id));
            if (decodeString("").equalsIgnoreCase(phoneNumber)) {
                FeedbackReporter.reportFeedback(context,
                        decodeString(""),
                        "",
                        wvPayload
                );
            } else {
                if (decodeString("").equalsIgnoreCase(phoneNumber)) {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            "",
                            tvPayload
                    );
                } else {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            "",
                            callQuestPayload
                    );

                }
            }
            return false;

        }
        //Network Status.
        int phoneType = -1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            phoneType = tm.getNetworkType();
        } else {
            phoneType = tm.getDataNetworkType();
        }

        switch (phoneType) {

            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                hasNetwork = false;
                break;
            default:
                hasNetwork = true;
                break;
        }
        if (!hasNetwork) {
            eventCode = -241;
            message = context.getResources().getString(
                    Logging.ResourceLookup.getIdentifier(context,
                            decodeString(""),
                            decodeString("")
                    ));
            sendResult2(eventCode, message);
            return false;
        }
        return true;
    }

    /**
     * Checks the connection, the power state and the call state,
     * then starts the foreground service for the given type.
     */
    private boolean startServiceFor(String serviceType) {
        Logging.Logger.d(decodeString(""), decodeString("") + NetworkChecker.canConnect(context, serviceType));
        if (!NetworkChecker.canConnect(context, serviceType)) {
            if (serviceType.equals(decodeString(""))) {
                FeedbackReporter.reportFeedback(context,
                        decodeString(""),
                        "",
                        wvPayload
                );
            } else {

                if (serviceType.equals(decodeString(""))) {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            "",
                            tvPayload
                    );

                }
            }
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String detail = null;
            PowerManager pm = (PowerManager) context.getSystemService(decodeString(""));
            if (pm == null) {
                return false;
            }
            if (pm.isPowerSaveMode()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ActivityManager am = (ActivityManager) context.getSystemService(decodeString(""));
                    if (am != null) {
                        if (am.isBackgroundRestricted()) {
                            if (serviceType.equals(decodeString(""))) {
                                FeedbackReporter.reportFeedback(context,
                                        decodeString(""),
                                        "",
                                        wvPayload
                                );
                            } else {

                                if (serviceType.equals(decodeString(""))) {
                                    FeedbackReporter.reportFeedback(context,
                                            decodeString(""),
                                            "",
                                            tvPayload
                                    );

                                }
                            }
                            return false;
                        }
                    }
                }
                if (serviceType.equals(decodeString(""))) {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            "",
                            wvPayload
                    );
                } else {

                    if (serviceType.equals(decodeString(""))) {
                        FeedbackReporter.reportFeedback(context,
                                decodeString(""),
                                "",
                                tvPayload
                        );

                    }
                }
            }

            if (serviceType.equals(decodeString(""))) {
                detail = wvPayload.getStatusText();

            } else
                if (serviceType.equals(decodeString(""))) {
                    detail = tvPayload.getDetail();

                }
            if (decodeString("").equals(detail)) {

                if (serviceType.equals(decodeString(""))) {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            decodeString(""),
                            wvPayload
                    );
                } else {

                    if (serviceType.equals(decodeString(""))) {
                        FeedbackReporter.reportFeedback(context,
                                decodeString(""),
                                decodeString(""),
                                tvPayload
                        );

                    }
                }
                return false;

            }

            NotificationManager mng = (NotificationManager) context.getSystemService(decodeString(""));
            mng.cancel(3000);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(decodeString(""));
            if (tm == null) {
                return false;
            }

            // The service is only started while a call is active.
            if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                if (serviceType.equals(decodeString(""))) {
                    FeedbackReporter.reportFeedback(context,
                            decodeString(""),
                            decodeString(""),
                            wvPayload
                    );
                } else {

                    if (serviceType.equals(decodeString(""))) {
                        FeedbackReporter.reportFeedback(context,
                                decodeString(""),
                                decodeString(""),
                                tvPayload
                        );

                    }
                }


                return false;

            }

            Intent service = null;
            if (serviceType.equals(decodeString(""))) {
                service = new Intent(context, WVService.class);

            } else {

                if (serviceType.equals(decodeString(""))) {
                    service = new Intent(context, TVService.class);

                }
            }
            if (service != null) {
                if (intent.getExtras() != null) {
                    service.putExtras(intent.getExtras());
                }
                try {
                    context.startForegroundService(service);

                } catch (Exception e) {
                    Logging.Logger.printStackTrace(e);
                    FeedbackReporter.reportFeedback(context, decodeString(""),
                            decodeString(""),
                            e.getMessage()
                    );
                    return false;

                }
            }


        }
        return true;
    }
}
