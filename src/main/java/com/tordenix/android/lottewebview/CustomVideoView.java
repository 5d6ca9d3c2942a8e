/*
 * A VideoView that measures itself as usual and then logs the width and height derived from the
 * measure specs; the logged values do not change the measured size.
 */
package com.tordenix.android.lottewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
	    // for UNSPECIFIED.
	    int width = this.getDefaultSize(0, widthMeasureSpec);
	    int height = this.getDefaultSize(0, heightMeasureSpec);    
	    Log.e("CustomVideoView", "width : " + width + " , height : " + height);

	}
	
}
