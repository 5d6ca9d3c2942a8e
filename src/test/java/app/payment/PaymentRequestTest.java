/*
 * Robolectric tests of the payment request code and the popups around it. The first test checks
 * that the builder yields nothing before a token is set, then a decimal length prefix followed by
 * a JSON body, and nothing for the DATA type. The second checks that the signer returns null for
 * both feedback and standard requests when no subscriber details are stored. The third checks that
 * the page client only takes over URL loading once show() has run, and the last that the pop-up
 * receiver's broadcast finishes the info-push popup and starts the visual-link page.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.callquest.CallQuestServiceData;
import com.pririra.service.callquest.infopush.IPEServicePopUp;
import com.pririra.service.callquest.visualLink.VLView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call-gate SDK's request building and signing, and its payment page client's URL handling. The SDK's field
 * names, keys and broadcast actions are hidden strings (blank in this tree), so requests carry their values under the blank name.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Without an API address the body goes unsigned.
    @Test
    public void packetIsItsLengthPrefixThenTheJsonBody() throws Exception {
        PaymentRequestBuilder builder = new PaymentRequestBuilder(app, "merchant", "terminal", "app", "device", "agent", null);
        // Before setToken is called, the builder yields null.
        assertNull(builder.buildPayload(RequestType.DEVICE_INFO));

        builder.setToken("token-1");
        String packet = builder.buildPayload(RequestType.DEVICE_INFO);
        String body = packet.substring(packet.indexOf('{'));
        // The prefix is the body's length plus 9, written in decimal, so a 20-character body gets
        // the prefix "29".
        assertEquals(String.valueOf(body.length() + 9), packet.substring(0, packet.indexOf('{')));
        assertEquals("token-1", new JSONObject(body).getString(""));
        // DATA requests give null even when a token is set.
        assertNull(builder.buildPayload(RequestType.DATA));
    }

    @Test
    public void signsOnlyStandardRequestsWithStoredSubscriberDetails() {
        PrefsStore2 prefs = PrefsStore2.getInstance();
        prefs.attach(app);
        SessionPrefs session = SessionPrefs.getInstance();
        session.init(app);
        // FEEDBACK is refused at once, and the call leaves nothing stored. STANDARD is refused as
        // well, because no subscriber details were stored.
        assertNull(RequestSigner.sign(PaymentType.FEEDBACK, prefs, session, "member"));
        assertFalse(prefs.isStored());
        assertNull(RequestSigner.sign(PaymentType.STANDARD, prefs, session, "member"));
    }

    @Test
    public void pageClientLoadsFollowedLinksInItsOwnPageOnceShown() {
        CallQuestPayloadData payload = new CallQuestPayloadData();
        payload.setUserId("1");
        PaymentWebClient client = new PaymentWebClient(app, payload, "http://localhost/pay");
        WebView other = new WebView(app);
        // Before show(), false tells the WebView to load the link itself.
        assertFalse(client.shouldOverrideUrlLoading(other, "http://localhost/next"));
        // show() can throw here once it asks for its window service, and the test only needs the
        // state it sets before that point.
        try {
            client.show();
        } catch (RuntimeException stopsAtHiddenServiceName) {
            // the overlay asks for its window service under a hidden name
        }
        assertTrue(client.shouldOverrideUrlLoading(other, "http://localhost/next"));
        // The WebView that was passed in loads nothing, because the client takes over loading once
        // it is shown.
        assertNull(shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void infoPushPopupsBroadcastOpensTheVisualLinkPageAndClosesThePopup() {
        CallQuestServiceData service = new CallQuestServiceData();
        service.setUrl("http://localhost/brief");
        Intent start = new Intent(app, IPEServicePopUp.class).putExtra("", service);
        // The activity is only created, so the broadcast reaches it before it is resumed.
        IPEServicePopUp popup = Robolectric.buildActivity(IPEServicePopUp.class, start).create().get();
        assertFalse(popup.isFinishing());

        app.sendBroadcast(new Intent(PopUpReceiver2.ACTION_NAME));
        // Idling the main looper delivers the broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(popup.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VLView.class.getName(), next.getComponent().getClassName());
    }
}
