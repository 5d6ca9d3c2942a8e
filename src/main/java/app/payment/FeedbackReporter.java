/*
 * Every public overload funnels into report(), passing null for the missing detail or payload.
 * Each report becomes one info line in the SDK's log: service class, feedback code, then the
 * detail and payload when present, separated by spaces. A null context drops the report silently.
 */
package app.payment;

import android.content.Context;

import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.visualars.textview.TVPayloadData;
import com.pririra.service.visualars.webview.WVPayloadData;

import app.callquest.FeedbackInfo;

/**
 * Feedback of the call-gate screens (shown, clicked, closed, failed, with the payload they were for). The SDK's
 * feedback server is not part of this tree: each report goes to the SDK's log.
 */
public class FeedbackReporter {

    private FeedbackReporter() {
    }

    public static void reportFeedback(Context context, FeedbackInfo info, CallQuestPayloadData payload) {
        // info must not be null: its service class and feedback code are read here, so a null info
        // throws before report's context check is reached.
        report(context, info.getServiceClass(), info.getFeedbackCode(), null, payload);
    }

    public static void reportFeedback(Context context, String serviceClass, String feedbackCode, CallQuestPayloadData payload) {
        report(context, serviceClass, feedbackCode, null, payload);
    }

    public static void reportFeedback(Context context, String serviceClass, String feedbackCode, String detail) {
        report(context, serviceClass, feedbackCode, detail, null);
    }

    public static void reportFeedback(Context context, String serviceClass, String feedbackCode, String detail, CallQuestPayloadData payload) {
        report(context, serviceClass, feedbackCode, detail, payload);
    }

    public static void reportFeedback(Context context, String serviceClass, String feedbackCode, TVPayloadData payload) {
        report(context, serviceClass, feedbackCode, null, payload);
    }

    public static void reportFeedback(Context context, String serviceClass, String feedbackCode, WVPayloadData payload) {
        report(context, serviceClass, feedbackCode, null, payload);
    }

    public static void reportPayload(Context context, String serviceClass, String feedbackCode, CallQuestPayloadData payload) {
        report(context, serviceClass, feedbackCode, null, payload);
    }

    private static void report(Context context, String serviceClass, String feedbackCode, String detail, Object payload) {
        if (context == null) {
            return;
        }
        // A null service class or code is written as "null" rather than skipped; for example
        // ("CQ", "100", no detail, no payload) gives the line "CQ 100".
        StringBuilder line = new StringBuilder().append(serviceClass).append(' ').append(feedbackCode);
        if (detail != null) {
            line.append(' ').append(detail);
        }
        if (payload != null) {
            // The payload, whether call-quest, TV or WV data, is written through its toString().
            line.append(' ').append(payload);
        }
        Logging.Logger.i(StringDecoder.decodeString(""), line.toString());
    }
}
