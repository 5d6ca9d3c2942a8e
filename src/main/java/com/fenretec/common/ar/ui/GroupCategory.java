/*
 * Builds and drives a category browsing panel whose root holds three sections (main, sub1, sub2)
 * that are shown one at a time. Each section has a portrait and a landscape variant. onCreate must
 * run first. It creates the root, the toolbar, the three sections and five recycler lists, each
 * with its own portrait and landscape adapter and layout manager, and then loads any initial data
 * that is not null. Each data setter pushes the same list into both adapters of a pair, so both
 * orientations show the same content. The set...Visible methods switch the visible section, the
 * title and the list button, and checkCategoryVisible reads that state back.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.utils.MathUtils;
import com.fenretec.common.ar.utils.OrientedUIView;

import java.util.ArrayList;

public class GroupCategory {
	/**
	 * Codes returned by checkCategoryVisible. -1 covers two cases: onCreate has not run yet, or no
	 * section is visible.
	 */
	public static final int CATEGORY_NOT_VISIBLE = -1;
	public static final int CATEGORY_MAIN_VISIBLE = 0;
	public static final int CATEGORY_SUB1_VISIBLE = 1;
	public static final int CATEGORY_SUB2_VISIBLE = 2;
	
	/**
	 * Called by the sub2 scroll listener near the end of the list. It can fire on every downward
	 * scroll event while the remaining distance stays small, so an implementation must tolerate
	 * repeated calls.
	 */
	public interface LoadMoreData {
		void load();
	}
	
	/**
	 * Null until onCreate. Several public methods test it to tell whether the views exist yet.
	 */
	private OrientedUIView<FrameLayout> root;
	private OrientedUIView<TextView> title;
	private OrientedUIView<ImageButton> backBtn;
	private OrientedUIView<ImageButton> listBtn;
	
	private OrientedUIView<LinearLayout> main;
	
		/**
		 * Kept as fields so the data setters can feed both orientations and initPosition can
		 * rewind them.
		 */
		private AdtRecyclerView recommendAdtPortrait;
		private AdtRecyclerView recommendAdtLandscape;
		private LinearLayoutManager recommendLayoutMgrPortrait;
		private LinearLayoutManager recommendLayoutMgrLandscape;
		
		private AdtRecyclerView newerAdtPortrait;
		private AdtRecyclerView newerAdtLandscape;
		private LinearLayoutManager newerLayoutMgrPortrait;
		private LinearLayoutManager newerLayoutMgrLandscape;
		
		/**
		 * Both the main and sub category adapters receive the same list in setCategoryData.
		 */
		private AdtRecyclerCategoryMainView categoryMainAdtPortrait;
		private AdtRecyclerCategoryMainView categoryMainAdtLandscape;
		
	private OrientedUIView<LinearLayout> sub1;
	
		private AdtRecyclerCategorySubView categorySubAdtPortrait;
		private AdtRecyclerCategorySubView categorySubAdtLandscape;

	private OrientedUIView<LinearLayout> sub2;
	
		/**
		 * Kept as a field because setCategorySub2Visible rewinds it and setOnScrollListener
		 * attaches to it.
		 */
		private OrientedUIView<RecyclerView> sub2List;
		private AdtRecyclerBigView sub2AdtPortrait;
		private AdtRecyclerBigView sub2AdtLandscape;
		private GridLayoutManager sub2LayoutMgrPortrait;
		private GridLayoutManager sub2LayoutMgrLandscape;
	
	
	/**
	 * Sections are tested in the order main, sub1, sub2, and the first visible one wins. A
	 * non-null root implies the three sections exist, because onCreate assigns them together.
	 */
	public int checkCategoryVisible() {
		if (root == null) {
			return CATEGORY_NOT_VISIBLE;
		} else {
			if (main.getVisibility() == View.VISIBLE) {
				return CATEGORY_MAIN_VISIBLE;
			} else if (sub1.getVisibility() == View.VISIBLE) {
				return CATEGORY_SUB1_VISIBLE;
			} else if (sub2.getVisibility() == View.VISIBLE) {
				return CATEGORY_SUB2_VISIBLE;
			} else {
				return CATEGORY_NOT_VISIBLE;
			}
		}
	}

	/**
	 * Reports GONE before onCreate instead of failing.
	 */
	public int getVisibility() {
		return root == null ? View.GONE : root.getVisibility();
	}
	
	/**
	 * Rewinds the recommend, newer and sub2 lists to item 0 in both orientations. The category
	 * list managers are locals in onCreate, so they are not rewound here. The null checks make
	 * this a no-op before onCreate.
	 */
	public void initPosition() {
		if(recommendLayoutMgrPortrait != null) {
			recommendLayoutMgrPortrait.scrollToPosition(0);
		}
		if(recommendLayoutMgrLandscape != null) {
			recommendLayoutMgrLandscape.scrollToPosition(0);
		}

		if(newerLayoutMgrPortrait != null) {
			newerLayoutMgrPortrait.scrollToPosition(0);
		}
		if(newerLayoutMgrLandscape != null) {
			newerLayoutMgrLandscape.scrollToPosition(0);
		}
		
		if(sub2LayoutMgrPortrait != null) {
			sub2LayoutMgrPortrait.scrollToPosition(0);
		}
		if(sub2LayoutMgrLandscape != null) {
			sub2LayoutMgrLandscape.scrollToPosition(0);
		}
	}

	/**
	 * Must run before most other methods. categoryListener is attached to both the main and the
	 * sub1 category lists, so it receives taps from either list.
	 */
	public void onCreate(Context context, View parent, 
			ArrayList<ArDataInfo> recommendData, ArrayList<ArDataInfo> newerData, ArrayList<ArDataInfo> sub2Data, ArrayList<Category> mainData,
			RecyclerItemClickListener.OnItemClickListener recommendListener,
			RecyclerItemClickListener.OnItemClickListener newerListener,
			RecyclerItemClickListener.OnItemClickListener sub2Listener,
			RecyclerItemClickListener.OnItemClickListener categoryListener) {
		
		// The root is built from separate portrait and landscape layout ids. Every other view here
		// is located through root or its sections.
		root = new OrientedUIView<FrameLayout>(context, parent, R.id.category_portrait, R.id.category_landscape, true);
		
			// The toolbar is only needed to locate its children, so it stays local.
			OrientedUIView<View> toolBar = new OrientedUIView<View>(context, root, R.id.category_main_toolbar, false);
			title = new OrientedUIView<TextView>(context, toolBar, R.id.category_title, false);
			backBtn = new OrientedUIView<ImageButton>(context, toolBar, R.id.toolbar_arrow_back, false);
			listBtn = new OrientedUIView<ImageButton>(context, toolBar, R.id.toolbar_cate_list, false);
		
			main = new OrientedUIView<LinearLayout>(context, root, R.id.layout_main, true);
			sub1 = new OrientedUIView<LinearLayout>(context, root, R.id.layout_sub1, true);
			sub2 = new OrientedUIView<LinearLayout>(context, root, R.id.layout_sub2, true);
			
			// The landscape panel is sized from the longer screen side, whatever the current
			// orientation. For example, on a 1080x2340 screen px is 2340 and the width becomes
			// 1170.
			int px = Math.max(MathUtils.calculateScreenWidthPx(context), MathUtils.calculateScreenHeightPx(context));
			ViewGroup.LayoutParams backgroundParams = root.getLandView().getLayoutParams();
			backgroundParams.width = Math.round(px * 0.5f);
			root.getLandView().setLayoutParams(backgroundParams);
			
			// Horizontal gap for the item decorations. At a density of 2.0, 15dp is 30px, so
			// spaceLeft is 10.
			int spacePx = MathUtils.dpToPx(15, context);
			int spaceLeft = 40 - spacePx;

			OrientedUIView<RecyclerView> recommend = new OrientedUIView<RecyclerView>(context, root, R.id.recycle_recommend, false);
			recommendLayoutMgrPortrait = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			recommendLayoutMgrLandscape = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			// Adapters start with empty lists and get their content through the setters at the end
			// of this method.
			recommendAdtPortrait = new AdtRecyclerView(context, new ArrayList<ArDataInfo>());
			recommendAdtLandscape = new AdtRecyclerView(context, new ArrayList<ArDataInfo>());
			recommend.setLayoutManager(recommendLayoutMgrPortrait, recommendLayoutMgrLandscape);
			recommend.addItemDecoration(new SpaceItemDecoration(spaceLeft, 0));
			recommend.setAdapter(recommendAdtPortrait, recommendAdtLandscape);
			recommend.addOnItemTouchListener(context.getApplicationContext(), recommendListener);

			OrientedUIView<RecyclerView> newer = new OrientedUIView<RecyclerView>(context, root, R.id.recycle_newer, false);
			newerLayoutMgrPortrait = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			newerLayoutMgrLandscape = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			newerAdtPortrait = new AdtRecyclerView(context, new ArrayList<ArDataInfo>());
			newerAdtLandscape = new AdtRecyclerView(context, new ArrayList<ArDataInfo>());
			newer.setLayoutManager(newerLayoutMgrPortrait, newerLayoutMgrLandscape);
			newer.addItemDecoration(new SpaceItemDecoration(spaceLeft, 0));
			newer.setAdapter(newerAdtPortrait, newerAdtLandscape);
			newer.addOnItemTouchListener(context.getApplicationContext(), newerListener);
			
			sub2List = new OrientedUIView<RecyclerView>(context, root, R.id.recycle_category_sub2, false);
			// Two-column vertical grid. Its decoration uses 0 for the first value and 40 for the
			// second, the reverse of the horizontal lists.
			sub2LayoutMgrPortrait = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
			sub2LayoutMgrLandscape = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
			sub2AdtPortrait = new AdtRecyclerBigView(context, new ArrayList<ArDataInfo>());
			sub2AdtLandscape = new AdtRecyclerBigView(context, new ArrayList<ArDataInfo>());
			sub2List.setLayoutManager(sub2LayoutMgrPortrait, sub2LayoutMgrLandscape);
			sub2List.addItemDecoration(new SpaceItemDecoration(0, 40));
			sub2List.setAdapter(sub2AdtPortrait, sub2AdtLandscape);
			sub2List.addOnItemTouchListener(context.getApplicationContext(), sub2Listener);
			
			// Attached under main rather than root. The sub1 list below is likewise attached under
			// sub1.
			OrientedUIView<RecyclerView> categoryMain = new OrientedUIView<RecyclerView>(context, main, R.id.recycle_category_main, false);
			LinearLayoutManager categoryMainLayoutMgrPortrait = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			LinearLayoutManager categoryMainLayoutMgrLandscape = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			categoryMainAdtPortrait = new AdtRecyclerCategoryMainView(context, new ArrayList<Category>());
			categoryMainAdtLandscape = new AdtRecyclerCategoryMainView(context, new ArrayList<Category>());
			categoryMain.setLayoutManager(categoryMainLayoutMgrPortrait, categoryMainLayoutMgrLandscape);
			categoryMain.addItemDecoration(new SpaceItemDecoration(spaceLeft, 0));
			categoryMain.setAdapter(categoryMainAdtPortrait, categoryMainAdtLandscape);
			categoryMain.addOnItemTouchListener(context.getApplicationContext(), categoryListener);

			OrientedUIView<RecyclerView> categorySub = new OrientedUIView<RecyclerView>(context, sub1, R.id.recycle_category_sub1, false);
			LinearLayoutManager categorySubLayoutMgrPortrait = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
			LinearLayoutManager categorySubLayoutMgrLandscape = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
			categorySubAdtPortrait = new AdtRecyclerCategorySubView(context, new ArrayList<Category>());
			categorySubAdtLandscape = new AdtRecyclerCategorySubView(context, new ArrayList<Category>());
			categorySub.setLayoutManager(categorySubLayoutMgrPortrait, categorySubLayoutMgrLandscape);
			categorySub.addItemDecoration(new SpaceItemDecoration(0, 0));
			categorySub.setAdapter(categorySubAdtPortrait, categorySubAdtLandscape);
			categorySub.addOnItemTouchListener(context.getApplicationContext(), categoryListener);
		
		// A null argument leaves that list on its empty initial data.
		if(recommendData != null) {
			setRecommendData(recommendData);
		}
		if(newerData != null) {
			setNewerData(newerData);
		}
		if(sub2Data != null) {
			setSub2Data(sub2Data);
		}
		if(mainData != null) {
			setCategoryData(mainData);
		}
	}
	
	/**
	 * INVISIBLE keeps the panel's layout space. This needs root, so onCreate must have run.
	 */
	public void onInitData() {
		root.setVisibility(View.INVISIBLE);
	}

	/**
	 * Each wrapper refreshes for the new orientation first. sub2 data is then reloaded only when a
	 * list is passed.
	 */
	public void onOrientationChanged(int or, ArrayList<ArDataInfo> sub2Data) {
		
		if(root != null) {
			root.refreshOrientation(or);
		}
		
		if(main != null) {
			main.refreshOrientation(or);
		}
		
		if(sub1 != null) {
			sub1.refreshOrientation(or);
		}

		if(sub2 != null) {
			sub2.refreshOrientation(or);
		}
		
		if(sub2Data != null) {
			setSub2Data(sub2Data);
		}
	}
	
	/**
	 * Feeds one list to the main and sub category adapters in both orientations. There is no null
	 * guard, so onCreate must have run.
	 */
	public void setCategoryData(ArrayList<Category> mainData) {
		categoryMainAdtPortrait.setData(mainData);
		categoryMainAdtLandscape.setData(mainData);
		
		categorySubAdtPortrait.setData(mainData);
		categorySubAdtLandscape.setData(mainData);
	}
	
	/**
	 * Main view shows the list button. The title is set to a single space.
	 */
	public void setCategoryMainVisible() {
		if(root == null) {
			return;
		}
		
		title.get().setText(" ");
		main.setVisibility(View.VISIBLE);
		sub1.setVisibility(View.GONE);
		sub2.setVisibility(View.GONE);
		
		listBtn.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The sub1 view is the only section that hides the list button.
	 */
	public void setCategorySub1Visible() {
		if(root == null) {
			return;
		}

		title.get().setText("카테고리");
		main.setVisibility(View.GONE);
		sub1.setVisibility(View.VISIBLE);
		sub2.setVisibility(View.GONE);
		
		listBtn.setVisibility(View.GONE);
	}
	
	/**
	 * The data is loaded before scrolling to position 0, so the new list opens at its top. subData
	 * must not be null, because its name becomes the title.
	 */
	public void setCategorySub2Visible(Category subData, ArrayList<ArDataInfo> sub2Data) {
		if(root == null) {
			return;
		}
		
		setSub2Data(sub2Data);
		sub2List.scrollToPosition(0);
		
		title.setText(subData.mCategoryNm);
		main.setVisibility(View.GONE);
		sub1.setVisibility(View.GONE);
		sub2.setVisibility(View.VISIBLE);
		
		listBtn.setVisibility(View.VISIBLE);
	}
	
	public void setNewerData(ArrayList<ArDataInfo> goods) {
		newerAdtPortrait.setData(goods);
		newerAdtLandscape.setData(goods);
	}

	/**
	 * The back and list buttons share one listener, which has to tell them apart itself.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		backBtn.setOnClickListener(listener);
		listBtn.setOnClickListener(listener);
	}

	/**
	 * Only the sub2 list is watched. Each call adds another listener rather than replacing the
	 * previous one.
	 */
	public void setOnScrollListener(final LoadMoreData loadMoreData) {
		RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Only downward scrolling can trigger a load.
				if(dy > 0) {
					// Despite their names, these values are the scroll extent, range and offset
					// reported by the layout manager, not item counts.
					int visibleItemCount = recyclerView.computeVerticalScrollExtent();
					int totalItemCount = recyclerView.computeVerticalScrollRange();
					int pastVisibleItems = recyclerView.computeVerticalScrollOffset();

					// c is the scroll distance still below the viewport. For example, with range
					// 5000, offset 4200 and extent 750, c is 50, which is under 100, so a load is
					// requested.
					int c = totalItemCount - (pastVisibleItems + visibleItemCount);
					if (c < 100) { // 추가 데이터 필요
						loadMoreData.load();
					}
				}
			}
		};
		sub2List.addOnScrollListener(scrollListener);
	}
	
	public  void setRecommendData(ArrayList<ArDataInfo> goods) {
		recommendAdtPortrait.setData(goods);
		recommendAdtLandscape.setData(goods);
	}

	public void setSub2Data(ArrayList<ArDataInfo> goods) {
		sub2AdtPortrait.setData(goods);
		sub2AdtLandscape.setData(goods);
	}
	
	/**
	 * Does nothing before onCreate.
	 */
	public void setVisibility(int v) {
		if(root == null) {
			return;
		}
		
		root.setVisibility(v);
	}

	/**
	 * There is no root guard, so onCreate must have run.
	 */
	public void startAnimation(int showUpId, int showOutId, Animation.AnimationListener listener) {
		root.startAnimation(showUpId, showOutId, listener);
	}

}
