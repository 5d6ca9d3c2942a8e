/* Stand-in for the offerwall SDK's participation callback (the SDK core is not in the tree). */
package co.vellezo.offerwall;

import co.vellezo.offerwall.data.VellezoError;

public interface ParticipateCallback {
    void onError(Throwable throwable);

    void onFailure(VellezoError error);

    boolean onSuccess(String url);
}
