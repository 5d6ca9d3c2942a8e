/*
 * Draws the options row above search results: the total count, the current sort label, a list/tile
 * toggle, a filter button and two benefit checkboxes for free delivery and instant coupons. onBind
 * stores the bean and records this row's position in the fragment's FilterManager. setUI then
 * draws each part, taking the FilterManager's state before the bean's values. When the list
 * attaches this row, a second instance is built through ItemViewFactory, bound to the same data
 * and shown over the list; detaching hides it. Sort and filter clicks go to the fragment listener,
 * while checkbox clicks flip a key in the shared filterMap and ask the fragment to reload its tab,
 * filter and goods.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.SearchResultFragment;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.bean.search_result_option_info_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * As a CollapsibleListItem the list drives it through onAttachToList and onDetachFromList, with
 * mIsAttached tracking which of the two ran last.
 */
public class search_result_option_info extends ItemBaseView implements CollapsibleListItem, View.OnClickListener {
    private ConstraintLayout mContainer;
    private LinearLayout sortBtn;
    private LinearLayout btn_view_type;
    private ImageView viewtypeImgView;
    private LinearLayout filterBtn;
    private TextView totalCnt;
    private TextView sortTxt;
    private View topBar;
    private ViewGroup free_delivery_checkbox;    //무료배송
    /**
     * Children of free_delivery_checkbox: bg1 switches between the red and plain round drawables,
     * and img1 is visible only while the option is on.
     */
    private ImageView check_box_bg1;
    private ImageView check_box_img1;
    private TextView check_box_txt1;
    private ViewGroup coupon_checkbox;    //즉석쿠폰
    /**
     * The same three children for coupon_checkbox, switched by the same rule as the free-delivery
     * set.
     */
    private ImageView check_box_bg2;
    private ImageView check_box_img2;
    private TextView check_box_txt2;
    /**
     * Last bound data; onClick and setUI read its fields without a null check, so onBind must have
     * run with non-null data first.
     */
    private search_result_option_info_bean bean;
    search_result_option_info(Context context) {
        super(context);
    }

