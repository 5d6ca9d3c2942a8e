/*
 * Shows a themed section with an optional title and a product list held in a SectionRecyclerView.
 * onBind wraps at most two products into one two-column row bean and hands it to a
 * SpacedItemListAdapter. The adapter is created on the first bind and reused after that. Empty
 * slots are filled with placeholder beans built by makeEmptyItem.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.SpacedItemListAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_theme_pgm_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_prd_theme_pgm extends ItemBaseView {
    private f_n_prd_theme_pgm_bean bean;

    private View titleContainer;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;

    private View productContainer;
    private SectionRecyclerView mRecyclerView;

    private SpacedItemListAdapter mAdapter;
    private Gson gson;

    public f_n_prd_theme_pgm(Context context) {
        super(context);
    }

    public f_n_prd_theme_pgm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a placeholder by parsing {"isEmpty":true} into the class that ItemBeanFactory maps to
     * a new ItemBaseBean's meta.sidInt. The Gson instance is created lazily and reused.
     */
    private Object makeEmptyItem() {
        if (gson == null) {
            gson = new Gson();
        }

        ItemBaseBean emptyItemBaseBean = new ItemBaseBean();
        Class ListBeanClass = ItemBeanFactory.getInstance().getItemClass(emptyItemBaseBean.meta.sidInt);

        JsonObject empty = new JsonObject();
        empty.addProperty("isEmpty",true);
        return gson.fromJson(empty, ListBeanClass);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_theme_pgm, this);

        titleContainer = findViewById(AppResources.ViewIds.titleContainer);
        mainTitleText = findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText = findViewById(AppResources.ViewIds.subTitleText);

        productContainer = findViewById(AppResources.ViewIds.productContainer);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
    }

    @Override
    protected void onBind(Object o) {
        try {
            bean = (f_n_prd_theme_pgm_bean)o;

            // A missing titleMap hides the whole title block instead of showing empty texts.
            if(bean != null && bean.titleMap != null) {
                titleContainer.setVisibility(View.VISIBLE);

                mainTitleText.setText(bean.titleMap.mainTitleText);
                subTitleText.setText(bean.titleMap.subTitleText);
            } else {
                titleContainer.setVisibility(View.GONE);
            }

            //Adapter 생성 (1회)
            if(mAdapter == null) {
                // Created once and kept, so later binds only replace the items.
                mAdapter = new SpacedItemListAdapter(getContext(), mFragmentListener, null);
                mRecyclerView.setAdapter(mAdapter);
            }

            // The product area shows only when dataList has at least one entry; otherwise it is
            // hidden.
            if(bean != null && bean.dataList != null && bean.dataList.size()>0) {
                productContainer.setVisibility(VISIBLE);

                ArrayList items = new ArrayList<>();

                ItemBaseBean itemBaseBean = new ItemBaseBean();
                itemBaseBean.meta = new MetaBean();
                itemBaseBean.data = new ArrayList();
                // The row id is the section sid plus "_item", e.g. "A" gives "A_item", and sidInt
                // is that string's hashCode.
                itemBaseBean.meta.sid = getSid()+"_item";
                itemBaseBean.meta.colCnt = "2";
                itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();

                if(bean.dataList != null) {
                    int nSize = bean.dataList.size();
                    // Always adds exactly two entries. With one product (nSize 1), i=0 adds
                    // dataList[0] and i=1 adds a placeholder; a third product onward is dropped.
                    for(int i=0;i<2;i++) {
                        if(i<nSize){
                            itemBaseBean.data.add(bean.dataList.get(i));
                        }else{
                            itemBaseBean.data.add(makeEmptyItem());
                        }
                    }
                }

                // The adapter gets a single row bean that holds both products.
                items.add(itemBaseBean);

                // setItems is followed by a full refresh so the reused adapter redraws the new
                // row.
                mAdapter.setItems(items);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                productContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }
}
