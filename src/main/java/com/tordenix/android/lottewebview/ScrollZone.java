package com.tordenix.android.lottewebview;

/** A band of the page (content y, -1 when unset) where GhostViewPager lets the page scroll instead of paging. */
public class ScrollZone {
    public int startY = -1;
    public int endY = -1;
}
