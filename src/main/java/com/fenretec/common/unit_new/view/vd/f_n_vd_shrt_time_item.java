/*
 * One short-video card. Binding sets the player's title, passes a shared empty product bean plus
 * the player info to the common product view, and keeps the "상세보기" link hidden except while the
 * player runs without its controller showing. Tapping the card or its thumbnail opens the player
 * info's mtvChtUrl and logs its tracking string; other clicks go to the parent view. vodPlay turns
 * the status codes sent by the container into play, forced stop or stop, checking the autoplay
 * preference and network state before playing.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_shrt_time_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_vd_shrt_time_item extends common_new_prd_view {


    private f_n_vd_shrt_time_bean.f_n_vd_shrt_time_item_bean bean;

    private ViewGroup parent;  //커스텀레이아웃의 뷰그룹 변수 선언

    private MyTextView mpicTitle;
    private common_new_product_bean goodsInfo;


    public f_n_vd_shrt_time_item(Context context) {
        super(context);
    }

    public f_n_vd_shrt_time_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void checkPlayerStart() {
        super.checkPlayerStart();
        // The link appears while the player runs and hides again when it stops.
        mtvChtUrl.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkPlayerStop() {
        super.checkPlayerStop();
        mtvChtUrl.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_shrt_time_item, this);         //레이아웃을 inflate
        parent = findViewById(AppResources.ViewIds.parent);
        mpicTitle = findViewById(AppResources.ViewIds.mpicTitle);
        mVideoCallBack = this;

        // The card background and the thumbnail both lead to onClick, which tells them apart by
        // view id.
        parent.setOnClickListener(this);

        super.init();

        if (vodThumbImgUrl != null)
            vodThumbImgUrl.setOnClickListener(this);
    }

    @Override
    public void isControllerShow(boolean status) {
        super.isControllerShow(status);
        // The link is the inverse of the controller: hidden while the controller shows, visible
        // when it hides.
        if (status)
            mtvChtUrl.setVisibility(View.INVISIBLE);
        else
            mtvChtUrl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBind(Object arg1) {
        try {
            bean = (f_n_vd_shrt_time_bean.f_n_vd_shrt_time_item_bean) arg1;

            // The title falls back to "" when the bean, its player info or the title itself is
            // missing.
            mpicTitle.setText(bean != null && bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.mpicTitle) ? bean.playerInfo.mpicTitle : "");

            // A single empty product bean is created once and reused on every bind, since this
            // card has no goods data of its own.
            if (goodsInfo == null)
                goodsInfo = new common_new_product_bean();

            // Broadcast info is passed as null, and the fallback image is the portrait
            // placeholder.
            super.onBind(goodsInfo, null, bean.playerInfo, AppResources.DrawableIds.img_no_port);

            setMtvChtUrlBtnText("상세보기");

            if (vodThumbImgUrl != null)
                vodThumbImgUrl.setContentDescription(bean != null && bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.mpicTitle) ? bean.playerInfo.mpicTitle : "");

            // The link starts hidden on every bind; checkPlayerStart or the controller callback
            // shows it later.
            mtvChtUrl.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.parent || view.getId() == AppResources.ViewIds.vodThumbImgUrl) {
            try {
                // An empty URL makes the tap do nothing. Tracking is sent only after the URL opens
                // and only when gaStr1 is set.
                if (bean != null && bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.mtvChtUrl)) {
                    EventUtil.openUrl(getContext(), bean.playerInfo.mtvChtUrl);
                    if(!TextUtils.isEmpty(bean.playerInfo.gaStr1))
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.playerInfo.gaStr1);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            super.onClick(view);
        }
    }

    // status - 0: 재생, -1: 강제 정지, 그 외: 정지
    public void vodPlay(int status) {
        // Status 0 plays only if there is no player or it is not already playing, so a repeated
        // play request does not restart it.
        if (status == 0) {
            int current = AppPreferences.getInstance(getContext()).getAutoPlay();
            int checkNetwork = GPNetworkManager.sharedManager(getContext()).checkNetwork();

            // 강제 재생이거나 자동재생 설정 및 네트워크 상태에 따라 재생
            if (mPlayer == null || !mPlayer.isPlaying()) {
                // Playback starts if forced play is set, if the autoplay preference is 10000, or
                // if it is 10001 and the network check returns 1001.
                if (isForcedPlay
                        || current == 10000
                        || (current == 10001 && checkNetwork == 1001)) {
                    onPlay();
                }
            }
        } else if (status == -1) {
            // -1 takes the forced-stop path; any other non-zero status stops the player, if there
            // is one, and then runs onStop.
            stopVod();
        } else {
            if (mPlayer != null)
                mPlayer.stopVod();

            onStop();

        }
    }

}
