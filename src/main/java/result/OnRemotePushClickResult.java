/*
 * Wraps a push model object and copies its deeplinkUrl into the inherited deeplink, so
 * DeeplinkResult can open or parse it.
 */
package result;

import android.content.Context;

public class OnRemotePushClickResult extends DeeplinkResult {

    private com.igaworks.v2.core.f_2.c_2 remotePushModel;
    /**
     * A null remotePushModel throws NullPointerException here, because its deeplinkUrl is read at
     * once.
     */
    public OnRemotePushClickResult(Context context, com.igaworks.v2.core.f_2.c_2 remotePushModel) {
        this.context = context;
        this.remotePushModel = remotePushModel;
        this.deeplink = remotePushModel.deeplinkUrl;
    }

    public com.igaworks.v2.core.f_2.c_2 getPushModel() {
        return remotePushModel;
    }

    @Override
    public String toString() {
        return "OnRemotePushClickResult{" +
                "pushModel=" + remotePushModel.toString() +
                '}';
    }
}
