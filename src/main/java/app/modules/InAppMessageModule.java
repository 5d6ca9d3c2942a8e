package app.modules;

import android.content.Context;

import io.zalvitra.message.inappmessage.model.InAppMessage;

/** What the in-app message views are built from: the message and the application's context. */
public class InAppMessageModule {
    public final InAppMessage inAppMessage;
    public final Context context;

    public InAppMessageModule(InAppMessage inAppMessage, Context context) {
        this.inAppMessage = inAppMessage;
        this.context = context;
    }
}
