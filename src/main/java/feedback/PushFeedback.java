package feedback;

import android.content.Context;

/**
 * A push message's feedback (IPELockService hands it to FeedbackSender): the service class it was for and its
 * feedback code. Also holder of the SDK's hidden strings: its callers' encoded literals are not in the source, so
 * decode hands back what it is given (no decoding).
 */
public final class PushFeedback {
    private final Context context;
    private String serviceClass;
    private String feedbackCode;

    public PushFeedback(Context context) {
        this.context = context;
    }

    public static String decode(String value) {
        return value;
    }

    public Context getContext() {
        return context;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getFeedbackCode() {
        return feedbackCode;
    }

    public void setFeedbackCode(String feedbackCode) {
        this.feedbackCode = feedbackCode;
    }
}
