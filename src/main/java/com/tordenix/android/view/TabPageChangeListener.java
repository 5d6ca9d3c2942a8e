/*
 * Keeps the tab strip in step with the ViewPager and passes every pager event on to
 * viewPagerPageChangeListener when one is set.
 */
package com.tordenix.android.view;

import android.support.v4.view.ViewPager;

/** Follows the pager: selects its page's tab and hands the events on to the layout's own page listener. */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private final SlidingTabLayout layout;

	TabPageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The outer listener is optional, so each callback checks it for null.
		if (layout.viewPagerPageChangeListener != null) {
			layout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The strip selects the tab before forwarding, so the outer listener already sees the new
		// tab selected.
		layout.tabStrip.selectTab(position);
		if (layout.viewPagerPageChangeListener != null) {
			layout.viewPagerPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (layout.viewPagerPageChangeListener != null) {
			layout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
