/*
 * Draws a row of category tabs for a list of event banners and keeps the selected tab in step with
 * the list's scroll position. onBind indexes each category number to its tab position and calls
 * setCtg, which builds the tabs and dividers on first use and only recolors them afterwards.
 * Clicking a tab asks the fragment listener to scroll the list to that category. When attached, a
 * second instance made by ItemViewFactory and bound to the same bean is shown over the list.
 * onNotifyAttached moves the selection as categories scroll past. Detaching hides that overlay and
 * resets the selection to the first tab.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_evnt_prg_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_bnr_evnt_prg_1 extends ItemBaseView implements CollapsibleListItem {

    private ViewGroup ctgArea;
    private ViewGroup ctgGroup;
    private View divider;
    private f_bnr_evnt_prg_1_bean bean;

    /**
     * Holds the same list object as bean.list, so its size sets both the tab count and which index
     * counts as the last tab.
     */
    private ArrayList items;
    /**
     * Index of the selected tab, kept alongside bean.curIndex. onAttachToList restores it, and
     * onNotifyAttached compares against it to skip repeat selections.
     */
    private int mCurIndex = 0;

    /**
     * Maps a category number to its tab index. If two entries share a ctgNo, the later index wins.
     */
    private Map<String,Integer> mCtgMap;

    /**
     * Dividers use this lighter color unless they touch the selected tab.
     */
    private String dividerUnSelectColor = "#e5e5e5";
    private String dividerSelectColor = "#bbbbbb";

    public f_bnr_evnt_prg_1(Context context) {
        super(context);
    }

    public f_bnr_evnt_prg_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attached: shows the divider and pads the tabs 10dp top and bottom. Detached: hides the
     * divider, removes top padding and adds 20dp at the bottom. The null check skips the call if
     * init has not set up the views.
     */
    private void changeAttachUI() {
        if(ctgGroup != null) {
            if(!mIsAttached) {
                divider.setVisibility(View.GONE);
                ctgGroup.setPadding(ctgGroup.getPaddingLeft(), 0, ctgGroup.getPaddingRight(),  ScreenUtil.getDipToPixel(20));
            } else {
                divider.setVisibility(View.VISIBLE);
                ctgGroup.setPadding(ctgGroup.getPaddingLeft(), ScreenUtil.getDipToPixel(10), ctgGroup.getPaddingRight(),  ScreenUtil.getDipToPixel(10));
            }
        }
    }

    /**
     * Selects tab idx, creating the views on the first call. isFollowDown is true only for user
     * clicks, so only a click scrolls the list; programmatic selection just recolors.
     */
    private void setCtg(int idx, boolean isFollowDown) {

       Logger.debug(TAG, "setCtg() idx = " + idx);

        if(bean == null || bean.list == null || bean.list.size() < idx) {
            return;
        }

        if(items == null || items.size() <= 0) {
            Logger.error(TAG, "items is null");
            return;
        }

        // -1 is treated as no selection and falls back to the first tab.
        if(idx == -1)
            idx = 0;

        MyTextView ctgTxt;
        // Shadows the divider field; only the dividers created or found here are touched in this
        // method.
        View divider;

        // First call: for 3 items this adds text0, divider0, text1, divider1, text2. Each text is
        // tagged with its Integer index and each divider with "divider"+index, so later calls can
        // find them by tag.
        if(ctgGroup.getChildCount() == 0) {
            for(int i=0; i< items.size(); i++) {
                ctgTxt = new MyTextView(getContext());
                ctgTxt.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT ,1.0f));
                ctgTxt.setGravity(Gravity.CENTER);
                ctgTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                ctgTxt.setEllipsize(TextUtils.TruncateAt.END);
                ctgTxt.setMaxLines(1);
                ctgTxt.setText(bean.list.get(i).ctgTxt);
                ctgTxt.setTag(i);
                final int finalI = i;
                ctgTxt.setOnClickListener(v -> {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(finalI).gaStr);
                    // The tag holds the tab's index, so the click re-enters setCtg with that index
                    // and lets it follow down.
                    setCtg(Integer.parseInt(v.getTag().toString()),true);
                });
                setCtgTxt(ctgTxt,i,idx);
                ctgGroup.addView(ctgTxt);
                if(i != items.size()-1) {
                    divider = new View(getContext());
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getDipToPixel(1), ViewGroup.LayoutParams.MATCH_PARENT));
                    divider.setTag("divider" + i);
                    setDividerColor(divider, i, idx);
                    ctgGroup.addView(divider);
                }
            }
        }
        else {
            // Later calls only restyle existing views. There is no divider after the last tab, so
            // that lookup returns null, which setDividerColor ignores.
            for(int i=0; i< items.size(); i++) {
                ctgTxt = ctgGroup.findViewWithTag(i);
                setCtgTxt(ctgTxt,i,idx);
                divider = ctgGroup.findViewWithTag("divider"+i);
                setDividerColor(divider,i,idx);
            }
        }

        // Stored on the bean too, so rebinding the same bean restores the selection.
        bean.curIndex = idx;
        mCurIndex = idx;

        if(mFragmentListener != null && isFollowDown ) {
            // The offset passed is the tab strip's height, plus 3dp for any tab but the first.
            int ctgAreaHeight = ctgArea.getHeight();
            if(idx != 0)
                ctgAreaHeight += ScreenUtil.getDipToPixel(3);
            mFragmentListener.moveListCategoryTo(bean.list.get(idx).ctgNo, ctgAreaHeight);
        }
    }

    /**
     * Selected tabs get black text, others gray. The background shape depends on position: left
     * for index 0, right for the last index, center otherwise. With a single item, index 0 takes
     * the left shape.
     */
    private void setCtgTxt(MyTextView myTextView, int index, int selectIndex)
    {
        if(myTextView == null) return;

        if(index == selectIndex) {
            myTextView.setTextColor(getResources().getColor(AppResources.Color2.common_txt_black));
            if(index == 0) {
                myTextView.setBackgroundResource(AppResources.DrawableIds.list_left_select_border);
            }
            else if(index == items.size()-1) {
                myTextView.setBackgroundResource(AppResources.DrawableIds.list_right_select_border);
            }
            else {
                myTextView.setBackgroundResource(AppResources.DrawableIds.list_center_select_border);
            }
        }
        else {
            myTextView.setTextColor(getResources().getColor(AppResources.Color2.common_txt_gray));
            if(index == 0) {
                myTextView.setBackgroundResource(AppResources.DrawableIds.list_left_unselect_border);
            }
            else if(index == items.size()-1) {
                myTextView.setBackgroundResource(AppResources.DrawableIds.list_right_unselect_border);
            }
            else {
                myTextView.setBackgroundResource(AppResources.DrawableIds.list_center_unselect_border);
            }
        }
    }

    /**
     * Divider i sits between tabs i and i+1, so it darkens when either neighbour is selected. For
     * example, selectIndex 1 darkens dividers 0 and 1.
     */
    private void setDividerColor(View myDividerView, int index, int selectIndex)
    {
        if(myDividerView == null) return;

        if(index == selectIndex || index == selectIndex-1) {
            myDividerView.setBackgroundColor(Color.parseColor(dividerSelectColor));
        }
        else {
            myDividerView.setBackgroundColor(Color.parseColor(dividerUnSelectColor));
        }
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void collapsing() {

    }

    @Override
    protected void init() {
        // Inflates into this view itself and registers as its own attach listener, so attach and
        // detach callbacks reach the methods below.
        View.inflate(getContext(), AppResources.LayoutIds.f_bnr_evnt_prg_1, this);

        ctgArea = findViewById(AppResources.ViewIds.ctgArea);
        ctgGroup = findViewById(AppResources.ViewIds.ctgGroup);
        divider = findViewById(AppResources.ViewIds.divider);

        mOnAttachListener = this;
        mCtgMap = new HashMap<>();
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
    public void movePositionTo(int position) {
        Logger.debug(TAG, "movePositionTo() position = " + position);
        if(mIsAttached && mFragmentListener != null) {
            mFragmentListener.moveListPositionTo(position, 0);
        }
    }

    /**
     * Logs an error if already attached but still continues. The work runs only with a listener
     * and when EventUtil.isActive reports the context active.
     */
    @Override
    public void onAttachToList() {
        Logger.debug(TAG, "onAttachToList() sid = " + getSid());
        if(mIsAttached == true) {
            Logger.error(TAG, "-----------------------------");
            Logger.error(TAG, "Invalid attached status !! in attach");
            Logger.error(TAG, "-----------------------------");
        }
        if(mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;

            ItemViewFactory itemViewFactory = ItemViewFactory.getInstance();
            // The factory builds a new view of the same kind from the sid's hash. It gets this
            // row's bean, meta and listener, then is shown over the list at full size.
            ItemBaseView itemView = itemViewFactory.create(getContext(), getSid().hashCode());

            if(itemView != null) {
                itemView.setAttached(mIsAttached);
                itemView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mFragmentListener.showViewOverList(getSid(), itemView, false, false, lp);

                changeAttachUI();
                divider.setVisibility(View.VISIBLE);
                Logger.debug(TAG, "onAttachToList " + mCurIndex) ;
                // Reapplies the current selection to this row after attaching.
                setCtg(mCurIndex,false);
            }
        }
    }

    @Override
    protected void onBind(Object data) {
        bean = (f_bnr_evnt_prg_1_bean) data;

        if(bean == null) {
            return;
        }

        // Rebuilds the category map on each bind. Entries with an empty ctgNo cannot be reached by
        // onNotifyAttached.
        items = bean.list;
        mCtgMap.clear();
        for( int i = 0; i < bean.list.size(); i++) {
            f_bnr_evnt_prg_1_bean.f_bnr_evnt_prg_1_list obj = bean.list.get(i);
            if(!TextUtils.isEmpty(obj.ctgNo)) {
                mCtgMap.put(obj.ctgNo, i);
            }
        }
        changeAttachUI();
        setCtg(bean.curIndex,false);
    }

    @Override
    public void onDetachFromList() {
        Logger.debug(TAG, "onDetachFromList()");
        if(mIsAttached == false) {
            Logger.error(TAG, "-----------------------------");
            Logger.error(TAG, "Invalid attached status !! in detach");
            Logger.error(TAG, "-----------------------------");
        }
        if(mFragmentListener != null && EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());
            mIsAttached = false;
            changeAttachUI();
        }
        // The reset to the first tab happens even when the guard above skipped the detach work.
        setCtg(0,false);
    }

    @Override
    public void onNotifyAttached(String ctgNo) {
        try {
            if(mCtgMap != null && mCtgMap.size() > 0) {
                // A ctgNo missing from the map returns null, and unboxing it throws. The catch
                // below logs that and ignores it.
                int idx = mCtgMap.get(ctgNo);
                if(idx >= 0 ) {
                    if(idx != mCurIndex) {
                        Logger.debug(TAG, "onNotifyAttached() ctgValue = " + ctgNo);
                        setCtg(idx,false);

                        // Only while attached does the change get passed on, through the listener,
                        // to the view shown over the list.
                        if(mIsAttached && mFragmentListener != null) {
                            mFragmentListener.notifyAttachedView(ctgNo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
