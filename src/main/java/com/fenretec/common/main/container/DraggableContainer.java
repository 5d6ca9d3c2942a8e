/*
 * Hosts a vertically draggable panel: the child named by the dragTarget attribute is moved by a
 * ViewDragHelper between top 0, which the code treats as collapsed, and mVerticalRange, which it
 * treats as expanded (container height minus a 90dp header). Touches reach the helper only when
 * their raw Y falls in a band just below the target's on-screen top. The inner DragCallback clamps
 * moves, snaps each release to one end by position and fling speed, and posts EventBus DataEvents
 * for header alpha, refresh stage, expand and collapse. When a drag settles at an end it updates
 * open and the application-wide isDragPanelOpen flag together. onFinishInflate creates the helper
 * and looks up the target, so it must run before any touch or move call.
 */
package com.fenretec.common.main.container;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import res.R;

import com.fenretec.common.gnb.GnbAlphaBean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.mediacommerce.McMainFragment;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

public class DraggableContainer extends RelativeLayout {
    private final String tag = getClass().getSimpleName();
    private ViewDragHelper dragHelper;
    /**
     * Read from the dragTarget styleable attribute in the constructor, with 0 when the attribute
     * is absent.
     */
    private int dragTargetId; //drag 근거될 view

    private float dragEdgeSize;
    private ConstraintLayout dragTargetView;

    /**
     * Release velocity threshold, in the pixels per second that ViewDragHelper reports. Above it,
     * onViewReleased treats a release as a fling instead of judging by position.
     */
    private final double flingVelocity = 1200.0;
    /**
     * In dp, converted on each release. A downward fling collapses the panel only while it is less
     * than this far from the top.
     */
    private final int DRAG_SLOP = 185;

    /**
     * Recomputed on every size change as height minus headerHeight. It is both the expanded top
     * and the lower bound used when clamping.
     */
    public int mVerticalRange ;
    /**
     * The last top reported by onViewPositionChanged. Releases and drag-state changes compare it
     * with 0 and with the range to tell which end the panel reached.
     */
    private int draggingBorder ;
    /**
     * The last helper state the callback recorded: 0 idle, 1 dragging, 2 settling.
     * onViewDragStateChanged compares each new state against it.
     */
    private int draggingState = 0 ;
    private boolean defaultExpand ;
    /**
     * The order of these values matters. Comparisons use <= REFRESH_READY for the pull stages
     * (0-2) and >= REFRESH_DISABLE_INFO for the two disabled zones (3-4).
     */
    public static final byte REFRESH_IDLE = 0;
    public static final byte REFRESH_INFO = 1;
    public static final byte REFRESH_READY = 2;
    public static final byte REFRESH_DISABLE_INFO = 3;
    public static final byte REFRESH_DISABLE_AREA = 4;

    private byte refreshState = REFRESH_IDLE;

    private boolean settling = false ;
    private int orientation ;
    private DataEvent.Type appBarState = DataEvent.Type.TYPE_EC_EXPAND ;
    /**
     * The target's top in dp, saved by the last position change. A down event resets the refresh
     * stage only while this is at most 10dp.
     */
    private float dragOffsetDp;
    private boolean dragAble = true;
    /**
     * When true, isInDragRange extends the touch band's lower edge to mVerticalRange. It is
     * cleared whenever a touch misses the band or the helper declines to intercept.
     */
    private boolean dragState = false;
    private int height;
    private int headerHeight;
    public int getVerticalRange() { return mVerticalRange; }
    public int getDragTarget() { return  dragTargetId; }
    public void setDefaultExpand(boolean defaultExpand) { this.defaultExpand = defaultExpand; }
    public boolean getDefaultExpand() { return defaultExpand;  }
    public void setDragState(boolean dragState) { this.dragState = dragState; }
    public void setOrientation(int orientation) {this.orientation = orientation; }
    public void setAppBarState(DataEvent.Type appBarState) {this.appBarState = appBarState;}
    public void setDraggingState (int state) { draggingState = state;}
    public void setDraggingBorder (int border) { draggingBorder = border; }
    public int getDraggingBorder () { return draggingBorder; }

    private DragCallback dragCallback;

    /**
     * Set when the helper starts dragging. It is consumed when the drag settles at either end, so
     * the open analytics event is logged at most once per drag.
     */
    boolean startDrag = false ;
    public void setStartDrag(boolean state) { startDrag = state; }

    public boolean getStartDrag() {
        return startDrag;
    }

    private McMainFragment mcMainFragment;
    public void setMcMainFragment(McMainFragment frg) {
        mcMainFragment = frg;
    }

