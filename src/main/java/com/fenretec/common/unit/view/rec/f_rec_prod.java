/*
 * Renders a titled horizontal product list. onBind casts the bound object to its bean, shows or
 * hides the title from the banner text, and feeds the bean's list into a UnitAdapter. That adapter
 * is built on the first bind and reused with setData on later binds. A scroll listener saves the
 * layout manager's state on each scroll-state change, and every bind restores that state, so the
 * horizontal offset survives rebinding.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_prod_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_rec_prod extends ItemBaseView implements CategoryListener {
    TextView tvTitle;
    GPNLinearRecyclerView horizontalList;
    private com.fenretec.common.main.UnitAdapter mAdapter;
    /**
     * The list is taken straight from the bean, and this same reference is handed to the adapter.
     */
    private ArrayList items;
    /**
     * Holds the layout-manager state captured by the scroll listener; it stays null until the
     * first scroll-state change, and then nothing is restored.
     */
    private Parcelable state;
    f_rec_prod_bean bean;

    public f_rec_prod(Context context) {
        super(context);
    }

    public f_rec_prod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_prod, this);
        tvTitle = findViewById(AppResources.ViewIds.tvTitle);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object obj) {
        // A null object leaves the previous title and list on screen.
        if (obj == null) return;

        try{
            this.bean = (f_rec_prod_bean) obj;

            if(!TextUtils.isEmpty(bean.txtBnrTit)){
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(bean.txtBnrTit);
            }else{
                tvTitle.setVisibility(GONE);
            }

            items = bean.list;

            // The adapter and the scroll listener are created only on the first bind; registering
            // the listener on every rebind would stack duplicate listeners.
            if (mAdapter == null) {
                MetaBean newMeta = MetaBean.copy(getMeta());
                // Child rows get the parent's sid with "_item" appended, e.g. sid "A" becomes
                // "A_item", so they are identified apart from this unit.
                newMeta.sid = getSid()+"_item";
                mAdapter = new UnitAdapter(newMeta, mIndexPath, items, mFragmentListener, this);

                horizontalList.setAdapter(mAdapter);

                horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        state = recyclerView.getLayoutManager().onSaveInstanceState();
                    }
                });
            }else{
                mAdapter.setData(items);
            }

            horizontalList.getAdapter().notifyDataSetChanged();
            // Restoring after notifyDataSetChanged puts the strip back at the offset saved from
            // the last scroll, instead of wherever the new data would leave it.
            if(state != null) {
                horizontalList.getLayoutManager().onRestoreInstanceState(state);
            }
        }catch (Exception e){}
    }

    @Override
    public void subCtg(int depth, String ctg) {

    }

    @Override
    public void ctg(int position) {

    }

    @Override
    public void onClick(View view) {

    }
}
