/*
 * Stores a Context and app-link string for the inherited DeeplinkResult methods.
 */
package result;

import android.content.Context;

public class OnAppLinkResult extends DeeplinkResult {

    public OnAppLinkResult(Context context, String deeplink){
        this.context = context;
        this.deeplink = deeplink;
    }

}
