package com.fenretec.common.unit_new.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.bnr.common_banner_view;

/**
 * Base of the second-generation banner cells: the first generation's banner view (image, title,
 * text, ad badge, tap to the link), which common_new_banner_bean extends on the bean side too.
 */
public class common_new_banner_view extends common_banner_view {

	public common_new_banner_view(Context context) {
		super(context);
	}

	public common_new_banner_view(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
