/*
 * Follows the intro image across two starts of the main screen. On the first launch the main
 * screen starts a service, and Robolectric only records that request. The test takes the recorded
 * intent and runs the service itself. It then waits for the image file in the cache directory to
 * finish and compares its bytes with the server's copy. After Run.freshProcess a second
 * MainActivity is built, and its splash must show the bitmap that IntroManager holds, together
 * with a visible text.
 */
package com.fenretec.common.intro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.MainActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import start.Run;
import start.StartApp;

/** The intro list the main screen loads is downloaded by IntroDownloadService; the next start shows the image and its text on the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class IntroImagesTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    @Test
    public void theIntroImageIsDownloadedAndShownOnTheNextStart() throws Exception {
        MainActivity main = Run.launch();
        Application app = main.getApplication();
        // Waits until the launched main screen has asked for a service and takes that request's
        // intent, which the next lines check and reuse.
        Intent download = Run.until(() -> shadowOf(app).getNextStartedService());
        assertEquals(IntroDownloadService.class.getName(), download.getComponent().getClassName());

        // Robolectric records a started service without running it, so the test builds the service
        // from the captured intent and calls onStartCommand with flags 0 and start id 1.
        IntroDownloadService service = Robolectric.buildService(IntroDownloadService.class, download).create().startCommand(0, 1).get();
        File image = new File(app.getCacheDir(), ".LotteHomeShopping/intro/intro_1.png");
        // The image counts as finished only once it has content and its temp_intro_1.png sibling
        // no longer exists, so a partly written file is never compared.
        Run.until(() -> image.length() > 0 && !new File(image.getParentFile(), "temp_intro_1.png").exists());
        Run.until(() -> shadowOf(service).isStoppedBySelf());   // the last image done
        // The cached file must match the server's images/intro_1.png byte for byte.
        assertArrayEquals(Files.readAllBytes(Run.server.data().resolve("images/intro_1.png")), Files.readAllBytes(image.toPath()));

        // The second MainActivity is built only after this reset, so the splash comes up as on a
        // new start, using what the first run wrote to the cache.
        Run.freshProcess();   // the next start of the main screen
        MainActivity next = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ImageView splash = next.findViewById(R.id.splash_img);
        assertTrue(splash.getDrawable() instanceof BitmapDrawable);
        // assertSame requires the splash drawable to wrap the very Bitmap object that the shared
        // IntroManager returns, not an equal image decoded separately.
        assertSame(IntroManager.sharedManager(next).getBitmap(), ((BitmapDrawable) splash.getDrawable()).getBitmap());
        TextView text = next.findViewById(R.id.splash_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("오늘의 특가", text.getText().toString());
    }
}
