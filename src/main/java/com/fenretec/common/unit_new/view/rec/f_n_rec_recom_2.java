/*
 * Shows the goods of the currently selected category as one vertical section of exactly five
 * slots. onBind clamps the selection index and picks that category's goodsList.
 * setItemRecyclerView then rebuilds a one-section list around those goods. Slots without a product
 * get empty beans, built through Gson as the class the item factory registers for the section's
 * sid.
 */
package com.fenretec.common.unit_new.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_recom_2_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_rec_recom_2 extends ItemBaseView {

    private Gson gson;
    private ArrayList<ItemBaseBean> dataArray;
    private ArrayList<f_n_rec_recom_2_bean.f_n_rec_recom_2_goods_bean> itemList;
    private Class cls;

    private ListenerSectionAdapter mAdapter;
    private SectionRecyclerView mRecyclerView;

    private f_n_rec_recom_2_bean bean;

    /**
     * The section always has this many entries when a goods list exists.
     */
    private final int SHOW_ITEM_COUNT = 5;

    public f_n_rec_recom_2(Context context) {
        super(context);
    }

    public f_n_rec_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rec_recom_2, this);

        mRecyclerView = (SectionRecyclerView) findViewById(AppResources.ViewIds.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onBind(Object object) {

        try {
            bean = (f_n_rec_recom_2_bean) object;

            // A negative index is clamped to 0, so the first category is used.
            if(bean.selectIndex < 0) {
                bean.selectIndex = 0;
            }

            if(bean != null && bean.dataList != null) {
                // An index past the end throws here. The catch logs it, and the list is not
                // rebuilt.
                itemList = bean.dataList.get(bean.selectIndex).goodsList;
            }

            setItemRecyclerView();

        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    public void setItemRecyclerView() {

        if (mRecyclerView != null) {
            // The adapter is created only once. Later binds reuse it and replace its items.
            if (mAdapter == null) {
                mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
                mRecyclerView.setAdapter(mAdapter);
            }

            // The same list instance is reused and cleared, so it never keeps sections from
            // earlier binds.
            if (dataArray == null) {
                dataArray = new ArrayList<>();
            } else {
                dataArray.clear();
            }

            ItemBaseBean obj = new ItemBaseBean();
            obj.meta = new MetaBean();
            obj.data = new ArrayList<>();
            // The section sid is this unit's sid plus "_item". It is shown in one column, and
            // sidInt is the hash of that sid, which is the key used to find the placeholder class.
            obj.meta.sid = getSid() + "_item";
            obj.meta.colCnt = "1";
            obj.meta.sidInt = obj.meta.sid.hashCode();


            if (itemList != null) {
                // Missing slots are filled with empty placeholder items.
                for (int k = 0; k < SHOW_ITEM_COUNT; k++) {
                    if (itemList.size() > k) {
                        obj.data.add(itemList.get(k));
                    } else {
                        if (gson == null) {
                            gson = new Gson();
                        }

                        cls = ItemBeanFactory.getInstance().getItemClass(obj.meta.sidInt);

                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("isEmpty", true);
                        // Deserialising {"isEmpty": true} into the registered class gives a bean
                        // with only isEmpty set, and the item view collapses it.
                        Object k_obj = gson.fromJson(jsonObj, cls);

                        obj.data.add(k_obj);
                    }
                }
            }

            // The section is added even when itemList is null, and then it has no entries.
            dataArray.add(obj);

            mAdapter.setItems(dataArray);

            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
