/*
 * Single-method callback invoked when a video is clicked.
 */
package com.fenretec.common.player;

public interface VideoClickListener {
    public void videoClick();
}
