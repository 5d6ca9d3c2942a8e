/*
 * Shows a titled horizontal list of keywords with ranks. Binding numbers each keyword by its
 * position, then feeds the list to a UnitAdapter that is created on the first bind and updated on
 * later binds. A scroll listener saves the layout state, which is restored after each refresh, so
 * the list keeps its scroll position across binds. The category callbacks are empty.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_kwrd_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_rec_kwrd extends ItemBaseView implements CategoryListener {
    /**
     * Layout-manager state saved on each scroll-state change and restored after every refresh.
     */
    private Parcelable state;

    private MyTextView txtBnrTit; /* title */
    private GPNLinearRecyclerView horizontalList;

    private f_rec_kwrd_bean bean;

    private UnitAdapter mAdapter;
    private ArrayList items;

    public f_rec_kwrd(Context context) {
        super(context);
    }

    public f_rec_kwrd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_kwrd , this);

        txtBnrTit = (MyTextView)findViewById(AppResources.ViewIds.txtBnrTit);

        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_rec_kwrd_bean) data;

            txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");

            if (bean.list != null) {
                // Ranks are written back into the beans as strings, "1" for index 0 and so on,
                // which is the form f_rec_kwrd_item compares against.
                for(int i =0; i < bean.list.size(); i++){
                    bean.list.get(i).rank = "" + (i + 1);
                }
            }

            // items holds the same list object as bean.list, so the adapter sees the rank numbers
            // just assigned.
            items = bean.list;

            // Only the first bind creates the adapter and adds the scroll listener; later binds
            // call setData, which keeps more listeners from being added.
            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid() + "_item";

                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
                horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        state = recyclerView.getLayoutManager().onSaveInstanceState();
                    }
                });

            } else {
                mAdapter.setData(items);
            }

            horizontalList.getAdapter().notifyDataSetChanged();
            // Restoring after notifyDataSetChanged applies the saved offset to the new items.
            // Exceptions during the bind are swallowed.
            if (state != null) {
                horizontalList.getLayoutManager().onRestoreInstanceState(state);
            }
        }catch (Exception e){ }
    }

    @Override
    public void onClick(View v) { }

    /**
     * A keyword tap opens its own url in f_rec_kwrd_item, so this strip does nothing on selection.
     */
    @Override
    public void ctg(int index) { }

    @Override
    public void subCtg(int deps, String ctgId) {
        // 조상님들을 위한 빈 함수(?)
    }
}
