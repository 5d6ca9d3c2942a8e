/*
 * Callbacks for fullscreen changes, retry, detail video error and network state, plus after.
 */
package com.fenretec.common.player;

public interface VodPlayerListener {
    public void videofull(boolean isFull);
    public void retryVideo();
    public void detailVideoError();
    public void detailVideoNetwork(boolean isOnNetWork);
    public void after();
}
