package com.tordenix.android.view;

import android.view.View;

/** A tapped tab turns the pager to its page. */
class TabClickListener implements View.OnClickListener {
	private final SlidingTabLayout layout;

	TabClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		int index = layout.tabStrip.indexOfChild(v);
		if (index >= 0) {
			layout.viewPager.setCurrentItem(index);
		}
	}
}
