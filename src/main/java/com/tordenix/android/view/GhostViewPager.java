/*
 * A ViewPager whose paging can be held back. Touch and intercept handling reach the ViewPager
 * logic only while touchEnabled is true. canScroll returns true, which makes ViewPager leave the
 * drag to its child, only when the shared scrollGuardEnabled flag is on and the touch y falls
 * inside a registered ScrollZone. Zone bounds are shifted by the caller-supplied currentY offset
 * before the check.
 */
package com.tordenix.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tordenix.android.lottewebview.ScrollZone;
import com.tordenix.android.lottewebview.util.Logger;

public class GhostViewPager extends ViewPager {

	/**
	 * Static, so a single flag applies to every instance.
	 */
	public static Boolean scrollGuardEnabled = false;

    float lastTouchX;

    /**
     * Starts true, and within this class only enableTouch writes it.
     */
    private boolean touchEnabled = true;
    
    private ScrollZone scrollZones [] = null;
    
    public final void setScrollZones(ScrollZone scrollZones [])
    {
    	this.scrollZones = scrollZones;
    }

    public GhostViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
    
    public GhostViewPager(Context context) {
        super(context);
        
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean result = false;
		
		if(touchEnabled)
		{
			result =  super.onTouchEvent(event);
		}
		
		return result;
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	
    	boolean result = false;
    	 
    	if(touchEnabled)
    	{
    		float x = event.getX();
	        switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	                // Only the down position is recorded; the move branches take no action, so
	                // every event while touch is enabled reaches super.onInterceptTouchEvent.
	                lastTouchX = x;
	                break;
	            case MotionEvent.ACTION_UP: {
	                break;
	            }
	            case MotionEvent.ACTION_MOVE: {
	            	if (lastTouchX < x
							&& getCurrentItem() == 0) {
						// dragging toward the previous page on the first page
	            	} else if (lastTouchX > x
							&& getCurrentItem() == getAdapter().getCount() - 1)
					{
						// dragging toward the next page on the last page
	            	}
	        	}        
		    }       
		  
			result =  super.onInterceptTouchEvent(event);
    	}
    	else
    	{
    		result = false;
    	}

        return result;
    }
    
    public final void enableTouch() {
        touchEnabled = true;
    }
    
    private int currentY = 0;
    
    public final void setCurrentY(int currentY) {
    	
    	this.currentY = currentY;
    }
    
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

    	Logger.log("NAV", "canScroll currentY " + currentY);
    	boolean result = false;
		
		// let the page content scroll instead of the pager while y lies inside a registered zone
		if(scrollGuardEnabled && scrollZones != null && scrollZones.length > 0)
		{
			for(int i = 0; i <scrollZones.length; i++)
			{
				ScrollZone scrollZone = scrollZones[i];
				
				// A zone with either bound at -1 is skipped. For example, with startY 200, endY
				// 400 and currentY 150, y must be strictly between 50 and 250.
				boolean isValid =	      (scrollZone.startY != -1) 
										&&(scrollZone.endY != -1) 
											&& ( y>(scrollZone.startY - currentY) && y<(scrollZone.endY - currentY));
				
			
				if(isValid)
				{
					result = true;
					break;
				}
			}
		}
		
		
		return result;
	}
}
