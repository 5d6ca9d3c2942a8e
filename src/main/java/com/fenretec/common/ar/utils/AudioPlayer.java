/*
 * Plays one local audio file through MediaPlayer, which the constructor starts preparing in the
 * background. Until onPrepared runs, play and stop only set or clear playOnPrepare, and isPlaying
 * reports that request instead of the player state. onPrepared then starts playback at once if it
 * was requested. After preparation, play resumes from the current position and stop pauses, with
 * an optional rewind to the start. onCompletion asks the GroundPlane to update its play button,
 * and onError stops and releases the player.
 */
package com.fenretec.common.ar.utils;

import android.media.MediaPlayer;
import android.util.Log;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;

import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static final String TAG = AudioPlayer.class.getSimpleName();

    private GroundPlane groundPlane;

    private MediaPlayer player;
    private boolean prepared = false;
    private boolean playOnPrepare = false;

    public AudioPlayer(GroundPlane groundPlane, String url) throws IOException {
        this.groundPlane = groundPlane;

        player = new MediaPlayer();

        // The url is opened as a local file path and its descriptor is used as the data source; a
        // missing file makes the constructor throw an IOException.
        player.setDataSource(new FileInputStream(url).getFD());
        player.setLooping(false);
        player.setVolume(1, 1);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        // prepareAsync returns at once and prepared stays false until onPrepared, so calls made
        // before then go through playOnPrepare.
        player.prepareAsync(); // prepare async
    }

    public boolean isPlaying() {
        try {
            return prepared ? player.isPlaying() : playOnPrepare;
        } catch (IllegalStateException e) {
            // The player may already have been released
            return false;
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        groundPlane.UpdatePlayMediaButton();
    }

    @Override
    public boolean onError(MediaPlayer player1, int what, int extra) {

        try {
            player.stop();
            player.release();

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer preparedPlayer) {
        prepared = true;
        if (playOnPrepare) {
            player.start();
        }
    }

    public void play() {
        if (prepared) {
            if (player.isPlaying()) return;
            player.start();
        } else {
            playOnPrepare = true;
        }
    }

    public void release() {
        player.stop();
        player.release();
    }

    public void stop(boolean reset) {
        if (prepared) {
            // Pausing rather than stopping keeps the player prepared, so play can start it again
            // without preparing it again.
            if (!player.isPlaying()) return;
            player.pause();
            if (reset) {
                player.seekTo(0);
            }
        } else {
            playOnPrepare = false;
        }
    }
}
