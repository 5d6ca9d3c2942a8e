/*
 * Draws a three-tab sort bar for a list section and can show a copy of itself over the list.
 * Tapping a tab logs its gaStr and restyles the tabs through select. It then moves the list
 * section and asks the fragment listener to reload the unit from that tab's linkUrl. The chosen
 * index is kept on the bean, so later binds restore it. onAttachToList creates a second instance
 * from the factory, marks it attached and shows it over the list. onDetachFromList hides that copy
 * and restores this view's padding and shadow, with mIsAttached recording which state applies.
 */
package com.fenretec.common.unit.view.sim;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.sim.f_sim_list_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_sim_list extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
    private MyTextView tvSortTitle1;
    private MyTextView tvSortTitle2;
    private MyTextView tvSortTitle3;
    private View bottomShadow;
    private ConstraintLayout parent;
    private View divide1;
    private View divide2;
    private f_sim_list_bean bean;

    public f_sim_list(Context context) {
        super(context);
    }
    public f_sim_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Makes only selectedIndex look selected. Each currently selected tab is reset through
     * unSelect. The chosen tab then gets its selected border and black text, and the two dividers
     * are recolored. Index 1 gives both dividers the same color, while 0 and 2 swap which divider
     * gets it and which gets the second color. An index outside 0 to 2 leaves every tab
     * unselected, but it is still stored.
     */
    private void select(int selectedIndex, boolean isMove) {
        Logger.d(TAG, "select index >> " + selectedIndex + " , unSelect index >> " + bean.selectIndex);

        if (tvSortTitle1.isSelected()) {
            unSelect(0);
        }
        if (tvSortTitle2.isSelected()) {
            unSelect(1);
        }
        if (tvSortTitle3.isSelected()) {
            unSelect(2);
        }

        if (selectedIndex == 0) {
            tvSortTitle1.setSelected(true);
            tvSortTitle1.setBackgroundResource(AppResources.drawable.list_left_select_border);
            tvSortTitle1.setTextColor(getResources().getColor(AppResources.color.common_txt_black));
            divide1.setBackgroundColor(Color.parseColor("#bbbbbb"));
            divide2.setBackgroundColor(Color.parseColor("#e5e5e5"));
        } else if (selectedIndex == 1) {
            tvSortTitle2.setSelected(true);
            tvSortTitle2.setBackgroundResource(AppResources.drawable.list_center_select_border);
            tvSortTitle2.setTextColor(getResources().getColor(AppResources.color.common_txt_black));
            divide1.setBackgroundColor(Color.parseColor("#bbbbbb"));
            divide2.setBackgroundColor(Color.parseColor("#bbbbbb"));
        } else if (selectedIndex == 2) {
            tvSortTitle3.setSelected(true);
            tvSortTitle3.setBackgroundResource(AppResources.drawable.list_right_select_border);
            tvSortTitle3.setTextColor(getResources().getColor(AppResources.color.common_txt_black));
            divide1.setBackgroundColor(Color.parseColor("#e5e5e5"));
            divide2.setBackgroundColor(Color.parseColor("#bbbbbb"));
        }

        // Only a tap passes isMove. The section is moved by an offset of minus 20 dp, then the
        // unit is reloaded from the linkUrl of the tapped tab's entry in bean.list.
        if (mFragmentListener != null && isMove) {
            mFragmentListener.moveListSectionTo(mIndexPath.section, -ScreenUtil.getDipToPixel(20));
            mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.list.get(selectedIndex).linkUrl, null, null, true, 0, true);
        }

        // Kept on the bean rather than the view, so any view bound to this bean restores the same
        // tab.
        bean.selectIndex = selectedIndex;
    }

    /**
     * Reverses select's styling for one tab: it clears the selected state and sets gray text and
     * the unselected border for its left, center or right position. Other indexes do nothing.
     */
    private void unSelect(int index) {
        if (index == 0) {
            tvSortTitle1.setSelected(false);
            tvSortTitle1.setTextColor(getResources().getColor(AppResources.color.common_txt_gray));
            tvSortTitle1.setBackgroundResource(AppResources.drawable.list_left_unselect_border);
        } else if (index == 1) {
            tvSortTitle2.setSelected(false);
            tvSortTitle2.setTextColor(getResources().getColor(AppResources.color.common_txt_gray));
            tvSortTitle2.setBackgroundResource(AppResources.drawable.list_center_unselect_border);
        } else if (index == 2) {
            tvSortTitle3.setSelected(false);
            tvSortTitle3.setTextColor(getResources().getColor(AppResources.color.common_txt_gray));
            tvSortTitle3.setBackgroundResource(AppResources.drawable.list_right_unselect_border);
        }
    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public int getFixedHeight() {
        return ScreenUtil.getDipToPixel(55);
    }

    /**
     * The 20 dp gap between this 75 dp and the 55 dp fixed height equals the difference between
     * the 30 dp and 10 dp top paddings set on detach and attach.
     */
    @Override
    public int getViewHeight() {
        return ScreenUtil.getDipToPixel(75);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_sim_list, this);
        tvSortTitle1 = (MyTextView) findViewById(AppResources.id.sortTitle1);
        tvSortTitle2 = (MyTextView) findViewById(AppResources.id.sortTitle2);
        tvSortTitle3 = (MyTextView) findViewById(AppResources.id.sortTitle3);
        bottomShadow = (View) findViewById(AppResources.id.bottom_shadow);
        parent = (ConstraintLayout) findViewById(AppResources.id.parent);
        divide1 = (View) findViewById(AppResources.id.divide1);
        divide2 = (View) findViewById(AppResources.id.divide2);


        tvSortTitle1.setOnClickListener(this);
        tvSortTitle2.setOnClickListener(this);
        tvSortTitle3.setOnClickListener(this);

        mOnAttachListener = this;
    }

    @Override
    protected void onBind(Object obj) {
        try {
            this.bean = (f_sim_list_bean) obj;

            // Expects at least three entries, one per tab. A null entry keeps that tab's previous
            // text, and a null list skips the titles but still applies the selection below.
            if (bean.list != null) {
                if (bean.list.get(0) != null) {
                    tvSortTitle1.setText(!TextUtils.isEmpty(bean.list.get(0).tabNm) ? bean.list.get(0).tabNm : "");
                }
                if (bean.list.get(1) != null) {
                    tvSortTitle2.setText(!TextUtils.isEmpty(bean.list.get(1).tabNm) ? bean.list.get(1).tabNm : "");
                }
                if (bean.list.get(2) != null) {
                    tvSortTitle3.setText(!TextUtils.isEmpty(bean.list.get(2).tabNm) ? bean.list.get(2).tabNm : "");
                }


            }
            // isMove is false here, so binding only restyles the tabs and never moves the list or
            // reloads.
            select(bean.selectIndex, false);

            // While attached, binding switches to a 10 dp top padding with the shadow shown;
            // onDetachFromList puts back 30 dp and hides the shadow.
            if (mIsAttached) {
                parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(10), parent.getPaddingRight(), parent.getPaddingBottom());
                bottomShadow.setVisibility(VISIBLE);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

        // The size checks only guard the tracking call; select runs even when the matching entry
        // is missing.
        if (v.getId() == AppResources.id.sortTitle1) {
            if (bean.list != null && bean.list.size() > 0) WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(0).gaStr);
            select(0, true);
        } else if (v.getId() == AppResources.id.sortTitle2) {
            if (bean.list != null && bean.list.size() > 1) WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(1).gaStr);
            select(1, true);
        } else if (v.getId() == AppResources.id.sortTitle3) {
            if (bean.list != null && bean.list.size() > 2) WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(2).gaStr);
            select(2, true);
        }

    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void onAttachToList() {
        Logger.d(TAG, "onAttachToList()");
        // A repeated attach is only logged and does not stop the steps below.
        if (mIsAttached) {
            Logger.e(TAG, "-----------------------------");
            Logger.e(TAG, "Invalid attached status !! in attach");
            Logger.e(TAG, "-----------------------------");
        }

        // Nothing changes, not even mIsAttached, when there is no fragment listener or EventUtil
        // reports the context inactive.
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;

            // show a pinned copy of this tab bar over the list
            ItemBaseView view = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
            if (view != null) {
                view.setAttached(mIsAttached);
                view.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                // The copy is shown at full width with its content's height.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mFragmentListener.showViewOverList(getSid(), view, false, false, param);
            }

        }
    }

    @Override
    public void onNotifyAttached(String sid) {
    }

    @Override
    public void onDetachFromList() {
        Logger.d(TAG, "onDetachFromList()");
        if (!mIsAttached) {
            Logger.e(TAG, "-----------------------------");
            Logger.e(TAG, "Invalid attached status !! in detach");
            Logger.e(TAG, "-----------------------------");
        }

        // Padding and shadow are reset before the listener check, so this view returns to its
        // detached look even when the copy cannot be hidden.
        parent.setPadding(parent.getPaddingLeft(), ScreenUtil.getDipToPixel(30), parent.getPaddingRight(), parent.getPaddingBottom());
        bottomShadow.setVisibility(GONE);

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());

            mIsAttached = false;

            // Re-applies the stored index, which may have changed through the copy, without moving
            // or reloading.
            select(bean.selectIndex, false);
        }
    }

    @Override
    public void collapsing() {
    }

    @Override
    public void movePositionTo(int position) {

    }
}
