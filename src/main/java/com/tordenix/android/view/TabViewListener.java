package com.tordenix.android.view;

/** Told which tab of a {@link SlidingTabLayout} became the selected one. */
public interface TabViewListener {
	void onTabSelected(int position);
}
