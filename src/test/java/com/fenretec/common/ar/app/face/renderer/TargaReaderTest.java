/*
 * Builds minimal TGA files in memory and checks pixel decoding of uncompressed and run-length
 * encoded data, bitmap creation, and the rejection of data that ends early.
 */
package com.fenretec.common.ar.app.face.renderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Texture files of the face goods (.tga): uncompressed and run-length encoded. */
@RunWith(RobolectricTestRunner.class)
public class TargaReaderTest {

    /**
     * Writes an 18-byte header with the image type at byte 2, the low bytes of width and height at
     * 12 and 14, and the bits per pixel at 16; the other bytes stay 0, so this helper cannot build
     * sizes above 255.
     */
    private static byte[] tga(int type, int bits, int width, int height, int... body) {
        byte[] data = new byte[18 + body.length];
        data[2] = (byte) type;
        data[12] = (byte) width;
        data[14] = (byte) height;
        data[16] = (byte) bits;
        for (int i = 0; i < body.length; i++) {
            data[18 + i] = (byte) body[i];
        }
        return data;
    }

    @Test
    public void uncompressedPixelsAreStoredBlueGreenRed() {
        assertArrayEquals(new int[] {0xFF0000FF, 0xFFFF0000},
                TargaReader.readPixels(tga(2, 24, 1, 2, 255, 0, 0, 0, 0, 255), 1, 2));
        // The bytes 10, 20, 30, 128 read as blue, green, red and alpha, giving ARGB 0x801E140A.
        assertArrayEquals(new int[] {0x801E140A},
                TargaReader.readPixels(tga(2, 32, 1, 1, 10, 20, 30, 128), 1, 1));

        android.graphics.Bitmap bitmap = TargaReader.decode(tga(2, 24, 3, 2, new int[18]));
        assertNotNull(bitmap);
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }

    @Test
    public void runLengthPacketsRepeatAndCopyPixels() {
        // A run of three green pixels, then one literal white pixel.
        assertArrayEquals(new int[] {0xFF00FF00, 0xFF00FF00, 0xFF00FF00, 0xFFFFFFFF},
                TargaReader.readPixels(tga(10, 24, 4, 1, 0x82, 0, 255, 0, 0x00, 255, 255, 255), 4, 1));
        // The run gives three pixels; the data ends before the fourth.
        assertNull(TargaReader.decode(tga(10, 24, 4, 1, 0x82, 0, 255, 0)));
    }
}
