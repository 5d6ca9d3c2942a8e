/*
 * A WebView that reports scrolling to an optional ScrollListener as type codes.
 * AppInitializer.getScrollMode() picks the source: at 0 or below, onScrollChanged reports from
 * actual scroll offsets, and above 0, overScrollBy reports from the requested delta. In both paths
 * reaching the bottom reports 0, and moves of more than 10 pixels report 1 or 2 by direction.
 */
package com.tordenix.android.lottewebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.tordenix.android.listener.ScrollListener;

public class CustomWebView extends WebView {
	
	private ScrollListener	scrollListener = null;
	
	
	public CustomWebView(Context context) {
		super(context);
	}
	
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	// Scroll types: 0 = end of content, 1 = scroll up, 2 = scroll down
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		
		if(AppInitializer.getScrollMode() <= 0){
			if( scrollListener != null ) {
				// Content height is in CSS pixels, so it is scaled to view pixels and floored;
				// 1000 at scale 1.5 gives 1500.
				int contentBottom = (int) Math.floor(getContentHeight() * getScale());
				if ( getMeasuredHeight() + getScrollY() >= contentBottom ) {
					scrollListener.onScroll(0, this);
				} else {
					// Moves of 10 pixels or less are ignored; scrolling from 100 to 120 gives 20
					// and is reported as 2.
					int yDiff = t - oldt;
					if(Math.abs(yDiff) > 10) {
						if( yDiff > 0 ) {		
							scrollListener.onScroll(2, this);
						} else if( yDiff < 0 ) {
							scrollListener.onScroll(1, this);
						}
					}
				}
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		if(AppInitializer.getScrollMode() > 0)
		{
			if( scrollListener != null) {
				// The range is compared with the position after this delta, so the end is reported
				// as soon as the next step would reach it.
				if(scrollRangeY <= ( scrollY + deltaY ) ) {
					scrollListener.onScroll(0, this);
				} else {
					if(Math.abs(deltaY) > 10 )
					{
						if( deltaY > 0 ) {
							scrollListener.onScroll(2, this);
						} else if( deltaY < 0) {
							scrollListener.onScroll(1, this);
						}
					}
				}
			}
		}
		
		// The listener is notified first; the normal over-scroll result is returned unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}
	
	
	
}
