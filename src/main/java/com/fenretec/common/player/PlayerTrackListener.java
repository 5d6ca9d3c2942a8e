/*
 * Track-selection invalidation listener attached in PlayerManager.createPlayer. It keeps the
 * default handling for renderer capability changes and forwards selection invalidation to
 * PlayerManager.invalidateTracks.
 */
package com.fenretec.common.player;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public final class PlayerTrackListener implements TrackSelector.InvalidationListener {

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        TrackSelector.InvalidationListener.super.onRendererCapabilitiesChanged(renderer);
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
        PlayerManager.invalidateTracks();
    }
}
