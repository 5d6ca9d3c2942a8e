/*
 * Draws three department tabs above the search results and turns a tap into a new filtered search.
 * The tab views map by position to tabList entries 0, 1 and 2. onBind reads the dpml_no entry of
 * the fragment's shared filterMap to pick the highlighted tab, and copies that tab's count into
 * filterTotalCnt. onClick writes the tapped tab's dpml_no and page 1 into the same map and then
 * asks the sub-native listener to reload tabs, filters and goods, so that map is the state the two
 * methods share.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_tab_info_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.wiselog.LogEntry;

public class search_result_tab_info extends ItemBaseView implements View.OnClickListener {
    private search_result_tab_info_bean bean;
    /**
     * Containers, titles, counts and underline bars come in matching sets for positions 0, 1 and 2
     * of tabList.
     */
    private ConstraintLayout allTab, tvTab, departTab;
    private TextView allTitle, tvTitle, departTitle, allCnt, tvCnt, departCnt;
    /**
     * ll_top_space pads the row above the tabs except when the row sits in section 0.
     */
    private View allBar, tvBar, departBar, ll_top_space;

    search_result_tab_info(Context context) {
        super(context);
    }

    search_result_tab_info(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.search_result_tab_info, this);

        allTab = findViewById(AppResources.id.all_tab);
        tvTab = findViewById(AppResources.id.tv_tab);
        departTab = findViewById(AppResources.id.depart_tab);
        allTab.setOnClickListener(this);
        tvTab.setOnClickListener(this);
        departTab.setOnClickListener(this);

        allTitle = findViewById(AppResources.id.all_title);
        tvTitle = findViewById(AppResources.id.tv_title);
        departTitle = findViewById(AppResources.id.depart_title);
        allCnt = findViewById(AppResources.id.all_cnt);
        tvCnt = findViewById(AppResources.id.tv_cnt);
        departCnt = findViewById(AppResources.id.depart_cnt);
        allBar = findViewById(AppResources.id.all_bar);
        tvBar = findViewById(AppResources.id.tv_bar);
        departBar = findViewById(AppResources.id.depart_bar);
        ll_top_space = findViewById(AppResources.id.ll_top_space);
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        bean = (search_result_tab_info_bean) object;
        // A missing index path counts as not first, so the spacing stays visible.
        if (getIndexPath() != null && getIndexPath().section == 0) {
            ll_top_space.setVisibility(GONE);
        } else {
            ll_top_space.setVisibility(VISIBLE);
        }

        if (bean.tabList != null) {
            // All three indexes are read below, so a list with fewer than three tabs skips
            // everything and leaves the previous counts and styling in place.
            if (bean.tabList.size() > 2) {
                allCnt.setText(ViewUtil.setAmountNotation(bean.tabList.get(0).dpml_cnt));
                tvCnt.setText(ViewUtil.setAmountNotation(bean.tabList.get(1).dpml_cnt));
                departCnt.setText(ViewUtil.setAmountNotation(bean.tabList.get(2).dpml_cnt));

                // Every tab is first reset to the unselected look so that only the tab chosen
                // below ends up red, bold and underlined.
                allBar.setVisibility(GONE);
                tvBar.setVisibility(GONE);
                departBar.setVisibility(GONE);

                allTitle.setTextColor(Color.parseColor("#111111"));
                tvTitle.setTextColor(Color.parseColor("#111111"));
                departTitle.setTextColor(Color.parseColor("#111111"));
                allTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                departTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                allCnt.setTextColor(Color.parseColor("#111111"));
                tvCnt.setTextColor(Color.parseColor("#111111"));
                departCnt.setTextColor(Color.parseColor("#111111"));

                try {
                    // No dpml_no key means no department filter, which the else branch shows as
                    // the first tab selected.
                    if (mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no") != null) {
                        String dpmlNo = mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no");

                        // Tabs are matched by dpml_no, and any value equal to neither entry 0 nor
                        // entry 1 falls through to the third tab. For example, a dpml_no equal to
                        // tabList[1].dpml_no highlights the second tab and sets filterTotalCnt to
                        // tabList[1].dpml_cnt.
                        if (dpmlNo.equals(bean.tabList.get(0).dpml_no)) {
                            allTitle.setTextColor(Color.parseColor("#ff383b"));
                            allCnt.setTextColor(Color.parseColor("#ff383b"));
                            allTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            departTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            allBar.setVisibility(VISIBLE);
                            mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(0).dpml_cnt;
                        } else if (dpmlNo.equals(bean.tabList.get(1).dpml_no)) {
                            tvTitle.setTextColor(Color.parseColor("#ff383b"));
                            tvCnt.setTextColor(Color.parseColor("#ff383b"));
                            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                            allTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            departTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            tvBar.setVisibility(VISIBLE);
                            mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(1).dpml_cnt;
                        } else {
                            departTitle.setTextColor(Color.parseColor("#ff383b"));
                            departCnt.setTextColor(Color.parseColor("#ff383b"));
                            departTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                            allTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            departBar.setVisibility(VISIBLE);
                            mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(2).dpml_cnt;
                        }

                    } else {
                        allTitle.setTextColor(Color.parseColor("#ff383b"));
                        allCnt.setTextColor(Color.parseColor("#ff383b"));
                        allTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        departTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        allBar.setVisibility(VISIBLE);
                        mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(0).dpml_cnt;
                    }

                } catch (Exception e) {
                    // Any exception during selection is only logged at debug level, and the
                    // unselected styling set above stays.
                    AppLog.debug(TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch assumes bean has been bound with at least three tabs, since the listeners
        // are attached in init before any bind.
        if (v.getId() == AppResources.id.all_tab) {

            // The wise log entry is sent only when both its type and its code are present.
            if (!TextUtils.isEmpty(bean.tabList.get(0).webLogType) && !TextUtils.isEmpty(bean.tabList.get(0).webLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.tabList.get(0).webLogType, bean.tabList.get(0).webLogCode));
            }

            // The first tab removes the department filter instead of setting one, and page is
            // reset to 1 so the reloads start from the first page.
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.remove("dpml_no");
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put("page", "1");
            mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(0).dpml_cnt;
            // The map and the count are updated before the three reloads so that they read the new
            // tab's filter; every branch calls tab, filter, then goods.
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();

            // The GA string is sent after the reloads are requested, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(bean.tabList.get(0).gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.tabList.get(0).gaStr);
            }
        } else if (v.getId() == AppResources.id.tv_tab) {

            if (!TextUtils.isEmpty(bean.tabList.get(1).webLogType) && !TextUtils.isEmpty(bean.tabList.get(1).webLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.tabList.get(1).webLogType, bean.tabList.get(1).webLogCode));
            }

            // The second and third tabs store their own dpml_no, which onBind later matches to
            // choose the highlight.
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put("dpml_no", bean.tabList.get(1).dpml_no);
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put("page", "1");
            mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(1).dpml_cnt;
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();

            if (!TextUtils.isEmpty(bean.tabList.get(1).gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.tabList.get(1).gaStr);
            }
        } else if (v.getId() == AppResources.id.depart_tab) {
            if (!TextUtils.isEmpty(bean.tabList.get(2).webLogType) && !TextUtils.isEmpty(bean.tabList.get(2).webLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.tabList.get(2).webLogType, bean.tabList.get(2).webLogCode));
            }

            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put("dpml_no", bean.tabList.get(2).dpml_no);
            mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.put("page", "1");
            mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt = bean.tabList.get(2).dpml_cnt;
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();

            if (!TextUtils.isEmpty(bean.tabList.get(2).gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.tabList.get(2).gaStr);
            }
        }
    }
}
