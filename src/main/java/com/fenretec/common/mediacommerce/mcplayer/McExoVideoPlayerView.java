/*
 * Shows video in a TextureView through an ExoPlayer taken from the hosting MainActivity or from a
 * PlayerManager, and keeps the inherited time labels, seek bars and countdown timer in step with
 * playback. Pause, resume, seek and stop go to the player, and the VOD position is saved in the
 * shared PlayerManager under mData.goodsNo and mData.currentPosition. On a READY state,
 * onPlayerStateChanged(int) reads the duration, formats it, starts the once-a-second countdown on
 * handler_timer and starts the seekRun progress loop on mHandler. On ENDED it stops playback,
 * fills the bars to 100 and resets the saved position. Orientation changes rescale the TextureView
 * through Matrix transforms, with separate handling for portrait-shaped and landscape-shaped
 * media.
 */
package com.fenretec.common.mediacommerce.mcplayer;

import resources.AppResources;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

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
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.player.PlayerControl;
import com.fenretec.common.player.PlayerManager;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.Date;
import java.util.List;

/**
 * 미디어 커머스 ExoPlayer용 player 상속 클래스
 */
public class McExoVideoPlayerView extends McParentVideoPlayer implements PlayerControl, Player.Listener {

	/**
	 * Tag taken from the runtime class name and used in every Logger call here.
	 */
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Set to null by stopVod after release, so each method checks it for null before use.
	 */
	private ExoPlayer mExoPlayer;
	private McExoVideoPlayerView mExoPlayerView;
	/**
	 * pauseVod only removes mRunnable from this handler when the handler is non-null.
	 */
	private Handler mExoHandler;
	private Runnable mRunnable;
	/**
	 * When true, READY handling seeks once to the position stored in PlayerManager, and clears the
	 * flag only if that position lies inside the duration.
	 */
	private boolean isSeekTo;

	@UnstableApi private final DefaultBandwidthMeter bandwidthMeter = null;
	private final DataSource.Factory dataSourceFactory = null;
	private final MediaSource mediaSource = null;
	/**
	 * The READY work in onPlayerStateChanged runs only while this flag is true.
	 */
	private boolean playWhenReady;
	/**
	 * Set by onPlayerError. While non-null, every onPlayerStateChanged call ends by releasing the
	 * player.
	 */
	private PlaybackException playbackException;

	/**
	 * matrixLandscape is an identity scale. matrixPortrait and matrixPortraitVod are rebuilt by
	 * playerCenterCrop and setLandscape before they are applied.
	 */
	Matrix matrixLandscape = new Matrix();
	Matrix matrixPortrait = new Matrix();
	Matrix matrixPortraitVod = new Matrix();

	/**
	 * A value of -1 means not yet seeded. The endTime branch seeds the countdown only while all
	 * three are negative.
	 */
	private int hoursLeft = -1;
	private int minutesLeft = -1;
	private int secondsLeft = -1;

	private final Context mContext;
	/**
	 * Drives runnableTimerCode once per second.
	 */
	private Handler handler_timer;

	/**
	 * Each constructor keeps the context for Glide and Activity checks, then calls init.
	 */
	@UnstableApi
	public McExoVideoPlayerView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	@UnstableApi
	public McExoVideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@UnstableApi
	public McExoVideoPlayerView(Context context, RelativeLayout parent) {
		super(context, parent);
		mContext = context;
		init();
	}

	/**
	 * Obtains the player, registers this view as the control listener and the surface listener,
	 * and creates the timer handler.
	 */
	@UnstableApi
	private void init() {
		// matrix
		this.matrixLandscape.setScale(1f, 1f, 0, 0);

		this.mExoPlayerView = this;
		// A MainActivity host hands out its own player. Any other context gets one from a new
		// PlayerManager. Both results are cast to ExoPlayer, which throws ClassCastException for
		// any other Player type.
		if (getContext() instanceof MainActivity) {
			mExoPlayer = (ExoPlayer) ((MainActivity) getContext()).getPlayer();
		} else {
			PlayerManager playerManager = new PlayerManager();
			mExoPlayer = (ExoPlayer) playerManager.getPlayer(getContext());
		}

		setVideoControlListener(this);
		mTextureView.setSurfaceTextureListener(this.surfaceTextureListener);
		// The no-argument Handler binds to the Looper of the thread running the constructor.
		handler_timer = new Handler();
	}

