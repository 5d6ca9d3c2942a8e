/*
 * Checks that ApngDecoder.decodeApng turns an animated PNG into a looping AnimationDrawable whose
 * frame durations come from the fcTL delays divided by the speed factor, and leaves a plain PNG as
 * a BitmapDrawable. The test images are built in memory: ImageIO encodes a solid-colour image,
 * png() returns its chunks, and apng() copies those chunks while inserting acTL, fcTL and fdAT
 * chunks, each framed and checksummed by chunk().
 */
package talvorix.apng.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApngDecoderTest {

    /** PNG chunks of a solid w x h image (IHDR, IDAT...). */
    private static ByteBuffer png(int w, int h, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ByteBuffer b = ByteBuffer.wrap(out.toByteArray());
        // Skips the 8-byte PNG signature, so the buffer starts at the first chunk's length field.
        b.position(8);
        return b;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(body);
        // A chunk is a 4-byte length, a 4-byte type, the body and a 4-byte CRC over type and body,
        // hence 12 + body.length bytes.
        out.write(ByteBuffer.allocate(12 + body.length).putInt(body.length).put(type.getBytes("US-ASCII"))
                .put(body).putInt((int) crc.getValue()).array());
    }

    /**
     * 26 bytes: sequence, width, height, x and y offsets (both 0) as ints, the delay numerator and
     * denominator as shorts, then the dispose and blend op bytes (5*4 + 2*2 + 2).
     */
    private static byte[] fctl(int seq, int w, int h, int num, int den, int dispose, int blend) {
        return ByteBuffer.allocate(26).putInt(seq).putInt(w).putInt(h).putInt(0).putInt(0)
                .putShort((short) num).putShort((short) den).put((byte) dispose).put((byte) blend).array();
    }

    /** Two frames: the default image (100 ms) and a second one (1/4 s), looping. */
    private static byte[] apng() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        int seq = 0;
        ByteBuffer first = png(4, 4, 0xffff0000), second = png(4, 4, 0xff0000ff);
        boolean header = false;
        // Reads each chunk as length, type and body, then drops the CRC, which chunk() computes
        // again on output.
        while (first.remaining() > 0) {
            int len = first.getInt();
            byte[] type = new byte[4]; first.get(type);
            byte[] body = new byte[len]; first.get(body); first.getInt();
            String t = new String(type, "US-ASCII");
            if (t.equals("IDAT") && !header) {
                // Two frames and zero plays, which APNG treats as looping forever; the test checks
                // this with isOneShot.
                chunk(out, "acTL", ByteBuffer.allocate(8).putInt(2).putInt(0).array());
                // Written before the first IDAT, so the default image is itself the first frame,
                // with a delay of 1/10 s, or 100 ms.
                chunk(out, "fcTL", fctl(seq++, 4, 4, 1, 10, 0, 0));
                header = true;
            }
            if (t.equals("IEND")) {
                // Second frame, 1/4 s = 250 ms; the sequence numbers run 0 and 1 for the two fcTL
                // chunks, then 2 upward for the fdAT chunks.
                chunk(out, "fcTL", fctl(seq++, 4, 4, 1, 4, 1, 1));
                while (second.remaining() > 0) {
                    int l2 = second.getInt();
                    byte[] t2 = new byte[4]; second.get(t2);
                    byte[] b2 = new byte[l2]; second.get(b2); second.getInt();
                    if (new String(t2, "US-ASCII").equals("IDAT")) {
                        // An fdAT chunk is the IDAT data prefixed by its own sequence number.
                        chunk(out, "fdAT", ByteBuffer.allocate(4 + l2).putInt(seq++).put(b2).array());
                    }
                }
            }
            // Each original chunk is copied after anything inserted before it, so IEND stays last.
            chunk(out, t, body);
        }
        return out.toByteArray();
    }

    @Test
    public void animatedPngBecomesAFrameAnimationWithItsDelays() throws Exception {
        Drawable d = ApngDecoder.decodeApng(RuntimeEnvironment.getApplication(), apng(), 1f);
        assertTrue(d instanceof AnimationDrawable);
        AnimationDrawable a = (AnimationDrawable) d;
        assertEquals(2, a.getNumberOfFrames());
        assertEquals(100, a.getDuration(0));
        assertEquals(250, a.getDuration(1));
        assertTrue(!a.isOneShot());
        // twice the speed halves the delays
        assertEquals(50, ((AnimationDrawable) ApngDecoder.decodeApng(RuntimeEnvironment.getApplication(), apng(), 2f)).getDuration(0));
    }

    @Test
    public void plainPngStaysABitmap() throws Exception {
        ByteBuffer b = png(3, 2, 0xff00ff00);
        // The limit covers the whole encoding; rewinding to 0 puts back the signature that png()
        // skipped.
        byte[] all = new byte[b.limit()];
        b.position(0);
        b.get(all);
        Drawable d = ApngDecoder.decodeApng(RuntimeEnvironment.getApplication(), all, 1f);
        assertTrue(d instanceof BitmapDrawable);
        assertEquals(3, ((BitmapDrawable) d).getBitmap().getWidth());
    }
}
