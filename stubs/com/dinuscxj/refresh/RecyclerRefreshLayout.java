/*
 * Stand-in for the RecyclerRefreshLayout library (com.dinuscxj:recyclerrefreshlayout), which no registry
 * here serves. A pull-to-refresh container: its content (the first child that isn't the refresh view)
 * fills it; pulling the content down while it is scrolled to its top slides it down with the refresh view
 * above it, and a release past the refresh distance starts a refresh (OnRefreshListener.onRefresh) until
 * setRefreshing(false). Only the members the app calls are here.
 */
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class RecyclerRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View refreshView;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;
    private final int touchSlop;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** the header shown above the content while pulling; it gets the IRefreshStatus callbacks if it implements them */
    public void setRefreshView(View view, LayoutParams params) {
        if (refreshView != null) removeView(refreshView);
        refreshView = view;
        refreshView.setVisibility(GONE);
        addView(refreshView, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        if (refreshing) {
            moveTo(refreshDistance());
            status().refreshing();
        } else {
            status().refreshComplete();
            moveTo(0);
            status().reset();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshView) return getChildAt(i);
        }
        return null;
    }

    private int refreshDistance() {
        return refreshView != null && refreshView.getLayoutParams().height > 0 ? refreshView.getLayoutParams().height
                : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private static final IRefreshStatus NONE = new IRefreshStatus() {
        public void reset() { }
        public void refreshing() { }
        public void refreshComplete() { }
        public void pullToRefresh() { }
        public void releaseToRefresh() { }
        public void pullProgress(float pulledDistance, float pullProgress) { }
    };

    private IRefreshStatus status() {
        return refreshView instanceof IRefreshStatus ? (IRefreshStatus) refreshView : NONE;
    }

    /**
     * The offset changes at once and the layout is redone with no motion. The library animates the
     * content back to the top or to the refreshing position. Here, setRefreshing and a release
     * jump straight there, and reset() follows refreshComplete() at once, not after an animation.
     */
    private void moveTo(int y) {
        offset = Math.max(0, y);
        if (refreshView != null) refreshView.setVisibility(offset > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (refreshView != null) {
            refreshView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(refreshDistance(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View content = content();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
        if (refreshView != null) {
            int h = refreshView.getMeasuredHeight();
            refreshView.layout(left, top + offset - h, left + refreshView.getMeasuredWidth(), top + offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || refreshing || content == null || content.canScrollVertically(-1)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) dragging = true;
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        int distance = refreshDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int pulled = (int) ((ev.getY() - downY) / 2);   // the content follows the finger at half speed
                moveTo(pulled);
                status().pullProgress(offset, offset / (float) distance);
                if (offset >= distance) status().releaseToRefresh();
                else status().pullToRefresh();
                return true;
            }
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= distance) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    moveTo(0);
                    status().reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(0);
                status().reset();
                return true;
        }
        return false;
    }
}
