package ocs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.view.LauncherWebView;

/** Runs an SDK push message on the main thread: its page opens in LauncherWebView with the message's extras. */
public class FccMainThreadTask implements Runnable {
    private final Service service;
    private final Context context;
    private final Intent message;

    public FccMainThreadTask(Service service, Context context, Intent message) {
        this.service = service;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Intent page = new Intent(context, LauncherWebView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (message.getExtras() != null) page.putExtras(message.getExtras());
        context.startActivity(page);
    }
}
