/*
 * Implements a pull-to-refresh container. A downward drag over the content brings an inflated
 * refresh view down from above the top edge, spins its image and fades the optional top layout and
 * extra view. On release it either returns everything to rest or starts a refresh.
 * onInterceptTouchEvent and onTouchEvent share the tracked pointer, downY, dragStartY and
 * isBeingDragged, and startDragging decides when a drag begins. A refresh runs as a chain:
 * finishDragging calls setRefreshing, whose slide ends in refreshEndListener, which notifies the
 * listener and starts the rotation; once refreshing is cleared, showCheckAnimation vibrates, plays
 * a GIF and a second later calls reset2.
 */
package com.fenretec.common.view;

import resources.AppResources;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.mediacommerce.mcplayer.McParentVideoPlayer;
import com.fenretec.common.util.Logger;

/**
 * Holds the refresh view, added first in the constructor, plus the content child. topLayoutView
 * and extraView come from setView; they are laid out or faded here but never added as children by
 * this class.
 */
public class MediaSwipeRefreshLayout extends ViewGroup {
    /**
     * Reads only android:enabled, at index 0 of the TypedArray, so XML can switch pulling off.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.enabled};
    /**
     * Finger travel is halved into drag distance: 600 px of movement past dragStartY gives 300.
     */
    private static final float DRAG_RATE = .5f;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Both slides of the refresh view last 400 ms. The rotation (600 ms) and the check delay (1000
     * ms) use their own timings.
     */
    private static final int ANIMATE_TO_TRIGGER_DURATION = 400;
    private static final int ANIMATE_TO_START_DURATION = 400;

    private static final float INTERPOLATOR_FACTOR = 2f;

    private View contentView;
    private ViewGroup topLayoutView;
    private View extraView;

    /**
     * Height given to the refresh view in onLayout, and the drag distance a release must exceed to
     * refresh. Its negative is the resting top, so at rest the view sits just above the top edge.
     */
    private int triggerOffset = ScreenUtil.getDipToPixel(140f);
    /**
     * Added to the refresh view's top over the start slide when a refresh begins; being negative,
     * it lifts the view by 40 dp.
     */
    private int hideOffset = -ScreenUtil.getDipToPixel(40f);

    /**
     * downY is the tracked pointer's y at ACTION_DOWN. Once a drag is recognised, dragStartY is
     * downY plus touchSlop, so the slop is not counted as travel.
     */
    private float dragStartY;
    private float downY;
    /**
     * originalOffsetTop is the resting top of the refresh view. currentTargetOffsetTop is its last
     * recorded top, updated by every setTargetOffsetTopAndBottom call, and onLayout places the
     * view there.
     */
    private int originalOffsetTop;
    private int currentTargetOffsetTop;
    /**
     * Top edge given to topLayoutView in onLayout. startLayoutOffset is its resting value,
     * restored when a drag is cancelled.
     */
    private int startLayoutOffset;
    private int currentLayoutOffset;

    private int touchSlop;
    private boolean isBeingDragged;
    /**
     * Pointer followed by both touch handlers, or INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * While set, interception is refused until the next ACTION_DOWN clears it.
     */
    private boolean skipIntercept;

    private DecelerateInterpolator interpolator;

    /**
     * refreshing means a refresh is in progress, and rotating means the current rotation repeats
     * endlessly. animating holds through the refresh and check chain, and touches are swallowed
     * while it is set. notifyOnRefresh decides whether the listener is called when the start slide
     * ends.
     */
    boolean refreshing = false;
    boolean rotating = false;
    boolean animating = false;
    boolean notifyOnRefresh;

    public interface OnRefreshListener {
        void onRefresh();
    }

    OnRefreshListener refreshListener;
    private View refreshView;
    private ImageView rotateImage;
    private ImageView checkImage;
    private LayoutInflater inflater;
    /**
     * Start and end tops read by both slide animations. Each animate method overwrites them, so a
     * new slide changes the values any running slide uses.
     */
    protected int fromOffset;
    protected int toOffset;

    private final String tag = this.getClass().getSimpleName();
    private McParentVideoPlayer player;

    public MediaSwipeRefreshLayout(Context context) {
        super(context, null);
    }

