/*
 * Shows a horizontal strip of sub-category tabs that can also be shown over the list and opened
 * into a wrapping grid of the same categories. onBind picks the starting selection and then calls
 * updateUI, which builds or refreshes the UnitAdapter and restores the scroll position. ctg
 * changes the selection, scrolls to it and reloads the unit from the entry's linkUrl.
 * onAttachToList binds a second view to the same bean and shows it over the list with isAttachView
 * set, so both views share selectIndex, isScroll and the saved scroll offsets held in the bean.
 * The open button builds the chip grid through openBind and swaps the close container for the open
 * one.
 */
package com.fenretec.common.unit.view.rt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import resources.AppResources;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rt.f_rt_best_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

public class f_rt_best_2 extends ItemBaseView implements CategoryListener, CollapsibleListItem, View.OnClickListener
{
    private UnitAdapter mAdapter;
    private f_rt_best_2_bean bean;
    private GPNLinearRecyclerView horizontalList;
    /**
     * True while the open grid is visible; a chip tap collapses the grid only in that state.
     */
    private boolean isExpand;
    private boolean ctgOpenBind = false;
    private LinearLayout mCtgCloseContainer;
    private ConstraintLayout mCtgOpenContainer;
    private ConstraintLayout btnCtgOpen;
    private ImageView rightGradient;
    private ConstraintLayout btnCtgClose;
    private View dim;
    private View bottomShadow;
    private FlexboxLayout flexBoxLayout;

    f_rt_best_2(Context context)
    {
        super(context);
        isExpand = false;
    }

