package com.tordenix.android.view;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of tab views inside a {@link SlidingTabLayout}: marks the selected one and tells the listener. */
class TabStripLayout extends LinearLayout {
	private TabViewListener tabViewListener;

	TabStripLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	void setTabViewListener(TabViewListener tabViewListener) {
		this.tabViewListener = tabViewListener;
	}

	void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		if (tabViewListener != null) {
			tabViewListener.onTabSelected(position);
		}
	}
}
