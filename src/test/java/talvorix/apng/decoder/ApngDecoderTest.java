package talvorix.apng.decoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** An animated PNG decodes into its frames with their delays and shows in the view. */
@RunWith(RobolectricTestRunner.class)
public class ApngDecoderTest {
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] fcTL(int seq, int delayNum) {
        return ByteBuffer.allocate(26).putInt(seq).putInt(1).putInt(1).putInt(0).putInt(0)
                .putShort((short) delayNum).putShort((short) 10).put((byte) 0).put((byte) 0).array();
    }

    private static byte[] pixel(int rgba) {
        Deflater d = new Deflater();
        d.setInput(ByteBuffer.allocate(5).put((byte) 0).putInt(rgba).array());
        d.finish();
        byte[] buf = new byte[64];
        int n = d.deflate(buf);
        return java.util.Arrays.copyOf(buf, n);
    }

    @Test
    public void twoFrameApngBecomesAnAnimation() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 6).array());
        chunk(png, "acTL", ByteBuffer.allocate(8).putInt(2).putInt(0).array());
        chunk(png, "fcTL", fcTL(0, 1));
        chunk(png, "IDAT", pixel(0xff0000ff));
        chunk(png, "fcTL", fcTL(1, 3));
        byte[] second = pixel(0x00ff00ff);
        chunk(png, "fdAT", ByteBuffer.allocate(4 + second.length).putInt(2).put(second).array());
        chunk(png, "IEND", new byte[0]);
        File file = File.createTempFile("anim", ".png");
        Files.write(file.toPath(), png.toByteArray());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        Drawable[] result = new Drawable[1];
        ApngDecoder.decodeApngAsyncInto(activity, Uri.fromFile(file).toString(), view, 1f, new ApngDecoder.Callback() {
            @Override
            public void onSuccess(Drawable drawable) {
                result[0] = drawable;
            }

            @Override
            public void onError(Exception error) {
                throw new AssertionError(error);
            }
        });
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AnimationDrawable animation = (AnimationDrawable) result[0];
        assertEquals(2, animation.getNumberOfFrames());
        assertEquals(100, animation.getDuration(0));
        assertEquals(300, animation.getDuration(1));
        assertEquals(animation, view.getDrawable());
    }
}