    f_rt_best_2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        isExpand = false;
    }

    @Override
    public void init()
    {
        inflate(getContext(), AppResources.LayoutIds.f_rt_best_2, this);

        ctgOpenBind = false;
        mCtgOpenContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.ctg_open_container);
        mCtgCloseContainer = (LinearLayout) findViewById(AppResources.ViewIds.ctg_close_container);

        flexBoxLayout = (FlexboxLayout)findViewById(AppResources.ViewIds.flexBoxLayout);
        btnCtgOpen = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_open);
        rightGradient = (ImageView) findViewById(AppResources.ViewIds.gradient);
        btnCtgClose = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_close);
        bottomShadow = (View) findViewById(AppResources.ViewIds.bottom_shadow);
        dim = findViewById(AppResources.ViewIds.dim);

        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);

        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
        // A change duration of 0 means notifyItemChanged on the old and new tab swaps their
        // styling without a cross-fade.
        horizontalList.getItemAnimator().setChangeDuration(0);
        // Sets the inherited mOnAttachListener to this view, which implements the attach and
        // detach callbacks below.
        mOnAttachListener = this;
        // Starts collapsed, so only the strip shows until the open button is pressed.
        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView,newState);
            // Offsets are saved only once scrolling has settled, so the stored position is the
            // resting one and not an intermediate frame.
            if( newState == RecyclerView.SCROLL_STATE_IDLE) saveViewPosition();
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    @Override
    public void onBind(Object data)
    {
        if(data == null) return;
        try {
            bean = (f_rt_best_2_bean) data;
            // -1 means nothing is selected yet, so the first entry whose default_yn equals "Y" in
            // any case is chosen; for flags null, "N", "y" that gives index 2. If nothing matches,
            // the index stays -1 and is set to 0 below.
            if (bean.selectIndex == -1)
            {
                for (int i = 0; i < bean.subCategoryList.size(); i++)
                {
                    if (!TextUtils.isEmpty(bean.subCategoryList.get(i).default_yn))
                    {
                        if (bean.subCategoryList.get(i).default_yn.equalsIgnoreCase("Y"))
                        {
                            bean.selectIndex = i;
                            break;
                        }
                    }
                }
            }
            if (bean.selectIndex < 0)
            {
                bean.selectIndex = 0;
            }
            // An empty list throws on get(0) here, the catch logs it, and updateUI never runs for
            // that bind.
            if (bean.subCategoryList.get(bean.selectIndex) != null)
            {
                bean.subCategoryList.get(bean.selectIndex).isSelect = true;
            }
            updateUI();
            // isFirstBind lives on the bean, so the smooth scroll to the selected tab happens once
            // per bean and not on every rebind of a recycled view.
            if (bean.isFirstBind)
            {
                bean.isFirstBind = false;
                if (horizontalList != null && horizontalList.getLayoutManager() != null)
                {
                    smoothScroller.setTargetPosition(bean.selectIndex);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }
            int rightPadding = ScreenUtil.getDipToPixel(8.0F); // dim에 가려지지 않도록
            // isAttachView is set only on the copy made in onAttachToList. That copy shows the
            // open button, gradient and shadow, and pads the list end by 51dp instead of 8dp so
            // the last tab can scroll clear of them.
            if (isAttachView)
            {
                btnCtgOpen.setVisibility(View.VISIBLE);
                horizontalList.setBackgroundColor(Color.parseColor("#ffffff"));
                bottomShadow.setVisibility(View.VISIBLE);
                rightGradient.setVisibility(View.VISIBLE);
                rightPadding = ScreenUtil.getDipToPixel(51.0F);
            }
            else
            {
                btnCtgOpen.setVisibility(View.GONE);
            }
            // Top and bottom padding are forced to 0, and the left padding from the layout is
            // kept.
            horizontalList.setPadding(horizontalList.getPaddingLeft(), 0, rightPadding, 0);
        }
        catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }

    private void updateUI()
    {
            if(mAdapter == null)
            {
                MetaBean newMetaBean = MetaBean.copy(getMeta());
                newMetaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(newMetaBean, mIndexPath, bean.subCategoryList, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
                // The scroll listener is added only with the new adapter, so rebinding never
                // registers it twice.
                horizontalList.addOnScrollListener(mScrollListener);
            }
            else
            {
                mAdapter.setData(bean.subCategoryList);
            }

            // The flags are cleared and then re-marked at selectIndex, so at most one tab is shown
            // as selected; the size check skips the marking when selectIndex is past the end of
            // the list.
            for (f_rt_best_2_bean.subCategoryList item : bean.subCategoryList) {
                item.isSelect = false;
            }
            if (bean.subCategoryList != null && bean.subCategoryList.size() > bean.selectIndex)
            {
                bean.subCategoryList.get(bean.selectIndex).isSelect = true;
            }
            if (horizontalList != null && horizontalList.getLayoutManager() != null)
            {
                // The over-list copy jumps to selectIndex at offset 0 once after ctg has set
                // isScroll, then clears the flag. Every other case restores the offset saved by
                // saveViewPosition, which keeps the inline strip and the over-list copy at the
                // same scroll position.
                if (isAttachView && bean.isScroll)
                {
                    horizontalList.scrollToPositionOffset(bean.selectIndex, 0);
                    bean.isScroll = false;
                } else {
                    applyViewPosition();
                }
            }
            horizontalList.getAdapter().notifyDataSetChanged();
    }

    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext())
    {
        @Override
        protected int getHorizontalSnapPreference()
        {
            return SNAP_TO_START;
        }
    };
    /**
     * Selecting the current tab does nothing. Otherwise isScroll is set for the next updateUI, the
     * old and new rows are rebound one at a time, and the view under sid "f_rt_best_3" is hidden.
     * The strip then smooth-scrolls to the new tab, the unit reloads from its linkUrl, and the
     * list moves to this unit's section at offset 0.
     */
    @Override
    public void ctg(int selectedIndex)
    {
        if(bean == null) return;
        try {
            if (selectedIndex != bean.selectIndex)
            {
                bean.isScroll = true;
                // The old flag is cleared before selectIndex is replaced, because selectIndex is
                // the only record of the previous row.
                bean.subCategoryList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.subCategoryList.get(selectedIndex).isSelect = true;
                mAdapter.notifyItemChanged(selectedIndex);

                bean.selectIndex = selectedIndex;
                if(mFragmentListener != null){
                    mFragmentListener.hideViewOverListOnlySid("f_rt_best_3");
                }
                if(horizontalList != null && horizontalList.getLayoutManager() != null)
                {
                    smoothScroller.setTargetPosition(selectedIndex);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.subCategoryList.get(selectedIndex).linkUrl, null, null, true, 5, true);
                mFragmentListener.moveListPositionTo(mIndexPath.section, 0);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void subCtg(int gnbIndex, String gnbCode)
    {

    }

    /**
     * Stores the first visible child's item index and its left edge measured from the padding. For
     * example, a child at left 4px with 16px of padding stores -12, meaning that tab is scrolled
     * 12px past the start.
     */
    private void saveViewPosition(){
        if( horizontalList != null && horizontalList.getLayoutManager() != null && bean != null ){
            ItemBaseView itemView = (ItemBaseView)horizontalList.getChildAt(0);;
            bean.firstPosIdx = itemView.getIndexPath().item;
            bean.firstLeftPadding = itemView.getLeft()- horizontalList.getPaddingLeft();
        }
    }

    /**
     * The stored offset is passed straight back, so -12 again puts the saved tab 12px before the
     * padding edge; a firstPosIdx of -1 skips the restore.
     */
    private void applyViewPosition(){
        if( horizontalList != null && horizontalList.getLayoutManager() != null )
        {
            if (bean.firstPosIdx != -1)
            {
                ((LinearLayoutManager) horizontalList.getLayoutManager()).scrollToPositionWithOffset(bean.firstPosIdx, bean.firstLeftPadding);
            }
        }
    }

    /**
     * Hides the strip container, shows the grid container and reports the expanded state to the
     * fragment listener; collapsing does the same in reverse.
     */
    private void expand() {
        try {
            isExpand = true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(View.VISIBLE);
            mFragmentListener.attachCategoryExpand(true);
        }catch(Exception e){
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
    @Override
    public int getFixedHeight() {
        return 0;
    }


    /**
     * Does nothing when already attached, when there is no listener or when the context is not
     * active. The inline offset is saved first, so the copy, which reads the same bean, can
     * restore it when it binds.
     */
    @Override
    public void onAttachToList() {
        if(mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }
        else if(mFragmentListener == null || !EventUtil.isActive(getContext()))
        {
            return;
        }
        mIsAttached = true;
        saveViewPosition();

        // The factory is asked for a view by this numeric code; a null result is only logged and
        // nothing is shown.
        ItemBaseView newView = ItemViewFactory.getInstance().create(this.getContext(),1632775323);
        if (newView != null)
        {
            newView.setAttached(mIsAttached);
            newView.isAttachView(true);
            newView.bind(mIndexPath, bean, getMeta(), mFragmentListener, this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The copy fills its parent and is registered under this unit's sid, which is the key
            // onDetachFromList uses to hide it.
            mFragmentListener.showViewOverList(getSid(), newView, false, false, layoutParams);
        }
        else {
            Logger.e(TAG, "newView is null when attach");
        }
    }


    @Override
    public void onDetachFromList() {
        if(!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }
        if(mFragmentListener == null || !EventUtil.isActive(getContext()))
        {
            return;
        }
        bean.isScroll = false;
        mIsAttached = false;
        mFragmentListener.hideViewOverList(getSid());
        updateUI();
    }


    @Override
    public void movePositionTo(int idx) {
        // Moving the list is done only while this unit is shown over the list, to the given
        // section at offset 0.
        if(mIsAttached)
        {
            if(mFragmentListener != null)
            {
                mFragmentListener.moveListPositionTo(idx, 0);
            }
        }
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }


    @Override
    public void onNotifyAttached(String attachedSid) {
    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // Taps on either container background do nothing here; their click listeners, set in
            // init, still make the containers take the touch.
            if( v.getId() == AppResources.ViewIds.ctg_open_container  || v.getId() == AppResources.ViewIds.ctg_close_container )
            {
            }
            else if(v.getId() == AppResources.ViewIds.btn_ctg_open )
            {
                // The chip grid is built from the current isSelect flags before it is shown, and
                // the view under sid "f_rt_best_3" is hidden.
                if (!ctgOpenBind)
                {
                    openBind();
                }
                expand();
                if(mFragmentListener != null)
                {
                    mFragmentListener.hideViewOverListOnlySid("f_rt_best_3");
                }
            }
            else if(v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId() == AppResources.ViewIds.dim)
            {
                collapsing();
            }
            else // flexBoxLayout TextView tag 사용하여 클릭시
            {
                // Any other clicked view is taken to be a chip whose tag holds the index set in
                // openBind; that entry's gaStr is logged, ctg selects it, and an open grid is
                // closed.
                int selectedIdx = (int) v.getTag();
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.subCategoryList.get(selectedIdx).gaStr);
                ctg(selectedIdx);
                if ( isExpand )
                {
                    collapsing();
                }
            }
        }
        catch(Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }

    private void openBind()
    {
        try
        {
            // Existing chips are removed first, so calling this again rebuilds the grid instead of
            // appending duplicates.
            flexBoxLayout.removeAllViews(); // clear
            for (int i = 0; i < bean.subCategoryList.size(); i++)
            {
                String categoryName = bean.subCategoryList.get(i).dispGrpNm;

                MyTextView textView = new MyTextView(getContext());
                // Each chip is 30dp tall and as wide as its text, with 8dp right and bottom gaps
                // and 12dp side padding; unit 1 in setTextSize is COMPLEX_UNIT_DIP, so the text is
                // 13dp.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30.0F));
                layoutParams.rightMargin = ScreenUtil.getDipToPixel(8.0F);
                layoutParams.bottomMargin = ScreenUtil.getDipToPixel(8.0F);
                textView.setPadding(ScreenUtil.getDipToPixel(12.0F), 0, ScreenUtil.getDipToPixel(12.0F), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(AppResources.DrawableIds.c_txt_sns_border);
                textView.setText(TextUtils.isEmpty(categoryName) ? "" : categoryName);
                textView.setTextSize(1, 13);
                // The tag carries this chip's list index, which onClick reads back to select the
                // matching entry.
                textView.setTag(i);
                if (bean.subCategoryList.get(i).isSelect)
                {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                else
                {
                    textView.setTextColor(Color.parseColor("#111111"));
                    textView.setBackgroundResource(AppResources.DrawableIds.c_txt_sns_border);
                    textView.setTypeface(Typeface.DEFAULT);
                }
                textView.setOnClickListener(this);

                flexBoxLayout.addView(textView);
            }
        }
        catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }
}