    search_result_option_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_option_info, this);
        // Points the attach callback at this instance; initView must come after inflate because it
        // looks up the inflated children.
        mOnAttachListener = this;
        initView();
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
    public void onAttachToList() {
        // A repeated attach is logged and ignored, so only one overlay is created per attach.
        if (mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }
        // Returns before mIsAttached is set, so a later attach call can still try again.
        if (mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }
        mIsAttached = true;
        // The overlay is a new view from the factory, keyed by the hash of this row's sid, and is
        // bound with the same index path, bean, meta and listener so it shows the same content.
        ItemBaseView newView = ItemViewFactory.getInstance().create(getContext(), this.getSid().hashCode()); //지연된 아이템 생성
        if (newView != null) {
            newView.setAttached(mIsAttached);
            newView.bind(mIndexPath, (bean), getMeta(), mFragmentListener);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFragmentListener.showViewOverList(getSid(), newView, false, false, param);
            // The cast assumes the factory returns this class for this sid; the overlay's top bar
            // is shown only when neither the style-result flag nor the category flag is set.
            if (mFragmentListener.getSearchResultFragment().mFilterManager.isStyleResult == false && mFragmentListener.getSearchResultFragment().mFilterManager.isCategory == false) {
                ((search_result_option_info) newView).topBarVisible(true);
            }
        } else {
            Logger.e(TAG, "newView is null when attach");
        }
    }

    @Override
    public void onDetachFromList() {
        // Unlike attach, a mismatched detach is only logged and the hide still goes ahead.
        if (!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }
        // With no listener or an inactive context, mIsAttached stays true and the overlay is not
        // hidden.
        if (mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }
        mFragmentListener.hideViewOverList(getSid());
        mIsAttached = false;
        // Detaching also clears the manager's isChangeViewType flag.
        mFragmentListener.getSearchResultFragment().mFilterManager.isChangeViewType = false;

    }

    /**
     * Both height getters return 0.
     */
    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    private void initView() {
        mContainer = findViewById(AppResources.ViewIds.container);
        mContainer.setOnClickListener(this);
        sortBtn = findViewById(AppResources.ViewIds.btn_sort);
        sortBtn.setOnClickListener(this);
        btn_view_type = findViewById(AppResources.ViewIds.btn_view_type);
        viewtypeImgView = findViewById(AppResources.ViewIds.icon_view_type);
        btn_view_type.setOnClickListener(this);
        totalCnt = findViewById(AppResources.ViewIds.total_cnt);
        sortTxt = findViewById(AppResources.ViewIds.tv_sort);
        filterBtn = findViewById(AppResources.ViewIds.btn_filter);
        filterBtn.setOnClickListener(this);
        topBar = findViewById(AppResources.ViewIds.top_bar);
        free_delivery_checkbox = findViewById(AppResources.ViewIds.free_delivery_checkbox);
        // Both checkbox groups reuse the same child ids, so each child is looked up inside its own
        // group; looking it up from this view would return the first match for both.
        check_box_bg1 = (ImageView) free_delivery_checkbox.findViewById(AppResources.ViewIds.check_box_bg);
        check_box_img1 = (ImageView) free_delivery_checkbox.findViewById(AppResources.ViewIds.check_box_img);
        check_box_txt1 = (TextView) free_delivery_checkbox.findViewById(AppResources.ViewIds.check_box_txt);
        free_delivery_checkbox.setOnClickListener(this);
        // Default labels; setUI overwrites them with server text when the bean's benefitsFilter
        // maps are present.
        check_box_txt1.setText("무료배송");

        coupon_checkbox = findViewById(AppResources.ViewIds.coupon_checkbox);
        check_box_bg2 = (ImageView) coupon_checkbox.findViewById(AppResources.ViewIds.check_box_bg);
        check_box_img2 = (ImageView) coupon_checkbox.findViewById(AppResources.ViewIds.check_box_img);
        check_box_txt2 = (TextView) coupon_checkbox.findViewById(AppResources.ViewIds.check_box_txt);
        coupon_checkbox.setOnClickListener(this);
        check_box_txt2.setText("즉석쿠폰");
    }

    @Override
    protected void onBind(Object data) {
        // Null data leaves the previous bean and UI unchanged.
        if (data == null) {
            return;
        }
        bean = (search_result_option_info_bean) data;
        // Manager and filterMap stay null when there is no listener or fragment; setUI handles a
        // null manager by using the bean alone.
        FilterManager manager = null;
        HashMap<String, String> filterMap = null;
        if (mFragmentListener != null) {
            SearchResultFragment mFragment = mFragmentListener.getSearchResultFragment();
            if (mFragment != null) {
                manager = mFragment.mFilterManager;
                filterMap = manager.filterMap;
            }
        }
        if (manager != null) {
            // Stores this row's section index and a fixed value of 80 as its height in the shared
            // manager.
            manager.optionInfoPosition = getIndexPath().section;// 현재 위치 고정
            manager.optionInfoHeight = 80;
        }
        setUI(manager, filterMap);
    }

    @Override
    public void movePositionTo(int top) {
        Logger.d(TAG, "movePositionTo() position = " + top);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.btn_sort) {
            if (mFragmentListener != null) {
                // The sort log is sent only when both type and code are non-empty; "lst_sort_cd"
                // is the same filterMap key setUI uses to pick the sort label.
                if (bean.searchSortBtnWeblog != null && !TextUtils.isEmpty(bean.searchSortBtnWeblog.webLogType) && !TextUtils.isEmpty(bean.searchSortBtnWeblog.webLogCode)) {
                    WebManager.sharedManager().sendWiseLog(new LogEntry(bean.searchSortBtnWeblog.webLogType, bean.searchSortBtnWeblog.webLogCode));
                }
                mFragmentListener.openSort("lst_sort_cd");
            }
        } else if (v.getId() == AppResources.ViewIds.btn_view_type) {
            {
                Logger.d(TAG, "viewType icon click");
                // The change is requested first, then the icon is set from goodsViewType with the
                // same mapping as setUI; any exception, such as a null goodsViewType, is logged
                // and the icon is left unchanged.
                mFragmentListener.changeGoodsViewTypeRequestApi();
                try {
                    if (mFragmentListener.getSearchResultFragment().mFilterManager != null && mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType.equals("1")) {//리스트 뷰로 변경
                        viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_tile);
                    } else { //타일 뷰로 변경
                        viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_line);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        } else if (v.getId() == AppResources.ViewIds.btn_filter) {
            if (bean.searchDetailBtnWeblog != null && !TextUtils.isEmpty(bean.searchDetailBtnWeblog.webLogType) && !TextUtils.isEmpty(bean.searchDetailBtnWeblog.webLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.searchDetailBtnWeblog.webLogType, bean.searchDetailBtnWeblog.webLogCode));
            }
            mFragmentListener.openFilter();
        } else if (v.getId() == AppResources.ViewIds.free_delivery_checkbox) {
            // The second and third arguments are the log type and code, passed into
            // selectCondition's code and msg parameters.
            selectCondition("dlv_free_yn", WiseLog.search_free_dlv.getType(), WiseLog.search_free_dlv.getCode());
        } else if (v.getId() == AppResources.ViewIds.coupon_checkbox) {
            selectCondition("inst_cpn_yn", WiseLog.search_inst_cpn.getType(), WiseLog.search_inst_cpn.getCode());
        }
    }

    public void topBarVisible(boolean isVisible) {
        // GONE removes the bar from layout entirely, not just from sight.
        topBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setUI(FilterManager manager, HashMap<String, String> filterMap) {
        // One try covers the whole render, so an exception such as a null bean field is logged at
        // debug level and every later part keeps its previous state.
        try {
            // goodsViewType "1" shows the tile icon; any other value, or a null manager, shows the
            // line icon.
            if (manager != null && manager.goodsViewType.equals("1")) {
                viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_tile);
            } else {
                viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_line);
            }
            ArrayList<search_result_option_info_bean.search_result_option_sortlist> sortList = bean.sortList;
            if (sortList != null) {
                for (search_result_option_info_bean.search_result_option_sortlist item : sortList) {
                    // With a non-empty lst_sort_cd in filterMap, the label comes from the entry
                    // whose code matches it, otherwise from an entry with default_yn "Y". For
                    // filterMap lst_sort_cd "02" and entries {01, A, Y} and {02, B, N}, the label
                    // is B. If several entries match, the last one wins; if none match, the old
                    // text stays.
                    if (filterMap != null && manager != null && !TextUtils.isEmpty(filterMap.get("lst_sort_cd"))) {
                        if (item.lst_sort_cd.equals(filterMap.get("lst_sort_cd"))) {
                            sortTxt.setText(item.lst_sort_txt);
                        }
                    } else {
                        if ("Y".equals(item.default_yn)) {
                            sortTxt.setText(item.lst_sort_txt);
                        }
                    }
                }
            }
            // A non-empty filterTotalCnt in the manager takes precedence over the bean's totCount;
            // if both are empty, the count text is left as it was.
            if (manager != null && !TextUtils.isEmpty(manager.filterTotalCnt)) {
                totalCnt.setText(ViewUtil.setAmountNotation(manager.filterTotalCnt));

            } else if (!TextUtils.isEmpty(bean.totCount)) {
                totalCnt.setText(ViewUtil.setAmountNotation(bean.totCount));
            }
            if (bean.benefitsFilter != null) {
                if (bean.benefitsFilter.dlvMap != null) {
                    check_box_txt1.setText(bean.benefitsFilter.dlvMap.dlv_free_txt);
                    // A non-null manager value wins over the bean even when it is empty. Any
                    // non-empty value other than "N" or "n" counts as on, so "Y" turns the box on,
                    // while "" turns it off even if the bean says "Y".
                    if (manager != null && manager.freeDeliveryYN != null) {
                        if (!TextUtils.isEmpty(manager.freeDeliveryYN) && !manager.freeDeliveryYN.equals("N") && !manager.freeDeliveryYN.equals("n")) {
                            check_box_bg1.setImageResource(AppResources.DrawableIds.all_round_checkbox_red);
                            check_box_img1.setVisibility(View.VISIBLE);
                        } else {
                            check_box_bg1.setImageResource(AppResources.DrawableIds.all_round_checkbox);
                            check_box_img1.setVisibility(View.GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.benefitsFilter.dlvMap.dlv_free_yn) && !bean.benefitsFilter.dlvMap.dlv_free_yn.equals("N") && !bean.benefitsFilter.dlvMap.dlv_free_yn.equals("n")) {
                            check_box_bg1.setImageResource(AppResources.DrawableIds.all_round_checkbox_red);
                            check_box_img1.setVisibility(View.VISIBLE);
                        } else {
                            check_box_bg1.setImageResource(AppResources.DrawableIds.all_round_checkbox);
                            check_box_img1.setVisibility(View.GONE);
                        }
                    }
                }
                if (bean.benefitsFilter.cpnMap != null) {
                    check_box_txt2.setText(bean.benefitsFilter.cpnMap.inst_cpn_txt);
                    // Same rule as free delivery, using instantCouponYN and the bean's
                    // inst_cpn_yn.
                    if (manager != null && manager.instantCouponYN != null) {
                        if (!TextUtils.isEmpty(manager.instantCouponYN) && !manager.instantCouponYN.equals("N") && !manager.instantCouponYN.equals("n")) {
                            check_box_bg2.setImageResource(AppResources.DrawableIds.all_round_checkbox_red);
                            check_box_img2.setVisibility(View.VISIBLE);
                        } else {
                            check_box_bg2.setImageResource(AppResources.DrawableIds.all_round_checkbox);
                            check_box_img2.setVisibility(View.GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.benefitsFilter.cpnMap.inst_cpn_yn) && !bean.benefitsFilter.cpnMap.inst_cpn_yn.equals("N") && !bean.benefitsFilter.cpnMap.inst_cpn_yn.equals("n")) {
                            check_box_bg2.setImageResource(AppResources.DrawableIds.all_round_checkbox_red);
                            check_box_img2.setVisibility(View.VISIBLE);
                        } else {
                            check_box_bg2.setImageResource(AppResources.DrawableIds.all_round_checkbox);
                            check_box_img2.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
    }

    @Override
    public void onNotifyAttached(String updateType) {
        try {
            // Re-renders from the manager's current state; a missing listener, fragment or manager
            // throws, and the exception is caught and logged.
            setUI(mFragmentListener.getSearchResultFragment().mFilterManager, mFragmentListener.getSearchResultFragment().mFilterManager.filterMap);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {

    }

    /**
     * Requires a non-null mFragmentListener. A key that is "Y" becomes "N", and anything else,
     * including null or "n", becomes "Y". The log is sent only when both strings are non-empty.
     */
    private void selectCondition(String key, String code, String msg) {
        Logger.d(TAG, "selectCondition()");
        SearchResultFragment fragment = mFragmentListener.getSearchResultFragment();
        HashMap<String, String> filterMap = null;
        if (fragment != null && fragment.mFilterManager != null)
            filterMap = fragment.mFilterManager.filterMap;
        if (filterMap != null) {
            if (filterMap.get(key) != null && filterMap.get(key).equals("Y")) {
                filterMap.put(key, "N");
            } else {
                filterMap.put(key, "Y");
            }
        }
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(msg)) {
            WebManager.sharedManager().sendWiseLog(new LogEntry(code, msg));
        }
        // Tab, filter and goods are reloaded in that order even when filterMap was null and
        // nothing was toggled.
        if (fragment != null) {
            fragment.mSubNativeListener.reloadTab();
            fragment.mSubNativeListener.reloadFilter();
            fragment.mSubNativeListener.reloadGoods();
        }
    }
}
