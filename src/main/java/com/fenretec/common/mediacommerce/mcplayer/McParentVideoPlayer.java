/*
 * Hosts a media-commerce video player as a FrameLayout: it inflates the player layout, wires its
 * buttons, seek bars and tap zones, and switches between an inline portrait layout and a
 * full-screen landscape layout. Playback is driven through a PlayerControl given to
 * setVideoControlListener, while user actions, logging codes and layout changes go out to an
 * afterMcListener. The class mostly keeps its own UI state (mVideoMode, mVideoScreenMode and the
 * live countdown in hh, mm and ss) in step with that player. A typical order is setData, setView,
 * setParams and setVideoControlListener, then checkNetwork, which either shows a network
 * confirmation overlay or calls startVod. Many methods use mData, portDim, mVideoControl and an
 * Activity context directly, so these must be in place before playback or control taps.
 */
package com.fenretec.common.mediacommerce.mcplayer;

import resources.AppResources;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.SubActivity;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.mediacommerce.McScrollListener;
import com.fenretec.common.player.InfoAreaSetter;
import com.fenretec.common.player.PlayerControl;
import com.fenretec.common.player.PlayerManager;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.Date;

/**
 * One onClick and one onTouch handle every registered view, telling them apart by view id, so
 * adding a control means adding a branch to those methods as well as registering it in init.
 */
