/*
 * Draws and drives a SeekBar turned on its side so that it runs from bottom to top. onMeasure
 * swaps the width and height specs, onSizeChanged passes the sizes to the parent swapped, and
 * onDraw rotates the canvas, so the parent lays out and paints a horizontal bar in a rotated
 * frame. Touches are handled here rather than by the parent: the vertical position maps to
 * progress, and the stored listener gets start, change and stop callbacks. A change is reported
 * only when the value differs from lastProgress, and setProgressAndThumb applies the same rule
 * when code sets the progress.
 */
package com.fenretec.common.ar.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {
	public boolean isStartTrackingTouch = false;
	/**
	 * Stored here instead of being handed to the parent, because setOnSeekBarChangeListener is
	 * overridden below; onTouchEvent and setProgressAndThumb call it directly.
	 */
	private SeekBar.OnSeekBarChangeListener onChangeListener;
 
	/**
	 * Last value sent to onProgressChanged, so repeated moves to the same value send no further
	 * callbacks.
	 */
	private int lastProgress = 0;
 
	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
 
	/**
	 * @param context
	 * @param attrs
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	/**
	 * @param context
	 */
	public VerticalSeekBar(Context context) {
		super(context);
	}
  
	/**
	 * @param max
	 */
	public synchronized void setMaximum(int max) {
		setMax(max);
	}
 
	public synchronized int getMaximum() {
		return getMax();
	}
	
 
	/**
	 * @param progress
	 */
	public synchronized void setProgressAndThumb(int progress) {
		setProgress(progress);
		// Re-running the size callback with the current size makes the parent place the thumb
		// again for the new progress in its rotated frame.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
		if (progress != lastProgress) {
			lastProgress = progress;
			onChangeListener.onProgressChanged(this, progress, true);
		}
	}
 
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ProgressBar#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas c) {
		// Rotating by -90 degrees and then shifting left by the height maps a point x along the
		// parent's horizontal bar to screen y = height - x, so the bar's start sits at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
 
		super.onDraw(c);
	}
 
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.ProgressBar#onMeasure(int, int)
	 */
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// The parent measures as if it were horizontal, and the result is swapped back so the view
		// reports a tall, narrow size.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
 
	/**
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Swapping keeps the parent's idea of its width equal to this view's height, which matches
		// the rotated drawing.
		super.onSizeChanged(h, w, oldh, oldw);
	}
 
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// For max 100 and height 400, a move at y = 100 gives 100 - 25 = 75, so the top edge means
		// max and the bottom edge means zero.
		int progress = 0;
 
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// DOWN does not call the parent, so progress changes only once the finger moves.
			this.onChangeListener.onStartTrackingTouch(this);
			setPressed(true);
			setSelected(true);
			break;
 
		case MotionEvent.ACTION_MOVE:
			// The parent still sees the move, but setProgress below replaces its value with the
			// vertical mapping.
			super.onTouchEvent(event);
 
			// Even with setMax, you have to scale the progress by max and the height.
			progress = getMax()
					- (int) (getMax() * event.getY() / getHeight());
 
			// Ensure progress stays within boundaries
			if (progress < 0) {
				// A touch below the bottom edge, for example y = 440 with max 100 and height 400,
				// gives 100 - 110 = -10.
				progress = 0;
			}
			// Above the top edge y is negative: y = -40 gives 100 + 10 = 110.
			if (progress > getMax()) {
				progress = getMax();
			}
 
			// Draw progress
			setProgress(progress);
 
			if (progress != lastProgress) {
				lastProgress = progress;
				onChangeListener.onProgressChanged(this, progress, true);
			}
 
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			setPressed(true);
			setSelected(true);
			break;
 
		case MotionEvent.ACTION_UP:
			// UP reports the stop without calling the parent, while CANCEL passes the event to the
			// parent but sends no listener callback.
			this.onChangeListener.onStopTrackingTouch(this);
			setPressed(false);
			setSelected(false);
			break;
 
		case MotionEvent.ACTION_CANCEL:
			super.onTouchEvent(event);
			setPressed(false);
			setSelected(false);
			break;
		}
		// Returns true for every action while enabled, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}
 
	/**
	 * @param mL
	 * 
	 * @see
	 * android.widget.SeekBar#setOnSeekBarChangeListener(android.widget.SeekBar$OnSeekBarChangeListener)
	 */
	@Override
	public void setOnSeekBarChangeListener(
			SeekBar.OnSeekBarChangeListener mL) {
		// Not passed to super, so the parent holds no listener, and only this class's touch
		// handling and setProgressAndThumb notify mL.
		this.onChangeListener = mL;
	}
}
