/*
 * ProgressBar whose indeterminate drawable is tinted with the aqua colour resource in its one- and
 * two-argument constructors.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import res.AppResources;

/**
 * 인디케이터 색상을 aqua 색으로 변경해주기 위한 커스토마이징된 ProgressBar 
 */
public class CustomProgressCircle extends ProgressBar {

	public CustomProgressCircle(Context context) {
		super(context);
		// Only the code-created variant forces indeterminate mode; the XML variant takes it from
		// its attributes.
		setIndeterminate(true);
		// MULTIPLY scales each channel of the drawable by the colour, so light areas turn aqua and
		// dark areas stay dark.
		getIndeterminateDrawable().setColorFilter(getResources().getColor(AppResources.Color2.aqua), PorterDuff.Mode.MULTIPLY);

	}

	public CustomProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		getIndeterminateDrawable().setColorFilter(getResources().getColor(AppResources.Color2.aqua), PorterDuff.Mode.MULTIPLY);

	}

	public CustomProgressCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

}
