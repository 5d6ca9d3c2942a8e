/*
 * Implements a video player view that inflates one layout holding separate controller sets for
 * portrait, landscape, full-portrait, picture-in-picture and PiP-entry screens, and shows only the
 * set for the current screenMode. setData must supply a VideoInfo before checkNetwork, which may
 * flash a mobile-network banner and then calls startVod to reset overlays and show loading.
 * Playback itself goes through the PlayerControl given to setVideoControlListener; this view
 * tracks playerState, swaps start and pause buttons, and calls removeCallback, seekTo and
 * setVolume on it. Taps toggle controllers and schedule hideControllerTask on uiHandler, and
 * double taps on the prev and next regions seek by 10000 ms. The setActivity* methods set the
 * activity orientation, call the matching enter* method and notify the VodPlayerListener, and a
 * recommendation list fetched in startVod is shown by setRecPlayer through RecommendAdapter.
 */
package com.fenretec.common.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.annotation.SuppressLint;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.goodsdetail.GoodDetailScrollView;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.PipActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.SnsShareActivity;
import com.fenretec.common.lottewebview.SubActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import resources.AppResources.Anim;
import resources.AppResources.DrawableIds;
import resources.AppResources.LayoutIds;
import resources.AppResources.StringIds;
import resources.AppResources.ViewIds;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener for most controller buttons and as the touch listener for the
 * prev and next regions; onClick dispatches on the view id, so a new button needs both a
 * setOnClickListener call in initViews and a branch there.
 */
