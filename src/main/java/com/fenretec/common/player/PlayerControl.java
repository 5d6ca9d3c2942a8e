/*
 * Operations a player view exposes: surface readiness, volume on or off, seeking, callback
 * handling and playing state.
 */
package com.fenretec.common.player;

public interface PlayerControl {
    public void setSurfaceAvailable();
    public void setVolume(boolean isOn);
    public void seekTo(int time);
    public void removeCallback();
    public void post() ;

    public boolean isPlaying();
}
