package app.payment;

import app.payment.Logging.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pririra.service.callquest.infopush.IPEEmptyActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class InfoPushReceiver extends BroadcastReceiver {

    public final IPEEmptyActivity activity;
    private Context context;

    private InfoPushReceiver(IPEEmptyActivity activity) {

        super();
        this.context = null;
        this.activity = activity;
    }


    /**
     * InfoPush 의 발송 예상 시각을 경과하였는지를 확인함
     *
     * @return 예상 시각을 경과하였으면 true,  발송 예상 시간이 아직 도래하지 않으면 false
     */

    private boolean isPushDue() {

        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        if( IPEEmptyActivity.getPayloadData(activity) == null ||
                IPEEmptyActivity.getLaunchTime(activity) <= 0) return false;

        String sdate = IPEEmptyActivity.getPayloadData(activity).getServiceName();   // SMART PUSH 에 최초 접근한 시각..
        String edate = IPEEmptyActivity.getServiceData(activity).getTicket();         // SMART PUSH 발송 예정 시각..
        String duration = IPEEmptyActivity.getServiceData(activity).getChannel();   // SMART PUSH 유지 시간 (초 단위)

        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(sdate)));
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(edate)));
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(duration)));

        if(StringUtils.isEmpty(sdate) || StringUtils.isEmpty(edate) || StringUtils.isEmpty(duration)) return false;

        DateFormat df = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.KOREA);

        try {

            Date beginDate = df.parse(sdate);
            Objects.requireNonNull(beginDate);
            long beginTime = beginDate.getTime();

            Date endDate = df.parse(edate);
            Objects.requireNonNull(endDate);
            long endTime = endDate.getTime();

            long milliSeconds = (Long.parseLong(duration) * 1000);

            if(milliSeconds <= 0) return false;

            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(beginTime)) );
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(endTime)) );
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(milliSeconds)) );


            long diffTime = endTime - beginTime;

            milliSeconds -= diffTime;

            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(milliSeconds)) );

            long pastTime = System.currentTimeMillis() - IPEEmptyActivity.getLaunchTime(activity);

            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(pastTime)) );

            if((System.currentTimeMillis() - IPEEmptyActivity.getLaunchTime(activity)) >= milliSeconds) {

                FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", IPEEmptyActivity.getPayloadData(activity));

                return true;
            }

        } catch (Exception e) {

            Logger.printStackTrace(e);
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        String action = intent.getAction();

        if (action.equals(StringDecoder.decodeString(""))) {

            try {

                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                VisualLinkLauncher visualLinkLauncher = new VisualLinkLauncher(activity, IPEEmptyActivity.getPayloadData(activity), IPEEmptyActivity.getServiceData(activity).getLabel());

                if (IPEEmptyActivity.getServiceData(activity) != null) {

                    if(isPushDue() == true) {

                        IPEEmptyActivity.clearReceiverFrom(activity);
                        activity.finish();
                        return;
                    }

                    if(IPEEmptyActivity.getServiceData(activity).getServiceId().equalsIgnoreCase(StringDecoder.decodeString(""))) {

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            visualLinkLauncher.startVisualLinkFull(
                                    IPEEmptyActivity.getServiceData(activity).getEndpoint(),
                                    IPEEmptyActivity.getServiceData(activity).getTitle(),
                                    IPEEmptyActivity.getServiceData(activity).getSessionKey(),
                                    IPEEmptyActivity.getServiceData(activity).getMessage(),
                                    IPEEmptyActivity.isAlertFlagged(activity),
                                    IPEEmptyActivity.getServiceData(activity).getRetryCount());

                        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            visualLinkLauncher.startVisualLinkSimple(
                                    IPEEmptyActivity.getServiceData(activity).getEndpoint(),
                                    IPEEmptyActivity.getServiceData(activity).getSessionKey(),
                                    IPEEmptyActivity.getServiceData(activity).getMessage(),
                                    IPEEmptyActivity.isAlertFlagged(activity),
                                    IPEEmptyActivity.getServiceData(activity).getRetryCount());
                    }

                    else if(IPEEmptyActivity.getServiceData(activity).getServiceId().equalsIgnoreCase(StringDecoder.decodeString("")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                        visualLinkLauncher.startVisualLinkBrief(
                                IPEEmptyActivity.getServiceData(activity).getUrl(),
                                IPEEmptyActivity.isAlertFlagged(activity),
                                IPEEmptyActivity.getServiceData(activity).getRetryCount());                    }
                }

            } catch (Exception e) {

                Logger.printStackTrace(e);
            }
        }

        IPEEmptyActivity.clearReceiverFrom(activity);

        activity.finish();
    }

    public InfoPushReceiver(IPEEmptyActivity activity, IPEEmptyActivityAccess access) {

        this(activity);
    }
}
