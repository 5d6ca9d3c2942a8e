/*
 * Base list-item view for video units: init() finds the optional child views and wires clicks,
 * onBind() fills text and thumbnail from a product_info_bean and decides whether this item
 * registers itself for play and stop callbacks, and vodStart() puts an ExoVideoPlayerView into
 * videoWrap. Playback is driven from outside through onPlay, onStop, onPaused, stopVod and
 * playerInfo, while stop and pause go to the hosting MainActivity. onBind resets the playing flag,
 * vodStart sets it and consumes pending player info, and stopping drops the player. Subclasses
 * inflate their layout before calling init().
 */
package com.fenretec.common.unit.view.vod;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserver;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * Each instance is its own click listener and playback callback target; subclasses choose the
 * layout and isOnlyFirstPlay, and some adjust click handling, before deferring to these methods.
 */
public class common_vod_view extends ItemBaseView implements View.OnClickListener, VideoPlayable, VodStoppable, ViewObserver
{
    protected boolean isForcedPlay;

    ImageView vodImgUrl;
    MyTextView vodNm;
    MyTextView vodDesc;
    MyTextView vodDate;
    MyTextView vodPlayTime;
    ImageView btnPlay;
    ViewGroup videoWrap;
    ParentVideoPlayer mPlayer;
    /**
     * Player state handed over by playerInfo() for the same goods number; while it is set, onPlay
     * does not autostart, and vodStart copies its play flag, volume and seek time into the bean
     * before clearing it.
     */
    private VideoInfo mSubPlayerInfo;

    ViewGroup itemContainer;

    public boolean isAutoVolume = true;

    /**
     * Bound data for all playback logic here; subclass fields named bean hide this one, and the
     * methods in this class always read this field.
     */
    product_info_bean bean;


    public common_vod_view(Context context)
    {
        super(context);
    }

