/*
 * Plays a VOD or live stream on the inherited TextureView through a media3 ExoPlayer, and keeps
 * the inherited controller, PiP and floating progress widgets in step with it. startVod queues a
 * runnable that waits for the surface and player, picks an HLS or progressive source and prepares
 * it. onPlaybackStateChanged then restores the saved position on READY and starts
 * progressRunnable, which refreshes time labels and seek bars every 500 ms while playing. pauseVod
 * and stopVod save the position in PlayerManager under goodsNo and curPos. Screen-mode hooks reset
 * the texture's layout and transform matrix before handing over to the superclass, and most
 * listener callbacks only defer to the interface defaults.
 */
package com.fenretec.common.player;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/***
 * VOD PLAYER
 */
public class ExoVideoPlayerView extends ParentVideoPlayer implements PlayerControl, Player.Listener {

	private final boolean initialized = true;
	private final String logTag = this.getClass().getSimpleName();

	/**
	 * One transform per screen mode; each starts as the identity, and initViews sets the first
	 * four to scale 1 again.
	 */
	private final Matrix resetMatrix = new Matrix();
	private final Matrix portraitMatrix = new Matrix();
	private final Matrix fullPortMatrix = new Matrix();
	private final Matrix scaleMatrix = new Matrix();
	private final Matrix landscapeMatrix = new Matrix();

	private final int rendererUnavailable = -1;
	private final int trackUnavailable = -1;
	private final int indexUnset = -1;

	/**
	 * Constructor context, kept so the delayed retry runnable in startVod can check MainActivity's
	 * resumed flag and build the data-source factory.
	 */
	private final Context context2;

	@UnstableApi
	public ExoVideoPlayerView(@NonNull Context context) {
		super(context);
		context2 = context;
		initViews();
	}

	@UnstableApi
	public ExoVideoPlayerView(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		context2 = context;
		initViews();
	}


	@Override
	public void setSurfaceAvailable() {

	}




	/**
	 * Mirrors the player's play-when-ready flag via onPlayWhenReadyChanged; onPlaybackStateChanged
	 * reads it so the READY work runs only when playback was requested.
	 */
	boolean playWhenReady;


	@Override
	public void onPlayerErrorChanged(@Nullable PlaybackException error) {
		Player.Listener.super.onPlayerErrorChanged(error);
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
	}



	@Override
	public void onTracksChanged(@NonNull Tracks tracks) {
		Player.Listener.super.onTracksChanged(tracks);
	}

