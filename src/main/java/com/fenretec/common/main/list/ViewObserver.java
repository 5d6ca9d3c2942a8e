/*
 * Observer contract for receiving wish-list data updates and video player info, as fanned out by
 * ViewObserverHub.
 */
package com.fenretec.common.main.list;

import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.player.VideoInfo;

/**
 *
 * @Description : view observer
 *
 */
public interface ViewObserver {
    void update(wish_list_bean data);

    void playerInfo(VideoInfo player);

}
