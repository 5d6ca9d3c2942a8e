package talvorix.apng.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import talvorix.apng.utils.Utils.Companion.BlendOp;
import talvorix.apng.utils.Utils.Companion.DisposeOp;

/**
 * Decodes an animated PNG (a PNG with acTL/fcTL/fdAT chunks) into an AnimationDrawable, frame by frame: each frame's
 * data becomes a PNG of its own, drawn onto the canvas at its offset with its blend operation, and disposed of as its
 * frame control says before the next one. A PNG without animation comes back as a BitmapDrawable.
 */
public final class ApngDecoder {

    public interface Callback {
        void onSuccess(Drawable drawable);

        void onError(Exception error);
    }

    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private ApngDecoder() {
    }

    /** Loads the image behind the address (http(s), file or content) off the main thread and shows it in the view. */
    public static void decodeApngAsyncInto(final Context context, final String url, final ImageView imageView,
                                           final float speed, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Drawable drawable = decodeApng(context, readAll(context, url), speed);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageDrawable(drawable);
                            if (drawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) drawable).start();
                            }
                            if (callback != null) callback.onSuccess(drawable);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static byte[] readAll(Context context, String url) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(url).openStream() : context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("no stream for " + url);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static final class Frame {
        int width, height, x, y, delayMs;
        DisposeOp dispose;
        BlendOp blend;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    static Drawable decodeApng(Context context, byte[] png, float speed) throws IOException {
        for (int i = 0; i < SIGNATURE.length; i++) {
            if (png.length < SIGNATURE.length || png[i] != SIGNATURE[i]) throw new IOException("not a PNG");
        }
        byte[] ihdr = null;
        int plays = 0;
        boolean animated = false;
        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        List<Frame> frames = new ArrayList<>();
        Frame current = null;
        int pos = SIGNATURE.length;
        while (pos + 8 <= png.length) {
            int length = readInt(png, pos);
            String type = new String(png, pos + 4, 4, "US-ASCII");
            int start = pos + 8;
            if (length < 0 || start + length + 4 > png.length) throw new IOException("broken chunk " + type);
            if (type.equals("IHDR")) {
                ihdr = java.util.Arrays.copyOfRange(png, start, start + length);
            } else if (type.equals("acTL")) {
                animated = true;
                plays = readInt(png, start + 4);
            } else if (type.equals("fcTL")) {
                current = new Frame();
                current.width = readInt(png, start + 4);
                current.height = readInt(png, start + 8);
                current.x = readInt(png, start + 12);
                current.y = readInt(png, start + 16);
                int num = readShort(png, start + 20);
                int den = readShort(png, start + 22);
                current.delayMs = Math.round(num * 1000f / (den == 0 ? 100 : den) / (speed > 0 ? speed : 1f));
                current.dispose = DisposeOp.of(png[start + 24]);
                current.blend = BlendOp.of(png[start + 25]);
                frames.add(current);
            } else if (type.equals("IDAT")) {
                if (current != null) current.data.write(png, start, length);
            } else if (type.equals("fdAT")) {
                if (current != null) current.data.write(png, start + 4, length - 4);
            } else if (type.equals("IEND")) {
                break;
            } else if (frames.isEmpty()) {
                shared.write(png, pos, length + 12);
            }
            pos = start + length + 4;
        }
        if (ihdr == null) throw new IOException("no IHDR");
        if (!animated || frames.isEmpty()) {
            Bitmap still = BitmapFactory.decodeByteArray(png, 0, png.length);
            if (still == null) throw new IOException("undecodable PNG");
            return new BitmapDrawable(context.getResources(), still);
        }

        int width = readInt(ihdr, 0), height = readInt(ihdr, 4);
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint source = new Paint();
        source.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(plays == 1);
        for (int i = 0; i < frames.size(); i++) {
            Frame f = frames.get(i);
            byte[] one = framePng(ihdr, f, shared.toByteArray());
            Bitmap image = BitmapFactory.decodeByteArray(one, 0, one.length);
            if (image == null) throw new IOException("undecodable frame " + i);
            Rect area = new Rect(f.x, f.y, f.x + f.width, f.y + f.height);
            DisposeOp dispose = i == 0 && f.dispose == DisposeOp.APNG_DISPOSE_OP_PREVIOUS ? DisposeOp.APNG_DISPOSE_OP_BACKGROUND : f.dispose;
            Bitmap before = dispose == DisposeOp.APNG_DISPOSE_OP_PREVIOUS ? canvasBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
            canvas.drawBitmap(image, f.x, f.y, f.blend == BlendOp.APNG_BLEND_OP_SOURCE ? source : null);
            animation.addFrame(new BitmapDrawable(context.getResources(), canvasBitmap.copy(Bitmap.Config.ARGB_8888, false)), f.delayMs);
            if (dispose == DisposeOp.APNG_DISPOSE_OP_BACKGROUND) {
                canvas.drawRect(area, clear);
            } else if (before != null) {
                canvas.drawBitmap(before, area, area, source);
            }
        }
        return animation;
    }

    /** One frame as a PNG of its own: the IHDR with the frame's size, the chunks before the frames, its data. */
    private static byte[] framePng(byte[] ihdr, Frame f, byte[] sharedChunks) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SIGNATURE);
        byte[] header = ihdr.clone();
        writeInt(header, 0, f.width);
        writeInt(header, 4, f.height);
        writeChunk(out, "IHDR", header);
        out.write(sharedChunks);
        writeChunk(out, "IDAT", f.data.toByteArray());
        writeChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        writeInt(len, 0, data.length);
        out.write(len);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] c = new byte[4];
        writeInt(c, 0, (int) crc.getValue());
        out.write(c);
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    private static int readShort(byte[] b, int at) {
        return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
    }

    private static void writeInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
