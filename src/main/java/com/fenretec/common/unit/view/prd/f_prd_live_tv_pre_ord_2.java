/*
 * Renders a product block from a bound bean: a two-column goods list and an optional link row that
 * opens a popup. init() inflates the layout and attaches one ListenerSectionAdapter, which
 * onBind() refills on each bind by wrapping all goods in a single section item. The bean kept by
 * onBind() is later read by onClick() for the tracking string and the link URL. Any exception
 * during binding is only logged, so the views keep whatever state they had before.
 */
package com.fenretec.common.unit.view.prd;

import a3.AppResources;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.popup.PrdBestListPopupActivity;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_live_tv_pre_ord_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_prd_live_tv_pre_ord_2 extends ItemBaseView implements View.OnClickListener {

    private SectionRecyclerView goodsList;
    private LinearLayout linkUrl;
    private MyTextView linkTxt;
    private ListenerSectionAdapter mAdapter;
    /**
     * Last bound data, shared by onBind() and onClick().
     */
    private f_prd_live_tv_pre_ord_2_bean bean;

    public f_prd_live_tv_pre_ord_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public f_prd_live_tv_pre_ord_2(Context context) {super(context);}

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.f_prd_live_tv_pre_ord_2, this);

        goodsList = findViewById(AppResources.id.goodsList);
        linkUrl = findViewById(AppResources.id.linkUrl);
        linkTxt = findViewById(AppResources.id.linkTxt);
        // The view handles its own link clicks through onClick().
        linkUrl.setOnClickListener(this);

        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ListenerSectionAdapter(getContext());
        // The adapter is created once here and only refilled on later binds.
        goodsList.setAdapter(mAdapter);
    }

    @Override
    protected void onBind(Object obj) {
        // A null bind leaves every view as the previous bind set it.
        if(obj == null) return;
        try{
            // A bean of the wrong type throws ClassCastException, which the catch below logs.
            bean = (f_prd_live_tv_pre_ord_2_bean)obj;

            if(bean.goodsList != null && bean.goodsList.size()!=0){
                goodsList.setVisibility(VISIBLE);
                // All goods go into one two-column section item
                ArrayList<ItemBaseBean> list = new ArrayList<>();
                ItemBaseBean itembean = new ItemBaseBean();
                itembean.meta = new MetaBean();
                itembean.data = new ArrayList();
                // The section id is the same string as the item view's class name. sidInt is
                // derived from it with hashCode() rather than set separately.
                itembean.meta.sid = "f_prd_live_tv_pre_ord_2_item";
                // The column count is stored as the string "2".
                itembean.meta.colCnt = "2";
                itembean.meta.sidInt = "f_prd_live_tv_pre_ord_2_item".hashCode();
                for(int j = 0; bean.goodsList!=null && j < bean.goodsList.size(); j ++){
                    itembean.data.add(bean.goodsList.get(j));
                }
                list.add(itembean);
                mAdapter.setItems(list);
                // getAdapter() returns mAdapter here, so this refreshes the items just set.
                goodsList.getAdapter().notifyDataSetChanged();
            }else{
                goodsList.setVisibility(GONE);
            }

            // The link row needs both a URL and a label. With only one of them, the row is hidden.
            if(!TextUtils.isEmpty(bean.linkUrl) && !TextUtils.isEmpty(bean.linkTxt)){
                linkUrl.setVisibility(VISIBLE);
                linkTxt.setText(bean.linkTxt);
            }else{
                linkUrl.setVisibility(GONE);
            }
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.id.linkUrl){
            // The tracking string is logged before the popup is launched.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            Intent intent = new Intent(getContext(), PrdBestListPopupActivity.class);
            intent.putExtra("url", bean.linkUrl);
            // The popup gets the target URL and this view's sid as extras.
            intent.putExtra("sid", getSid());
            getContext().startActivity(intent);
        }
    }
}
