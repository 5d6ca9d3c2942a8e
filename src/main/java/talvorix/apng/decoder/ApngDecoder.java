/*
 * Turns PNG or APNG bytes into a drawable and can load them from a URL into an ImageView.
 * decodeApngAsyncInto reads the bytes with read on a new thread, hands them to decodeApng and
 * posts the result or the error to the main thread. decodeApng walks the chunks once and keeps the
 * IHDR body, the acTL play count, the chunks seen before the first fcTL as shared chunks, and one
 * Frame per fcTL. It then rebuilds each frame as a standalone PNG through framePng and chunk, and
 * draws it onto a single full-size canvas. A snapshot of that canvas becomes each animation frame,
 * so every frame's disposal shapes the starting picture of the next one.
 */
package talvorix.apng.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import talvorix.apng.utils.Utils;
import talvorix.apng.utils.c_2;

/**
 * Decodes an animated PNG (APNG) into an {@link AnimationDrawable}: each fcTL frame is cut out as a
 * PNG of its own (IHDR of the frame's size, the shared chunks, its IDAT/fdAT data), decoded by
 * BitmapFactory and composed onto the canvas with the frame's blend and dispose operations.
 * A PNG without an acTL chunk comes back as a plain {@link BitmapDrawable}.
 */
public final class ApngDecoder {

    /**
     * Both methods run on the main thread, and when a callback is given exactly one of them is
     * called for each decodeApngAsyncInto call.
     */
    public interface Callback {
        void onSuccess(@NonNull Drawable drawable);

        void onError(@NonNull Exception error);
    }

    /**
     * The eight-byte PNG file signature, checked at the start of decodeApng and written at the
     * start of every rebuilt frame PNG.
     */
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private ApngDecoder() {
    }

