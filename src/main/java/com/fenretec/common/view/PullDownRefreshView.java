/*
 * Serves as the header of a pull-to-refresh container through the IRefreshStatus callbacks,
 * showing drag progress on an inflated ProgressBar and a status label. initData has to be called
 * before any callback, because it inflates the layout and looks up the bar and the text view that
 * the callbacks use. While the user drags, pullProgress steps a counter between 0 and 100, mirrors
 * it onto the bar and switches the label to the ready text at 100. Once refreshing starts, a
 * repeating animator loops the bar until reset cancels it and clears the counters. Both label
 * texts come from AppPreferences.
 */
package com.fenretec.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.AppResources;

import com.dinuscxj.refresh.IRefreshStatus;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.Logger;

public class PullDownRefreshView extends RelativeLayout implements IRefreshStatus {

    private static final float MIN_OFFSET = 0F;
    private static final float ARC_SCALE = 1.75F;
    // 颜色常量
    private static final int SHADOW_COLOR = 503316480;
    private static final int TRACK_COLOR = 0x3D000000;
    // 绘制画笔
    private final Paint arcPaint;
    // 相关尺寸
    private final RectF arcBounds;
    private float strokeWidth;
    private String pullText;
    private String readyText;
    private static final float MAX_ARC_SCALE = 3.5F;
    private static final int ANGLE_STEP = 4;
    private static final int ROTATION_LIMIT = 330;
    private static final int REFRESH_ANIMATION_DURATION = 888;
    private static final int STROKE_DENSITY_SCALE = 2;

    private TextView statusText; // 状态文本
    private ValueAnimator animator;
    /**
     * Set by refreshing() and cleared only by reset(); while it is true, pullProgress ignores drag
     * updates.
     */
    private boolean refreshing;
    private float startOffset; //下拉时的偏移量
    private float dragOffset; //下拉时的偏移量
    private ProgressBar progressBar;

    private static final int DRAG_THRESHOLD = 10;
    private int refreshState;
    /**
     * The fraction recorded at the counter's last step; the next step needs the fraction to move
     * more than 5 away from it.
     */
    private float lastPullProgress;


    public PullDownRefreshView(Context context) {
        this(context, null);
    }

    public PullDownRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        arcPaint = new Paint();
        arcBounds = new RectF();
        initPaint();
    }

    private boolean isIdle() {
        return true;
    }

    private void initPaint() {
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(Color.parseColor("#FFD72263"));
    }

    private void cancelAnimator() {
        // The update listeners are removed so a cancelled animator can no longer push values to
        // the bar. The reference is then dropped, and startSpinAnimator builds a new animator next
        // time.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    /**
     * 开启旋转动画
     */
    private void startSpinAnimator() {
        // Animates an int from 0 to 100 over 888 ms and restarts without end, writing each frame
        // to the bar as its progress until cancelAnimator runs.
        animator = ValueAnimator.ofArgb(0, 100);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int degrees = (Integer) animation.getAnimatedValue();
                setStartDegrees(degrees);
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(REFRESH_ANIMATION_DURATION);
        animator.start();
    }

    private void setStartDegrees(int skipDegrees) {
        // Above API level N, the two-argument setProgress is used with animate set to false so the
        // bar jumps straight to the value; older levels use the one-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            progressBar.setProgress(skipDegrees, false);
        } else {
            progressBar.setProgress(skipDegrees);
        }
    }

    /**
     * The pull counter shown on the bar. pullProgress keeps it within 0 to 100, pullToRefresh sets
     * it to 80 and reset sets it to 0.
     */
    private int degreesValue = 0;

    public void initData(boolean isOnlyRing) {
        // The stroke is two pixels per density unit, for example 6 px at a density of 3.0.
        strokeWidth = getResources().getDisplayMetrics().density * STROKE_DENSITY_SCALE;
        pullText = AppPreferences.getInstance(getContext()).getPrefRefreshTxt();
        readyText = AppPreferences.getInstance(getContext()).getPrefRefreshReadyTxt();
        dragOffset = DRAG_THRESHOLD;
        startOffset = 0;
        setGravity(30);
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.pulldown_refresh_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With isOnlyRing set, the inflated content is pushed down by 80 dp.
        if(isOnlyRing) {
            params.topMargin = ScreenUtil.getDipToPixel(80.0F);
        }
        addView(view,params);
        progressBar = view.findViewById(AppResources.ViewIds.progressBar);
        statusText = view.findViewById(AppResources.ViewIds.pulldown_text);
        statusText.setText(pullText);
        Logger.i(getClass().getSimpleName(), "progress is " + pullText);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 根据下拉进度更新进度条
     */
    @Override
    public void pullProgress(float fraction, float targetOffset) {
        if (refreshing) {
            return;
        }
        // The counter moves one step per call only when the fraction has changed by more than 5
        // since the last step. For example, starting from 0, a fraction of 6 raises the counter to
        // 1 and records 6.
        if (Math.abs(lastPullProgress - fraction) > 5) {
            if (lastPullProgress > fraction) {
                degreesValue--;
            } else {
                degreesValue++;
            }
            setStartDegrees(degreesValue);
            lastPullProgress = fraction;
            // Reaching 100 switches the label to the ready text. Falling back below 100 does not
            // restore it; only refreshComplete or reset do.
            if (degreesValue >= 100) {
                degreesValue = 100;
                statusText.setText(readyText);
            } else if (degreesValue <= 0) {
                degreesValue = 0;
            }
        }
    }


    @Override
    public void releaseToRefresh() {
    }

    @Override
    public void pullToRefresh() {
        // Jumps the counter to 80, so later pull steps continue from there.
        degreesValue = 80;
    }

    /**
     * 刷新完成
     */
    @Override
    public void refreshComplete() {
        // Restores the pull label only; the spin animator keeps running until reset.
        statusText.setText(pullText);
    }

    @Override
    public void refreshing() {
        refreshing = true;
        startSpinAnimator();
    }

    @Override
    public void reset() {
        // Returns the view to its starting state: it stops the spin, restores the pull text, lets
        // pullProgress respond again and zeroes the offsets and counters.
        cancelAnimator();
        statusText.setText(pullText);
        refreshing = false;
        dragOffset = DRAG_THRESHOLD;
        startOffset = 0;
        lastPullProgress = 0;
        degreesValue = 0;
    }
}
