/*
 * Shows broadcast items in a horizontal list with sticky headers. Consecutive items that share an
 * onair value are grouped under one header. When linkUrl is set, a trailing more-link entry is
 * appended. onBind reuses the adapter and decoration across binds, scrolls to the first live item
 * and caches its index in bean.onAirPosition. refresh clears that cache and asks the fragment
 * listener to reload the unit from asyncUrl.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.StickyHeaderDecoration;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_new_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_prd_total_bdct_new extends ItemBaseView implements CategoryListener, RefreshListener {

    private GPNLinearRecyclerView horizontalList;
    private f_prd_total_bdct_new_bean bean;
    /**
     * Same list object as bean.list; appending the more-link entry changes the bean's list itself,
     * which is why onBind checks the last element before appending.
     */
    private java.util.ArrayList items;
    /**
     * Built on the first bind and reused; later binds pass it the new list and a fresh header
     * callback.
     */
    private StickyHeaderDecoration stickyItemDecoration;
    private UnitAdapter mAdapter;

    public f_prd_total_bdct_new(Context context) {
        super(context);
    }

    public f_prd_total_bdct_new(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sticky headers group consecutive items by their on-air state
    private StickyHeaderDecoration.HeaderProvider sectionCallback(final ArrayList<Object> items) {
        return new StickyHeaderDecoration.HeaderProvider() {
            @Override
            public String getHeaderType(int position) {
                // Entries that are not broadcast items, such as the trailing more-link bean,
                // report a null header type.
                if (items.get(position) instanceof f_prd_total_bdct_bean.f_prd_total_bdct_item_bean)
                    return ((f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) items.get(position)).onair;
                else
                    return null;
            }

            @Override
            public boolean isSection(int position) {
                if (items.get(position) instanceof f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) {
                    // A section starts at position 0 or where onair differs from the previous
                    // entry; for onair values -1, -1, 0, 1, 1, sections start at positions 0, 2
                    // and 3.
                    return position == 0 || !((f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) items.get(position)).onair.equals(((f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) items.get(position - 1)).onair);
                } else
                    return false;
            }

            @Override
            public int getFirstItemPos(String onair) {
                // Returns the first index whose onair matches, or -1 when onair is empty or no
                // entry matches.
                if (!TextUtils.isEmpty(onair)) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) {
                            String itemOnair = ((f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) items.get(i)).onair;
                            if (onair.equals(itemOnair))
                                return i;
                        }
                    }
                }
                return -1;
            }
        };
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_total_bdct_new, this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object bean) {
        if (bean == null)
            return;

        try {
            this.bean = (f_prd_total_bdct_new_bean) bean;
            items = this.bean.list;

            if (mAdapter == null) {
                // The item adapter gets a copy of this unit's meta with the sid suffixed by _item.
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this, this);
                horizontalList.setAdapter(mAdapter);
            } else
                mAdapter.setData(items);

            // Removing before adding keeps a single decoration attached however many times the
            // unit is bound.
            horizontalList.removeItemDecoration(stickyItemDecoration);
            if (stickyItemDecoration == null) {
                stickyItemDecoration = new StickyHeaderDecoration(getContext(), getSid(), 20, 20, items, sectionCallback(items));
            } else {
                stickyItemDecoration.setData(items, sectionCallback(items));
            }
            horizontalList.addItemDecoration(stickyItemDecoration);
            // Checking the last element stops a second more-link entry from being appended when
            // the same bean is bound again.
            if (this.bean != null && !TextUtils.isEmpty(this.bean.linkUrl) && !(items.get(items.size() - 1) instanceof common_horizontal_more_link_bean)) {
                common_horizontal_more_link_bean moreBean = new common_horizontal_more_link_bean();
                moreBean.moreTxt = "편성표\n더보기";
                moreBean.moreLinkUrl = this.bean.linkUrl;
                moreBean.gaStr = this.bean.gaStr;
                this.items.add(moreBean);
                mAdapter.setData(items);
            }

            if(this.bean.onAirPosition == -1) {
                // With no cached position, the first entry with onair "0" is cached and scrolled
                // to the left edge. The scan skips null and empty-onair entries and never checks
                // the last element. A cached position is reused on later binds.
                for (int i = 0; i < items.size() - 1; i++) {
                    if (this.items.get(i) != null) {
                        product_info_bean product = (product_info_bean) this.items.get(i);
                        if (TextUtils.isEmpty(product.onair))
                            continue;

                        if ("0".equals(product.onair)) {
                            this.bean.onAirPosition = i;
                            horizontalList.scrollToPositionOffset(i, 0);
                            break;
                        }
                    }
                }
            } else {
                horizontalList.scrollToPositionOffset(this.bean.onAirPosition, 0);
            }

            horizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * These interface callbacks do nothing in this unit.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void ctg(int position) {

    }

    @Override
    public void subCtg(int position, String subNo) {

    }

    @Override
    public void refresh(String goodsNo) {
        if (!TextUtils.isEmpty(this.bean.useYn) && this.bean.useYn.equalsIgnoreCase("Y")) {
            // Runs only when useYn is "Y" (case-insensitive); clearing the cached position makes
            // the next onBind search for the live entry again instead of scrolling to the old
            // index.
            this.bean.onAirPosition = -1;
            if (this.mFragmentListener != null)
                this.mFragmentListener.reloadUnit(this.mIndexPath, getMeta(), this.bean.asyncUrl, null, null, true, 2, false, goodsNo, this.bean);
        }
    }
}
