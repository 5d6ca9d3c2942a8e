/*
 * Shows an accordion list in which each entry has a header row with a goods row beneath it, and at
 * most one entry is open. onBind flattens bean.list into pairs of adapter rows. Header rows call
 * back expand and collapsed through ExpandCollapseListener, which fill or empty the goods row and
 * refresh the adapter. bean.selectPos holds the adapter position of the open header, or -1 when
 * none is open, and lives on the bean so a rebind reopens the same entry.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.ExpandCollapseListener;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.ItemListAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.p_c_etc_bst_prd_flg2_bean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class p_c_etc_bst_prd_flg2 extends ItemBaseView implements ExpandCollapseListener {

    private p_c_etc_bst_prd_flg2_bean bean;
    private RecyclerView recyclerView;


    private ItemListAdapter mAdapter;


    public p_c_etc_bst_prd_flg2(Context context) {
        super(context);
    }

    public p_c_etc_bst_prd_flg2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is the header's adapter position, so its goods row is position + 1. The entry's
     * isSelect flag is not reset here; the caller has to clear it.
     */
    @Override
    public void collapsed(int position) {
        ((ItemBaseBean) mAdapter.getItems().get(position + 1)).data.clear();
        bean.selectPos = -1;
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void expand(int position) {
        Logger.debug(TAG, "expand " + bean.selectPos + " , " + position);
        // The previously open entry is closed first. Example: with B open (selectPos 2) and C
        // tapped (position 4), entry 1 is unselected and row 3 is cleared, then entry 2 is
        // selected and its goods go into row 5.
        if(bean.selectPos != -1) {
            bean.list.get(bean.selectPos / 2).isSelect = false;
            ((ItemBaseBean) mAdapter.getItems().get(bean.selectPos + 1)).data.clear();
        }
        bean.list.get(position / 2).isSelect = true;

        Logger.debug(TAG, "EXPAND >>>> " + ((ItemBaseBean) mAdapter.getItems().get(position)).meta.sid + " , " + ((ItemBaseBean) mAdapter.getItems().get(position + 1)).meta.sid);
        ((ItemBaseBean) mAdapter.getItems().get(position + 1)).data.add(bean.list.get(position / 2).goodsList);
        recyclerView.getAdapter().notifyDataSetChanged();
        bean.selectPos = position;
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_etc_bst_prd_flg2, this);

        recyclerView = findViewById(AppResources.ViewIds.recyclerview);

        mAdapter = new ItemListAdapter(getContext(), mFragmentListener, this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try {
            bean = (p_c_etc_bst_prd_flg2_bean) data;

            // each entry is followed by its expandable goods row
            List<ItemBaseBean> items = new ArrayList<>();

            // Entry i becomes header row 2i and goods row 2i + 1, which is why the other methods
            // map a position to its entry with position / 2.
            for (int i = 0; i < bean.list.size(); i++) {
                ItemBaseBean item = new ItemBaseBean();
                item.meta = new MetaBean();
                item.data = new ArrayList<>();
                item.meta.type = "ARRAY";
                // All header rows share one sid and all goods rows another, so sid tells the two
                // row kinds apart rather than single rows.
                item.meta.sid = getSid() + "_item";
                item.meta.colCnt = "1";
                item.meta.sidInt = item.meta.sid.hashCode();

                item.data.add(bean.list.get(i));

                items.add(item);

                ItemBaseBean expand = new ItemBaseBean();
                expand.meta = new MetaBean();
                expand.data = new ArrayList<>();
                expand.meta.type = "OBJECT";
                expand.meta.sid = getSid() + "_expand";
                expand.meta.colCnt = "1";
                expand.meta.sidInt = expand.meta.sid.hashCode();

                bean.list.get(i).isSelect = false;

                Logger.debug(TAG, "select pos = " + bean.selectPos / 2);

                // Only the entry that matches the saved selectPos gets its goods. Closed goods
                // rows hold an empty list, so the row still exists with nothing to show.
                if(bean.selectPos != -1 && bean.selectPos / 2 == i) {
                    bean.list.get(i).isSelect = true;
                    expand.data.add(bean.list.get(i).goodsList);
                } else expand.data.add(new ArrayList<>());


                items.add(expand);
            }

            for(int i = 0; i < items.size(); i++) Logger.debug(TAG, "["+i+"] >> " + items.get(i).meta.sid);

            mAdapter.setItems(items);

            recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

}
