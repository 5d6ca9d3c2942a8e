/*
 * Builds an accordion of ranked groups. onBind turns each group into two adapter rows: a header
 * row, and an expand row holding that group's goods list, which is filled only for the selected
 * group. Header rows call expand and collapsed through the listener given to the adapter. Both
 * methods change the adapter's item list in place, along with the bean's selectPos and isSelect
 * flags, and then refresh the whole list. selectPos is an adapter row index, so group i sits at
 * rows 2i and 2i+1, selectPos/2 gives the group, and -1 means nothing is open.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.ExpandCollapseListener;
import com.fenretec.common.main.ItemListAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_spdp_divoj_prd_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class f_n_rnk_spdp_divoj_prd extends ItemBaseView implements ExpandCollapseListener {

    private f_n_rnk_spdp_divoj_prd_bean bean;
    private ConstraintLayout titleContainer;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private RecyclerView dataList;
    private ItemListAdapter mAdapter;

    public f_n_rnk_spdp_divoj_prd(Context context) {
        super(context);
    }

    public f_n_rnk_spdp_divoj_prd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_spdp_divoj_prd, this);

        titleContainer = (ConstraintLayout)findViewById(AppResources.ViewIds.titleContainer);
        mainTitleText = (MyTextView)findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText = (MyTextView)findViewById(AppResources.ViewIds.subTitleText);
        dataList = (RecyclerView)findViewById(AppResources.ViewIds.dataList);

    }

    @Override
    protected void onBind(Object dataList) {
        try {
            bean = (f_n_rnk_spdp_divoj_prd_bean) dataList;

            // The title block shows only when a non-empty main title exists; the subtitle is set
            // without a check of its own.
            if(bean != null && bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.mainTitleText)) {
                titleContainer.setVisibility(VISIBLE);
                mainTitleText.setText(bean.titleMap.mainTitleText);
                subTitleText.setText(bean.titleMap.subTitleText);
            }else{
                titleContainer.setVisibility(GONE);
            }
            // The adapter is created once and reused on later binds, with this view registered as
            // its expand/collapse listener.
            if(mAdapter == null) {
                mAdapter = new ItemListAdapter(getContext(), mFragmentListener, this);
                this.dataList.setAdapter(mAdapter);
            }

            List<ItemBaseBean> dataAdapterList = new ArrayList<>();

            // each group takes two adapter rows: its header and its expandable goods list
            for (int i = 0; i < bean.dataList.size(); i++) {
                ItemBaseBean itemBean = new ItemBaseBean();
                itemBean.meta = new MetaBean();
                itemBean.data = new ArrayList<>();
                itemBean.meta.type = "ARRAY";
                itemBean.meta.sid = getSid() + "_item";
                itemBean.meta.colCnt = "1";
                // All header rows share one sid, built from this unit's sid plus "_item", and its
                // hash as sidInt; expand rows do the same with "_expand".
                itemBean.meta.sidInt = itemBean.meta.sid.hashCode();

                itemBean.data.add(bean.dataList.get(i));
                dataAdapterList.add(itemBean);

                ItemBaseBean expandBean = new ItemBaseBean();
                expandBean.meta = new MetaBean();
                expandBean.data = new ArrayList<>();
                expandBean.meta.type = "OBJECT";
                expandBean.meta.sid = getSid() + "_expand";
                expandBean.meta.colCnt = "1";
                expandBean.meta.sidInt = expandBean.meta.sid.hashCode();

                // Selection is rebuilt from selectPos on each bind. With selectPos 4, only group 2
                // is marked and gets its goods, and every other expand row gets an empty list.
                // With selectPos -1, Java integer division gives -1/2 = 0, so group 0 is marked.
                bean.dataList.get(i).isSelect = false;
                Logger.debug(TAG, "select pos = "+bean.selectPos/2);
                if(bean.selectPos/2 == i){
                    bean.dataList.get(i).isSelect = true;
                    expandBean.data.add(bean.dataList.get(i).goodsList);
                }else{
                    expandBean.data.add(new ArrayList<>());
                }
                dataAdapterList.add(expandBean);
            }

            // Only logs each row's sid; no state changes here.
            for (int i = 0; i < dataAdapterList.size(); i++) {
                Logger.debug(TAG, "[" + i + "] >> " + dataAdapterList.get(i).meta.sid);
            }

            mAdapter.setItems(dataAdapterList);
            this.dataList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
    }

    @Override
    public void expand(int position) {
        // Closes the open group first, clearing its flag and emptying its expand row at
        // selectPos+1, so at most one group holds goods.
        if(bean.selectPos != -1){
            bean.dataList.get(bean.selectPos/2).isSelect = false;
            mAdapter.getItems().get(bean.selectPos+1).data.clear();
        }

        bean.dataList.get(position/2).isSelect = true;
        // The expand row sits right after its header; for example, header row 6 is group 3, and
        // row 7 receives group 3's goods list.
        mAdapter.getItems().get(position+1).data.add(bean.dataList.get(position/2).goodsList);
        dataList.getAdapter().notifyDataSetChanged();
        // selectPos is stored after the refresh, and nothing in between reads it.
        bean.selectPos = position;
    }

    @Override
    public void collapsed(int position) {
        // Empties the expand row below the header and marks nothing as open; the group's isSelect
        // flag is not changed here.
        mAdapter.getItems().get(position+1).data.clear();
        bean.selectPos = -1;
        dataList.getAdapter().notifyDataSetChanged();
    }
}