	/**
	 * A non-null mVodUrl lets pauseVod save the playback position.
	 */
	public void setVodUrl(String _VodUrl) { mVodUrl = _VodUrl; }

	@Override
	protected void setVideoControlListener(PlayerControl playerControl) {
		super.setVideoControlListener(playerControl);
	}

	@UnstableApi
	public void startVodMediaSource(String url) {
	}

	@Override
	public void startVod(String url) {
		super.startVod(url);
	}

	@Override
	public void setSurfaceAvailable() {
	}

	@Override
	public void stopVod() {
		super.stopVod();
		isVodReady = false;
		setVisibility(View.GONE);
		try {
			// The position is read and saved before release, because after release the field is
			// nulled and no position is left to read. The listener is removed before release so no
			// further callbacks reach this view. After this, every player call in the class is a
			// no-op until a player is assigned again.
			if( this.mExoPlayer != null ) {
				if( ! isLive() ) {
					PlayerManager.sharedManager().setCurrentPosition(mData.goodsNo, mData.currentPosition, (int)mExoPlayer.getCurrentPosition());
				}

				this.mExoPlayer.removeListener(this);
				this.mExoPlayer.release();
				PlayerManager.sharedManager().removePlayer(this.mExoPlayer);
				this.mExoPlayer = null;
			}
		} catch(Exception e) {
			Logger.e(TAG, e.getMessage());
		}

		// The mode change and the after-listener run even when the release block threw, because
		// the exception is only logged.
		mVideoMode = VIDEO_PLAY_STATE.OFF;
		if( mAfterListener != null ) {
			mAfterListener.after();
		}
	}

