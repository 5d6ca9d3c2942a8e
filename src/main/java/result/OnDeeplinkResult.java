/*
 * Stores a Context and deeplink string for the inherited DeeplinkResult methods.
 */
package result;

import android.content.Context;

public class OnDeeplinkResult extends DeeplinkResult {

    public OnDeeplinkResult(Context context, String deeplink) {
        this.context = context;
        this.deeplink = deeplink;
    }

}
