package com.tordenix.android.lottewebview;

import android.media.MediaPlayer;
import android.widget.Toast;

/** The stream cannot be played: the loading dialog goes, the user is told, and the screen closes. */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final VideoActivity activity;

    VideoErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.network_not_available, Toast.LENGTH_SHORT).show();
        activity.finish();
        return true;
    }
}
