package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Tells the user the downloaded image is in the gallery once the media scan is through, then stops listening. */
public class ActionToastReceiver extends BroadcastReceiver {
    public final FileDownloadTask task;

    public ActionToastReceiver(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, StringDecoder.decodeString(""), Toast.LENGTH_SHORT).show();
        try {
            task.view.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Logging.Logger.printStackTrace(e);
        }
    }
}
