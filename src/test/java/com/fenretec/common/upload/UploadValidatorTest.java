package com.fenretec.common.upload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photos to upload: JPG, JPEG and PNG pass (in any case), other files are refused. */
@RunWith(RobolectricTestRunner.class)
public class UploadValidatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean camera(String name) {
        return UploadValidator.sharedManager().checkUpload(app, new Intent().setData(Uri.parse("file:///cache/" + name)), "CAMERA");
    }

    @Test
    public void onlyPhotoFormatsPass() {
        assertTrue(camera("temp.jpg"));
        assertTrue(camera("shot.PNG"));
        assertFalse(camera("clip.gif"));
        assertFalse(camera("noextension"));
    }
}
