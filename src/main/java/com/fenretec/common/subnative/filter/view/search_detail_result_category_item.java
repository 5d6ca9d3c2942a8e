/*
 * Shows one category row in a filter panel and, when tapped, rewrites the category keys of the
 * filter map that belongs to the filter fragment reached through mFragmentListener. The row can be
 * a "total" entry, a first-level category or a second-level category with a count. onBind picks a
 * branch by bean type, stores the bean and its log codes, and styles the row from the current
 * filterMap values ("cate_depth", "lvl2_cate_no"). onClick applies each stored bean to filterMap
 * and selectCategory, sends tracking logs, then asks mSubNativeListener to reload the tab, filter
 * and goods in that order.
 */
package com.fenretec.common.subnative.filter.view;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_lvl1_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_lvl2_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_total_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_category_item extends ItemBaseView implements View.OnClickListener {
    private LinearLayout mContainer;
    private TextView mCateText;
    private ImageView mCombined;
    /**
     * Each bean field is set only by its own onBind branch and none is cleared when a bean of
     * another type is bound, so onClick runs the branch of every bean field that is still
     * non-null.
     */
    private search_detail_result_category_total_info_bean totalBean;
    private search_detail_result_category_lvl1_info_bean lvl1Bean;
    private search_detail_result_category_lvl2_info_bean lvl2Bean;
    /**
     * Taken from whichever bean was bound last, and sent as a wise log on click only when both
     * values are non-empty.
     */
    private String mWebLogCode, mWebLogType;
    search_detail_result_category_item(Context context) {
        super(context);
    }

    search_detail_result_category_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours and bolds only the title span, then appends " (count)" without styling, so "Shoes"
     * with count "12" shows a bold coloured "Shoes" followed by a plain " (12)". If parsing or
     * styling throws, the error is logged and the text is not replaced, but the count is still
     * appended to the text already there.
     */
    private void setSelectTextColor(TextView temp, String title, String cateCnt, String color) {
        try {
            SpannableStringBuilder builder  = new SpannableStringBuilder(title);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp.setText(builder);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        temp.append(" ("+cateCnt+")");
    }


    @Override
    protected void init() {
        // Caches the three child views that onBind and onClick use, so init must run before any
        // bind.
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_category_item, this);
        mContainer = (LinearLayout)findViewById(AppResources.ViewIds.container);
        mCateText = (TextView)findViewById(AppResources.ViewIds.category_item_txt);
        mCombined = (ImageView)findViewById(AppResources.ViewIds.iv_combined);
    }

    @Override
    protected void onBind(Object obj) {
        // A null bean returns early and leaves the row showing its previous binding.
        if(obj==null) return;

        if (obj instanceof search_detail_result_category_total_info_bean) {
            totalBean = (search_detail_result_category_total_info_bean)obj;
            this.mWebLogType = totalBean.webLogType;
            this.mWebLogCode = totalBean.webLogCode;

            mCateText.setTextColor(Color.parseColor("#111111"));
            mCateText.setText(totalBean.cate_nm);
            // A total row is always clickable, and clicking it clears the whole category
            // selection.
            mContainer.setOnClickListener(this);
        } else if (obj instanceof search_detail_result_category_lvl1_info_bean) {
            lvl1Bean = (search_detail_result_category_lvl1_info_bean)obj;
            this.mWebLogType = lvl1Bean.webLogType;
            this.mWebLogCode = lvl1Bean.webLogCode;

            mCateText.setTextColor(Color.parseColor("#111111"));
            mCateText.setTypeface(Typeface.DEFAULT);
            mCateText.setText(lvl1Bean.cate_nm);
            // By default a first-level row hides the icon and is not clickable (its listener is
            // set to null below). It becomes a clickable, bold red lvl1_cate_nm with the icon only
            // while filterMap holds "cate_depth" equal to "2".
            mCombined.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("cate_depth")) && mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("cate_depth").equals("2")) {
                mCateText.setText(lvl1Bean.lvl1_cate_nm);
                mContainer.setOnClickListener(this);
                mCateText.setTextColor(Color.parseColor("#ea493e"));
                mCateText.setTypeface(Typeface.DEFAULT_BOLD);
                mCombined.setVisibility(View.VISIBLE);
            } else {
                mContainer.setOnClickListener(null);
                mCateText.setText(lvl1Bean.cate_nm);
            }

        } else if (obj instanceof search_detail_result_category_lvl2_info_bean) {
            lvl2Bean = (search_detail_result_category_lvl2_info_bean)obj;
            this.mWebLogType = lvl2Bean.webLogType;
            this.mWebLogCode = lvl2Bean.webLogCode;
            String title = "";
            String cateCnt = "";

            // Indents second-level rows by 24 dp under their parent.
            mContainer.setPadding(ScreenUtil.getDipToPixel(24.0f),0,0,0);
            mCombined.setVisibility(View.VISIBLE);
            // The second-level name and count override the first-level ones when both are present.
            // For example, lvl1 "Tops"/"40" with lvl2 "Shirts"/"12" gives "Shirts (12)". If both
            // names are empty, the text becomes " ()".
            if (!TextUtils.isEmpty(lvl2Bean.lvl1_cate_nm)) {
                title = lvl2Bean.lvl1_cate_nm;
                cateCnt = lvl2Bean.lvl1_cate_cnt;
            }
            if (!TextUtils.isEmpty(lvl2Bean.lvl2_cate_nm)  )  {
                title = lvl2Bean.lvl2_cate_nm;
                cateCnt = lvl2Bean.lvl2_cate_cnt;
            }

            // The row is highlighted only when its lvl2_cate_no equals the "lvl2_cate_no"
            // currently stored in filterMap. Otherwise it is drawn in grey with the count in plain
            // text.
            if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("lvl2_cate_no")) && mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("lvl2_cate_no").equals(lvl2Bean.lvl2_cate_no)) {
                setSelectTextColor(mCateText, title, cateCnt, "#ea493e");
            } else {
                mCateText.setTextColor(Color.parseColor("#666666"));
                mCateText.setText(title+" ("+cateCnt+")");
            }
            mContainer.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.debug(TAG, "onClick() v = " + v);
        // The listener is only ever registered on mContainer, and this id check keeps clicks from
        // other views from being handled.
        if(v.getId() == AppResources.ViewIds.container) {
            if(totalBean != null) {
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("lvl1_cate_no");
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("lvl2_cate_no");
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("cate_depth");
                mFragmentListener.getFilterFragment().mFilterManager.selectCategory = "";
            }

            if(lvl1Bean != null) {
                if (!TextUtils.isEmpty(lvl1Bean.gaStr1)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(lvl1Bean.gaStr1);
                }

                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("lvl1_cate_no", lvl1Bean.lvl1_cate_no);
                // Selecting a first-level category stores an empty "lvl2_cate_no" rather than
                // removing the key, and leaves "cate_depth" as it was.
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("lvl2_cate_no", "");
                mFragmentListener.getFilterFragment().mFilterManager.selectCategory = lvl1Bean.lvl1_cate_nm;
            }

            if(lvl2Bean != null) {
                if (!TextUtils.isEmpty(lvl2Bean.gaStr1)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(lvl2Bean.gaStr1);
                }

                // A second-level bean that carries lvl1_cate_no selects that first-level category
                // together with its depth. Otherwise it selects its own lvl2_cate_no and keeps the
                // existing "lvl1_cate_no".
                if (!TextUtils.isEmpty(lvl2Bean.lvl1_cate_no)) {
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("lvl1_cate_no", lvl2Bean.lvl1_cate_no);
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("cate_depth", lvl2Bean.cate_depth);
                    mFragmentListener.getFilterFragment().mFilterManager.selectCategory = lvl2Bean.lvl1_cate_nm;
                } else {
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("lvl2_cate_no", lvl2Bean.lvl2_cate_no);
                    mFragmentListener.getFilterFragment().mFilterManager.selectCategory = lvl2Bean.lvl2_cate_nm;
                }
            }

            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));

            }
            // Runs after every filterMap and selectCategory change above: GA first, then the tab,
            // filter and goods reloads.
            mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
            mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
        }
    }
}
