/*
 * Builds Samsung Pass TID arguments with fixed values and checks two things: that a JSON round
 * trip keeps the business code and authenticator, and that a bad business code or authenticator
 * type is refused with a specific message.
 */
package com.samsung.android.authfw.pass.common.args;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Samsung Pass TID arguments: built and parsed arguments are checked field by field. */
public class TidAuthArgsTest {
    private TidAuthArgs.Builder builder(String bizCode) {
        // Only the business code varies between tests; the authenticator is always "fingerprint".
        return TidAuthArgs.newBuilder("app", "1.0", "ev", "site", "hash", bizCode, null, "cb://x", "certs", "n1", null, "fingerprint");
    }

    @Test
    public void argumentsRoundTripThroughJson() {
        TidAuthArgs args = builder("A01").build();
        TidAuthArgs back = TidAuthArgs.fromJson(args.toJson());
        assertEquals("A01", back.getSvcBizCode());
        assertEquals("fingerprint", back.getAuthenticator());
    }

    @Test
    public void badBizCodeOrAuthenticatorIsRefused() {
        // "A01" builds but "A1" fails in build() itself, before any JSON is made.
        assertEquals("svcBizCode is invalid",
                assertThrows(IllegalArgumentException.class, () -> builder("A1").build()).getMessage());
        // The authenticator is swapped in the JSON text, so the check runs in fromJson rather than
        // in the builder.
        String json = builder("A01").build().toJson().replace("fingerprint", "pin");
        assertEquals("not supported authenticator type",
                assertThrows(IllegalArgumentException.class, () -> TidAuthArgs.fromJson(json)).getMessage());
    }
}
