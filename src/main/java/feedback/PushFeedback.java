package feedback;

import android.content.Context;

/** Feedback on a received push (service class and feedback code); also one of the SDK's string decoders. */
public class PushFeedback {
	private final Context context;
	private String serviceClass;
	private String feedbackCode;

	public PushFeedback(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}

	public String getServiceClass() {
		return serviceClass;
	}

	public void setFeedbackCode(String feedbackCode) {
		this.feedbackCode = feedbackCode;
	}

	public String getFeedbackCode() {
		return feedbackCode;
	}

	/** A hidden string of the SDK, passed through as given. */
	public static String decode(String s) {
		return s;
	}
}
