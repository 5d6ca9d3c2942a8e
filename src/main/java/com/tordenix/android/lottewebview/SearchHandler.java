/*
 * Delivers the search screen's loader results and the speech button's blink on the main thread.
 * Messages 1 and 2 carry the fetched text as a String in msg.obj and pass it to SearchActivity's
 * parsers. Messages 3 and 4 carry nothing and show the list's fallback background instead. Every
 * message is ignored once activity.context is null.
 */
package com.tordenix.android.lottewebview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** The search screen's main-thread side: the keyword lists its loads fetched, and the speech button's blink (1009). */
class SearchHandler extends Handler {
    static final int POPULAR_LOADED = 1;
    static final int AUTO_WORDS_LOADED = 2;
    static final int POPULAR_FAILED = 3;
    static final int AUTO_WORDS_FAILED = 4;
    static final int BLINK_SPEECH = 1009;

    private final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        // Bound to the main looper, so handleMessage runs on the UI thread even when the loaders
        // send from worker threads.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A blink still queued after this point is dropped too, so no animation starts on a dead
        // screen.
        if (activity.context == null) {
            return;   // the screen is gone
        }
        switch (msg.what) {
            case POPULAR_LOADED:
                SearchActivity.parsePopularWords(activity, (String) msg.obj);
                break;
            case AUTO_WORDS_LOADED:
                SearchActivity.parseAutoWords(activity, (String) msg.obj);
                break;
            case POPULAR_FAILED:
                SearchActivity.showPopularBackground(activity);
                break;
            case AUTO_WORDS_FAILED:
                SearchActivity.showAutoWordBackground(activity);
                break;
            case BLINK_SPEECH:
                // Alpha goes from 1 to 0.3 over 700 ms, then REVERSE brings it back, so one full
                // pulse takes 1400 ms and repeats until the animation is cleared.
                activity.speechAnimation = new AlphaAnimation(1f, 0.3f);
                activity.speechAnimation.setDuration(700);
                activity.speechAnimation.setRepeatMode(Animation.REVERSE);
                activity.speechAnimation.setRepeatCount(Animation.INFINITE);
                activity.speechButton.startAnimation(activity.speechAnimation);
                break;
        }
    }
}
