package com.tordenix.android.lottewebview;

import android.media.MediaPlayer;

/** The live stream is ready: the loading dialog hides and the video plays. */
class TvPreparedListener implements MediaPlayer.OnPreparedListener {
    private final TVActivity activity;

    TvPreparedListener(TVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.dismissProgress();
        if (activity.videoView != null) activity.videoView.start();
    }
}
