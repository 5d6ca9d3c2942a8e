/*
 * Shows a horizontal list of broadcast products in a recycler and keeps it refreshable. onBind
 * builds one UnitAdapter on the first bind and afterwards only swaps its data. It appends a
 * trailing more-link item when the bean carries a link, and on the first pass scrolls to the
 * product marked on air. The view is the adapter's CategoryListener and RefreshListener: it
 * ignores category callbacks and answers refresh by asking the fragment listener to reload the
 * unit from the bean's async URL.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_prd_total_bdct extends ItemBaseView implements CategoryListener, RefreshListener {
    private f_prd_total_bdct_bean bean;

    private ViewGroup txtGroup;
    MyTextView strong1Txt;
    MyTextView strong2Txt;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;

    private ArrayList items;

    public f_prd_total_bdct(Context context) {
        super(context);
    }

    public f_prd_total_bdct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_total_bdct, this);

        horizontalList = findViewById(AppResources.ViewIds.horizontalList);

        txtGroup = findViewById(AppResources.ViewIds.txtGroup);
        strong1Txt = findViewById(AppResources.ViewIds.strong1Txt);
        strong2Txt = findViewById(AppResources.ViewIds.strong2Txt);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) {
            return;
        }
        try {
            bean = (f_prd_total_bdct_bean) data;

            items = bean.list;

            if(mAdapter == null) {
                // The sid is changed on the bean returned by MetaBean.copy rather than on
                // getMeta() itself, so child items get their own id with an _item suffix; for
                // example, S1 becomes S1_item.
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, f_prd_total_bdct.this, f_prd_total_bdct.this);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(items);
            }

            // append a "more" link item once when a link is present
            if(bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                // Checking the last element keeps repeated binds of the same list from adding a
                // second more-link item.
                if(!(items.get(items.size() - 1) instanceof common_horizontal_more_link_bean)) {
                    common_horizontal_more_link_bean moreLinkBean = new common_horizontal_more_link_bean();
                    moreLinkBean.moreTxt = "편성표\n더보기";
                    moreLinkBean.moreLinkUrl = bean.linkUrl;
                    moreLinkBean.gaStr = bean.gaStr;
                    items.add(moreLinkBean);
                    mAdapter.setData(items);
                }
            }

            // -1 marks the on-air position as not yet found. Once it is set, later binds skip the
            // search and do not scroll again.
            if(bean.onAirPosition == -1) {
                // The search stops before the last element. When a more-link bean was appended it
                // sits there, and it would not cast to product_info_bean.
                for (int i = 0; i < (items.size() - 1); i++) {
                    if(items.get(i) != null) {
                        product_info_bean item = (product_info_bean) items.get(i);
                        // An item counts as on air when its onair field is exactly the string 0.
                        // The first such index is stored and scrolled to with offset 0.
                        if(!TextUtils.isEmpty(item.onair) && "0".equals(item.onair)) {
                            bean.onAirPosition = i;
                            horizontalList.scrollToPositionOffset(i, 0);
                            break;
                        }
                    }
                }
            }

            horizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void ctg(int position) {
    }

    @Override
    public void subCtg(int seq_in_sub, String dspl_strt_dats) {
    }

    @Override
    public void refresh(String dspl_strt_dats) {
        // Reloads only when useYn is Y in either case and a fragment listener is attached;
        // otherwise the refresh does nothing.
        if(!TextUtils.isEmpty(bean.useYn) && bean.useYn.equalsIgnoreCase("Y")) {
            if (mFragmentListener != null) {
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.asyncUrl, null, null,
                        true, 2, false, dspl_strt_dats, bean);
            }
        }
    }
}
