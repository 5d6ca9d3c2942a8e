/*
 * One replay page. It binds goods, broadcast and player info through the parent product view and
 * turns an integer vod state into play or stop calls. Starting playback is gated by a force flag,
 * the stored auto-play preference and the network status. init registers this view as the parent's
 * video callback, so that controller toggles reach isControllerShow.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mtv_replay_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_mtv_replay_item extends common_new_prd_view {
    private f_n_vd_mtv_replay_bean.f_n_vd_mtv_replay_item_bean bean;

    public f_n_vd_mtv_replay_item(Context context) {
        super(context);
    }

    public f_n_vd_mtv_replay_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_mtv_replay_item, this);
        // Set before super.init() so that the parent init already sees the callback.
        mVideoCallBack = this;

        super.init();
    }

    @Override
    public void isControllerShow(boolean toggle) {
        super.isControllerShow(toggle);
        // mtvChtUrl is hidden while the controller is showing and shown when it is not; INVISIBLE
        // keeps its layout space.
        if(toggle){
            mtvChtUrl.setVisibility(View.INVISIBLE);
        } else {
            mtvChtUrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBind(Object data) {
        // There is no null check, so null data fails on the field read inside the parent call, and
        // the catch logs it.
        try {
            bean = (f_n_vd_mtv_replay_bean.f_n_vd_mtv_replay_item_bean) data;

            super.onBind(bean.goodsInfo, bean.bdctInfo, bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    // 0 starts playback when allowed, -1 stops the video, any other state stops the player
    public void vodPlay(int vodState) {
        if(vodState == 0) {
            int autoPlay = AppPreferences.getInstance(getContext()).getAutoPlay();
            int networkStatus = GPNetworkManager.sharedManager(getContext()).checkNetwork();
            // Returns at once if the player is already playing, so a repeated state 0 does not
            // restart it.
            if (mPlayer != null && mPlayer.isPlaying()) return;
            // Plays when isForcedPlay is set, when the preference is 10000, or when the preference
            // is 10001 and the network check returns 1001; in every other case state 0 does
            // nothing.
            if (isForcedPlay || autoPlay == 10000 || (autoPlay == 10001 && networkStatus == 1001)) {
                onPlay();
            }
        } else if(vodState == -1) {
            stopVod();
        } else {
            // States such as 1 or 2 land here: the player's stopVod is called if there is a
            // player, then onStop.
            if (mPlayer != null) {
                mPlayer.stopVod();
            }
            onStop();
        }
    }
}