    public MediaSwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Device-scaled slop: how far the finger must move down before a drag starts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        interpolator = new DecelerateInterpolator(INTERPOLATOR_FACTOR);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added as the first child, so findTargetView has to skip it
        // when picking the content view.
        refreshView = inflater.inflate(AppResources.LayoutIds.layout_media_swipe, null);
        rotateImage = refreshView.findViewById(AppResources.ViewIds.ivPanRefreshImg);
        checkImage = refreshView.findViewById(AppResources.ViewIds.ivPanRefreshChk);
        addView(refreshView);

        setChildrenDrawingOrderEnabled(true);
        // Hides the refresh view and offsets it by -triggerOffset from its unlaid-out top of 0,
        // leaving it at the resting position.
        reset2();

        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        setEnabled(a.getBoolean(0, true));
        a.recycle();
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPlayer(McParentVideoPlayer player) {
        this.player = player;
    }

    public void setView(ViewGroup topLayoutView, View extraView) {
        this.topLayoutView = topLayoutView;
        this.extraView = extraView;
    }

    /**
     * Turning refreshing on from off only sets the flag and offsets the refresh view by
     * originalOffsetTop, with no animation and no listener call. Every other call goes to the
     * two-argument form with notify off.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && this.refreshing != refreshing) {
            this.refreshing = refreshing;
            int endTarget = originalOffsetTop;
            setTargetOffsetTopAndBottom(endTarget);
            notifyOnRefresh = false;
        } else {
            setRefreshing(refreshing, false /* notify */);
        }
    }

    /**
     * Acts only when the state changes. Turning on shows the spinner image, starts the start slide
     * with refreshEndListener and sets animating. Turning off cancels a repeating rotation and
     * shows the check once the rotation has ended.
     */
    public void setRefreshing(boolean refreshing, boolean notify) {
        Logger.d(tag, "setRefreshing " + this.refreshing + " , " + refreshing + " , " + notify);
        if (this.refreshing != refreshing) {
            this.notifyOnRefresh = notify;
            findTargetView();
            this.refreshing = refreshing;
            if (this.refreshing) {
                rotateImage.setVisibility(View.VISIBLE);
                checkImage.setVisibility(View.GONE);
                animateOffsetToStart(currentTargetOffsetTop, refreshEndListener);
                animating = true;
            } else {
                if (rotating) {
                    rotateImage.getAnimation().cancel();
                }

                if (rotateImage.getAnimation() != null && rotateImage.getAnimation().hasEnded()) {
                    Logger.d(tag, "2. rotationAnimation end call");
                    showCheckAnimation();
                }
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Takes the first child that is not the refresh view as the content and keeps it; once set,
     * later calls do nothing.
     */
    private void findTargetView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (!child.equals(refreshView)) {
                    contentView = child;
                    break;
                }
            }
        }
    }

    /**
     * Moves the refresh view along with the drag distance and fades the top layout and extra view.
     */
    private void moveSpinner(float overscrollTop) {
        if (refreshView.getVisibility() != View.VISIBLE) {
            refreshView.setVisibility(View.VISIBLE);
        }
        // With triggerOffset 420 px and a drag of 210, alphaRatio is 0.5, so the view is placed
        // halfway along its travel.
        float alphaRatio = Math.min(1f, Math.abs(overscrollTop / triggerOffset)); //0~1
        float slingshotDist = triggerOffset;
        float absDragDistance = Math.abs(overscrollTop);
        // The tension term grows only past triggerOffset. onTouchEvent passes at most
        // triggerOffset, where absDragDistance - slingshotDist is not positive, so extraMove is
        // zero on that path.
        float tensionSlingshotPercent = Math.max(0, Math.min(absDragDistance - slingshotDist, slingshotDist * 2) / slingshotDist) / 4;

        float tensionPercent = (float) ((tensionSlingshotPercent) - Math.pow((tensionSlingshotPercent), 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent * 2;

        // Example: originalOffsetTop -420 plus 210 gives targetY -210. Only the difference from
        // the current top is applied, because setTargetOffsetTopAndBottom moves relatively.
        int targetY = originalOffsetTop + (int) ((slingshotDist * alphaRatio) + extraMove);
        int offset = targetY - currentTargetOffsetTop;
        setTargetOffsetTopAndBottom(offset);

        // Share of the way still left to the top edge, rounded to two decimals. A top of -210 over
        // 420 gives 0.5, so the image turns -180 degrees and the alphas below become 0.5; at rest
        // it is 1, and at the edge it is 0.
        float originalDragPercent = Float.parseFloat(String.format("%.2f", (float) -currentTargetOffsetTop / triggerOffset));
        rotateImage.setRotation(-originalDragPercent * 360);

        if (topLayoutView != null) {
            // True when the refresh view's top is above -triggerOffset/2, meaning it has come more
            // than halfway down. The top layout then follows by half of each step; otherwise its
            // offset stays at the start value.
            if (currentTargetOffsetTop + triggerOffset > triggerOffset / 2) {
                ViewCompat.offsetTopAndBottom(topLayoutView, offset / 2);
                currentLayoutOffset = topLayoutView.getTop();
            } else {
                currentLayoutOffset = startLayoutOffset;
            }
            topLayoutView.setAlpha(originalDragPercent);
        }

        if (extraView != null) {
            extraView.setAlpha(originalDragPercent);
        }
    }

    private void hideSpinner() {
        // Used when a move leaves the allowed drag range. The quarter-trigger layout offset takes
        // effect on the next onLayout pass.
        currentLayoutOffset = triggerOffset / 4;
        if (topLayoutView != null) {
            topLayoutView.setAlpha(0f);
        }
        if (extraView != null) {
            extraView.setAlpha(0f);
        }
    }

    /**
     * Start showing refresh animation.
     */
    private void startRotateAnimation(boolean repeat) {
        Animation rotationAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotationAnimation.setDuration(600);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        // Records whether this run repeats, so setRefreshing(false) knows it must cancel it.
        rotating = repeat;
        if (repeat) {
            rotationAnimation.setRepeatCount(Animation.INFINITE);
            rotationAnimation.setRepeatMode(Animation.RESTART);
        }
        rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first one-shot turn chains into an endless one while refreshing lasts; once
                // refreshing is off, the end of a turn leads to the check.
                if (refreshing) {
                    startRotateAnimation(true);
                } else {
                    Logger.d(tag, "rotationAnimation end call");
                    showCheckAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotateImage.startAnimation(rotationAnimation);
    }

    /**
     * Swaps the spinner for the check image and vibrates for 100 ms, through VibrationEffect above
     * API 25. Glide then loads the check GIF into the image, with the same drawable as
     * placeholder.
     */
    private void showCheckAnimation() {
        rotateImage.clearAnimation();
        rotateImage.setVisibility(View.GONE);
        checkImage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }

        Glide.with(getContext()).asGif()
                .placeholder(AppResources.DrawableIds.pan_check_motion)
                .load(AppResources.DrawableIds.pan_check_motion)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // One second after the GIF is ready, the view is reset and animating is
                        // cleared, which lets touches through again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.d(tag, "check animation ");
                                reset2();
                                animating = false;
                            }
                        }, 1000);
                        return false;
                    }
                })
                .into(checkImage);
    }

    /**
     * Receives the halved drag distance at release. Above triggerOffset, a notifying refresh
     * starts. Otherwise the refresh view slides back to originalOffsetTop over 400 ms, and the
     * faded views are restored right away.
     */
    private void finishDragging(float originalDragPercent) {
        if (originalDragPercent > triggerOffset) {
            Logger.d(tag, "finishDragging setRefreshing");
            setRefreshing(true, true /* notify */);
        } else {
            Logger.d(tag, "cancel refresh");
            // cancel refresh
            AnimationListener cancelOffsetListener = new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Refreshing is cleared and the state reset only after the slide back ends.
                    refreshing = false;
                    reset2();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            animateOffsetTo(currentTargetOffsetTop, originalOffsetTop, cancelOffsetListener);
            if (topLayoutView != null) {
                currentLayoutOffset = startLayoutOffset;
                topLayoutView.setAlpha(1f);
                Logger.d(tag, "finishDragging mCurrentTopLayoutOffset " + currentLayoutOffset);
            }
            if (extraView != null) {
                extraView.setAlpha(1f);
            }
        }
    }

    /**
     * Ends the start slide. If refreshing still holds, it starts the first rotation, notifies the
     * listener when asked, and records the view's final top. If refreshing was cleared during the
     * slide, it resets instead.
     */
    private final AnimationListener refreshEndListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (refreshing) {
                startRotateAnimation(false);
                Logger.d(tag, "mNotify " + notifyOnRefresh + " , " + refreshListener);
                if (notifyOnRefresh && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                currentTargetOffsetTop = refreshView.getTop();
            } else {
                reset2();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Returns the pieces to rest: refreshing off, refresh view hidden with its animations cleared,
     * spinner shown and check hidden, the view offset by -triggerOffset with its top recorded, and
     * the top layout opaque with offset 0. It does not clear animating; the check step does that
     * after calling it.
     */
    void reset2() {
        refreshing = false;
        Logger.d(tag, "reset()");
        refreshView.clearAnimation();
        refreshView.setVisibility(View.GONE);

        rotateImage.clearAnimation();
        rotateImage.setVisibility(View.VISIBLE);
        checkImage.setVisibility(View.GONE);
        originalOffsetTop = -triggerOffset;
        setTargetOffsetTopAndBottom(originalOffsetTop);
        currentTargetOffsetTop = refreshView.getTop();

        if (topLayoutView != null) {
            topLayoutView.setAlpha(1f);
            currentLayoutOffset = 0;
            startLayoutOffset = currentLayoutOffset;
        }
        if (extraView != null) {
            extraView.setAlpha(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears the refresh state and the refresh view's animations.
        reset2();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        int pointerIndex;

        if (skipIntercept && action == MotionEvent.ACTION_DOWN) {
            skipIntercept = false;
        }
        if (!isEnabled() || skipIntercept || refreshing) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (animating) {
                    return true;
                }
                if (isPlayerLandscape()) {
                    return false;
                }
                //offset reset
                setTargetOffsetTopAndBottom(originalOffsetTop - refreshView.getTop());

                // The first pointer becomes the tracked one, and its y is kept as downY for the
                // slop check.
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;

                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                downY = ev.getY(pointerIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                if (animating) {
                    return true;
                }
                if (isPlayerLandscape()) {
                    return false;
                }
                // A move with no prior down seen here has no pointer to follow.
                if (activePointerId == INVALID_POINTER_ID) {
                    Logger.e(tag,
                            "Got ACTION_MOVE event but don't have an active pointer"
                                    + " id.");
                    return false;
                }

                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = ev.getY(pointerIndex);
                startDragging(y);
                break;

            // If the tracked finger lifts, another finger takes over.
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER_ID;
                break;
        }

        // true takes the gesture from the content, so onTouchEvent receives the rest of it.
        return isBeingDragged;
    }

    /**
     * When the lifted pointer is the tracked one, the pointer at index 1 or 0 (whichever is not
     * lifting) becomes tracked. downY and dragStartY are kept, so travel is still measured from
     * the first finger's start.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose
            // a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Moves the refresh view by the given offset and records its new top.
     *
     * @param offset The vertical offset to apply
     */
    void setTargetOffsetTopAndBottom(int offset) {
        // Raising the refresh view keeps it drawn above the content while it moves.
        refreshView.bringToFront();
        ViewCompat.offsetTopAndBottom(refreshView, offset);
        currentTargetOffsetTop = refreshView.getTop();
    }

    /**
     * Both touch handlers and startDragging give up while this returns true. With no player set,
     * it is false.
     */
    public boolean isPlayerLandscape() {
        if (player != null && player.getScreenMode() == McParentVideoPlayer.VIDEO_SCREEN_MODE.VIDEO_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Starts a drag only for downward travel beyond touchSlop, and upward moves never start one.
     * Example: downY 100, slop 24 and y 130 give dragStartY 124, so a later y of 724 yields
     * (724-124)*0.5 = 300 of drag.
     */
    private void startDragging(float y) {
        if (animating) {
            return;
        }

        if (isPlayerLandscape()) {
            return;
        }

        final float yDiff = y - downY;
        if (yDiff > touchSlop && !isBeingDragged) {
            dragStartY = downY + touchSlop;
            isBeingDragged = true;
        }
    }

    /**
     * Fills the padded area with the content and stretches topLayoutView from currentLayoutOffset,
     * clamped at 0, down to the content bottom. The refresh view goes at currentTargetOffsetTop
     * with height triggerOffset, so positions recorded during a drag survive a relayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // With no children, or no content view found, nothing is placed.
        if (getChildCount() == 0) {
            return;
        }
        if (contentView == null) {
            findTargetView();
        }
        if (contentView == null) {
            return;
        }
        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        contentView.layout(contentLeft, contentTop, contentLeft + contentWidth, contentTop + contentHeight);

        if (topLayoutView != null) {
            if (currentLayoutOffset < 0) currentLayoutOffset = 0;
            topLayoutView.layout(contentLeft, currentLayoutOffset, contentLeft + contentWidth, contentTop + contentHeight);
        }

        int refreshWidth = refreshView.getMeasuredWidth();
        int refreshHeight = triggerOffset;
        refreshView.layout(0, currentTargetOffsetTop, refreshWidth, currentTargetOffsetTop + refreshHeight);
    }

    /**
     * Measures the content at the padded size and the refresh view at the full size, both exactly;
     * onLayout still gives the refresh view a height of triggerOffset.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            findTargetView();
        }
        if (contentView == null) {
            return;
        }
        try {
            contentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));

            refreshView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        } catch (Exception e) { // measuring errors are ignored

        }

    }

    /**
     * Drives the drag once intercepted, or when no child consumed the down. It returns true for
     * most events to keep receiving the gesture, and false on release, cancel or a move out of
     * range.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        int pointerIndex;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (animating) {
                    return true;
                }
                if (isPlayerLandscape()) {
                    return false;
                }
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (animating) {
                    return true;
                }
                if (isPlayerLandscape()) {
                    return false;
                }
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    Log.e(tag, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float y = ev.getY(pointerIndex);
                startDragging(y);
                if (isBeingDragged) {
                    // Drag distance is half the travel past dragStartY. Only values in (0,
                    // triggerOffset] move the spinner; anything else fades the top views and drops
                    // the event.
                    float originalDragPercent = (y - dragStartY) * DRAG_RATE;
                    if (originalDragPercent > 0 && originalDragPercent <= triggerOffset) {
                        moveSpinner(originalDragPercent);
                    } else {
                        hideSpinner();
                        return false;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_UP: {
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    Logger.e(tag, "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }

                // The release distance can exceed triggerOffset even though the spinner stopped
                // following there, and finishDragging uses it to decide whether to refresh.
                if (isBeingDragged) {
                    final float upY = ev.getY(pointerIndex);
                    float originalDragPercent = (upY - dragStartY) * DRAG_RATE;
                    isBeingDragged = false;
                    finishDragging(originalDragPercent);
                }
                activePointerId = INVALID_POINTER_ID;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                return false;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        return true;
    }

    /**
     * Slides the refresh view from targetOffset by hideOffset over 400 ms. A given listener
     * replaces the previous one on the shared animation.
     */
    private void animateOffsetToStart(int targetOffset, AnimationListener listener) {
        fromOffset = targetOffset;
        moveToStartAnimation.reset();
        moveToStartAnimation.setDuration(ANIMATE_TO_START_DURATION);
        moveToStartAnimation.setInterpolator(interpolator);
        if (listener != null) {
            moveToStartAnimation.setAnimationListener(listener);
        }
        refreshView.clearAnimation();
        refreshView.startAnimation(moveToStartAnimation);
    }

    private final Animation moveToStartAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // With hideOffset at -120 px and a start of -210, the halfway point is -270 and the
            // end is -330. Each frame applies only the difference from the current top.
            int targetTop = fromOffset + (int) (hideOffset * interpolatedTime);
            int offset = targetTop - refreshView.getTop();
            setTargetOffsetTopAndBottom(offset);
        }
    };

    /**
     * Stores the start and end tops, then runs moveToOffsetAnimation between them over 400 ms with
     * the decelerate interpolator.
     */
    private void animateOffsetTo(int startOffset, int endOffset, AnimationListener listener) {
        fromOffset = startOffset;
        toOffset = endOffset;
        moveToOffsetAnimation.reset();
        moveToOffsetAnimation.setDuration(ANIMATE_TO_TRIGGER_DURATION);
        moveToOffsetAnimation.setInterpolator(interpolator);
        if (listener != null) {
            moveToOffsetAnimation.setAnimationListener(listener);
        }
        refreshView.clearAnimation();
        refreshView.startAnimation(moveToOffsetAnimation);
    }

    private final Animation moveToOffsetAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            moveToOffset(interpolatedTime, toOffset);
        }
    };

    /**
     * Linear step between the tops: from -210 to -420 at interpolated time 0.5 gives -315. Turning
     * it into a delta matches the relative move in setTargetOffsetTopAndBottom.
     */
    void moveToOffset(float interpolatedTime, int offset) {
        int endTarget = fromOffset + (int) ((offset - fromOffset) * interpolatedTime);
        int targetTop = endTarget;
        int offsetDelta = targetTop - refreshView.getTop();
        setTargetOffsetTopAndBottom(offsetDelta);
    }
}
