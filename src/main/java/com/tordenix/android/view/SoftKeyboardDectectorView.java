/*
 * Detects the soft keyboard from this view's height. On each size change, the new height is
 * compared with the screen height minus the visible frame's top. A difference over 100 px fires
 * the shown listener, and under 100 px fires the hidden listener, each once per transition. The
 * context must be an Activity, because it is cast.
 */
package com.tordenix.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SoftKeyboardDectectorView extends View {

	private KeyboardHiddenListener hiddenListener;
	private KeyboardShownListener shownListener;
	private boolean keyboardVisible;

	public SoftKeyboardDectectorView(Context context) {
		this(context, null);
	}

	public SoftKeyboardDectectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		
		Activity activity = (Activity) getContext();
		Rect rect = new Rect();

		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		int statusBarHeight = rect.top;
		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		// For example, screen height 1920, frame top 72 and h 1200 give a difference of 648, which
		// counts as shown. A difference of exactly 100 changes nothing.
		int diffHeight = (screenHeight - statusBarHeight) - h;

		// keyboardVisible prevents repeated callbacks while the state stays the same.
		if (diffHeight > 100 && !keyboardVisible) {
			keyboardVisible = true;
			if (shownListener != null)
				shownListener.onKeyboardShown();
		}
		else if (diffHeight < 100 && keyboardVisible) {
			keyboardVisible = false;
			if (hiddenListener != null)
				hiddenListener.onKeyboardHidden();
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public final void setKeyboardShownListener(KeyboardShownListener listener) {
		shownListener = listener;
	}

	public final void setKeyboardHiddenListener(KeyboardHiddenListener listener) {
		hiddenListener = listener;
	}
}
