/*
 * Opens the attribution deep-link activity with a VIEW intent and checks that it forwards the same
 * URI to BlankActivity and then finishes. The target class comes from the activity's meta-data
 * rather than being fixed in the test.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Attribution deep link: the screen hands the link on to the activity its meta-data names and closes. */
@RunWith(RobolectricTestRunner.class)
public class DefaultDeeplinkActivityTest {
    @Test
    public void deepLinkIsForwardedToTheRedirectActivity() {
        // The query parameter abx_tid stays on the URI, and getData below must still include it.
        Uri link = Uri.parse("mFenreTec:///display/app/gnbBest.lotte?abx_tid=1");
        ActivityController<DefaultDeeplinkActivity> c = Robolectric.buildActivity(DefaultDeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup();

        // The forward happens during setup(), so the started intent is already recorded.
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals("com.tordenix.android.lottewebview.BlankActivity", next.getComponent().getClassName());
        // The URI is passed on as the intent's data, unchanged.
        assertEquals(link, next.getData());
        assertTrue(c.get().isFinishing());
    }
}