	/**
	 * Vod 재생 중지
	 * <p> mExoPlayer.setPlayWhenReady(false);
	 */
	@Override
	public void pauseVod() {
		// The progress callback is cancelled first. The position is saved only for non-live
		// playback with a URL set. The PAUSE mode is set only when a player exists.
		super.pauseVod();
		try {
			if( this.mExoPlayer != null ) {
				if (mExoHandler != null) {
					mExoHandler.removeCallbacks(mRunnable);
				}
				this.mExoPlayer.setPlayWhenReady(false);
				if( mVodUrl != null && ! isLive() ) {
					PlayerManager.sharedManager().setCurrentPosition(mData.goodsNo, mData.currentPosition, (int)mExoPlayer.getCurrentPosition());
				}
				mVideoMode = VIDEO_PLAY_STATE.PAUSE;
			}
		} catch(Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	/** Vod 재생
	 * <p> mExoPlayer.setPlayWhenReady(true);
	 * */
	@Override
	public void resumeVod() {
		// Nothing happens without a player, so mVideoMode stays unchanged.
		super.resumeVod();
		if( this.mExoPlayer != null ) {
			if (isLive()) {
				// Live playback jumps to the end when sauceflexVodYn is "Y" in any case, otherwise
				// to 0. For example, a duration of 90000 ms gives seekTo(90000).
				seekTo(!TextUtils.isEmpty(mData.sauceflexVodYn) && mData.sauceflexVodYn.equalsIgnoreCase("Y") ? (int) mExoPlayer.getDuration() : 0);
			}

			// Restarts the 500 ms progress loop, which stops by itself once the player is no
			// longer playing.
			mHandler.post(seekRun);
			this.mExoPlayer.setPlayWhenReady(true);
			mVideoMode = VIDEO_PLAY_STATE.ON;
		}
	}

	@Override
	public void seekTo(int time) {
		// Refreshes the labels and bars at once instead of waiting for the next seekRun tick.
		if( this.mExoPlayer != null ) {
			this.mExoPlayer.seekTo(time);
			setSeekTime();
		}
	}

	@Override
	public void setVolume(boolean volume) {
		if( this.mExoPlayer != null ) {
			// Only two levels exist: true gives full volume 1 and false mutes with 0.
			if( volume ) {
				this.mExoPlayer.setVolume(1);
			} else {
				this.mExoPlayer.setVolume(0);
			}
		}
	}

	@Override
	protected void setLandscape() {
		// For portrait media, the height a 16:9-tall picture needs at screen width is compared
		// with the view height vHeight. For example, width 1080 needs 1920. With vHeight 2400 the
		// ratio is 0.8, so the insufficient dim gets a 480 px bottom margin, the view is 1920 px
		// tall and the scale is 1. With vHeight 1800 the ratio is about 1.067, so the fill dim
		// shows, the height becomes -1 (MATCH_PARENT) and the picture stretches vertically by
		// 1.067.
		if( this.isPortMedia ) {
			// 화면 가로값 기준 16:9 높이와 세로형 화면 높이 비교
			float realScreenWidth = ScreenUtil.getScreenWidth();
			float realScreenHeight = vHeight;
			float playerHeight = realScreenWidth * 16f / 9f;
			float fLandScaleHeightByWidth = playerHeight / realScreenHeight;

			if(fLandScaleHeightByWidth < 1f){
				vodFillDim.setVisibility(View.INVISIBLE);
				vodInsufficientDim.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams vodInsufficientDimLayoutParam = (RelativeLayout.LayoutParams) vodInsufficientDim.getLayoutParams();
				vodInsufficientDimLayoutParam.bottomMargin = (int)(realScreenHeight - playerHeight);
				vodInsufficientDim.setLayoutParams(vodInsufficientDimLayoutParam);
				fLandScaleHeightByWidth = 1f;
			}else{
				vodFillDim.setVisibility(View.VISIBLE);
				vodInsufficientDim.setVisibility(View.GONE);
				playerHeight = -1f;
			}

			RelativeLayout.LayoutParams surfaceLayoutParams = new RelativeLayout.LayoutParams(-1, (int)playerHeight);
			mTextureView.setLayoutParams(surfaceLayoutParams);
			this.matrixPortraitVod.setScale(1f, fLandScaleHeightByWidth, 0, 0);
			mTextureView.setTransform(this.matrixPortraitVod);
		} else {
			mTextureView.setTransform(this.matrixLandscape);
		}

		super.setLandscape();
	}

	@Override
	protected void setPortrait() {
		// isLand is passed as the inverse of isPortMedia.
		this.playerCenterCrop(!this.isPortMedia);
		super.setPortrait();
	}

		/**
		 * @param : isLand 미디어 가로영상 유무
		 */
	private void playerCenterCrop(boolean isLand) {
		// In this branch the already built matrix is reapplied as is, with no new scale computed.
		if(isLand) {
			if (isPortMedia) {
				mTextureView.setTransform(this.matrixPortraitVod);
			} else {
				mTextureView.setTransform(this.matrixPortrait);
			}
		} else {
			// Scale factors default to 1. The 16 and 9 set the target aspect used on both paths.
			float surfaceHeightByScaleX = 1f;
			float surfaceWidthByScaleX = 1f;
			float aspectMaxW = 16f;
			float aspectMaxH = 9f;
			// Compares mOrigWidth*16/9 with mOrigHeight. For 720x1280 the ratio is 1, so the view
			// fills its parent with scale 1. For 720x1600 the ratio is 0.8, so the view is 1280 px
			// tall with scale 1.
			if(isPortMedia) { // 세로형 영상의 경우 - 원본 가로값 기준 16:9 높이를 원본 세로값과 비교
				float realScreenWidth = mOrigWidth;
				float realScreenHeight = mOrigHeight;
				float surfaceHeight = realScreenWidth * aspectMaxW / aspectMaxH;
				float result = surfaceHeight / realScreenHeight;
				if(result<1) {
					surfaceHeightByScaleX = 1f;
				} else {
					surfaceHeightByScaleX = result;
					surfaceHeight = -1f;
				}

				RelativeLayout.LayoutParams surfaceLayoutParams = new RelativeLayout.LayoutParams(-1, (int)surfaceHeight);
				mTextureView.setLayoutParams(surfaceLayoutParams);
				this.matrixPortraitVod.setScale(1f, surfaceHeightByScaleX, 0, 0);
				mTextureView.setTransform(this.matrixPortraitVod);

			} else {	// 기기 width 기준 16:9 비율로 확대
				// For a positive screen width, width*16/9 is larger than the width, so the first
				// branch is taken. It sets a horizontal scale of about 1.78 and a vertical scale
				// of 1; for example, 1080 px gives 1920/1080.
				float realScreenWidth = ScreenUtil.getScreenWidth();
				float screenWidth = ScreenUtil.getScreenWidth();
				float realScreenHeight = aspectMaxW * screenWidth / aspectMaxH;
				if(realScreenHeight>realScreenWidth || (realScreenHeight>realScreenWidth && screenWidth>screenWidth)) {
					surfaceWidthByScaleX = realScreenHeight/realScreenWidth;
					surfaceHeightByScaleX = screenWidth/screenWidth;
				} else if(realScreenHeight<realScreenWidth && screenWidth<screenWidth) {
					surfaceWidthByScaleX = screenWidth/screenWidth;
					surfaceHeightByScaleX = realScreenWidth/realScreenHeight;
				} else if(realScreenWidth>realScreenHeight) {
					surfaceHeightByScaleX = (realScreenWidth/realScreenHeight)/(screenWidth/screenWidth);
				} else {
					if(screenWidth>screenWidth) {
						surfaceWidthByScaleX = (screenWidth/screenWidth)/(realScreenWidth/realScreenHeight);
					}
					surfaceHeightByScaleX = 1f;
				}

				// With mVideoSvcType "30" the scale pivots at the horizontal screen centre. Other
				// types shift the pivot right by a further 60 dp.
				int topViewGoodsCardHeight = ScreenUtil.getDipToPixel(60);
				if(mVideoSvcType.equals("30")) {
					this.matrixPortrait.setScale(surfaceWidthByScaleX, surfaceHeightByScaleX, ScreenUtil.getScreenWidth() / 2, 0);
				}else {
					this.matrixPortrait.setScale(surfaceWidthByScaleX, surfaceHeightByScaleX, topViewGoodsCardHeight+(ScreenUtil.getScreenWidth()/2), 0);
				}

				mTextureView.setTransform(this.matrixPortrait);
			}
		}
	}

	/**
	 * Does nothing once mSeekRun is false. It reposts itself every 500 ms only while isPlaying(),
	 * so after a pause post() or resumeVod must restart it.
	 */
	Runnable seekRun = new Runnable() {
		public void run() {
			try {
				if( !mSeekRun) {
					return;
				}
				setSeekTime();
				if( isPlaying() ) {
					mHandler.postDelayed(this, 500);
				}
			} catch(Exception e) {
				Logger.e(TAG, e.getMessage());
			}
		}
	};

	/**
	 * Updates both the portrait and landscape labels and seek bars from the player's current
	 * position.
	 */
	private void setSeekTime() {
		if( this.mExoPlayer != null ) {
			mCurrentTime = (int) this.mExoPlayer.getCurrentPosition();
			// With mVodTime at 0, the double division gives NaN or Infinity, which the later int
			// cast turns into 0 or Integer.MAX_VALUE.
			mPercentage = (((double) mCurrentTime / (double) mVodTime) * 100);

			// Splits milliseconds into h/m/s. For example, 3,725,000 ms gives 1, 2 and 5, shown as
			// "01:02:05".
			int hT = (mCurrentTime / (1000 * 60 * 60));
			int mT = ((mCurrentTime - (hT * 60 * 60 * 1000)) / (1000 * 60));
			int sT = ((mCurrentTime - (hT * 60 * 60 * 1000) - (mT * 60 * 1000)) / 1000);
			String cStime;
			if( hT > 0 || mT > 0 || sT > 0 ) {
				cStime = String.format("%02d:%02d:%02d", hT, mT, sT);
			} else {
				cStime = "00:00:00";
			}

			tvVideoCurTime.setText( cStime );
			video_current_time_landscape.setText( cStime );
			// In the first ten seconds of every minute (sT from 0 to 9), the TextureView is raised
			// above its siblings again.
			if( sT < 10) {
				mTextureView.bringToFront();
			}
			mSeekBar.setProgress((int) mPercentage);
			seekBar_landscape.setProgress((int) mPercentage);
		}
	}

	@Override
	public void post() {
		// Guards against a null mHandler before restarting the progress loop.
		if( mHandler != null ) {
			mHandler.post(seekRun);
		}
	}

	@Override
	public void removeCallback() {
		// Stops the progress loop. A tick that is already running can still repost itself if
		// mSeekRun is true.
		mHandler.removeCallbacks(seekRun);
	}

	/**
	 * This and the other Player.Listener overrides below only forward to the interface defaults,
	 * unless they add their own body.
	 */
	@Override
	public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {
		Player.Listener.super.onTimelineChanged(timeline, reason);
	}

	@Override
	public void onMediaItemTransition(MediaItem mediaItem, @Player.MediaItemTransitionReason int reason) {
		Player.Listener.super.onMediaItemTransition(mediaItem, reason);
	}

	@Override
	public void onTracksChanged(Tracks tracks) {
		Player.Listener.super.onTracksChanged(tracks);
	}

	@Override
	public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
		Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
	}

	@Override
	public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
		Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		Player.Listener.super.onLoadingChanged(isLoading);
	}

