package com.tordenix.android.lottewebview;

import android.media.MediaPlayer;

/** The stream is ready: the loading dialog goes and the video plays. */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoActivity activity;

    VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        activity.videoView.start();
    }
}
