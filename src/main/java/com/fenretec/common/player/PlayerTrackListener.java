package com.fenretec.common.player;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.n0_2;

/**
 * Routes track-selection invalidation to PlayerManager; createPlayer makes one per player.
 */
public final class PlayerTrackListener implements TrackSelector.InvalidationListener {

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        n0_2.a(this, renderer);
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
        PlayerManager.invalidateTracks();
    }
}
