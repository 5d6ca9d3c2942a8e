/*
 * Runs a three-page help pager with prev and next arrows. onCreate finds the views under parent,
 * builds the adapter from three fixed drawable lists and wires the click and page listeners.
 * setPage, setVisibility and the arrows all assume onCreate has run. The page position reported
 * while scrolling controls which arrows are visible.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.ar.R;

public class GroupHelp {
	
	/**
	 * Each page uses five drawable ids, and go_ar is the shared middle entry. The three arrays go
	 * to HelpPagerAdapter in page order.
	 */
	private static final int[] page1DrawablesId = new int[] {
		R.drawable.c_advice_01_top,
		R.drawable.w_advice_01_left,
		R.drawable.go_ar,
		R.drawable.w_advice_01_right,
		R.drawable.c_advice_01_bot
	};

	private static final int[] page2DrawablesId = new int[] {
		R.drawable.c_advice_02_top,
		R.drawable.w_advice_02_left,
		R.drawable.go_ar,
		R.drawable.w_advice_02_right,
		R.drawable.c_advice_02_bot
	};
	
	private static final int[] page3DrawablesId = new int[] {
		R.drawable.c_advice_03_top,
		R.drawable.w_advice_03_left,
		R.drawable.go_ar,
		R.drawable.w_advice_03_right,
		R.drawable.c_advice_03_bot
	};
	
	private RelativeLayout root;
	private ImageView prev;
	private ImageView next;

	private ViewPager viewPager;
	private HelpPagerAdapter pagerAdapter;

	/**
	 * Moves one page with animation. ViewPager clamps the index, so prev on the first page and
	 * next on the last page stay in place.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_prev) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
			}
			if(v.getId() == R.id.btn_next) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			}
		}
	};

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageSelected(int position) {}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if(position == 0) {
				prev.setVisibility(View.GONE);
				next.setVisibility(View.VISIBLE);
			} else if(position == pagerAdapter.getCount() - 1) {
				prev.setVisibility(View.VISIBLE);
				next.setVisibility(View.GONE);
			} else {
				prev.setVisibility(View.VISIBLE);
				next.setVisibility(View.VISIBLE);
			}
		}
	};

	
	public int getVisibility() {
		return root == null ? View.GONE : root.getVisibility();
	}

	public void onCreate(Context context, View parent, HelpPagerAdapter.OnImageClickListener onImageClickListener) {
		
		// The pager views are looked up directly under parent, not through a portrait/landscape
		// wrapper.
		root = parent.findViewById(R.id.inc_group_help_pager);
		prev = root.findViewById(R.id.btn_prev);
		next = root.findViewById(R.id.btn_next);

		viewPager = root.findViewById(R.id.pager_group_help_pager_body);

		pagerAdapter = new HelpPagerAdapter(context, page1DrawablesId, page2DrawablesId, page3DrawablesId);
		viewPager.setAdapter(pagerAdapter);

		prev.setOnClickListener(onClickListener);
		next.setOnClickListener(onClickListener);
		viewPager.addOnPageChangeListener(onPageChangeListener);

		pagerAdapter.setOnImageClickListener(onImageClickListener);
	}

	public void refreshImageResources() {
		if(pagerAdapter != null) {
			pagerAdapter.refreshImageResources();
		}
	}

	public void setPage(int position) {
		viewPager.setCurrentItem(position);
	}

	/**
	 * Image resources are refreshed after every visibility change. There is no null guard, so
	 * onCreate must have run.
	 */
	public void setVisibility(int visibility) {
		root.setVisibility(visibility);
		refreshImageResources();
	}

}