public class McParentVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Static flag shared by every instance in the process; stopVod and setVideoComplete clear it
     * to false here.
     */
    public static boolean mbCallVideoPlay;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * handler runs the countdown, hide, slide and volume-hint runnables; setNetworkError only
     * checks that handler_error is non-null. Both are created in init.
     */
    private Handler handler, handler_error;
    private LayoutInflater mInflater;
    private View mView;
    protected FrameLayout mPlayer_wrap;
    private PlayerControl mVideoControl;
    private Context mContext;
    private LinearLayout mBottomController;
    private ResponseCallback mRequestCallBack;

    public CustomWebView mWebView;
    protected McScrollListener mcScrollListener;

    protected McPlayerData mData;
    public boolean isPortMedia = false;
    protected View aniView, portDim;
    protected String productInfoImg;
    protected View vodFillDim, vodInsufficientDim;
    protected View goodsImgUrl;

    protected afterMcListener mAfterListener;

    protected RelativeLayout mPlayerContainer, mLandscapeWrap, mPortraitWrap, mErrorContainer, mLoadingContainer, mCheckNetwork;
    protected RelativeLayout mPortraitController;
    protected RelativeLayout mLandscapeController;
    protected ConstraintLayout mOneTVContainer;
    protected TextView btnError;

    protected TextureView mTextureView;
    protected SurfaceTexture mSurfaceTexture;

    protected ImageButton btnFull, btnBase;
    protected ImageView btnStart, btnPause, btnVolumeOn, btnVolumeOff, ivAutoVolume, btnOneTVShare, ivLoading, ivTimer;
    protected ImageButton btnFullStart, btnFullPause, btnFullBack, btnFullClose, btnBaseClose;
    protected ImageButton mFullMore, mFullOrder;
    protected AnimationDrawable mLoading;

    protected TextView tvVideoCurTime, tvVideoTime, tvFullPlayerState, tvProdText, tvNetworkCancel, tvNetworkConfirm, tvThumbTitle, tvThumbSubTitle, tvTimer;
    protected SeekBar mSeekBar;
    protected LinearLayout mNextContainer, mPrevContainer, mGuideContainer, mNextIconContainer, mPrevIconContainer;
    private LinearLayout btnProdWrap;
    protected LinearLayout llTimer;
    protected LinearLayout mPortraitContainer;
    ConstraintLayout mRootHideView5;
    RelativeLayout mRootHideView6;
    LinearLayout mRootHideView4, mRootHideView_Bottom;
    RelativeLayout mRootHideView_Top;
    View mRootTopView;
    protected int vHeight;

    private float preX;
    private float preY;

    protected boolean showTimer;
    public boolean isNetworkCheck = false;

    public enum VIDEO_SCREEN_MODE
    {
        VIDEO_LANDSCAPE, VIDEO_PORTRAIT
    }

    /**
     * startVod sets this from mData.vodType for four of the values; any other vodType keeps the
     * previous value, which starts as BV.
     */
    enum VIDEO_TYPE
    {
        BL, BV, OL, OV, MTL, MTV
    }

    /**
     * isPlaying treats every state except OFF as playing, and getPlayerState has no string for
     * COMPLETE.
     */
    enum VIDEO_PLAY_STATE
    {
        ON, OFF, PAUSE, COMPLETE
    }

    /**
     * setClickController ignores texture taps for controller toggling while this is false; stopVod
     * resets it.
     */
    protected boolean isVodReady = false;

    protected VIDEO_PLAY_STATE mVideoMode = VIDEO_PLAY_STATE.OFF;
    protected VIDEO_SCREEN_MODE mVideoScreenMode = VIDEO_SCREEN_MODE.VIDEO_PORTRAIT;
    protected VIDEO_TYPE mVideoUI = VIDEO_TYPE.BV;
    protected String mVideoSvcType = "";
    /**
     * True only while the user drags a seek bar; onProgressChanged uses it to ignore progress
     * changes made by code.
     */
    protected boolean mSeekBarTouch = false;
    /**
     * Cleared when a drag starts or on pause, and set again on resume or when a drag ends anywhere
     * but at the very end.
     */
    protected boolean mSeekRun = false;
    protected boolean mVolume = true;

    protected boolean isSoldOut = false;

    protected String mVodUrl = "";
    protected String mBuyBtnUrl = "";
    protected String mBuyBtnTxt = "";

    protected InfoAreaSetter mCallbackListener;

    protected int mOrigHeight = 0;
    protected int mOrigWidth = 0;
    protected int mOrigY = 0;

    /**
     * The seek bar label code divides by 3,600,000 for hours, so the length is handled as
     * milliseconds.
     */
    protected int mVodTime = 0;
    protected int mVodTimeHour = 0;
    protected int mVodTimeMinute = 0;
    protected int mVodTimeSecond = 0;
    /**
     * Read by the double-tap seek as the position to step from, in the same units as mVodTime.
     */
    protected int mCurrentTime = 0;
    protected double mPercentage = 0;
    protected double mSeekTime;
    protected final int RETRY_COUNT = 30;
    protected int mRetry = 0;

    /**
     * Set by onTouch to -10000 for the prev zone or +10000 for the next zone just before the
     * matching detector sees the event, so onDoubleTap knows which way to step.
     */
    private int mSeek;
    protected Handler mHandler = new Handler();

    /**
     * Counterpart of startLoading: hides the loading wrap and stops the frame animation if one was
     * found.
     */
    protected void stopLoading()
    {
        mLoadingContainer.setVisibility(GONE);
        if (mLoading != null)
        {
            mLoading.stop();
        }
    }

    /**
     * A missing mData or an empty vodType counts as not live. Only the five listed codes return
     * true, so for example "BV" or "MTV" count as on-demand.
     */
    protected boolean isLive()
    {
        if (mData == null) return false;
        String vodType = mData.vodType;
        if (TextUtils.isEmpty(vodType)) return false;
        if ("STR".equals(vodType) || "BL".equals(vodType) || "OL".equals(vodType) || "ML".equals(vodType) || "MTL".equals(vodType))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Remaining live time; -1 in all three means the countdown has not been seeded yet, and
     * setLive seeds it only in that state.
     */
    private int hh = -1, mm = -1, ss = -1;
    /**
     * Set when the texture's surface is destroyed, so the next onSurfaceTextureAvailable knows to
     * tell the player that a surface is back.
     */
    private boolean surfaceDestroy = false;

    /**
     * Hides the auto-volume hint; setAutoVolume schedules it 6 seconds out, and setClickController
     * removes it when the hint is dismissed by a tap.
     */
    private Runnable volumeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (ivAutoVolume != null)
            {
                ivAutoVolume.setVisibility(GONE);
            }
        }
    };

    // counts the live remaining time down by one second
    private Runnable runnableCode = new Runnable()
    {
        @Override
        public void run()
        {
            // Reposted before the update, so the tick keeps running every second, even at
            // 00:00:00, until stopVod or setLive removes it.
            handler.postDelayed(runnableCode, 1000);
            // Borrowing runs from seconds to minutes to hours, e.g. 01:00:00: ss and mm are 0, so
            // hh drops to 0 and mm and ss reset to 59, giving 00:59:59.
            if (ss > 0)
            {
                ss--;
            }
            else if (mm > 0)
            {
                mm--;
                ss = 59;
            }
            else if (hh > 0)
            {
                hh--;
                mm = 59;
                ss = 59;
            }
            String val = "";
            // A counter that is still negative (unseeded) is shown as 00:00:00 instead of a
            // negative value.
            if (hh >= 0 && mm >= 0 && ss >= 0)
            {
                val = String.format("%02d:%02d:%02d", hh, mm, ss);
            }
            else
            {
                val = String.format("%02d:%02d:%02d", 0, 0, 0);
            }

            videoTimetxt.setText(val);
        }
    };

    int mVodPlayIndex = 0;

    ViewGroup mEcContentLayout;

    /**
     * Keeps mSurfaceTexture pointing at the latest texture and, after a destroy, signals
     * mVideoControl when a surface is available again.
     */
    protected TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener()
    {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
        {
            Logger.debug(TAG, "onSurfaceTextureAvailable");
            mSurfaceTexture = surface;

            // Only a surface that returns after a destroy is reported, and the flag is cleared so
            // the call happens once per destroy.
            if (surfaceDestroy)
            {
                mVideoControl.setSurfaceAvailable();
                surfaceDestroy = false;
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            Logger.debug(TAG, "onSurfaceTextureDestroyed");
            surfaceDestroy = true;
            mTextureView.setSurfaceTextureListener(surfaceTextureListener);
            // Returning false tells the TextureView not to release the SurfaceTexture itself, so
            // it stays usable after this callback.
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
        {
            mSurfaceTexture = surface;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {
            mSurfaceTexture = surface;
        }
    };

    /**
     * Only this constructor sets mRootVideoContainer, and it must be assigned before init because
     * init takes the TextureView from that container and makes it visible.
     */
    public McParentVideoPlayer(Context context, RelativeLayout root)
    {
        super(context);
        mContext = context;
        mRootVideoContainer = root;
        init();
    }

    /**
     * Without a root container, init takes the TextureView from the inflated layout, and
     * mRootVideoContainer stays null.
     */
    public McParentVideoPlayer(Context context)
    {
        super(context);
        mContext = context;
        init();
    }

    public McParentVideoPlayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
    }

    RelativeLayout mRootVideoContainer;

    /**
     * Inflates the player layout, looks up every child view, takes the loading animation, builds
     * the two tap detectors and registers this object as click and touch listener. Any id missing
     * from the layout makes a later call on that view fail.
     */
    private void init()
    {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and added explicitly below, so mView is the layout's
        // own root and not this FrameLayout.
        mView = mInflater.inflate(AppResources.LayoutIds.layout_mcplayer, this, false);

        handler = new Handler();
        handler_error = new Handler();
        // With a root container the TextureView lives in that container, not in the inflated
        // layout, and the player wrap views are looked up as well.
        if (mRootVideoContainer != null)
        {
            addView(mView);
            mPlayer_wrap = mView.findViewById(AppResources.ViewIds.player_wrap);
            mPlayerContainer = mView.findViewById(AppResources.ViewIds.playerContainer);
            mTextureView = mRootVideoContainer.findViewById(AppResources.ViewIds.texture);
        }
        else
        {
            addView(mView);
            mTextureView = mView.findViewById(AppResources.ViewIds.texture);
        }

        if (mRootVideoContainer != null)
        {
            mRootVideoContainer.setVisibility(VISIBLE);
        }
        mTextureView.setVisibility(VISIBLE);
        mTextureView.setOnClickListener(this);
        mLandscapeWrap = mView.findViewById(AppResources.ViewIds.landscape_wrap);
        mPortraitWrap = mView.findViewById(AppResources.ViewIds.portrait_wrap);
        mPortraitController = mView.findViewById(AppResources.ViewIds.portrait_controller);
        mLandscapeController = mView.findViewById(AppResources.ViewIds.landscape_controller);
        mBottomController = mView.findViewById(AppResources.ViewIds.bottom_controller);

        btnProdWrap = mView.findViewById(AppResources.ViewIds.video_full_prod_wrap);
        mFullMore = mView.findViewById(AppResources.ViewIds.video_full_more);
        mFullOrder = mView.findViewById(AppResources.ViewIds.video_full_order);

        tvVideoCurTime = mView.findViewById(AppResources.ViewIds.video_current_time);
        tvVideoTime = mView.findViewById(AppResources.ViewIds.video_time);
        mSeekBar = mView.findViewById(AppResources.ViewIds.seekBar);
        btnFullBack = mView.findViewById(AppResources.ViewIds.video_full_back);
        rlPrevNext = mView.findViewById(AppResources.ViewIds.rlPrevNext);
        llVideoPrev = mView.findViewById(AppResources.ViewIds.llVideoPrev);
        ibVideoPrev = mView.findViewById(AppResources.ViewIds.ibVideoPrev);
        llVideoNext = mView.findViewById(AppResources.ViewIds.llVideoNext);
        ibVideoNext = mView.findViewById(AppResources.ViewIds.ibVideoNext);
        btnStart = mView.findViewById(AppResources.ViewIds.video_start);
        btnFullStart = mView.findViewById(AppResources.ViewIds.video_full_start);
        btnPause = mView.findViewById(AppResources.ViewIds.video_pause);
        btnFullPause = mView.findViewById(AppResources.ViewIds.video_full_pause);
        btnBaseClose = mView.findViewById(AppResources.ViewIds.video_close);
        btnFullClose = mView.findViewById(AppResources.ViewIds.video_full_close);
        btnVolumeOn = mView.findViewById(AppResources.ViewIds.video_volume_on);
        btnVolumeOff = mView.findViewById(AppResources.ViewIds.video_volume_off);
        ivAutoVolume = mView.findViewById(AppResources.ViewIds.ivAutoVolume);
        btnFull = mView.findViewById(AppResources.ViewIds.video_full);
        btnBase = mView.findViewById(AppResources.ViewIds.video_base);

        tvFullPlayerState = mView.findViewById(AppResources.ViewIds.video_full_btn_txt);
        tvProdText = mView.findViewById(AppResources.ViewIds.video_full_prod_text);

        mCheckNetwork = mView.findViewById(AppResources.ViewIds.network_check);
        tvNetworkCancel = mView.findViewById(AppResources.ViewIds.btn_player_cancel);
        tvNetworkConfirm = mView.findViewById(AppResources.ViewIds.btn_player_ok);

        mLoadingContainer = mView.findViewById(AppResources.ViewIds.loading_wrap);
        mErrorContainer = mView.findViewById(AppResources.ViewIds.error_container);
        btnError = mView.findViewById(AppResources.ViewIds.error_btn);

        ivLoading = mView.findViewById(AppResources.ViewIds.vod_loading);
        // The loading image's background must be an AnimationDrawable, or this cast throws during
        // construction.
        mLoading = (AnimationDrawable) ivLoading.getBackground();

        tvThumbTitle = mView.findViewById(AppResources.ViewIds.thumbTitle);
        tvThumbSubTitle = mView.findViewById(AppResources.ViewIds.thumbSubTitle);
        btnOneTVShare = mView.findViewById(AppResources.ViewIds.onetv_video_share);
        ivOneTVThumbnail = mView.findViewById(AppResources.ViewIds.onetv_thumbnail);
        btnOneTVThumbContainer = mView.findViewById(AppResources.ViewIds.onetv_thumb_container);

        mOneTVContainer = mView.findViewById(AppResources.ViewIds.onetv_container);

        mPortraitContainer = mView.findViewById(AppResources.ViewIds.media_port_controller);
        mPrevContainer = mView.findViewById(AppResources.ViewIds.prev_container);
        mNextContainer = mView.findViewById(AppResources.ViewIds.next_container);
        mPrevIconContainer = mView.findViewById(AppResources.ViewIds.prev_icon_container);
        mNextIconContainer = mView.findViewById(AppResources.ViewIds.next_icon_container);
        mGuideContainer = mView.findViewById(AppResources.ViewIds.prev_next_guide_container);
        vodFillDim = mView.findViewById(AppResources.ViewIds.vod_fill_dim);
        vodInsufficientDim = mView.findViewById(AppResources.ViewIds.vod_insufficient_dim);

        // All four prev/next controls stop playback first, then report the index, volume and mData
        // fields to the listener with fixed codes 7 for previous and 8 for next; the listener
        // decides what plays next.
        llVideoPrev.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopVod();
                if (mAfterListener != null)
                {
                    mAfterListener.onVodPrev(mVodPlayIndex, mVolume, mData.realPosition, mData.buyBtnType, 7, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
                }
            }
        });

        llVideoNext.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopVod();
                if (mAfterListener != null)
                {
                    mAfterListener.onVodNext(mVodPlayIndex, mVolume, mData.realPosition, mData.buyBtnType, 8, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
                }
            }
        });

        ibVideoPrev.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopVod();
                if (mAfterListener != null)
                {
                    mAfterListener.onVodPrev(mVodPlayIndex, mVolume, mData.realPosition, mData.buyBtnType, 7, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
                }
            }
        });

        ibVideoNext.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopVod();
                if (mAfterListener != null)
                {
                    mAfterListener.onVodNext(mVodPlayIndex, mVolume, mData.realPosition, mData.buyBtnType, 8, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
                }
            }
        });
        videoTimetxt = mView.findViewById(AppResources.ViewIds.videoTimetxt); // live
        bottom_controller_landscape = mView.findViewById(AppResources.ViewIds.bottom_controller_landscape);
        video_volume_on_landscape = mView.findViewById(AppResources.ViewIds.video_volume_on_landscape);
        video_volume_off_landscape = mView.findViewById(AppResources.ViewIds.video_volume_off_landscape);
        video_current_time_landscape = mView.findViewById(AppResources.ViewIds.video_current_time_landscape);
        video_time_landscape = mView.findViewById(AppResources.ViewIds.video_time_landscape);
        seekBar_landscape = mView.findViewById(AppResources.ViewIds.seekBar_landscape);

        // Each zone gets its own detector, so tap sequences on the prev and next zones are tracked
        // apart.
        prevDetector = createDetector();
        nextDetector = createDetector();
        // The portrait and landscape seek bars share one listener, so both update mSeekTime and
        // both time labels.
        mSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBar_landscape.setOnSeekBarChangeListener(seekBarChangeListener);

        llTimer = mView.findViewById(AppResources.ViewIds.llTimer);
        ivTimer = mView.findViewById(AppResources.ViewIds.ivTimer);
        tvTimer = mView.findViewById(AppResources.ViewIds.tvTimer);
        btnFullBack.setOnClickListener(this);

        tvNetworkCancel.setOnClickListener(this);
        tvNetworkConfirm.setOnClickListener(this);
        mTextureView.setOnClickListener(this);
        btnBaseClose.setOnClickListener(this);
        btnFullClose.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnFullStart.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnFullPause.setOnClickListener(this);
        mFullOrder.setOnClickListener(this);
        mFullMore.setOnClickListener(this);
        btnVolumeOn.setOnClickListener(this);
        btnVolumeOff.setOnClickListener(this);
        video_volume_on_landscape.setOnClickListener(this);
        video_volume_off_landscape.setOnClickListener(this);
        ivAutoVolume.setOnClickListener(this);
        btnFull.setOnClickListener(this);
        btnBase.setOnClickListener(this);
        btnError.setOnClickListener(this);
        mPrevContainer.setOnClickListener(this);
        mNextContainer.setOnClickListener(this);
        // Touches on the zones reach onTouch first for the double-tap seek; onTouch returns false,
        // so their click listeners still run.
        mPrevContainer.setOnTouchListener(this);
        mNextContainer.setOnTouchListener(this);
        btnOneTVThumbContainer.setOnClickListener(this);
        btnOneTVShare.setOnClickListener(this);

        // swallow touches while the mobile network notice is shown
        mCheckNetwork.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
    }
    ImageButton ibVideoPrev, ibVideoNext;
    LinearLayout llVideoPrev, llVideoNext;

    /**
     * Picks the visibility of the prev/next row and the live time text from vodType; "MTL" hides
     * prev/next and shows the time, "MTV" hides only the time, anything else hides prev/next and
     * shows the time.
     */
    private void setMTVodType()
    {
        if (mData.vodType.contains("MTL"))
        {
            rlPrevNext.setVisibility(View.GONE);
            videoTimetxt.setVisibility(View.VISIBLE);
        }
        else if (mData.vodType.contains("MTV"))
        {
            videoTimetxt.setVisibility(View.GONE);
        }
        else
        {
            rlPrevNext.setVisibility(View.GONE);
            videoTimetxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the controls to live mode (time labels and seek bars hidden, countdown shown), then
     * derives hours, minutes and seconds left until mData.endTime and starts the one-second
     * countdown.
     */
    public void setLive()
    {
        try
        {
            mSeekBar.setVisibility(INVISIBLE);
            tvVideoCurTime.setVisibility(INVISIBLE);
            tvVideoTime.setVisibility(INVISIBLE);
            videoTimetxt.setVisibility(VISIBLE);
            seekBar_landscape.setVisibility(INVISIBLE);
            video_current_time_landscape.setVisibility(INVISIBLE);
            video_time_landscape.setVisibility(INVISIBLE);
            // No end time means nothing to count down: the label shows 00:00:00 and no tick is
            // started.
            if (TextUtils.isEmpty(mData.endTime))
            {
                videoTimetxt.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                return;
            }

            String timeStr = null;
            try
            {
                Date date1 = new Date(Long.parseLong(mData.endTime));
                Date date2 = new Date();
                // endTime is parsed as epoch milliseconds. For an end 3,725,000 ms away: diffSec
                // 3725, diffMin 62, diffHor 1; minutes become 62 - 60 = 2 and seconds 3725 - 3600
                // - 120 = 5, giving "01:02:05".
                long diffSec = (date1.getTime() - date2.getTime()) / 1000; //milliSecond 을 초단위로 변환
                long diffMin = diffSec / 60; //초단위로 변환된 값을 분으로 변환(나머지 버림)
                long diffHor = diffMin / 60; //분단위로 변환된 값을 시간으로 변환(나머지 버림)

                // Drops the minutes already counted as hours; for diffMin below 60 diffHor is 0,
                // so the subtraction would change nothing anyway.
                if (diffMin >= 60)
                {
                    diffMin -= diffHor * 60;
                }

                diffSec -= (diffHor * 60 * 60) + (diffMin * 60);

                // An end time in the past makes every part zero or negative, so timeStr stays null
                // and the counters are not seeded.
                if (diffHor > 0 || diffMin > 0 || diffSec > 0)
                {
                    timeStr = String.format("%02d:%02d:%02d", diffHor, diffMin, diffSec);
                }
            }
            catch (Exception e)
            {
                Logger.error(TAG, e.getMessage());
            }

            try
            {
                if (timeStr != null)
                {
                    // The counters are seeded only while all three are negative, so a later
                    // setLive call keeps counting from the current values instead of re-reading
                    // endTime.
                    if (hh < 0 && mm < 0 && ss < 0)
                    {
                        videoTimetxt.setText(timeStr);
                        try
                        {
                            String[] times = timeStr.split(":");
                            if (times != null && times.length == 3)
                            {
                                hh = Integer.parseInt(times[0]);
                                mm = Integer.parseInt(times[1]);
                                ss = Integer.parseInt(times[2]);

                                // Keeps minutes and seconds within 0 to 59 so the tick's borrowing
                                // produces valid clock values.
                                if (mm > 59 || mm < 0)
                                {
                                    Logger.error(TAG, "mm is larger than 59 : " + mm);
                                    mm = 59;
                                }

                                if (ss > 59 || ss < 0)
                                {
                                    Logger.error(TAG, "ss is larger than 59 : " + mm);
                                    ss = 59;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Logger.error(TAG, e.getMessage());
                        }
                    }
                }

                // Removing before posting keeps exactly one tick chain running when setLive is
                // called again.
                if (hh > 0 || mm > 0 || ss > 0)
                {
                    if (handler != null)
                    {
                        handler.removeCallbacks(runnableCode);
                        handler.post(runnableCode);
                    }
                }
            }
            catch (Exception e)
            {
                Logger.error(TAG, e.getMessage());
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }
    // set Live (End)

    private void setVod()
    {
        try
        {
            mSeekBar.setVisibility(VISIBLE);
            tvVideoCurTime.setVisibility(VISIBLE);
            tvVideoTime.setVisibility(VISIBLE);
            // On-demand mode: the seek bars and time labels in both orientations are shown and the
            // live countdown text is hidden.
            videoTimetxt.setVisibility(INVISIBLE);
            seekBar_landscape.setVisibility(VISIBLE);
            video_current_time_landscape.setVisibility(VISIBLE);
            video_time_landscape.setVisibility(VISIBLE);
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Leaves full screen: cancels any pending controller fade, shows the host views hidden by
     * setLandscape, restores the size and translation saved earlier, clears the fullscreen flag
     * and resets the controls to the portrait set.
     */
    protected void setPortrait()
    {
        // A fade left pending from landscape would otherwise run setController(true) after the
        // switch.
        if (handler != null)
        {
            if (hideAnim != null)
            {
                hideAnim.cancel();
            }
            handler.removeCallbacks(hideRunnable);

        }
        if (mRootHideView_Top != null)
        {
            mRootHideView_Top.setVisibility(VISIBLE);
        }
        if (mRootHideView_Bottom != null)
        {
            mRootHideView_Bottom.setVisibility(VISIBLE);
        }
        if (mEcContentLayout != null)
        {
            mEcContentLayout.setVisibility(VISIBLE);
        }
        if (isPortMedia)
        {
            if (mRootHideView5 != null)
            {
                mRootHideView5.setVisibility(VISIBLE);
            }
        }
        else
        {
            if (mRootHideView4 != null)
            {
                mRootHideView4.setVisibility(VISIBLE);
            }
        }
        if (mRootHideView6 != null)
        {
            mRootHideView6.setVisibility(VISIBLE);
        }
        if (mRootTopView != null)
        {
            mRootTopView.setVisibility(VISIBLE);
        }
        // The parent must be a RelativeLayout; setActivityPortrait catches and logs the cast
        // failure otherwise.
        View parent = ((RelativeLayout) getParent());
        // mOrigWidth and mOrigHeight come only from setParams; if it was never called both are 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mOrigWidth, mOrigHeight);
        setLayoutParams(params);
        mRootVideoContainer.setLayoutParams(params);
        // Puts back the vertical offset setLandscape saved in mOrigY before it zeroed the parent's
        // translation.
        if (parent != null)
        {
            parent.setTranslationY(mOrigY);
        }
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVideoScreenMode = VIDEO_SCREEN_MODE.VIDEO_PORTRAIT;
        mBottomController.setVisibility(View.INVISIBLE);
        mLandscapeWrap.setVisibility(View.GONE);
        mPortraitWrap.setVisibility(View.VISIBLE);
        btnFull.setVisibility(View.VISIBLE);
        btnBase.setVisibility(View.GONE);

        if (mData.llInfoBottomControl_Dim != null)
        {
            mData.llInfoBottomControl_Dim.setVisibility(View.GONE);
        }
        if (mData.rlOnairmenuTopControl_Dim != null)
        {
            mData.rlOnairmenuTopControl_Dim.setVisibility(View.GONE);
        }
        bottom_controller_landscape.setVisibility(View.GONE);
        mPortraitController.setVisibility(View.GONE);
        // The inline play or pause button mirrors mVideoMode, so pausing in full screen shows the
        // play button after returning.
        if (mVideoMode == VIDEO_PLAY_STATE.ON)
        {
            btnStart.setVisibility(View.GONE);
            btnPause.setVisibility(View.VISIBLE);
        }
        else
        {
            btnStart.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
        }
        if (portDim != null)
        {
            portDim.setVisibility(View.GONE);
        }
        mOneTVContainer.setVisibility(View.GONE);
    }
    // Set Portrait (End)

    protected void setLandscape()
    {
        // Enters full screen: hides the host views, saves the parent's translation in mOrigY,
        // stretches the parent, this view and the root container to MATCH_PARENT, and switches the
        // controls to the landscape set.
        if (handler != null)
        {
            if (hideAnim != null)
            {
                hideAnim.cancel();
            }
            handler.removeCallbacks(hideRunnable);
        }
        if (mRootHideView_Top != null)
        {
            mRootHideView_Top.setVisibility(GONE);
        }

        if (mRootHideView_Bottom != null)
        {
            mRootHideView_Bottom.setVisibility(GONE);
        }
        if (mEcContentLayout != null)
        {
            mEcContentLayout.setVisibility(GONE);
        }

        if (mRootHideView4 != null)
        {
            mRootHideView4.setVisibility(GONE);
        }
        if (mRootHideView5 != null)
        {
            mRootHideView5.setVisibility(GONE);
        }
        if (mRootHideView6 != null)
        {
            mRootHideView6.setVisibility(GONE);
        }

        if (mRootTopView != null)
        {
            mRootTopView.setVisibility(GONE);
        }

        mVideoScreenMode = VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE;
        View parent = ((View) getParent());
        // Must be read before setTranslationY(0) below, or setPortrait would restore 0 instead of
        // the earlier offset.
        mOrigY = (int) parent.getTranslationY();

        // The parent's own LayoutParams object is changed to MATCH_PARENT and the same object is
        // given to this view and the root container, so the parent's layout must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        parent.setTranslationY(0);
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        mRootVideoContainer.setLayoutParams(params);
        // Inside a SubActivity the activity's container is hidden so the video can take the
        // screen.
        if (getContext() instanceof SubActivity)
        {
            ((SubActivity) getContext()).hideContainer();
        }

        // Landscape media gets the window fullscreen flag and loses the portrait wrap;
        // portrait-shaped media stays as is and only shows its dim overlay.
        if (!isPortMedia)
        {
            ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mPortraitWrap.setVisibility(View.GONE);
        }
        else
        {
            if (portDim != null)
            {
                portDim.setVisibility(View.VISIBLE);
            }
        }

        // Reports that the media-control dim is not shown while entering full screen.
        if (mAfterListener != null)
        {
            mAfterListener.showMediaControlDim(false);
        }

        mBottomController.setVisibility(GONE);
        // Brings the bottom controller in front of the landscape views so it can be drawn over
        // them later.
        mBottomController.bringToFront();
        mLandscapeWrap.setVisibility(View.VISIBLE);
        btnFull.setVisibility(GONE);
        btnBase.setVisibility(View.VISIBLE);
        if (mData.llInfoBottomControl_Dim != null)
        {
            mData.llInfoBottomControl_Dim.setVisibility(View.GONE);
        }
        if (mData.rlOnairmenuTopControl_Dim != null)
        {
            mData.rlOnairmenuTopControl_Dim.setVisibility(View.GONE);
        }
        bottom_controller_landscape.setVisibility(View.VISIBLE);
        mLandscapeController.setVisibility(GONE);
        if (mVideoMode == VIDEO_PLAY_STATE.ON)
        {
            btnFullStart.setVisibility(GONE);
            btnFullPause.setVisibility(View.VISIBLE);
        }
        else
        {
            btnFullStart.setVisibility(View.VISIBLE);
            btnFullPause.setVisibility(GONE);
        }
        mOneTVContainer.setVisibility(GONE);
    }

    /**
     * Requests portrait orientation for landscape media only, because portrait-shaped media never
     * rotates the activity, then applies the portrait layout and reports videofull(false). Any
     * exception is logged and leaves the layout half-switched.
     */
    public void setActivityPortrait()
    {
        try
        {
            if (!isPortMedia)
            {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setPortrait();

            if (mAfterListener != null)
            {
                mAfterListener.videofull(false);
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }
    // Set portrait (End)

    public void setActivityLandscape()
    {
        try
        {
            // Portrait-shaped media stays in portrait and shows the portrait controller; landscape
            // media asks for the sensor-driven landscape orientation.
            if (isPortMedia)
            {
                mPortraitController.setVisibility(View.VISIBLE);
            }
            else
            {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            setLandscape();

            if (mAfterListener != null)
            {
                mAfterListener.videofull(true);
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }
    // Set landscape (End)

    protected void setVideoControlListener(PlayerControl listener)
    {
        mVideoControl = listener;
    }

    /**
     * Supplies host views used by the slide animation, the product image flag and the dim overlay;
     * startVod and setNetworkError use portDim directly, so this must be called before them.
     */
    public void setView(View aniView, View goodsImgUrl, String productInfoImg, View portDim, int height)
    {
        this.aniView = aniView;
        this.goodsImgUrl = goodsImgUrl;
        this.productInfoImg = productInfoImg;
        this.portDim = portDim;
        this.vHeight = height;
    }

    private GestureDetector prevDetector, nextDetector;

    /**
     * Builds a detector whose only action is the double-tap seek; the other callbacks just log,
     * and onDown returns true so the detector keeps receiving the rest of the gesture.
     */
    private GestureDetector createDetector()
    {
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                Logger.info(TAG, "onSingleTapUp 호출됨");
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e)
            {
                Logger.info(TAG, "onLongPress 호출됨");
            }

            @Override
            public boolean onDown(MotionEvent e)
            {
                Logger.info(TAG, "onDown 호출됨");
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e)
            {
                Logger.info(TAG, "onShowPress 호출됨");
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, float distanceY)
            {
                Logger.info(TAG, "onScroll 호출됨:" + distanceX + "," + distanceY);
                return true;
            }

            // seeks by mSeek relative to the current position, clamped to the video length
            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                Logger.debug(TAG, "onDoubleTap !!!");

                if (mVideoControl != null)
                {
                    // Example: at 5,000 a double tap on the prev zone gives 5,000 - 10,000 =
                    // -5,000, clamped to 0; with mVodTime 60,000 at 55,000 the next zone gives
                    // 65,000, clamped to 60,000.
                    int time = mCurrentTime + mSeek;
                    if (time < 0)
                    {
                        time = 0;
                    }

                    if (time > mVodTime)
                    {
                        time = mVodTime;
                    }

                    mVideoControl.seekTo(time);
                }

                // The default double-tap result is returned, so the event is not reported as
                // consumed by this callback.
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                Logger.debug(TAG, "onSingleTapConfirmed !!!");
                return false;
            }
        });
        return gestureDetector;
    }

    /**
     * Fades the visible controller out over 300 ms and hides it when the fade ends; onTouch and
     * the landscape tap schedule it 2 seconds after each touch.
     */
    private Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The animation is created once and reused; fillAfter is false, so the actual hiding
            // comes from setController(true) in onAnimationEnd, not from the fade.
            if (hideAnim == null)
            {
                hideAnim = new AlphaAnimation(1.0f, 0.0f);
                hideAnim.setDuration(300);
                hideAnim.setFillAfter(false);
                hideAnim.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        setController(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
            }
            if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_PORTRAIT)
            {
                mPortraitController.startAnimation(hideAnim);
            }
            else
            {
                mLandscapeController.startAnimation(hideAnim);
            }
        }
    };

    /**
     * Shows or hides the controller for the current screen mode, the bottom controller and the two
     * dim views from mData, and reports the new state to the listener. Showing in landscape also
     * refreshes the prev/next zones.
     */
    protected void setController(boolean isHide)
    {
        if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_PORTRAIT)
        {
            mPortraitController.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
        else if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE)
        {
            if (isHide)
            {
                btnFullClose.setVisibility(View.GONE);
                mLandscapeController.setVisibility(View.GONE);
            }
            else
            {
                btnFullClose.setVisibility(View.VISIBLE);
                mLandscapeController.setVisibility(View.VISIBLE);
                setPrevNextController();
            }
        }

        // The bottom controller follows the same flag in both orientations.
        mBottomController.setVisibility(isHide ? View.GONE : View.VISIBLE);

        if (isHide)
        {
            if (mData.llInfoBottomControl_Dim != null)
            {
                mData.llInfoBottomControl_Dim.setVisibility(View.GONE);
            }
            if (mData.rlOnairmenuTopControl_Dim != null)
            {
                mData.rlOnairmenuTopControl_Dim.setVisibility(View.GONE);
            }
        }
        else
        {
            if (mData.llInfoBottomControl_Dim != null)
            {
                mData.llInfoBottomControl_Dim.setVisibility(View.VISIBLE);
            }
            if (mData.rlOnairmenuTopControl_Dim != null)
            {
                mData.rlOnairmenuTopControl_Dim.setVisibility(View.VISIBLE);
            }
        }
        // The listener receives true when the controls become visible and false when they are
        // hidden.
        if (mAfterListener != null)
        {
            mAfterListener.showMediaControlDim(!isHide);
        }
    }

    /**
     * Maps the 0 to 100 progress to a time in mVodTime, shows it in both current-time labels while
     * dragging, and seeks on release.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b)
        {
            // Progress set by the player during playback arrives here too; without this guard it
            // would overwrite mSeekTime and the labels.
            if (!mSeekBarTouch)
            {
                return;
            }

            try
            {
                // Progress is a percentage: 50 with mVodTime 600,000 gives mSeekTime 300,000,
                // which splits into 0 h, 5 min, 0 s and shows "00:05:00".
                mSeekTime = i / 100.0 * mVodTime;
                String diffValue = "00:00:00";
                int diffHor = (int) (mSeekTime / (1000 * 60 * 60)); // 시
                int diffMin = (int) ((mSeekTime - (diffHor * 60 * 60 * 1000)) / (1000 * 60)); // 분
                int diffSec = (int) ((mSeekTime - (diffHor * 60 * 60 * 1000) - (diffMin * 60 * 1000)) / 1000); // 초

                // A position under one second leaves the default "00:00:00".
                if (diffHor > 0 || diffMin > 0 || diffSec > 0)
                {
                    diffValue = String.format("%02d:%02d:%02d", diffHor, diffMin, diffSec);
                }
                tvVideoCurTime.setText(diffValue);
                video_current_time_landscape.setText(diffValue);
            }
            catch (Exception e)
            {
                Logger.error(TAG, e.getMessage());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            try
            {
                // Stops position updates and pauses before the drag, so only the user moves the
                // thumb while tracking.
                mSeekRun = false;
                mVideoControl.removeCallback();
                mSeekBarTouch = true;
                pauseVod();
            }
            catch (Exception e)
            {
                Logger.error(TAG, e.getMessage());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            try
            {
                Logger.debug(TAG, "onStopTrackingTouch");
                mSeekBarTouch = false;
                // A drag to the very end, e.g. progress 100 giving mSeekTime equal to mVodTime,
                // seeks back to 0 without resuming.
                if ((int) mSeekTime == mVodTime)
                {
                    mVideoControl.seekTo(0);
                }
                else
                {
                    // Otherwise the play state is set back to ON, the player seeks to the chosen
                    // time and post() is called on the control.
                    resumeVod();
                    mSeekRun = true;
                    mVideoControl.seekTo((int) mSeekTime);
                    mVideoControl.post();
                }
            }
            catch (Exception e)
            {
                Logger.error(TAG, e.getMessage());
            }
        }
    };

    /**
     * Sets up the player UI for a new video and shows the loading animation; mData and portDim
     * must already be set, since both are used before any null check. Whether the video actually
     * plays is up to mVideoControl.
     */
    public void startVod(String vodUrl)
    {
        Logger.debug(TAG, "startVod : vodUrl is " + vodUrl + " , vodType = " + mData.vodType);
        showTimer = true;
        portDim.setVisibility(View.GONE);
        mTextureView.setVisibility(VISIBLE);
        mErrorContainer.setVisibility(View.GONE);
        // With an empty url only the shared setup below runs; the play state, hidden host views
        // and loading stay as they were.
        if (!TextUtils.isEmpty(vodUrl))
        {
            mBottomController.setVisibility(View.GONE);

            startLoading();
            tvFullPlayerState.setText("일시정지");
            mVideoMode = VIDEO_PLAY_STATE.ON;

            mPortraitWrap.setVisibility(View.VISIBLE);
            btnBaseClose.setVisibility(View.VISIBLE);

            // Host views that setPortrait and setLandscape show and hide are taken from mData
            // here, so the orientation switches act on this video's page views.
            mRootHideView_Top = mData.rlTopLayout_HidenView;
            mRootHideView_Bottom = mData.llInfo_HidenView;
            mEcContentLayout = mData.ecContentLayout_HidenView;
            mRootHideView4 = mData.llInfoContainer_HidenView;
            mRootHideView5 = mData.llInfoPortContainer_HidenView;
            mRootHideView6 = mData.rlHeader_mc_close_HidenView;

            mRootTopView = mData.vTopLayout;

            // Portrait-shaped media uses its own info container (view 5) instead of the landscape
            // one (view 4).
            if (isPortMedia)
            {
                if (mRootHideView4 != null)
                {
                    mRootHideView4.setVisibility(GONE);
                }
                if (mRootHideView5 != null)
                {
                    mRootHideView5.setVisibility(VISIBLE);
                }
            }
            else
            {
                if (mRootHideView4 != null)
                {
                    mRootHideView4.setVisibility(VISIBLE);
                }
                if (mRootHideView5 != null)
                {
                    mRootHideView5.setVisibility(GONE);
                }
            }

            // Same split as setMTVodType, except that other types hide the live time text instead
            // of showing it.
            if (mData.vodType.contains("MTL"))
            {
                rlPrevNext.setVisibility(View.GONE);
                videoTimetxt.setVisibility(View.VISIBLE);

            }
            else if (mData.vodType.contains("MTV"))
            {
                videoTimetxt.setVisibility(View.GONE);
            }
            else
            {
                rlPrevNext.setVisibility(View.GONE);
                videoTimetxt.setVisibility(View.GONE);
            }
        }

        // The product button wrap appears only when the data carries buy button text.
        if (mData != null && !TextUtils.isEmpty(mData.buyBtnTxt))
        {
            btnProdWrap.setVisibility(View.VISIBLE);
        }
        else
        {
            btnProdWrap.setVisibility(GONE);
        }

        try
        {
            // "BL" and "OL" must match exactly while "MTL" and "MTV" need only be contained; for
            // example "STR" sets neither live nor on-demand controls here.
            if (mData.vodType.equals("BL"))
            {
                mVideoUI = VIDEO_TYPE.BL;
                setLive();
            }
            else if (mData.vodType.equals("OL"))
            {
                mVideoUI = VIDEO_TYPE.OL;
                setLive();
            }
            else if (mData.vodType.contains("MTL"))
            {
                mVideoUI = VIDEO_TYPE.MTL;
                setLive();
            }
            else if (mData.vodType.contains("MTV"))
            {
                mVideoUI = VIDEO_TYPE.MTV;
                setVod();
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }

        try
        {
            // Thumb offset of 1 dp, converted to pixels for the current screen.
            int progress = ScreenUtil.getDipToPixel(1);

            int seekbar, location, sound, noSound;
            seekbar = AppResources.DrawableIds.video_seekbar;
            location = AppResources.DrawableIds.vod_ico_location;
            sound = AppResources.DrawableIds.vod_ico_player_sound;
            noSound = AppResources.DrawableIds.vod_ico_player_no_sound;

            // Keeps the full-screen and base buttons right when playback starts while already in
            // landscape.
            if (mVideoScreenMode != VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE)
            {
                bottom_controller_landscape.setVisibility(View.GONE);
                btnFull.setVisibility(View.VISIBLE);
                btnBase.setVisibility(View.GONE);
            }
            else
            {
                bottom_controller_landscape.setVisibility(View.VISIBLE);
                btnFull.setVisibility(View.GONE);
                btnBase.setVisibility(View.VISIBLE);
            }

            mPortraitController.setVisibility(View.GONE);
            btnStart.setVisibility(View.GONE);
            btnPause.setVisibility(View.VISIBLE);

            btnVolumeOn.setBackgroundResource(sound);
            btnVolumeOff.setBackgroundResource(noSound);

            tvVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tvVideoCurTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), location));
            mSeekBar.setThumbOffset(progress);
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), seekbar));

            // Buy button type "90" with non-empty text replaces the full-screen product label with
            // that text.
            if ("90".equals(mData.buyBtnType) && !TextUtils.isEmpty(mData.buyBtnTxt))
            {
                tvProdText.setText(mData.buyBtnTxt);
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Counterpart of stopLoading; the animation only runs if init found an AnimationDrawable.
     */
    protected void startLoading()
    {
        mLoadingContainer.setVisibility(View.VISIBLE);
        if (mLoading != null)
        {
            mLoading.start();
        }
    }

    /**
     * Slides aniView in from 80 dp to the left over 500 ms, one second after the call; nothing
     * happens without a product image.
     */
    public void startTransAnim()
    {
        if (TextUtils.isEmpty(productInfoImg))
        {
            return;
        }
        if (translateAnimation == null)
        {
            // Created once and reused; fillAfter keeps the view at its end position after the
            // slide.
            translateAnimation = new TranslateAnimation(-ScreenUtil.getDipToPixel(80), 0, 0, 0);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
        }
        Logger.debug(TAG, "startTransAnim " + goodsImgUrl);
        // Rescheduling drops a pending slide, so repeated calls start a single slide one second
        // after the last call.
        if (handler != null)
        {
            handler.removeCallbacks(transRunnable);
            handler.postDelayed(transRunnable, 1000);
        }

    }

    /**
     * Undoes startTransAnim: clears the slide, hides the goods view and drops a slide still
     * waiting to start.
     */
    public void stopTransAnim()
    {
        try
        {
            if (aniView != null)
            {
                aniView.clearAnimation();
            }
            if (goodsImgUrl != null)
            {
                Logger.debug(TAG, "goodsImgUrl gone " + goodsImgUrl);
                goodsImgUrl.setVisibility(View.GONE);
            }
            if (handler != null)
            {
                handler.removeCallbacks(transRunnable);
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Ends playback: clears the ready and static play flags, returns to portrait, stops the live
     * countdown, drops the player callback and loading, lets the screen sleep, hides the dims,
     * tells the listener the video closed and locks the current orientation. mVideoControl and
     * mData must be set.
     */
    public void stopVod()
    {
        Logger.debug(TAG, "stopVod");
        stopTransAnim();
        isVodReady = false;
        mbCallVideoPlay = false;
        // Done before the listener is told the video closed, so the inline layout and size are
        // restored first.
        setActivityPortrait();
        if (handler != null)
        {
            if (runnableCode != null)
            {
                handler.removeCallbacks(runnableCode);
            }
        }
        mVideoMode = VIDEO_PLAY_STATE.OFF;
        // Only the player's callback is removed here; further handling of the player is left to
        // the listener's videoClose.
        mVideoControl.removeCallback();
        stopLoading();
        keepScreen(false);
        if (mData.llInfoBottomControl_Dim != null)
        {
            mData.llInfoBottomControl_Dim.setVisibility(GONE);
        }
        if (mData.rlOnairmenuTopControl_Dim != null)
        {
            mData.rlOnairmenuTopControl_Dim.setVisibility(GONE);
        }
        if (mAfterListener != null)
        {
            mAfterListener.videoClose();
        }
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Marks the state ON and swaps both play buttons for pause buttons; its only call on
     * mVideoControl is removeCallback.
     */
    public void resumeVod()
    {
        Logger.debug(TAG, "resumeVod() " + mVideoMode);
        mVideoMode = VIDEO_PLAY_STATE.ON;
        mVideoControl.removeCallback();
        mSeekRun = true;
        btnPause.setVisibility(VISIBLE);
        btnFullPause.setVisibility(VISIBLE);
        btnStart.setVisibility(GONE);
        btnFullStart.setVisibility(GONE);
        tvFullPlayerState.setText("일시정지");

        // In landscape the prev/next zones switch from paused icons to the playing guide.
        if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE)
        {
            setPrevNextController();
        }
    }

    /**
     * Mirror of resumeVod: marks the state PAUSE, shows the play buttons and, in landscape, the
     * paused prev/next icons.
     */
    public void pauseVod()
    {
        Logger.debug(TAG, "pauseVod()");
        mSeekRun = false;
        mVideoControl.removeCallback();
        mVideoMode = VIDEO_PLAY_STATE.PAUSE;
        btnPause.setVisibility(GONE);
        btnFullPause.setVisibility(GONE);
        btnStart.setVisibility(VISIBLE);
        btnFullStart.setVisibility(VISIBLE);
        tvFullPlayerState.setText("재생");
        if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE)
        {
            setPrevNextController();
        }
    }

    /**
     * Clears the static play flag and passes the current volume to the listener's completion
     * handler.
     */
    public void setVideoComplete()
    {
        mbCallVideoPlay = false;
        if (mAfterListener != null)
        {
            mAfterListener.onVideoComplete(mVolume);
        }
    }

    public void setMcListener(afterMcListener listener)
    {
        mAfterListener = listener;
    }

    public void setMcScrollListener(McScrollListener listener)
    {
        Logger.debug(TAG, "onAction setListener");
        mcScrollListener = listener;
    }

    public void setCallBackListener(InfoAreaSetter listener)
    {
        this.mCallbackListener = listener;
    }

    /**
     * Inline size that setPortrait restores when leaving full screen; it must be set before the
     * first switch back.
     */
    public void setParams(int width, int height)
    {
        mOrigWidth = width;
        mOrigHeight = height;
    }

    protected TranslateAnimation translateAnimation;

    /**
     * Shows the on or off button in both orientations to match the new volume, forwards it to
     * mVideoControl and stores it under "volume_on_off".
     */
    public void setVolumeUI(boolean isSet)
    {
        Logger.debug(TAG, "setVolume = " + isSet);
        mVolume = isSet;
        if (mVolume)
        {
            btnVolumeOn.setVisibility(View.VISIBLE);
            btnVolumeOff.setVisibility(GONE);
            video_volume_on_landscape.setVisibility(View.VISIBLE);
            video_volume_off_landscape.setVisibility(GONE);
        }
        else
        {
            btnVolumeOn.setVisibility(GONE);
            btnVolumeOff.setVisibility(View.VISIBLE);
            video_volume_on_landscape.setVisibility(GONE);
            video_volume_off_landscape.setVisibility(View.VISIBLE);
        }
        mVideoControl.setVolume(mVolume);
        // The stored value is shared through AppPreferences, so other players can read the last
        // choice.
        AppPreferences.getInstance(mContext).setVolume("volume_on_off", mVolume);
    }

    /**
     * mData must not be null; isPortMedia becomes true only for a videoShape of exactly "Port".
     */
    public void setData(McPlayerData data)
    {
        mData = data;
        isPortMedia = !TextUtils.isEmpty(mData.videoShape) && "Port".equals(mData.videoShape);
    }

    /**
     * Posted by startTransAnim; any failure, such as views not set through setView, is logged
     * instead of thrown.
     */
    Runnable transRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                goodsImgUrl.setVisibility(View.VISIBLE);
                aniView.startAnimation(translateAnimation);
            }
            catch (Exception e)
            {
                Logger.error(TAG, e.getMessage());
            }
        }
    };

    public McPlayerData getData()
    {
        return mData;
    }

    /**
     * COMPLETE, and any state without a branch, yields an empty string.
     */
    public String getPlayerState()
    {
        if (mVideoMode == VIDEO_PLAY_STATE.ON)
        {
            return "ON";
        }
        if (mVideoMode == VIDEO_PLAY_STATE.OFF)
        {
            return "OFF";
        }
        if (mVideoMode == VIDEO_PLAY_STATE.PAUSE)
        {
            return "PAUSE";
        }
        return "";
    }

    public VIDEO_SCREEN_MODE getScreenMode()
    {
        return mVideoScreenMode;
    }

    public double getSeekTime()
    {
        return mSeekTime;
    }

    public String getVodUrl()
    {
        return mVodUrl;
    }

    public boolean getVolume()
    {
        return mVolume;
    }

    /**
     * True for ON, PAUSE and COMPLETE, false only after stopVod or before playback.
     */
    public boolean isPlaying()
    {
        return mVideoMode != VIDEO_PLAY_STATE.OFF;
    }

    public boolean isPortMedia()
    {
        return isPortMedia;
    }

    public void setWebView(CustomWebView webView)
    {
        mWebView = webView;
    }

    /**
     * Remembers the url, shows this view, then either shows the network confirmation overlay or
     * starts playback. The overlay appears only when the network manager reports type 1000 and the
     * stored network-check preference is false.
     */
    public void checkNetwork(String vodUrl, boolean isPip)
    {
        Logger.debug(TAG, "checkNetwork()");
        mVodUrl = vodUrl;
        setVisibility(View.VISIBLE);
        int type = GPNetworkManager.sharedManager(FacebookSdk.getApplicationContext()).checkNetwork();
        boolean network = AppPreferences.getInstance(FacebookSdk.getApplicationContext()).getNetworkCheck();
        // In this case the video is not started; the OK button in onClick calls startVod with the
        // saved mVodUrl.
        if (type == 1000 && !network)
        {
            if (mData != null)
            {
                if (mData.llInfoBottomControl_Dim != null)
                {
                    mData.llInfoBottomControl_Dim.setVisibility(GONE);
                }
                if (mData.rlOnairmenuTopControl_Dim != null)
                {
                    mData.rlOnairmenuTopControl_Dim.setVisibility(GONE);
                }
                // portDim is shown only when the item's realPosition is 2 or more.
                if (mData.realPosition >= 2)
                {
                    portDim.setVisibility(VISIBLE);
                }
            }

            mCheckNetwork.setVisibility(VISIBLE);
            if (mAfterListener != null)
            {
                mAfterListener.showMediaControlDim(true);
            }
            btnStart.setVisibility(View.INVISIBLE);
            // Flag read by other code to know the overlay is up; both overlay buttons clear it.
            isNetworkCheck = true;
            mPortraitWrap.setVisibility(View.GONE);
        }
        else
        {
            // For normal on-demand playback outside PIP, PlayerManager is given the item's goodsNo
            // and currentPosition with 0 before the start.
            if (!isPip && !isLive())
            {
                PlayerManager.sharedManager().setCurrentPosition(mData.goodsNo, mData.currentPosition, 0);
            }
            startVod(vodUrl);

        }
    }

    /**
     * Logs the event and then dispatches normally; nothing is consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        Logger.debug(TAG, "dispatchTouchEvent : " + event);
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            Logger.debug(TAG, "dispatchTouchEvent ACTION_MOVE : " + event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        Logger.debug(TAG, "onInterceptTouchEvent : " + event);
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            Logger.debug(TAG, "onInterceptTouchEvent ACTION_MOVE : " + event);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * No handling of its own; orientation changes are done explicitly by setActivityPortrait and
     * setActivityLandscape.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the seek step for the touched zone and feeds the event to that zone's detector, then
     * restarts the 2-second auto-hide.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        Logger.debug(TAG, "TEST event : " + event);
        if (v.getId() == AppResources.ViewIds.prev_container)
        {
            mSeek = -10000;
            if (prevDetector != null)
            {
                prevDetector.onTouchEvent(event);
            }
        }
        else if (v.getId() == AppResources.ViewIds.next_container)
        {
            mSeek = 10000;
            if (nextDetector != null)
            {
                nextDetector.onTouchEvent(event);
            }
        }
        // Each touch removes the pending hide before posting, so the controls disappear 2 seconds
        // after the last touch, not the first.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2000);
        // Returning false lets the zone's click listener run after the touch.
        return false;
    }

    /**
     * Dispatches every registered click by view id; most branches first send videoGALog with the
     * mData fields and a fixed code for that button, then act.
     */
    @Override
    public void onClick(View view)
    {
        Logger.debug(TAG, "onClick v = " + view);
        if (view.getId() == AppResources.ViewIds.texture)
        {
            setClickController();
        }
        else if (view.getId() == AppResources.ViewIds.video_close)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 0, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            stopVod();
        }
        else if (view.getId() == AppResources.ViewIds.error_btn)
        {
            if (mAfterListener != null)
            {
                mAfterListener.retryVideo();
            }
        }
        else if (view.getId() == AppResources.ViewIds.video_base)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 15, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }

            setActivityPortrait();
        }
        else if (view.getId() == AppResources.ViewIds.video_full_close)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 10, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            // The orientation is reset before stopVod, which also resets it itself.
            setActivityPortrait();
            stopVod();
        }
        else if (view.getId() == AppResources.ViewIds.video_pause)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 1, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            pauseVod();
        }
        else if (view.getId() == AppResources.ViewIds.video_full_pause)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 11, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            pauseVod();
        }
        else if (view.getId() == AppResources.ViewIds.video_start)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 2, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            resumeVod();
        }
        else if (view.getId() == AppResources.ViewIds.video_full_start)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 12, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            resumeVod();
        }
        else if (view.getId() == AppResources.ViewIds.video_volume_on)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 4, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            // The "on" button is shown while sound is on, so tapping it mutes; the "off" buttons
            // below unmute.
            setVolumeUI(false);
            // Marks that the user touched the volume controls, which stops setAutoVolume from
            // showing the hint again.
            AppPreferences.getInstance(getContext()).setVolume("volume_control", true);
        }
        else if (view.getId() == AppResources.ViewIds.video_volume_on_landscape)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 14, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            setVolumeUI(false);
            AppPreferences.getInstance(getContext()).setVolume("volume_control", true);
        }
        else if (view.getId() == AppResources.ViewIds.video_volume_off)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 4, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            setVolumeUI(true);
            AppPreferences.getInstance(getContext()).setVolume("volume_control", true);
        }
        else if (view.getId() == AppResources.ViewIds.video_volume_off_landscape)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 14, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            setVolumeUI(true);
            AppPreferences.getInstance(getContext()).setVolume("volume_control", true);
        }
        else if (view.getId() == AppResources.ViewIds.btn_player_cancel)
        {
            mCheckNetwork.setVisibility(GONE);
            btnStart.setVisibility(View.VISIBLE);
            if (mAfterListener != null)
            {
                mAfterListener.showMediaControlDim(false);
            }
            if (mData.llInfoBottomControl_Dim != null)
            {
                mData.llInfoBottomControl_Dim.setVisibility(GONE);
            }
            if (mData.rlOnairmenuTopControl_Dim != null)
            {
                mData.rlOnairmenuTopControl_Dim.setVisibility(GONE);
            }
            isNetworkCheck = false;
            // Cancel hides the whole player view and then stops, so the video never starts.
            setVisibility(View.GONE);
            stopVod();
        }
        else if (view.getId() == AppResources.ViewIds.btn_player_ok)
        {
            // Sets the preference that checkNetwork tests with getNetworkCheck before showing the
            // overlay, then starts the url that checkNetwork saved.
            AppPreferences.getInstance(mContext).setNetworkCheck(true);
            isNetworkCheck = false;
            mCheckNetwork.setVisibility(GONE);
            btnStart.setVisibility(View.VISIBLE);
            if (mAfterListener != null)
            {
                mAfterListener.showMediaControlDim(false);
            }
            if (mData.llInfoBottomControl_Dim != null)
            {
                mData.llInfoBottomControl_Dim.setVisibility(GONE);
            }
            if (mData.rlOnairmenuTopControl_Dim != null)
            {
                mData.rlOnairmenuTopControl_Dim.setVisibility(GONE);
            }
            startVod(mVodUrl);
        }
        else if (view.getId() == AppResources.ViewIds.video_full)
        {
            if (mAfterListener != null)
            {
                mAfterListener.videoGALog(mData.realPosition, mData.buyBtnType, 5, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
            setActivityLandscape();
        }
        else if (view.getId() == AppResources.ViewIds.video_full_more)
        {
            // Returns to portrait before the listener opens the details, so it runs with the
            // inline layout.
            setActivityPortrait();

            if (mAfterListener != null)
            {
                mAfterListener.onClickFullDetails(mData.realPosition, mData.buyBtnType, 13, mData.prName, mData.eventCategory, mData.prPr, mData.prPs);
            }
        }
        else if (view.getId() == AppResources.ViewIds.video_full_order)
        {
            // Runs the page script named by mData.buyWebCallback in the attached web view, then
            // returns to portrait.
            if (mWebView != null)
            {
                WebScriptUtil.callScript(mWebView, mData.buyWebCallback);
            }
            setActivityPortrait();
        }
        else if (view.getId() == AppResources.ViewIds.video_full_back)
        {
            // Only inside a SubActivity with a web view: leaves full screen, then goes back in the
            // web history or finishes the activity when there is none.
            if (mWebView != null)
            {
                if (getContext() instanceof SubActivity)
                {
                    setActivityPortrait();
                    if (mWebView.canGoBack())
                    {
                        mWebView.goBack();
                    }
                    else
                    {
                        ((Activity) getContext()).finish();
                    }
                }
            }
        }
        else if (view.getId() == AppResources.ViewIds.onetv_thumb_container)
        {
            // The thumbnail tap only hands the item's goodsNo and currentPosition to PlayerManager
            // with 0; it starts nothing here.
            PlayerManager manager = PlayerManager.sharedManager();
            manager.setCurrentPosition(mData.goodsNo, mData.currentPosition, 0);
        }
        else if (view.getId() == AppResources.ViewIds.onetv_video_share)
        {
            // share button: no action here
        }
        else if (view.getId() == AppResources.ViewIds.ivAutoVolume)
        {
            //MC측정
            LogEntry entry = WiseLog.Media_Volume_On;
            WiseLog.send(entry);
            WebManager.sharedManager().addGAMediaRequest(entry.getDataAction(), entry.getEventCategory(), entry.getEventAction(), entry.getCode(), entry.getPrName());

            // Records both volume preferences as true, so the hint is treated as answered and
            // sound stays on for later videos.
            AppPreferences.getInstance(getContext()).setVolume("volume_control", true);
            AppPreferences.getInstance(mContext).setVolume("volume_on_off", true);
            setVolumeUI(true);
            ivAutoVolume.setVisibility(GONE);
        }
    }

    LinearLayout bottom_controller_landscape;
    TextView video_time_landscape, video_current_time_landscape;
    ImageButton video_volume_on_landscape, video_volume_off_landscape;
    SeekBar seekBar_landscape;

    TextView videoTimetxt; //live time
    RelativeLayout rlPrevNext;

    private AlphaAnimation hideAnim;

    /**
     * Prev/next seek zones are hidden for live streams and portrait-shaped media. Otherwise the
     * guide shows while playing and the icons while paused.
     */
    private void setPrevNextController()
    {
        if (isLive() || isPortMedia)
        {
            mNextContainer.setVisibility(GONE);
            mPrevContainer.setVisibility(GONE);
        }
        else
        {
            // In states other than ON and PAUSE the guide and icons keep their previous visibility
            // while the containers are shown.
            if (mVideoMode == VIDEO_PLAY_STATE.ON)
            {
                mGuideContainer.setVisibility(View.VISIBLE);
                mPrevIconContainer.setVisibility(GONE);
                mNextIconContainer.setVisibility(GONE);
            }
            else if (mVideoMode == VIDEO_PLAY_STATE.PAUSE)
            {
                mGuideContainer.setVisibility(GONE);
                mPrevIconContainer.setVisibility(View.VISIBLE);
                mNextIconContainer.setVisibility(View.VISIBLE);
            }
            mNextContainer.setVisibility(View.VISIBLE);
            mPrevContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a tap on the video surface; it acts only once isVodReady is true, except that any
     * tap also dismisses the auto-volume hint.
     */
    public void setClickController()
    {
        if (isVodReady)
        {
            setMTVodType();
            // For portrait-shaped media a tap toggles between inline and full screen and logs the
            // matching event instead of toggling controls.
            if (isPortMedia)
            {
                LogEntry entry;
                if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_PORTRAIT)
                {
                    setActivityLandscape();
                    entry = WiseLog.MC_PORTRAIT_VOD_BASE;
                }
                else
                {
                    setActivityPortrait();
                    entry = WiseLog.MC_PORTRAIT_VOD_FULL;
                }
                WiseLog.send(entry);
                WebManager.sharedManager().addGAMediaRequest(entry.getDataAction(), entry.getEventCategory(), entry.getEventAction(), entry.getCode(), entry.getPrName());
            }
            else
            {
                if (mPortraitController != null)
                {
                    // Toggles the portrait controller whatever the screen mode, before the
                    // landscape or portrait branch runs.
                    boolean isShow = mPortraitController.getVisibility() != VISIBLE;
                    if (isShow)
                    {
                        mPortraitController.setVisibility(VISIBLE);
                    }
                    else
                    {
                        mPortraitController.setVisibility(GONE);
                    }
                }
                if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE)
                {

                    // Hides when the landscape controller is visible and shows otherwise; showing
                    // also schedules the 2-second auto-hide, hiding cancels it.
                    boolean isHide = mLandscapeController.getVisibility() == View.VISIBLE;
                    setController(isHide);
                    if (handler != null)
                    {
                        if (isHide)
                        {
                            if (hideAnim != null)
                            {
                                hideAnim.cancel();
                            }
                            handler.removeCallbacks(hideRunnable);
                        }
                        else
                        {
                            handler.removeCallbacks(hideRunnable);
                            handler.postDelayed(hideRunnable, 2000);
                        }
                    }
                }
                else if (mVideoScreenMode == VIDEO_SCREEN_MODE.VIDEO_PORTRAIT)
                {
                    if (mCallbackListener != null)
                    {
                        mCallbackListener.setInfoArea();
                    }
                }
            }

        }
        // The hint disappears on the first tap, and its delayed hide is removed so it does not run
        // later.
        if (ivAutoVolume.getVisibility() == VISIBLE)
        {
            handler.removeCallbacks(volumeRunnable);
            ivAutoVolume.setVisibility(GONE);
        }
    }
    // set Click Controller (End)

    public void keepScreen(boolean isKeep)
    {
        // Only MainActivity and SubActivity contexts are handled; with any other context the
        // keep-screen-on flag is left alone.
        if (mContext instanceof MainActivity)
        {
            if (isKeep)
            {
                ((MainActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else
            {
                ((MainActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        else if (mContext instanceof SubActivity)
        {
            if (isKeep)
            {
                ((SubActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else
            {
                ((SubActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    private LinearLayout btnOneTVThumbContainer;
    protected ImageView ivOneTVThumbnail;

    /**
     * Replaces the video with the error container and dim, hides the mData dims and reports the
     * dim as shown; the error button then asks the listener to retry.
     */
    public void setNetworkError()
    {
        if (handler_error != null)
        {
            mTextureView.setVisibility(GONE);
            portDim.setVisibility(VISIBLE);
            mErrorContainer.setVisibility(View.VISIBLE);
            if (mData.llInfoBottomControl_Dim != null)
            {
                mData.llInfoBottomControl_Dim.setVisibility(GONE);
            }

            if (mData.rlOnairmenuTopControl_Dim != null)
            {
                mData.rlOnairmenuTopControl_Dim.setVisibility(GONE);
            }

            if (mAfterListener != null)
            {
                mAfterListener.showMediaControlDim(true);
            }
        }
    }

    /**
     * Shows the volume hint at most once per stored "volume_mc" flag and only if the user has not
     * used the volume controls, then hides it after 6 seconds.
     */
    public void setAutoVolume(boolean isVisible)
    {
        if (isVisible)
        {
            // Setting "volume_mc" right away means the next call with true finds it set and skips
            // the hint.
            if (!AppPreferences.getInstance(getContext()).getVolume("volume_mc") && !AppPreferences.getInstance(getContext()).getVolume("volume_control"))
            {
                ivAutoVolume.setVisibility(VISIBLE);
                AppPreferences.getInstance(getContext()).setVolume("volume_mc", true);
            }
        }
        // The hide is scheduled even when isVisible is false or the hint was skipped, in which
        // case it only hides an already hidden view.
        handler.postDelayed(volumeRunnable, 6000);
    }

}
