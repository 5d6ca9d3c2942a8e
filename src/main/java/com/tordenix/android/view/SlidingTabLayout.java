/*
 * A horizontally scrolling tab bar tied to a ViewPager. populateTabs fills a TabStripLayout with
 * one tab per SubMenuVO and gives every tab the same click listener. It also installs a
 * TabPageChangeListener on the pager and selects the starting tab through it. setViewPager must be
 * called before populateTabs with a non-null list. applyTabStyle switches tab creation from
 * built-in TextViews to an inflated layout. scrollToTab brings a tab into view with a 60 px margin
 * on the side it enters from.
 */
package com.tordenix.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenix.android.lottewebview.R;
import com.tordenix.android.lottewebview.http.SubMenuVO;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {

	public ArrayList<SubMenuVO> menuItems = null;

	ViewPager viewPager;

	ViewPager.OnPageChangeListener viewPagerPageChangeListener;

	/**
	 * Forwards to the strip, which exists from construction onward, so this can be called before
	 * populateTabs.
	 */
	public final void setTabViewListener(TabViewListener tabViewListener) {
		this.tabStrip.setTabViewListener(tabViewListener);
	}

	private int tabLayoutResId;
	private int tabTextViewId;

	/**
	 * Without this call tabLayoutResId stays 0, and populateTabs builds default TextViews instead.
	 */
	public final void applyTabStyle() {
		this.tabLayoutResId = R.layout.slidingtab_item;
		this.tabTextViewId = R.id.textview;
	}

	public final void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		Log.d("@@@@", "mViewPager : " + viewPager);
	}

	private int tabPaddingPx;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// 24 dp in pixels; for example, density 2.0 gives 48.
		tabPaddingPx = (int) (24 * getResources().getDisplayMetrics().density);

		tabStrip = new TabStripLayout(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	final TabStripLayout tabStrip;

	public final void populateTabs(ArrayList<SubMenuVO> menuItems,
			int selectedPosition) {
		// Old tabs are removed even when menuItems is null, which leaves an empty strip.
		tabStrip.removeAllViews();
		this.menuItems = menuItems;

		if (menuItems != null) {
			final TabPageChangeListener tabPageChangeListener = new TabPageChangeListener(
					this);
			// Replaces any page-change listener already set on the pager.
			viewPager.setOnPageChangeListener(tabPageChangeListener);
			viewPager.getAdapter();
			// One listener instance serves every tab; it receives this layout.
			final TabClickListener tabClickListener = new TabClickListener(this);

			for (int index = 0; index < this.menuItems.size(); index++) {
				View tabView = null;
				TextView textView = null;

				if (tabLayoutResId != 0) {
					// If there is a custom tab view layout id set, try and
					// inflate it
					tabView = LayoutInflater.from(getContext()).inflate(
							tabLayoutResId, tabStrip, false);
					textView = (TextView) tabView.findViewById(tabTextViewId);
				}

				// tabView is null here only when no custom layout id is set.
				if (tabView == null) {
					tabView = createDefaultTabView(getContext());
				}
				
				// A tab with no TextView under tabTextViewId that is not itself a TextView leaves
				// textView null, and setText then throws.
				if (textView == null && TextView.class.isInstance(tabView)) {
					textView = (TextView) tabView;
				}

				textView.setText(this.menuItems.get(index).MenuName);

				tabView.setOnClickListener(tabClickListener);

				tabStrip.addView(tabView);
			}

			// Calling the listener directly marks the starting tab without waiting for a pager
			// event.
			tabPageChangeListener.onPageSelected(selectedPosition);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			// Brings the pager's current tab into view once the bar is attached.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	private void scrollToTab(int tabIndex, int positionOffset) {

		Log.d("@@@@", "scrollToTab " + tabIndex + " " + positionOffset);

		final int tabStripChildCount = tabStrip.getChildCount();
		// An empty strip or an out-of-range index returns without scrolling.
		if (tabStripChildCount == 0 || tabIndex < 0
				|| tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) selectedChild.getLayoutParams();

			// keep a 60px margin around the selected tab when scrolling it into view
			int targetScrollX = selectedChild.getLeft() + lp.leftMargin - 60;
			int targetScrollX2 = selectedChild.getRight() + lp.rightMargin + 60;

			this.computeHorizontalScrollRange();

			// For example, a tab spanning 500 to 700 px with zero margins gives targets 440 and
			// 760. With an extent of 720 and offset 0, 720 < 760, so it scrolls to 760 - 720 = 40.
			// Otherwise, it scrolls left only when 440 is less than the current offset.
			if ((this.computeHorizontalScrollExtent() + this
					.computeHorizontalScrollOffset()) < targetScrollX2) {
				final int targetScrollX3 = targetScrollX2
						- this.computeHorizontalScrollExtent();
				this.smoothScrollTo(targetScrollX3, 0);
				invalidate();
			} else if (targetScrollX < this.computeHorizontalScrollOffset()) {
				this.smoothScrollTo(targetScrollX, 0);
				invalidate();
			}

		}
	}

	private View createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setTypeface(Typeface.DEFAULT_BOLD);

		if (Build.VERSION.SDK_INT >= 11) {
			// If we're running on Honeycomb or newer, then we can use the
			// Theme's
			// selectableItemBackground to ensure that the View has a pressed
			// state
			TypedValue outValue = new TypedValue();
			getContext().getTheme().resolveAttribute(
					android.R.attr.selectableItemBackground, outValue, true);
			textView.setBackgroundResource(outValue.resourceId);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			// If we're running on ICS or newer, enable all-caps to match the
			// Action Bar tab style
			textView.setAllCaps(true);
		}

		// 16 dp padding on every side; for example, density 3.0 gives 48 px.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);

		return textView;
	}
}
