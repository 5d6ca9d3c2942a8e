package com.fenretec.common.ar.app.face.renderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes 32-bit or 24-bit uncompressed TGA data, or run-length encoded 24-bit TGA data, into a
 * Bitmap.
 */
public class TargaReader {
    /** Current array offset. */
    private static int offset;

    /**
     * Decodes the specified data into a bitmap.
     * 
     * @param data
     *            The encoded bitmap data.
     * @return The decoded bitmap, or null if decoding fails.
     */
    public static Bitmap decode(byte[] data) {
        try {

            // The offset is static, so it must be reset here or it would keep the position from
            // the previous decode.
            offset = 0;

            // Skip to image width data.
            for (int i = 0; i < 12; i++) {
                read(data);
            }

            // Read image width and height.
            int width = read(data) + (read(data) << 8);
            int height = read(data) + (read(data) << 8);

            // This skips bytes 16 and 17, so pixel reading starts at byte 18.
            read(data);
            read(data);

            int[] pixels = readPixels(data, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height); // fill
            // Scaling y by -1 mirrors the rows, so the first stored row ends up at the bottom.
            Matrix flip = new Matrix();
            flip.setScale(1, -1);

            Bitmap dst = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
            return dst;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The ARGB pixels stored from byte 18 on, in file order. Throws when the data ends early or a
     * run goes past width * height.
     */
    static int[] readPixels(byte[] data, int width, int height) {
            offset = 18;
            // Read pixels
            int total = width * height;
            int[] pixels = new int[total];
            int p = 0;
            // Byte 2 is the image type and byte 16 the bits per pixel. Any other combination is
            // decoded as RLE with 3 bytes per pixel.
            if (data[2] == 2 && data[16] == 32) {

                while (total > 0) {
                    int r = read(data);
                    int g = read(data);
                    int b = read(data);
                    int a = read(data);
                    // The first stored byte lands in bits 0 to 7. For example, bytes 10, 20, 30,
                    // 255 give 0xFF1E140A.
                    int color = r | (g << 8) | (b << 16) | (a << 24);
                    total--;
                    pixels[p++] = color;
                }
            } else if (data[2] == 2 && data[16] == 24) {

                while (total > 0) {
                    int r = read(data);
                    int g = read(data);
                    int b = read(data);

                    // 24-bit pixels have no alpha byte, so they are made fully opaque.
                    int color = r | (g << 8) | (b << 16) | 0xFF000000;
                    total--;
                    pixels[p++] = color;
                }
            } else {

                // TARGA compressed bitmaps with run-length encoding
                p = 0;
                while (total > 0) {
                    // Read run-length packet.
                    int packet = (int) read(data);
                    // If the high bit is clear, packet+1 literal pixels follow. For example, 0x02
                    // means 3 pixels, or 9 bytes.
                    if ((packet & 0x80) == 0) {
                        for (int i = 0; i <= packet; i++) {
                            int r = read(data);
                            int g = read(data);
                            int b = read(data);
                            int color = r | (g << 8) | (b << 16) | 0xFF000000;
                            pixels[p++] = color;
                        }
                    } else {
                        // Repeat next color packet.
                        packet &= 0x7F;
                        int r = read(data);
                        int g = read(data);
                        int b = read(data);
                        int color = r | (g << 8) | (b << 16) | 0xFF000000;
                        for (int i = 0; i <= packet; i++) {
                            pixels[p++] = color;
                        }
                    }
                    // Both packet kinds cover packet+1 pixels. A run past width*height, or data
                    // that ends early, throws, and decode returns null.
                    total -= packet + 1;
                }
            }
            return pixels;
    }

    /**
     * Open a Targa bitmap image.
     * 
     * @param filename
     *            The name of the Targa bitmap image to open.
     * @return The decoded bitmap image.
     */
    public static Bitmap getImage(String filename) throws IOException {
        File file = new File(filename);
        byte[] data = new byte[(int) file.length()];

        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        bis.read(data);
        bis.close();

        return decode(data);
    }

    /**
     * Unsigned byte to int conversion.
     */
    private static int btoi(byte b) {
        // Java bytes are signed, so -1 becomes 255.
        int val = (int) b;
        if (val < 0) {
            val = val + 256;
        }
        return val;
    }

    /**
     * Read a byte from the data and increment the offset.
     */
    private static int read(byte[] data) {
        return btoi(data[offset++]);
    }

    public static Bitmap getImage(InputStream inputs) throws IOException {

        byte[] data = new byte[inputs.available()];

        // The stream is closed before decoding, so callers cannot reuse it.
        inputs.read(data);
        inputs.close();

        return decode(data);
    }
}
