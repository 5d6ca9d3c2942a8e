/*
 * Creates and releases muted Media3 ExoPlayer instances bound to a PlayerView. One shared manager
 * keeps the Context from its first getInstance call, and every player it builds uses that context.
 * settingExoPlayer returns a prepared player that waits for the caller to start playback, or
 * returns null after logging an exception. The caller owns the returned player and passes it to
 * releaseVideo when done.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.ui.PlayerView;

public class ExoPlayerManager {
    private final String TAG = getClass().getSimpleName();
    private final Context context;

    /**
     * Only the first context passed to getInstance is kept; later calls return the same manager
     * and ignore their argument.
     */
    private static volatile ExoPlayerManager instance = null;

    protected ExoPlayerManager(Context context)
    {
        this.context = context;
    }

    public static synchronized ExoPlayerManager getInstance(Context context)
    {
        if(instance ==null){
            instance = new ExoPlayerManager(context);
        }
        return instance;
    }

    public void releaseVideo(ExoPlayer exoPlayer)
    {
        if (exoPlayer != null)
        {
            // Stops and then releases the player; a null player is ignored.
            exoPlayer.stop();
            exoPlayer.release();
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public ExoPlayer settingExoPlayer(PlayerView playerView, String mediaUrl, Player.Listener listener, LoadErrorHandlingPolicy loadErrorHandlingPolicy)
    {
        try {

            //대역폭 측정기와 트랙 선택을 위한 트랙셀렉터
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            Uri videoUrl = Uri.parse(mediaUrl);
            MediaSource.Factory mediaSourceFactory = new DefaultMediaSourceFactory(this.context);
            // Applies the caller's error handling policy to media loads made by this player.
            mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            mediaSourceFactory.createMediaSource(new MediaItem.Builder().setUri(videoUrl).build());

            ExoPlayer exoPlayer = new ExoPlayer.Builder(this.context)
                    .setBandwidthMeter(bandwidthMeter)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();

            playerView.setPlayer(exoPlayer);

            exoPlayer.addMediaItem(3,MediaItem.fromUri(videoUrl));

            // Prepare media
            exoPlayer.prepare();
            exoPlayer.addListener(listener);
            // Starts muted and paused; playback begins only when the caller sets play-when-ready.
            exoPlayer.setVolume(0f);
            exoPlayer.setPlayWhenReady(false);

            return exoPlayer;
        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }
        return null;
    }
}
