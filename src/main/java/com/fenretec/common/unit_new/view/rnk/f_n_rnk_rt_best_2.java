/*
 * Shows a horizontally scrolling strip of category chips from the bean's subCategoryList, plus an
 * expandable panel that lays the same categories out as wrapping chips. onBind picks the selected
 * index (the first entry with default_yn "Y", otherwise 0), and updateUI feeds the list to a
 * UnitAdapter and then either jumps to the selection or restores the saved scroll position. A
 * delayed check shows the open button and left shadow only when the strip can scroll. Taps from
 * strip items or panel chips end in ctg, which moves the selection flags, scrolls to the chosen
 * chip and asks the fragment listener to reload the unit from that category's linkUrl. On attach,
 * a view built by ItemViewFactory is bound to the same bean and shown over the list, so
 * selectIndex, isScroll, firstPosIdx and firstLeftPadding live in the bean and not in either view.
 */
package com.fenretec.common.unit_new.view.rnk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import res.R;

public class f_n_rnk_rt_best_2 extends ItemBaseView implements CategoryListener, CollapsibleListItem, View.OnClickListener {

    private UnitAdapter mAdapter;
    private GPNLinearRecyclerView horizontalList;
    private f_n_rnk_rt_best_2_bean bean;
    private ConstraintLayout mCtgOpenContainer;
    private LinearLayout mCtgCloseContainer;
    private FlexboxLayout flexBoxLayout;
    /**
     * init resets this to false, and onClick rebuilds the panel through openBind while it is
     * false.
     */
    private boolean ctgOpenBind = false;
    private ConstraintLayout btnCtgOpen;
    private ConstraintLayout btnCtgClose;
    private View leftShadow;
    private ConstraintLayout horizontalListContainer;
    private View bottomShadow;
    private View dim;

    /**
     * True while the wrapping panel is shown; onClick reads it to close the panel after a panel
     * chip is picked.
     */
    private boolean isExpand = false;

    f_n_rnk_rt_best_2(Context context) {
        super(context);
    }

