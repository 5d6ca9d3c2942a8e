package app.callquest;

import android.content.Context;

/** A feedback record of the call-gate pages: the service class it is about and its feedback code. */
public class FeedbackInfo {
    private final Context context;
    private String serviceClass;
    private String feedbackCode;

    public FeedbackInfo(Context context) {
        this.context = context;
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
