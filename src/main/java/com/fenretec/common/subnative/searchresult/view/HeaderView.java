/*
 * Builds the header bar of a search result screen: it shows the current query, sends back, close
 * and search-field taps to a SubNativeListener with a tracking call through WebManager, and can
 * add removable keyword chips to a strip. Chips and setItemBean read and write the shared
 * FilterManager, so setFilterManager must be called before setItemBean or any chip tap.
 * setSubNativeListener must also come before a chip tap, because the chip path has no null check.
 * Removing a chip rewrites the "requery" filter value and asks the listener to reload tab, filter
 * and goods, in that order.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.subnative.SubNativeListener;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.filter.bean.search_detail_result_requery_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_area_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_header_info_bean;

import java.util.ArrayList;

public class HeaderView extends LinearLayout implements View.OnClickListener {

    private TextView searchKeyword;
    private ConstraintLayout searchBar;
    private ConstraintLayout backBtn;
    private ConstraintLayout closeBtnContainer;
    private ImageView closeBtn;
    private View bottomBar;
    private ItemBaseBean itemBaseBean;
    private search_result_header_info_bean bean;
    private search_detail_result_requery_info_bean requeryBean;
    private LinearLayout searchMoreBar;
    private ImageView searchMore;
    private search_no_result_area_info_bean noBean;
    /**
     * Words joined with single spaces into the "requery" filter value when a chip is removed.
     */
    private ArrayList<String> keywords;
    private SubNativeListener subNativeListener;
    /**
     * Set to true by the first chip tap and never cleared here, so each view instance handles at
     * most one chip removal.
     */
    private boolean isDelete = false;
    private FilterManager mFilterManager;

    /**
     * Inflates nothing and leaves every view field null; only the two-argument constructor builds
     * the layout and wires the clicks.
     */
    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), AppResources.layout.search_result_header, this);

        searchKeyword = (TextView) findViewById(AppResources.id.search_text);
        searchMore = (ImageView) findViewById(AppResources.id.btn_search_more);
        searchBar = (ConstraintLayout) findViewById(AppResources.id.search_bar);
        searchMoreBar = (LinearLayout) findViewById(AppResources.id.search_text_bar);

        backBtn = (ConstraintLayout) findViewById(AppResources.id.btn_header_back);
        closeBtnContainer = (ConstraintLayout) findViewById(AppResources.id.container_search_close);
        closeBtn = (ImageView) findViewById(AppResources.id.btn_search_close);
        bottomBar = (View) findViewById(AppResources.id.bottom_bar);

        searchKeyword.setOnClickListener(this);
        searchMore.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        closeBtnContainer.setOnClickListener(this);

        keywords = new ArrayList<>();

        // The bottom divider starts hidden, and nothing here shows it again.
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Builds one chip: a horizontal container with the text "#" plus str and a cancel icon.
     * Padding and margins are given in dip and converted to pixels. For example, "shoe" shows as
     * "#shoe", while a null or empty str still adds a chip with no text.
     */
    public void addItem(String str) {

        LinearLayout container = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParam.setMargins(0, 0, ScreenUtil.getDipToPixel(8), 0);
        containerParam.gravity = Gravity.CENTER;
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(ScreenUtil.getDipToPixel(12), ScreenUtil.getDipToPixel(6), ScreenUtil.getDipToPixel(8), ScreenUtil.getDipToPixel(5));
        container.setBackgroundResource(AppResources.drawable.sub_more_keyword);
        container.setLayoutParams(containerParam);

        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParam.setMargins(0, 0, ScreenUtil.getDipToPixel(8), 0);

        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(Color.parseColor("#111111"));
        if (!TextUtils.isEmpty(str)) {
            textView.setText("#" + str);
        }
        textView.setLayoutParams(textViewParam);

        LinearLayout.LayoutParams closeParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParam.gravity = Gravity.CENTER;

        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(AppResources.drawable.icon_search_tag_cancel);
        closeView.setLayoutParams(closeParam);

        container.addView(textView);
        container.addView(closeView);


        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isDelete) {
                    isDelete = true;
                    // Removes only the first equal entry; if str is not in the list, the list
                    // stays the same.
                    keywords.remove(str);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins what is left with single spaces, for example ["a","b","c"] minus "b"
                    // gives "a c". An empty list gives "", which is still stored under "requery".
                    if (keywords.size() > 0) {
                        stringBuilder.append(keywords.get(0));
                        for (int i = 1; i < keywords.size(); i++) {
                            stringBuilder.append(" " + keywords.get(i));
                        }
                    }
                    mFilterManager.filterMap.put("requery", stringBuilder.toString());
                    // The reloads run after the new requery value is stored, so they read the
                    // updated filter.
                    subNativeListener.reloadTab();
                    subNativeListener.reloadFilter();
                    subNativeListener.reloadGoods();
                }
            }
        });
        searchMoreBar.addView(container);
    }

    /**
     * Same as addItem.
     */
    public void addTag(String str) {
        addItem(str);
    }

    @Override
    public void onClick(View v) {

        // Without a listener, clicks do nothing, and no tracking string is sent either.
        if (subNativeListener == null) {
            return;
        }

        if (v.getId() == AppResources.id.btn_search_more) {
            // Passes the raw "headerQuery" filter value, which may be null if the map has no such
            // key.
            subNativeListener.clickSearchMore(mFilterManager.filterMap.get("headerQuery"));
        } else if (v.getId() == AppResources.id.btn_header_back) {
            //골든 이벤트 Internal. 상품 검색 목록 - 액션
            if (bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
            } else if (noBean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(noBean.gaStr1);
            }
            subNativeListener.finishAct();
        } else if (v.getId() == AppResources.id.container_search_close) {
            //골든 이벤트 Internal. 상품 검색 목록 - 액션
            if (bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr3);
            } else if (noBean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(noBean.gaStr3);
            }
            // Close opens the search screen with no query, while a tap on the search bar or text
            // sends the current goodsHeaderQuery.
            subNativeListener.startSearchAct(null, null);
        } else if (v.getId() == AppResources.id.search_bar || v.getId() == AppResources.id.search_text) {
            //골든 이벤트 Internal. 상품 검색 목록 - 액션
            if (bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
            } else if (noBean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(noBean.gaStr2);
            }
            subNativeListener.startSearchAct(mFilterManager.goodsHeaderQuery, null);
        }
    }

    public void setFilterManager(FilterManager filterManager) {
        mFilterManager = filterManager;
    }

    public void setItemBean(ItemBaseBean itemBaseBean) {

        // A null item means there is no header data, so the query shown comes from the filter map
        // and the search-more button is hidden.
        if (itemBaseBean == null) {
            searchKeyword.setText(mFilterManager.filterMap.get("headerQuery"));
            mFilterManager.goodsHeaderQuery = mFilterManager.filterMap.get("headerQuery");
            searchMore.setVisibility(View.GONE);
        } else {
            this.itemBaseBean = itemBaseBean;

            // Only data.get(0) is checked, so data must hold at least one element.
            if (this.itemBaseBean.data.get(0) instanceof search_result_header_info_bean) {
                bean = (search_result_header_info_bean) this.itemBaseBean.data.get(0);
                if (!TextUtils.isEmpty(bean.headerQuery)) {
                    // goodsHeaderQuery must not be null here. A new query resets the goods view
                    // type to the default, while the same query keeps the user's choice.
                    if (!mFilterManager.goodsHeaderQuery.equals(bean.headerQuery)) {
                        mFilterManager.goodsViewType = mFilterManager.DEFAULT_GOODS_VIEW_TYPE;
                    }
                    mFilterManager.goodsHeaderQuery = bean.headerQuery;
                    searchKeyword.setText(mFilterManager.goodsHeaderQuery);
                } else {
                    // An empty header query is treated as a style result: the flag is set,
                    // search-more is hidden and the close icon becomes a magnifier.
                    mFilterManager.goodsHeaderQuery = mFilterManager.filterMap.get("headerQuery");
                    searchMore.setVisibility(View.GONE);

                    mFilterManager.isStyleResult = true;
                    closeBtn.setImageResource(AppResources.drawable.icon_search_mag);
                }
            } else if (this.itemBaseBean.data.get(0) instanceof search_no_result_area_info_bean) {
                noBean = (search_no_result_area_info_bean) this.itemBaseBean.data.get(0);
                if (!TextUtils.isEmpty(noBean.headerQuery)) {
                    if (!mFilterManager.goodsHeaderQuery.equals(noBean.headerQuery)) {
                        mFilterManager.goodsViewType = mFilterManager.DEFAULT_GOODS_VIEW_TYPE;
                    }
                    // After a style result has set the flag, the no-result query does not replace
                    // the shown keyword.
                    if (!mFilterManager.isStyleResult) {
                        mFilterManager.goodsHeaderQuery = noBean.headerQuery;
                        searchKeyword.setText(mFilterManager.goodsHeaderQuery);
                    }
                    // The bean field keeps its value between calls, so search-more stays visible
                    // if an earlier call stored a result header bean.
                    if (bean == null) {
                        searchMore.setVisibility(View.GONE);
                    }
                } else {
                    searchMore.setVisibility(View.GONE);
                }
            }
            // The default tracking string is sent only when a result header bean has been stored,
            // on this call or an earlier one.
            if (bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrDef);
            }
        }
    }

    public void setReQueryBean(ItemBaseBean reQueryBean) {

    }

    /**
     * Until this is set, onClick ignores every click.
     */
    public void setSubNativeListener(SubNativeListener subNativeListener) {
        this.subNativeListener = subNativeListener;
    }
}
