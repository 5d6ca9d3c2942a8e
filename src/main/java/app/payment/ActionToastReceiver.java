package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Told that a downloaded image was added to the gallery: says so on the page's screen and stops listening. */
public class ActionToastReceiver extends BroadcastReceiver {
    public final FileDownloadTask task;

    public ActionToastReceiver(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(task.view, StringDecoder.decodeString(""), Toast.LENGTH_SHORT).show();
        try {
            task.view.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Logging.Logger.printStackTrace(e);
        }
    }
}
