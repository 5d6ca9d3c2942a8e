/*
 * Takes one of two answers: the Agreeds result, or a failure message.
 */
package callback;

import app.model.Agreeds;

public interface AgreementCallback {
    void onSuccess(Agreeds agreeds);

    void onFailed(String message);
}
