/*
 * Runs a horizontal menu strip in a RecyclerView and keeps the entry for a ViewPager page scrolled
 * to the middle of the screen. In infinity mode the adapter repeats the menu as a cycle, so every
 * position is reduced modulo itemCount to find its entry. scrollByViewPagerChange and the scroll
 * listener call realignCenter, which picks which copy of the entry to target. setCenterGnb then
 * scrolls to that copy, and the listener retries on idle until it is found. setViewPager must come
 * before setData, and setData or setMenu must come before the centering and style calls.
 */
package com.fenretec.common.main.gnb;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.Logger;

import resources.AppResources;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GnbParentView extends LinearLayout implements GnbEventListener{

    private final String className = getClass().getSimpleName();
    private LinearLayoutManager layoutManager;
    /**
     * Set by scrollByViewPagerChange and cleared when setCenterGnb finds its target on screen;
     * while it stays set, each idle scroll state triggers another realignCenter.
     */
    boolean scrolledByPager = false;
    /**
     * Public flag with the same role as scrolledByPager for submenu changes: setCenterGnb clears
     * it, and while it is set the scroll listener realigns on idle.
     */
    public boolean isSubMenuChange = false;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private GnbIndicatorView indicator;
    private View anchorView;
    private View bottomBorder;
    private ConstraintLayout overlay;
    private boolean infinity = false;
    private final boolean scrollLocked = false;
    private final boolean autoScroll = false;
    private final int defaultOffset = 2;
    /**
     * Count of distinct menu entries and the modulus that maps adapter positions to entries;
     * starting at 1 keeps the modulo arithmetic defined before any list arrives.
     */
    private int itemCount = 1;
    /**
     * Adapter position most recently targeted by setCenterGnb, or the start index in non-infinity
     * setData; -1 until one of them runs.
     */
    private int centerPosition = -1;
    private Handler handler;
    private GnbListAdapter adapter;
    /**
     * Half the screen width in pixels, the x at which the chosen item's center is placed; filled
     * in by setData, setMenu or setCenterOfScreen.
     */
    private int centerX;
    /**
     * Last RecyclerView scroll state seen by the listener; gnbLoadComplete recenters only while it
     * is idle.
     */
    private int scrollState;
    /**
     * Raised by setData and dropped by any non-idle scroll state, so the late recenter in
     * gnbLoadComplete runs only if nothing has scrolled the strip since.
     */
    private boolean scrollPending;
    private AlphaAnimation fadeIn;
    private AlphaAnimation fadeOut;
    private AlphaAnimation blinkIn;
    private AlphaAnimation blinkOut;
    private int lastWidth;
    private int itemWidth;

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ATTACH = 1;

    private Runnable pendingEvent;
    /**
     * Page position from the previous scrollByViewPagerChange, compared with the new one to choose
     * the scroll direction in infinity mode.
     */
    private int currentPosition = -1;

    public GnbParentView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Menu list from setData; changeTabPosition uses its size as the length of one pager cycle.
     */
    public List<menuListBean> list;

    public GnbParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * STYLE_DEFAULT or STYLE_ATTACH, set through setStyle and checked when blinkIn ends.
     */
    private int style = STYLE_DEFAULT;

    private void centerSelectedView() {
        if(centerPosition == -1) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        GnbListAdapter.GnbViewHolder holder = null;
        for(int pos = first; pos <= last; pos++) {
            if (pos % itemCount == centerPosition % itemCount) {
                holder = (GnbListAdapter.GnbViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            }
        }

        if(holder != null) {
            int x = (int)holder.itemView.getX() + (int)(2*(getContext().getResources().getDisplayMetrics().density));
            int width = holder.itemView.getWidth() - (int)(4*(getContext().getResources().getDisplayMetrics().density));
            indicator.setXWidth(x + (int)(2*(getContext().getResources().getDisplayMetrics().density)), width - (int)(4*(getContext().getResources().getDisplayMetrics().density)));
            Logger.d(className, "gnbViewUpdate " + (x + (int)(2*(getContext().getResources().getDisplayMetrics().density))));
        } else {
            indicator.setXWidth(0, 0);
        }
    }

    private void centerViewAt(int position) {
        if(position == -1) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        GnbListAdapter.GnbViewHolder holder = null;
        for(int pos = first; pos <= last; pos++) {
            if (pos % itemCount == position % itemCount) {
                if(recyclerView.findViewHolderForAdapterPosition(pos) != null) {
                    holder = (GnbListAdapter.GnbViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                }
            }
        }

        if(holder != null) {
            int x = (int)holder.itemView.getX() + (int)(2*(getContext().getResources().getDisplayMetrics().density));
            int width = holder.itemView.getWidth() - (int)(4*(getContext().getResources().getDisplayMetrics().density));
            indicator.setXWidth(x + (int)(2*(getContext().getResources().getDisplayMetrics().density)), width - (int)(4*(getContext().getResources().getDisplayMetrics().density)));
            Logger.d(className, "gnbViewUpdate " + (x + (int)(2*(getContext().getResources().getDisplayMetrics().density))));
        } else {
            indicator.setXWidth(0, 0);
        }
    }

    /**
     * Runs from both constructors, so the inflated children and the horizontal layout manager
     * exist before any setter. The scroll listener added here drives the retry loop for centering.
     */
    private void initViews() {
        inflate(getContext(), AppResources.LayoutIds.layout_gnb_parent, this);
        bottomBorder = (View) findViewById(AppResources.ViewIds.bottomBorder);

        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.gnb_recyclerview);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if(centerPosition != -1) {
                    if(GnbParentView.this.recyclerView.getLayoutManager().findViewByPosition(centerPosition) != null) {
                        Logger.d("onScrollState", "x : " + GnbParentView.this.recyclerView.getLayoutManager().findViewByPosition(centerPosition).getX());
                    }
                }

                Logger.d("onScrollState2", newState + " / " + scrolledByPager);
                scrollState = newState;

                // Any drag or fling cancels the first-load centering that setData left for
                // gnbLoadComplete.
                if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                }

                // When scrolling stops and a pager or submenu change is still unresolved, for
                // example after setCenterGnb fell back to smoothScrollToPosition, this realigns
                // again. Both arguments are the same position, so in infinity mode the
                // nearest-copy branch decides.
                if(scrollState == RecyclerView.SCROLL_STATE_IDLE && (scrolledByPager == true || isSubMenuChange == true)) {
                    realignCenter(currentPosition, GnbParentView.this.currentPosition);
                }
            }
        });
    }

    /**
     * Scrolls at once so the matching visible copy is centered; if several copies are visible, the
     * last one found wins. gap is the item's center minus centerX: x 300, width 120 and centerX
     * 540 give -180, which moves the content 180 px to the right.
     */
    private void scrollToCenter() {
        GnbListAdapter.GnbViewHolder holder = null;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for(int i = first; i <= last; i++) {
            if( i % itemCount == centerPosition % itemCount) {
                holder = (GnbListAdapter.GnbViewHolder)recyclerView.findViewHolderForAdapterPosition(i);
            }
        }

        if(holder != null) {
            int width = holder.itemView.getWidth();
            final int gap = (int)((holder.itemView.getX() - centerX) + (int) (width / 2.0f));
            if(gap != 0) {
                recyclerView.scrollBy(gap, 0);
            }
            Logger.i(className, "gnb is " + gap);
        }
    }

    private void postEventDelayed(final DataEvent event) {
        if(handler == null) {
            handler = new Handler();
        }

        handler.removeCallbacks(pendingEvent);

        pendingEvent = new Runnable() {
            DataEvent  event;
            public Runnable init(DataEvent event) {
                this.event = event;
                return this;
            }

            @Override
            public void run() {
                try {
                    Logger.d(className, "sendEventDelayed "+event.indigator_x);
                    EventBus.getDefault().post(event);
                } catch(Exception e) {
                    Logger.e(className, "에러 is "+ e);
                }
            }
        }.init(event);

        handler.postDelayed(pendingEvent, 50);
    }

    private void applyStyle() {
        if(style == STYLE_DEFAULT) {
            indicator.setIndicatorColor(0xFFFF383B);
            bottomBorder.setBackgroundColor(Color.parseColor("#e9e9e9"));
        } else if(style == STYLE_ATTACH) {
            indicator.setIndicatorColor(Color.WHITE);
            bottomBorder.setBackgroundColor(Color.parseColor("#00cc3c62"));
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Moves the pager to entry position inside the cycle that holds the current page. With 8
     * entries and page 37, base is floor(37/8)*8 = 32, so position 3 selects page 35. A
     * TYPE_MC_CLOSE DataEvent is posted on EventBus first, and any exception is logged at info
     * level and not rethrown.
     */
    public void changeTabPosition(int position) {
        try {
            int base = (int) (Math.floor((double) viewPager.getCurrentItem() / list.size()) * list.size());
            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MC_CLOSE);
            EventBus.getDefault().post(event);
            viewPager.setCurrentItem(base + position);
        } catch(Exception e) {
            Logger.i(className, e.getMessage());
        }
    }

    /**
     * After 150 ms this centers the current entry, but only if the strip is idle and nothing has
     * scrolled it since setData set scrollPending.
     */
    @Override
    public void gnbLoadComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(scrollState == RecyclerView.SCROLL_STATE_IDLE  && scrollPending == true) {
                    scrollToCenter();
                }
            }
        }, 150);
    }

    private void snapToCenter() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        GnbListAdapter.GnbViewHolder holder;
        for (int i = first; i <= last; i++) {
            holder = (GnbListAdapter.GnbViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if(holder == null) {
                continue;
            }
            int itemX = (int)holder.itemView.getX();
            int width = holder.itemView.getWidth();
            if(itemX <= centerX && centerX <= itemX + width) {
                if (lastWidth <= 0) {
                    lastWidth = width;
                }
                Logger.d(className,"setCenter " + lastWidth);
                int moveX = -(centerX - itemX - width/2);
                recyclerView.smoothScrollBy(moveX, 0);

                viewPager.setCurrentItem(holder.getItemPosition(), true);

                lastWidth = width;
            }
        }
    }

    /**
     * Stores position as centerPosition, then searches the completely visible holders for one
     * whose position matches it modulo itemCount. A match clears both realign flags and scrolls
     * that holder's center onto centerX. With no match it smooth-scrolls toward position, and the
     * listener's idle branch realigns again afterwards if a flag is still set.
     */
    private void setCenterGnb(final int position, boolean smooth) {
        centerPosition = position;

        int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

        Logger.d(className, "setCenterGnb : "+ position +", "+firstVisible+", "+lastVisible+", "+(position % itemCount));

        // Before layout nothing is completely visible and the result is -1; centerPosition is
        // already stored, but nothing scrolls.
        if(firstVisible == -1) {
            return;
        }

        GnbListAdapter.GnbViewHolder holder;
        boolean isFind = false;
        for(int i = firstVisible; i <= lastVisible; i++) {
            holder = (GnbListAdapter.GnbViewHolder)recyclerView.findViewHolderForAdapterPosition(i);

            if(holder == null) {
                continue;
            }

            if (position % itemCount == holder.getItemPosition() % itemCount) {
                scrolledByPager = false;
                isSubMenuChange = false;

                int itemX = (int)holder.itemView.getX();
                int width = holder.itemView.getWidth();

                if (lastWidth <= 0) {
                    lastWidth = width;
                }

                // If the item sticks out past the left edge, or past the right edge at 2 * centerX
                // (the screen width), this also smooth-scrolls one position beyond it in that
                // direction.
                if(itemX < 0) {
                    recyclerView.smoothScrollToPosition(position+1);
                } else if(itemX+width > centerX*2) {
                    recyclerView.smoothScrollToPosition(position-1);
                }

                // Item x 700, width 200 and centerX 540 give 700 - 540 + 100 = 260; scrolling 260
                // px moves the item's center from 800 to 540.
                int targetX = (int)((itemX - centerX) + (int)(width / 2.0f));

                Logger.d(className, smooth + " , moveX "+targetX + " / " + position + " / " + itemCount);
                if(smooth) {
                    recyclerView.smoothScrollBy(targetX, 0, new LinearInterpolator());
                } else  {
                    recyclerView.scrollBy(targetX, 0);
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                lastWidth = width;

                isFind = true;
            }
        }

        // The target is off screen, so this scrolls until it comes into view; the scroll listener
        // finishes the centering once scrolling goes idle.
        if(isFind == false) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Set by setCurrentItem when resetTemporary is true; the next infinity realign then chooses
     * the copy by edge distance instead of by direction, and the flag is cleared.
     */
    private boolean forceRealign = false;

    /**
     * Reduces the target page to its entry, e.g. 350003 with 8 entries is entry 3, then picks
     * which adapter copy to center. Without infinity the entry index itself is used. In infinity
     * mode a forward change targets the cycle of the last visible item, a backward change the
     * cycle of the first, and an equal or forced change the nearer edge.
     */
    private void realignCenter(int tPosition, int currentPosition) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        int position = tPosition % itemCount;
        if(firstVisible == -1) {
            return;
        }

        // offsets of the visible edges inside one cycle of the menu
        int firstOffset = firstVisible % itemCount;
        int lastOffset = lastVisible % itemCount;

        Logger.d("setCenterGnbReal", position+", "+firstVisible+", "+firstOffset+", "+lastOffset);
        if(infinity) {
            if(forceRealign == false && tPosition > currentPosition) {
                // With 8 entries, visible items 350002 to 350005 (offsets 2 and 5) and forward
                // target entry 7, this chooses 350005 + 7 - 5 = 350007.
                setCenterGnb(lastVisible + position - lastOffset, true);
            } else if(forceRealign == false && tPosition < currentPosition) {
                setCenterGnb(firstVisible + position - firstOffset, true);
            } else {
                // Same visible range and entry 7: the distance to the first offset is 5 and to the
                // last is 2, so the last edge wins and 350007 is chosen; entry 0 has distances 2
                // and 5, so 350002 - 2 = 350000 is chosen.
                if(Math.abs(position - firstOffset) >= Math.abs(position - lastOffset) ) {
                    if(lastOffset < position) {
                        // When the entry is more than half a cycle ahead of the edge offset,
                        // itemCount is added so the copy in the next cycle is targeted.
                        if(Math.abs(position - lastOffset) > itemCount / 2) {
                            setCenterGnb(lastVisible + position + itemCount - lastOffset, true);
                        } else {
                            setCenterGnb(lastVisible + position - lastOffset, true);
                        }
                    } else {
                        setCenterGnb(lastVisible + position - lastOffset, true);
                    }
                } else if(Math.abs(position - firstOffset) < Math.abs(position - lastOffset) ) {
                    if(firstOffset > position) {
                        if(Math.abs(position - firstOffset) > itemCount / 2) {
                            setCenterGnb(firstVisible + position + itemCount - firstOffset, true);
                        } else {
                            setCenterGnb(firstVisible + position - firstOffset, true);
                        }
                    } else {
                        Logger.d("setCenterGnbReal", (firstVisible + position - firstOffset)+"");
                        setCenterGnb(firstVisible + position - firstOffset, true);
                    }
                }
            }

            // Each infinity realign uses a forced request only once.
            forceRealign = false;
        } else {
            // Without infinity each entry exists once, so its index is its adapter position.
            setCenterGnb(position, true);
        }
    }

    /**
     * Keeps the old page in ct so realignCenter can tell the direction, and sets scrolledByPager
     * so the listener keeps realigning on idle until setCenterGnb finds the item.
     */
    public void scrollByViewPagerChange(int position) {
        int ct = currentPosition;
        currentPosition = position;
        scrolledByPager = true;

        // An empty menu leaves itemCount at 0, and the modulo in realignCenter would then divide
        // by zero.
        if(itemCount > 0) {
            realignCenter(position, ct);
        }
    }

    public int getStyle() {
        return style;
    }

    /**
     * Builds the alpha animations once and then dims the whole strip: blinkOut goes from 1.0 to
     * 0.2 in 150 ms and its end starts blinkIn back to 1.0, about 300 ms in all. setFillAfter
     * holds each end alpha between the two.
     */
    public void setAlphaAnimation(boolean isAction) {
        if(fadeOut == null) {
            fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(300);
            fadeOut.setFillAfter(true);
        }

        if(fadeIn == null) {
            fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(300);
            fadeIn.setFillAfter(true);
        }

        if(blinkOut == null) {
            blinkOut = new AlphaAnimation(1.0f, 0.2f);
            blinkOut.setDuration(150);
            blinkOut.setFillAfter(true);
            blinkOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Chains the second half of the blink, so one call to startAnimation(blinkOut)
                    // runs both.
                    startAnimation(blinkIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if(blinkIn == null) {
            blinkIn = new AlphaAnimation(0.2f, 1.0f);
            blinkIn.setDuration(150);
            blinkIn.setFillAfter(true);
            blinkIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Shows the overlay again only in STYLE_DEFAULT; in STYLE_ATTACH it stays as
                    // the blink left it.
                    if(overlay != null && style == STYLE_DEFAULT)
                        overlay.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // With isAction true the overlay is hidden before the blink starts.
        if(overlay != null && isAction == true)
            overlay.setVisibility(GONE);

        startAnimation(blinkOut);
    }

    /**
     * Passes the same position twice, so in infinity mode the nearest-edge branch picks the copy;
     * an itemCount of 0 returns early to avoid modulo by zero.
     */
    public void setCenterGnbRealPosition() {
        if(itemCount == 0) {
            return;
        }
        realignCenter(centerPosition, centerPosition);
    }

    /**
     * Recomputes centerX from the screen width before realigning, since the other setters fill it
     * in only while it is still below 1.
     */
    public void setCenterOfScreen() {
        centerX = ScreenUtil.getScreenWidth()/2;
        setCenterGnbRealPosition();
    }

    /**
     * With isSmooth, this turns the change of entry into a page offset and moves the pager by it.
     * resetTemporary forces the next realign to use edge distance.
     */
    @Override
    public void setCurrentItem(int centerPosition, int position, boolean isSmooth, boolean resetTemporary) {
        if(itemCount > 0) {
            // Java's % keeps the sign of the dividend. With 8 entries, current entry 1 and target
            // 6, the offset is 5; above half a cycle, infinity mode changes it to -3, so the pager
            // wraps backwards.
            int offset = (centerPosition - this.centerPosition) % itemCount;
            if (resetTemporary)
                forceRealign = true;
            if (isSmooth) {
                if (infinity) {
                    if (offset > itemCount / 2) {
                        offset -= itemCount;
                    }
                } else {
                    // Without infinity only the stored position is reduced; target 6 from stored 1
                    // gives +5, a forward move.
                    offset = (centerPosition - this.centerPosition % itemCount) % itemCount;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + offset, true);
            }
        }
    }

    /**
     * Stores the list and builds a new adapter that reads the infinity flag when it is
     * constructed, so setInfinity must be called first. A null list is stored and nothing else
     * happens.
     */
    public void setData(List<menuListBean> list, final int position) {
        this.list = list;
        if(list == null) {
            return;
        }

        // Five entries or fewer always turn infinity off.
        if(list.size() <= 5) {
            setInfinity(false);
        }

        if(centerX < 1) {
            centerX = ScreenUtil.getScreenWidth()/2;
        }

        itemCount = list.size();
        adapter = new GnbListAdapter(infinity, this);
        adapter.addItems(list);
        recyclerView.setAdapter(adapter);
        // Caches one view per entry, enough for a full cycle to be reused without rebinding.
        recyclerView.setItemViewCacheSize(itemCount);

        // start far into the list, aligned to a full cycle, so infinite mode can scroll both ways
        final int base = 350000 - (350000 % list.size());
        // The start is a whole number of cycles in: with 6 entries, 350000 % 6 is 2, so base is
        // 349998 and position 3 starts at 350001, whose entry is 3.
        if(infinity) {
            recyclerView.scrollToPosition(base + position);
        } else {
            centerPosition = position;
            recyclerView.scrollToPosition(position);
        }

        // Lets gnbLoadComplete recenter later unless a scroll clears this first.
        scrollPending = true;

        // Centering waits 100 ms, because before layout setCenterGnb finds no completely visible
        // item and returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (infinity) {
                    setCenterGnb(base + position, false);
                } else {
                    setCenterGnb(position, false);
                }
            }
        }, 100);

        // The page listener is added only once across repeated setData calls; viewPager must
        // already be set, and the first selection is sent to it directly.
        if(pageChangeListener == null) {
            pageChangeListener = new PageChangeListener();
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener.onPageSelected(position);
    }

    public void setInfinity(boolean infinity) {
        this.infinity = infinity;
    }

    /**
     * Unlike setData, this skips the null check, the small-list limit, the cycle offset,
     * scrollPending and the page listener; it scrolls straight to position and centers it after 50
     * ms.
     */
    public void setMenu(List<menuListBean> list, final int position) {
        if(centerX < 1) {
            centerX = ScreenUtil.getScreenWidth()/2;
        }

        itemCount = list.size();
        adapter = new GnbListAdapter(infinity, this);
        adapter.addItems(list);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCenterGnb(position, false);
            }
        }, 50);
    }

    /**
     * Forwards the style to the adapter, so setData or setMenu must have created one first.
     */
    public void setStyle(int style) {
        if(recyclerView != null) {
            this.style = style;
            adapter.setStyle(style);
        }
    }

    /**
     * The overlay is hidden and shown again by setAlphaAnimation.
     */
    public void setView(View anchorView, ConstraintLayout overlay) {
        this.anchorView = anchorView;
        this.overlay = overlay;
    }

    /**
     * Must be called before setData, changeTabPosition or setCurrentItem, which all use the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    PageChangeListener pageChangeListener;
    /**
     * Registered once by setData; a selected page is passed to setCurrentItem without animation or
     * a forced realign.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position, position%itemCount, false, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }
}
