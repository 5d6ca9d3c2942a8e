package com.fenretec.common.main.list;

/**
 *
 * @Description : 영상 멈추기
 *
 */
public interface VodStoppable {

    /**
     * Stops video playback in the implementer.
     */
    public void stopVod();
}