    public common_vod_view(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void update(wish_list_bean bean)
    {
    }

    /**
     * Returns an empty string when there is no bean or player info, otherwise playUrl as stored,
     * which may itself be null or empty, so callers test it with TextUtils.isEmpty.
     */
    private String getVodUrl()
    {
        if (bean == null) return "";

        VideoInfo videoInfo = bean.playerInfo;

        if (videoInfo == null) return "";

        String playUrl = "";

        try
        {
            playUrl = videoInfo.playUrl;
        } catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
        return playUrl;
    }

    @Override
    public ViewGroup getVideoView()
    {
        Logger.d(TAG, "getVideoView() " + videoWrap);
        return videoWrap;
    }

    @Override
    protected void init()
    {
        // Each lookup returns null when the inflated layout lacks that view, which is why binding
        // and clicks null-check each one; this must run after the subclass inflates its layout.
        itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
        if (itemContainer != null)
        {
            itemContainer.setOnClickListener(this);
        }

        vodImgUrl = (ImageView) findViewById(AppResources.ViewIds.vodImgUrl);
        vodNm = (MyTextView) findViewById(AppResources.ViewIds.vodNm);
        vodDesc = (MyTextView) findViewById(AppResources.ViewIds.vodDesc);
        vodPlayTime = (MyTextView) findViewById(AppResources.ViewIds.vodPlayTime);
        videoWrap = (ViewGroup) findViewById(AppResources.ViewIds.videoWrap);
        vodDate = (MyTextView) findViewById(AppResources.ViewIds.vodDate);
        btnPlay = (ImageView) findViewById(AppResources.ViewIds.btnPlay);
        if (btnPlay != null)
        {
            btnPlay.setOnClickListener(this);
        }
    }

    @Override
    public boolean isForcedAutoPlaying()
    {
        return isForcedPlay;
    }

    /**
     * True from the end of vodStart until the next bind, onStop or stopVod.
     */
    private boolean mIsPlaying = false;

    @Override
    public boolean isPlaying()
    {
        Logger.d(TAG, "isPlaying() bPlaying = " + mIsPlaying);
        return mIsPlaying;
    }

    /**
     * When true, only the first item of a section registers itself for play and stop callbacks;
     * subclasses set it before calling onBind.
     */
    protected boolean isOnlyFirstPlay = false;

    @Override
    protected void onBind(Object data)
    {
        if (data == null)
        {
            return;
        }

        try
        {
            // A data object of another type throws here, and the catch below ends binding with
            // nothing applied.
            bean = (product_info_bean) data;
            mIsPlaying = false;

            if (vodImgUrl != null && bean.playerInfo != null)
            {
                if (!TextUtils.isEmpty(bean.playerInfo.wideImgUrl))
                    Load(getContext(), bean.playerInfo.wideImgUrl, vodImgUrl, AppResources.DrawableIds.img_no_sq_l);
                else if (!TextUtils.isEmpty(bean.playerInfo.imgUrl))
                    Load(getContext(), bean.playerInfo.imgUrl, vodImgUrl, AppResources.DrawableIds.img_no_sq_l);

                vodImgUrl.setContentDescription(!TextUtils.isEmpty(bean.vodNm) ? bean.vodNm : "");
            }
            if (vodNm != null)
                vodNm.setText(!TextUtils.isEmpty(bean.vodNm) ? bean.vodNm : "");

            if (vodDesc != null)
                vodDesc.setText(!TextUtils.isEmpty(bean.vodDesc) ? bean.vodDesc : "");

            Logger.d(TAG, "isOnlyFirstPlay : " + isOnlyFirstPlay);

            // A null listener means this item is not offered as a playback or stop target; for
            // example, with isOnlyFirstPlay true the third item of a section leaves both listeners
            // null.
            if (isOnlyFirstPlay)
            {
                if (mIsFirstSectionItem)
                {
                    mOnVideoListener = this;
                    mOnVideoStopListener = this;
                } else
                {
                    mOnVideoListener = null;
                    mOnVideoStopListener = null;
                }
            } else
            {
                mOnVideoListener = this;
                mOnVideoStopListener = this;
            }

            if (vodDate != null)
                vodDate.setText(!TextUtils.isEmpty(bean.vodDate) ? bean.vodDate : "");

            // The play button and duration appear only when there is a playUrl; the block below
            // then decides the duration's visibility again from playTime alone.
            if (btnPlay != null)
            {
                if (bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.playUrl))
                {
                    btnPlay.setVisibility(VISIBLE);
                    if (vodPlayTime != null)
                        vodPlayTime.setVisibility(VISIBLE);
                } else
                {
                    btnPlay.setVisibility(GONE);
                    if (vodPlayTime != null)
                        vodPlayTime.setVisibility(GONE);
                }
            }


            // Example: a playUrl with an empty playTime gives a visible button and a hidden
            // duration, while a playTime without a playUrl makes the duration visible again after
            // the button block hid it.
            if (vodPlayTime != null)
            {
                if (bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.playTime))
                {
                    vodPlayTime.setVisibility(VISIBLE);
                    vodPlayTime.setText(!TextUtils.isEmpty(bean.playerInfo.playTime) ? bean.playerInfo.playTime : "");
                } else
                {
                    vodPlayTime.setVisibility(GONE);
                }
            }

        } catch (Exception e)
        {

        }
    }

    @Override
    public void onClick(View v)
    {
        if (bean == null)
        {
            return;
        }
        if (v.getId() == AppResources.ViewIds.itemContainer)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.url))
            {
                // With a live player, its current state is copied into the bean's player info, and
                // the seek time and state string are passed along to openUrl; isPlaying becomes
                // true only when the state equals "ON".
                if (mPlayer != null)
                {
                    if (bean.playerInfo != null)
                    {
                        bean.playerInfo.isPlaying = mPlayer.getPlayerState().equals("ON");
                        bean.playerInfo.seekTime = mPlayer.getSeekTime();
                        bean.playerInfo.isVolume = mPlayer.getVolume();
                    }

                    EventUtil.openUrl(getContext(), bean.playerInfo.url, bean, mPlayer.getSeekTime(), mPlayer.getPlayerState());
                } else
                {
                    EventUtil.openUrl(getContext(), bean.playerInfo.url, bean);
                }
            }
        } else if (v.getId() == AppResources.ViewIds.btnPlay)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
            vodStart(false);
        }
    }


    private boolean mAutoPlayPosition = false;

    @Override
    public void onPlay()
    {
        Logger.d(TAG, "onPlay() " + mPlayer);
        mAutoPlayPosition = true;
        String vodUrl = getVodUrl();
        // Autoplay is skipped for an empty URL, for the literal "EMPTY", and while handed-over
        // player info is pending, since playerInfo() starts that playback itself.
        if (!TextUtils.isEmpty(vodUrl) && !vodUrl.equals("EMPTY") && mSubPlayerInfo == null)
            vodStart(true);
    }

    @Override
    public void onStop()
    {
        Logger.d(TAG, "onStop()");

        // In landscape mode nothing changes: the player, its reference and the flags are all kept.
        if (mPlayer != null && mPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE)
        {
            Logger.d(TAG, "onStop() it's Landscape mode. just return.");
            return;
        }

        mAutoPlayPosition = false;
        try
        {
            // Only a player that reports playing is stopped through the activity; the reference is
            // dropped either way, so the next vodStart creates a new player.
            if (mPlayer != null && mPlayer.isPlaying())
                ((MainActivity) getContext()).stopVod();

            mPlayer = null;
            mIsPlaying = false;
        } catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 같은 상품의 재생 정보가 전달되면 그 정보로 이어서 재생한다.
     */
    @Override
    public void playerInfo(VideoInfo playerInfo)
    {
        Logger.d(TAG, "playerInfo >> " + playerInfo.seekTime);

        try
        {
            // A different goods number is ignored; a null bean or goodsNo throws and is only
            // logged.
            if (bean.goodsNo.equals(playerInfo.goodsNo))
            {
                mSubPlayerInfo = playerInfo;
                vodStart(true);
            }
        } catch (Exception e)
        {
            Logger.i(TAG, e.toString());
        }
    }

    @Override
    public void onPaused()
    {
        // Pauses the activity's player, as the other playable units do.
        try
        {
            Logger.d(TAG, "onPaused()");
            ((MainActivity) getContext()).pauseVod();
        } catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void stopVod()
    {
        // Unlike onPaused and onStop, this has no try block, so the context must be a
        // MainActivity.
        Logger.d(TAG, "stopVod()!!!!!");
        ((MainActivity) getContext()).stopVod();
        mPlayer = null;
        mIsPlaying = false;
    }

    /**
     * bAutoPlay is passed to the player's checkNetwork; true comes from onPlay and playerInfo,
     * false from the play button.
     */
    public void vodStart(boolean bAutoPlay)
    {
        if (bean == null)
        {
            return;
        }

        if (videoWrap == null) return;

        if (bean.playerInfo != null && !TextUtils.isEmpty(bean.playerInfo.playType))
        {
            // VODM 타입은 네트워크 상태 값이 1000이면 재생하지 않음
            if (bean.playerInfo.playType.equals("VODM") && GPNetworkManager.sharedManager(getContext()).checkNetwork() == 1000)
                return;
        }

        // The observer is added before the URL check, so this view is registered even when it then
        // returns without playing.
        ViewObserverHub.getInstance().addObserver(this);

        Logger.d(TAG, "vodStart()!!!!!");

        mFragmentListener.stopVod();
        String vodUrl = getVodUrl();
        if (TextUtils.isEmpty(vodUrl))
        {
            return;
        }

        // Handed-over state overrides the bean's own play flag, volume and seek time once, then is
        // cleared so later starts use the bean's values.
        if (mSubPlayerInfo != null)
        {
            bean.playerInfo.isPlaying = mSubPlayerInfo.isPlaying;
            bean.playerInfo.isVolume = mSubPlayerInfo.isVolume;
            bean.playerInfo.seekTime = mSubPlayerInfo.seekTime;
            mSubPlayerInfo = null;
        }

        bean.playerInfo.setCurPos(mIndexPath.section);
        bean.playerInfo.setGoodsNo(bean.goodsNo);
        bean.playerInfo.setIsUnit(true);

        if (mPlayer == null)
        {
            mPlayer = new ExoVideoPlayerView(getContext());
        }

        ((MainActivity) getContext()).setVodType("MainFragment");
        mPlayer.setData(bean.playerInfo);

        // Clearing the wrapper first detaches a reused player, so addView does not reject it for
        // already having a parent.
        videoWrap.removeAllViews();
        videoWrap.addView(mPlayer);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPlayer.setLayoutParams(params);
        mPlayer.setVolumeUI(false);
        mPlayer.setAutoVolume(false, getDispNo());
        mPlayer.setAlwaysController(true);
        mPlayer.checkNetwork(bAutoPlay);

        mIsPlaying = true;
    }
}
