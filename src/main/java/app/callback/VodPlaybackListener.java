/*
 * Callback interface whose single method, vodStart, receives a VideoInfo for implementers to
 * handle.
 */
package app.callback;

import com.fenretec.common.player.VideoInfo;

public interface VodPlaybackListener {
    void vodStart(VideoInfo info);
}
