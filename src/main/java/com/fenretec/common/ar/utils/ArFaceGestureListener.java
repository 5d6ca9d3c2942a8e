/*
 * Tracks one- and two-finger touches and turns them into zoom and rotation readings. onTouchEvent
 * records, by pointer id, a start point and a latest point in two reused TouchEvent holders. While
 * two tracked pointers move, it recomputes the angle between the start line and the current line
 * through both fingers, sets the zoom state and amount from the change in their distance, and
 * raises the rotating flag. Any lift or cancel clears both ids and the flag. Callers feed each
 * MotionEvent to onTouchEvent and then read the getters or isFirstTouchOutsideThreshold.
 */
package com.fenretec.common.ar.utils;

import android.view.MotionEvent;

public class ArFaceGestureListener {
	/**
	 * Invalid pointer ID.
	 */
	static final int ACTION_INVALID = -1;
	/**
	 * Distance the first finger must travel along either axis, in event coordinates, before
	 * isFirstTouchOutsideThreshold returns true.
	 */
	private static final float START_TRANSLATING_THRESHOLD = 30.0f;
	/**
	 * Smallest change in finger distance between the previous and latest samples that counts as a
	 * zoom; any smaller change leaves the state IDLE.
	 */
	public static final float ZOOM_MIN_DISTANCE = 1.5f;

	private int mActivePointerId = ACTION_INVALID;
	private int mSecondActivePointerId = ACTION_INVALID;
	private ZOOM_STATE mZoomState = ZOOM_STATE.IDLE;
	private double mZoomAmount = 0f;
	private boolean mIsRotating = false;
	private double mAngle = 0;

	/**
	 * Updated in place and never replaced, so getFirstTouch returns the live holder that later
	 * events keep changing.
	 */
	private final TouchEvent firstTouch = new TouchEvent();
	private final TouchEvent secondTouch = new TouchEvent();

	public ZOOM_STATE getZoomState() {
		return this.mZoomState;
	}

	public double getZoomAmount() {
		return this.mZoomAmount;
	}

	public boolean isRotating() {
		return this.mIsRotating;
	}

	public double getRotationAngle() {
		return this.mAngle;
	}

	public TouchEvent getFirstTouch() {
		return this.firstTouch;
	}

	public enum ZOOM_STATE {
		IDLE, ZOOM_IN, ZOOM_OUT
	}

	public int onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// Remember where we started
			mActivePointerId = event.getPointerId(event.getActionIndex());
			// findPointerIndex returns -1 when the id is not in this event, so every coordinate
			// read in this method is guarded the same way.
			if (event.findPointerIndex(mActivePointerId) != -1) {
				firstTouch.setStart(event.getX(event.findPointerIndex(mActivePointerId)),
						event.getY(event.findPointerIndex(mActivePointerId)));
			}
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// While the first pointer is still down, the new pointer becomes the second, and the
			// first pointer's start is reset so the angle is measured from the moment both fingers
			// are down.
			if (event.findPointerIndex(mActivePointerId) != -1) {
				// Save the remembered pointer
				firstTouch.setStart(event.getX(event.findPointerIndex(mActivePointerId)),
						event.getY(event.findPointerIndex(mActivePointerId)));
				// Save the new pointer
				mSecondActivePointerId = event.getPointerId(event.getActionIndex());
				if (event.findPointerIndex(mSecondActivePointerId) != -1) {
					secondTouch.setStart(event.getX(event.findPointerIndex(mSecondActivePointerId)),
							event.getY(event.findPointerIndex(mSecondActivePointerId)));
				}
			} else {
				// If the first pointer is gone, a second pointer that is still present is promoted
				// to first. Otherwise the new pointer is kept as second with no first pointer, so
				// MOVE does nothing until a later pointer-down promotes it.
				if (mSecondActivePointerId != ACTION_INVALID
						&& event.findPointerIndex(mSecondActivePointerId) != -1) {
					// Transform second pointer to first
					mActivePointerId = mSecondActivePointerId;
					mSecondActivePointerId = ACTION_INVALID;
					firstTouch.setStart(event.getX(event.findPointerIndex(mActivePointerId)),
							event.getY(event.findPointerIndex(mActivePointerId)));
				} else {
					mActivePointerId = ACTION_INVALID;
					// Maybe this event is the new second pointer
					mSecondActivePointerId = event.getPointerId(event.getActionIndex());
					if (event.findPointerIndex(mSecondActivePointerId) != -1) {
						secondTouch.setStart(event.getX(event.findPointerIndex(mSecondActivePointerId)),
								event.getY(event.findPointerIndex(mSecondActivePointerId)));
					}
				}
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// With no first pointer nothing updates; with only one pointer just firstTouch moves,
			// and the angle, zoom and rotating flag keep their last values.
			if (mActivePointerId != ACTION_INVALID) {
				if (event.findPointerIndex(mActivePointerId) != -1) {
					firstTouch.setLast(event.getX(event.findPointerIndex(mActivePointerId)),
							event.getY(event.findPointerIndex(mActivePointerId)));
				}
				if (mSecondActivePointerId != ACTION_INVALID
						&& event.findPointerIndex(mSecondActivePointerId) != -1) {
					secondTouch.setLast(event.getX(event.findPointerIndex(mSecondActivePointerId)),
							event.getY(event.findPointerIndex(mSecondActivePointerId)));
					// Calculate angle
					mAngle = twoLinesAngle();
					// Calculate zoom
					calculateZoomAmountAndSetZoomState();
					// Set rotating flag
					mIsRotating = true;
				}
			}
			break;
		}