    /**
     * Reads the image at {@code url} (http(s), file or content URI) off the main thread, decodes it
     * and sets it into {@code imageView} (starting the animation), then calls back on the main thread.
     */
    public static void decodeApngAsyncInto(final Context context, final String url, final ImageView imageView,
                                           final float speed, final Callback callback) {
        // The handler is bound to the main looper, so setting the drawable, starting it and
        // calling back all happen on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a thread of its own, with no pooling and no way to cancel it.
        new Thread(() -> {
            try {
                // Any exception thrown by read or decodeApng, not only an IOException, is caught
                // below and goes to onError instead.
                final Drawable drawable = decodeApng(context, read(context, url), speed);
                main.post(() -> {
                    // A null ImageView is allowed, and then the drawable only reaches the
                    // callback.
                    if (imageView != null) {
                        imageView.setImageDrawable(drawable);
                    }
                    // Only an AnimationDrawable is started, while a still PNG comes back as a
                    // BitmapDrawable and is shown as it is.
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                    if (callback != null) {
                        callback.onSuccess(drawable);
                    }
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        }, "ApngDecoder").start();
    }

    private static byte[] read(Context context, String url) throws IOException {
        Uri uri = Uri.parse(url);
        // A URL without a scheme gets an empty string and so falls through to the content resolver
        // branch, just like file and content URIs.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        // The prefix test matches both http and https.
        if (scheme.startsWith("http")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Integer division keeps every 2xx status, so 204 / 100 = 2 passes while 304 / 100 = 3
            // throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(uri);
            // ContentResolver.openInputStream can return null, which is turned into an IOException
            // here.
            if (in == null) {
                throw new IOException("cannot open " + url);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reading stops at end of stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A frame of the animation: its fcTL fields and its image data. */
    private static final class Frame {
        /**
         * delayMs already has the speed factor applied.
         */
        int width, height, x, y, delayMs;
        Utils.Companion.DisposeOp dispose;
        Utils.Companion.BlendOp blend;
        /**
         * Holds the frame's IDAT or fdAT payloads concatenated in file order, and it becomes the
         * single IDAT of the rebuilt frame PNG.
         */
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    /**
     * Decodes PNG or APNG bytes. {@code speed} scales the frame delays (2.0 plays twice as fast).
     */
    public static Drawable decodeApng(Context context, byte[] png, float speed) throws IOException {
        // ByteBuffer reads big-endian by default, which matches PNG's byte order for lengths and
        // fields.
        ByteBuffer buf = ByteBuffer.wrap(png);
        for (byte b : SIGNATURE) {
            // The remaining check turns input shorter than eight bytes into "not a PNG" instead of
            // a BufferUnderflowException.
            if (buf.remaining() == 0 || buf.get() != b) {
                throw new IOException("not a PNG");
            }
        }
        byte[] ihdr = null;
        int plays = 0;
        boolean animated = false;
        List<byte[]> shared = new ArrayList<>();
        List<Frame> frames = new ArrayList<>();
        Frame current = null;
        // Twelve bytes (length, type and CRC) is the smallest possible chunk, so a shorter tail is
        // ignored.
        while (buf.remaining() >= 12) {
            int length = buf.getInt();
            byte[] typeBytes = new byte[4];
            buf.get(typeBytes);
            String type = new String(typeBytes, "US-ASCII");
            // The body and its 4-byte CRC must fit in what remains. With 20 bytes left, a length
            // of 17 fails because 17 > 16, and a length field of 2^31 or more reads as negative
            // and is rejected too.
            if (length < 0 || length > buf.remaining() - 4) {
                throw new IOException("truncated chunk " + type);
            }
            byte[] body = new byte[length];
            buf.get(body);
            // The CRC is skipped, not verified.
            buf.getInt(); // CRC
            ByteBuffer b = ByteBuffer.wrap(body);
            switch (type) {
                case "IHDR":
                    ihdr = body;
                    break;
                case "acTL":
                    // num_frames is skipped, so the frame count comes only from the fcTL chunks
                    // that are found.
                    animated = true;
                    b.getInt();
                    plays = b.getInt();
                    break;
                // Each fcTL opens a new frame, and the IDAT or fdAT chunks that follow are
                // appended to it until the next fcTL.
                case "fcTL":
                    current = new Frame();
                    b.getInt(); // sequence number
                    current.width = b.getInt();
                    current.height = b.getInt();
                    current.x = b.getInt();
                    current.y = b.getInt();
                    // The mask reads the delay numerator and denominator as unsigned 16-bit
                    // values.
                    int num = b.getShort() & 0xffff;
                    int den = b.getShort() & 0xffff;
                    // The delay is num/den seconds, and a denominator of 0 counts as 100. For
                    // example num 1, den 10 and speed 1 give 100 ms, and num 1, den 0 and speed 2
                    // give 1000/100/2 = 5 ms. A speed of zero or less counts as 1.
                    current.delayMs = Math.round(num * 1000f / (den == 0 ? 100 : den) / (speed <= 0 ? 1f : speed));
                    // b.get() is a signed byte, and Utils maps any value outside its range to
                    // NONE.
                    current.dispose = Utils.Companion.disposeOp(b.get());
                    current.blend = Utils.Companion.blendOp(b.get());
                    frames.add(current);
                    break;
                case "IDAT":
                    // IDAT before the first fcTL belongs to no frame and is dropped here, because
                    // the still-image fallback decodes the original bytes anyway.
                    if (current != null) {
                        current.data.write(body);
                    }
                    break;
                case "fdAT":
                    // An fdAT body starts with a 4-byte sequence number, which is stripped, so an
                    // fdAT of 4 bytes or less adds nothing.
                    if (current != null && length > 4) {
                        current.data.write(body, 4, length - 4);
                    }
                    break;
                case "IEND":
                    break;
                default:
                    // Only chunks seen before the first fcTL are shared with every frame, and
                    // chunk() rebuilds their length and CRC headers.
                    if (frames.isEmpty()) {
                        shared.add(chunk(type, body));
                    }
            }
        }
        if (ihdr == null) {
            throw new IOException("no IHDR");
        }
        // Without an acTL or any fcTL, the original bytes are decoded as a single still image.
        if (!animated || frames.isEmpty()) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            if (bitmap == null) {
                throw new IOException("undecodable PNG");
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        // The first eight bytes of the IHDR body are the full image width and height.
        int width = ByteBuffer.wrap(ihdr).getInt(0), height = ByteBuffer.wrap(ihdr).getInt(4);
        // This one mutable bitmap carries the composed picture from frame to frame.
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        AnimationDrawable animation = new AnimationDrawable();
        // Only a play count of 1 stops after one pass, and every other count, 0 included, loops
        // forever.
        animation.setOneShot(plays == 1);
        for (Frame frame : frames) {
            byte[] framePng = framePng(ihdr, frame, shared);
            Bitmap image = BitmapFactory.decodeByteArray(framePng, 0, framePng.length);
            if (image == null) {
                throw new IOException("undecodable frame");
            }
            // The frame's rectangle on the full canvas, used for clearing in both blending and
            // disposal.
            Rect area = new Rect(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height);
            Bitmap previous = null;
            // When the mapping gives 1, the canvas is copied before this frame is drawn, so that
            // case 1 of the disposal switch can put it back.
            if (DisposeOpSwitchMap.$EnumSwitchMapping$0[frame.dispose.ordinal()] == 1) {
                previous = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // When the mapping gives 1, the frame's area is cleared first so its pixels replace
            // what is there. Otherwise drawBitmap with a null paint composites source-over.
            if (c_2.$EnumSwitchMapping$1[frame.blend.ordinal()] == 1) {
                canvas.save();
                canvas.clipRect(area);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.restore();
            }
            canvas.drawBitmap(image, frame.x, frame.y, null);
            // An immutable copy is stored so that later drawing on canvasBitmap leaves this frame
            // unchanged, and every duration is at least 1 ms.
            animation.addFrame(new BitmapDrawable(context.getResources(), canvasBitmap.copy(Bitmap.Config.ARGB_8888, false)),
                    Math.max(frame.delayMs, 1));
            // Disposal runs after the snapshot, so it only affects the canvas the next frame
            // starts from. Case 1 restores the earlier copy, case 2 clears the frame's area, and
            // any other value keeps the canvas as drawn.
            switch (DisposeOpSwitchMap.$EnumSwitchMapping$0[frame.dispose.ordinal()]) {
                case 1:
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(previous, 0, 0, null);
                    break;
                case 2:
                    canvas.save();
                    canvas.clipRect(area);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.restore();
                    break;
                default:
                    break;
            }
        }
        return animation;
    }

    /**
     * Builds a minimal PNG for one frame: the signature, an IHDR with the frame's width and height
     * but the image's other header fields, the shared chunks, one IDAT holding all the frame's
     * data, then IEND.
     */
    private static byte[] framePng(byte[] ihdr, Frame frame, List<byte[]> shared) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SIGNATURE);
        // The header is cloned so that the shared IHDR body keeps the full image size for later
        // frames.
        byte[] header = ihdr.clone();
        ByteBuffer.wrap(header).putInt(0, frame.width).putInt(4, frame.height);
        out.write(chunk("IHDR", header));
        for (byte[] c : shared) {
            out.write(c);
        }
        out.write(chunk("IDAT", frame.data.toByteArray()));
        out.write(chunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    /**
     * Serialises a chunk as length, type, body and a CRC32 over type and body, which adds 12 bytes
     * of overhead, so an empty IEND comes out as 12 bytes.
     */
    private static byte[] chunk(String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        return ByteBuffer.allocate(12 + body.length).putInt(body.length).put(typeBytes).put(body)
                .putInt((int) crc.getValue()).array();
    }
}
