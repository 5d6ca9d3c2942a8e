/*
 * Shows an optional title and a horizontal strip of category tabs for one list unit, keeping one
 * tab selected through bean.selectIndex. onBind reads the bean, sizes the title block and indexes
 * the categories by cateNo, then updateUI builds or refreshes the adapter, marks the selected tab
 * and scrolls it into place. On attach, a second view from ItemViewFactory is bound to the same
 * bean and shown over the list; on detach it is hidden and this view redraws from the bean. Tab
 * taps arrive through ctg and category changes from the list arrive through onNotifyAttached, and
 * both move selectIndex.
 */
package com.fenretec.common.unit_new.view.prd;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_best_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import res.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_n_prd_review_best_1 extends ItemBaseView implements CategoryListener, View.OnClickListener, CollapsibleListItem {
    private LinearLayout titleContainer;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;

    private LinearLayout parent;
    private RecyclerView horizontalList;

    private UnitAdapter mAdapter;
    private f_n_prd_review_best_1_bean bean;

    private ArrayList items;

    /**
     * Maps each non-empty cateNo to its position in categoryInfo; it is rebuilt on every onBind,
     * and a repeated cateNo keeps its last position.
     */
    private Map<String, Integer> mCtgMap;
    /**
     * Pixel height of the title block: 78dp with a subtitle, 55dp with only a main title, 0 with
     * no title; getViewHeight adds it to the strip height.
     */
    private int titleHeight = 0;

    public f_n_prd_review_best_1(Context context) {
        super(context);
    }

    public f_n_prd_review_best_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_prd_review_best_1, this);

        titleContainer =  (LinearLayout)findViewById(AppResources.ViewIds.titleContainer);
        mainTitleText =  (MyTextView)findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText =  (MyTextView)findViewById(AppResources.ViewIds.subTitleText);

        mOnAttachListener = this;
        parent = (LinearLayout)findViewById(AppResources.ViewIds.parent);
        horizontalList = (RecyclerView)findViewById(AppResources.ViewIds.horizontalList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        horizontalList.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls on selection redraw tabs at once
        // instead of running the default change animation.
        horizontalList.setItemAnimator(null);

        mCtgMap = new HashMap<>();
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;

        try{
            this.bean = (f_n_prd_review_best_1_bean) data;
            // Cleared first so cateNo keys from a previously bound bean cannot resolve to
            // positions in this one.
            mCtgMap.clear();

            if(bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.mainTitleText)) {
                titleContainer.setVisibility(View.VISIBLE);
                mainTitleText.setText(bean.titleMap.mainTitleText);

                if(!TextUtils.isEmpty(bean.titleMap.subTitleText)) {
                    subTitleText.setVisibility(View.VISIBLE);
                    subTitleText.setText(bean.titleMap.subTitleText);
                    titleHeight = ScreenUtil.getDipToPixel(78);
                }else {
                    subTitleText.setVisibility(View.GONE);
                    titleHeight = ScreenUtil.getDipToPixel(55);
                }
            }else {
                titleContainer.setVisibility(View.GONE);
                titleHeight = 0;
            }

            if(bean.dataList != null && bean.dataList.categoryInfo != null && bean.dataList.categoryInfo.size() > 0) {
               //서브카테고리
               for(int i=0; i<bean.dataList.categoryInfo.size(); i++) {
                   if(!TextUtils.isEmpty(bean.dataList.categoryInfo.get(i).cateNo)) {
                       mCtgMap.put(bean.dataList.categoryInfo.get(i).cateNo, i);
                       bean.dataList.categoryInfo.get(i).isSelect = false;
                   }
               }
               if(bean.dataList.categoryInfo.get(bean.selectIndex) != null) {  //현재 selectIndex 선택
                   bean.dataList.categoryInfo.get(bean.selectIndex).isSelect = true;
               }
            }
            // A negative selectIndex is raised to 0 before updateUI uses it as a list position and
            // scroll target.
            if(bean.selectIndex < 0)
                bean.selectIndex = 0;

            Logger.d(TAG,"onBind");
            updateUI();
        }catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    private void updateUI() {
        try{
            if(bean.dataList != null && bean.dataList.categoryInfo != null) {
                horizontalList.setVisibility(View.VISIBLE);
                if(mAdapter == null) {
                    // The adapter is built only once, with meta whose sid ends in "_item"; later
                    // binds only swap its data.
                    MetaBean metaBean = MetaBean.copy(getMeta());
                    metaBean.sid = getSid()+"_item";
                    mAdapter = new UnitAdapter(metaBean, mIndexPath, bean.dataList.categoryInfo, mFragmentListener, this);
                    horizontalList.setAdapter(mAdapter);
                }else {
                    mAdapter.setData(bean.dataList.categoryInfo);
                }

                // All flags are cleared first, so at most one tab, the one at selectIndex when it
                // is within the list, ends up selected.
                if(bean.dataList.categoryInfo != null) {
                    for (f_n_prd_review_best_1_bean.categoryInfoItem item : bean.dataList.categoryInfo) {
                        item.isSelect = false;
                    }
                }

                if(bean.dataList != null && bean.dataList.categoryInfo != null && bean.dataList.categoryInfo.size() > bean.selectIndex) {
                    bean.dataList.categoryInfo.get(bean.selectIndex).isSelect = true;
                }

                // Scrolls the strip so the selected tab is brought to its start edge, as set in
                // smoothScroller.
                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(bean.selectIndex);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // A full refresh is needed here because the isSelect flag may have changed on any
                // item.
                horizontalList.getAdapter().notifyDataSetChanged();

            }else {
                horizontalList.setVisibility(View.GONE);
            }
        }catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getFixedHeight() {
        return ScreenUtil.getDipToPixel(52);
    }

    @Override
    public int getViewHeight() {
        //fixed height(52) + 2dpi
        return titleHeight + ScreenUtil.getDipToPixel(54);
    }

    /**
     * One scroller is shared by updateUI and ctg; each call sets the target position before
     * starting it, and SNAP_TO_START aligns the target tab with the strip's start edge.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.getContext()) {
        @Override protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };



    @Override
    public void subCtg(int position,String ctcNo) {

    }

    @Override
    public void movePositionTo(int position) {

    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public void ctg(int index) {
        if(bean == null)
            return;

        try {
            // Tapping the tab that is already selected changes nothing and does not move the list.
            if(index != bean.selectIndex) {
                //이전 선택 false
                bean.dataList.categoryInfo.get(bean.selectIndex).isSelect = false;
                // Only the old and new positions are refreshed, rather than the whole strip.
                mAdapter.notifyItemChanged(bean.selectIndex);

                //새인덱스 선택
                bean.dataList.categoryInfo.get(index).isSelect = true;
                mAdapter.notifyItemChanged(index);
                bean.selectIndex = index;
                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(index);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                if(mFragmentListener != null) {
                    // Asks the fragment to move the main list to the tapped category, offset by
                    // 52dp to match getFixedHeight.
                    mFragmentListener.moveListCategoryTo(bean.dataList.categoryInfo.get(index).cateNo, ScreenUtil.getDipToPixel(52));
                }
            }

        }catch (Exception ex) {
        }
    }

    @Override
    public void collapsing() {

    }



    @Override
    public  void onAttachToList() {
        // Prevents a second overlay from being created while one is already shown.
        if (mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;

            // The overlay's view type is the hash code of this unit's sid with "_fix" appended.
            ItemBaseView newView =  ItemViewFactory.getInstance().create(getContext(), (getSid()+"_fix").hashCode());
            if (newView != null) {
                newView.setAttached(mIsAttached);
                newView.isAttachView(true);
                // The overlay receives this same bean and this view as its category listener, so a
                // selection made in the overlay writes to the bean that updateUI reads later.
                newView.bind(mIndexPath, bean, getMeta(), mFragmentListener, this);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mFragmentListener.showViewOverList(getSid(), newView, false, false, p);
            } else {
                Logger.e(TAG, "newView is null when attach");
            }
        }
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public  void onDetachFromList() {
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = false;
            mFragmentListener.hideViewOverList(getSid());
            // Redraws from the bean so the strip shows any selection that changed while the
            // overlay was visible.
            updateUI();
        }
    }

    @Override
    public  void onNotifyAttached(String notifyCUrl) {
        try{
            if(mCtgMap != null && mCtgMap.size() > 0)  {
                // A key that is not in mCtgMap gives null, and unboxing it throws; the catch below
                // logs that and selectIndex stays as it was.
                int index = mCtgMap.get(notifyCUrl);
                if( index >= 0 && index != bean.selectIndex) {
                    // Only the index is stored here; the isSelect flags are redrawn by the next
                    // updateUI, for example on detach.
                    bean.selectIndex = index;
                    // The change is passed on only while the overlay is shown, so its tabs can
                    // follow the list position.
                    if(mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(notifyCUrl);
                    }
                }
            }
        }catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }
}
