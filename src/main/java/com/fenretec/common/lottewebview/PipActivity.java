/*
 * Plays one video in a picture-in-picture window. onCreate reads the URL, seek time, state and
 * volume flag from the intent, and a VideoInfo from the playerData bundle. It switches that
 * VideoInfo to the PIP controller, builds an ExoVideoPlayerView in the container, and on Android
 * 8.0 and later asks at once for picture-in-picture. The flags pipStarted, stopped and
 * openingMoreUrl carry state between lifecycle callbacks. Leaving PIP after onStop removes the
 * task. The home button re-enters PIP unless a product link is opening. The more button posts a
 * TYPE_PIP_OPEN_URL event over EventBus and then closes. finish and finishAndRemoveTask both stop
 * the player and clear the application's isShowPip flag.
 */
package com.fenretec.common.lottewebview;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.PlayerControllerListener;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.player.VodPlayerListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import resources.AppResources;

import java.util.Set;

public class PipActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private final String tag = getClass().getSimpleName();

    private ParentVideoPlayer videoPlayer;
    private RelativeLayout videoContainer;
    private ConstraintLayout pipController;
    private MyTextView moreButton;
    private ImageButton closeButton, pipButton;
    private VideoInfo videoInfo;

    /**
     * Set by enterPip on Android 8.0 and later, and cleared when the window leaves PIP.
     * initPlayer(true) reads it to pick the PIP layout or the entry-screen layout.
     */
    private boolean pipStarted = false;
    private boolean pipRequested = false;
    private String vodUrl = "";
    /**
     * -1 means no seek time. onCreate overwrites it with the vodTime extra, which defaults to 0,
     * so an intent without the extra seeks to 0.
     */
    private double vodTime = -1;
    private String vodState;
    /**
     * Drives both the player's volume icon and its automatic volume.
     */
    private boolean volumeState = false;
    /**
     * Set in onStop and cleared in onStart. If PIP ends while this is true, the task is removed
     * instead of restoring the entry screen.
     */
    private boolean stopped = false;
    private boolean inPipMode = false;
    /**
     * Set once the more button starts opening a product link. It keeps onUserLeaveHint from
     * entering PIP again while the launcher task comes forward.
     */
    private boolean openingMoreUrl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_pip);

        context = this;

        videoContainer = findViewById(AppResources.ViewIds.video_container);
        pipController = findViewById(AppResources.ViewIds.pip_controller);
        closeButton = findViewById(AppResources.ViewIds.pip_video_close);
        pipButton = findViewById(AppResources.ViewIds.video_pip);
        moreButton = findViewById(AppResources.ViewIds.pip_video_more);
        closeButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        vodUrl = getIntent().getStringExtra("vodUrl");
        vodTime = getIntent().getDoubleExtra("vodTime", 0);
        vodState = getIntent().getStringExtra("vodState");
        volumeState = getIntent().getBooleanExtra("vodVolumeState", false);

        Bundle bundle = getIntent().getBundleExtra("playerData");
        if(bundle!=null) {
            videoInfo = (VideoInfo) bundle.get("playerInfo");
            // The bundle is taken out of the activity's own intent, so later reads of getIntent no
            // longer carry the player data.
            getIntent().removeExtra("playerData");
            bundle.remove("playerInfo");

            // Forces the PIP control set, whatever controller type the caller used.
            videoInfo.controllerType = VideoInfo.ControllerType.PIP;
        }

        if(videoInfo==null) {
            finishAndRemoveTask();
        }

        init();
    }

    /**
     * Builds a new player on each call and swaps it into the container. isPause is true only on
     * the retry path from playerCallback, which also restores the PIP or entry-screen layout
     * according to pipStarted.
     */
    private void initPlayer(boolean isPause) {
        try {
            videoPlayer = new ExoVideoPlayerView(context);
            videoPlayer.tvshopStopVod(playerCallback);

            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoPlayer.setLayoutParams(layoutparams);

            // vodTime keeps its launch value, so every rebuild, retries included, seeks to the
            // time passed in the intent.
            if(vodTime != -1) videoInfo.seekTime = vodTime;
            videoPlayer.setData(videoInfo);

            videoPlayer.setVideoCallBack(playerListener);
            // Any older player view is removed first, so the container holds only the new player
            // after a retry.
            videoContainer.removeAllViews();
            videoContainer.addView(videoPlayer);

            videoPlayer.setVolumeUI(volumeState);
            videoPlayer.setAutoVolume(volumeState, "PipActivity");
            videoPlayer.setShowCheckNetwork(false);
            videoPlayer.setIsPipPlayer(true);

            if(!TextUtils.isEmpty(videoInfo.playUrl)) videoPlayer.checkNetwork(false);

            if(isPause) {
                if(pipStarted) videoPlayer.setActivityPip();
                else videoPlayer.setActivityPipEntryScreen();
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void init() {
        // The player must exist before enterPip, which resizes it and switches it to its PIP
        // layout.
        initPlayer(false);

        enterPip();

        if(videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
            moreButton.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) moreButton.getLayoutParams();
            // The more button sits 84dp above the bottom for a portrait video and 40dp for a
            // landscape one, converted to pixels.
            params.bottomMargin = DisplayUtil.getDipToPixel(videoInfo.isPortraitVod() ? 84.0F : 40.0F);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    public boolean isVolume(boolean volumeState) {
        boolean result = !volumeState;

        boolean appSwitch = AppPreferences.getInstance(this).getVolume("volume_control");
        boolean powerSwitch = AppPreferences.getInstance(this).getVolume("volume_on_off");
        result = appSwitch ? powerSwitch : result;

        Logger.debug(tag, "volume >>> "+appSwitch+" , "+powerSwitch+" , "+result);
        return result;
    }

    private void enterPip() {
        try {
            // Below Android 8.0 nothing happens, because enterPictureInPictureMode with params
            // needs API 26. pipStarted and pipRequested are set before the permission check, so
            // they are true even when PIP is not allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pipStarted = true;
                pipRequested = true;

                // pip 가능 여부 체크
                if(EventUtil.checkPIPPermissionWithPopup(this, "PIP 설정을 확인 해주세요") == 0){
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    videoPlayer.setLayoutParams(layoutparams);

                    videoPlayer.setActivityPip();
                    EmptyHelper.doNothing();

                    // The window shape follows the video: 90:160, the same as 9:16, for portrait,
                    // and 16:9 otherwise.
                    enterPictureInPictureMode(PipParamsFactory.newPipParamsBuilder()
                            .setAspectRatio(videoInfo.isPortraitVod() ? new Rational(90, 160) : new Rational(16, 9))
                            .build());
                }
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Play types STR, BL, OL and ML count as streaming. Any other or empty type, or a missing
     * VideoInfo, counts as VOD in the analytics labels.
     */
    protected boolean isStreaming() {
        if(videoInfo == null) return false;

        String playType = videoInfo.playType;
        return !TextUtils.isEmpty(playType) && ("STR".equals(playType) || "BL".equals(playType) || "OL".equals(playType) || "ML".equals(playType));
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.type) {
            case TYPE_PIP_CLOSE:
                finishAndRemoveTask();
                break;
        }
    }

    /**
     * Lets the player show, hide and animate the PIP overlay controls.
     */
    PlayerControllerListener playerListener = new PlayerControllerListener() {
        @Override
        public void isShowVodDim(boolean show) {

        }

        @Override
        public void isControllerShow(boolean isShow) {
            if(isShow) pipController.setVisibility(View.VISIBLE);
            else pipController.setVisibility(View.GONE);
        }

        @Override
        public void showAnimation(Animation animation) {
            pipController.startAnimation(animation);
        }
    };


    VodPlayerListener playerCallback = new VodPlayerListener() {
        @Override
        public void after() {

        }

        @Override
        public void detailVideoError() {

        }

        @Override
        public void detailVideoNetwork(boolean isChange) {

        }
        @Override
        public void retryVideo() {
            // A retry rebuilds the player in the paused layout for the current PIP state.
            initPlayer(true);
        }

        @Override
        public void videofull(boolean isFull) {
        }
    };

    /**
     * Walks this app's tasks and brings forward the first one whose base intent has the LAUNCHER
     * category, then returns true. Returns false when none matches.
     */
    public static boolean navToLauncherTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
            Set<String> baseactivity = appTask.getTaskInfo().baseIntent.getCategories();
            // getCategories returns null for an intent with no categories, hence the null check.
            if (baseactivity != null && baseactivity.contains("android.intent.category.LAUNCHER")) {
                appTask.moveToFront();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Entering PIP hides the overlay controls. Closing the PIP window stops the activity
        // before this callback, so stopped is true and the task is removed. Otherwise the player
        // goes back to its entry-screen layout.
        if (isInPictureInPictureMode) {
            inPipMode = true;
            pipController.setVisibility(View.GONE);
        } else {
            pipStarted = false;

            if(stopped) finishAndRemoveTask();

            else if(videoPlayer != null) videoPlayer.setActivityPipEntryScreen();

            // Reset so that the next exit from PIP is judged afresh.
            stopped = false;
        }
    }

    @Override
    protected void onStart() {
        // Cleared on each start, so only a stop with no start after it makes leaving PIP remove
        // the task.
        stopped = false;
        super.onStart();

        // Guarded because EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Set before the player pauses, so a PIP-mode change that follows this stop sees it.
        stopped = true;

        if(videoPlayer != null) videoPlayer.pauseVod();

        super.onStop();
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public void sendGa(String label, String no) {
        // The action label is prefixed by stream type. For example, label PIP with play type STR
        // gives Streaming_PIP.
        WebManager.sharedManager().addGAEventTracking("공통영역_동영상", "PIP진입", (isStreaming() ? "Streaming_" : "VOD_") + label, "vlog", no);
    }

    @Override
    protected void onUserLeaveHint() { // 홈버튼
        super.onUserLeaveHint();

        // onUserLeaveHint runs when the user leaves with the home button. Entering PIP here keeps
        // the video on screen. This is skipped while a link is opening, because that path has
        // already entered PIP and is switching tasks.
        if(!openingMoreUrl) {
            // 다음으로 이동 처리
            pipController.setVisibility(View.GONE);
            enterPip();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.video_pip) {
            pipController.setVisibility(View.GONE);  // 클릭시 잠시 visible 처리가 있기때문에 gone 처리
            sendGa("PIP", isStreaming() ? "MB_4_3_10" : "MB_4_3_2");

            enterPip();
        } else if(view.getId() == AppResources.ViewIds.pip_video_close) {
            sendGa("닫기", isStreaming() ? "MB_4_3_9" : "MB_4_3_1");
            // Brings the launcher task forward before this task is removed.
            finishAndMoveTask();
        } else if(view.getId() == AppResources.ViewIds.pip_video_more) {
            if(videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
                sendGa("상품바로보기", isStreaming() ? "MB_4_3_12" : "MB_4_3_4");
                openingMoreUrl = true;
                pipController.setVisibility(View.GONE);  // 클릭시 잠시 visible 처리가 있기때문에 gone 처리

                // PIP is entered and the main task is brought forward first. Only 100 ms later is
                // the open-URL event posted and this task removed.
                enterPip();
                navToLauncherTask(this);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 메인 액티비티로 이동하는 이벤트
                        DataEvent event = new DataEvent(DataEvent.Type.TYPE_PIP_OPEN_URL);
                        // videoInfo.url is read again inside the runnable. It was checked as
                        // non-empty when the button was tapped.
                        event.linkUrl = videoInfo.url;
                        EventBus.getDefault().post(event);

                        finishAndRemoveTask();
                    }
                }, 100);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The player is stopped and dropped, and isShowPip is cleared, before the activity
        // finishes. Zero transitions remove the exit animation.
        if(videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }

        CommonApplication.getGlobalApplicationContext().isShowPip = false;
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finishAndRemoveTask() {
        // Does the same cleanup as finish, because this path removes the whole task instead.
        if(videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }

        CommonApplication.getGlobalApplicationContext().isShowPip = false;
        super.finishAndRemoveTask();
        overridePendingTransition(0, 0);
    }

    public void finishAndMoveTask() {
        // Runs while this activity still exists, before its task is removed.
        navToLauncherTask(this);
        finishAndRemoveTask();
    }

    @Override
    public void onBackPressed() {
        // Back closes the PIP task and returns to the launcher task instead of the default back
        // behaviour.
        finishAndMoveTask();
    }
}
