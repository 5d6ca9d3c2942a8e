/*
 * Displays a horizontal strip of selectable tabs and, as a CollapsibleListItem, can show a copy of
 * itself over the list. onBind marks the bean's selectIndex entry and calls updateUI. updateUI
 * reuses or creates the adapter, clears every item's isSelect so at most one stays selected,
 * smooth-scrolls the selected tab to the start edge, and restores the saved horizontal offset
 * while attached. onAttachToList and onDetachFromList flip mIsAttached, show or hide a
 * factory-built view bound to the same bean over the list, and switch the vertical padding between
 * 10 and 20 dp. Choosing a tab through ctg moves the selection, reloads this unit from the tab's
 * link URL and scrolls the list to this section.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

public class f_rec_recom_2 extends ItemBaseView implements CategoryListener, CollapsibleListItem {
    private f_rec_recom_2_bean bean;
    private com.fenretec.common.main.UnitAdapter mAdapter;
    private ViewGroup parent;
    private GPNLinearRecyclerView horizontalList;
    /**
     * One scroller instance is reused for every selection, and each use sets a new target before
     * starting.
     */
    RecyclerView.SmoothScroller smoothScroller = new smooth_scroller(getContext());
    /**
     * The offset is saved only when scrolling settles, so the stored position is the final resting
     * one.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                saveViewPosition();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public f_rec_recom_2(Context context) { super(context); }

    public f_rec_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_recom_2, this);
        parent = findViewById(AppResources.ViewIds.parent);

        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
        // A zero change duration makes notifyItemChanged swap a tab's selected look without a
        // cross-fade.
        horizontalList.getItemAnimator().setChangeDuration(0);

        mOnAttachListener = this;
    }

    @Override
    protected void onBind(Object obj) {
        try{
            this.bean = (f_rec_recom_2_bean) obj;

            // The stored selection is marked before updateUI; any exception during the bind is
            // logged rather than rethrown.
            if( bean.list.get(bean.selectIndex) != null ){
                bean.list.get(bean.selectIndex).isSelect = true;
            }

            updateUI();
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void updateUI(){
        if (mAdapter == null) {
            MetaBean newMeta = MetaBean.copy(getMeta());
            newMeta.sid = getSid()+"_item";

            mAdapter = new com.fenretec.common.main.UnitAdapter(newMeta, mIndexPath, bean.list, mFragmentListener, this);
            horizontalList.setAdapter(mAdapter);
        }else{
            mAdapter.setData(bean.list);
        }

        // All flags are cleared first so a selection left from an earlier bind does not stay lit
        // beside the new one.
        for(f_rec_recom_2_bean.list item : bean.list){
            item.isSelect = false;
        }

        // The flag is set only when the index is inside the list; with 5 items, for example, a
        // selectIndex of 5 leaves every tab unselected.
        if(bean.list != null && bean.list.size() > bean.selectIndex) {
            bean.list.get(bean.selectIndex).isSelect = true;
        }

        Logger.d(TAG, "updateUI "+bean.selectIndex);

        if(horizontalList != null && horizontalList.getLayoutManager() != null){
            // Because the scroller snaps to start, the selected tab ends at the left edge of the
            // strip.
            smoothScroller.setTargetPosition(bean.selectIndex);
            horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
        }

        horizontalList.getAdapter().notifyDataSetChanged();
        horizontalList.addOnScrollListener(mScrollListener);

        // While shown over the list, the strip jumps to the offset saved before attaching and uses
        // the tighter 10 dp vertical padding.
        if(mIsAttached) {
            applyViewPosition();
            parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(10.0f), parent.getPaddingRight(), ScreenUtil.getDipToPixel(10.0f));
        }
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
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void collapsing() {

    }

    @Override
    public void movePositionTo(int pos) {
        // The list is moved only while this view is attached; otherwise the request is ignored.
        if(mIsAttached && mFragmentListener != null) {
            mFragmentListener.moveListPositionTo(pos, 0);
        }
    }


    @Override
    public void onAttachToList() {
        // A second attach without a detach is logged and ignored, so the overlay is not shown
        // twice.
        if(mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }

        // Without a fragment listener or an active context no attach happens, and mIsAttached
        // stays false so a later call can try again.
        if(mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }

        mIsAttached = true;

        // The overlay is bound to this same bean, so the offset stored in it here lets the overlay
        // open at the current scroll position.
        saveViewPosition();

        ItemBaseView newView = ItemViewFactory.getInstance().create(getContext(), 1268323951);

        if(newView != null){
            // Marking the new view attached before bind makes its updateUI apply the saved offset
            // and the 10 dp padding.
            newView.setAttached(mIsAttached);

            newView.bind(mIndexPath, bean, getMeta(), mFragmentListener, this);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            mFragmentListener.showViewOverList(getSid(), newView, false, false, params);
            parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(10.0f), parent.getPaddingRight(), ScreenUtil.getDipToPixel(10.0f));

        }else{
            Logger.e(TAG, "newView is null when attach");
        }
    }

    @Override
    public void onDetachFromList() {
        // An unmatched detach is only logged; the detach still goes ahead below.
        if(!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }
        if(mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }

        mIsAttached = false;

        mFragmentListener.hideViewOverList(getSid());
        parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(20.0f), parent.getPaddingRight(), ScreenUtil.getDipToPixel(20.0f));

        // Running updateUI again lets this strip pick up any selection change made on the shared
        // bean while the overlay was shown.
        updateUI();
    }

    @Override
    public void onNotifyAttached(String sidAttached) {

    }

    private void saveViewPosition(){
        if(horizontalList == null || horizontalList.getLayoutManager() == null) { return; }

        LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalList.getLayoutManager();
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and applyViewPosition
        // treats -1 as nothing saved.
        bean.firstPosIdx = layoutManager.findFirstVisibleItemPosition();
        View firstView = horizontalList.getChildAt(0); // 첫번째 아이템
        // The stored value is the first child's distance from the padded left edge; a child at
        // left 10 with padding 16 stores -6, meaning 6 px is scrolled out of view.
        bean.firstLeftPadding = (firstView != null) ? (firstView.getLeft() - horizontalList.getPaddingLeft()) : 0;
    }

    private void applyViewPosition(){
        if(horizontalList == null || horizontalList.getLayoutManager() == null) { return; }

        if(bean.firstPosIdx != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalList.getLayoutManager();
            // Item firstPosIdx is placed firstLeftPadding pixels from the start, which reproduces
            // the saved offset exactly.
            layoutManager.scrollToPositionWithOffset(bean.firstPosIdx, bean.firstLeftPadding);
        }
    }

    private void changeAttachUI(){
        if(mIsAttached){
            parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(10.0f), parent.getPaddingRight(), ScreenUtil.getDipToPixel(10.0f));
        }else{
            parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(20.0f), parent.getPaddingRight(), ScreenUtil.getDipToPixel(20.0f));
        }
    }

    private class smooth_scroller extends LinearSmoothScroller {
        public smooth_scroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    @Override
    public void subCtg(int depth, String ctg) {

    }

    @Override
    public void ctg(int position) {
        Logger.d(TAG, "ctg : " + bean.selectIndex+", "+position);

        if( bean == null ) {
            return;
        }
        try {
            // Choosing the tab that is already selected does nothing, so the unit is not reloaded
            // for no change.
            if (position != bean.selectIndex) {
                bean.list.get(bean.selectIndex).isSelect = false;
                // Only the old and new tabs are notified, so just those two items rebind.
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.list.get(position).isSelect = true;
                mAdapter.notifyItemChanged(position);

                bean.selectIndex = position;

                if(horizontalList != null && horizontalList.getLayoutManager() != null){
                    smoothScroller.setTargetPosition(position);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // The unit's content is reloaded from the chosen tab's link URL.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.list.get(position).linkUrl, null, null, true, 2, true);
                // The page list is then scrolled to this unit's section with offset 0.
                mFragmentListener.moveListPositionTo(mIndexPath.section, 0);
            }
        }catch (Exception e){}
    }
}
