/*
 * Builds a horizontally scrolling banner unit from a bean: its product list is copied into a
 * reused list, and an optional "more" item is added at the end. That list feeds a
 * HorizontalUnitAdapter on the inflated GPNLinearRecyclerView. The adapter is created on the first
 * bind and only given new data on later binds. The class registers itself as the adapter's
 * CategoryListener but ignores both callbacks.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.HorizontalUnitAdapter;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_thm_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.view.bnr.common_banner_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class c_bnpr_thm extends common_banner_view implements CategoryListener {
    private c_bnpr_thm_bean bean;
    private ArrayList items;
    private GPNLinearRecyclerView horizontalList;
    private HorizontalUnitAdapter mAdapter;


    public c_bnpr_thm(Context context) {
        super(context);
    }

    public c_bnpr_thm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated before super.init() and the findViewById below, so the children
        // they look up are already attached.
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_thm, this);
        super.init();
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object obj) {
        // The base class binds first; any failure below, including a bean of the wrong type or a
        // null goodsList passed to addAll, is caught and only logged.
        super.onBind(obj);
        try {

            bean = (c_bnpr_thm_bean) obj;

            // One list instance is kept and cleared, so the adapter holding it sees the new
            // contents; for example, five products plus a link give six items.
            if (items == null) {
                items = new ArrayList();
            }
            items.clear();
            items.addAll(bean.goodsList);

            //더보기 링크가 있으면 마지막에 더보기버튼이 붙는다.
            if( !TextUtils.isEmpty(bean.linkUrl) && !"#".equals(bean.linkUrl)) {
                //더보기 버튼 아이템 만들기
                common_horizontal_more_link_bean moreBean = new common_horizontal_more_link_bean();
                // The link is skipped when it is empty or just "#"; the extra item reuses the
                // unit's URL and gaStr1 from the banner base bean.
                moreBean.moreTxt = "더보기";
                moreBean.moreLinkUrl = bean.linkUrl;
                moreBean.moreImg = AppResources.DrawableIds.common_horizontal_thm_more_icon;
                moreBean.gaStr = ((common_banner_bean) bean).gaStr1;
                //더보기 버튼 아이템 붙이기.
                items.add(moreBean);
            }

            // Only the first bind builds the adapter, with a copy of the meta whose sid gets
            // "_item" appended (sid "A" becomes "A_item"). Both branches then call
            // notifyDataSetChanged.
            if(mAdapter == null){
                MetaBean mb = MetaBean.copy(getMeta());
                mb.sid = getSid()+"_item";
                mAdapter = new HorizontalUnitAdapter(mb, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            }else{
                mAdapter.setData(items);
            }
            horizontalList.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Category callbacks are required by the interface and deliberately do nothing here.
     */
    @Override
    public void subCtg(int _section, String _ctg) {

    }

    @Override
    public void ctg(int position) {

    }

}
