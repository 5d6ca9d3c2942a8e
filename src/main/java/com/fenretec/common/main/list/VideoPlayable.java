package com.fenretec.common.main.list;

import android.view.ViewGroup;

/**
 * 동영상을 재생하는 컨트롤러 or recyclerview item viewholder
 */
public interface VideoPlayable {
    /**
     * vod visible control min value (0.7 -> 70%)
     */
    float VISIBLE_THRESHOLD = 0.7f;

    /**
     * 동영상이 play 될때 호출 되는 메소드.
     */
    void onPlay();

    /**
     * 동영상이 stop 될때 호출 되는 메소드.
     */
    void onStop();

    /**
     * 동영상이 일시 정지될때 호출 되는 메소드.
     */
    void onPaused();

    /**
     * Returns the ViewGroup tied to playback. Its VISIBLE_THRESHOLD clashes with
     * CollapsibleListItem's in classes that implement both.
     */
    ViewGroup getVideoView();

    /**
     * 실제 동영상이 playing 중인지
     * @return
     */
    boolean isPlaying();


    /** 사용자에의한 동영상 플레이 여부 **/
    public boolean isForcedAutoPlaying();
}
