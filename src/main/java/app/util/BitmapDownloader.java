/*
 * Thread that downloads one image from a URL and decodes it into slot 0 of a caller-supplied
 * array, so a caller that joins the thread can read it there.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloader extends Thread {
    public final Bitmap[] bitmaps;
    public final String url;

    public BitmapDownloader(String url, Bitmap[] bitmaps) {
        this.url = url;
        this.bitmaps = bitmaps;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for undecodable data, and the catch also stores null, so
            // slot 0 is null after any exception.
            bitmaps[0] = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            bitmaps[0] = null;
        }
    }
}