	/**
	 * Handles a playback state code. BUFFERING and IDLE do nothing, READY sets up duration, timers
	 * and progress, and ENDED finishes playback.
	 */
	public void onPlayerStateChanged(@Player.State int playbackState) {
		if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {

		} else if (playbackState == Player.STATE_READY) {
			// Marks the VOD as ready, removes the loading view, and enables both the play flag and
			// the progress loop.
			if (playWhenReady) {
				isVodReady = true;
				stopLoading();
				mTextureView.bringToFront();
				mbCallVideoPlay = true;
				mSeekRun = true;

				if (this.mExoPlayer != null) {
					mVodTime = (int) this.mExoPlayer.getDuration();
				}

				// If the stored position is not below the duration, no seek happens and isSeekTo
				// stays true for the next READY.
				if (isSeekTo) {
					int pos = PlayerManager.sharedManager().getCurrentPosition(mData.goodsNo, mData.currentPosition);

					if (pos < mVodTime) {
						seekTo(pos);
						isSeekTo = false;
					}
				}

				// Splits the duration into h/m/s by the same steps as setSeekTime.
				mVodTimeHour = (mVodTime / (1000 * 60 * 60));
				mVodTimeMinute = ((mVodTime - (mVodTimeHour * 60 * 60 * 1000)) / (1000 * 60));
				mVodTimeSecond = ((mVodTime - (mVodTimeHour * 60 * 60 * 1000) - (mVodTimeMinute * 60 * 1000)) / 1000);

				String vtime;
				if (mVodTimeHour > 0 || mVodTimeMinute > 0 || mVodTimeSecond > 0) {
					vtime = String.format("%02d:%02d:%02d", mVodTimeHour, mVodTimeMinute, mVodTimeSecond);
				} else {
					vtime = "00:00:00";
				}
				tvVideoTime.setText(vtime);
				video_time_landscape.setText(vtime);

				// endTime is parsed as epoch milliseconds. An empty value or "-1" falls through to
				// a countdown based on the VOD duration.
				if( !TextUtils.isEmpty(this.mData.endTime) && !this.mData.endTime.equals("-1") ) {
					String timerT = null;
					try {
						Date endDate = new Date(Long.parseLong(this.mData.endTime));
						Date nowDate = new Date();

						// For example, an end time 10925 s ahead gives hh 3, mm 2, ss 5 and
						// "03:02:05". Under an hour the format is "mm:ss". An end time already
						// past leaves all parts at or below 0, so timerT stays null.
						long diff = endDate.getTime() - nowDate.getTime();
						long diffSec = diff / 1000;

						long hh = ( diffSec / 60 ) / 60;
						long mm = ( ( diffSec / 60 ) - ( hh * 60 ) );
						long ss = ( diffSec - ( hh * 60 ) * 60 - ( mm * 60 ) );

						if( hh > 0 || mm > 0 || ss > 0) {
							if( hh > 0 ) {
								timerT = String.format("%02d:%02d:%02d", hh, mm, ss);
							} else {
								timerT = String.format("%02d:%02d", mm, ss);
							}
						}
					} catch(Exception e) {
						Logger.e(TAG, e.getMessage());
					}

					// Seeds the countdown only on the first READY. Later READY calls keep the
					// running values, and the parsed minutes and seconds are clamped to 59 when
					// out of range.
					if( timerT != null && hoursLeft < 0 && minutesLeft < 0 && secondsLeft < 0) {
						tvTimer.setText(timerT);
						String[] spiltT = timerT.split(":");
						Logger.d(TAG, "spilt : " + spiltT[0] + spiltT[1]);
						try {
							if( spiltT.length == 3 ) {
								hoursLeft = Integer.parseInt(spiltT[0]);
								minutesLeft = Integer.parseInt(spiltT[1]);
								secondsLeft = Integer.parseInt(spiltT[2]);

								if( minutesLeft > 59 || minutesLeft < 0) {
									minutesLeft = 59;
								}

								if( secondsLeft > 59 || secondsLeft < 0) {
									secondsLeft = 59;
								}
							} else if( spiltT.length == 2 ) {
								hoursLeft = 0;
								minutesLeft = Integer.parseInt(spiltT[0]);
								secondsLeft = Integer.parseInt(spiltT[1]);

								if( minutesLeft > 59 || minutesLeft < 0) {
									minutesLeft = 59;
								}

								if( secondsLeft > 59 || secondsLeft < 0) {
									secondsLeft = 59;
								}
							}
						} catch(Exception e) {
							Logger.e(TAG, e.getMessage());
						}
					}

					Logger.d(TAG, " hhT : " + hoursLeft + " mmT : " + minutesLeft + " ssT : " + secondsLeft);
					// Remove-then-post keeps a single timer chain running, and only while some
					// time is left.
					if( hoursLeft > 0 ||  minutesLeft > 0 ||  secondsLeft > 0) {
						if( handler_timer != null ) {
							Logger.d(TAG, " hhT : not null ");
							handler_timer.removeCallbacks(runnableTimerCode);
							handler_timer.post(runnableTimerCode);
						}
					}
				} else {

					// Shows the duration as minutes:seconds with only the seconds zero-padded, so
					// 125 s shows "2:05". Hours are not part of this text.
					if( mVodTimeSecond < 10 ) {
						tvTimer.setText(mVodTimeMinute + ":0" + mVodTimeSecond);
					} else {
						tvTimer.setText(mVodTimeMinute + ":" + mVodTimeSecond);
					}

					// hoursLeft is only lifted from -1 to 0. Minutes and seconds restart from the
					// duration on every READY.
					if( hoursLeft == -1 ) {
						hoursLeft = 0;
					}
					minutesLeft = mVodTimeMinute;
					secondsLeft = mVodTimeSecond;

					if( handler_timer != null ) {
						Logger.d(TAG, " hhT : not null ");
						handler_timer.removeCallbacks(runnableTimerCode);
						handler_timer.post(runnableTimerCode);
					}
				}

				// Runs once for landscape media: it shows llTimer with the live icon and hides it
				// after 6000 ms.
				if (showTimer) {
					if (!isPortMedia) {
						llTimer.setVisibility(View.VISIBLE);

						try {

							// A mContext that is not an Activity throws here, and the exception is
							// caught and logged. When the activity is inactive, the return exits
							// the whole method, skipping the progress restart, keepScreen, the
							// volume call and the ON mode.
							boolean isValidContext = EventUtil.isActive((Activity) mContext);

							if(!isValidContext) {
								return;
							}
							Glide.with(mContext)
									.load(AppResources.DrawableIds.icon_live)
									.placeholder(AppResources.DrawableIds.icon_live)
									.diskCacheStrategy(DiskCacheStrategy.RESOURCE)	// caching the final result
									.into(ivTimer);
						} catch (Exception e) {
							Logger.i(TAG, e.toString());
						}

						// This handler runs on the main looper, so hiding the view happens on the
						// UI thread.
						Handler handler = new Handler(mContext.getMainLooper());
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								llTimer.setVisibility(View.GONE);
							}
						}, 6000);
						showTimer = false;
					}
				}