public class ParentVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Only OFF makes isPlaying false; PAUSE and COMPLETE still count as playing, and
     * getPlayerState turns COMPLETE into an empty string.
     */
    enum PlayerState {
        ON, OFF, PAUSE, COMPLETE
    }

    /**
     * Which layout is active; each enter* method assigns it through setControllerPadding, and tap,
     * hide, seek and volume code branch on it. VIDEO_PIP and VIDEO_MINI have no branch in
     * setController or hideControllerTask, so taps there show no controller.
     */
    public enum ScreenMode {
        VIDEO_LANDSCAPE, VIDEO_PORTRAIT, VIDEO_FULL_PORTRAIT, VIDEO_PIP, VIDEO_PIP_ENTRY, VIDEO_MINI,
    }

    private final String tag = getClass().getSimpleName();
    /**
     * Starts OFF; startVod with a URL and resumeVod set ON, pauseVod sets PAUSE, stopVod sets OFF,
     * and the enter* methods read it to pick start or pause buttons.
     */
    protected PlayerState playerState = PlayerState.OFF;
    protected ScreenMode screenMode = ScreenMode.VIDEO_PORTRAIT;
    /**
     * Created in initViews on the constructing thread; carries hideControllerTask so taps can
     * cancel or reschedule the auto-hide.
     */
    protected Handler uiHandler;

    /**
     * Host listener set through tvshopStopVod; told of full-screen changes through videofull, of
     * the network banner and of errors, and asked to retry from the error button. Every call on it
     * is null-checked.
     */
    protected VodPlayerListener tvshopCallback;
    /**
     * Set through setVideoCallBack; told when controllers show or hide and when the dim overlay
     * should show, and handed the fade animation so it can animate its own views.
     */
    protected PlayerControllerListener videoCallBack;
    protected VideoClickListener videoClickListener;

    private LayoutInflater layoutInflater;
    private View playerLayout;
    /**
     * Left and right regions get separate detectors so taps on one side never complete a double
     * tap begun on the other; onTouch sets seekOffset before feeding either one.
     */
    private GestureDetector leftTapDetector;
    private GestureDetector rightTapDetector;
    /**
     * Filled asynchronously by requestRecommend and set to null when the request fails;
     * setRecPlayer reads whatever arrived last.
     */
    private VodListResponse recResponse;
    /**
     * Set through setVideoControlListener. pauseVod, resumeVod, stopVod and setVolumeUI call it
     * without a null check, so it must be set before any of them run.
     */
    private PlayerControl videoControl;
    private ResponseCallback responseCallback;

    /**
     * Copied from VideoInfo.goodsNo by setData; keeps its old value when setData gets null.
     */
    public String goodsNo = "";

    protected boolean isGoodDetail = false;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged returns
     * early otherwise, so progress set from code never rewrites the time text or seekPosition.
     */
    protected boolean isSeeking = false;
    /**
     * Cleared by pauseVod and when a drag starts, set by resumeVod and after a drag released
     * anywhere but the end.
     */
    protected boolean resumeAfterSeek = false;
    /**
     * Last value given to setVolumeUI; true shows the volume-on buttons, and the same value goes
     * to videoControl.setVolume and into the PIP intent.
     */
    protected boolean mVolume = false;
    protected boolean isTouch = false;

    /**
     * Last non-empty URL given to startVod; checkNetwork also sets it from playerData.playUrl
     * before starting, and getVodUrl returns it.
     */
    protected String url = "";
    protected String prevVodUrl = "";
    protected String lastPlayType = "";
    protected String lastSubTitle = "";

    /**
     * Portrait size stored by setParams; outside MainActivity enterPortrait and setPortraitResize
     * build layout params from it, so without setParams the view would be sized 0 by 0 there.
     */
    private int portraitHeight = 0;
    private int portraitWidth = 0;

    /**
     * Saved before going full screen: the web view's scrollY in MainActivity, otherwise the
     * parent's translationY. Outside MainActivity enterPortrait writes it back to the parent's
     * translationY, and getOrigY exposes it.
     */
    private int mOrigY = 0;
    /**
     * Amount added on a double tap; onTouch sets -10000 for the prev regions and 10000 for the
     * next regions just before feeding the tap detector.
     */
    private int seekOffset;
    /**
     * Total length in milliseconds, as the seek bar code formats it (remain / 60000 gives
     * minutes). With 0 every drag position is 0.
     */
    protected int duration;
    protected int bufferedPosition;
    protected int playedTime = 0;
    /**
     * Current position used as the base for double-tap seeks and copied to playerData and the PIP
     * intent.
     */
    protected int seekTime = 0;
    /**
     * Target of the current drag, progress / 100 times duration; read by onStopTrackingTouch.
     */
    protected double seekPosition;
    protected double progressRatio = 0.0;

    protected final int seekStepSec = 30;
    protected int pendingAction = 0;
    protected Handler delayHandler = new Handler();
    protected boolean autoVolumeShown = false;
    protected boolean autoStartEnabled = true;
    protected boolean alwaysControllerShown = false;
    protected boolean mtvMode = false;

    private final int prevPosition = -1;
    private final int prevDuration = -1;
    private final int prevIndex = -1;

    protected double seekToSecValue = 0.0;
    protected String savedPlayerState = "";
    /**
     * Set by setRecPlayer and cleared by startVod, stopVod and reStartVod. While true, taps on the
     * video do not toggle controllers, and enterPortrait, enterLandscape, enterFullPortrait and
     * enterPipEntry bring the recommendation overlay back.
     */
    private boolean recPlayerShown = false;
    protected float playerHeight;
    private int progressMax = 100;
    /**
     * Broadcast start and end parsed from playerData; -1 means not parsed yet. updateLiveProgress
     * parses each only while it is -1, so once set they stay for the life of this view.
     */
    private long broadcastStartTime = -1L;
    private long broadcastEndTime = -1L;
    /**
     * When true, startVod does not post a PIP close event for isShowPip, so starting this player
     * leaves an open PIP in place.
     */
    private boolean isPipPlayer = false;
    /**
     * Texture taps toggle controllers only while true; setIsTouch changes it and hides
     * controllers.
     */
    protected boolean touchEnabled = true;
    /**
     * Set when the TextureView destroys its surface; the next onSurfaceTextureAvailable tells
     * videoControl and clears it.
     */
    private boolean surfaceDestroyed = false;
    private int viewWidth;
    private int viewHeight;
    protected SurfaceTexture surfaceTexture;
    /**
     * forcedPlay true or showCheckNetwork false makes checkNetwork treat the banner as already
     * shown, so it is skipped.
     */
    private boolean forcedPlay = false;
    private boolean showCheckNetwork = true;
    /**
     * Built lazily on the first hideControllerTask run and reused after; a tap that hides
     * controllers cancels it.
     */
    private AlphaAnimation controllerFadeAnimation;
    private GoodDetailScrollView goodDetailScroll;
    public CustomWebView mWebView;
    final Handler mainHandler = new Handler();
    /**
     * The context given to the constructor; keepScreen casts it to Activity and the preference
     * calls use it.
     */
    private final Context context;

    // ============================================================================
    // INIT
    // ============================================================================

    public ParentVideoPlayer(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Constructor used when the view is inflated from XML; like the other one, it builds every
     * child view in initViews.
     */
    public ParentVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Builds a detector whose double tap seeks from seekTime by seekOffset, clamped to
     * 0..duration, and whose confirmed single tap cancels the pending auto-hide and hides the
     * controllers, since setController(true) means hide.
     */
    private GestureDetector getTapGesture() {
        return new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger.d(tag, "onDoubleTap !!!");
                if (videoControl != null) {

                    // Example: seekTime 55000, seekOffset 10000, duration 60000 gives 65000,
                    // clamped to 60000; seekTime 4000 with -10000 gives -6000, clamped to 0.
                    int targetTime = seekTime + seekOffset;
                    if (targetTime < 0) {
                        targetTime = 0;
                    }
                    if (targetTime > duration) {
                        targetTime = duration;
                    }
                    videoControl.seekTo(targetTime);
                }
                // super returns false, so the double tap is not marked consumed.
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.d(tag, "onSingleTapConfirmed !!!");
                if (uiHandler != null) {
                    uiHandler.removeCallbacks(hideControllerTask);
                }
                setController(true);
                return false;
            }
        });
    }

    /**
     * Runs from both constructors: inflates the player layout into this view, looks up each child,
     * and wires click, touch and seek listeners. The casts must match the view types in the layout
     * or construction throws ClassCastException.
     */
    private void initViews() {
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and added right after, so the root's layout params are
        // generated for this FrameLayout.
        playerLayout = layoutInflater.inflate(LayoutIds.layout_player, this, false);

        // Handler bound to the constructing thread's looper; it runs hideControllerTask.
        uiHandler = new Handler();

        addView(playerLayout);

        playerContainer = (RelativeLayout)   playerLayout.findViewById(ViewIds.player_container);
        textureView     = (TextureView)      playerLayout.findViewById(ViewIds.texture);
        landscapeWrap   = (RelativeLayout)   playerLayout.findViewById(ViewIds.landscape_wrap);
        portraitWrap    = (RelativeLayout)   playerLayout.findViewById(ViewIds.portrait_wrap);
        fullPortraitBase= (RelativeLayout)   playerLayout.findViewById(ViewIds.full_portrait_wrap);

        portraitController  = (RelativeLayout)   playerLayout.findViewById(ViewIds.portrait_controller);
        landscapeController = (RelativeLayout)   playerLayout.findViewById(ViewIds.landscape_controller);
        fullPortraitController = (RelativeLayout) playerLayout.findViewById(ViewIds.full_portrait_controller);
        fullButtonContainer = (ConstraintLayout) playerLayout.findViewById(ViewIds.full_button_container);

        topController    = (ConstraintLayout)  playerLayout.findViewById(ViewIds.top_controller);
        bottomController = (ConstraintLayout)  playerLayout.findViewById(ViewIds.bottom_controller);
        controller       = (RelativeLayout)    playerLayout.findViewById(ViewIds.controller);
        alwaysController = (ConstraintLayout)  playerLayout.findViewById(ViewIds.controller_always);
        mtvController    = (ConstraintLayout)  playerLayout.findViewById(ViewIds.controller_mtv);

        videoFullMore      = (MyTextView) playerLayout.findViewById(ViewIds.video_full_more);
        fullPortraitMore   = (MyTextView) playerLayout.findViewById(ViewIds.full_portrait_more);
        videoTimeText      = (TextView)   playerLayout.findViewById(ViewIds.video_time);

        seekBar            = (SeekBar) playerLayout.findViewById(ViewIds.seekBar);
        liveProgress       = (SeekBar) playerLayout.findViewById(ViewIds.live_progress);
        liveProgressFull   = (SeekBar) playerLayout.findViewById(ViewIds.live_progress_full);
        startButton        = (ImageButton) playerLayout.findViewById(ViewIds.video_start);
        fullStartButton    = (ImageButton) playerLayout.findViewById(ViewIds.video_full_start);
        fullPortraitStart  = (ImageButton) playerLayout.findViewById(ViewIds.full_portrait_start);
        pipStartButton     = (ImageButton) playerLayout.findViewById(ViewIds.pip_video_start);
        pauseButton        = (ImageButton) playerLayout.findViewById(ViewIds.video_pause);
        fullPauseButton    = (ImageButton) playerLayout.findViewById(ViewIds.video_full_pause);
        fullPortraitPause  = (ImageButton) playerLayout.findViewById(ViewIds.full_portrait_pause);
        pipPauseButton     = (ImageButton) playerLayout.findViewById(ViewIds.pip_video_pause);
        closeButton        = (ImageButton) playerLayout.findViewById(ViewIds.video_close);
        volumeController   = (RelativeLayout)  playerLayout.findViewById(ViewIds.volume_controller);
        volumeOnButton     = (ImageButton) playerLayout.findViewById(ViewIds.video_volume_on);
        volumeOffButton    = (ImageButton) playerLayout.findViewById(ViewIds.video_volume_off);
        volumeOffAlwaysButton = (ImageButton) playerLayout.findViewById(ViewIds.video_volume_off_always);
        volumeOffMtvButton = (ImageButton) playerLayout.findViewById(ViewIds.video_volume_off_mtv);
        volumeOnMtvButton = (ImageButton) playerLayout.findViewById(ViewIds.video_volume_on_mtv);
        autoVolumeIcon     = (ImageView)  playerLayout.findViewById(ViewIds.ivAutoVolume);
        autoVolumeTooltip  = (ImageView)  playerLayout.findViewById(ViewIds.ivAutoVolumeTooltip);
        pipTooltipIcon     = (ImageView)  playerLayout.findViewById(ViewIds.ivPipTooltip);
        fullScreenButton   = (ImageButton) playerLayout.findViewById(ViewIds.video_full);
        baseButton         = (ImageButton) playerLayout.findViewById(ViewIds.video_base);
        pipButton          = (ImageButton) playerLayout.findViewById(ViewIds.video_pip);
        pipAlwaysButton    = (ImageButton) playerLayout.findViewById(ViewIds.video_pip_always);
        pipMtvButton       = (ImageButton) playerLayout.findViewById(ViewIds.video_pip_mtv);

        networkCheckWrap = (RelativeLayout)   playerLayout.findViewById(ViewIds.network_check);
        networkCheckText = (TextView)         playerLayout.findViewById(ViewIds.network_check_text);
        loadingWrap    = (RelativeLayout)    playerLayout.findViewById(ViewIds.loading_wrap);
        errorContainer = (RelativeLayout)       playerLayout.findViewById(ViewIds.error_container);
        errorButton    = (LinearLayout)           playerLayout.findViewById(ViewIds.error_btn);
        vodLoadingImage= (ImageView)     playerLayout.findViewById(ViewIds.vod_loading);

        // The loading image's background must be an AnimationDrawable; showLoading and hideLoading
        // start and stop it.
        loadingAnimation = (AnimationDrawable)vodLoadingImage.getBackground();

        dimView = (View) playerLayout.findViewById(ViewIds.dim);

        thumbTitleText    = (TextView)     playerLayout.findViewById(ViewIds.thumbTitle);
        thumbSubTitleText = (TextView)     playerLayout.findViewById(ViewIds.thumbSubTitle);
        oneTvShareView    = (ImageView)    playerLayout.findViewById(ViewIds.onetv_video_share);
        oneTvThumbnail    = (ImageView)    playerLayout.findViewById(ViewIds.onetv_thumbnail);
        oneTvThumbContainer = (LinearLayout)  playerLayout.findViewById(ViewIds.onetv_thumb_container);
        oneTvContainer    = (ConstraintLayout)      playerLayout.findViewById(ViewIds.onetv_container);

        prevContainer = (LinearLayout) playerLayout.findViewById(ViewIds.prev_container);
        nextContainer = (LinearLayout) playerLayout.findViewById(ViewIds.next_container);
        fullPortraitPrevContainer = (LinearLayout)  playerLayout.findViewById(ViewIds.full_portrait_prev_container);
        fullPortraitNextContainer = (LinearLayout)  playerLayout.findViewById(ViewIds.full_portrait_next_container);
        fullPortraitPrevIcon = (LinearLayout)  playerLayout.findViewById(ViewIds.full_portrait_prev_icon_container);
        fullPortraitNextIcon = (LinearLayout)  playerLayout.findViewById(ViewIds.full_portrait_next_icon_container);

        timerLayout = (LinearLayout) playerLayout.findViewById(ViewIds.llTimer);
        timerIcon = (ImageView) playerLayout.findViewById(ViewIds.ivTimer);
        timerText = (TextView) playerLayout.findViewById(ViewIds.tvTimer);

        recParent = (ConstraintLayout) playerLayout.findViewById(ViewIds.rec_parent);
        mtvRecParent = (ConstraintLayout) playerLayout.findViewById(ViewIds.mtv_rec_parent);
        recCloseIcon = (ImageView) playerLayout.findViewById(ViewIds.rec_close);
        mtvRecCloseIcon = (ImageView) playerLayout.findViewById(ViewIds.mtv_rec_close);
        recReplayIcon = (ImageView) playerLayout.findViewById(ViewIds.rec_re);
        mtvRecReplayIcon = (ImageView) playerLayout.findViewById(ViewIds.mtv_rec_re);
        recReplayText = (TextView) playerLayout.findViewById(ViewIds.tv_rec_re);
        mtvRecReplayText = (TextView) playerLayout.findViewById(ViewIds.mtv_tv_rec_re);
        recRecycler = (RecyclerView) playerLayout.findViewById(ViewIds.rec_recycler);
        fullPortraitCenterView = playerLayout.findViewById(ViewIds.full_portrait_re_center_view);

        pipEntryWrap     = (RelativeLayout) playerLayout.findViewById(ViewIds.pip_entry_screen_wrap);
        pipController    = (ConstraintLayout) playerLayout.findViewById(ViewIds.pip_controller);
        pipBottomController = (ConstraintLayout) playerLayout.findViewById(ViewIds.pip_bottom_controller);
        pipCenterView = playerLayout.findViewById(ViewIds.pip_center_view);
        pipVolumeController = (RelativeLayout) playerLayout.findViewById(ViewIds.pip_volume_controller);
        pipVolumeOnButton = (ImageButton) playerLayout.findViewById(ViewIds.pip_video_volume_on);
        pipVolumeOffButton = (ImageButton) playerLayout.findViewById(ViewIds.pip_video_volume_off);

        pipVideoTime      = (TextView) playerLayout.findViewById(ViewIds.pip_video_time);
        pipSeekBar        = (SeekBar) playerLayout.findViewById(ViewIds.pip_seekBar);
        pipLiveProgress   = (SeekBar) playerLayout.findViewById(ViewIds.pip_live_progress);

        mtvChtUrlButton     = (MyTextView) playerLayout.findViewById(ViewIds.mtvChtUrl);

        leftTapDetector = getTapGesture();
        rightTapDetector = getTapGesture();

        // seek bar
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Both seek bars share one listener, so a drag on either updates both time texts.
        pipSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // button listeners
        textureView.setOnClickListener(this);
        // Texture clicks land in onClick; setScrollListener later sets a touch listener on the
        // texture that can consume touches before the click fires.
        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        fullStartButton.setOnClickListener(this);
        pipStartButton.setOnClickListener(this);
        fullPortraitStart.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        fullPauseButton.setOnClickListener(this);
        pipPauseButton.setOnClickListener(this);
        fullPortraitPause.setOnClickListener(this);
        videoFullMore.setOnClickListener(this);

        fullPortraitMore.setOnClickListener(this);
        volumeOnButton.setOnClickListener(this);
        volumeOffButton.setOnClickListener(this);
        volumeOffAlwaysButton.setOnClickListener(this);
        volumeOffMtvButton.setOnClickListener(this);
        volumeOnMtvButton.setOnClickListener(this);
        pipVolumeOnButton.setOnClickListener(this);
        pipVolumeOffButton.setOnClickListener(this);
        autoVolumeIcon.setOnClickListener(this);
        autoVolumeTooltip.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        baseButton.setOnClickListener(this);
        errorButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        pipAlwaysButton.setOnClickListener(this);
        pipMtvButton.setOnClickListener(this);

        prevContainer.setOnClickListener(this);
        fullPortraitPrevContainer.setOnClickListener(this);
        nextContainer.setOnClickListener(this);
        fullPortraitNextContainer.setOnClickListener(this);

        // Touches on the prev and next regions go to onTouch for double-tap detection; it returns
        // false, so their click listeners still run.
        prevContainer.setOnTouchListener(this);
        fullPortraitPrevContainer.setOnTouchListener(this);
        nextContainer.setOnTouchListener(this);
        fullPortraitNextContainer.setOnTouchListener(this);

        recCloseIcon.setOnTouchListener(this);
        recCloseIcon.setOnClickListener(this);
        mtvRecCloseIcon.setOnClickListener(this);
        mtvChtUrlButton.setOnClickListener(this);

        // The replay icons call reStartVod directly rather than going through onClick, so their
        // ids have no branch there.
        recReplayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reStartVod();
            }
        });
        mtvRecReplayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reStartVod();
            }
        });

        oneTvThumbContainer.setOnClickListener(this);
        oneTvShareView.setOnClickListener(this);

        // Live progress bars are display only; updateLiveProgress moves them from the broadcast
        // times.
        liveProgress.setEnabled(false);
        liveProgressFull.setEnabled(false);
        pipLiveProgress.setEnabled(false);
    }

    protected RelativeLayout playerContainer;
    protected TextureView textureView;
    protected RelativeLayout portraitWrap, landscapeWrap, fullPortraitBase, pipEntryWrap;
    protected RelativeLayout portraitController, landscapeController,fullPortraitController, volumeController, pipVolumeController;
    protected ConstraintLayout fullButtonContainer;
    private ConstraintLayout topController, bottomController;
    protected ConstraintLayout alwaysController, mtvController, pipController, pipBottomController;
    protected RelativeLayout controller;
    protected RelativeLayout networkCheckWrap, loadingWrap, errorContainer;
    protected MyTextView videoFullMore;
    protected MyTextView fullPortraitMore;
    protected TextView videoTimeText, networkCheckText,thumbTitleText, thumbSubTitleText, timerText;
    protected TextView currentTimeText, totalTimeText, vodTitleText, vodDescText, titleText, descText;
    protected SeekBar seekBar, liveProgress, liveProgressFull;
    protected ImageButton startButton, fullStartButton, fullPortraitStart, pauseButton, closeButton, volumeOnButton, volumeOffButton,
            fullScreenButton, baseButton, fullPauseButton, fullPortraitPause, volumeOffAlwaysButton, volumeOffMtvButton, volumeOnMtvButton, moreButton;

    protected TextView pipVideoTime;
    protected SeekBar pipSeekBar, pipLiveProgress;
    protected ImageButton pipStartButton, pipPauseButton, pipVolumeOnButton, pipVolumeOffButton, pipButton, pipAlwaysButton, pipMtvButton;
    protected View pipCenterView;

    protected LinearLayout errorButton;
    protected ImageView autoVolumeIcon, autoVolumeTooltip, pipTooltipIcon;

    protected ImageView vodLoadingImage;
    protected AnimationDrawable loadingAnimation;
    protected View dimView;
    protected ProgressBar floatingPb;

    //1TV
    protected ImageView oneTvShareView, oneTvThumbnail;
    private LinearLayout oneTvThumbContainer;
    protected ConstraintLayout oneTvContainer;

    private LinearLayout recLayout, recLandscapeLayout;
    protected LinearLayout prevContainer;
    protected LinearLayout nextContainer;
    protected LinearLayout fullPortraitPrevContainer;
    protected LinearLayout fullPortraitNextContainer;
    protected LinearLayout fullPortraitPrevIcon, fullPortraitNextIcon;
    protected LinearLayout subLayout;

    // timer
    protected LinearLayout timerLayout;
    protected ImageView timerIcon;
    protected ViewGroup goodsBackGroup;

    protected ConstraintLayout recParent, mtvRecParent;
    protected ImageView recCloseIcon, mtvRecCloseIcon, recReplayIcon, mtvRecReplayIcon;
    protected TextView  recReplayText, mtvRecReplayText;
    protected RecyclerView recRecycler;
    /**
     * Replaced by a new adapter on every setRecPlayer call that has a non-empty list.
     */
    RecommendAdapter recAdapter;
    protected View fullPortraitCenterView;

    protected MyTextView mtvChtUrlButton;
    /**
     * Set by setData; most methods read its fields without a null check, so setData must run with
     * non-null data before startVod, the enter* methods or onClick.
     */
    protected VideoInfo playerData;

    /**
     * Forwards touches on the video to the page's scroll view, except in landscape or when none is
     * set; a true result marks the touch consumed, so the texture's own click handling does not
     * run.
     */
    private boolean dispatchScrollTouch(GoodDetailScrollView view, View v, MotionEvent event) {
        if (screenMode == ScreenMode.VIDEO_LANDSCAPE || view == null)
            return false;

        return view.onTouchEvent(event);
    }

    /**
     * Pauses playback, URL-decodes each non-empty value with the one-argument URLDecoder.decode
     * and opens SnsShareActivity with the results. If a decode throws, values decoded before it
     * keep the decoded form and later ones stay encoded.
     */
    private void openSnsShare(String text, String image, String shareUrl) {
        pauseVod();
        try {
            if (!TextUtils.isEmpty(text)) {
                text = URLDecoder.decode(text);
            }
            if (!TextUtils.isEmpty(image)) {
                image = URLDecoder.decode(image);
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                shareUrl = URLDecoder.decode(shareUrl);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
        Intent intent = new Intent(getContext(), SnsShareActivity.class);
        intent.putExtra("snsText", text);
        intent.putExtra("snsImage", image);
        intent.putExtra("snsUrl", shareUrl);
        getContext().startActivity(intent);
    }

    /**
     * Fetches the recommendation list for the current video into recResponse. A URL without
     * "https" anywhere in it is treated as a path, UTF-8 decoded and appended to
     * WebUrlHelper.getWebServerUrl(); a URL containing it is used unchanged. Exceptions are logged
     * and leave recResponse as it was.
     */
    private synchronized void requestRecommend(String recommendURL) {
        try {
            Logger.d(tag, "openTrRequest() ----------");
            Logger.d(tag, "openTrRequesturl : " + recommendURL);
            String targetUrl = recommendURL;
            if (!recommendURL.contains("https")) {
                targetUrl = WebUrlHelper.getWebServerUrl() + URLDecoder.decode(recommendURL, "utf-8");
                Logger.d(tag, "openTrRequesturl : " + targetUrl);
            }

            DataManager.sharedManager().requestPlayerRecDetail(targetUrl, new Callback<VodListResponse>() {
                @Override
                public void onResponse(Call<VodListResponse> call, Response<VodListResponse> response) {
                    try {
                        // body() is null for an unsuccessful HTTP response; setRecPlayer checks
                        // for that.
                        recResponse = response.body();
                    } catch (Exception e) {
                        Logger.e(tag, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<VodListResponse> call, Throwable t) {
                    try {
                        recResponse = null;
                    } catch (Exception e) {
                        Logger.e(tag, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

    }


    /**
     * For live streams the seek bars and remaining-time texts become INVISIBLE, which keeps their
     * space in the layout; in portrait the live progress bar shows only for live. VOD reverses
     * both.
     */
    private void setLive(boolean isLive) {
        int visibility = isLive ? View.INVISIBLE : View.VISIBLE;
        try {
            seekBar.setVisibility(visibility);
            pipSeekBar.setVisibility(visibility);

            if (screenMode == ScreenMode.VIDEO_PORTRAIT) {
                liveProgress.setVisibility(isLive? View.VISIBLE : View.INVISIBLE);
            }

            videoTimeText.setVisibility(visibility);
            pipVideoTime.setVisibility(visibility);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Portrait-shaped videos use the full-portrait prev and next regions, others the landscape
     * ones; live streams hide them, INVISIBLE in full portrait so space is kept and GONE
     * otherwise. Called when landscape or full-portrait controllers appear and on pause or resume
     * in landscape.
     */
    private void updateNavVisibility() {
        if (playerData.isPortraitVod()) {
            if (!isStreaming()) {
                fullPortraitNextContainer.setVisibility(View.VISIBLE);
                fullPortraitPrevContainer.setVisibility(View.VISIBLE);
            } else {
                fullPortraitNextContainer.setVisibility(View.INVISIBLE);
                fullPortraitPrevContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!isStreaming()) {
                nextContainer.setVisibility(View.VISIBLE);
                prevContainer.setVisibility(View.VISIBLE);
            } else {
                nextContainer.setVisibility(View.GONE);
                prevContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loading overlay at once and starts its frame animation.
     */
    protected void showLoading() {
        loadingWrap.setVisibility(View.VISIBLE);

        if (loadingAnimation != null)
            loadingAnimation.start();
    }

    /**
     * Hides the overlay 500 ms later on a fresh Handler; the Runnable is not kept, so a later
     * showLoading cannot cancel it.
     */
    protected void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingWrap.setVisibility(View.GONE);
                if (loadingAnimation != null)
                    loadingAnimation.stop();
            }
        }, 500);
    }

    /**
     * Keeps surfaceTexture pointing at the latest surface and, after a destroy, tells videoControl
     * once a surface is available again.
     */
    protected TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Logger.d(tag, "onSurfaceTextureAvailable");

            surfaceTexture = surface;

            // 이전에 destroy된 경우(예 : 홈으로 나갔다가 다시 들어온 경우)
            if (surfaceDestroyed) {
                // videoControl must already be set; surfaceDestroyed is cleared only after the
                // call returns.
                videoControl.setSurfaceAvailable();
                surfaceDestroyed = false;
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Logger.d(tag, "onSurfaceTextureDestroyed");
            surfaceDestroyed = true;
            // Re-registers this listener; returning false leaves releasing the SurfaceTexture to
            // the app rather than to TextureView.
            textureView.setSurfaceTextureListener(surfaceListener);
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            surfaceTexture = surface;
        }
    };

    /**
     * Sends a GA event whose action gets a "Streaming_" or "VOD_" prefix from isStreaming; for
     * example t1 "PIP" on a VOD becomes "VOD_PIP".
     */
    public void sendGa(String title, String t1, String Code) {
        WebManager.sharedManager().addGAEventTracking("공통영역_동영상", title, (isStreaming() ? "Streaming_" : "VOD_") + t1, "vlog", Code);
    }

    /**
     * Locks the activity to portrait, switches to the PIP layout and reports leaving full screen.
     * Any exception, such as a context that is not an Activity, is logged and the callback is
     * skipped.
     */
    public void setActivityPip() {
        try {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPip();
            if(tvshopCallback != null)
                tvshopCallback.videofull(false);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Like setActivityPip but enters the PiP-entry layout, whose pipController taps can toggle.
     */
    public void setActivityPipEntryScreen() {
        try {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPipEntry();
            if(tvshopCallback != null)
                tvshopCallback.videofull(false);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Does nothing for the controller types P_C_BNR_SNS_LOUT and P_C_VD. Portrait-shaped videos
     * keep portrait orientation and enter full portrait; others get sensor landscape and the
     * landscape layout. Either way the host is then told videofull(true).
     */
    public void setActivityLandscape()  {
        try {
            VideoInfo.ControllerType controllerType = playerData.controllerType;
            if (controllerType == VideoInfo.ControllerType.P_C_BNR_SNS_LOUT ||
                controllerType == VideoInfo.ControllerType.P_C_VD) return;

            // Only MainActivity saves the web view scroll here; for other hosts the enter* method
            // saves the parent's translationY instead.
            if (getContext() instanceof MainActivity) {
                if (mWebView != null) {
                    mOrigY = mWebView.getScrollY();
                    Logger.d(tag,"setLandscape mOrigY = "+mOrigY);
                }
            }

            if (playerData.isPortraitVod()) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                enterFullPortrait();
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                enterLandscape();
            }

            if(tvshopCallback != null)
                tvshopCallback.videofull(true);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Returns to portrait orientation and layout; stopVod calls this too, so stopping always
     * leaves full screen.
     */
    public void setActivityPortrait() {
        try {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPortrait();
            if (tvshopCallback != null)
                tvshopCallback.videofull(false);

        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Assigns VIDEO_MINI inside the setControllerPadding call; that mode has no padding branch, so
     * only screenMode changes and the always-visible controller is hidden.
     */
    protected void enterMiniMode() {
        try {
            setControllerPadding(screenMode = ScreenMode.VIDEO_MINI);
            alwaysController.setVisibility(View.GONE);

        } catch(Exception e) {
            Logger.d(tag, e.getMessage());
        }
    }

    public void setActivityGoodDetailMini() {

        try {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterMiniMode();
            if (tvshopCallback != null)
                tvshopCallback.videofull(false);

        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * The mtv flag makes texture taps open mtvChtUrl and makes setRecPlayer use the mtv
     * recommendation overlay.
     */
    public void setMtvController(boolean isMtv) {
        this.mtvMode = isMtv;
        if(isMtv)
            mtvController.setVisibility(View.VISIBLE);
        else
            mtvController.setVisibility(View.GONE);
    }

    /**
     * Registers the host listener used by the setActivity* methods, checkNetwork, startVod,
     * stopVod, setNetworkError and the error button.
     */
    public void tvshopStopVod(VodPlayerListener callback) {
        this.tvshopCallback = callback;
    }

    /**
     * Keeps the scroll view and replaces the texture's touch listener, so from then on each touch
     * on the video goes through dispatchScrollTouch.
     */
    public void setScrollListener(GoodDetailScrollView scrollView) {
        this.goodDetailScroll = scrollView;
        textureView.setOnTouchListener((v, event) -> dispatchScrollTouch(scrollView, v, event));
    }


    public void setGoodsBack(final ViewGroup group) {
        goodsBackGroup = group;
    }

    /**
     * Acts only when visible is true: hides the volume and PIP tooltips if shown and reveals the
     * mtv link button when playerData has mtvChtUrl. setController calls it 2700 ms after first
     * showing the tooltips.
     */
    protected void updateTooltips(boolean visible) {
        if (!visible) {
            return;
        }

        if (autoVolumeTooltip != null && autoVolumeTooltip.getVisibility() == VISIBLE) {
            autoVolumeTooltip.setVisibility(GONE);
        }

        if (pipTooltipIcon != null && pipTooltipIcon.getVisibility() == VISIBLE) {
            pipTooltipIcon.setVisibility(GONE);
        }

        if (mtvChtUrlButton != null && playerData != null && !TextUtils.isEmpty(playerData.mtvChtUrl)) {
            mtvChtUrlButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the auto-volume icon and the always-visible mute button if either is showing.
     */
    protected void hideVolumeIcons() {
        if (autoVolumeIcon != null && autoVolumeIcon.getVisibility() == VISIBLE) {
            autoVolumeIcon.setVisibility(GONE);
        }
        if(volumeOffAlwaysButton != null && volumeOffAlwaysButton.getVisibility() == VISIBLE) {
            volumeOffAlwaysButton.setVisibility(GONE);
        }
    }

    /**
     * Sets url, makes this view visible, then decides whether to flash the mobile-network banner.
     * The banner needs checkNetwork() to return 1000, the application's isShowNetworkCheckPopup
     * flag still false and the auto-play preference not 10000. Whatever is chosen,
     * startVod(playUrl) runs at the end.
     */
    public void checkNetwork(final boolean isFirst) {
        Logger.d(tag, "checkNetwork()");
        url = playerData.playUrl;
        setVisibility(VISIBLE);
        GPNetworkManager netManager = GPNetworkManager.sharedManager(FacebookSdk.getApplicationContext());
        int nCheckEvent = netManager.checkNetwork();
        boolean isNotGoodDetail = CommonApplication.getGlobalApplicationContext().isShowNetworkCheckPopup;

        int isAutoPlay = AppPreferences.getInstance(getContext()).getAutoPlay();

        if (forcedPlay || !showCheckNetwork)  // 강제 재생이거나 팝업 안쓰는 경우
            isNotGoodDetail = true;

        // Example: checkNetwork() 1000, flag false, auto-play 0 shows the banner and sets the
        // application-wide flag; a second call, even from another player, then skips it.
        if (nCheckEvent == 1000 && !isNotGoodDetail && isAutoPlay != 10000) {
            CommonApplication.getGlobalApplicationContext().isShowNetworkCheckPopup = true;

            Animation animation;
            // Attached with setAnimation rather than started, so it runs when the view is next
            // drawn; the listener shows the banner when it starts and hides it when it ends.
            animation = AnimationUtils.loadAnimation(getContext(), Anim.fade_inout_3000);
            networkCheckWrap.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    networkCheckWrap.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    networkCheckWrap.setAnimation(null);
                    networkCheckWrap.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            if (tvshopCallback != null) {
                tvshopCallback.detailVideoNetwork(true);
            }
        } else {
            // On a repeat call for a VOD, 0 is stored through PlayerManager.setCurrentPosition for
            // this goods number and curPos.
            if (!isFirst) {
                if (!isStreaming()) {
                    PlayerManager.sharedManager().setCurrentPosition(playerData.goodsNo, playerData.curPos, 0);
                }
            }
        }

        startVod(playerData.playUrl);
    }

    /**
     * Reads the system auto-rotate setting; a missing value defaults to 0, which reads as false.
     */
    public boolean getEnableActivitySensor() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public int getOrigY() {
        return mOrigY;
    }


    /**
     * Maps the enum to the strings the PIP intent carries; COMPLETE gives an empty string.
     */
    public String getPlayerState() {
        if (playerState == PlayerState.ON) return "ON";
        else if (playerState == PlayerState.OFF) return "OFF";
        else if (playerState == PlayerState.PAUSE) return "PAUSE";
        return "";
    }

    public ScreenMode getScreenMode() {
        return screenMode;
    }

    public double getSeekTime() {
        return seekTime;
    }

    /**
     * Reads the surface from the TextureView itself, not the surfaceTexture field kept by
     * surfaceListener.
     */
    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    public String getVodUrl() {
        return url;
    }

    public boolean getVolume() {
        return mVolume;
    }

    public boolean isForcedPlay() {
        return forcedPlay;
    }

    /**
     * True for ON, PAUSE and COMPLETE; only OFF counts as not playing.
     */
    public boolean isPlaying() {
        return playerState != PlayerState.OFF;
    }

    public boolean isPortVod() {
        return playerData.isPortraitVod();
    }

    public boolean isShowCheckNetwork() {
        return showCheckNetwork;
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the host window; a context that is not an Activity is
     * logged and ignored.
     */
    public void keepScreen(boolean keepScreenOn) {
        try {
            if (keepScreenOn) {
                ((Activity) context).getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) context).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * True only for the play types STR, BL, OL and ML; null data or an empty or other type counts
     * as VOD.
     */
    protected boolean isStreaming() {
        if(playerData == null)
            return false;

        String vodType = playerData.playType;
        if(TextUtils.isEmpty(vodType))
            return false;

        else if ("STR".equals(vodType) || "BL".equals(vodType) || "OL".equals(vodType) || "ML".equals(vodType)) {
            return true;
        }
        return false;
    }

    /**
     * Single dispatch for all controller clicks, keyed on the view id. Several branches read
     * playerData without a null check, so setData must have run.
     */
    @Override
    public void onClick(View v) {
        Logger.d(tag, "onClick v = " + v);
        int id = v.getId();

        if (id == ViewIds.texture) {
            // In mtv mode a tap on the video opens mtvChtUrl, when present, and never toggles
            // controllers.
            if (mtvMode) {
                if (playerData != null && !TextUtils.isEmpty(playerData.mtvChtUrl)) {
                    EventUtil.openUrl(getContext(), playerData.mtvChtUrl);
                    WebManager.sharedManager().addUnitGaWebLogTracking(playerData.gaStrMtvCht);
                }
                return;
            }
            // Nothing happens while the error overlay shows or touch is disabled.
            if (errorContainer.getVisibility() != VISIBLE && touchEnabled) {
                if (!recPlayerShown) {
                    boolean isShown = false;
                    // The current controller's visibility is passed as hide, so a tap toggles it:
                    // visible means hide now, hidden means show.
                    if (screenMode == ScreenMode.VIDEO_PORTRAIT) {
                        // VODM videos in portrait open playerData.url instead of showing
                        // controllers.
                        if (playerData != null && "VODM".equals(playerData.playType)) {
                            EventUtil.openUrl(getContext(), playerData.url);
                            return;
                        }
                        isShown = portraitController.getVisibility() == VISIBLE;
                        setController(isShown);
                    } else if (screenMode == ScreenMode.VIDEO_LANDSCAPE) {
                        isShown = landscapeController.getVisibility() == VISIBLE;
                        setController(isShown);
                    } else if (screenMode == ScreenMode.VIDEO_FULL_PORTRAIT) {
                        isShown = fullPortraitController.getVisibility() == VISIBLE;
                        setController(isShown);
                    } else if (screenMode == ScreenMode.VIDEO_PIP_ENTRY) {
                        isShown = pipController.getVisibility() == VISIBLE;
                        setController(isShown);
                    }

                    // After hiding, the pending auto-hide and its fade are cancelled; after
                    // showing, a hide is scheduled 2700 ms out, replacing any earlier one.
                    if (uiHandler != null) {
                        if (isShown) {
                            if (controllerFadeAnimation != null) {
                                controllerFadeAnimation.cancel();
                            }
                            uiHandler.removeCallbacks(hideControllerTask);
                        } else {
                            uiHandler.removeCallbacks(hideControllerTask);
                            uiHandler.postDelayed(hideControllerTask, 2700);
                        }
                    }
                } else if (screenMode == ScreenMode.VIDEO_PORTRAIT) {
                    // With recommendations showing, only the portrait VODM link still reacts to
                    // taps.
                    if (playerData != null && "VODM".equals(playerData.playType)) {
                        EventUtil.openUrl(getContext(), playerData.url);
                        return;
                    }
                }
            }
        } else if (id == ViewIds.video_close) {
            stopVod();
        } else if (id == ViewIds.video_base) {
            setActivityPortrait();
        } else if (id == ViewIds.video_full_close || id == ViewIds.rec_close || id == ViewIds.mtv_rec_close) {
            // Close from full screen or the recommendation overlays: back to portrait, stop, and
            // close an open PIP through EventBus.
            setActivityPortrait();
            stopVod();
            if (CommonApplication.getGlobalApplicationContext().isShowPip) {
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_PIP_CLOSE));
            }
        } else if (id == ViewIds.video_pause || id == ViewIds.video_full_pause || id == ViewIds.full_portrait_pause) {
            pauseVod();
        } else if (id == ViewIds.pip_video_pause) {
            // The GA code differs for live and VOD.
            sendGa("PIP진입", "일시정지", isStreaming() ? "MB_4_3_11" : "MB_4_3_3");
            pauseVod();
        } else if (id == ViewIds.video_start || id == ViewIds.video_full_start || id == ViewIds.full_portrait_start) {
            resumeVod();
        } else if (id == ViewIds.pip_video_start) {
            sendGa("PIP진입", "재생", isStreaming() ? "MB_4_3_16" : "MB_4_3_8");
            resumeVod();
        } else if (id == ViewIds.video_volume_on) {
            // Tapping the volume-on button records that the user touched the volume control and
            // turns sound off; the volume-off buttons below do the reverse.
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            setVolumeUI(false);
        } else if (id == ViewIds.pip_video_volume_on) {
            sendGa("PIP진입", "음소거", isStreaming() ? "MB_4_3_14" : "MB_4_3_6");
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            setVolumeUI(false);
        } else if (id == ViewIds.video_volume_on_mtv) {
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            setVolumeUI(false);
        } else if (id == ViewIds.video_volume_off) {
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            setVolumeUI(true);
        } else if (id == ViewIds.video_volume_off_mtv) {
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            setVolumeUI(true);
        } else if (id == ViewIds.pip_video_volume_off) {
            sendGa("PIP진입", "음소거해제", isStreaming() ? "MB_4_3_15" : "MB_4_3_7");
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            setVolumeUI(true);
        } else if (id == ViewIds.video_full) {
            setActivityLandscape();
        } else if (id == ViewIds.video_full_more || id == ViewIds.full_portrait_more) {
            // Leaves full screen and, when playerData.url is set, stops playback and opens that
            // page.
            setActivityPortrait();
            if (!TextUtils.isEmpty(playerData.url)) {
                stopVod();
                EventUtil.openUrl(getContext(), playerData.url);
            }
        } else if (id == ViewIds.onetv_thumb_container) {
            // Stores 0 through PlayerManager for this item, then swaps subTitle and starts the
            // matching URL. Example: "HL" becomes "FULL" and fullVodUrl starts; "FULL" goes to
            // partVodUrl; any other value only stores the position.
            PlayerManager.sharedManager().setCurrentPosition(playerData.goodsNo, playerData.curPos, 0);
            if ("HL".equals(playerData.subTitle)) {
                playerData.subTitle = "FULL";
                startVod(playerData.fullVodUrl);
            } else if ("FULL".equals(playerData.subTitle)) {
                playerData.subTitle = "HL";
                startVod(playerData.partVodUrl);
            }
        } else if (id == ViewIds.onetv_video_share) {
            // The wise log is sent only with a share title, but the share screen opens either way.
            if (playerData != null && !TextUtils.isEmpty(playerData.snsShareTitle)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(playerData.snsShareTitle));
            }
            openSnsShare(playerData.snsShareTitle, playerData.snsShareImgUrl, playerData.snsShareUrl);
        } else if (id == ViewIds.ivAutoVolume || id == ViewIds.ivAutoVolumeTooltip
                || id == ViewIds.video_volume_off_always) {
            // Tapping the auto-volume hint logs the volume-on event, marks both volume preferences
            // true, turns sound on and hides all three hint views.
            LogEntry logEntry = WiseLog.Media_Volume_On;
            WiseLog.send(logEntry);
            WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), logEntry.getEventCategory(),
                    logEntry.getEventAction(), logEntry.getCode(), logEntry.getPrName());
            AppPreferences.getInstance(context).setVolume("volume_control", true);
            AppPreferences.getInstance(context).setVolume("volume_on_off", true);
            setVolumeUI(true);
            if (autoVolumeIcon != null) {
                autoVolumeIcon.setVisibility(GONE);
            }
            if (autoVolumeTooltip != null) {
                autoVolumeTooltip.setVisibility(GONE);
            }
            if (volumeOffAlwaysButton != null) {
                volumeOffAlwaysButton.setVisibility(GONE);
            }
        } else if (id == ViewIds.error_btn) {
            // Retry is left to the host listener; with none set the tap does nothing.
            if (tvshopCallback != null) {
                tvshopCallback.retryVideo();
            }
        } else if (id == ViewIds.video_pip || id == ViewIds.video_pip_always || id == ViewIds.video_pip_mtv) {
            // Runs only on API 26 and later and when the PIP permission check returns 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && EventUtil.checkPIPPermissionWithPopup(getContext(), "PIP 설정을 확인 해주세요") == 0) {
                // The GA label depends on where PIP was started: full screen, goods detail or
                // elsewhere.
                if (screenMode != ScreenMode.VIDEO_LANDSCAPE && screenMode != ScreenMode.VIDEO_FULL_PORTRAIT) {
                    if (isGoodDetail) {
                        sendGa("상품상세", "PIP", isStreaming() ? "MB_4_2_13" : "MB_4_2_3");
                    } else {
                        sendGa("전시", "PIP", isStreaming() ? "MB_4_1_14" : "MB_4_1_4");
                    }
                } else {
                    sendGa("전체화면", "PIP", isStreaming() ? "MB_4_4_12" : "MB_4_4_3");
                }
                // Sets the global isShowPip flag, copies playing state, position and volume into
                // playerData and the intent, starts PipActivity, then stops this player. The state
                // is read before stopVod, which sets it to OFF.
                CommonApplication.getGlobalApplicationContext().isShowPip = true;
                Intent intent = new Intent(getContext(), PipActivity.class);
                playerData.isPlaying = getPlayerState().equals("ON");
                playerData.seekTime = getSeekTime();
                playerData.isVolume = getVolume();
                intent.putExtra("vodUrl", playerData.playUrl);
                intent.putExtra("vodTime", getSeekTime());
                intent.putExtra("vodState", getPlayerState());
                intent.putExtra("vodVolumeState", mVolume);
                Bundle bundle = new Bundle();
                bundle.putSerializable("playerInfo", playerData);
                intent.putExtra("playerData", bundle);
                getContext().startActivity(intent);
                stopVod();
            }
        } else if (id == ViewIds.mtvChtUrl) {
            if (playerData != null && !TextUtils.isEmpty(playerData.mtvChtUrl)) {
                EventUtil.openUrl(getContext(), playerData.mtvChtUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(playerData.gaStrMtvCht);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Picks the seek direction from the touched region and feeds the event to that side's
     * detector. Each touch on these regions pushes the auto-hide to 2000 ms from now, and false is
     * returned so click listeners still receive the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.d(tag, "onTouch : " + event);
        int id = v.getId();
        // 이전/다음 영역 더블탭 시 10초 이동
        if (id == ViewIds.prev_container || id == ViewIds.full_portrait_prev_container) {
            seekOffset = -10000;
            if (leftTapDetector != null) {
                leftTapDetector.onTouchEvent(event);
            }
        } else if (id == ViewIds.next_container || id == ViewIds.full_portrait_next_container) {
            seekOffset = 10000;
            if (rightTapDetector != null) {
                rightTapDetector.onTouchEvent(event);
            }
        }
        uiHandler.removeCallbacks(hideControllerTask);
        uiHandler.postDelayed(hideControllerTask, 2000);
        return false;
    }

    /**
     * Never allowed for portrait-shaped videos; startVod and enterPortrait read the result.
     */
    public void setAlwaysController(boolean visible) {
        boolean isPortVod = playerData != null && playerData.isPortraitVod();
        alwaysControllerShown = !isPortVod && visible;
    }

    /**
     * Decides whether the auto-volume hint may show. VODM never shows it; otherwise it shows only
     * when the popup is requested, this sid has not shown it yet and the user has not touched the
     * volume control, and the sid is then marked so it shows once per sid.
     */
    public void setAutoVolume(boolean isShowPopup, String sid) {
        if (playerData != null && playerData.playType != null && "VODM".equals(playerData.playType)) {
            autoVolumeShown = false;

        } else if (isShowPopup && !PlayerManager.sharedManager().getSidVolumeShow(sid) && !AppPreferences.getInstance(getContext()).getVolume("volume_control")) {
            autoVolumeShown = true;
            PlayerManager.sharedManager().setSidVolumeShow(sid);
        } else {
            autoVolumeShown = false;
        }
    }

    /**
     * hide true hides the controllers for the current screenMode, false shows them; VIDEO_PIP and
     * VIDEO_MINI have no controller branch here. The first show in the application's life also
     * pops up the tooltips.
     */
    protected void setController(boolean hide) {

        if (videoCallBack != null) videoCallBack.isControllerShow(!hide);

        // isShowControllerTooltip is application-wide, so tooltips appear on the first show of any
        // player and then never again; updateTooltips hides them 2700 ms later.
        if (!hide && !CommonApplication.getGlobalApplicationContext().isShowControllerTooltip) {
            CommonApplication.getGlobalApplicationContext().isShowControllerTooltip = true;

            if (playerData != null && playerData.isPortraitVod()) {
                autoVolumeTooltip.setVisibility(VISIBLE);
            } else {
                autoVolumeTooltip.setVisibility(GONE);
            }

            // The PIP tooltip appears only when the PIP button itself is visible.
            if (pipButton.getVisibility() == VISIBLE) {
                pipTooltipIcon.setVisibility(VISIBLE);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateTooltips(CommonApplication.getGlobalApplicationContext().isShowControllerTooltip);
                }
            }, 2700);

        } else if (mtvChtUrlButton != null
                && mtvChtUrlButton.getVisibility() != VISIBLE
                && autoVolumeTooltip.getVisibility() != VISIBLE) {

            if (playerData != null && !TextUtils.isEmpty(playerData.mtvChtUrl)) {
                mtvChtUrlButton.setVisibility(VISIBLE);
            }
        }

        if (screenMode == ScreenMode.VIDEO_PORTRAIT) {
            if (playerData == null || !"VODM".equals(playerData.playType)) {
                portraitController.setVisibility(hide ? GONE : VISIBLE);
                controller.setVisibility(hide ? GONE : VISIBLE);

                // The always-visible controller takes the opposite state, so it shows exactly when
                // the full controller is hidden.
                if (alwaysControllerShown) {
                    alwaysController.setVisibility(hide ? View.VISIBLE : View.GONE);
                }
            }
        } else if (screenMode == ScreenMode.VIDEO_LANDSCAPE) {
            controller.setVisibility(hide ? GONE : VISIBLE);
            if (!hide) {
                landscapeController.setVisibility(VISIBLE);
                updateNavVisibility();
            } else {
                landscapeController.setVisibility(GONE);
            }
        } else if (screenMode == ScreenMode.VIDEO_FULL_PORTRAIT) {
            controller.setVisibility(hide ? GONE : VISIBLE);
            if (!hide) {
                fullPortraitController.setVisibility(VISIBLE);
                updateNavVisibility();
            } else {
                fullPortraitController.setVisibility(GONE);
            }

            // Passing true hides the volume and PIP tooltips at once in full portrait.
            updateTooltips(true);

            // 동영상 하단 업체홈
            if (mtvChtUrlButton != null && !TextUtils.isEmpty(playerData.mtvChtUrl)) {
                // The mtv link button replaces the more label when mtvChtUrl is set; without it
                // the more label shows only if playerData.url exists.
                mtvChtUrlButton.setVisibility(View.VISIBLE);
                if(fullPortraitMore != null){
                    fullPortraitMore.setVisibility(View.GONE);
                }
            } else {
                mtvChtUrlButton.setVisibility(View.GONE);
                if(fullPortraitMore != null && !TextUtils.isEmpty(playerData.url)){
                    fullPortraitMore.setVisibility(View.VISIBLE);
                }
            }

        } else if (screenMode == ScreenMode.VIDEO_PIP_ENTRY) {
            pipController.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    /**
     * Fades the current controller over 300 ms and passes the same animation to videoCallBack. The
     * listener calls setController(true) when the fade starts and again when it ends.
     */
    protected Runnable hideControllerTask = new Runnable() {
        @Override
        public void run() {
            // Built on the first run only; later runs restart the same instance.
            if (controllerFadeAnimation == null) {
                controllerFadeAnimation = new AlphaAnimation(1.0f, 0.0f);
                controllerFadeAnimation.setDuration(300);
                controllerFadeAnimation.setFillAfter(false);
                controllerFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setController(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        setController(true);
                    }
                });
            }

            // Portrait VODM has no portrait controller to fade.
            if (screenMode == ScreenMode.VIDEO_PORTRAIT) {
                if (playerData == null || !"VODM".equals(playerData.playType)) {
                    portraitController.startAnimation(controllerFadeAnimation);
                }
            } else if (screenMode == ScreenMode.VIDEO_LANDSCAPE) {
                landscapeController.startAnimation(controllerFadeAnimation);
            } else if (screenMode == ScreenMode.VIDEO_FULL_PORTRAIT) {
                fullPortraitController.startAnimation(controllerFadeAnimation);
            } else if (screenMode == ScreenMode.VIDEO_PIP_ENTRY) {
                pipController.startAnimation(controllerFadeAnimation);
            }

            if (videoCallBack != null)
                videoCallBack.showAnimation(controllerFadeAnimation);
        }
    };

    /**
     * Shared by seekBar and pipSeekBar. A drag pauses playback, shows the remaining time while
     * moving, and on release either seeks and resumes or, at the very end, returns to 0 without
     * resuming.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores changes made from code.
            if (!isSeeking) {
                return;
            }

            // Progress is treated as 0..100. Example: duration 90000 and progress 40 give
            // seekPosition 36000 and remain 54000, shown as 00:54.
            double ratio = progress / 100.0;

            try {
                int remain = duration - (int) (seekPosition = ratio * duration);
                int print_rm = remain / 60000;
                int print_rs = remain / 1000 % 60;
                videoTimeText.setText(String.format("%02d:%02d", print_rm, print_rs));
                pipVideoTime.setText(String.format("%02d:%02d", print_rm, print_rs));

                // In PiP entry each progress step during a drag sends a GA event.
                if (screenMode == ScreenMode.VIDEO_PIP_ENTRY)
                    sendGa("PIP진입", "시크바", "MB_4_3_5");
            } catch (Exception e) {
                Logger.e(tag, e.getMessage());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            try {
                Logger.d(tag, "onStopTrackingTouch");

                // Stops pending videoControl callbacks, marks the drag, pauses and calls the
                // isTracking hook.
                resumeAfterSeek = false;
                videoControl.removeCallback();

                isSeeking = true;
                pauseVod();

                isTracking(true);
            } catch (Exception e) {
                Logger.e(tag, e.getMessage());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                Logger.d(tag, "onStopTrackingTouch");

                isSeeking = false;
                isTracking(false);

                // Releasing at the very end (seekPosition equal to duration, as with progress 100)
                // seeks to 0 and leaves playback paused; anywhere else resumes, seeks and posts.
                if ((int)seekPosition == duration) {
                    videoControl.seekTo(0);
                }
                else {
                    resumeVod();
                    resumeAfterSeek = true;
                    videoControl.seekTo((int)seekPosition);
                    videoControl.post();
                }
            } catch (Exception e) {
                Logger.e(tag, e.getMessage());
            }
        }

    };

    public void setSeekTo(double seconds) {
        seekToSecValue = seconds;
    }


    public void setIsGoodDetail(boolean b) {
        isGoodDetail = b;
    }

    public void setParams(int width, int height) {
        portraitWidth = width;
        portraitHeight = height;
    }

    /**
     * data must be non-null, because portVodColor is read from it directly. Portrait-shaped videos
     * other than SQUARE get the three-row network message.
     */
    public void setData(VideoInfo data) {

        playerData = data;
        if (data != null)
            goodsNo = data.goodsNo;

        setPlayerBgColor(data.portVodColor);

        if(playerData!=null && playerData.isPortraitVod() && playerData.controllerType != VideoInfo.ControllerType.SQUARE)
            networkCheckText.setText(StringIds.popup_msg_network_3row);
        else
            networkCheckText.setText(StringIds.popup_msg_network);
    }

    /**
     * Sets controller padding and close and PIP button sizes in dp: portrait 14 and 12 padding
     * with 24 buttons, landscape 32 with 30, full portrait 24 with a 36 bottom and 30. Any other
     * mode leaves them as they were.
     */
    public void setControllerPadding(ScreenMode mode) {

        if(mode==ScreenMode.VIDEO_PORTRAIT){
            topController.setPadding(ScreenUtil.getDipToPixel(14), ScreenUtil.getDipToPixel(12), ScreenUtil.getDipToPixel(14), 0);
            bottomController.setPadding(ScreenUtil.getDipToPixel(14), 0, ScreenUtil.getDipToPixel(14), ScreenUtil.getDipToPixel(12));
            closeButton.getLayoutParams().width = ScreenUtil.getDipToPixel(24);
            closeButton.getLayoutParams().height = ScreenUtil.getDipToPixel(24);
            pipButton.getLayoutParams().width = ScreenUtil.getDipToPixel(24);
            pipButton.getLayoutParams().height = ScreenUtil.getDipToPixel(24);
        } else if(mode == ScreenMode.VIDEO_LANDSCAPE){
            topController.setPadding(ScreenUtil.getDipToPixel(32), ScreenUtil.getDipToPixel(32), ScreenUtil.getDipToPixel(32), 0);
            bottomController.setPadding(ScreenUtil.getDipToPixel(32), 0, ScreenUtil.getDipToPixel(32), ScreenUtil.getDipToPixel(32));
            closeButton.getLayoutParams().width = ScreenUtil.getDipToPixel(30);
            closeButton.getLayoutParams().height = ScreenUtil.getDipToPixel(30);
            pipButton.getLayoutParams().width = ScreenUtil.getDipToPixel(30);
            pipButton.getLayoutParams().height = ScreenUtil.getDipToPixel(30);
        }else if(mode==ScreenMode.VIDEO_FULL_PORTRAIT){
            topController.setPadding(ScreenUtil.getDipToPixel(24), ScreenUtil.getDipToPixel(24), ScreenUtil.getDipToPixel(24), 0);
            bottomController.setPadding(ScreenUtil.getDipToPixel(24), 0, ScreenUtil.getDipToPixel(24), ScreenUtil.getDipToPixel(36));
            closeButton.getLayoutParams().width = ScreenUtil.getDipToPixel(30);
            closeButton.getLayoutParams().height= ScreenUtil.getDipToPixel(30);
            pipButton.getLayoutParams().width = ScreenUtil.getDipToPixel(30);
            pipButton.getLayoutParams().height= ScreenUtil.getDipToPixel(30);

        }

    }

    public void setForcedPlay(boolean play) {
        forcedPlay = play;
    }

    public void setIsPipPlayer(boolean _isPipPlayer) {
        isPipPlayer = _isPipPlayer;
    }

    /**
     * Changing touch also hides the controllers right away.
     */
    public void setIsTouch(boolean _isTouch) {
        touchEnabled = _isTouch;
        setController(true);
    }

    public void setPlayerHeight(int h) {
        playerHeight = h;
    }

    public void setMtvChtUrlBtnText(String text){
        try{
            if(mtvChtUrlButton!=null && !TextUtils.isEmpty(text)){
                mtvChtUrlButton.setText(text);
            }
        }catch (Exception e){
            Logger.e(tag,e.getMessage());
        }
    }

    public void setShowCheckNetwork(boolean isShowCheckNetwork) {
        showCheckNetwork = isShowCheckNetwork;
    }

    /**
     * VODM videos just stop; others show the error overlay with its retry button and tell the
     * host.
     */
    public void setNetworkError() {
        if ("VODM".equals(playerData.playType)) {
            stopVod();
        } else {
            errorContainer.setVisibility(VISIBLE);
            if (tvshopCallback != null)
                tvshopCallback.detailVideoError();
        }
    }

    public void setPalyerState(String state) {
        savedPlayerState = state;
    }

    public void setVideoCallBack(PlayerControllerListener callback) {
        videoCallBack = callback;
    }

    public void setVideoClickListener(VideoClickListener listener) {
        this.videoClickListener = listener;
    }

    protected void setVideoControlListener(PlayerControl videoControl) {
        this.videoControl = videoControl;
    }

    public void setWebView(CustomWebView webView) {
        this.mWebView = webView;
    }

    public void setFloatingPb(ProgressBar pb) {
        this.floatingPb = pb;
    }

    /**
     * Resets overlays and buttons for a fresh start. A non-empty vodUrl is stored, the dim and
     * loading overlays show and state becomes ON; an empty one leaves url and playerState as they
     * were but still runs the rest. playerData must be set, since it is read without a null check.
     */
    public void startVod(String vodUrl) {
        Logger.d(tag, "startVod : vodUrl is " + vodUrl+" , vodType = "+playerData.playType);

        // Starting closes a PIP player unless this view is the PIP player; when isShowMobileTVPip
        // is set the close is posted even from the PIP player.
        if((!isPipPlayer && CommonApplication.getGlobalApplicationContext().isShowPip) || CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {
            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_PIP_CLOSE));
        }
        // Shows or hides the always-visible controller from the value set by setAlwaysController.
        updateAlwaysController(alwaysControllerShown);

        // Clears the error and both recommendation overlays, and recPlayerShown below, so a new
        // start never shows the previous end screen.
        errorContainer.setVisibility(GONE);
        recParent.setVisibility(GONE);
        mtvRecParent.setVisibility(GONE);

        portraitWrap.setVisibility(VISIBLE);
        String color = (playerData != null && !TextUtils.isEmpty(playerData.portVodColor)) ? playerData.portVodColor : "#000000";
        setPlayerBgColor(color);

        recPlayerShown = false;

        if (!TextUtils.isEmpty(vodUrl)) {
            url = vodUrl;

            controller.setVisibility(GONE);
            dimView.setVisibility(View.VISIBLE);

            showLoading();
            playerState = PlayerState.ON;
        }

        if(tvshopCallback != null)
            tvshopCallback.detailVideoNetwork(false);

        if(videoCallBack != null)
            videoCallBack.isShowVodDim(true);

        // Recommendations are fetched only when recomPlayYn is "Y" and a list URL is set; the
        // response lands in recResponse later.
        if(playerData.recomPlayYn!= null && "Y".equals(playerData.recomPlayYn) && !TextUtils.isEmpty((playerData.recomPlayListUrl))) {
            requestRecommend(playerData.recomPlayListUrl);
        }

        // The more buttons show only when there is a page URL to open.
        if(playerData != null && !TextUtils.isEmpty(playerData.url)) {
            videoFullMore.setVisibility(View.VISIBLE);
            fullPortraitMore.setVisibility(View.VISIBLE);
        } else {
            videoFullMore.setVisibility(View.GONE);
            fullPortraitMore.setVisibility(View.GONE);
        }

        // setLive runs only when playType is set.
        if(playerData.playType != null) {
            setLive(isStreaming());
        }

        // 1TV
        if(!TextUtils.isEmpty(playerData.partVodUrl) && !TextUtils.isEmpty(playerData.fullVodUrl) && !TextUtils.isEmpty(playerData.subTitle)) {
            // Shows the thumbnail of the other version: in HL the full thumbnail and title, in
            // FULL the part ones, matching what a tap switches to in onClick.
            if("HL".equals(playerData.subTitle)) {
                oneTvThumbContainer.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(playerData.fullThumbImgUrl)) {
                    ImageLoader2.Load(getContext(), playerData.fullThumbImgUrl, oneTvThumbnail,DrawableIds.img_no_sq_m);
                }
                if(!TextUtils.isEmpty(playerData.fullThumbTitle)) {
                    thumbTitleText.setText(playerData.fullThumbTitle);
                }
                if(!TextUtils.isEmpty(playerData.thumbSubTitle)) {
                    thumbSubTitleText.setText(playerData.thumbSubTitle);
                }
            } else if("FULL".equals(playerData.subTitle)) {
                oneTvThumbContainer.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(playerData.partThumbImgUrl)) {
                    ImageLoader2.Load(getContext(), playerData.partThumbImgUrl, oneTvThumbnail,DrawableIds.img_no_sq_m);
                }
                if(!TextUtils.isEmpty(playerData.partThumbTitle)) {
                    thumbTitleText.setText(playerData.partThumbTitle);
                }
                if(!TextUtils.isEmpty(playerData.thumbSubTitle)) {
                    thumbSubTitleText.setText(playerData.thumbSubTitle);
                }
            } else {
                oneTvThumbContainer.setVisibility(View.GONE);
            }
        } else {
            oneTvThumbContainer.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(playerData.snsShareUrl)) {
            oneTvShareView.setVisibility(View.VISIBLE);
        } else {
            oneTvShareView.setVisibility(View.GONE);
        }

        // The banner controller type hides seeking, time and full screen; P_C_VD hides only full
        // screen.
        VideoInfo.ControllerType controllerType = playerData.controllerType;
        if (controllerType == VideoInfo.ControllerType.P_C_BNR_SNS_LOUT) {
            seekBar.setVisibility(View.GONE);
            pipSeekBar.setVisibility(View.GONE);

            videoTimeText.setVisibility(View.GONE);
            pipVideoTime.setVisibility(View.GONE);
            fullScreenButton.setVisibility(GONE);
        } else if (controllerType == VideoInfo.ControllerType.P_C_VD) {
            fullScreenButton.setVisibility(GONE);
        }

        // 전체화면이면서 스트리밍일 때만 현재 진행 상태 progress바 표시
        liveProgressFull.setVisibility(((screenMode != ScreenMode.VIDEO_PORTRAIT) && isStreaming()) ? View.VISIBLE : View.INVISIBLE);

        try {
            int width_normal = ScreenUtil.getDipToPixel(1);
            int color_linebtn = DrawableIds.video_seekbar;

            int Icon_volumeOn = DrawableIds.vod_ico_player_sound;
            int Icon_volumeOff = DrawableIds.vod_ico_player_no_sound;

            // Outside landscape the full-screen button shows except for the two banner types and
            // the back-to-portrait button hides; landscape is the reverse.
            if (screenMode != ScreenMode.VIDEO_LANDSCAPE) {
                // 배너형일 때 전체화면 버튼이 안보이도록
                boolean gotoFull = (playerData.controllerType != VideoInfo.ControllerType.P_C_BNR_SNS_LOUT && playerData.controllerType != VideoInfo.ControllerType.P_C_VD);
                fullScreenButton.setVisibility(gotoFull ? VISIBLE : GONE);
                baseButton.setVisibility(GONE);
            } else {
                fullScreenButton.setVisibility(GONE);
                baseButton.setVisibility(VISIBLE);
            }

            // Playback is starting, so the portrait controller is hidden and the pause button, not
            // start, is shown.
            portraitController.setVisibility(GONE);

            startButton.setVisibility(GONE);
            pauseButton.setVisibility(VISIBLE);


            volumeOnButton.setBackgroundResource(Icon_volumeOn);
            volumeOffButton.setBackgroundResource(Icon_volumeOff);

            videoTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            seekBar.setThumbOffset(width_normal);
            seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), color_linebtn));

            pipSeekBar.setThumbOffset(width_normal);
            pipSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), color_linebtn));
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

        // Once the application-wide tooltip flag is set, hides any tooltip still showing.
        updateTooltips(CommonApplication.getGlobalApplicationContext().isShowControllerTooltip);
    }

    /**
     * Goes back to portrait first, hides goodsBackGroup, marks OFF, stops videoControl callbacks,
     * removes dim and loading, lets the screen turn off and tells both listeners. videoControl
     * must be set.
     */
    public void stopVod() {
        Logger.d(tag, "stopVod");

        setActivityPortrait();
        if(null != goodsBackGroup){
            goodsBackGroup.setVisibility(GONE);
        }

        playerState = PlayerState.OFF;

        Logger.d(tag, "stopVod mVideoMode : " + playerState );

        videoControl.removeCallback();

        dimView.setVisibility(GONE);
        // The loading overlay disappears 500 ms later, not at once.
        hideLoading();

        keepScreen(false);

        recPlayerShown = false;

        if(tvshopCallback != null)
            tvshopCallback.detailVideoNetwork(false);

        if(videoCallBack != null)
            videoCallBack.isShowVodDim(false);

        if(videoCallBack != null)
            videoCallBack.isControllerShow(false);
    }

    /**
     * Only resets the UI for a replay: hides the recommendation overlays and shows pause buttons;
     * playerState and videoControl are left alone.
     */
    public void reStartVod() {
        recParent.setVisibility(GONE);
        mtvRecParent.setVisibility(GONE);
        recPlayerShown = false;
        pauseButton.setVisibility(View.VISIBLE);
        fullPauseButton.setVisibility(View.VISIBLE);
        fullPortraitPause.setVisibility(View.VISIBLE);
        pipPauseButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        fullStartButton.setVisibility(View.GONE);
        fullPortraitStart.setVisibility(View.GONE);
        pipStartButton.setVisibility(View.GONE);

        if(videoCallBack != null)	videoCallBack.isControllerShow(false);
    }

    /**
     * Marks PAUSE, stops pending videoControl callbacks, hides recommendations and shows start
     * buttons in every layout; landscape also refreshes the prev and next regions.
     */
    public void pauseVod() {
        Logger.d(tag, "pauseVod()");

        resumeAfterSeek = false;

        recParent.setVisibility(GONE);
        mtvRecParent.setVisibility(GONE);

        videoControl.removeCallback();
        playerState = PlayerState.PAUSE;

        pauseButton.setVisibility(View.GONE);
        fullPauseButton.setVisibility(View.GONE);
        fullPortraitPause.setVisibility(View.GONE);
        pipPauseButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        fullStartButton.setVisibility(View.VISIBLE);
        fullPortraitStart.setVisibility(View.VISIBLE);
        pipStartButton.setVisibility(View.VISIBLE);

        if (screenMode == ScreenMode.VIDEO_LANDSCAPE) {
            updateNavVisibility();
        }
    }

    /**
     * Marks ON and flips every layout's buttons to pause; like pauseVod it calls removeCallback
     * and hides the recommendation overlays.
     */
    public void resumeVod() {
        Logger.d(tag, "resumeVod() " + playerState);

        playerState = PlayerState.ON;
        videoControl.removeCallback();
        recParent.setVisibility(GONE);
        mtvRecParent.setVisibility(GONE);
        resumeAfterSeek = true;
        pauseButton.setVisibility(View.VISIBLE);
        fullPauseButton.setVisibility(View.VISIBLE);
        fullPortraitPause.setVisibility(View.VISIBLE);
        pipPauseButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        fullStartButton.setVisibility(View.GONE);
        fullPortraitStart.setVisibility(View.GONE);
        pipStartButton.setVisibility(View.GONE);

        if (screenMode == ScreenMode.VIDEO_LANDSCAPE) {
            updateNavVisibility();
        }
    }


    /**
     * Switches to the full-screen layout for portrait-shaped videos. In MainActivity setLandscape
     * handles the resizing; elsewhere the parent's translationY is saved to mOrigY and zeroed and
     * this view is made to fill its area.
     */
    protected void enterFullPortrait() {
        setControllerPadding(screenMode = ScreenMode.VIDEO_FULL_PORTRAIT);
        if(getContext() instanceof MainActivity){
            ((MainActivity)getContext()).setLandscape(playerData.videoShape);
        }
        else {

            View parent = (View)getParent();
            mOrigY = (int) parent.getTranslationY();

            // The parent's own LayoutParams object is edited and set on this view, so the parent
            // must sit in a RelativeLayout, and both views then share that object.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            parent.setTranslationY(0);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            setLayoutParams(params);

            if(getContext() instanceof SubActivity) {
                ((SubActivity)getContext()).hideContainer();
            }
        }

        // The recommendation layout is rearranged in a posted Runnable, which runs after this
        // method returns and so after the visibility changes below.
        if(!TextUtils.isEmpty(playerData.recomPlayYn) && "Y".equals(playerData.recomPlayYn)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams_replay_icon = (LinearLayout.LayoutParams)recReplayIcon.getLayoutParams();
                    layoutParams_replay_icon.width = ScreenUtil.getDipToPixel(70);
                    layoutParams_replay_icon.height = ScreenUtil.getDipToPixel(70);
                    recReplayIcon.setLayoutParams(layoutParams_replay_icon);

                    LinearLayout.LayoutParams layoutParams_replay_text = (LinearLayout.LayoutParams)recReplayText.getLayoutParams();
                    layoutParams_replay_text.topMargin =  ScreenUtil.getDipToPixel(8);
                    recReplayText.setLayoutParams(layoutParams_replay_text);
                    recReplayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                    fullPortraitCenterView.setVisibility(View.VISIBLE);
                    recCloseIcon.setVisibility(View.VISIBLE);

                    ConstraintSet set = new ConstraintSet();
                    set.clone(recParent);

                    // In full portrait the replay block sits above full_portrait_re_center_view
                    // and the recycler spans the width below it.
                    set.clear(ViewIds.ll_rec_re, ConstraintSet.TOP);
                    set.connect(ViewIds.ll_rec_re, ConstraintSet.BOTTOM, ViewIds.full_portrait_re_center_view, ConstraintSet.TOP);
                    set.connect(ViewIds.rec_recycler, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set.connect(ViewIds.rec_recycler, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(ViewIds.rec_recycler, ConstraintSet.TOP,  ViewIds.full_portrait_re_center_view, ConstraintSet.BOTTOM);
                    set.clear(ViewIds.rec_recycler, ConstraintSet.BOTTOM);
                    set.applyTo(recParent);
                }
            });
        }


        // Only the full-portrait wrap stays visible; its controller starts hidden until a tap.
        alwaysController.setVisibility(View.GONE);
        controller.setVisibility(View.GONE);
        landscapeWrap.setVisibility(View.GONE);
        portraitWrap.setVisibility(View.GONE);
        fullPortraitBase.setVisibility(View.VISIBLE);
        pipEntryWrap.setVisibility(View.GONE);

        fullScreenButton.setVisibility(View.GONE);
        baseButton.setVisibility(View.VISIBLE);

        fullPortraitController.setVisibility(View.GONE);
        liveProgressFull.setVisibility(isStreaming() ? View.VISIBLE : View.INVISIBLE);

        // Start and pause buttons mirror playerState: ON shows pause, anything else shows start.
        if (playerState == PlayerState.ON) {
            fullPortraitStart.setVisibility(View.GONE);
            fullPortraitPause.setVisibility(View.VISIBLE);
        } else {
            fullPortraitStart.setVisibility(View.VISIBLE);
            fullPortraitPause.setVisibility(View.GONE);
        }
        if (recPlayerShown) {
            recParent.setVisibility(VISIBLE);
        }

        // Full portrait always uses a black background, whatever portVodColor holds.
        setPlayerBgColor("#000000");
    }

    /**
     * Switches to the PiP-entry layout and rebuilds pip_bottom_controller's constraints for the
     * video shape. Any exception is logged and skips the rest, including re-showing
     * recommendations.
     */
    protected void enterPipEntry() {
        try {
            setControllerPadding(screenMode = ScreenMode.VIDEO_PIP_ENTRY);

            liveProgress.setVisibility(View.GONE);

            ConstraintSet set = new ConstraintSet();
            set.clone(pipController);
            // Portrait-shaped video: the bottom bar wraps its content at the parent's bottom and
            // the live progress bar runs edge to edge along its bottom.
            if(playerData.isPortraitVod()){
                pipBottomController.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                set.clear(ViewIds.pip_bottom_controller, ConstraintSet.TOP);
                set.connect(ViewIds.pip_bottom_controller, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                ConstraintSet set2 = new ConstraintSet();
                set2.clone(pipBottomController);
                set2.clear(ViewIds.pip_live_progress, ConstraintSet.TOP);
                set2.clear(ViewIds.pip_live_progress, ConstraintSet.BOTTOM);
                set2.clear(ViewIds.pip_live_progress, ConstraintSet.END);
                set2.connect(ViewIds.pip_live_progress, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set2.connect(ViewIds.pip_live_progress, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set2.applyTo(pipBottomController);
                ((ConstraintLayout.LayoutParams)pipLiveProgress.getLayoutParams()).leftMargin = 0;
                ((ConstraintLayout.LayoutParams)pipLiveProgress.getLayoutParams()).rightMargin = 0;
            }else{
                // Other videos: the bottom bar hangs from pip_center_view's bottom with height 0,
                // so its constraints size it.
                pipBottomController.getLayoutParams().height = 0;
                set.connect(ViewIds.pip_bottom_controller, ConstraintSet.TOP, ViewIds.pip_center_view, ConstraintSet.BOTTOM);
                set.clear(ViewIds.pip_bottom_controller, ConstraintSet.BOTTOM);
            }
            set.applyTo(pipController);


            // setRecPlayer re-shows recommendations that were open before the switch.
            if (recPlayerShown) {
                setRecPlayer();
            }

        } catch (Exception e) {
            Logger.d(tag, e.getMessage());
        }
    }

    /**
     * Switches to the PIP layout: clears the full-screen window flag, shows only pipEntryWrap with
     * its volume controller, hides the other controllers and sets the PIP buttons from
     * playerState. MainActivity is also told to go back to portrait.
     */
    protected void enterPip() {

        RelativeLayout parent = (RelativeLayout) getParent();

        if(getContext() instanceof MainActivity) {
            ((MainActivity)getContext()).setPortrait();
        }

        ((Activity) getContext()).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setControllerPadding(screenMode = ScreenMode.VIDEO_PIP);

        alwaysController.setVisibility(View.GONE);
        mtvController.setVisibility(View.GONE);

        controller.setVisibility(View.GONE);

        portraitWrap.setVisibility(View.GONE);
        landscapeWrap.setVisibility(View.GONE);
        fullPortraitBase.setVisibility(View.GONE);
        pipEntryWrap.setVisibility(View.VISIBLE);

        liveProgress.setVisibility(View.GONE);

        fullScreenButton.setVisibility(View.GONE);
        baseButton.setVisibility(View.GONE);

        pipController.setVisibility(View.GONE);
        pipVolumeController.setVisibility(View.VISIBLE);

        // Live progress shows only for streams; INVISIBLE keeps its space.
        pipLiveProgress.setVisibility(isStreaming() ? View.VISIBLE : View.INVISIBLE);

        if (playerState == PlayerState.ON) {
            pipStartButton.setVisibility(View.GONE);
            pipPauseButton.setVisibility(View.VISIBLE);
        } else {
            pipStartButton.setVisibility(View.VISIBLE);
            pipPauseButton.setVisibility(View.GONE);
        }

        setPlayerBgColor(playerData.portVodColor);
    }

    /**
     * Switches to the landscape layout. Outside MainActivity the parent's translationY is saved
     * and zeroed and this view fills its area, as in enterFullPortrait; the window also goes full
     * screen.
     */
    protected void enterLandscape() {

        setControllerPadding(screenMode = ScreenMode.VIDEO_LANDSCAPE);

        if(getContext() instanceof MainActivity) {
            ((MainActivity)getContext()).setLandscape(playerData.videoShape);
        } else {
            View parent = (View)getParent();
            mOrigY = (int) parent.getTranslationY();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            parent.setTranslationY(0);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            setLayoutParams(params);

            if(getContext() instanceof SubActivity) {
                ((SubActivity)getContext()).hideContainer();
            }
        }

        if(!TextUtils.isEmpty(playerData.recomPlayYn) && "Y".equals(playerData.recomPlayYn)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams_replay_icon = (LinearLayout.LayoutParams)recReplayIcon.getLayoutParams();
                    layoutParams_replay_icon.width = ScreenUtil.getDipToPixel(70);
                    layoutParams_replay_icon.height = ScreenUtil.getDipToPixel(70);
                    recReplayIcon.setLayoutParams(layoutParams_replay_icon);

                    LinearLayout.LayoutParams layoutParams_replay_text = (LinearLayout.LayoutParams)recReplayText.getLayoutParams();
                    layoutParams_replay_text.topMargin = ScreenUtil.getDipToPixel(8);
                    recReplayText.setLayoutParams(layoutParams_replay_text);
                    recReplayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                    fullPortraitCenterView.setVisibility(View.GONE);
                    recCloseIcon.setVisibility(View.VISIBLE);

                    ConstraintSet set = new ConstraintSet();
                    set.clone(recParent);
                    // In landscape the recycler gets a 20 dp bottom margin, the close icon 30 dp
                    // from top and end, and the replay block sits centered above the recycler.
                    set.setMargin(ViewIds.rec_recycler, ConstraintSet.BOTTOM, ScreenUtil.getDipToPixel(20));
                    set.setMargin(ViewIds.rec_close, ConstraintSet.TOP, ScreenUtil.getDipToPixel(30));
                    set.setMargin(ViewIds.rec_close, ConstraintSet.END, ScreenUtil.getDipToPixel(30));
                    set.connect(ViewIds.ll_rec_re,ConstraintSet.END, ConstraintSet.PARENT_ID,ConstraintSet.END);
                    set.connect(ViewIds.ll_rec_re, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(ViewIds.ll_rec_re,ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
                    set.connect(ViewIds.ll_rec_re,ConstraintSet.BOTTOM, ViewIds.rec_recycler, ConstraintSet.TOP);
                    set.applyTo(recParent);
                }
            });
        }

        ((Activity) getContext()).getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        alwaysController.setVisibility(View.GONE);
        controller.setVisibility(View.GONE);
        landscapeWrap.setVisibility(View.VISIBLE);
        portraitWrap.setVisibility(View.GONE);
        fullPortraitBase.setVisibility(View.GONE);
        pipEntryWrap.setVisibility(View.GONE);

        fullScreenButton.setVisibility(View.GONE);
        baseButton.setVisibility(View.VISIBLE);

        landscapeController.setVisibility(View.GONE);
        liveProgressFull.setVisibility(isStreaming() ? View.VISIBLE : View.INVISIBLE);
        // The volume controller and the full-screen button row stay visible while the landscape
        // controller starts hidden.
        volumeController.setVisibility(View.VISIBLE);

        fullButtonContainer.setVisibility(View.VISIBLE);
        if (playerState == PlayerState.ON) {
            fullStartButton.setVisibility(View.GONE);
            fullPauseButton.setVisibility(View.VISIBLE);
        } else {
            fullStartButton.setVisibility(View.VISIBLE);
            fullPauseButton.setVisibility(View.GONE);
        }
        if (recPlayerShown) {
            recParent.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns to the inline portrait layout. In MainActivity setPortrait runs only when leaving
     * landscape or full portrait; elsewhere the size from setParams is restored, centered unless
     * the host is a SubActivity, and the parent's translationY goes back to mOrigY.
     */
    protected void enterPortrait() {

        RelativeLayout parent = (RelativeLayout) getParent();

        if(getContext() instanceof MainActivity) {
            // screenMode still holds the old mode here; it is reassigned to VIDEO_PORTRAIT further
            // down, so this check must stay above that.
            if (screenMode == ScreenMode.VIDEO_LANDSCAPE || screenMode== ScreenMode.VIDEO_FULL_PORTRAIT) {
                ((MainActivity)getContext()).setPortrait();
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(portraitWidth, portraitHeight);
            if (!(getContext() instanceof SubActivity)) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }

            setLayoutParams(params);
            parent.setTranslationY(mOrigY);
        }

        ((Activity) getContext()).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Smaller replay icon and text than in the full-screen layouts (40 dp icon, 11 dp text),
        // with the recycler pinned to the bottom.
        if(!TextUtils.isEmpty(playerData.recomPlayYn) && "Y".equals(playerData.recomPlayYn)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams_replay_icon = (LinearLayout.LayoutParams)recReplayIcon.getLayoutParams();
                    layoutParams_replay_icon.width = ScreenUtil.getDipToPixel(40);
                    layoutParams_replay_icon.height = ScreenUtil.getDipToPixel(40);
                    recReplayIcon.setLayoutParams(layoutParams_replay_icon);

                    LinearLayout.LayoutParams layoutParams_replay_text = (LinearLayout.LayoutParams)recReplayText.getLayoutParams();
                    layoutParams_replay_text.topMargin = ScreenUtil.getDipToPixel(6);
                    recReplayText.setLayoutParams(layoutParams_replay_text);
                    recReplayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

                    fullPortraitCenterView.setVisibility(View.GONE);
                    recCloseIcon.setVisibility(View.VISIBLE);

                    ConstraintSet set = new ConstraintSet();
                    set.clone(recParent);
                    set.setMargin(ViewIds.rec_recycler, ConstraintSet.BOTTOM, ScreenUtil.getDipToPixel(10));
                    set.setMargin(ViewIds.rec_close, ConstraintSet.TOP, ScreenUtil.getDipToPixel(20));
                    set.setMargin(ViewIds.rec_close, ConstraintSet.END, ScreenUtil.getDipToPixel(20));
                    set.connect(ViewIds.ll_rec_re,ConstraintSet.END, ConstraintSet.PARENT_ID,ConstraintSet.END);
                    set.connect(ViewIds.ll_rec_re, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(ViewIds.ll_rec_re,ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
                    set.connect(ViewIds.ll_rec_re,ConstraintSet.BOTTOM, ViewIds.rec_recycler, ConstraintSet.TOP);
                    set.connect(ViewIds.rec_recycler, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.clear(ViewIds.rec_recycler, ConstraintSet.TOP);
                    set.applyTo(recParent);
                }
            });
        }

        setControllerPadding(screenMode = ScreenMode.VIDEO_PORTRAIT);

        // The always-visible controller shows only if setAlwaysController allowed it.
        alwaysController.setVisibility(alwaysControllerShown ? View.VISIBLE : View.GONE);

        controller.setVisibility(View.GONE);
        landscapeWrap.setVisibility(View.GONE);
        fullPortraitBase.setVisibility(View.GONE);
        pipEntryWrap.setVisibility(View.GONE);

        liveProgressFull.setVisibility(View.INVISIBLE);
        // Portrait VODM hides recommendations and does not make portraitWrap visible.
        if(playerData != null && "VODM".equals(playerData.playType)) {
            recParent.setVisibility(View.GONE);
        } else {

            if (recPlayerShown) {
                recParent.setVisibility(VISIBLE);
            }
            portraitWrap.setVisibility(View.VISIBLE);
        }

        // 배너형일 때 세로에서도 전체화면 버튼이 안보이도록
        boolean gotoFull = (playerData.controllerType != VideoInfo.ControllerType.P_C_BNR_SNS_LOUT && playerData.controllerType != VideoInfo.ControllerType.P_C_VD);
        fullScreenButton.setVisibility(gotoFull ? View.VISIBLE : View.GONE);
        baseButton.setVisibility(View.GONE);

        portraitController.setVisibility(View.GONE);

        volumeController.setVisibility(View.VISIBLE);

        // Buttons mirror playerState as in the other layouts.
        if (playerState == PlayerState.ON) {
            startButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }

        setPlayerBgColor(playerData.portVodColor);
    }

    // 방송 시작/종료 시각 기준으로 라이브 진행률 표시
    protected void updateLiveProgress() {
        // Streams only: parses broadcast start and end once, then sets all three live bars to the
        // elapsed share times max. Example with max 100: start 1000000, end 4600000, now 2800000
        // gives 1800000 / 3600000 * 100 = 50. Missing or non-digit times reset the bars to 0 and
        // hide them.
        try {
            if (isStreaming() && playerData != null) {

                // Only digit strings are parsed; they are compared with System.currentTimeMillis,
                // so they need to be epoch milliseconds.
                if (broadcastStartTime == -1 && !TextUtils.isEmpty(playerData.bdctStrtTime) && TextUtils.isDigitsOnly(playerData.bdctStrtTime)) {
                    broadcastStartTime = Long.parseLong(playerData.bdctStrtTime);
                }

                if (broadcastEndTime == -1 && !TextUtils.isEmpty(playerData.bdctEndTime) && TextUtils.isDigitsOnly(playerData.bdctEndTime)) {
                    broadcastEndTime = Long.parseLong(playerData.bdctEndTime);
                }

                if (broadcastStartTime == -1 || broadcastEndTime == -1) {
                    liveProgress.setProgress(0);
                    liveProgressFull.setProgress(0);
                    pipLiveProgress.setProgress(0);
                    liveProgress.setVisibility(View.INVISIBLE);
                    liveProgressFull.setVisibility(View.INVISIBLE);
                    pipLiveProgress.setVisibility(View.INVISIBLE);

                    return;
                }

                liveProgress.setVisibility(View.VISIBLE);
                liveProgressFull.setVisibility(View.VISIBLE);
                pipLiveProgress.setVisibility(View.INVISIBLE);

                progressMax =  liveProgress.getMax();
                long n = System.currentTimeMillis();
                long l1 = broadcastStartTime;
                long l2 = broadcastEndTime;

                // If end equals start, the double division gives infinity after the start, which
                // casts to Integer.MAX_VALUE and is clamped to max below.
                int progress =(int)(((double)(n-l1) / (l2-l1)) * progressMax);

                liveProgress.setProgress(progress);
                liveProgressFull.setProgress(progress);
                pipLiveProgress.setProgress(progress);

                // After the end the bars stay full; before the start progress is negative and all
                // three bars hide.
                if (progress >= 0) {
                    if (progress <= liveProgress.getMax()) {
                        liveProgress.setProgress(progress);
                        liveProgressFull.setProgress(progress);
                        pipLiveProgress.setProgress(progress);
                    } else {
                        liveProgress.setProgress(liveProgress.getMax());
                        liveProgressFull.setProgress(liveProgressFull.getMax());
                        pipLiveProgress.setProgress(liveProgressFull.getMax());
                    }
                } else {
                    liveProgress.setVisibility(View.INVISIBLE);
                    liveProgressFull.setVisibility(View.INVISIBLE);
                    pipLiveProgress.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

    }

    /**
     * Portrait-shaped videos never get the always-visible controller; only its volume icons are
     * hidden. When shown, the first time in the application the icons stay 2700 ms before hiding,
     * and afterwards they hide at once.
     */
    protected void updateAlwaysController(boolean visible) {
        if (playerData != null && playerData.isPortraitVod()) {
            hideVolumeIcons();
            return;
        }

        if (visible) {
            alwaysController.setVisibility(View.VISIBLE);

            if (!CommonApplication.getGlobalApplicationContext().isShowVolumeTooltip) {
                CommonApplication.getGlobalApplicationContext().isShowVolumeTooltip = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideVolumeIcons();
                    }
                }, 2700);

            } else {
                hideVolumeIcons();
            }

        } else {
            alwaysController.setVisibility(View.GONE);
        }

    }

    /**
     * Empty hook called with true when a seek drag starts and false when it ends; override it to
     * react to dragging.
     */
    public void isTracking(boolean b) {
    }

    /**
     * Restores the portrait size from setParams, centered in the parent, without touching
     * screenMode or translation.
     */
    public void setPortraitResize() {
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(portraitWidth, portraitHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        setLayoutParams(params);
    }

    /**
     * Shows the end-of-video recommendation overlay, the mtv one in mtv mode. The flag is set even
     * in VIDEO_PIP, where nothing is shown, so a later enter* call brings the overlay up.
     */
    public void setRecPlayer() {
        recPlayerShown = true;

        if(screenMode == ScreenMode.VIDEO_PIP) {
            return;
        }
        controller.setVisibility(GONE);
        mtvController.setVisibility(GONE);
        if(mtvMode) {
            mtvRecParent.setVisibility(View.VISIBLE);
        } else {
            recParent.setVisibility(VISIBLE);
        }

        // The horizontal list appears only when the last recommendation response had items; a new
        // adapter is made each time.
        if(recResponse != null && recResponse.body != null && recResponse.body.listBean != null && recResponse.body.listBean.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recRecycler.setLayoutManager(layoutManager);
            recRecycler.setVisibility(View.VISIBLE);
            recAdapter = new RecommendAdapter(context, recResponse.body.listBean);
            recRecycler.setAdapter(recAdapter);
        } else {
            recRecycler.setVisibility(View.GONE);
        }
        // Portrait VODM never shows the overlays, but recPlayerShown stays true.
        if(playerData != null && "VODM".equals(playerData.playType) && screenMode == ScreenMode.VIDEO_PORTRAIT){
            recParent.setVisibility(View.GONE);
            mtvRecParent.setVisibility(View.GONE);
        }

        // Controllers are reported as shown while recommendations are up.
        if(videoCallBack != null)
            videoCallBack.isControllerShow(true);
    }

    /**
     * true shows the volume-on buttons in the normal, PIP and mtv sets, false the volume-off ones;
     * the value goes to videoControl.setVolume and is saved as the "volume_on_off" preference.
     * videoControl must be set.
     */
    public void setVolumeUI(boolean volume) {

        Logger.d(tag, "setVolume = "+ volume);
        mVolume = volume;

        if (volume) {
            volumeOnButton.setVisibility(View.VISIBLE);
            volumeOffButton.setVisibility(View.GONE);
            pipVolumeOnButton.setVisibility(View.VISIBLE);
            pipVolumeOffButton.setVisibility(View.GONE);

            volumeOnMtvButton.setVisibility(View.VISIBLE);
            volumeOffMtvButton.setVisibility(View.GONE);

        } else {
            volumeOnButton.setVisibility(View.GONE);
            volumeOffButton.setVisibility(View.VISIBLE);
            pipVolumeOnButton.setVisibility(View.GONE);
            pipVolumeOffButton.setVisibility(View.VISIBLE);

            volumeOnMtvButton.setVisibility(View.GONE);
            volumeOffMtvButton.setVisibility(View.VISIBLE);
        }

        videoControl.setVolume(mVolume);
        AppPreferences.getInstance(context).setVolume("volume_on_off", volume);
    }

    /**
     * Empty input gives black; a string Color.parseColor rejects, such as "#12", is logged and
     * leaves the background unchanged.
     */
    public void setPlayerBgColor(String paramString) {
        try {
            if (!TextUtils.isEmpty(paramString)) {
                this.playerContainer.setBackgroundColor(Color.parseColor(paramString));
            } else {
                this.playerContainer.setBackgroundColor(Color.parseColor("#000000"));
            }
        } catch (Exception exception) {
            Logger.e(this.tag, exception.getMessage());
        }
    }

    /**
     * Inner class, so binding can load images with ParentVideoPlayer.this.context and open links
     * with the player's getContext().
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

        private final ArrayList<VodListResponse.VodItem> items;
        private final Context context;

        public RecommendAdapter(Context context, ArrayList<VodListResponse.VodItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @SuppressLint("RecyclerView")
        public void onBindViewHolder(RecommendViewHolder holder, final int position) {

            // Each item gets a 20 dp start margin and the last also a 20 dp end margin. Example:
            // with three items, position 2 gets both; with one item, position 0 matches the first
            // branch and gets only the start margin. The item root must sit in a RelativeLayout
            // for the cast.
            if(position == 0){
                ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) holder.rl_rec_parent.getLayoutParams();
                marginLayoutParams.setMargins(ScreenUtil.getDipToPixel(20),0,0,0);
                holder.rl_rec_parent.setLayoutParams(marginLayoutParams);
            } else if (position == items.size()-1) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) holder.rl_rec_parent.getLayoutParams();
                marginLayoutParams.setMargins(ScreenUtil.getDipToPixel(20),0,ScreenUtil.getDipToPixel(20),0);
                holder.rl_rec_parent.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) holder.rl_rec_parent.getLayoutParams();
                marginLayoutParams.setMargins(ScreenUtil.getDipToPixel(20),0,0,0);
                holder.rl_rec_parent.setLayoutParams(marginLayoutParams);
            }
            if(!TextUtils.isEmpty(items.get(position).wideImgUrl)) {
                holder.iv_rec.setVisibility(View.VISIBLE);
                ImageLoader2.Load(ParentVideoPlayer.this.context, items.get(position).wideImgUrl, holder.iv_rec,DrawableIds.img_no_sq_l);
            }
            if(!TextUtils.isEmpty(items.get(position).playTime)) {
                holder.tv_rec.setVisibility(View.VISIBLE);
                holder.tv_rec.setText(items.get(position).playTime);
            } else {
                holder.tv_rec.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(items.get(position).playTitle)) {
                holder.tv_rec_nm.setVisibility(View.VISIBLE);
                holder.tv_rec_nm.setText(items.get(position).playTitle);
            } else {
                holder.tv_rec_nm.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(items.get(position).playServiceNm)) {
                holder.tv_rec_ct.setVisibility(View.VISIBLE);
                holder.tv_rec_ct.setText(items.get(position).playServiceNm);
            } else {
                holder.tv_rec_ct.setVisibility(View.GONE);
            }

            // Items without a URL get no click listener here.
            if(!TextUtils.isEmpty(items.get(position).url)) {
                holder.rl_rec_parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the position captured at bind time; the GA string is sent only when
                        // present.
                        if(items.get(position).gaStr != null) WebManager.sharedManager().addUnitGaWebLogTracking(items.get(position).gaStr);
                        EventUtil.openUrl(getContext(), items.get(position).url);
                    }
                });
            }
        }

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the adapter's context and not attached, so RecyclerView adds it
            // itself.
            View view = LayoutInflater.from(context).inflate(LayoutIds.layout_player_rec_item, parent, false);
            return new RecommendViewHolder(view);
        }

        /**
         * Holds the item views looked up by id in layout_player_rec_item.
         */
        public class RecommendViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rl_rec_parent;
            public ImageView iv_rec;
            public TextView  tv_rec, tv_rec_nm, tv_rec_ct;

            public RecommendViewHolder(View view) {
                super(view);
                rl_rec_parent = (RelativeLayout) view.findViewById(ViewIds.rl_rec_parent);
                iv_rec      = (ImageView)   view.findViewById(ViewIds.iv_rec);
                tv_rec      = (TextView)    view.findViewById(ViewIds.tv_rec);
                tv_rec_nm      = (TextView)    view.findViewById(ViewIds.tv_rec_nm);
                tv_rec_ct      = (TextView)    view.findViewById(ViewIds.tv_rec_ct);
            }
        }
    }
}