		case MotionEvent.ACTION_UP:
			mActivePointerId = ACTION_INVALID;
			mSecondActivePointerId = ACTION_INVALID;
			mIsRotating = false;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of several fingers also clears both ids, so the finger still down is no
			// longer tracked.
			mActivePointerId = ACTION_INVALID;
			mSecondActivePointerId = ACTION_INVALID;
			mIsRotating = false;
			break;

		case MotionEvent.ACTION_CANCEL: {
			mActivePointerId = ACTION_INVALID;
			mSecondActivePointerId = ACTION_INVALID;
			mIsRotating = false;
			break;
		}
		}

		return event.getActionMasked();
	}

	/**
	 * Compares the finger distance of the previous samples with that of the latest ones. For
	 * example, 200 then 210 gives a diff of 10, ZOOM_IN and amount 5, while a change of 1 is under
	 * ZOOM_MIN_DISTANCE and gives IDLE, yet the amount is still set to 0.5.
	 */
	private void calculateZoomAmountAndSetZoomState() {
		float lastDistance = Vec2F.distance(firstTouch.getPrev(), secondTouch.getPrev());
		float currentDistance = Vec2F.distance(firstTouch.getLast(), secondTouch.getLast());
		double diff = ((double) currentDistance - lastDistance);
		if (Math.abs(diff) < ZOOM_MIN_DISTANCE) {
			mZoomState = ZOOM_STATE.IDLE;
		} else if (diff < 0f) {
			mZoomState = ZOOM_STATE.ZOOM_OUT;
		} else {
			mZoomState = ZOOM_STATE.ZOOM_IN;
		}

		mZoomAmount = Math.abs(diff) * 0.5;
	}

	/**
	 * Measures in degrees how far the line from the second finger to the first has turned since
	 * the start points, then triples the value and wraps it into [0, 360). For example, a start
	 * line at 0 degrees and a current line at 10 gives -10, times 3 is -30, and wrapping gives
	 * 330.
	 */
	private double twoLinesAngle() {
		Vec2F firstLine = Vec2F.sub(firstTouch.getStart(), secondTouch.getStart());
		Vec2F secondLine = Vec2F.sub(firstTouch.getLast(), secondTouch.getLast());
		double angleFirst = Math.atan2(firstLine.y, firstLine.x);
		double angleSecond = Math.atan2(secondLine.y, secondLine.x);
		double angleBetween = angleFirst - angleSecond;
		angleBetween = Math.toDegrees(angleBetween);
		angleBetween *= 3f;
		angleBetween %= 360;
		if (angleBetween < 0) {
			angleBetween = 360 + angleBetween;
		}

		// Keeps the result below 360 when adding 360 to a tiny negative remainder rounds up to
		// exactly 360.
		if (angleBetween >= 360) {
			angleBetween -= 360;
		}

		return angleBetween;
	}

	/**
	 * Either axis alone is enough: a move of (20, 31) is outside the threshold, and a move of (29,
	 * 29) is not.
	 */
	public boolean isFirstTouchOutsideThreshold() {
		Vec2F line = Vec2F.sub(firstTouch.getLast(), firstTouch.getStart());
		float xDiff = Math.abs(line.x);
		float yDiff = Math.abs(line.y);
		return xDiff >= START_TRANSLATING_THRESHOLD || yDiff >= START_TRANSLATING_THRESHOLD;
	}

}