				// Restarts progress 200 ms later, keeps the screen on and applies mVolume through
				// setVolume.
				mHandler.removeCallbacks(seekRun);
				mHandler.postDelayed(seekRun, 200);
				keepScreen(true);
				setVolume(mVolume);
				mVideoMode = VIDEO_PLAY_STATE.ON;
			}
		} else if (playbackState == Player.STATE_ENDED) {
			// stopVod runs first, so the player is released and the view hidden before the labels
			// are set to the total time.
			stopVod();
			tvVideoCurTime.setText(tvVideoTime.getText().toString());
			video_current_time_landscape.setText(tvVideoTime.getText().toString());
			this.mSeekBar.setProgress(100);
			this.seekBar_landscape.setProgress(100);
			if (this.mExoPlayer != null) {
				this.mExoPlayer.seekTo(0);
			}

			// Non-live content stores position 0, so the next start begins from the top.
			if( ! isLive() ) {
				PlayerManager.sharedManager().setCurrentPosition(mData.goodsNo, mData.currentPosition, 0);
			}
			mVideoMode = VIDEO_PLAY_STATE.COMPLETE;
			// setVideoComplete is posted 10 ms later on mHandler, so it runs after this state
			// handling returns.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setVideoComplete();
				}
			}, 10);
		}

		// Once onPlayerError has stored an exception, every state call releases the player.
		if( this.playbackException != null ) {
			if (this.mExoPlayer != null) {
				this.mExoPlayer.release();
			}
		}
	}

	@Override
	public void onPlaybackStateChanged(@Player.State int playbackState) {
		Player.Listener.super.onPlaybackStateChanged(playbackState);
	}

	@Override
	public void onIsLoadingChanged(boolean isLoading) {
		Player.Listener.super.onIsLoadingChanged(isLoading);
	}

	@Override public void onAvailableCommandsChanged(Player.Commands commands) { Player.Listener.super.onAvailableCommandsChanged(commands); }
	@Override
	public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
			@Player.DiscontinuityReason int reason) {
		Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
	}

	@Override
	public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
		Player.Listener.super.onRepeatModeChanged(repeatMode);
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
		Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
	}

	/**
	 * Removes the loading view, records the error for onPlayerStateChanged, and switches the view
	 * to the network-error state.
	 */
	@Override
	public void onPlayerError(PlaybackException error) {
		stopLoading();
		playbackException = error;
		setNetworkError();
	}

	@Override public void onPlayerErrorChanged(PlaybackException error) { Player.Listener.super.onPlayerErrorChanged(error); }

	@Override
	public void onVolumeChanged(float volume) {
		Player.Listener.super.onVolumeChanged(volume);

	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
		Player.Listener.super.onPlaybackParametersChanged(playbackParameters);

	}

	@Override public void onIsPlayingChanged(boolean isPlaying) { Player.Listener.super.onIsPlayingChanged(isPlaying); }
	@Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) { Player.Listener.super.onDeviceInfoChanged(deviceInfo); }
	@Override public void onDeviceVolumeChanged(int volume, boolean muted) { Player.Listener.super.onDeviceVolumeChanged(volume, muted); }
	@Override public void onAudioSessionIdChanged(int audioSessionId) {
		Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
	}
	@Override public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
		Player.Listener.super.onAudioAttributesChanged(audioAttributes);
	}
	@Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) { Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled); }
	@Override public void onVideoSizeChanged(VideoSize videoSize) { Player.Listener.super.onVideoSizeChanged(videoSize); }
	@Override public void onSurfaceSizeChanged(int width, int height) { Player.Listener.super.onSurfaceSizeChanged(width, height); }
	@Override public void onRenderedFirstFrame() { Player.Listener.super.onRenderedFirstFrame(); }
	@Override public void onCues(CueGroup cueGroup) { Player.Listener.super.onCues(cueGroup); }

	@Override public void onMetadata(Metadata metadata) { Player.Listener.super.onMetadata(metadata); }
	@Override public void onSeekBackIncrementChanged(long seekBackIncrementMs) { Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs); }
	@Override public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) { Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs); }
	@Override public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) { Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs); }
	@Override public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { Player.Listener.super.onTrackSelectionParametersChanged(parameters); }

	@Override public void onCues(List list) { Player.Listener.super.onCues(list); }
	@Override public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
		Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
	}
	@Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
	}
	@Override public void onPositionDiscontinuity(int reason) {
		Player.Listener.super.onPositionDiscontinuity(reason);
	}
	@Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason); }
	@Override public void onEvents(Player player, Player.Events events) { Player.Listener.super.onEvents(player, events); }

	/**
	 * Counts down hoursLeft, minutesLeft and secondsLeft and writes them to tvTimer.
	 */
	private final Runnable runnableTimerCode = new Runnable() {
		@Override
		public void run() {
			String time;
			// Posts the next tick before updating. Only removeCallbacks ends the chain, and at
			// zero it keeps showing 00:00.
			handler_timer.postDelayed(runnableTimerCode, 1000);

			// Borrows from the larger unit when seconds run out. For example, 1:00:00 becomes
			// 0:59:59 and shows "59:59".
			if( secondsLeft > 0 ) {
				secondsLeft--;
			} else if( minutesLeft > 0 ) {
				secondsLeft = 59;
				minutesLeft--;
			} else if( hoursLeft > 0 ) {
				secondsLeft = 59;
				minutesLeft = 59;
				hoursLeft--;

			}

			// Any negative part, as with unseeded values, shows "00:00". Hours appear only while
			// above 0.
			if( hoursLeft >= 0 && minutesLeft >= 0 && secondsLeft >= 0 ) {
				if( hoursLeft > 0 ) {
					time = String.format("%02d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft);
				} else {
					time = String.format("%02d:%02d", minutesLeft, secondsLeft);
				}
			} else {
				time = String.format("%02d:%02d", 0, 0);
			}
			tvTimer.setText(time);
		}
	};
}
