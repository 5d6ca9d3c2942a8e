/*
 * Extends ViewPager into an auto-rolling banner that can loop endlessly over a BannerAdapter's
 * items. setGpViewPagerAdapter wraps the data source in a BannerPagerAdapter and installs an
 * internal page listener; setInfinity and setPageWidth then configure that adapter, so they must
 * be called after it. Auto-scroll is a chain of one-shot Timer tasks: each one steps a page on the
 * UI thread and schedules the next, while the listener pauses the chain during drags. The context
 * must be a FragmentActivity.
 */
package com.fenretec.common.view.gpnbanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.util.Logger;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class GPNBannerViewPager extends ViewPager {
    private final String tag = this.getClass().getSimpleName();
    private Context context;
    private BannerPagerAdapter adapter;
    public int ROLLING_SPEED_DURATION = 200;
    GPNBannerViewPager.PageChangeListener pageChangeListener;
    int selectedPosition = -1;

    boolean infinite = false;

    private Timer timer;
    long timerDelay = 0;
    boolean timerEnabled = false;
    boolean smoothScroll = false;
    private AutoScrollTask scrollTask;

    private int sidePadding = 0;
    private int maxHeight = 0;
    private float pageWidthRatio = 1.0f;
    private int fixHeight = 0;

    public interface PageChangeListener {
        void onPageScrolled(int position, int realPosition, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position, int realPosition);
        void onPageScrollStateChanged(int arg0);
    }

    /**
     * Runs on the Timer's background thread, so the page change is posted to the UI thread;
     * timerEnabled is checked there because it may have been cleared after the task was scheduled.
     */
    class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(timerEnabled) {
                        setCurrentItem(getCurrentItem()+1, smoothScroll);
                        restartTimer();
                    }
                }
            });
        }
    }

    public GPNBannerViewPager(Context context) {
        super(context);
        this.context = context;
        maxHeight = 0;
    }

    public GPNBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maxHeight = 0;
    }

    public void addViewGroup(ViewGroup viewGroup) {
        if (viewGroup != null) {
            this.addView(viewGroup);
        }
    }

    public void cancelTimer() {
        if(timer!=null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // The timer is always cancelled, but the task reference is dropped only while timerEnabled
        // is true.
        if(timerEnabled && scrollTask!=null) {
            try {
                scrollTask.cancel();
            } catch (Exception e) {
            }
            scrollTask = null;
        }
    }

    public BannerPagerAdapter getGPNBannerViewPagerCoreAdapter() {
        return adapter;
    }

    // In infinite mode, start far from position 0 so the pager can also scroll backwards.
    public int getOffsetAmount() {
        // For 5 real items this returns 500, whose modulo is 0, so the pager lands on the first
        // item with 500 positions of room behind it.
        if (adapter.getCount() == 0)
            return 0;
        else if (infinite)
            return adapter.getRealCount() * 100;
        else
            return 0;
    }

    public void initTimer() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(timerEnabled)
                    restartTimer();
            }
        });
    }

    /**
     * Moves only while the timer is enabled, and goes through the overriding setCurrentItem, so
     * from the last page of a finite pager it wraps to the first.
     */
    public void nextPage() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(timerEnabled) {
                    setCurrentItem(getCurrentItem()+1, smoothScroll);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the pager to its tallest child, measured with unbounded height, minus sidePadding.
        int height = 0;
        try {
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                int h = child.getMeasuredHeight() - sidePadding;
                // With fixHeight 100, a child height of 300 and a page width ratio of 0.8, only
                // the part above the fixed height is scaled: 100 + 200 × 0.8 = 260.
                if(fixHeight!=0)
                    h = fixHeight + (int)((h-fixHeight)*pageWidthRatio);
                if(h > height) height = h;
            }

            // When every child measures 0, for example before its content loads, the last non-zero
            // height is reused so the banner does not collapse; any other result becomes the new
            // remembered height.
            if(height>=maxHeight)
                maxHeight = height;
            else if (height == 0)
                height = maxHeight;
            else
                maxHeight = height;

            // Passes the computed height as an exact spec, so ViewPager uses it instead of
            // whatever size the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
        }
    }

    public void prevPage() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(timerEnabled) {
                    setCurrentItem(getCurrentItem()-1, smoothScroll);
                }
            }
        });
    }

    /**
     * Always clears any pending task first, so this method leaves at most one auto-scroll task
     * scheduled.
     */
    private void restartTimer() {
        cancelTimer();

        if(timerEnabled) {
            try {
                timer = new Timer();
                scrollTask = new AutoScrollTask();
                timer.schedule(scrollTask, timerDelay);
            } catch (Exception e) {
            }
        }
    }

    private RollingScroller rollingScroller = null;

    /**
     * Centres on a copy of page n. For a count of Integer.MAX_VALUE and tAmount 5, the middle
     * value 1073741823 leaves remainder 3, so the target is 1073741820 + n, whose modulo 5 is n.
     * tAmount must be non-zero, and the mapping holds when it equals the real item count.
     */
    public void setCenterCrurrentItem(int n, int tAmount){
        int offset = (getAdapter().getCount()/2)%tAmount;

        setCurrentItem((getAdapter().getCount()/2)-offset+n,false);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item,false);
    }

    public void setFixHeight(int fixHeight) {
        this.fixHeight = fixHeight;
    }

    public void setGpOnPageChangeListener(GPNBannerViewPager.PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setGpPadding(int l, int t, int r, int b) {
        this.setPadding(l, t, r, b);
        this.setClipToPadding(false);
    }

    public void setGpPageMargin(int pageMargin) {
        this.setPageMargin(pageMargin);
    }

    public void setGpViewPagerAdapter(BannerAdapter pagerAdapter) {
        // Uses the activity's support FragmentManager; the adapter must be set before setInfinity,
        // setPageWidth or getOffsetAmount run.
        this.adapter = new BannerPagerAdapter(((FragmentActivity)context).getSupportFragmentManager(), pagerAdapter);
        this.setAdapter(adapter);

        // Removing the listener first keeps repeated calls from registering it twice.
        removeOnPageChangeListener(scrollListener);
        addOnPageChangeListener(scrollListener);
    }

    public void setInfinity(boolean isInfinity) {
        infinite = isInfinity;
        adapter.setInfinity(isInfinity);
    }

    public void setPageWidth(float ratio) {
        adapter.setPageWidth(ratio);
        pageWidthRatio = ratio;
    }

    // Replaces ViewPager's private scroller to control the paging animation duration.
    public void setRollingSpeed(int duration) {
        // Swaps ViewPager's private mScroller for a RollingScroller built with the pager's own
        // interpolator and reused across calls; if the fields cannot be reached, the error is
        // logged and the default scroller stays.
        try {
            Field validField = ViewPager.class.getDeclaredField("mScroller");
            validField.setAccessible(true);

            Field f = ViewPager.class.getDeclaredField("sInterpolator");
            f.setAccessible(true);

            if(rollingScroller==null) {
                rollingScroller = new RollingScroller(context, (Interpolator) f.get(null));
            }
            rollingScroller.setRollingSpeedDuration(duration);

            validField.set(this, rollingScroller);
        } catch (Exception e) {
            Logger.e(tag, "setRollingSpeed() " + e.getMessage());
            Log.e(tag, "setRollingSpeed() " + e.getMessage());
        }
    }

    public void setSidePadding(int padding, float pageWidth) {
        // Stores the padding in page-width units: 40 pixels at a page width of 0.8 becomes 50, and
        // a width of zero or less keeps the raw value.
        sidePadding = (pageWidth<=0) ? padding : (int)(padding/pageWidth);
    }

    public void setTimer(boolean timerEnabled, long timerDelay, boolean smoothScroll) {
        this.timerEnabled = timerEnabled;
        this.timerDelay = timerDelay;
        this.smoothScroll = smoothScroll;

        // Applying the settings restarts the chain at once, so a new delay takes effect without
        // waiting for the old task.
        restartTimer();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // In a finite pager of 5 pages, item 5 becomes 0, which is how auto-scroll returns to the
        // start; in infinite mode, wrapping happens only at Integer.MAX_VALUE.
        if(getAdapter()==null) return;

        // total count가 0인 경우 예외처리.
        if(getAdapter().getCount()==0) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }

        // 모듈러 연산 적용.
        super.setCurrentItem(item % getAdapter().getCount(), smoothScroll);
    }

    ViewPager.OnPageChangeListener scrollListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null)
                pageChangeListener.onPageScrollStateChanged(state);

            // A user drag or a settling scroll stops auto-scroll, and it resumes with a full delay
            // once the pager is idle again.
            if(state==SCROLL_STATE_IDLE) {
                restartTimer();
            } else {
                cancelTimer();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                // realPosition is the item index; with no items the raw position is passed so that
                // no division by zero occurs.
                if (adapter.getRealCount() == 0)
                    pageChangeListener.onPageScrolled(position, position, positionOffset, positionOffsetPixels);
                else
                    pageChangeListener.onPageScrolled(position, position % adapter.getRealCount(), positionOffset, positionOffsetPixels);
            }

            if (infinite) {
                if (getOffsetAmount() > 1) {
                    // If the pager ever comes to rest at position 0, it jumps back to the offset
                    // position without animation so that scrolling backwards can continue.
                    if (position == 0 && positionOffsetPixels == 0) {
                        setCurrentItem(getOffsetAmount(), false);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position, position % adapter.getRealCount());
                selectedPosition = position;
            }
        }
    };
}