    /**
     * Caches the target id only; the target view and the drag helper are created later, in
     * onFinishInflate.
     */
    public DraggableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragTargetId = context.obtainStyledAttributes(attrs, R.styleable.DraggableContainer)
                .getResourceId(R.styleable.DraggableContainer_dragTarget, 0);
        dragCallback = new DragCallback() ;

        this.open = false ;
        CommonApplication.getGlobalApplicationContext().isDragPanelOpen = false;
    }

    public boolean getDragAble(){
        return dragAble;
    }

    public void setDragAble(boolean dragAble){
        Logger.i(tag, "drag >> : " + dragAble);
        this.dragAble = dragAble ;
    }

    /**
     * The band runs from the target's on-screen top to 93dp below it, with both bounds exclusive.
     * With the app bar collapsed, the upper limit becomes 0, so no touch qualifies. With dragState
     * set, the limit becomes mVerticalRange. Example: target top at y=300 and density 3 gives
     * 93dp=279px, so rawY from 301 to 578 qualifies.
     */
    private boolean isInDragRange(MotionEvent ev) {
        int[] locations = new int[2];
        dragTargetView.getLocationOnScreen(locations);
        int height =locations[1] ;
        int Diptop;
        Diptop = appBarState.equals(DataEvent.Type.TYPE_APPBAR_COLLAPSE) ? 0 : height + ScreenUtil.getDipToPixel(93);
        if(dragState) Diptop = mVerticalRange;
        int rawY = (int) ev.getRawY();
        if(rawY > locations[1] && rawY < Diptop){
            return true;
        }
        return false;
   }

    /**
     * Does nothing while dragAble is false. Both branches end in smoothSlideViewTo on the target,
     * so both animate. The collapse or expand event is posted at once, before the slide finishes,
     * and any finalTop other than 0 counts as expand.
     */
    public void setMovePosition(int finalTop, boolean animation) {
        if(!dragAble) return;
        if (animation) {
            if (dragHelper.smoothSlideViewTo(findViewById(dragTargetId), 0, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DraggableContainer.this);
            }
        } else {
            forceSlideTo(finalTop);
        }
        if (finalTop == 0) {
            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_EC_TOUCH_UP_COLLAPSE));
        } else {
            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_EC_TOUCH_UP_EXPAND));
        }
    }

    public void openMediaPannel() {
        setMovePosition(mVerticalRange, true) ;
    }
    public void closeMediaPannel() {
        setMovePosition(0, true) ;
    }

    /**
     * Keeps requesting animation frames while continueSettling reports motion left. settling is
     * set false while frames remain and true once none do, and isMoving reads it.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(DraggableContainer.this);
            settling = false ;
        } else {
            settling = true;
        }
    }

    /**
     * When fromPos is 2, toPos is ignored and the panel snaps to the nearer end. Otherwise it
     * slides halfway toward toPos and is clamped to [headerHeight, mVerticalRange]. Example: top
     * 100 and toPos 700 give 100+300=400. Top 0 and toPos 200 give 100, which rises to
     * headerHeight if that is larger.
     */
    public void dragPannel( int fromPos, int toPos) {
        View capturedView = findViewById(dragTargetId);
        int top = capturedView.getTop();
        int finalTop ;

        if( fromPos == 2) {
            if( top <= mVerticalRange/2) {
                closeMediaPannel();
            } else {
                openMediaPannel();
            }
            return ;
        }
        finalTop = top + (toPos-top)/2;
        if(finalTop <= headerHeight) {
            finalTop = headerHeight ;
        } else if (finalTop >= mVerticalRange){
            finalTop = mVerticalRange ;
        }
        if(dragHelper.smoothSlideViewTo(findViewById(dragTargetId), 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation((DraggableContainer.this));
        }
    }

    /**
     * Truncates top to an int and returns whether the helper started an animation.
     */
    private boolean forceSlideTo(float top) {
        final View capturedView = findViewById(dragTargetId);
        if (dragHelper.smoothSlideViewTo(capturedView, 0, (int) top)) {
            ViewCompat.postInvalidateOnAnimation(DraggableContainer.this);
            return true;
        }
        return false;
    }

    /**
     * Mirrors the end the panel last settled at. The callback keeps it in step with the global
     * isDragPanelOpen, and a width change uses it to choose which end to slide back to.
     */
    private boolean open = false ;
    public void setIsOpen(boolean isopen) {
        open = isopen;
    }
    public boolean isOpen() {  return this.open;  }

    /**
     * Sensitivity 1.0 keeps the helper's default touch slop. The cast requires the target to be a
     * ConstraintLayout, or it throws a ClassCastException.
     */
    @Override
    protected void onFinishInflate() {
        dragTargetView = (ConstraintLayout) findViewById(dragTargetId);
        dragHelper = ViewDragHelper.create(DraggableContainer.this, 1.0f, dragCallback);
        this.open = false ;
        dragState = false;
        CommonApplication.getGlobalApplicationContext().isDragPanelOpen = false;
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(headerHeight <= 0) {
            ScreenUtil.getScreenWidth();
            headerHeight = ScreenUtil.getDipToPixel(90);
            dragEdgeSize = ScreenUtil.getDipToPixel(10);
        }
        mVerticalRange = h - headerHeight;

        this.height = h;
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {

            if( w != oldh) {
                // 하단 플레이어 화면 최초 들어오는 상태 체크
                if(oldh == 0 && oldw == 0 && defaultExpand) {
                    setMovePosition(mVerticalRange, true) ;
                }
                // 회전할경우 처리함
                if(w!=0 && oldw!=0 && w!=oldw) {
                    if(this.open) {
                        setMovePosition(mVerticalRange, false) ;
                    } else {
                        setMovePosition(0, false);
                    }
                }
            }
        }
    }

    /**
     * On a down event near the top (10dp or less), the refresh stage resets and a fully opaque
     * header event is posted before any drag begins. This happens even when dragging is disabled.
     * Interception requires both the band check and the helper's own slop decision.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if( ev.getAction() == MotionEvent.ACTION_DOWN && dragOffsetDp <= 10) {
            refreshState = REFRESH_IDLE;
            GnbAlphaBean gnbAlphaBean = new GnbAlphaBean();
            gnbAlphaBean.layoutAlpha = 1;
            gnbAlphaBean.timeAlpha = 1;
            gnbAlphaBean.top = 0;

            DataEvent event = new DataEvent(DataEvent.Type.TYPE_HEADER_ALPHA);
            event.setGnbAlphaModel(gnbAlphaBean);
            event.setGNBAni(getDragAble());
            event.setRefreshState(REFRESH_IDLE);
            EventBus.getDefault().post(event);
        }
        if (!dragAble) return super.onInterceptTouchEvent(ev);

        boolean bRet = false ;

        if(isInDragRange(ev) && dragHelper.shouldInterceptTouchEvent(ev)) {
            bRet = true ;
        } else {
            dragState = false;
        }
        return bRet ;
    }

    /**
     * Consumes every event without processing it when dragAble is false. Touches outside the band
     * pass to super only while the helper is idle, so an ongoing drag keeps receiving moves.
     * Returning true keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!dragAble) return true;

        // 0: idle
        if( !isInDragRange(ev) && draggingState == 0) {
            dragState = false;
            return super.onTouchEvent(ev);
        }
        if( ev.getAction() == MotionEvent.ACTION_UP ) {
            if( refreshState == REFRESH_READY) {
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_MCPAN_REFRESH));
            }
        } else if( ev.getAction() == MotionEvent.ACTION_DOWN && dragOffsetDp <= 10 && refreshState != REFRESH_IDLE) {
            refreshState = REFRESH_IDLE;
            GnbAlphaBean gnbAlphaBean = new GnbAlphaBean();
            gnbAlphaBean.layoutAlpha = 1;
            gnbAlphaBean.timeAlpha = 1;
            gnbAlphaBean.top = 0;

            DataEvent event = new DataEvent(DataEvent.Type.TYPE_HEADER_ALPHA);
            event.setGnbAlphaModel(gnbAlphaBean);
            event.setGNBAni(getDragAble());
            event.setRefreshState(REFRESH_IDLE);
            EventBus.getDefault().post(event);
        }

        dragHelper.processTouchEvent(ev);
        return true;
    }

    public void setDragTarget(int target) {dragTargetId = target;}
    public int getDraggingState() { return draggingState; }
    /**
     * Combines the computeScroll flag with the recorded helper state.
     */
    public boolean isMoving() {
        // 1: dragging, 2: settling
        return settling || draggingState == 2 || draggingState == 1;
    }

    /**
     * Turns helper callbacks into the container's state fields and into EventBus events. It reads
     * and writes the outer fields directly.
     */
    public class DragCallback extends ViewDragHelper.Callback {

        private void postEvent(DataEvent.Type type, String result) {
            DataEvent event = new DataEvent(type);
            if (result != null) {
                event.setResult(result);
            }
            EventBus.getDefault().post(event);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child.getId() == dragTargetId;
        }

        /**
         * Example: padding top 0 and range 1730 turn a proposed top of -20 into 0 and 1800 into
         * 1730.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = getPaddingTop();
            final int bottomBound = getVerticalRange();

            return Math.min(Math.max(top, topBound), bottomBound);
        }

        /**
         * A positive range lets the helper apply its vertical slop check and capture the view; it
         * follows mVerticalRange as the size changes.
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return getVerticalRange();
        }

        /**
         * A release exactly at 0 or exactly at the range only records open or closed and posts the
         * matching event, with no settling. A fast downward fling collapses only when border is
         * under 185dp; a fast upward fling always collapses; a slow release expands past half the
         * range. Example: range 1730, border 900 and yvel 0 give 900 > 865, so the panel settles
         * at 1730. Collapsing while not open in a disabled refresh zone also requests a refresh.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            final float dragRange = getVerticalRange();
            final float dragRangeHalf = dragRange / 2.0f;
            final int border = getDraggingBorder();

            final int dragSlop = ScreenUtil.getDipToPixel(DRAG_SLOP);
            final boolean showCollapsed;
            if (border == 0) {
                setIsOpen(false);
                CommonApplication.getGlobalApplicationContext().isDragPanelOpen = false;
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_EC_TOUCH_UP_COLLAPSE));
                return;
            } else if ((float)border == dragRange) {
                // open
                setIsOpen(true);
                CommonApplication.getGlobalApplicationContext().isDragPanelOpen = true;
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_EC_TOUCH_UP_EXPAND));
                return;
            } else if (yvel > flingVelocity) {
                showCollapsed = (border < dragSlop);
            } else if (yvel < -flingVelocity) {
                showCollapsed = true;
            } else if ((float)border > dragRangeHalf) {
                showCollapsed = false;
            } else {
                showCollapsed = true;
            }

            final int top = showCollapsed ? 0 : getVerticalRange();
            if (dragHelper.settleCapturedViewAt(0, top)) {
                ViewCompat.postInvalidateOnAnimation(DraggableContainer.this);
            }
            if (!showCollapsed) {
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_EC_TOUCH_UP_EXPAND));
            } else {
                EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_EC_TOUCH_UP_COLLAPSE));
                if(!open && refreshState >= REFRESH_DISABLE_INFO){
                    EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_MCPAN_REFRESH));
                }
            }
            Logger.i(getClass().getSimpleName(), "onViewReleased");
        }

        /**
         * The header layout alpha fades linearly from 1 to 0 across a top of 0 to 260dp, and only
         * once top exceeds 40px. Example: 130dp gives 0.5. Stages: 10-80dp is INFO, 80-260dp is
         * READY, beyond 260dp is DISABLE_INFO up to half the range in dp and DISABLE_AREA past
         * that. The time alpha is 1 at top 0, (50-topDp)/50*2 up to 50dp (so 25dp gives 1), and 0
         * beyond that.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            setDraggingBorder(top);
            float alpha = 1;
            float timAlpha = 0;
            float disableMax = ScreenUtil.getDipFromPixel(mVerticalRange/2, getContext());
            float maxDp = 260;
            float infoDp = 10;
            float readyDp = 80 ;
            float topDp = top / changedView.getResources().getDisplayMetrics().density;
            dragOffsetDp = topDp;
            if(top > 40){
                if(topDp <= infoDp && refreshState <= REFRESH_READY) {
                    updateRefreshState(REFRESH_IDLE);
                }
                if(topDp <= maxDp) {
                    alpha = (topDp <= 0 ? 1 : topDp) / maxDp;
                    alpha = 1 - alpha;
                    if(alpha > 1){ // 1 이상 넘어가는경우 체크
                        alpha = 1;
                    }

                    if(topDp >= readyDp) {
                        updateRefreshState(REFRESH_READY);
                    } else if(topDp >= infoDp){
                        updateRefreshState(REFRESH_INFO);
                    }

                } else {
                    alpha = 0;
                    if(topDp <= disableMax) {
                        updateRefreshState(REFRESH_DISABLE_INFO);
                    } else {
                        updateRefreshState(REFRESH_DISABLE_AREA);
                    }
                }
            }else{
                alpha = 1;
            }
            if(top > 0) {
                float maxTop = 50;
                float animation = top / changedView.getResources().getDisplayMetrics().density;
                if(animation <= maxTop) {
                    timAlpha = (((maxTop - animation) / maxTop ) * 2);
                }
            }else{
                timAlpha = 1;
            }
            GnbAlphaBean gnbAlphaBean = new GnbAlphaBean();
            gnbAlphaBean.layoutAlpha = alpha;
            gnbAlphaBean.timeAlpha = timAlpha;
            gnbAlphaBean.top = topDp;
            DataEvent event = new DataEvent(DataEvent.Type.TYPE_HEADER_ALPHA);
            event.setGnbAlphaModel(gnbAlphaBean);
            event.setRefreshState(refreshState);
            event.setGNBAni(getDragAble());
            EventBus.getDefault().post(event);
            // dy equals top only when the previous top was 0, so a single jump from the top past a
            // fifth of the range (346px for a range of 1730) expands the panel. A resting, unmoved
            // panel also expands while no drag has started and the player is playing.
            if( top == dy && top > mVerticalRange/5 ) {
                setMovePosition(mVerticalRange, false) ;
            }
            if(top ==0 && dy ==0 && startDrag == false && mcMainFragment != null && mcMainFragment.mMcPlayer != null && mcMainFragment.mMcPlayer.isPlaying()) {
                setMovePosition(mVerticalRange, false) ;
            }
        }

        /**
         * From IDLE or INFO, any stage is accepted, and entering READY vibrates for 30ms unless
         * the ringer is silent (VibrationEffect on API 26 and above). READY accepts anything but
         * INFO. DISABLE_INFO rejects INFO and READY. DISABLE_AREA accepts only IDLE, so once a
         * disabled zone is reached it is left only by resetting.
         */
        private void updateRefreshState(byte newState){
            if(refreshState == REFRESH_IDLE || refreshState == REFRESH_INFO) {
                if( newState == REFRESH_READY ) {
                    AudioManager audio = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
                    if( audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            Vibrator v = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE) ;
                            v.vibrate( VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            Vibrator v = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE) ;
                            v.vibrate( 30);
                        }
                    }
                }
                refreshState = newState;
            } else if(refreshState == REFRESH_READY){
                if(newState != REFRESH_INFO)
                    refreshState = newState;
            } else if (refreshState == REFRESH_DISABLE_INFO){
                if (newState != REFRESH_INFO && newState != REFRESH_READY)
                    refreshState = newState;
            } else if (refreshState == REFRESH_DISABLE_AREA){
                if (newState == REFRESH_IDLE)
                    refreshState = newState;
            }

        }

        /**
         * A repeated state resets the refresh stage and returns without being recorded. Moving
         * from dragging or settling to idle at top 0 marks the panel closed and posts
         * TYPE_EC_COLLAPSE. At the range it marks the panel open and posts TYPE_EC_EXPAND. Each
         * end first logs an analytics event when startDrag is set and the global flag held the
         * opposite value. The new state is recorded last, so the comparisons above see the
         * previous one.
         */
        @Override
        public void onViewDragStateChanged(int state) {
            int draggingState = getDraggingState();
            int draggingBorder = getDraggingBorder();
            if( state == draggingState) {
                refreshState = REFRESH_IDLE;
                return ;
            }

            // 1: dragging, 2: settling, 0: idle
            if( draggingState == 1 || draggingState == 2) {
                if( state == 0) {
                    if (draggingBorder == 0) {
                        updateRefreshState(REFRESH_IDLE);
                        // collapsed
                        if( getStartDrag()) {
                            setStartDrag(false) ;
                            if(CommonApplication.getGlobalApplicationContext().isDragPanelOpen){
                                WebManager.sharedManager().addGAMediaRequest("순이벤트", "미디어판_MC판 GNB", "판열기(스와이프)", "", "MC판열기", "", "");
                                WiseLog.send(WiseLog.media_mc_open);
                            }
                        }
                        setIsOpen(false);
                        CommonApplication.getGlobalApplicationContext().isDragPanelOpen = false;

                        postEvent(DataEvent.Type.TYPE_EC_COLLAPSE, null);

                    } else if (draggingBorder == DraggableContainer.this.getVerticalRange()) {
                        updateRefreshState(REFRESH_IDLE);
                        if( getStartDrag()) {
                            setStartDrag(false) ;
                            if(!CommonApplication.getGlobalApplicationContext().isDragPanelOpen){
                                WebManager.sharedManager().addGAMediaRequest("순이벤트", "공통", "판열기(스와이프)", "", "미디어판열기", "", "");
                                WiseLog.send(WiseLog.media_mediapan_open);
                            }
                        }
                        setIsOpen(true);
                        CommonApplication.getGlobalApplicationContext().isDragPanelOpen = true;
                        postEvent(DataEvent.Type.TYPE_EC_EXPAND, null);
                    }
                }
            }
            if (state == 1){
                startDrag();
            }

            setDraggingState(state);
        }
    }

    /**
     * Invoked when the helper enters dragging.
     */
    private void startDrag() {
        Logger.d(tag, "startdrag");
        startDrag = true ;
        EventBus.getDefault().post(new DataEvent((DataEvent.Type.TYPE_DRAG_START)));
    }

}
