/*
 * Fetches a URL on a background thread and writes it to a named file in the download folder. It
 * reports the file name in a toast when it finishes.
 */
package ocs;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.payment.Logging;

/** Downloads a file the launcher page offers (address, file name) into the app's download folder. */
public class DownloadTask extends AsyncTask<String, Integer, File> {
    private final Activity activity;

    public DownloadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(String... args) {
        // getExternalFilesDir gives null when external storage is unavailable, so the app's
        // internal files folder is used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = activity.getFilesDir();
        // args[0] is the source address and args[1] the file name, so callers must pass both.
        File out = new File(dir, args[1]);
        try (InputStream in = new URL(args[0]).openStream(); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out;
        } catch (Exception e) {
            // Any failure in opening, reading or writing yields null, and no toast is shown.
            Logging.Logger.printStackTrace(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The toast only appears for a finished download while the activity is still open.
        if (file != null && !activity.isFinishing()) {
            Toast.makeText(activity, file.getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
