/*
 * Shows a header above a horizontal list of products drawn by a UnitAdapter. The header holds a
 * weather image, a main copy and a sub copy, each hidden when its value is empty. The adapter and
 * a scroll listener are set up on the first bind that has items; later binds pass the new list to
 * the same adapter. The list's layout state is saved whenever its scroll state changes and
 * restored after each rebind, so the horizontal position survives. The click and category
 * callbacks do nothing.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_wthr_prod_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_rec_wthr_prod extends ItemBaseView implements CategoryListener {

    private ImageView wtherImgUrl;
    private MyTextView txtMainCopy, txtSubCopy;
    private GPNLinearRecyclerView horizontalList;

    private ArrayList items;

    private UnitAdapter mAdapter;
    /**
     * Layout manager state from the last scroll state change; null until the list's scroll state
     * first changes.
     */
    private Parcelable state;

    private f_rec_wthr_prod_bean bean;

    public f_rec_wthr_prod(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_wthr_prod, this);

        wtherImgUrl = (ImageView) findViewById(AppResources.ViewIds.wtherImgUrl);
        txtMainCopy = (MyTextView) findViewById(AppResources.ViewIds.txtMainCopy);
        txtSubCopy = (MyTextView) findViewById(AppResources.ViewIds.txtSubCopy);
        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(final Object object) {
        if (object == null) return;

        try {
            bean = (f_rec_wthr_prod_bean)object;


            if(!TextUtils.isEmpty(bean.wtherImgUrl)) {
                wtherImgUrl.setVisibility(View.VISIBLE);
                ImageLoader2.Load(getContext(), bean.wtherImgUrl, wtherImgUrl,0);
            } else {
                wtherImgUrl.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bean.txtMainCopy)) {
                txtMainCopy.setVisibility(View.VISIBLE);
                txtMainCopy.setText(bean.txtMainCopy);
            } else {
                txtMainCopy.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bean.txtSubCopy)) {
                txtSubCopy.setVisibility(View.VISIBLE);
                txtSubCopy.setText(bean.txtSubCopy);
            } else {
                txtSubCopy.setVisibility(View.GONE);
            }

            items = bean.list;


            // A null or empty list hides the recycler and returns before the adapter is touched,
            // so the adapter keeps its previous data.
            if(items == null || items.size() == 0)
            {
                horizontalList.setVisibility(GONE);
                return;
            }

            horizontalList.setVisibility(VISIBLE);
            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                // Row meta is the result of MetaBean.copy, with sid set to this unit's sid plus
                // _item.
                metaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
                // Added only when the adapter is created, so rebinding does not stack more
                // listeners.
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

            // Called on both paths, including right after setData.
            horizontalList.getAdapter().notifyDataSetChanged();

            // Restoring the saved state after the data refresh puts the list back where the user
            // left it.
            if (state != null)
                horizontalList.getLayoutManager().onRestoreInstanceState(state);

        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void subCtg(int ctg1, String ctg2Nm) {

    }

    @Override
    public void ctg(int pos) {

    }

    public f_rec_wthr_prod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
