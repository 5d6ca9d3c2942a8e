/*
 * Runs the irradiance cube map builder against the app's assets, with GLES20's texture upload
 * replaced by a recorder, then checks the six recorded uploads. Each upload must target its face
 * constant in GL's consecutive order. Each must be 128 pixels wide with a 128 × 128 × 4 byte
 * buffer, and carry the face's expected red value in its first pixel.
 */
package com.fenretec.common.ar.app.face.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;
import android.opengl.GLES30;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The environment cube map's six faces come from the assets, one file per face in GL's order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CubeMapCreatorTest.UploadRecorder.class)
public class CubeMapCreatorTest {

    /** Records the texture uploads the GL would receive. */
    @Implements(GLES20.class)
    public static class UploadRecorder {
        static final List<Object[]> uploads = new ArrayList<>();

        @Implementation
        protected static void glTexImage2D(int target, int level, int internalformat, int width, int height,
                                           int border, int format, int type, Buffer pixels) {
            // Only target, width, height and the pixel buffer are kept; level, formats and border
            // go unchecked.
            uploads.add(new Object[] {target, width, height, pixels});
        }
    }

    @Before
    public void clear() {
        UploadRecorder.uploads.clear();
    }

    @Test
    public void eachFaceFileGoesToItsFaceAtItsSize() {
        new CubeMapCreator().createIrradianceCubeMap(RuntimeEnvironment.getApplication());

        assertEquals(6, UploadRecorder.uploads.size());
        int[] faceRed = {0xc0, 0xa0, 0xe0, 0x60, 0xb0, 0x90};
        for (int i = 0; i < 6; i++) {
            Object[] upload = UploadRecorder.uploads.get(i);
            // The cube face targets run consecutively from POSITIVE_X, so index i names the i-th
            // of +X, -X, +Y, -Y, +Z, -Z.
            assertEquals(GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, upload[0]);
            assertEquals(128, upload[1]);
            ByteBuffer pixels = (ByteBuffer) upload[3];
            // Four bytes per pixel give 65536 bytes for a 128 × 128 face.
            assertEquals(128 * 128 * 4, pixels.remaining());
            // The first pixel holds the face's red whatever the byte order of the bitmap copy.
            boolean hasRed = false;
            for (int b = 0; b < 4; b++) {
                hasRed |= (pixels.get(b) & 0xFF) == faceRed[i];
            }
            assertTrue("face " + i, hasRed);
        }
    }
}