	@Override
	public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
		Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
	}

	@Override
	public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
		Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
	}

	@Override
	public void onIsLoadingChanged(boolean isLoading) {
		Player.Listener.super.onIsLoadingChanged(isLoading);
	}

	@Override
	public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {
		Player.Listener.super.onAvailableCommandsChanged(availableCommands);
	}

	@Override
	public void onTrackSelectionParametersChanged(@NonNull TrackSelectionParameters parameters) {
		Player.Listener.super.onTrackSelectionParametersChanged(parameters);
	}

	@Override
	public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
		Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
	}

	@Override
	public void onIsPlayingChanged(boolean isPlaying) {
		Player.Listener.super.onIsPlayingChanged(isPlaying);
	}

	@Override
	public void onCues(List cues) {
		Player.Listener.super.onCues(cues);
	}

	@Override
	public void onCues(CueGroup cueGroup) {
		Player.Listener.super.onCues(cueGroup);
	}



	@Override
	public void onRepeatModeChanged(int repeatMode) {
		Player.Listener.super.onRepeatModeChanged(repeatMode);
	}

	@Override
	public void onMetadata(@NonNull Metadata metadata) {
		Player.Listener.super.onMetadata(metadata);
	}

	@Override
	public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
		Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
	}

	@Override
	public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {
		Player.Listener.super.onAudioAttributesChanged(audioAttributes);
	}

	@Override
	public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
		Player.Listener.super.onVideoSizeChanged(videoSize);
	}

	@Override
	public void onVolumeChanged(float volume) {
		Player.Listener.super.onVolumeChanged(volume);
	}

	@Override
	public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {
		Player.Listener.super.onDeviceInfoChanged(deviceInfo);
	}

	@Override
	public void onDeviceVolumeChanged(int volume, boolean muted) {
		Player.Listener.super.onDeviceVolumeChanged(volume, muted);
	}

	@Override
	public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
		Player.Listener.super.onEvents(player, events);
	}

	@Override
	public void onSurfaceSizeChanged(int width, int height) {
		Player.Listener.super.onSurfaceSizeChanged(width, height);
	}

	@Override
	public void onRenderedFirstFrame() {
		Player.Listener.super.onRenderedFirstFrame();
	}


	@Override
	public void onAudioSessionIdChanged(int audioSessionId) {
		Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		Player.Listener.super.onLoadingChanged(isLoading);
	}

	@Override
	public void onPositionDiscontinuity(int reason) {
		Player.Listener.super.onPositionDiscontinuity(reason);
	}

	@Override
	public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
		Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
	}

	@Override
	public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
		Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
	}

	@Override
	public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
		Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
	}

	@Override
	public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
		Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
	}

	@Override
	public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
		Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
		this.playWhenReady = playWhenReady;
	}

	@Override
	public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
		Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
	}

	@Override
	public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
		Player.Listener.super.onTimelineChanged(timeline, reason);
	}

	@Override
	public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
		Player.Listener.super.onMediaItemTransition(mediaItem, reason);
	}


	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
		Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
	}

	/**
	 * Set by startVod for non-streaming sources so the next READY restores a saved position;
	 * cleared only after a restore seek in the below-duration branch, so the other branch retries
	 * on the next READY.
	 */
	private boolean seekPending;
	private int rowCount, seekTarget;
	@Override
	public void onPlaybackStateChanged(int playbackState) {
		Player.Listener.super.onPlaybackStateChanged(playbackState);
		Logger.d(logTag, "onPlayerStateChanged " + playWhenReady + " || " + playbackState);

		// IDLE and BUFFERING both count as OFF; only READY turns the state ON.
		if (playbackState == Player.STATE_IDLE) {

			playerState = PlayerState.OFF;
		} else if (playbackState == Player.STATE_BUFFERING) {

			playerState = PlayerState.OFF;
		} else if (playbackState == Player.STATE_READY) {

			playerState = PlayerState.ON;
			if (playWhenReady) {

				hideLoading();
				// Opens the gate in progressRunnable, which returns at once while resumeAfterSeek
				// is false.
				resumeAfterSeek = true;

				if (exoPlayer != null) {
					duration = (int) exoPlayer.getDuration();
				}
				Logger.d(logTag, "isSeekTo " + seekPending + " , " + playerData.goodsNo + " , " + playerData.curPos);
				if (seekPending) {
					// The position saved by pauseVod or stopVod for this goodsNo and curPos is the
					// default restore point.
					int currentPosition = PlayerManager.sharedManager().getCurrentPosition(playerData.goodsNo, playerData.curPos);
					// A seekTime carried in playerData wins over the saved position, and isPlaying
					// is cleared so it is used only once.
					if (playerData != null && playerData.isPlaying) {
						currentPosition = (int) playerData.seekTime;
						playerData.isPlaying = false;

					}
					if (currentPosition < duration) {
						Logger.d(logTag, "seekTime " + currentPosition + " , " + duration);
						// A zero position means nothing was saved, so the start point comes from
						// playStartTime instead.
						if (currentPosition == 0) {
							if (!TextUtils.isEmpty(playerData.playStartTime)) {
								String playStartTime = playerData.playStartTime;    //포맷: HHmmss
								try {
									// Parsed in UTC, so getTime() is the offset from midnight in
									// ms; "013000" gives 1 h 30 min, i.e. 5,400,000 ms.
									SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
									simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

									Date date = simpleDateFormat.parse(playerData.playStartTime);
									if (date != null) {
										seekTo((int) date.getTime());
									}
								} catch (Exception ex) {

								}
							}
						} else {
							seekTo(currentPosition);
						}


						seekPending = false;
					} else {
						// Reached when the stored position is at or past the duration; the parsed
						// time is divided by 1000 before seeking, and seekPending is left set.
						if (!TextUtils.isEmpty(playerData.playStartTime)) {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
							try {
								Date date = simpleDateFormat.parse(playerData.playStartTime);
								if (date != null) {
									seekTo((int) (date.getTime() / 1000));
								}
							} catch (Exception ex) {

							}

						}
					}


				}

				// Duration split into whole minutes and leftover seconds; 125,000 ms gives
				// rowCount 2 and seekTarget 5.
				rowCount = duration / 60000;
				seekTarget = (duration / 1000) % 60;

				// The dim overlay shown by startVod is removed half a second after playback
				// becomes ready.
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dimView.setVisibility(GONE);
					}
				}, 500);
				// Removing first keeps a single progress loop when READY fires more than once.
				delayHandler.removeCallbacks(progressRunnable);
				delayHandler.postDelayed(progressRunnable, 200);
				keepScreen(true);
				// Re-applies the inherited mute choice to the player, which maps it to volume 1 or
				// 0.
				setVolume(mVolume);
				playerState = PlayerState.ON;
			}

		} else if (playbackState == Player.STATE_ENDED) {
			// pauseVod runs first and saves the current position; for VOD, that value is
			// overwritten with 0 below so the next play starts from the beginning.
			pauseVod();
			videoTimeText.setText("00:00");
			pipVideoTime.setText("00:00");
			seekBar.setProgress(100);
			pipSeekBar.setProgress(100);
			if (floatingPb != null) {
				floatingPb.setProgress(100);
			}
			if (exoPlayer != null) {
				exoPlayer.seekTo(0);
			}

			if (!isStreaming()) {
				Logger.d(logTag, "complete set currentPosition zero");
				Logger.d(logTag, "save vod position >> " + 0);
				PlayerManager.sharedManager().setCurrentPosition(playerData.goodsNo, playerData.curPos, 0);
			}

			playerState = PlayerState.COMPLETE;

			// 방송 종료 시 추천 방송 보이도록
			if (!TextUtils.isEmpty(playerData.recomPlayYn) && playerData.recomPlayYn.equals("Y")) {
				setRecPlayer();
			} else if (playerData.controllerType == VideoInfo.ControllerType.P_C_VD) {
				portraitController.setVisibility(GONE);
				controller.setVisibility(GONE);

				recParent.setVisibility(VISIBLE);

				uiHandler.removeCallbacks(hideControllerTask);
			} else {
				setRecPlayer();
			}
		}

		// playerError is set only in onPlayerError; once it is set, every later state change
		// releases the player.
		if (playerError != null) {
			if (exoPlayer != null) {
				exoPlayer.release();
			}
		}
	}

	/**
	 * Either MainActivity's player or one from PlayerManager; stopVod releases it and sets it to
	 * null, after which the null-checked methods do nothing.
	 */
	private ExoPlayer exoPlayer;
	/**
	 * Holds this view so code inside anonymous runnables, where this is the runnable, can still
	 * reach it.
	 */
	private ExoVideoPlayerView playerView;

	@UnstableApi
	private void initViews() {
		resetMatrix.setScale(1f, 1f, 0, 0);
		portraitMatrix.setScale(1f, 1f, 0, 0);
		fullPortMatrix.setScale(1f, 1f, 0, 0);
		scaleMatrix.setScale(1f, 1f, 0, 0);

		playerView = this;

		if (getContext() instanceof MainActivity) {
			// Inside MainActivity the activity's player is reused; elsewhere a new PlayerManager
			// supplies one for this context.
			exoPlayer = (ExoPlayer) ((MainActivity) getContext()).getPlayer();
		} else {
			PlayerManager playerManager = new PlayerManager();
			exoPlayer = (ExoPlayer) playerManager.getPlayer(getContext());
		}


		setVideoControlListener(this);
		// surfaceListener supplies the SurfaceTexture that the startVod runnable waits for before
		// binding the player.
		textureView.setSurfaceTextureListener(surfaceListener);

		uiHandler3 = new Handler();
	}

	private Handler uiHandler3;

	@Override
	public void isTracking(boolean isTrack) {
		super.isTracking(isTrack);
		// While tracking is true, paging on MainActivity's view pager is turned off, and it is
		// turned back on when tracking ends.
		if (isTrack) {
			Logger.d(logTag, "test >> isTracking : " + isTrack);
			if (getContext() instanceof MainActivity) {
				MainActivity.mainViewPager.setPagingEnabled(false);
			}

		} else {
			Logger.d(logTag, "test >> isTracking : " + isTrack);
			if (getContext() instanceof MainActivity) {
				MainActivity.mainViewPager.setPagingEnabled(true);
			}
		}
	}

	@Override
	protected void enterPortrait() {
		// Applies portraitMatrix as it now stands, which applyVideoScale(false) may have changed
		// from the identity.
		applyVideoScale(true);

		super.enterPortrait();
	}


	/**
	 * Stretches the texture vertically for mini mode: 70 dp times 16/9 for portrait VOD gives a
	 * ratio of about 1.78, pivoted at half the measured height; for landscape, 9/16 gives a ratio
	 * below 1, which is clamped to 1.
	 */
	private void applyPortraitScale() {
		float width = ScreenUtil.getDipToPixel(70);
		float height = ScreenUtil.getDipToPixel(70);

		if (playerData.isPortraitVod()) {
			width = width * 16 / 9;
		} else {
			width = width * 9 / 16;
		}

		float ratio = width / height;
		if (ratio < 1) {
			ratio = 1;
		}

		FrameLayout.LayoutParams layoutParams;
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		textureView.setLayoutParams(layoutParams);
		landscapeMatrix.setScale(1f, ratio, 0, textureView.getMeasuredHeight() / 2);
		textureView.setTransform(landscapeMatrix);
	}
	@Override
	protected void enterFullPortrait() {
		// The full-portrait layout is set before the superclass changes mode.
		setFullPort();

		super.enterFullPortrait();

	}

	@Override
	protected void enterLandscape() {
		// Landscape shows the video untransformed.
		textureView.setTransform(resetMatrix);
		super.enterLandscape();
	}

	/**
	 * Returns the texture to full size at scale 1 for PiP.
	 */
	private void resetLayout() {
		FrameLayout.LayoutParams layoutParams;
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		textureView.setLayoutParams(layoutParams);
		// 사이즈 리셋시 중간으로 가지않게 하기위해서...
		if (playerData.isPortraitVod()) {
			scaleMatrix.setScale(1f, 1f, 0, textureView.getMeasuredHeight() / 2);
		} else {
			scaleMatrix.setScale(1f, 1f, 0, 0);
		}
		textureView.setTransform(scaleMatrix);
	}

	@Override
	protected void enterMiniMode() {
		// Mini mode reuses the 70 dp stretch.
		applyPortraitScale();
		super.enterMiniMode();
	}


	@Override
	protected void enterPipEntry() {
		applyScreenLayout();
		super.enterPipEntry();
	}

	/**
	 * Sizes the texture for PiP entry. With a 1080 px screen width and playerHeight 600, a
	 * landscape VOD gives 607.5, so pipCenterView becomes 607 px tall and the scale is 607.5 / 600
	 * ≈ 1.01.
	 */
	private void applyScreenLayout() {
		float width = ScreenUtil.getScreenWidth();
		float height = playerHeight;
		// playerHeight at or below 0 means the parent has no usable height yet, so the screen
		// height is used.
		if (height <= 0) {
			height = ScreenUtil.getScreenHeight();
		}
		if (playerData.isPortraitVod()) {
			width = width * 16 / 9;
			pipCenterView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
		} else {
			width = width * 9 / 16;
			pipCenterView.getLayoutParams().height = (int) width;
		}


		float scale = width / height;
		if (scale < 1) {
			scale = 1;
		} else {
			// A scale of 1 or more means the height fills the parent: -1 equals MATCH_PARENT once
			// cast to int.
			width = -1;
		}

		FrameLayout.LayoutParams layoutParams;
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) width);
		layoutParams.gravity = Gravity.CENTER;
		textureView.setLayoutParams(layoutParams);
		// The scale pivots on the screen centre, not on the view's own centre.
		scaleMatrix.setScale(1f, scale, ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenHeight() / 2);
		textureView.setTransform(scaleMatrix);
	}

	@Override
	protected void enterPip() {
		resetLayout();
		super.enterPip();
	}

	@Override
	public void removeCallback() {
		delayHandler.removeCallbacks(progressRunnable);
	}

	@Override
	public void resumeVod() {
		// For streams, resumeVod seeks to the end when sauceflexVodYn is "Y" (any case) and to 0
		// otherwise, before playback resumes.
		super.resumeVod();
		if (exoPlayer != null) {
			if (isStreaming()) {
				boolean isSauceflexVod = !TextUtils.isEmpty(playerData.sauceflexVodYn) && playerData.sauceflexVodYn.equalsIgnoreCase("Y");
				boolean isFullEnd = isSauceflexVod;
				seekTo(isFullEnd ? (int) exoPlayer.getDuration() : 0);
			}

			// Restarts the progress loop, which stops rescheduling itself whenever the player is
			// not playing.
			delayHandler.post(progressRunnable);
			exoPlayer.setPlayWhenReady(true);
			playerState = PlayerState.ON;
		}

	}

	@Override
	public void pauseVod() {
		super.pauseVod();
		Logger.d(logTag, "ExoPlayer pauseVod()");

		try {
			if (exoPlayer != null) {
				// Drops any queued startVod attempt, so it cannot prepare and start the player
				// after this pause.
				if (retryHandler != null) {
					retryHandler.removeCallbacks(retryRunnable);
				}
				exoPlayer.setPlayWhenReady(false);
				// Only VOD positions are saved; streams always restart through resumeVod's seek.
				if (url != null && !isStreaming()) {
					Logger.d(logTag, "save vod position >> " + (int) exoPlayer.getCurrentPosition());
					PlayerManager.sharedManager().setCurrentPosition(playerData.goodsNo, playerData.curPos, (int) exoPlayer.getCurrentPosition());
				}
				playerState = PlayerState.PAUSE;
			}
		} catch (Exception e) {
			Logger.e(logTag, e.getMessage());
		}

	}

	@Override
	public void post() {
		if (delayHandler != null) {
			delayHandler.post(progressRunnable);
		}
	}

	/**
	 * Refreshes the VOD and live progress UI, then reposts itself every 500 ms while playing.
	 * Exceptions are logged so a failing UI update ends the loop instead of escaping to the
	 * handler.
	 */
	Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Stays idle until READY with playWhenReady has set resumeAfterSeek.
				if (!resumeAfterSeek) {
					return;
				}

				updateProgress();
				updateLiveProgress();
				if (isPlaying()) {
					delayHandler.postDelayed(this, 500);
				}
			} catch (Exception e) {
				Logger.e(logTag, e.getMessage());
			}
		}
	};


	/**
	 * With true, applies portraitMatrix unchanged. With false, and only for portrait VOD,
	 * stretches the height by the view's width×16/9 over its height, pivoted at the texture
	 * centre; a 1080×1920 view gives exactly 1.
	 */
	private void applyVideoScale(boolean isVertical) {
		FrameLayout.LayoutParams layoutParams;

		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		textureView.setLayoutParams(layoutParams);

		if (isVertical) {
			textureView.setTransform(portraitMatrix);
		} else {
			float ratio = 1;

			try {
				// If reading the size throws, the ratio stays 1.
				float width = playerView.getWidth() * 16f / 9;
				float height = playerView.getHeight();

				ratio = width / height;
			} catch (Exception e) {
				Logger.e(logTag, e.getMessage());
			}


			portraitMatrix.setScale(1, 1, 0, 0);
			if(playerData.isPortraitVod()) {
				portraitMatrix.setScale(1, ratio, textureView.getMeasuredWidth() / 2, textureView.getMeasuredHeight() / 2);
			}
			textureView.setTransform(portraitMatrix);
		}
	}

	/**
	 * Fills the parent vertically for full-portrait mode. Screen width 1080 gives 1920; with
	 * playerHeight 2200 the ratio is 0.87, so the texture is 1920 px tall, centred, at scale 1.
	 * With playerHeight 1600 the ratio is 1.2, so the height becomes MATCH_PARENT, stretched 1.2
	 * times from the top.
	 */
	public void setFullPort() {
		float width = ScreenUtil.getScreenWidth();
		float height = playerHeight;
		if (height <= 0) {
			height = ScreenUtil.getScreenHeight();
		}
		width = width * 16 / 9;
		float screenRatio = width / height;
		float pivotPointY = 0;
		float ratio = screenRatio;
		if (screenRatio < 1) {
			pivotPointY = height / 2;
			ratio = 1;
		} else {
			width = -1;
		}

		FrameLayout.LayoutParams layoutParams;
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) width);
		layoutParams.gravity = Gravity.CENTER;
		textureView.setLayoutParams(layoutParams);
		fullPortMatrix.setScale(1, ratio, 0, pivotPointY);
		textureView.setTransform(fullPortMatrix);
	}

	/***
	 * 플레이어 설정(content URI, listener)
	 */
	@Override
	@UnstableApi
	public void startVod(String url) {
		// An empty URL returns before the superclass or any UI state is touched.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		super.startVod(url);
		dimView.setVisibility(VISIBLE);

		showLoading();

		if (exoPlayer != null) {
			// Each call, including each retry, adds this view as a listener.
			exoPlayer.addListener(this);

		}


		// pendingAction counts retries; at 30, roughly 4.5 s of 150 ms waits, playback is stopped
		// and the counter is reset.
		if (pendingAction >= 30) {
			pendingAction = 0;
			stopVod();
			Logger.e(logTag, "startVod retry max");

			return;
		}

		// A fresh handler per call; pauseVod cancels the runnable it queues.
		retryHandler = new Handler();
		retryHandler.postDelayed(retryRunnable = new Runnable() {
			@Override
			public void run() {
			   try {
			   		// If MainActivity is no longer resumed, the attempt stops playback instead of
			   		// preparing.
			   		if (context2 instanceof MainActivity) {
						if (!((MainActivity) context2).mIsResumed) {
							hideLoading();
							stopVod();

							return;
						}
					}

					Logger.d(logTag, "mSurfaceTexture = " + textureView.getSurfaceTexture() + " || exoplayer = " + exoPlayer);
					// With no surface or player yet, the call is repeated after another 150 ms
					// delay and counts toward the 30-retry cap.
					if (textureView.getSurfaceTexture() == null || exoPlayer == null) {
						pendingAction++;
						startVod(url);
						return;
					}

					// Assumes the parent is a RelativeLayout; a different parent throws
					// ClassCastException, which the catch below logs.
					RelativeLayout parent = (RelativeLayout) getParent();
					if (getContext() instanceof MainActivity) {
						((MainActivity) getContext()).setMainFragmentPlayer(parent, playerView);
					}


					exoPlayer.setVideoTextureView(textureView);

					new DefaultBandwidthMeter.Builder(context2).build();
					MediaSource mediaSource;

					DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context2);
					boolean is = playerData != null && !TextUtils.isEmpty(playerData.sauceflexVodYn) && playerData.sauceflexVodYn.equalsIgnoreCase("Y");
					// HLS is used for streams, for URLs containing "hls", or when sauceflexVodYn
					// is "Y" (any case); everything else plays as progressive media.
					if(isStreaming() || (!TextUtils.isEmpty(url) && url.contains("hls")) || is) {
						mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));
					} else {

						androidx.media3.extractor.DefaultExtractorsFactory extractorsFactory = new androidx.media3.extractor.DefaultExtractorsFactory();

						mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));
					}



					// Prepare the player with the source.
					exoPlayer.prepare(mediaSource);
					exoPlayer.setPlayWhenReady(true);
					// Only VOD asks the READY handler to restore a saved position.
					if (!isStreaming()) {
						seekPending = true;
					}


					// Outside PiP modes, portrait VOD gets the stretched transform at once.
					if (screenMode != ScreenMode.VIDEO_PIP_ENTRY && screenMode != ScreenMode.VIDEO_PIP) {
						if (playerData.isPortraitVod()) {
							applyVideoScale(false);
						}
					}

					if (!TextUtils.isEmpty(goodsNo)) {
						// Sends an activity-count script for this goodsNo through WebManager each
						// time a source is prepared.
						WebManager.sharedManager().callScript("javascript:common.act.addGoodsActCnt(" + goodsNo + ", '20');");
					}



				} catch (Exception e) {
					Logger.e(logTag, e.getMessage());
				}
			}
		}, 150);

	}

	private PlaybackException playerError;

	@Override
	public void onPlayerError(@NonNull PlaybackException error) {
		Player.Listener.super.onPlayerError(error);
		playerError = error;

		setNetworkError();
		Logger.e(logTag, "onPlayerError " + error.getMessage());
	}

	@Override
	public void setVolume(boolean isOn) {
		Logger.d(logTag, "setVolume() " + isOn);
		if (exoPlayer != null) {
			if (isOn) {
				exoPlayer.setVolume(1);
			} else {
				exoPlayer.setVolume(0);
			}
		}

	}

	private Handler retryHandler;
	private Runnable retryRunnable;

	@Override
	public void stopVod() {
		super.stopVod();
		setVisibility(GONE);
		Logger.d(logTag, "ExoPlayer stopVod()");

		try {
			if (exoPlayer != null) {

				// Saves the VOD position both in seekTime and in PlayerManager before the player
				// is released, since it cannot be read afterwards.
				if (!isStreaming()) {
					Logger.d(logTag, "vodSetPosition >> " + (int) exoPlayer.getCurrentPosition());
					seekTime = (int) exoPlayer.getCurrentPosition();
					PlayerManager.sharedManager().setCurrentPosition(playerData.goodsNo, playerData.curPos, (int) exoPlayer.getCurrentPosition());
				}

				// The player is released, removed from PlayerManager and nulled, so a later
				// startVod retry finds no player.
				exoPlayer.release();
				PlayerManager.sharedManager().removePlayer(exoPlayer);
				exoPlayer = null;
			}

		} catch (Exception e) {
			Logger.e(logTag, e.getMessage());
		}
		playerState = PlayerState.OFF;

		// The callback runs last, after the player is gone and the state is OFF.
		if (tvshopCallback != null) {
			tvshopCallback.after();
		}

	}

	@Override
	protected void setVideoControlListener(PlayerControl videoControlListener) {
		super.setVideoControlListener(videoControlListener);
	}


	@Override
	public void seekTo(int position) {
		if (exoPlayer != null) {
			exoPlayer.seekTo(position);
			// Refreshes the labels right away instead of waiting for the next progress tick.
			updateProgress();
		}

	}

	@Override
	public void reStartVod() {
		super.reStartVod();
		// Uses exoPlayer without a null check, so this relies on stopVod not having run.
		exoPlayer.seekTo(0);
		exoPlayer.setPlayWhenReady(true);
	}

	/**
	 * Shows the remaining time and the elapsed percentage. With duration 125,000 and position
	 * 5,000 the remainder is 120,000 ms, shown as "02:00", and progress is 5,000 / 125,000 × 100 =
	 * 4.
	 */
	private void updateProgress() {
		if (exoPlayer != null) {
			seekTime = (int) exoPlayer.getCurrentPosition();

			int min_prog = (int) (duration - seekTime) / 60000;
			int sec_prog = ((int) (duration - seekTime) / 1000) % 60;
			progressRatio = (double) seekTime / duration * 100;
			videoTimeText.setText(String.format("%02d:%02d", min_prog, sec_prog));
			pipVideoTime.setText(String.format("%02d:%02d", min_prog, sec_prog));
			seekBar.setProgress((int) progressRatio);
			pipSeekBar.setProgress((int) progressRatio);
			if (floatingPb != null) {
				floatingPb.setProgress((int) progressRatio);
			}
		}

	}
}
