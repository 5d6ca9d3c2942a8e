package com.tordenix.android.lottewebview;

import android.media.MediaPlayer;
import android.widget.Toast;

/** The live stream cannot be played: the loading dialog hides and the user is told; the page stays. */
class TvErrorListener implements MediaPlayer.OnErrorListener {
    private final TVActivity activity;

    TvErrorListener(TVActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.network_not_available, Toast.LENGTH_SHORT).show();
        return true;
    }
}
