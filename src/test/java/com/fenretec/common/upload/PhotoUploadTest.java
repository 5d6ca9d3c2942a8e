/*
 * Drives an image upload from a web page. Each test starts a fresh process, resets two static
 * caches, launches the app and opens SubNewActivity on the image search page. pickFromGallery
 * sends the openPhoto command through the page's web view client, presses the picker's gallery
 * button, accepts the storage dialog and returns the picked address as the gallery's result. The
 * page then starts ImageUploadActivity for a result, and the tests build that screen from the same
 * intent. One test rotates, confirms, hands the result back and waits for the address the page
 * loads; the other checks that an empty file is refused.
 */
package com.fenretec.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import start.Run;
import start.StartApp;

/**
 * Photo upload from a web page: the page's openPhoto command shows the picker, a gallery photo goes through the
 * rotate screen and is posted to the upload server; the page then opens the address the server returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PhotoUploadTest {
    private SubNewActivity page;

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void openAPage() throws Exception {
        Run.freshProcess();
        // The static instance is set to null, so the next use creates a new PermissionManager
        // instead of reusing one made during an earlier test.
        java.lang.reflect.Field permissions = PermissionManager.class.getDeclaredField("instance");
        permissions.setAccessible(true);
        permissions.set(null, null);
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");   // kept per process: this test's folders
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Run.launch();
        page = Robolectric.buildActivity(SubNewActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/search/imageSearch.lotte")).setup().get();
        // Clears the intents started during launch and setup, so getNextStartedActivity in
        // pickFromGallery returns the gallery request.
        shadowOf(page.getApplication()).clearNextStartedActivities();
    }

    /** a photo as a gallery hands it out: a content address with its type */
    private Uri photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 by 30 solid blue bitmap saved as PNG; the quality argument of 100 has no effect,
        // since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The address goes through the app's FileProvider authority, so the upload screen reads it
        // as a content address, as it would with a real gallery pick.
        return FileProvider.getUriForFile(page, page.getString(R.string.fileprovider_auth), file);
    }

    /** the page's command, then the gallery button of the picker (agreeing to the storage question) */
    private void pickFromGallery(Uri picked) {
        WebView web = page.findViewById(R.id.webView);
        // true means the client handled the command itself rather than letting the web view load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lotteunityapp://openPhoto"));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        picker.getContentView().findViewById(R.id.gallery_btn).performClick();
        AlertDialog storage = (AlertDialog) ShadowDialog.getLatestDialog();
        storage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted main-thread work, so the gallery request has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void galleryPhotoIsRotatedUploadedAndItsPageOpened() throws Exception {
        pickFromGallery(photo("shot.png"));
        ShadowActivity.IntentForResult rotate = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ImageUploadActivity.class.getName(), rotate.intent.getComponent().getClassName());

        ImageUploadActivity screen = Robolectric.buildActivity(ImageUploadActivity.class, rotate.intent).setup().get();
        ImageView shown = screen.findViewById(R.id.iv_result);
        // The image loads asynchronously, so the test waits for the view to get a drawable before
        // rotating.
        Run.until(() -> shown.getDrawable() != null);
        screen.findViewById(R.id.rotate_left).performClick();
        screen.findViewById(R.id.btn_ok).performClick();
        Run.until(screen::isFinishing);
        // The screen's result code and data are passed to the page as if the screen had returned
        // to it.
        shadowOf(page).receiveResult(rotate.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        WebView web = page.findViewById(R.id.webView);
        // Run.until yields the lambda's non-null value: here, the first loaded address that
        // contains the upload result path.
        String opened = Run.until(() -> {
            String url = shadowOf(web).getLastLoadedUrl();
            return url != null && url.contains("/upload/uploaded.lotte") ? url : null;
        });
        assertTrue(opened, opened.startsWith(WebUrlHelper.getWebServerUrl() + "/upload/uploaded.lotte?size="));
    }

    @Test
    public void aFileThatIsNoPhotoIsRefused() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.gif");
        // A zero-byte file named as a GIF, which cannot be decoded as an image.
        new FileOutputStream(clip).close();
        pickFromGallery(FileProvider.getUriForFile(page, page.getString(R.string.fileprovider_auth), clip));
        ShadowActivity.IntentForResult rotate = shadowOf(page).getNextStartedActivityForResult();
        ImageUploadActivity screen = Robolectric.buildActivity(ImageUploadActivity.class, rotate.intent).setup().get();
        // The screen finishes during setup, before any button is pressed.
        assertTrue(screen.isFinishing());
        assertEquals(10012, shadowOf(screen).getResultCode());
    }
}