    f_n_rnk_rt_best_2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void init() {
        // Inflates the layout into this view and wires clicks. The two containers get listeners
        // too, so taps on them are consumed by onClick and have no effect.
        View.inflate(getContext(), R.layout.f_n_rnk_rt_best_2, this);

        ctgOpenBind = false;
        mCtgOpenContainer = findViewById(R.id.ctg_open_container);
        mCtgCloseContainer = findViewById(R.id.ctg_close_container);
        flexBoxLayout = findViewById(R.id.flexBoxLayout);

        btnCtgOpen = findViewById(R.id.btn_ctg_open);
        leftShadow = findViewById(R.id.leftShadow);

        btnCtgClose = findViewById(R.id.btn_ctg_close);
        bottomShadow = findViewById(R.id.bottom_shadow);
        dim = findViewById(R.id.dim);

        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);

        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);

        horizontalListContainer = findViewById(R.id.horizontalListContainer);
        horizontalList = findViewById(R.id.horizontalList);
        // A zero change duration means notifyItemChanged on a selection swaps the chip style at
        // once, with no cross-fade.
        horizontalList.getItemAnimator().setChangeDuration(0L);

        /**
         * attach 이벤트 등록
         */
        mOnAttachListener = this;
        // The view starts collapsed: the strip container is visible and the panel is hidden.
        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Re-runs the scrollability check each time the strip's layout changes, but only while
     * isAttachView is true.
     */
    private final View.OnLayoutChangeListener viewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            try {
                if(isAttachView) {
                    /**
                     * 일정 시간 딜레이 후 스크롤 가능 여부에 따라 카테고리 버튼, 그림자, 여백 갱신
                     */
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The 50 ms delay lets the new layout settle so
                                // canScrollHorizontally reflects it. If neither direction can
                                // scroll, all chips fit, so the open button and left shadow are
                                // hidden and the right padding drops to 8dp. Otherwise both are
                                // shown and the right padding is 51dp.
                                if (!horizontalList.canScrollHorizontally(-1) && !horizontalList.canScrollHorizontally(1)) {
                                    btnCtgOpen.setVisibility(View.GONE);
                                    leftShadow.setVisibility(View.GONE);
                                    horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, ScreenUtil.getDipToPixel(8), 0);
                                } else {
                                    btnCtgOpen.setVisibility(View.VISIBLE);
                                    leftShadow.setVisibility(View.VISIBLE);
                                    horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, ScreenUtil.getDipToPixel(51), 0);
                                }

                                bottomShadow.setVisibility(View.VISIBLE);
                                horizontalListContainer.setBackgroundColor(Color.WHITE);
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                    }, 50);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    };

    @Override
    public void onBind(Object obj) {
        // A null object leaves the previous bean and UI untouched.
        if(obj == null) {
            return;
        }

        try {
            bean = (f_n_rnk_rt_best_2_bean) obj;

            // A selectIndex of -1 means nothing has been chosen yet, so the loop takes the first
            // category whose default_yn equals Y, ignoring case. Example: flags [N, Y, Y] give
            // index 1.
            if(bean.selectIndex == -1) {
                for (int i = 0; i < bean.subCategoryList.size(); i++) {
                    if(!TextUtils.isEmpty(bean.subCategoryList.get(i).default_yn) && bean.subCategoryList.get(i).default_yn.equalsIgnoreCase("Y")) {
                        bean.selectIndex = i;
                        break;
                    }
                }
            }

            // With no default found the index stays -1 and falls back to the first category. On an
            // empty list the get below throws, and the outer catch logs it.
            if(bean.selectIndex < 0) {
                bean.selectIndex = 0;
            }

            if(bean.subCategoryList.get(bean.selectIndex) != null) {
                bean.subCategoryList.get(bean.selectIndex).isSelect = true;
            }

            updateUI();

            // Only the first bind of a bean smooth-scrolls the strip to the selection. Later binds
            // rely on updateUI's jump or the restored position.
            if(bean.isFirstBind) {
                bean.isFirstBind = false;

                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(bean.selectIndex);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }

            // Only when isAttachView is set is the layout listener registered. Removing it before
            // adding keeps a single registration across repeated binds.
            if(isAttachView) {
                try {
                    horizontalList.removeOnLayoutChangeListener(viewLayoutChangeListener);
                    horizontalList.addOnLayoutChangeListener(viewLayoutChangeListener);

                    /**
                     * 일정 시간 딜레이 후 스크롤 가능 여부에 따라 카테고리 버튼, 그림자, 여백 갱신
                     */
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!horizontalList.canScrollHorizontally(-1) && !horizontalList.canScrollHorizontally(1)) {
                                    btnCtgOpen.setVisibility(View.GONE);
                                    leftShadow.setVisibility(View.GONE);
                                    horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, ScreenUtil.getDipToPixel(8), 0);
                                } else {
                                    btnCtgOpen.setVisibility(View.VISIBLE);
                                    leftShadow.setVisibility(View.VISIBLE);
                                    horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, ScreenUtil.getDipToPixel(51), 0);
                                }

                                bottomShadow.setVisibility(View.VISIBLE);
                                horizontalListContainer.setBackgroundColor(Color.WHITE);
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                    }, 50);
                } catch (Exception e) {
                    // If registration fails, the view falls back to the scrollable layout: open
                    // button, both shadows and 51dp right padding.
                    Logger.e(TAG, e.getMessage());
                    btnCtgOpen.setVisibility(View.VISIBLE);
                    horizontalListContainer.setBackgroundColor(Color.WHITE);
                    bottomShadow.setVisibility(View.VISIBLE);
                    leftShadow.setVisibility(View.VISIBLE);
                    horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, ScreenUtil.getDipToPixel(51), 0);
                }
            } else {
                // When isAttachView is false, the open button is hidden and the padding stays 8dp
                // whatever the strip's scrollability.
                btnCtgOpen.setVisibility(View.GONE);
                horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, ScreenUtil.getDipToPixel(8), 0);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Creates the adapter only once, giving its meta an sid ending in _item. Later calls only swap
     * in the current list.
     */
    private void updateUI() {
        if(mAdapter == null) {
            MetaBean metaBean = MetaBean.copy(getMeta());
            metaBean.sid = getSid() +"_item";
            mAdapter = new UnitAdapter(metaBean, mIndexPath, bean.subCategoryList, mFragmentListener, this);
            horizontalList.setAdapter(mAdapter);
            // This listener saves the first visible chip each time scrolling comes to rest.
            horizontalList.addOnScrollListener(mScrollListener);
        } else {
            mAdapter.setData(bean.subCategoryList);
        }

        // Every flag is cleared and then only selectIndex is set, so at most one chip shows as
        // selected. An index past the end leaves none selected.
        for (common_new_category_bean categoryBean : bean.subCategoryList) {
            categoryBean.isSelect = false;
        }

        if(bean.subCategoryList != null && bean.subCategoryList.size() > bean.selectIndex) {
            bean.subCategoryList.get(bean.selectIndex).isSelect = true;
        }

        if(horizontalList != null && horizontalList.getLayoutManager() != null) {
            // After a selection change (isScroll), the attached view jumps straight to the chosen
            // chip and clears the flag. Otherwise the saved first-chip position is restored, so a
            // rebind does not reset the scroll.
            if(isAttachView && bean.isScroll) {
                horizontalList.scrollToPositionOffset(bean.selectIndex, 0);
                bean.isScroll = false;
            } else {
                applyViewPosition();
            }
        }

        // A full refresh, so every chip rebinds with its new isSelect flag.
        horizontalList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Selection path for strip and panel taps; picking the current index does nothing. Otherwise
     * it moves the isSelect flag, refreshes only the two affected chips and sets isScroll so the
     * next updateUI jumps to the new chip. It then smooth-scrolls there, reloads the unit from the
     * chosen category's linkUrl and moves the list to the top of this section.
     */
    @Override
    public void ctg(int position) {
        if(bean == null) {
            return;
        }

        try {
            if(position != bean.selectIndex) {
                bean.isScroll = true;
                bean.subCategoryList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);
                bean.subCategoryList.get(position).isSelect = true;
                mAdapter.notifyItemChanged(position);
                bean.selectIndex = position;

                if(mFragmentListener != null) {
                    mFragmentListener.hideViewOverListOnlySid("f_n_rnk_rt_best_3");
                }

                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(position);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.subCategoryList.get(position).linkUrl, null, null, true, 5, true);
                mFragmentListener.moveListPositionTo(mIndexPath.section, 0);
            }
        } catch(Exception e) {

        }
    }

    /**
     * SNAP_TO_START lines the target chip up with the strip's start edge rather than just
     * scrolling it into view. onBind and ctg share this scroller and set the target before each
     * start.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override protected int getHorizontalSnapPreference() { return LinearSmoothScroller.SNAP_TO_START; }
    };

    @Override
    public void subCtg(int position, String gaStr) {
    }

    /**
     * Dispatches by view id. Any other view is a panel chip from openBind, and its tag holds the
     * list index.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.ctg_open_container || v.getId() == R.id.ctg_close_container) {
                // 컨테이너 자체 클릭은 처리하지 않음
            } else if (v.getId() == R.id.btn_ctg_open) {
                // Builds the panel chips before showing the panel, so their styling matches the
                // current selection.
                if (!ctgOpenBind) {
                    openBind();
                }
                expand();

                if(mFragmentListener != null) {
                    mFragmentListener.hideViewOverListOnlySid("f_n_rnk_rt_best_3");
                }
            } else if (v.getId() == R.id.btn_ctg_close || v.getId() == R.id.dim) {
                collapsing();
            } else {
                // Logs the chip's gaStr, selects it through ctg, then closes the panel if it is
                // open.
                int pos = (int) v.getTag();

                WebManager.sharedManager().addUnitGaWebLogTracking(bean.subCategoryList.get(pos).gaStr);
            
                ctg(pos);

                if(isExpand) {
                    collapsing();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private void expand() {
        try {
            isExpand = true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(View.VISIBLE);

            // Reports the panel state to the fragment listener; collapsing reports false.
            mFragmentListener.attachCategoryExpand(true);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {
        isExpand = false;
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);
        mFragmentListener.attachCategoryExpand(false);
    }

    /**
     * Rebuilds the panel from scratch on each call. It inflates one chip per category, tags it
     * with its index and styles it by isSelect. All chips share one layout params object with an
     * 8dp bottom margin.
     */
    private void openBind() {
        try {
            flexBoxLayout.removeAllViews();

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.bottomMargin = ScreenUtil.getDipToPixel(8);
            for (int i = 0; i < bean.subCategoryList.size(); i++) {
                String categoryName = bean.subCategoryList.get(i).dispGrpNm;
                View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.f_n_rnk_rt_best_2_item, null);
                inflateView.setLayoutParams(layoutParams);

                MyTextView linearItem = (MyTextView) inflateView.findViewById(R.id.disGrpNm);
                linearItem.setText(TextUtils.isEmpty(categoryName)? "" : categoryName);
                linearItem.setTag(i);

                if (bean.subCategoryList.get(i).isSelect) {
                    linearItem.setTextColor(Color.parseColor("#111111"));
                    linearItem.setBackgroundResource(R.drawable.f_n_rnk_rt_best_2_select);
                    linearItem.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    linearItem.setTextColor(Color.parseColor("#777777"));
                    linearItem.setBackgroundResource(R.drawable.f_n_rnk_rt_best_2_unselect);
                    linearItem.setTypeface(Typeface.DEFAULT);
                }

                linearItem.setOnClickListener(this);

                flexBoxLayout.addView(inflateView);
            }

            if (flexBoxLayout != null) {
                ViewGroup.MarginLayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) btnCtgClose.getLayoutParams();

                // getHeight is read before the new chips are laid out, so the size follows the
                // panel's last measured height. Above 50dp the close button is 44x44dp; otherwise
                // it is 52x50dp.
                if (flexBoxLayout.getHeight() > ScreenUtil.getDipToPixel(50)) {
                    layoutParams1.width = ScreenUtil.getDipToPixel(44);
                    layoutParams1.height = ScreenUtil.getDipToPixel(44);
                } else {
                    layoutParams1.width = ScreenUtil.getDipToPixel(52);
                    layoutParams1.height = ScreenUtil.getDipToPixel(50);
                }

                btnCtgClose.setLayoutParams(layoutParams1);
                flexBoxLayout.requestLayout();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onNotifyAttached(String unitSid) {

    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveViewPosition();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Records the first laid-out child's item index and its left edge measured from the padding.
     * Example: a child at left 10px with 16px padding stores -6, and scrollToPositionWithOffset
     * can then restore the same partial offset.
     */
    private void saveViewPosition() {
        if(horizontalList != null && horizontalList.getLayoutManager() != null && bean != null) {
            ItemBaseView view = (ItemBaseView) horizontalList.getChildAt(0);
            bean.firstPosIdx = view.getIndexPath().item;
            bean.firstLeftPadding = view.getLeft() - horizontalList.getPaddingLeft();
        }
    }

    private void applyViewPosition() {
        if(horizontalList != null && horizontalList.getLayoutManager() != null) {
            // A firstPosIdx of -1 means nothing was saved, so the strip keeps its current
            // position.
            if(bean.firstPosIdx != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(bean.firstPosIdx, bean.firstLeftPadding);
            }
        }
    }

    /**
     * Ignores a second attach, and bails out without a listener or when the context is not active.
     * The strip position is saved first so the overlay, bound to the same bean, can restore it.
     * The overlay is flagged attached and isAttachView, then shown full size over the list under
     * this view's sid.
     */
    @Override
    public void onAttachToList() {
        if(mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }

        if(mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }

        mIsAttached = true;
        saveViewPosition();

        ItemBaseView newView = ItemViewFactory.getInstance().create(getContext(), 350020282);
        if(newView != null) {
            newView.setAttached(mIsAttached);
            newView.isAttachView(true);
            newView.bind(mIndexPath, bean, getMeta(), mFragmentListener, this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFragmentListener.showViewOverList(getSid(), newView, false, false, layoutParams);
        } else {
            Logger.e(TAG, "newView is null when attach");
        }
    }

    @Override
    public void onDetachFromList() {
        if(!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }

        if(mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }

        // Clearing isScroll makes this view restore the saved position instead of jumping. The
        // overlay is hidden by sid, and updateUI redraws from the shared bean, so selections made
        // in the overlay show here.
        bean.isScroll = false;
        mIsAttached = false;
        mFragmentListener.hideViewOverList(getSid());

        updateUI();
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void movePositionTo(int position) {
        // Acts only while the overlay is attached, and then moves the host list to the given
        // position.
        if(!mIsAttached) return;

        if (mFragmentListener != null)
            mFragmentListener.moveListPositionTo(position, 0);
    }
}
