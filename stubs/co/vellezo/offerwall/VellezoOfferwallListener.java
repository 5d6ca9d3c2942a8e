/* Stand-in for the offerwall SDK's host-app listener (the SDK core is not in the tree): the offerwall asks the app to log in. */
package co.vellezo.offerwall;

import android.content.Context;

public interface VellezoOfferwallListener {
    void requestLogin(Context context);
}
