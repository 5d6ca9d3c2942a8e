/*
 * Tracks app sessions through activity callbacks, keeping a session-started flag and a pending
 * push payload in preferences. A resume cancels any idle timer, reports a stored payload, and logs
 * a session start once per session. A stop arms a timer whose callback clears the flag and payload
 * and logs the session end.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.config.PreferenceStore;
import helper.PeriodicScheduler;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.zalvitra.message.ZalvitraMessageClient;

/**
 * Activity Lifecycle Tracker
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created anew on each resume; onActivityStopped reads it, so a stop needs an earlier resume.
     */
    public PreferenceStore store;
    /**
     * Must be assigned from outside before a resume that opens a session, or before the idle timer
     * fires, since both write through it.
     */
    public SharedPreferences prefs = null;
    /**
     * Non-null only while an idle countdown is pending; a resume cancels it and resetSession
     * clears it.
     */
    public PeriodicScheduler timer = null;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // log session started
        store = new PreferenceStore(activity.getApplicationContext());
        // Stays true across resumes until resetSession clears it, so a start is logged once per
        // session.
        boolean hadForegrounded = store.prefs.getBoolean(PreferenceStore.KEY_SESSION_STARTED, false);
        String pushIndirectPayload = store.getString(PreferenceStore.KEY_PUSH_INDIRECT_PAYLOAD, "");
        // also stop the reset session timer
        if (timer != null) {
            // Returning within the idle window keeps the current session open.
            timer.cancel();
            timer = null;
        }
        if (!pushIndirectPayload.isEmpty()) {
            // stop the message client's pending scheduler before logging the payload
            ZalvitraMessageClient client = ZalvitraMessageClient.getInstance();
            PeriodicScheduler clientScheduler = client.periodicScheduler;
            if (clientScheduler != null) {
                clientScheduler.cancel();
                client.periodicScheduler = null;
            }
            // The stored payload must parse as a JSON array or the cast fails; it is emptied only
            // by resetSession.
            ZalvitraMessageClient.getInstance().logPushIndirectOpenedAsync((JsonArray) JsonParser.parseString(pushIndirectPayload));
        }
        if (!hadForegrounded) {
            SharedPreferences.Editor editor = prefs.edit();
            PreferenceStore.putBooleanIfNotNull(editor, PreferenceStore.KEY_SESSION_STARTED, true);
            editor.apply();
            ZalvitraMessageClient.getInstance().logSessionStartedAsync();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // reset session on 30 min idle time
        if (!store.prefs.getBoolean(PreferenceStore.KEY_SESSION_STARTED, false) || timer != null) {
            return;
        }
        timer = new PeriodicScheduler();
        // 30 * 60 * 1000 = 1,800,000 ms, the 30-minute idle window.
        timer.schedule(this::resetSession, 30 * 60 * 1000, 1000);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    private void resetSession() {
        // Cleared first so the next stop can arm a fresh countdown.
        timer = null;
        SharedPreferences.Editor editor = prefs.edit();
        PreferenceStore.putBooleanIfNotNull(editor, PreferenceStore.KEY_SESSION_STARTED, false);
        PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_PUSH_INDIRECT_PAYLOAD, "");
        editor.apply();
        ZalvitraMessageClient.getInstance().logSessionEndedAsync();
    }
}
